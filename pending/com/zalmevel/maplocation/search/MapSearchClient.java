/*
 * Picks one search backend from MapKit.mapType when constructed and forwards each search,
 * suggestion and geocoding request to it unchanged, so callers get the same Observable types
 * whatever the SDK. The choice is fixed for the life of the instance, and changing MapKit.mapType
 * later does not switch backends.
 */
package com.zalmevel.maplocation.search;

import android.content.Context;

import com.zalmevel.maplocation.MapKit;
import com.zalmevel.maplocation.search.client.AMapSearchClient;
import com.zalmevel.maplocation.search.client.BdSearchClient;
import com.zalmevel.maplocation.search.client.IMapSearchClient;
import com.zalmevel.maplocation.search.client.TxSearchClient;
import com.zalmevel.maplocation.search.param.Address2GeoParam;
import com.zalmevel.maplocation.search.param.Geo2AddressParam;
import com.zalmevel.maplocation.search.param.PoiSearchParam;
import com.zalmevel.maplocation.search.param.SuggestionParam;
import com.zalmevel.maplocation.search.pojo.Address2GeoResult;
import com.zalmevel.maplocation.search.pojo.Geo2AddressResult;
import com.zalmevel.maplocation.search.pojo.PoiSearchResult;
import com.zalmevel.maplocation.search.pojo.SuggestionResult;

import io.reactivex.Observable;

/**
 * map search 聚合类
 */

public class MapSearchClient implements IMapSearchClient {

    /**
     * Assigned exactly once in the constructor; every interface method delegates straight to it.
     */
    private final IMapSearchClient realClient;

    public MapSearchClient(Context context) {
        // The Baidu client is built without a Context, while the Tencent and AMap clients receive
        // the one passed in.
        switch (MapKit.mapType) {
            case bdmap:
                realClient = new BdSearchClient();
                break;
            case txmap:
                realClient = new TxSearchClient(context);
                break;
            // Any type other than bdmap or txmap, including amap, gets the AMap client, so
            // realClient is always assigned.
            default:
                realClient = new AMapSearchClient(context);
        }
    }

    @Override
    public Observable<PoiSearchResult> search(PoiSearchParam param) {
        return realClient.search(param);
    }

    @Override
    public Observable<SuggestionResult> suggestion(SuggestionParam suggestionParam) {
        return realClient.suggestion(suggestionParam);
    }

    @Override
    public Observable<Address2GeoResult> address2geo(Address2GeoParam geoParam) {
        return realClient.address2geo(geoParam);
    }

    @Override
    public Observable<Geo2AddressResult> geo2address(Geo2AddressParam regeoParam) {
        return realClient.geo2address(regeoParam);
    }
}
