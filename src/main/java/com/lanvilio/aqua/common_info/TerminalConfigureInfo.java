/*
 * Holds one configuration entry as a String key and value, both "" by default, with chained
 * setters.
 */
package com.lanvilio.aqua.common_info;

public final class TerminalConfigureInfo {
    private String mKey;
    private String mValue;

    public TerminalConfigureInfo() {
        this.mKey = "";
        this.mValue = "";
    }

    public TerminalConfigureInfo(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    @Override
    public String toString() {
        // Example: key "a" and value "b" print as "TerminalConfigureInfo{key=a,value=b,}".
        return "TerminalConfigureInfo{key=" + this.mKey + ",value=" + this.mValue + ",}";
    }

    public String getKey() {
        return this.mKey;
    }

    public TerminalConfigureInfo setKey(String key) {
        this.mKey = key;
        return this;
    }

    public String getValue() {
        return this.mValue;
    }

    public TerminalConfigureInfo setValue(String value) {
        this.mValue = value;
        return this;
    }
}
