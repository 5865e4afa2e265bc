/*
 * A mutable holder for a plugin package's identifier, version, download path and install path,
 * with a toString that shows all four. ModelUtil fills it from the plugin PackageInfo.
 */
package com.lanvilio.ytms.data;

public class PackageInfoEntity {
    private String mIdentifier;
    private String mVersion;
    /**
     * ModelUtil's conversion never sets this field, so it stays null unless setDownloadPath is
     * called.
     */
    private String mDownloadPath;
    private String mInstallPath;

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.mDownloadPath = downloadPath;
    }

    public String getInstallPath() {
        return mInstallPath;
    }

    public void setInstallPath(String installPath) {
        this.mInstallPath = installPath;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null' inside them.
        return "PackageInfoEntity{" +
                "mIdentifier='" + mIdentifier + '\'' +
                ", mVersion='" + mVersion + '\'' +
                ", mDownloadPath='" + mDownloadPath + '\'' +
                ", mInstallPath='" + mInstallPath + '\'' +
                '}';
    }
}
