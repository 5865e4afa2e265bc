/*
 * Vendor-neutral camera state holding just the target coordinate and zoom level, with one static
 * factory per SDK that copies those two values from that SDK's camera or status object.
 */
package com.zalmevel.maplocation.map.model;

import com.baidu.mapapi.map.MapStatus;

public class CameraPosition {
    public final LatLng target;
    /**
     * Zoom is copied as-is from each SDK, with no level offset applied.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition transformAMapCameraPosition(com.amap.api.maps.model.CameraPosition cameraPosition) {
        return new CameraPosition(LatLng.transformAMapLatLng(cameraPosition.target), cameraPosition.zoom);
    }

    public static CameraPosition transformBdMapCameraPosition(MapStatus status) {
        return new CameraPosition(LatLng.transformBdMapLatLng(status.target), status.zoom);
    }

    public static CameraPosition transformTxMapCameraPosition(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition cameraPosition) {
        return new CameraPosition(LatLng.transformTxMapLatLng(cameraPosition.target), cameraPosition.zoom);
    }
}
