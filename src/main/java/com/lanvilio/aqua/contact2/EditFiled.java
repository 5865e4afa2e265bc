/*
 * Describes one edited field as a field type code, a custom type code, the new text value and an
 * extra string. It is a mutable holder with chained setters.
 */
package com.lanvilio.aqua.contact2;

public final class EditFiled {
    /**
     * Both codes default to 0, which is the Unknown value in FieldType and CustomFieldType.
     */
    private int mFieldType = 0;
    private int mCustomType = 0;
    /**
     * The value and extra start empty rather than null. The setters and the full constructor store
     * whatever they are given, including null, without checks.
     */
    private String mValue = "";
    private String mExtra = "";

    @Override
    public String toString() {
        return "EditFiled{" +
                "fieldType=" + mFieldType +
                ",customType=" + mCustomType +
                ",value=" + mValue +
                ",extra=" + mExtra +
                ",}";
    }

    public EditFiled() {
    }

    public EditFiled(int fieldType, int customType, String value, String extra) {
        mFieldType = fieldType;
        mCustomType = customType;
        mValue = value;
        mExtra = extra;
    }

    public int getFieldType() {
        return mFieldType;
    }

    public EditFiled setFieldType(int fieldType) {
        mFieldType = fieldType;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public EditFiled setCustomType(int customType) {
        mCustomType = customType;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public EditFiled setValue(String value) {
        mValue = value;
        return this;
    }

    public String getExtra() {
        return mExtra;
    }

    public EditFiled setExtra(String extra) {
        mExtra = extra;
        return this;
    }
}
