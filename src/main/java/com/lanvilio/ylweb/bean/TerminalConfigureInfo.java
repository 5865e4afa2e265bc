/*
 * Holds one key/value pair of strings. The setters return this so calls can be chained, and the
 * no-arg constructor starts both values as empty strings rather than null.
 */
package com.lanvilio.ylweb.bean;

public class TerminalConfigureInfo {

    private String mKey;
    private String mValue;

    public TerminalConfigureInfo(){
        mKey = "";
        mValue = "";
    }

    public TerminalConfigureInfo(String key, String value){
        mKey = key;
        mValue = value;
    }

    @Override
    public String toString() {
        // The output ends with a trailing comma: key a and value b give
        // TerminalConfigureInfo{key=a,value=b,}.
        return "TerminalConfigureInfo{" +
                "key=" + mKey +
                ",value=" + mValue + "," +
                "}";
    }

    public String getKey() {
        return mKey;
    }

    public TerminalConfigureInfo setKey(String key) {
        mKey = key;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public TerminalConfigureInfo setValue(String value) {
        mValue = value;
        return this;
    }
}
