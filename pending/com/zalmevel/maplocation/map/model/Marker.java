/*
 * Vendor-neutral marker that wraps one SDK marker, chosen by the constructor used, and routes each
 * operation to it by switching on MapKit.mapType. The wrapped marker must match the current map
 * type, because the other two fields are null. Only Baidu markers carry the info-window adapter
 * and click listener; showInfoWindow builds the Baidu window from the adapter's view and registers
 * this object as its click callback, which onInfoWindowClick passes on.
 */
package com.zalmevel.maplocation.map.model;

import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.map.listener.InfoWindowAdapter;
import com.zalmevel.maplocation.map.listener.OnInfoWindowClickListener;

public class Marker implements InfoWindow.OnInfoWindowClickListener {

    /**
     * Set only by the Baidu constructor, like the adapter below; both stay null for AMap and
     * Tencent markers.
     */
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private final com.amap.api.maps.model.Marker amapMarker;
    private final com.baidu.mapapi.map.Marker bdmapMarker;
    private final com.tencent.tencentmap.mapsdk.maps.model.Marker txMarker;

    public Marker(com.amap.api.maps.model.Marker amapMarker) {
        this.amapMarker = amapMarker;
        this.bdmapMarker = null;
        this.txMarker = null;
    }

    public Marker(com.baidu.mapapi.map.Marker bdmapMarker, InfoWindowAdapter infoWindowAdapter, OnInfoWindowClickListener listener) {
        this.bdmapMarker = bdmapMarker;
        this.infoWindowAdapter = infoWindowAdapter;
        this.infoWindowClickListener = listener;
        this.amapMarker = null;
        this.txMarker = null;
    }

    public Marker(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        this.txMarker = marker;
        this.amapMarker = null;
        this.bdmapMarker = null;
    }

    public boolean isInfoWindowShown() {
        switch (MapKit.mapType) {
            case bdmap:
                return bdmapMarker.isInfoWindowEnabled();
            case txmap:
                return txMarker.isInfoWindowShown();
            default:
                return amapMarker.isInfoWindowShown();
        }
    }

    public void showInfoWindow() {
        switch (MapKit.mapType) {
            case bdmap:
                // Nothing is shown if no adapter was set when the marker was added.
                if (infoWindowAdapter != null && bdmapMarker != null) {
                    com.baidu.mapapi.map.BitmapDescriptor icon = bdmapMarker.getIcon();
                    // A marker without an icon gets height 0, so the window is anchored at the
                    // marker position itself.
                    int height = icon == null ? 0 : icon.getBitmap().getHeight();
                    View infoWindow = infoWindowAdapter.getInfoWindow(this);
                    // The adapter's view is rendered into a bitmap, the negative offset lifts the
                    // window by the icon height (e.g. -48 for a 48-pixel icon), and this marker
                    // becomes the click callback.
                    InfoWindow infoWin = new InfoWindow(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(infoWindow), bdmapMarker.getPosition(), -height, this);
                    bdmapMarker.showInfoWindow(infoWin);
                }
                break;
            case txmap:
                txMarker.showInfoWindow();
                break;
            default:
                amapMarker.showInfoWindow();
                break;
        }
    }

    public void hideInfoWindow() {
        switch (MapKit.mapType) {
            case bdmap:
                bdmapMarker.hideInfoWindow();
                break;
            case txmap:
                txMarker.hideInfoWindow();
                break;
            default:
                amapMarker.hideInfoWindow();
                break;
        }
    }

    public String getTitle() {
        switch (MapKit.mapType) {
            case bdmap:
                // Baidu markers read title and snippet back from the extra-info bundle keys
                // written by MarkerOptions.toBdMapMarkerOptions.
                return bdmapMarker.getExtraInfo().getString("title");
            case txmap:
                return txMarker.getTitle();
            default:
                return amapMarker.getTitle();
        }
    }

    public String getSnippet() {
        switch (MapKit.mapType) {
            case bdmap:
                return bdmapMarker.getExtraInfo().getString("snippet");
            case txmap:
                return txMarker.getSnippet();
            default:
                return amapMarker.getSnippet();
        }
    }

    public LatLng getPosition() {
        switch (MapKit.mapType) {
            case bdmap:
                return LatLng.transformBdMapLatLng(bdmapMarker.getPosition());
            case txmap:
                return LatLng.transformTxMapLatLng(txMarker.getPosition());
            default:
                return LatLng.transformAMapLatLng(amapMarker.getPosition());
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        // Unlike the earlier switches, AMap is matched explicitly, so a map type outside the three
        // does nothing here.
        switch (MapKit.mapType) {
            case bdmap:
                // The descriptor's conversion also stores the new SDK icon inside it for later
                // recycling.
                bdmapMarker.setIcon(icon.toBdMapBitmapDes());
                break;
            case txmap:
                txMarker.setIcon(icon.toTxMapBitmapDes());
                break;
            case amap:
                amapMarker.setIcon(icon.toAMapBitmapDes());
                break;
        }
    }

    public void remove() {
        switch (MapKit.mapType) {
            case bdmap:
                bdmapMarker.remove();
                break;
            case txmap:
                txMarker.remove();
                break;
            case amap:
                amapMarker.remove();
                break;
        }
    }

    @Override
    public void onInfoWindowClick() {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(this);
        }
    }

    /**
     * Same as remove for Baidu and Tencent; AMap markers use destroy instead.
     */
    public void destroy() {
        switch (MapKit.mapType) {
            case bdmap:
                bdmapMarker.remove();
                break;
            case txmap:
                txMarker.remove();
                break;
            case amap:
                amapMarker.destroy();
                break;
        }
    }
}
