/*
 * Normalises suggestion (input-tip) results from the AMap, Baidu and Tencent SDKs into a list of
 * SuggestionData. Each factory starts from an empty list and skips a null SDK list, so dataList is
 * never null.
 */
package com.zalmevel.maplocation.search.pojo;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.zalmevel.maplocation.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult
{
    public final List<SuggestionData> dataList;

    public SuggestionResult()
    {
        this.dataList = new ArrayList<>();
    }

    public static SuggestionResult fromAMapResult(List<Tip> tipList)
    {
        SuggestionResult suggestionResult = new SuggestionResult();

        if(tipList != null)
        {
            for(Tip item: tipList)
            {
                LatLonPoint point = item.getPoint();

                // An AMap tip may have no point, in which case the item keeps a null location
                // instead of being dropped.
                LatLng latLng = null;
                if(point != null)
                {
                    latLng = new LatLng(point.getLatitude(),point.getLongitude());
                }

                suggestionResult.dataList.add(new SuggestionData(item.getName(),item.getDistrict(),latLng));
            }
        }

        return suggestionResult;
    }

    public static SuggestionResult fromBdResult(com.baidu.mapapi.search.sug.SuggestionResult result)
    {
        SuggestionResult suggestionResult = new SuggestionResult();

        List<com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo> infos = result.getAllSuggestions();

        if(infos != null)
        {
            for(com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo info: infos)
            {
                // Baidu's address fills the first SuggestionData slot and its district the second,
                // matching AMap's name and district.
                suggestionResult.dataList.add(new SuggestionData(info.address,info.district, LatLng.transformBdMapLatLng(info.pt)));
            }
        }

        return suggestionResult;
    }

    public static SuggestionResult fromTxResult(SuggestionResultObject resultObject)
    {
        List<SuggestionResultObject.SuggestionData> suggestionDataList = resultObject.data;

        SuggestionResult suggestionResult = new SuggestionResult();

        if(suggestionDataList != null)
        {
            for(SuggestionResultObject.SuggestionData suggestionData: suggestionDataList)
            {
                // Tencent puts its title first and its address in the slot the other two SDKs fill
                // with a district.
                suggestionResult.dataList.add(new SuggestionData(suggestionData.title,
                        suggestionData.address, LatLng.transformTxMapLatLng(suggestionData.latLng)));
            }
        }

        return suggestionResult;
    }
}
