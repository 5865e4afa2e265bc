/*
 * Pairs a typed keyword with a region and builds the equivalent input-tip or suggestion query for
 * the AMap, Baidu or Tencent SDK.
 */
package com.zalmevel.maplocation.search.param;

import com.amap.api.services.help.InputtipsQuery;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

public class SuggestionParam
{
    public final String keyword;
    public final String region;

    public SuggestionParam(String keyword,String region)
    {
        this.keyword = keyword;
        this.region = region;
    }

    public InputtipsQuery buildAMapQuery()
    {
        return new InputtipsQuery(keyword,region);
    }

    public SuggestionSearchOption buildBdMapQuery()
    {
        // Baidu receives the region as its city.
        return new SuggestionSearchOption().city(this.region).keyword(this.keyword);
    }

    public com.tencent.lbssearch.object.param.SuggestionParam buildTxQuery()
    {
        return new com.tencent.lbssearch.object.param.SuggestionParam(this.keyword,this.region);
    }
}
