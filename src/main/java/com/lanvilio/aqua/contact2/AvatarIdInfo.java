/*
 * Pairs a user id with an avatar id as a mutable value object; Contact2.getUserAvatarInfo takes a
 * list of these. Both strings default to empty, setters chain, and toString prints both.
 */
package com.lanvilio.aqua.contact2;

public final class AvatarIdInfo {
    private String mUserId;
    private String mAvatarId;

    public AvatarIdInfo() {
        mUserId = "";
        mAvatarId = "";
    }

    public AvatarIdInfo(String userId, String avatarId) {
        mUserId = userId;
        mAvatarId = avatarId;
    }

    public String getUserId() {
        return mUserId;
    }

    public AvatarIdInfo setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public AvatarIdInfo setAvatarId(String avatarId) {
        mAvatarId = avatarId;
        return this;
    }

    @Override
    public String toString() {
        return  "AvatarIdInfo{" + "userId=" + mUserId + ",avatarId=" + mAvatarId + ",}";
    }
}
