/*
 * Bundles a search request: a keyword, lists of wrapped contact-type and field-type codes to
 * filter and match on, a cap on results and highlight settings. It is mutable; setters store their
 * arguments unchecked and return this for chaining.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

/**
 * 检索过滤参数
 */
public final class SearchParam {
    /**
     * 检索关键字
     */
    private String mKey;
    /**
     * 筛选范围
     */
    private ArrayList<ContactType.Data> mTypes;
    /**
     * 匹配范围
     */
    private ArrayList<SearchFieldType.Data> mFields;
    /**
     * 最多返回个数，默认100
     */
    private int mLimit;
    /**
     * 命中字段格式化，用于后续ui高亮显示
     */
    private HighlightSet mHighlight;

    /**
     * Defaults give an empty keyword, empty type and field lists, a cap of 100 and highlighting
     * off through a fresh HighlightSet.
     */
    public SearchParam() {
        mKey = "";
        mTypes = new ArrayList<>();
        mFields = new ArrayList<>();
        mLimit = 100;
        mHighlight = new HighlightSet();
    }

    public SearchParam(String key, ArrayList<ContactType.Data> types, ArrayList<SearchFieldType.Data> fields,
            int limit, HighlightSet highlight) {
        // Lists and the HighlightSet are stored by reference, so later changes the caller makes to
        // them show through this object.
        mKey = key;
        mTypes = types;
        mFields = fields;
        mLimit = limit;
        mHighlight = highlight;
    }

    @Override
    public String toString() {
        // SearchFieldType.Data does not override toString, so each element of fields prints in
        // Object's class-name-and-hash form rather than as its code.
        return "SearchParam{"
                + "key=" + mKey + ","
                + "types=" + mTypes + ","
                + "fields=" + mFields + ","
                + "limit=" + mLimit + ","
                + "highlight=" + mHighlight
                + ",}";
    }

    /**
     * 检索关键字
     */
    public String getKey() {
        return mKey;
    }

    /**
     * 检索关键字
     */
    public SearchParam setKey(String key) {
        mKey = key;
        return this;
    }

    /**
     * 筛选范围
     */
    public ArrayList<ContactType.Data> getTypes() {
        return mTypes;
    }

    /**
     * 筛选范围
     */
    public SearchParam setTypes(ArrayList<ContactType.Data> types) {
        mTypes = types;
        return this;
    }

    /**
     * 匹配范围
     */
    public ArrayList<SearchFieldType.Data> getFields() {
        return mFields;
    }

    /**
     * 匹配范围
     */
    public SearchParam setFields(ArrayList<SearchFieldType.Data> fields) {
        mFields = fields;
        return this;
    }

    /**
     * 最多返回个数，默认100
     */
    public int getLimit() {
        return mLimit;
    }

    /**
     * 最多返回个数，默认100
     */
    public SearchParam setLimit(int limit) {
        // No range check: a zero or negative limit is stored as given.
        mLimit = limit;
        return this;
    }

    /**
     * 命中字段格式化，用于后续ui高亮显示
     */
    public HighlightSet getHighlight() {
        return mHighlight;
    }

    /**
     * 命中字段格式化，用于后续ui高亮显示
     */
    public SearchParam setHighlight(HighlightSet highlight) {
        // A null here is stored as is, and toString then prints highlight=null.
        mHighlight = highlight;
        return this;
    }
}
