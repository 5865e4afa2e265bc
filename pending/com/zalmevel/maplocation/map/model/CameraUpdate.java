/*
 * Describes a camera move as either a point with optional zoom or a bounding box with padding, and
 * builds the matching update object for AMap, Baidu or Tencent. The constructors set latLng or
 * bounds, never both; each builder checks latLng first, then bounds, and throws if both are null.
 */
package com.zalmevel.maplocation.map.model;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

public class CameraUpdate {
    private final LatLng latLng;
    /**
     * Holds the zoom level for a point update, or the padding for a bounds update; -1 means keep
     * the current zoom.
     */
    private final int zoom;
    private final LatLngBounds bounds;

    public CameraUpdate(LatLng latLng, int zoom) {
        this.latLng = latLng;
        this.zoom = zoom;
        bounds = null;
    }

    public CameraUpdate(LatLng latLng) {
        // Uses -1 as the no-zoom marker, so the builders call the plain newLatLng factory.
        this(latLng, -1);
    }

    public CameraUpdate(LatLngBounds bounds, int padding) {
        this.latLng = null;
        this.zoom = padding;
        this.bounds = bounds;
    }

    public com.amap.api.maps.CameraUpdate buildAMapCameraUpdate() {
        if (latLng != null) {
            if (zoom != -1) {
                return com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng.toAMapLatLng(), zoom);
            } else {
                return com.amap.api.maps.CameraUpdateFactory.newLatLng(latLng.toAMapLatLng());
            }
        } else if (bounds != null) {
            // Here zoom carries the padding from the bounds constructor, e.g. 50 for new
            // CameraUpdate(bounds, 50).
            return com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(bounds.toAMapBounds(), zoom);
        }

        throw new NullPointerException("latLng or bounds is null!");
    }

    /**
     * {@link com.zalmevel.maplocation.map.BdMapWrapper#moveCamera(CameraUpdate)}
     */
    public MapStatusUpdate buildBdMapMapStatus() {
        if (latLng != null) {
            if (zoom == -1) {
                return MapStatusUpdateFactory.newLatLng(latLng.toBdMapLatLng());
            } else {
                return MapStatusUpdateFactory.newLatLngZoom(latLng.toBdMapLatLng(), zoom);
            }
        } else if (bounds != null) {
            // Baidu's bounds update is built without the padding value.
            return MapStatusUpdateFactory.newLatLngBounds(bounds.toBdMapBounds());
        }

        throw new NullPointerException("latLng or bounds is null!");
    }

    /**
     * 腾讯地图的缩放级别减 1
     */
    public com.tencent.tencentmap.mapsdk.maps.CameraUpdate buildTxMapCameraUpdate() {
        if (latLng != null) {
            if (zoom == -1) {
                return com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLng(latLng.toTxMapLatLng());
            } else {
                // For example, zoom 16 becomes Tencent level 15.
                return com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngZoom(latLng.toTxMapLatLng(), zoom - 1);
            }
        } else if (bounds != null) {
            // Tencent bounds use a fixed padding of 10 instead of the stored value.
            return com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLngBounds(bounds.toTxMapBounds(), 10);
        }

        throw new NullPointerException("latLng or bounds is null!");
    }
}
