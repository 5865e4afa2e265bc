/*
 * Identity of a package: an identifier string, a display name and a FileInfo for the logo, each
 * mutable through chained setters.
 */
package com.lanvilio.aqua.package_store;

public final class PackageProfile {
    private String mIdentifier;
    private String mName;
    /**
     * Uses the FileInfo type, so the logo carries the same url, size and md5 fields as a package
     * file and fits PackageStore.downloadFile's parameter type.
     */
    private FileInfo mLogo;

    /**
     * Gives an empty identifier, an empty name and an empty FileInfo logo rather than nulls.
     */
    public PackageProfile() {
        this.mIdentifier = "";
        this.mName = "";
        this.mLogo = new FileInfo();
    }

    public PackageProfile(String identifier, String name, FileInfo logo) {
        this.mIdentifier = identifier;
        this.mName = name;
        this.mLogo = logo;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("PackageProfile{");
        ret.append("identifier=").append(mIdentifier).append(",");
        ret.append("name=").append(mName).append(",");
        ret.append("logo=").append(mLogo).append(",");
        ret.append("}");
        return ret.toString();
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public PackageProfile setIdentifier(String identifier) {
        this.mIdentifier = identifier;
        return this;
    }

    public String getName() {
        return mName;
    }

    public PackageProfile setName(String name) {
        this.mName = name;
        return this;
    }

    public FileInfo getLogo() {
        return mLogo;
    }

    public PackageProfile setLogo(FileInfo logo) {
        this.mLogo = logo;
        return this;
    }
}
