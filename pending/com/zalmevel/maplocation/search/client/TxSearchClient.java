/*
 * Adapts the Tencent location search SDK to IMapSearchClient by wrapping each of its four callback
 * requests (POI search, suggestion, address to coordinate, coordinate to address) in an RxJava
 * Observable. Each method turns the app's param object into the SDK's request type and starts the
 * call only when the Observable is subscribed. On a success callback it checks the result's
 * runtime type, maps it to the app's pojo, emits one item and completes. A wrong or null result,
 * or a failure callback, becomes onError built by IMapSearchClient.error with a code from
 * transformErrorCode. The single TencentSearch instance and Context are shared by all four
 * methods.
 */
package com.zalmevel.maplocation.search.client;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.zalmevel.maplocation.R;
import com.zalmevel.maplocation.search.param.Address2GeoParam;
import com.zalmevel.maplocation.search.param.Geo2AddressParam;
import com.zalmevel.maplocation.search.param.PoiSearchParam;
import com.zalmevel.maplocation.search.param.SuggestionParam;
import com.zalmevel.maplocation.search.pojo.Address2GeoResult;
import com.zalmevel.maplocation.search.pojo.Geo2AddressResult;
import com.zalmevel.maplocation.search.pojo.PoiSearchResult;
import com.zalmevel.maplocation.search.pojo.SuggestionResult;

import io.reactivex.Observable;

