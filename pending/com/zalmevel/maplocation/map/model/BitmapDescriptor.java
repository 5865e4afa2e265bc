/*
 * Holds a drawable resource id and turns it on demand into the icon descriptor of whichever map
 * SDK is in use. Each to...BitmapDes call builds a fresh descriptor from the resource and keeps
 * the latest one for that SDK, which recycle later uses.
 */
package com.zalmevel.maplocation.map.model;

import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.MapType;

public class BitmapDescriptor {
    private com.amap.api.maps.model.BitmapDescriptor amapBitmapDes;
    private com.baidu.mapapi.map.BitmapDescriptor bdmapBitmapDes;
    private com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor txmapBitmapDes;
    /**
     * Android resource id passed unchanged to each SDK's fromResource factory.
     */
    private int icon;
    
    public BitmapDescriptor(int resourceId) {
        this.icon = resourceId;
    }

    private void setAMapBitmapDes(com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor) {
        this.amapBitmapDes = bitmapDescriptor;
    }

    private void setBdMapBitmapDes(com.baidu.mapapi.map.BitmapDescriptor bitmapDescriptor) {
        this.bdmapBitmapDes = bitmapDescriptor;
    }

    private void setTxMapBitmapDes(com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor txMapBitmapDes) {
        this.txmapBitmapDes = txMapBitmapDes;
    }

    public com.amap.api.maps.model.BitmapDescriptor toAMapBitmapDes() {
        // A new descriptor is made on every call, replacing the one stored before.
        com.amap.api.maps.model.BitmapDescriptor descriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(icon);
        setAMapBitmapDes(descriptor);
        return descriptor;
    }

    public com.baidu.mapapi.map.BitmapDescriptor toBdMapBitmapDes() {
        com.baidu.mapapi.map.BitmapDescriptor descriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(icon);
        setBdMapBitmapDes(descriptor);
        return descriptor;
    }

    public com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor toTxMapBitmapDes() {
        com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor descriptor = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromResource(icon);
        setTxMapBitmapDes(descriptor);
        return descriptor;
    }

    public void recycle() {
        // Only the AMap descriptor is recycled, and only if toAMapBitmapDes has run at least once;
        // for Baidu and Tencent this does nothing.
        if (MapKit.mapType == MapType.amap && amapBitmapDes != null) {
            amapBitmapDes.recycle();
        }
    }
}
