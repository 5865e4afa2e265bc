/*
 * Mutable key and value string pair, used as the entry type of DeviceExtensionInfo's info list.
 * Both fields default to empty strings, and setters return this for chaining.
 */
package com.lanvilio.aqua.ytms;

public final class DeviceCommonInfo {
    private String mKey;
    private String mValue;

    public DeviceCommonInfo() {
        mKey = "";
        mValue = "";
    }

    /**
     * Either string may be null; it is stored as given.
     */
    public DeviceCommonInfo(final String key,
                            final String value) {
        this.mKey = key;
        this.mValue = value;
    }

    /**
     * For example, key os and value x print as DeviceCommonInfo{key=os,value=x,}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceCommonInfo{");
        sb.append("key=");
        sb.append(this.mKey);
        sb.append(",");
        sb.append("value=");
        sb.append(this.mValue);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getKey() {
        return mKey;
    }
    public DeviceCommonInfo setKey(String key) {
        this.mKey = key;
        return this;
    }

    public String getValue() {
        return mValue;
    }
    public DeviceCommonInfo setValue(String value) {
        this.mValue = value;
        return this;
    }
}
