package com.lanvilio.aqua.login_scan_controller;

/**
 * 客户端操作系统信息
 */
public final class SystemInfo {

    /**
     * 操作系统版本信息
     */
    private java.lang.String mOs = "";

    /**
     * 设备名称
     */
    private java.lang.String mName = "";


    /**
     * Both strings start empty, so the getters return "" rather than null until set.
     */
    public SystemInfo() {
    }

    /**
     * Order is os, then name. Both are strings, so swapped arguments still compile.
     */
    public SystemInfo(java.lang.String os, java.lang.String name) {
        mOs = os;
        mName = name;
    }

    @Override
    public java.lang.String toString() {
        // Example output: "SystemInfo{os=o,name=n,}", with a trailing comma after each field.
        StringBuilder sb = new StringBuilder();
        sb.append("SystemInfo{");
        sb.append("os=").append(mOs).append(",");
        sb.append("name=").append(mName).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 操作系统版本信息
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getOs() {
        return mOs;
    }

    /**
     * 操作系统版本信息
     *
     * @param os value type: java.lang.String
     */
    public SystemInfo setOs(java.lang.String os) {
        // Returns this so a SystemInfo can be built in one chained expression for
        // openAccountLoginUrl.
        this.mOs = os;
        return this;
    }

    /**
     * 设备名称
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getName() {
        return mName;
    }

    /**
     * 设备名称
     *
     * @param name value type: java.lang.String
     */
    public SystemInfo setName(java.lang.String name) {
        this.mName = name;
        return this;
    }

}
