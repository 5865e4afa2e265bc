/*
 * Mutable description of one custom field: two int type codes, a label, a name, a value, a call
 * mode, tips and a list of option strings. It is filled either through the eight-argument
 * constructor or through setters that each return this, so calls chain. Strings start empty, ints
 * at 0 and the option list as a new empty ArrayList.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class CustomField {

    private int         mFieldType = 0;
    private int         mCustomType = 0;
    private String      mFieldLabel = "";
    private String      mName = "";
    private String      mValue = "";
    private int         mCallMode = 0;
    private String      mFieldTips = "";
    /**
     * Starts as this object's own empty list; the constructor and setOptionList store the caller's
     * list itself, so later changes made through either reference show up in both.
     */
    private ArrayList<String>   mOptionList = new ArrayList<>();

    public CustomField() {

    }

    /**
     * Arguments are stored in the given order with no null checks; a null optionList makes
     * getOptionList return null.
     */
    public CustomField(int fieldType, int customType, String fieldLabel, String name, String value, int callMode, String fieldTips, ArrayList<String> optionList) {
        this.mFieldType = fieldType;
        this.mCustomType = customType;
        this.mFieldLabel = fieldLabel;
        this.mName = name;
        this.mValue = value;
        this.mCallMode = callMode;
        this.mFieldTips = fieldTips;
        this.mOptionList = optionList;
    }

    @Override
    public String toString(){
        // The option list is printed through ArrayList.toString, so options a and b appear as
        // "optionList=[a, b],".
        return "CustomField{"
                + "fieldType="
                + this.mFieldType
                + ","
                + "customType="
                + this.mCustomType
                + ","
                + "fieldLabel="
                + this.mFieldLabel
                + ","
                + "name="
                + this.mName
                + ","
                + "value="
                + this.mValue
                + ","
                + "callMode="
                + this.mCallMode
                + ","
                + "fieldTips="
                + this.mFieldTips
                + ","
                + "optionList="
                + this.mOptionList
                + ","
                + "}";
    }

    public int getFieldType() {
        return mFieldType;
    }

    public CustomField setFieldType(int fieldType) {
        this.mFieldType = fieldType;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public CustomField setCustomType(int customType) {
        this.mCustomType = customType;
        return this;
    }

    public String getFieldLabel() {
        return mFieldLabel;
    }

    public CustomField setFieldLabel(String fieldLabel) {
        this.mFieldLabel = fieldLabel;
        return this;
    }

    public String getName() {
        return mName;
    }

    public CustomField setName(String name) {
        this.mName = name;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public CustomField setValue(String value) {
        this.mValue = value;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public CustomField setCallMode(int callMode) {
        this.mCallMode = callMode;
        return this;
    }

    public String getFieldTips() {
        return mFieldTips;
    }

    public CustomField setFieldTips(String fieldTips) {
        this.mFieldTips = fieldTips;
        return this;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this field's options.
     */
    public ArrayList<String> getOptionList() {
        return mOptionList;
    }

    public CustomField setOptionList(ArrayList<String> optionList) {
        this.mOptionList = optionList;
        return this;
    }

}
