/*
 * Holds a single avatar URL string in a mutable holder whose setter returns the same instance so
 * calls can be chained, and whose toString prints it as "AcceptInviteParam{avatarUrl=...,}".
 */
package com.lanvilio.aqua.meeting;

public final class AcceptInviteParam {
    private String mAvatarUrl;

    public AcceptInviteParam() {
        // Starts as an empty string rather than null.
        mAvatarUrl = "";
    }

    public AcceptInviteParam(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("AcceptInviteParam{");
        str.append("avatarUrl=").append(mAvatarUrl).append(",");
        str.append("}");
        return str.toString();
    }

    public String getAvatarUrl() { return mAvatarUrl; }

    public AcceptInviteParam setAvatarUrl(String avatarUrl) {
    this.mAvatarUrl = avatarUrl;
        return this;
    }
}
