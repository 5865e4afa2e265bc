/*
 * Pairs one search hit of type T with the fields its keyword matched and an int item type; all
 * start null or 0 until set.
 */
package com.lanvilio.ylservice.search;

import com.lanvilio.base.model.IModel;

import java.util.List;

/**
 * 带关键字匹配信息的搜索结果
 * @param <T>
 */
public class SearchResultEntity<T> implements IModel {
    private T data;     // 返回的结果
    private int itemType;
    private List<MatchContentEntity> matchContentEntityList; // 一个关键词可以匹配多个字段

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, shared with this entity, or null if never set.
     */
    public List<MatchContentEntity> getMatchContentEntity() {
        return matchContentEntityList;
    }

    public void setMatchContentEntity(List<MatchContentEntity> matchContentEntity) {
        this.matchContentEntityList = matchContentEntity;
    }


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
