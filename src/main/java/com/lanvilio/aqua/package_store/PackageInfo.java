/*
 * Bundles a package's profile with its latest release, and is the element type of the results of
 * both PackageStore listing calls.
 */
package com.lanvilio.aqua.package_store;

public final class PackageInfo {
    private PackageProfile mProfile;
    private LatestPackage mLatestPackage;

    /**
     * Creates default nested objects, so getProfile().getName() and getLatestPackage().getFile()
     * work on a new instance without null checks.
     */
    public PackageInfo() {
        this.mProfile = new PackageProfile();
        this.mLatestPackage = new LatestPackage();
    }

    public PackageInfo(PackageProfile profile, LatestPackage latestPackage) {
        this.mProfile = profile;
        this.mLatestPackage = latestPackage;
    }

    @Override
    public String toString() {
        // Prints in one line, nesting the PackageProfile and LatestPackage text and, within them,
        // FileInfo and Strategy.
        StringBuilder ret = new StringBuilder();
        ret.append("PackageInfo{");
        ret.append("profile=").append(mProfile).append(",");
        ret.append("latestPackage=").append(mLatestPackage).append(",");
        ret.append("}");
        return ret.toString();
    }

    public PackageProfile getProfile() {
        return mProfile;
    }

    public PackageInfo setProfile(PackageProfile profile) {
        this.mProfile = profile;
        return this;
    }

    public LatestPackage getLatestPackage() {
        return mLatestPackage;
    }

    public PackageInfo setLatestPackage(LatestPackage latestPackage) {
        this.mLatestPackage = latestPackage;
        return this;
    }
}
