package com.lanvilio.aqua.login_scan_controller;

/**
 * 用户扫码之后的信息。
 */
public final class AccountLoginScannedInfo {

    /**
     * 用户名
     */
    private java.lang.String mName = "";

    /**
     * 性别：0：保密 1：男 2：女
     */
    private int mGender = 0;

    /**
     * 头像downloadUri
     */
    private java.lang.String mAvatarDownloadUri = "";

    /**
     * 头像地址
     */
    private java.lang.String mAvatarPath = "";


    /**
     * Strings start empty and gender starts at 0, which is Gender.Secrecy.
     */
    public AccountLoginScannedInfo() {
    }

    /**
     * Gender is a plain int and is not range-checked, so values outside 0 to 2 are stored as
     * given.
     */
    public AccountLoginScannedInfo(java.lang.String name, int gender, java.lang.String avatarDownloadUri, java.lang.String avatarPath) {
        mName = name;
        mGender = gender;
        mAvatarDownloadUri = avatarDownloadUri;
        mAvatarPath = avatarPath;
    }

    @Override
    public java.lang.String toString() {
        // Example output:
        // "AccountLoginScannedInfo{name=n,gender=1,avatarDownloadUri=d,avatarPath=p,}". Gender
        // prints as its number, not a name.
        StringBuilder sb = new StringBuilder();
        sb.append("AccountLoginScannedInfo{");
        sb.append("name=").append(mName).append(",");
        sb.append("gender=").append(mGender).append(",");
        sb.append("avatarDownloadUri=").append(mAvatarDownloadUri).append(",");
        sb.append("avatarPath=").append(mAvatarPath).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 用户名
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getName() {
        return mName;
    }

    /**
     * 用户名
     *
     * @param name value type: java.lang.String
     */
    public AccountLoginScannedInfo setName(java.lang.String name) {
        this.mName = name;
        return this;
    }

    /**
     * 性别：0：保密 1：男 2：女
     *
     * @return value type: int
     */
    public int getGender() {
        // Compare with the Gender constants: 0 Secrecy, 1 Male, 2 Female.
        return mGender;
    }

    /**
     * 性别：0：保密 1：男 2：女
     *
     * @param gender value type: int
     */
    public AccountLoginScannedInfo setGender(int gender) {
        // Accepts any int, so callers should pass a Gender constant to keep the value meaningful.
        this.mGender = gender;
        return this;
    }

    /**
     * 头像downloadUri
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getAvatarDownloadUri() {
        return mAvatarDownloadUri;
    }

    /**
     * 头像downloadUri
     *
     * @param avatarDownloadUri value type: java.lang.String
     */
    public AccountLoginScannedInfo setAvatarDownloadUri(java.lang.String avatarDownloadUri) {
        // Kept separate from avatarPath. This field holds the download URI, and
        // downloadAccountLoginAvatar takes a downloadUri.
        this.mAvatarDownloadUri = avatarDownloadUri;
        return this;
    }

    /**
     * 头像地址
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getAvatarPath() {
        return mAvatarPath;
    }

    /**
     * 头像地址
     *
     * @param avatarPath value type: java.lang.String
     */
    public AccountLoginScannedInfo setAvatarPath(java.lang.String avatarPath) {
        // Stored as given. Nothing here checks that the path exists.
        this.mAvatarPath = avatarPath;
        return this;
    }

}
