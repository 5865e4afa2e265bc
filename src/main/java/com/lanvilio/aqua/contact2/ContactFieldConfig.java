/*
 * Holds the settings of one configurable contact field in a mutable object: an integer type and
 * custom type, a field name, a sort order, a search flag, a call mode and a list of
 * CustomEffectRange.Data wrappers. Callers fill it either through the all-argument constructor or
 * through the no-argument constructor plus chained setters, each of which returns this.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public final class ContactFieldConfig {
    /**
     * These defaults apply only to the no-argument constructor. The other constructor overwrites
     * every field and may store null for the name or the list.
     */
    private int mType = 0;
    private int mCustomType = 0;
    private String mFieldName = "";
    /**
     * Defaults to -1 rather than 0, so an instance whose order was never set reports a negative
     * order.
     */
    private int mOrder = -1;
    private boolean mSearch = false;
    private int mCallMode = 0;
    /**
     * Each instance gets its own empty list. The constructor and setRanges replace it with the
     * caller's list by reference, and getRanges returns that same list, so changes made through
     * any holder are seen by all of them.
     */
    private ArrayList<CustomEffectRange.Data> mRanges = new ArrayList<CustomEffectRange.Data>();

    @Override
    public String toString() {
        // Built by plain concatenation, so null fields print as "null". The ranges entry uses
        // ArrayList.toString, and CustomEffectRange.Data has no toString of its own, so each
        // element prints as Object's default class-and-hash text. The output ends with a trailing
        // comma before the closing brace.
        return "ContactFieldConfig{" +
                "type=" + mType +
                ",customType=" + mCustomType +
                ",fieldName=" + mFieldName +
                ",order=" + mOrder +
                ",search=" + mSearch +
                ",callMode=" + mCallMode +
                ",ranges=" + mRanges +
                ",}";
    }

    public ContactFieldConfig() {
    }

    public ContactFieldConfig(int type, int customType, String fieldName, int order, boolean search, int callMode, ArrayList<CustomEffectRange.Data> ranges) {
        mType = type;
        mCustomType = customType;
        mFieldName = fieldName;
        mOrder = order;
        mSearch = search;
        mCallMode = callMode;
        mRanges = ranges;
    }

    public int getType() {
        return mType;
    }

    public ContactFieldConfig setType(int type) {
        mType = type;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public ContactFieldConfig setCustomType(int customType) {
        mCustomType = customType;
        return this;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public ContactFieldConfig setFieldName(String fieldName) {
        mFieldName = fieldName;
        return this;
    }

    public int getOrder() {
        return mOrder;
    }

    public ContactFieldConfig setOrder(int order) {
        mOrder = order;
        return this;
    }

    public boolean getSearch() {
        return mSearch;
    }

    public ContactFieldConfig setSearch(boolean search) {
        mSearch = search;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public ContactFieldConfig setCallMode(int callMode) {
        mCallMode = callMode;
        return this;
    }

    public ArrayList<CustomEffectRange.Data> getRanges() {
        return mRanges;
    }

    public ContactFieldConfig setRanges(ArrayList<CustomEffectRange.Data> ranges) {
        mRanges = ranges;
        return this;
    }
}
