/*
 * Mutable holder putting a list of keyword search results under one int type tag; the type starts
 * at 0 and the list is null until setDataList is called.
 */
package com.lanvilio.ylservice.search;

import com.lanvilio.base.model.IModel;

import java.util.List;

public class MixSearchEntity<T> implements IModel {
    private int mType = 0;
    private List<SearchResultEntity<T>> mDataList;

    public List<SearchResultEntity<T>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<SearchResultEntity<T>> data) {
        mDataList = data;
    }


    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }


}
