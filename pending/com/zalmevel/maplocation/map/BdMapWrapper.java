/*
 * Adapts a Baidu map view to the MapWrapper interface, turning the shared model types (camera
 * updates, marker and circle options) into Baidu calls and Baidu callbacks back into model types.
 * The constructor registers the wrapper itself as the map-status listener, so camera callbacks
 * pass through onMapStatusChange and onMapStatusChangeFinish to whatever OnCameraChangeListener is
 * set later. addMarker records each Baidu marker against its wrapper in markerMap, so click
 * callbacks can hand back the same wrapper object. The info-window adapter and click listener are
 * copied into each marker when it is created, so they must be set before addMarker.
 */
package com.zalmevel.maplocation.map;

import androidx.collection.ArrayMap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.map.listener.InfoWindowAdapter;
import com.zalmevel.maplocation.map.listener.OnCameraChangeListener;
import com.zalmevel.maplocation.map.listener.OnInfoWindowClickListener;
import com.zalmevel.maplocation.map.listener.OnMapClickListener;
import com.zalmevel.maplocation.map.listener.OnMarkerClickListener;
import com.zalmevel.maplocation.map.model.CameraPosition;
import com.zalmevel.maplocation.map.model.CameraUpdate;
import com.zalmevel.maplocation.map.model.CircleOptions;
import com.zalmevel.maplocation.map.model.MarkerOptions;
import com.zalmevel.maplocation.map.model.UiSettings;

public class BdMapWrapper implements MapWrapper, BaiduMap.OnMapStatusChangeListener {
    private BaiduMap mBaiduMap;
    private com.baidu.mapapi.map.MapView mapView;
    /**
     * Keys are the Baidu markers returned by addOverlay; values are the wrappers handed out by
     * addMarker, looked up again when Baidu reports a marker click.
     */
    private final ArrayMap<Marker, com.zalmevel.maplocation.map.model.Marker> markerMap = new ArrayMap<>();
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    public BdMapWrapper(com.baidu.mapapi.map.MapView mapView) {
        this.mapView = mapView;
        // 不显示比例尺
        this.mapView.showScaleControl(false);
        this.mBaiduMap = mapView.getMap();
        this.mBaiduMap.setOnMapStatusChangeListener(this);
    }

    public void clear() {
        // Clearing the map removes every overlay, markers and circles alike, which leaves every
        // entry in markerMap stale, so the lookup table is emptied in the same call.
        mBaiduMap.clear();
        markerMap.clear();
    }

    @Override
    public UiSettings getUiSettings() {
        // A new UiSettings wrapper is built around the Baidu settings and the view on every call.
        return new UiSettings(mBaiduMap.getUiSettings(), this.mapView);
    }

    @Override
    public com.zalmevel.maplocation.map.model.Marker addMarker(MarkerOptions options) {
        // Baidu markers have no title or snippet fields, so the options are converted with those
        // values packed into the marker's extra-info bundle; the cast expects the overlay to be a
        // marker.
        Marker marker = (Marker) mBaiduMap.addOverlay(options.toBdMapMarkerOptions());
        if (marker == null) {
            LogUtils.e(MapKit.TAG, "baidu marker null!");
        }
        // The adapter and listener are captured here, so changing them later has no effect on
        // markers already added.
        com.zalmevel.maplocation.map.model.Marker mMarker = new com.zalmevel.maplocation.map.model.Marker(marker, mInfoWindowAdapter, mOnInfoWindowClickListener);
        markerMap.put(marker, mMarker);
        return mMarker;
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        mBaiduMap.animateMapStatus(update.buildBdMapMapStatus());
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        mBaiduMap.setMapStatus(update.buildBdMapMapStatus());
    }

    @Override
    public void setOnMarkerClickListener(final OnMarkerClickListener clickListener) {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // With no listener the click is reported as not consumed (false); a marker missing
                // from the map reaches the listener as null.
                return clickListener != null && clickListener.onMarkerClick(markerMap.get(marker));
            }
        });
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.mInfoWindowAdapter = adapter;
    }

    @Override
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.mOnInfoWindowClickListener = listener;
    }

    @Override
    public void setOnMapClickListener(final OnMapClickListener onMapClickListener) {
        // Each call installs a new Baidu listener, replacing any earlier one; a null listener or a
        // null coordinate is dropped, and POI taps are ignored.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (onMapClickListener != null && latLng != null) {
                onMapClickListener.onMapClick(com.zalmevel.maplocation.map.model.LatLng.transformBdMapLatLng(latLng));
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * 地图状态改变结束
     */
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (onCameraChangeListener != null) {
            // Runs once when a pan, zoom or animation ends, with the final target and zoom
            // converted to the shared CameraPosition.
            onCameraChangeListener.onCameraChangeFinish(CameraPosition.transformBdMapCameraPosition(mapStatus));
        }
    }

    /**
     * 地图状态改变中
     */
    public void onMapStatusChange(MapStatus mapStatus) {
        if (onCameraChangeListener != null) {
            // Runs repeatedly while the map moves, each time with the intermediate status.
            onCameraChangeListener.onCameraChange(CameraPosition.transformBdMapCameraPosition(mapStatus));
        }
    }

    /**
     * 地图状态开始改变
     *
     * @param mapStatus 地图状态的描述信息
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    /**
     * 地图状态开始改变
     *
     * @param mapStatus 地图状态的描述信息
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void addCircle(CircleOptions options) {
        // The circle is not recorded anywhere, so only clear() removes it.
        mBaiduMap.addOverlay(new com.baidu.mapapi.map.CircleOptions()
                .center(options.center.toBdMapLatLng())
                .radius(options.radius)
                .fillColor(options.fillColor)
                .stroke(new Stroke(options.strokeWidth, options.strokeColor)));
    }

    /**
     * For Baidu the language setting has no effect.
     */
    @Override
    public void setMapLanguage(MapLanguageEnum mle) {
    }
}
