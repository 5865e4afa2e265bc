/*
 * Normalises POI search results from the AMap, Baidu and Tencent SDKs into one shape. The private
 * constructor means instances come only from the three factories. Each factory starts with empty
 * lists plus the keyword, then copies SDK items in. It skips any list the SDK returns as null, so
 * the fields are empty rather than null. AMap fills POIs, suggested cities and suggested keywords,
 * Baidu fills POIs and cities, and Tencent fills only POIs.
 */
package com.zalmevel.maplocation.search.pojo;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.zalmevel.maplocation.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchResult
{
    /**
     * Final, created in the constructor and never null; being public lists, callers can still add
     * to or clear them.
     */
    public final ArrayList<PoiItem> poiItemList;
    public final ArrayList<SuggestionCity> suggestionCityList;
    public final ArrayList<String> suggestionKeywords;
    public final String keyword;

    private PoiSearchResult(String keyword)
    {
        this.poiItemList = new ArrayList<>();
        this.suggestionCityList = new ArrayList<>();
        this.suggestionKeywords = new ArrayList<>();
        this.keyword = keyword;
    }

    public static PoiSearchResult fromAMapPoiResult(PoiResult result,String keyword)
    {
        PoiSearchResult searchResult = new PoiSearchResult(keyword);

        ArrayList<com.amap.api.services.core.PoiItem> poiItems = result.getPois();

        if(poiItems != null)
        {
            for(com.amap.api.services.core.PoiItem item : poiItems)
            {
                LatLonPoint point = item.getLatLonPoint();

                // The AMap snippet fills the same PoiItem slot that Baidu and Tencent fill with
                // the address. The point is copied directly into the app's LatLng without a
                // conversion helper.
                searchResult.poiItemList.add(new PoiItem(item.getPoiId(),
                        item.getSnippet(),
                        item.getTitle(),
                        new LatLng(point.getLatitude(),point.getLongitude())));
            }
        }

        List<com.amap.api.services.core.SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();

        if(suggestionCities != null)
        {
            for(com.amap.api.services.core.SuggestionCity city : suggestionCities)
            {
                searchResult.suggestionCityList.add(new SuggestionCity(city.getCityName()));
            }
        }

        List<String> keywords = result.getSearchSuggestionKeywords();

        if(keywords != null)
        {
            searchResult.suggestionKeywords.addAll(keywords);
        }

        return searchResult;
    }

    public static PoiSearchResult fromBdPoiResult(com.baidu.mapapi.search.poi.PoiResult result,String keyword)
    {
        PoiSearchResult searchResult = new PoiSearchResult(keyword);

        List<PoiInfo> poiInfos = result.getAllPoi();

        if(poiInfos != null)
        {
            for(PoiInfo item : poiInfos)
            {
                // Baidu's location goes through transformBdMapLatLng rather than being copied
                // field by field.
                searchResult.poiItemList.add(new PoiItem(item.getUid(),item.getAddress(),item.getName(),
                        LatLng.transformBdMapLatLng(item.getLocation())));
            }
        }

        List<CityInfo> cityInfos = result.getSuggestCityList();

        if(cityInfos != null)
        {
            for(CityInfo city: cityInfos)
            {
                searchResult.suggestionCityList.add(new SuggestionCity(city.city));
            }
        }

        return searchResult;
    }

    public static PoiSearchResult fromTxPoiResult(SearchResultObject resultObject,String keyword)
    {
        PoiSearchResult searchResult = new PoiSearchResult(keyword);

        // Only the data list is read, so a Tencent result never has suggested cities or keywords.
        List<SearchResultObject.SearchResultData> results = resultObject.data;

        if(results != null)
        {
            for(SearchResultObject.SearchResultData resultData:results)
            {
                searchResult.poiItemList.add(new PoiItem(resultData.id,resultData.address,resultData.title,
                        LatLng.transformTxMapLatLng(resultData.latLng)));
            }
        }

        return searchResult;
    }
}
