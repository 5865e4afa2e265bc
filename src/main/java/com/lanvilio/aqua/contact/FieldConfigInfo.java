/*
 * Mutable per-field configuration: a type code, a custom type code, a field name, an order, a
 * search flag, a call mode and a list of CustomEffectRange.Data values. Ints start at 0 except
 * order, which starts at -1; search starts false and the range list empty. It is filled through
 * the seven-argument constructor or the chained setters, which store values as given.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class FieldConfigInfo {

    private int         mType = 0;
    private int         mCustomType = 0;
    private String      mFieldName = "";
    /**
     * -1 differs from every other int default here, so an order that was never set can be told
     * apart from an explicit 0.
     */
    private int         mOrder = -1;
    private boolean     mSearch = false;
    private int         mCallMode = 0;
    /**
     * Each entry wraps one int that getData returns; the CustomEffectRange constants give 1 for
     * Staff and 2 for Device.
     */
    private ArrayList<CustomEffectRange.Data>   mRanges = new ArrayList<>();

    public FieldConfigInfo() {

    }

    public FieldConfigInfo(int type, int customType, String fieldName, int order, boolean search, int callMode, ArrayList<CustomEffectRange.Data> ranges) {
        this.mType = type;
        this.mCustomType = customType;
        this.mFieldName = fieldName;
        this.mOrder = order;
        this.mSearch = search;
        this.mCallMode = callMode;
        this.mRanges = ranges;
    }

    @Override
    public String toString(){
        // search prints as true or false, while each ranges entry prints through Object's default
        // toString, since Data overrides none.
        return "FieldConfigInfo{"
                + "type="
                + this.mType
                + ","
                + "customType="
                + this.mCustomType
                + ","
                + "fieldName="
                + this.mFieldName
                + ","
                + "order="
                + this.mOrder
                + ","
                + "search="
                + this.mSearch
                + ","
                + "callMode="
                + this.mCallMode
                + ","
                + "ranges="
                + this.mRanges
                + ","
                + "}";
    }

    public int getType() {
        return mType;
    }

    public FieldConfigInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public FieldConfigInfo setCustomType(int customType) {
        this.mCustomType = customType;
        return this;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public FieldConfigInfo setFieldName(String fieldName) {
        this.mFieldName = fieldName;
        return this;
    }

    public int getOrder() {
        return mOrder;
    }

    public FieldConfigInfo setOrder(int order) {
        this.mOrder = order;
        return this;
    }

    public boolean getSearch() {
        return mSearch;
    }

    public FieldConfigInfo setSearch(boolean search) {
        this.mSearch = search;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public FieldConfigInfo setCallMode(int callMode) {
        this.mCallMode = callMode;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this configuration.
     */
    public ArrayList<CustomEffectRange.Data> getRanges() {
        return mRanges;
    }

    public FieldConfigInfo setRanges(ArrayList<CustomEffectRange.Data> ranges) {
        this.mRanges = ranges;
        return this;
    }

}
