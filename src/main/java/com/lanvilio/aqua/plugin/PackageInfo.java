package com.lanvilio.aqua.plugin;

/**
 * Identifier, version and install path of a plugin package. All are empty strings by default, and
 * the setters accept null.
 */
public final class PackageInfo {
    private String identifier;
    private String version;
    private String installPath;

    /**
     * 构造函数
     */
    public PackageInfo(){
        this.identifier = "";
        this.version = "";
        this.installPath = "";
    }

    /**
     *构造函数
     *
     * @param identifier  字符串
     * @param version  字符串
     * @param installPath  字符串
     */
    public PackageInfo(String identifier, String version, String installPath){
        this.identifier = identifier;
        this.version = version;
        this.installPath = installPath;
    }


    @Override
    public String toString() {
        // Output ends with ",}", e.g. PackageInfo{identifier=x,version=1,installPath=/p,}. Null
        // fields print as "null".
        return "PackageInfo{" +
                "identifier=" + identifier +"," +
                "version=" + version +"," +
                "installPath=" + installPath +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @param identifier 字符串
    * @return PackageInfo
     */
    public PackageInfo setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getVersion() {
        // version is an opaque string here. Nothing in this class parses or compares it.
        return version;
    }

    /**
     * @param version 字符串
    * @return PackageInfo
     */
    public PackageInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getInstallPath() {
        return installPath;
    }

    /**
     * @param installPath 字符串
    * @return PackageInfo
     */
    public PackageInfo setInstallPath(String installPath) {
        this.installPath = installPath;
        return this;
    }
}
