/*
 * Mutable record of one user's avatar: identifiers for the user and the avatar, a local avatar id,
 * and URL and path strings. Setters return this so they can be chained, and ContactNodeInfo embeds
 * one instance per node.
 */
package com.lanvilio.aqua.contact;

public final class AvatarInfo {
    private String mUserId;
    private String mAvatarId;
    private String mLocalAvatarId;
    private String mAvatarUrl;
    private String mAvatarPath;
    private String mOriginalUrl;

    /**
     * Every field starts empty rather than null, so toString and string comparisons on a fresh
     * instance never meet a null.
     */
    public AvatarInfo() {
        mUserId = "";
        mAvatarId = "";
        mLocalAvatarId = "";
        mAvatarUrl = "";
        mAvatarPath = "";
        mOriginalUrl = "";
    }

    /**
     * Arguments are stored as given in the order user, avatar id, local avatar id, URL, path,
     * original URL; since all six are strings, passing them out of order still compiles.
     */
    public AvatarInfo(
            String user_id,
            String avatar_id,
            String local_avatar_id,
            String avatar_url,
            String avatar_path,
            String original_url
    ) {
        mUserId = user_id;
        mAvatarId = avatar_id;
        mLocalAvatarId = local_avatar_id;
        mAvatarUrl = avatar_url;
        mAvatarPath = avatar_path;
        mOriginalUrl = original_url;
    }

    @Override
    public String toString() {
        // Every field, the last included, is followed by a comma, so the text ends in ",}".
        return "AvatarInfo{" +
                "userId=" + mUserId + ',' +
                "avatarId=" + mAvatarId + ',' +
                "localAvatarId=" + mLocalAvatarId + ',' +
                "avatarUrl=" + mAvatarUrl + ',' +
                "avatarPath=" + mAvatarPath + ',' +
                "originalUrl=" + mOriginalUrl + ',' +
                "}";
    }

    public String getUserId() {
        return mUserId;
    }

    public AvatarInfo setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public AvatarInfo setAvatarId(String avatarId) {
        this.mAvatarId = avatarId;
        return this;
    }

    public String getLocalAvatarId() {
        return mLocalAvatarId;
    }

    public AvatarInfo setLocalAvatarId(String localAvatarId) {
        this.mLocalAvatarId = localAvatarId;
        return this;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public AvatarInfo setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public AvatarInfo setAvatarPath(String avatarPath) {
        this.mAvatarPath = avatarPath;
        return this;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public AvatarInfo setOriginalUrl(String originalUrl) {
        this.mOriginalUrl = originalUrl;
        return this;
    }
}
