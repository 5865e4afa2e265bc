/*
 * Reports the result of one avatar download as a user id, a stored path and an avatar type code.
 * It is built either by the constructor or through chained setters.
 */
package com.lanvilio.aqua.contact2;

public final class DownloadAvatarResult {
    private String mUserId = "";
    private String mAvatarPath = "";
    /**
     * Defaults to 1, unlike the 0 or -1 defaults in the other classes of this package, so a result
     * whose type was never set reports type 1.
     */
    private int mAvatarType = 1;

    @Override
    public String toString() {
        // Concatenates the fields with a trailing comma before the closing brace, in the same
        // format as the other value classes here.
        return "DownloadAvatarResult{" +
                "userId=" + mUserId +
                ",avatarPath=" + mAvatarPath +
                ",avatarType=" + mAvatarType +
                ",}";
    }

    public DownloadAvatarResult() {
    }

    public DownloadAvatarResult(String userId, String avatarPath, int avatarType) {
        mUserId = userId;
        mAvatarPath = avatarPath;
        mAvatarType = avatarType;
    }

    public String getUserId() {
        return mUserId;
    }

    public DownloadAvatarResult setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public DownloadAvatarResult setAvatarPath(String avatarPath) {
        mAvatarPath = avatarPath;
        return this;
    }

    public int getAvatarType() {
        return mAvatarType;
    }

    public DownloadAvatarResult setAvatarType(int avatarType) {
        mAvatarType = avatarType;
        return this;
    }
}
