/*
 * Mutable wrapper that pairs two Strings with one nested PackageInfo, built empty or in one call
 * and changed by setters that return this for chaining.
 */
package com.lanvilio.aqua.ytms;

public final class PushPackageInfo {

    private String mSessionId;
    private String mVersion;
    private PackageInfo mPackageInfo;

    public PushPackageInfo() {
        super();
        mSessionId = "";
        mVersion = "";
        // A fresh empty PackageInfo is made so getPackageInfo returns non-null by default.
        mPackageInfo = new PackageInfo();
    }

    public PushPackageInfo(String sessionId, String version, PackageInfo packageInfo) {
        super();
        this.mSessionId = sessionId;
        this.mVersion = version;
        // The PackageInfo reference is stored, not copied, so edits made through the caller's
        // reference show up here too.
        this.mPackageInfo = packageInfo;
    }

    @Override
    public String toString() {
        // Nests the PackageInfo's own toString output, or null.
        return "PushPackageInfo{" +
        "sessionId=" + mSessionId + "," +
        "version=" + mVersion + "," +
        "packageInfo=" + mPackageInfo + "," +
        "}";
    }

    public String getSessionId() {
        return mSessionId;
    }
    public PushPackageInfo setSessionId(String sessionId) {
        this.mSessionId = sessionId;
        return this;
    }

    public String getVersion() {
        return mVersion;
    }
    public PushPackageInfo setVersion(String version) {
        this.mVersion = version;
        return this;
    }

    public PackageInfo getPackageInfo() {
        return mPackageInfo;
    }
    public PushPackageInfo setPackageInfo(PackageInfo packageInfo) {
        this.mPackageInfo = packageInfo;
        return this;
    }
}
