/*
 * Mutable four-field value: a field type code, a custom type code, a value string and an extra
 * string, with ints at 0 and strings empty until set. Setters return this, so a value can be built
 * as new EditFiled().setFieldType(1).setValue("x").
 */
package com.lanvilio.aqua.contact;

public final class EditFiled {

    private int         mFieldType = 0;
    private int         mCustomType = 0;
    private String      mValue = "";
    private String      mExtra = "";

    public EditFiled() {

    }

    /**
     * Stores all four arguments unchanged; nothing checks fieldType against any set of constants,
     * so any int is kept.
     */
    public EditFiled(int fieldType, int customType, String value, String extra) {
        this.mFieldType = fieldType;
        this.mCustomType = customType;
        this.mValue = value;
        this.mExtra = extra;
    }

    @Override
    public String toString(){
        // With the defaults this prints "EditFiled{fieldType=0,customType=0,value=,extra=,}".
        return "EditFiled{"
                + "fieldType="
                + this.mFieldType
                + ","
                + "customType="
                + this.mCustomType
                + ","
                + "value="
                + this.mValue
                + ","
                + "extra="
                + this.mExtra
                + ","
                + "}";
    }

    public int getFieldType() {
        return mFieldType;
    }

    public EditFiled setFieldType(int fieldType) {
        this.mFieldType = fieldType;
        return this;
    }

    public int getCustomType() {
        return mCustomType;
    }

    public EditFiled setCustomType(int customType) {
        this.mCustomType = customType;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public EditFiled setValue(String value) {
        this.mValue = value;
        return this;
    }

    public String getExtra() {
        return mExtra;
    }

    public EditFiled setExtra(String extra) {
        this.mExtra = extra;
        return this;
    }

}
