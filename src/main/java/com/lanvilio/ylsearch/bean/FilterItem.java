/*
 * Holds a filter's display title and the callback run when it is clicked.
 */
package com.lanvilio.ylsearch.bean;

public class FilterItem {

    public String title;
    public OnFilterItemClick onClickListener;

    public FilterItem(String title, OnFilterItemClick onFilterItemClick) {
        this.title = title;
        this.onClickListener = onFilterItemClick;
    }
}
