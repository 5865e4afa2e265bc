/*
 * Runs AMap POI search, input suggestions, forward geocoding and reverse geocoding, wrapping each
 * asynchronous SDK callback in an RxJava Observable. Every request object and listener is built
 * inside subscribe, so each subscription issues its own SDK request and nothing is sent until
 * something subscribes. A listener emits one mapped result and completes when the code is 1000 and
 * the payload is present; otherwise it errors with a code from getErrorCode. PoiCallback and
 * GeoCallback are empty listeners that the anonymous callbacks subclass so each overrides only the
 * method it uses.
 */
package com.zalmevel.maplocation.search.client;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalmevel.maplocation.map.model.LatLng;
import com.zalmevel.maplocation.search.param.Address2GeoParam;
import com.zalmevel.maplocation.search.param.Geo2AddressParam;
import com.zalmevel.maplocation.search.param.PoiSearchParam;
import com.zalmevel.maplocation.search.param.SuggestionParam;
import com.zalmevel.maplocation.search.pojo.Address2GeoResult;
import com.zalmevel.maplocation.search.pojo.Geo2AddressResult;
import com.zalmevel.maplocation.search.pojo.PoiSearchResult;
import com.zalmevel.maplocation.search.pojo.SuggestionResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 高德地图搜索实现
 */

public class AMapSearchClient implements IMapSearchClient {

    /**
     * Passed to every PoiSearch, Inputtips and GeocodeSearch built at subscribe time.
     */
    private Context mContext;

