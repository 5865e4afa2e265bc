/*
 * Mutable named group of DeviceCommonInfo key and value pairs. Being a list rather than a map, the
 * group keeps entries in insertion order and allows duplicate keys. Setters return this, and
 * toString prints each pair through DeviceCommonInfo.toString.
 */
package com.lanvilio.aqua.ytms;

import java.util.ArrayList;

public final class DeviceExtensionInfo {
    private String mName;
    /**
     * No uniqueness check: two entries with the same key are both kept.
     */
    private ArrayList<DeviceCommonInfo> mInfos;

    /**
     * Starts with an empty, non-null list.
     */
    public DeviceExtensionInfo() {
        mName = "";
        mInfos = new ArrayList<>();
    }

    /**
     * The list is stored by reference; later edits by the caller show up here.
     */
    public DeviceExtensionInfo(final String name,
                               final ArrayList<DeviceCommonInfo> infos) {
        this.mName = name;
        this.mInfos = infos;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceExtensionInfo{");
        sb.append("name=");
        sb.append(this.mName);
        sb.append(",");
        // Prints nested pairs, for example infos=[DeviceCommonInfo{key=a,value=b,}].
        sb.append("infos=");
        sb.append(this.mInfos);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getName() {
        return mName;
    }
    public DeviceExtensionInfo setName(String name) {
        this.mName = name;
        return this;
    }

    public ArrayList<DeviceCommonInfo> getInfos() {
        return mInfos;
    }
    public DeviceExtensionInfo setInfos(ArrayList<DeviceCommonInfo> infos) {
        this.mInfos = infos;
        return this;
    }
}
