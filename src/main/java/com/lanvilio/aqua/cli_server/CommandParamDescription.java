/*
 * Describes one command parameter as an int type code and a text description, with chaining
 * setters and a toString.
 */
package com.lanvilio.aqua.cli_server;

public final class CommandParamDescription {

    public CommandParamDescription() {
        mType = 0;
        mDesc = "";
    }

    /**
     * Takes any int as the type; nothing restricts it to the CommandParamType codes, whose Invalid
     * value matches the default 0.
     */
    public CommandParamDescription(int type, String desc) {
        mType = type;
        mDesc = desc;
    }

    @Override
    public String toString() {
        return "CommandParamDescription{type=" + mType +
                ",desc=" + mDesc +
                ",}";
    }

    public int getType() {
        return mType;
    }

    public CommandParamDescription setType(int type) {
        mType = type;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public CommandParamDescription setDesc(String desc) {
        mDesc = desc;
        return this;
    }
    /**
     * @cond
    */

    private int mType;
    private String mDesc;

    /**
     * @endcond
    */    
}
