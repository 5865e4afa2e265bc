/*
 * Identifies one user in a share by numeric id and display name; ShareInfo keeps a list of these.
 * The defaults are 0 and an empty string.
 */
package com.lanvilio.aqua.share;

public final class ShareUserInfo {

    /**
     * 用户ID
     **/
    private int mUserId = 0;

    /**
     * 显示名称
     **/
    private String mDisplayName = "";

    public ShareUserInfo() {
    }

    public ShareUserInfo(int aUserId, String aDisplayName) {
        mUserId = aUserId;
        mDisplayName = aDisplayName;
    }

    @Override
    public String toString() {
        // A user 7 named Guest prints as ShareUserInfo{userId=7,displayName=Guest,}, and
        // ShareInfo.toString embeds this text through its list.
        return "ShareUserInfo{" +
            "userId=" + mUserId + "," +
            "displayName=" + mDisplayName + "," +
        "}";
    }

    public int getUserId() {
        return mUserId;
    }
    public ShareUserInfo setUserId(int aUserId) {
        mUserId = aUserId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    public ShareUserInfo setDisplayName(String aDisplayName) {
        mDisplayName = aDisplayName;
        return this;
    }
}
