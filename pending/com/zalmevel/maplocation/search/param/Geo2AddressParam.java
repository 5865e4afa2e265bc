/*
 * Carries a coordinate and a radius for reverse geocoding and builds the matching request for
 * Baidu, Tencent or AMap. The app's LatLng is converted to each SDK's form, and the same radius is
 * reused for each.
 */
package com.zalmevel.maplocation.search.param;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.zalmevel.maplocation.map.model.LatLng;

public class Geo2AddressParam {
    public final LatLng latLng;
    public final int radius;

    public Geo2AddressParam(LatLng latLng,int radius)
    {
        this.latLng = latLng;
        this.radius = radius;
    }

    public ReverseGeoCodeOption toBdGeoParam()
    {
        return new ReverseGeoCodeOption().location(this.latLng.toBdMapLatLng())
                .newVersion(1).radius(radius);
    }

    public com.tencent.lbssearch.object.param.Geo2AddressParam toTxGeoParam()
    {
        // The Tencent request also asks for nearby POIs, limited to the same radius.
        return new com.tencent.lbssearch.object.param.Geo2AddressParam(this.latLng.toTxMapLatLng())
                .getPoi(true).setPoiOptions(new com.tencent.lbssearch.object.param.Geo2AddressParam.PoiOptions()
                    .setRadius(radius).setPolicy(1));
    }

    public RegeocodeQuery toAMapGeoParam()
    {
        // AMap gets the raw latitude and longitude with no conversion; the third argument names
        // the coordinate type of that point.
        return new RegeocodeQuery(new LatLonPoint(this.latLng.latitude,this.latLng.longitude),radius,"autonavi");
    }
}
