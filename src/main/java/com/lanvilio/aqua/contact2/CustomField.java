/*
 * Holds one custom field of a contact as a mutable object: two type codes, a label, a name, a
 * value, a call mode, tip text and an option list. It is built either by the full constructor or
 * by the no-argument constructor with chained setters that return this. Nothing here checks that
 * the value fits the field type.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public final class CustomField {
    /**
     * Both type codes default to 0, which is Unknown in both FieldType and CustomFieldType. The
     * two codes are stored independently of each other.
     */
    private int mFieldType = 0;
    private int mCustomType = 0;
    private String mFieldLabel = "";
    private String mName = "";
    /**
     * The value is always kept as a String, whatever the field type code says.
     */
    private String mValue = "";
    private int mCallMode = 0;
    private String mFieldTips = "";
    /**
     * Each instance starts with its own empty list. The constructor and setOptionList keep the
     * caller's list itself, and getOptionList returns that same list, so a caller that changes it
     * changes this object.
     */
    private ArrayList<String> mOptionList = new ArrayList<String>();

    @Override
    public String toString() {
        // String fields are concatenated directly, so null prints as "null". The option list
        // prints in ArrayList bracket form, e.g. [a, b].
        return "CustomField{" +
                "fieldType=" + mFieldType +
                ",customType=" + mCustomType +
                ",fieldLabel=" + mFieldLabel +
                ",name=" + mName +
                ",value=" + mValue +
                ",callMode=" + mCallMode +
                ",fieldTips=" + mFieldTips +
                ",optionList=" + mOptionList +
                ",}";
    }

    public CustomField() {
    }

    public CustomField(int fieldType, int customType, String fieldLabel, String name, String value, int callMode, String fieldTips, ArrayList<String> optionList) {
        mFieldType = fieldType;
        mCustomType = customType;
        mFieldLabel = fieldLabel;
        mName = name;
        mValue = value;
        mCallMode = callMode;
        mFieldTips = fieldTips;
        mOptionList = optionList;
    }

    public int getFieldType() {
        return mFieldType;
    }

    public CustomField setFieldType(int fieldType) {
        mFieldType = fieldType;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public CustomField setCustomType(int customType) {
        mCustomType = customType;
        return this;
    }

    public String getFieldLabel() {
        return mFieldLabel;
    }

    public CustomField setFieldLabel(String fieldLabel) {
        mFieldLabel = fieldLabel;
        return this;
    }

    public String getName() {
        return mName;
    }

    public CustomField setName(String name) {
        mName = name;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public CustomField setValue(String value) {
        mValue = value;
        return this;
    }

    public int getCallMode() {
        return mCallMode;
    }

    public CustomField setCallMode(int callMode) {
        mCallMode = callMode;
        return this;
    }

    public String getFieldTips() {
        return mFieldTips;
    }

    public CustomField setFieldTips(String fieldTips) {
        mFieldTips = fieldTips;
        return this;
    }

    public ArrayList<String> getOptionList() {
        return mOptionList;
    }

    public CustomField setOptionList(ArrayList<String> optionList) {
        mOptionList = optionList;
        return this;
    }
}
