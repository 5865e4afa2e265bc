/*
 * Holds an address and a region and converts them into the geocoding request of the AMap, Baidu or
 * Tencent search SDK, so one caller value serves whichever client is active.
 */
package com.zalmevel.maplocation.search.param;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.baidu.mapapi.search.geocode.GeoCodeOption;

public class Address2GeoParam {
    private final String address;
    private final String region;

    public Address2GeoParam(String address,String region)
    {
        this.address = address;
        this.region = region;
    }

    public GeocodeQuery toAMapGeoParam()
    {
        return new GeocodeQuery(this.address,this.region);
    }

    public GeoCodeOption toBdGeoParam()
    {
        // Baidu receives the region as its city.
        return new GeoCodeOption().city(this.region).address(this.address);
    }

    public com.tencent.lbssearch.object.param.Address2GeoParam toTxGeoParam()
    {
        return new com.tencent.lbssearch.object.param.Address2GeoParam(address).region(region);
    }
}
