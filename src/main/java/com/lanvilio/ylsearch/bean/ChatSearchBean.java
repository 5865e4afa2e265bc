/*
 * Pairs a search result with its millisecond timestamp and a year-month label derived once from
 * that timestamp.
 */
package com.lanvilio.ylsearch.bean;

import com.lanvilio.ylservice.search.SearchResultEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatSearchBean<T>{

    public long displayTimestamp;
    public String timeDesc;
    public SearchResultEntity<T> data;

    public ChatSearchBean(long time, SearchResultEntity<T> data) {
        this.displayTimestamp = time;
        this.data = data;
        // Formatted in the default time zone at construction, so a later change to
        // displayTimestamp leaves timeDesc unchanged.
        this.timeDesc = new SimpleDateFormat("yyyy-MM").format(new Date(time));
    }
}