public class TxSearchClient
        implements IMapSearchClient {
    /**
     * Created once in the constructor and reused for every request this client sends.
     */
    private TencentSearch tencentSearch;
    private Context mContext;

    public TxSearchClient(Context context)
    {
        tencentSearch = new TencentSearch(context);
        mContext = context;
    }

    @Override
    public Observable<PoiSearchResult> search(PoiSearchParam param) {
        // The lambda runs once per subscription, so nothing is sent until subscribe and two
        // subscribers cause two separate requests.
        return Observable.create(subscriber -> {
            SearchParam txParam = new SearchParam();

            // An empty or null keyword is replaced by a string resource. The value is passed to
            // param.keyword(...) rather than kept in a local, so both the SDK keyword below and
            // the keyword echoed into the result come from param.getKeyword().
            if(TextUtils.isEmpty(param.getKeyword()))
            {
                // A failed resource lookup is only printed, and the search continues with whatever
                // getKeyword then returns.
                try {
                    param.keyword(mContext.getString(R.string.map_location_tx_search));
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            txParam.keyword(param.getKeyword());

            // nearBy uses a centre point and radius, rectangle uses its south-west and north-east
            // corners, and region uses a region name. nearBy and region turn off the SDK's
            // automatic extension of the area. A type matching no case leaves the boundary unset.
            switch (param.getType())
            {
                case nearBy:
                {
                    txParam.boundary(new SearchParam.Nearby(param.getPoint().toTxMapLatLng(),param.getRadius()).autoExtend(false));
                    break;
                }
                case rectangle:
                {
                    txParam.boundary(new SearchParam.Rectangle(param.getWestSouth().toTxMapLatLng(),param.getEastNorth().toTxMapLatLng()));
                    break;
                }
                case region:
                {
                    txParam.boundary(new SearchParam.Region(param.getRegion()).autoExtend(false));
                    break;
                }
            }

            tencentSearch.search(txParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    // instanceof is false for null, so a null result also takes the else branch
                    // and reports "result null".
                    if(baseObject instanceof SearchResultObject)
                    {
                        SearchResultObject resultObject = (SearchResultObject)baseObject;
                        subscriber.onNext(PoiSearchResult.fromTxPoiResult(resultObject,param.getKeyword()));
                        subscriber.onComplete();
                    }else{
                        // Even on the success callback the HTTP status is run through
                        // transformErrorCode, so for example 200 with an unexpected body yields
                        // code 3.
                        subscriber.onError(IMapSearchClient.error(transformErrorCode(statusCode),"search"
                                    ,baseObject == null?"result null":baseObject.toString()
                        ));
                    }
                }

                @Override
                public void onFailure(int errorCode, String s, Throwable throwable) {
                    subscriber.onError(IMapSearchClient.error(transformErrorCode(errorCode),"search",s));
                    // The emitted error carries only the mapped code, the operation name and the
                    // message; the throwable itself is just printed.
                    if(throwable != null )throwable.printStackTrace();
                }
            });
        });
    }

    @Override
    public Observable<SuggestionResult> suggestion(SuggestionParam param) {
        return Observable.create(subscriber -> {
            tencentSearch.suggestion(param.buildTxQuery(), new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int statusCode, BaseObject baseObject) {
                    if(baseObject instanceof SuggestionResultObject)
                    {
                        SuggestionResultObject resultObject = (SuggestionResultObject) baseObject;

                        subscriber.onNext(SuggestionResult.fromTxResult(resultObject));
                        subscriber.onComplete();
                        // Returning here keeps the code from falling through to onError after
                        // onComplete has already been signalled.
                        return;
                    }
                    subscriber.onError(IMapSearchClient.error(transformErrorCode(statusCode),"suggestion"
                            ,baseObject == null?"result null":baseObject.toString()));
                }

                @Override
                public void onFailure(int errorCode, String s, Throwable throwable) {
                    subscriber.onError(IMapSearchClient.error(transformErrorCode(errorCode),"suggestion",s));
                    if(throwable != null )throwable.printStackTrace();
                }
            });
        });
    }

    @Override
    public Observable<Address2GeoResult> address2geo(Address2GeoParam param) {
        return Observable.create((subscriber) -> {
            tencentSearch.address2geo(param.toTxGeoParam(), new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if(baseObject instanceof Address2GeoResultObject)
                    {
                        Address2GeoResultObject resultObject = (Address2GeoResultObject) baseObject;
                        LatLng latLng = resultObject.result.latLng;

                        // A result whose latLng is null ends up in the same onError as a wrong
                        // result type, with the result's toString as detail.
                        if(latLng != null)
                        {
                            // The fully qualified name is needed because the imported LatLng is
                            // the Tencent type; this converts it to the app's own model.
                            subscriber.onNext(new Address2GeoResult(com.zalmevel.maplocation.map.model.LatLng.transformTxMapLatLng(latLng)));
                            subscriber.onComplete();
                            return;
                        }
                    }

                    subscriber.onError(IMapSearchClient.error(transformErrorCode(i),"address2geo"
                            ,baseObject == null?"result null!":baseObject.toString()));
                }

                @Override
                public void onFailure(int errorCode, String s, Throwable throwable) {
                    subscriber.onError(IMapSearchClient.error(transformErrorCode(errorCode),"address2geo",s));
                    if(throwable != null )throwable.printStackTrace();
                }
            });
        });
    }

    @Override
    public Observable<Geo2AddressResult> geo2address(Geo2AddressParam param) {
        return Observable.create((subscriber -> {
            tencentSearch.geo2address(param.toTxGeoParam(), new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if(baseObject instanceof Geo2AddressResultObject)
                    {
                        Geo2AddressResultObject resultObject = (Geo2AddressResultObject) baseObject;

                        // Only the address string is carried into the result.
                        subscriber.onNext(new Geo2AddressResult(resultObject.result.address));
                        subscriber.onComplete();
                        return;
                    }

                    subscriber.onError(IMapSearchClient.error(transformErrorCode(i),"geo2address"
                            ,baseObject == null?"result null!":baseObject.toString()));
                }

                @Override
                public void onFailure(int errorCode, String s, Throwable throwable) {
                    subscriber.onError(IMapSearchClient.error(transformErrorCode(errorCode),"geo2address",s));
                    if(throwable != null)throwable.printStackTrace();
                }
            });
        }));
    }

    // Maps Tencent status codes -1 and 311 to 4, everything else to 3
    private int transformErrorCode(int status)
    {
        switch (status)
        {
            case -1:
            case 311:
                return 4;
        }

        return 3;
    }
}
