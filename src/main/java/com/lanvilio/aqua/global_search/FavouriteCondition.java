/*
 * Holds the keywords and favourite-type filters for a favourite search, and is what
 * GlobalSearch.matchFavourite takes. Both lists start empty in the no-argument constructor.
 * Setters swap in the caller's list and return this for chaining.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class FavouriteCondition {
    /**
     * 搜索的关键字列表
     */
    private ArrayList<String> mKeywords;
    /**
     * 包含的收藏类型列表
     */
    private ArrayList<FavouriteType.Data> mContainTypes;

    public FavouriteCondition() {
        this.mKeywords = new ArrayList<String>();
        this.mContainTypes = new ArrayList<FavouriteType.Data>();
    }

    /**
     * Keeps both lists by reference, so the caller and this object share them afterwards.
     */
    public FavouriteCondition(ArrayList<String> keywords, ArrayList<FavouriteType.Data> containTypes) {
        this.mKeywords = keywords;
        this.mContainTypes = containTypes;
    }

    public String toString() {
        return "FavouriteCondition{" +
                "keywords=" + mKeywords +
                ",containTypes=" + mContainTypes +
                ",}";
    }

    @NonNull
    public ArrayList<String> getKeywords() {
        return this.mKeywords;
    }

    public FavouriteCondition setKeywords(@NonNull ArrayList<String> keywords) {
        this.mKeywords = keywords;
        return this;
    }

    @NonNull
    public ArrayList<FavouriteType.Data> getContainTypes() {
        // Entries are FavouriteType.Data wrappers, so read each int with getData().
        return this.mContainTypes;
    }

    public FavouriteCondition setContainTypes(@NonNull ArrayList<FavouriteType.Data> containTypes) {
        this.mContainTypes = containTypes;
        return this;
    }
}
