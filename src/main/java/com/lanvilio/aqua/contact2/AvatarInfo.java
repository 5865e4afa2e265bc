/*
 * Describes one user's avatar with two avatar ids, two URLs, a file path, and a width and height.
 * Contact2.getUserAvatarInfo returns a list of these. The no-argument constructor gives empty
 * strings and a 0 by 0 size, so no getter returns null, and each setter returns the instance for
 * chaining.
 */
package com.lanvilio.aqua.contact2;

public final class AvatarInfo {
    private String mUserId;
    private String mAvatarId;
    private String mAvatarUrl;
    private String mLocalAvatarId;
    private String mAvatarPath;
    private String mOriginalUrl;
    /**
     * Width and height are plain ints with no range check. The no-argument constructor leaves both
     * at 0, so these fields alone cannot tell an unset size from a reported zero.
     */
    private int mWidth;
    private int mHeight;

    public AvatarInfo() {
        mUserId = "";
        mAvatarId = "";
        mAvatarUrl = "";
        mLocalAvatarId = "";
        mAvatarPath = "";
        mOriginalUrl = "";
        mWidth = 0;
        mHeight = 0;
    }

    /**
     * The order of the arguments matters: userId, avatarId, avatarUrl, localAvatarId, avatarPath,
     * originalUrl, then width and height. Swapping two of the six strings still compiles and
     * stores them in the wrong fields.
     */
    public AvatarInfo(String userId, String avatarId, String avatarUrl, String localAvatarId, String avatarPath, String originalUrl, int width, int height) {
        mUserId = userId;
        mAvatarId = avatarId;
        mAvatarUrl = avatarUrl;
        mLocalAvatarId = localAvatarId;
        mAvatarPath = avatarPath;
        mOriginalUrl = originalUrl;
        mWidth = width;
        mHeight = height;
    }

    public String getUserId() {
        return mUserId;
    }

    public AvatarInfo setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public AvatarInfo setAvatarId(String avatarId) {
        mAvatarId = avatarId;
        return this;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public AvatarInfo setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
        return this;
    }

    public String getLocalAvatarId() {
        return mLocalAvatarId;
    }

    public AvatarInfo setLocalAvatarId(String localAvatarId) {
        mLocalAvatarId = localAvatarId;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public AvatarInfo setAvatarPath(String avatarPath) {
        mAvatarPath = avatarPath;
        return this;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public AvatarInfo setOriginalUrl(String originalUrl) {
        mOriginalUrl = originalUrl;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public AvatarInfo setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public AvatarInfo setHeight(int height) {
        mHeight = height;
        return this;
    }

    @Override
    public String toString() {
        return  "AvatarInfo{" + "userId=" + mUserId + ",avatarId=" + mAvatarId + ",avatarUrl=" + mAvatarUrl + ",localAvatarId=" + mLocalAvatarId + ",avatarPath=" + mAvatarPath + ",originalUrl=" + mOriginalUrl + ",width=" + mWidth + ",height=" + mHeight + ",}";
    }
}