    public AMapSearchClient(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<PoiSearchResult> search(PoiSearchParam param) {
        return Observable.create(new ObservableOnSubscribe<PoiSearchResult>() {
            @Override
            public void subscribe(final ObservableEmitter<PoiSearchResult> e) {

                PoiSearch.Query query = new PoiSearch.Query(param.getKeyword(), "", param.getRegion());
                final PoiSearch search = new PoiSearch(mContext, query);
                // nearBy bounds the query by a circle around param.getPoint() with
                // param.getRadius(); rectangle bounds it by the west-south and east-north corners;
                // region keeps only the region set in the query.
                switch (param.getType()) {
                    case nearBy:
                        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(param.getPoint().latitude, param.getPoint().longitude),
                                param.getRadius()));
                        break;
                    case rectangle:
                        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(param.getWestSouth().latitude, param.getWestSouth().longitude),
                                new LatLonPoint(param.getEastNorth().latitude, param.getEastNorth().longitude)));
                        break;
                    case region:
                        break;
                    // Any other type returns before a listener is set or the search is started, so
                    // the Observable emits nothing and never terminates.
                    default:
                        return;
                }

                search.setOnPoiSearchListener(new PoiCallback() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int errCode) {
                        // 1000 is the AMap success code
                        if (errCode == 1000 && poiResult != null) {
                            e.onNext(PoiSearchResult.fromAMapPoiResult(poiResult, param.getKeyword()));
                            e.onComplete();
                        } else {
                            // getErrorCode maps the raw code; for example, errCode 1000 with a
                            // null result yields code 0 with "result null!".
                            e.onError(IMapSearchClient.error(getErrorCode(errCode), "PoiSearch", poiResult == null ? "result null!" : "poi search failed"));
                        }
                    }
                });
                // The listener has to be registered before this call so the asynchronous result
                // has somewhere to go.
                search.searchPOIAsyn();
            }
        });
    }

    @Override
    public Observable<SuggestionResult> suggestion(SuggestionParam suggestionParam) {
        return Observable.create(new ObservableOnSubscribe<SuggestionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<SuggestionResult> e) {

                // The SDK query object is built by the parameter object itself.
                Inputtips search = new Inputtips(mContext, suggestionParam.buildAMapQuery());
                search.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int rCode) {
                        if (rCode == 1000 && list != null) {
                            e.onNext(SuggestionResult.fromAMapResult(list));
                            e.onComplete();
                        } else {
                            // A null list reports "result null!"; a non-1000 code with a non-null
                            // list reports "failed".
                            e.onError(IMapSearchClient.error(getErrorCode(rCode), "suggest", list == null ? "result null!" : "failed"));
                        }
                    }
                });
                search.requestInputtipsAsyn();
            }
        });
    }

    @Override
    public Observable<Address2GeoResult> address2geo(Address2GeoParam geoParam) {
        try {
            // The GeocodeSearch is created on subscribe, so each subscription has its own search
            // and listener. If construction throws, the error reaches the subscriber via onError.
            return Observable.create(new ObservableOnSubscribe<Address2GeoResult>() {
                @Override
                public void subscribe(final ObservableEmitter<Address2GeoResult> e) throws Exception {
                    final GeocodeSearch search = new GeocodeSearch(mContext);
                    search.setOnGeocodeSearchListener(new GeoCallback() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int errCode) {
                            if (geocodeResult != null && errCode == 1000) {
                                // Only the first geocoded address is used; any further matches are
                                // dropped.
                                List<GeocodeAddress> addresses = geocodeResult.getGeocodeAddressList();
                                // An empty list with code 1000 falls through to onError with code
                                // 0 and the message "geo failed".
                                if (!addresses.isEmpty()) {
                                    LatLonPoint point = addresses.get(0).getLatLonPoint();
                                    e.onNext(new Address2GeoResult(new LatLng(point.getLatitude(), point.getLongitude())));
                                    e.onComplete();
                                    return;
                                }
                            }
                            e.onError(IMapSearchClient.error(getErrorCode(errCode), "address2geo", geocodeResult == null ? "result null!": "geo failed"));
                        }
                    });
                    search.getFromLocationNameAsyn(geoParam.toAMapGeoParam());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<Geo2AddressResult> geo2address(Geo2AddressParam regeoParam) {
        try {
            return Observable.create(new ObservableOnSubscribe<Geo2AddressResult>() {
                @Override
                public void subscribe(final ObservableEmitter<Geo2AddressResult> e) throws Exception {
                    final GeocodeSearch search = new GeocodeSearch(mContext);
                    search.setOnGeocodeSearchListener(new GeoCallback() {

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                            // A non-null result with a bad code reports "regeo failed", while a
                            // null result reports "result null!" whatever the code.
                            if (rCode != 1000 || result == null) {
                                e.onError(IMapSearchClient.error(getErrorCode(rCode), "geo2address", result == null ? "result null!" : "regeo failed"));
                            } else {
                                RegeocodeAddress address = result.getRegeocodeAddress();
                                if (address != null) {
                                    // The formatted address string is the only field passed on to
                                    // the caller.
                                    e.onNext(new Geo2AddressResult(address.getFormatAddress()));
                                    e.onComplete();
                                } else {
                                    // Code 1000 with no address maps to error code 0 with the
                                    // message "address null".
                                    e.onError(IMapSearchClient.error(getErrorCode(rCode), "geo2address", "address null"));
                                }
                            }
                        }

                    });
                    search.getFromLocationAsyn(regeoParam.toAMapGeoParam());
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the Observable come back as an error Observable
            // rather than being thrown to the caller.
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    /**
     * Maps an AMap result code to a small internal code by range: up to 1000 gives 0, 1001 to 1099
     * gives 4, 1802 gives 2, 1804 or 1806 gives 1, and every other value gives 3. For example,
     * 1050 yields 4 and 1900 yields 3.
     */
    private int getErrorCode(int code) {
        if (code <= 1000) {
            return 0;
        } else if (code < 1100) {
            return 4;
        } else if (code == 1802) {
            return 2;
        } else if (code == 1804 || code == 1806) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Empty listener so anonymous subclasses override only onPoiSearched; the per-item callback is
     * left doing nothing.
     */
    private static class PoiCallback implements PoiSearch.OnPoiSearchListener {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    }

    /**
     * Empty listener so each geocoding method overrides only the callback for its own direction.
     */
    private static class GeoCallback implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        }

    }

}
