/*
 * Holds the filter set for a contact search (keywords, node types, personal node types, a
 * match-type int, status types and searched fields) and is the argument type of
 * GlobalSearch.matchContact and matchContactFromServer. Each list of enum values holds wrapper
 * Data objects, because an ArrayList cannot hold raw ints. Setters return this, so a condition can
 * be built in one chained expression before it is passed on.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ContactSearchCondition {
    /**
     * 搜索的关键字列表
     */
    private ArrayList<String> mKeywords;
    /**
     * 包含的联系人节点类型列表
     */
    private ArrayList<ContactNodeType.Data> mNodeTypes;
    /**
     * 包含的个人节点类型列表
     */
    private ArrayList<SearchPersonalNodeType.Data> mPersonalNodeTypes;
    /**
     * 搜索时的匹配类型，取值为：ContactSearchMatchType
     */
    private int mMatchType;
    /**
     * 包含的联系人状态类型列表
     */
    private ArrayList<ContactStatusType.Data> mStatusType;
    /**
     * 搜索联系人范围
     */
    private ArrayList<ContactSearchField.Data> mSearchFields;

    /**
     * Starts every list empty and the match type at 0, so getters return empty lists rather than
     * null on a new object.
     */
    public ContactSearchCondition() {
        this.mKeywords = new ArrayList<String>();
        this.mNodeTypes = new ArrayList<ContactNodeType.Data>();
        this.mPersonalNodeTypes = new ArrayList<SearchPersonalNodeType.Data>();
        this.mMatchType = 0;
        this.mStatusType = new ArrayList<ContactStatusType.Data>();
        this.mSearchFields = new ArrayList<ContactSearchField.Data>();
    }

    /**
     * Stores the given lists by reference, with no copy or check, so later changes to a caller's
     * list show up in this condition.
     */
    public ContactSearchCondition(ArrayList<String> keywords, ArrayList<ContactNodeType.Data> nodeTypes,
                                  ArrayList<SearchPersonalNodeType.Data> personalNodeTypes, int matchType,
                                  ArrayList<ContactStatusType.Data> statusType, ArrayList<ContactSearchField.Data> searchFields) {
        this.mKeywords = keywords;
        this.mNodeTypes = nodeTypes;
        this.mPersonalNodeTypes = personalNodeTypes;
        this.mMatchType = matchType;
        this.mStatusType = statusType;
        this.mSearchFields = searchFields;
    }

    /**
     * Lists print through ArrayList.toString, and their Data entries have no toString override, so
     * they show as class name and hash code rather than int values. A default object prints
     * "ContactSearchCondition{keywords=[],nodeTypes=[],personalNodeTypes=[],matchType=0,statusType=[],searchFields=[],}".
     */
    public String toString() {
        return "ContactSearchCondition{" +
                "keywords=" + mKeywords +
                ",nodeTypes=" + mNodeTypes +
                ",personalNodeTypes=" + mPersonalNodeTypes +
                ",matchType=" + mMatchType +
                ",statusType=" + mStatusType +
                ",searchFields=" + mSearchFields +
                ",}";
    }

    @NonNull
    public ArrayList<String> getKeywords() {
        // Returns the live list, not a copy, so adding to it changes this condition's keywords.
        return this.mKeywords;
    }

    /**
     * Replaces the list reference rather than copying its items, and returns this for chaining.
     */
    public ContactSearchCondition setKeywords(@NonNull ArrayList<String> keywords) {
        this.mKeywords = keywords;
        return this;
    }

    @NonNull
    public ArrayList<ContactNodeType.Data> getNodeTypes() {
        return this.mNodeTypes;
    }

    public ContactSearchCondition setNodeTypes(@NonNull ArrayList<ContactNodeType.Data> nodeTypes) {
        this.mNodeTypes = nodeTypes;
        return this;
    }

    @NonNull
    public ArrayList<SearchPersonalNodeType.Data> getPersonalNodeTypes() {
        return this.mPersonalNodeTypes;
    }

    public ContactSearchCondition setPersonalNodeTypes(@NonNull ArrayList<SearchPersonalNodeType.Data> personalNodeTypes) {
        this.mPersonalNodeTypes = personalNodeTypes;
        return this;
    }

    @NonNull
    public int getMatchType() {
        return this.mMatchType;
    }

    public ContactSearchCondition setMatchType(@NonNull int matchType) {
        this.mMatchType = matchType;
        return this;
    }

    @NonNull
    public ArrayList<ContactStatusType.Data> getStatusType() {
        return this.mStatusType;
    }

    public ContactSearchCondition setStatusType(@NonNull ArrayList<ContactStatusType.Data> statusType) {
        this.mStatusType = statusType;
        return this;
    }

    @NonNull
    public ArrayList<ContactSearchField.Data> getSearchFields() {
        return this.mSearchFields;
    }

    public ContactSearchCondition setSearchFields(@NonNull ArrayList<ContactSearchField.Data> searchFields) {
        this.mSearchFields = searchFields;
        return this;
    }
}
