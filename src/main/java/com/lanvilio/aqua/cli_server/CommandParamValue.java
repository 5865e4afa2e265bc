/*
 * Holds one parameter value as an int type code plus the value in text form, whatever the type;
 * setters chain.
 */
package com.lanvilio.aqua.cli_server;

public final class CommandParamValue {

    public CommandParamValue() {
        mType = 0;
        mValue = "";
    }

    /**
     * A value of type 1, CommandParamType.Integer, still carries its number as a string, such as
     * "42"; nothing parses or checks it here.
     */
    public CommandParamValue(int type, String value) {
        mType = type;
        mValue = value;
    }

    @Override
    public String toString() {
        return "CommandParamValue{type=" + mType +
                ",value=" + mValue +
                ",}";
    }

    public int getType() {
        return mType;
    }

    public CommandParamValue setType(int type) {
        mType = type;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public CommandParamValue setValue(String value) {
        mValue = value;
        return this;
    }
    /**
     * @cond
    */

    private int mType;
    private String mValue;

    /**
     * @endcond
    */    
}
