/*
 * Mixed-search entry whose payload is one generic search result.
 */
package com.lanvilio.ylsearch.bean;

import com.lanvilio.ylservice.search.SearchResultEntity;

public class MixSearchDataBean<T> extends MixSearchBean {
    public SearchResultEntity<T> result;
}
