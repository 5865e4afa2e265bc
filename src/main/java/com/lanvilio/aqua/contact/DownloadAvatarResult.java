/*
 * Pairs a user id with an avatar path, both strings that start empty. Setters return this for
 * chaining, and the two-argument constructor stores its arguments as given.
 */
package com.lanvilio.aqua.contact;

public final class DownloadAvatarResult {

    private String      mUserId = "";
    private String      mAvatarPath = "";

    public DownloadAvatarResult() {

    }

    /**
     * A null argument replaces the empty default and prints as null in toString.
     */
    public DownloadAvatarResult(String userId, String avatarPath) {
        this.mUserId = userId;
        this.mAvatarPath = avatarPath;
    }

    @Override
    public String toString(){
        // For user u1 and path p the output is "DownloadAvatarResult{userId=u1,avatarPath=p,}".
        return "DownloadAvatarResult{"
                + "userId="
                + this.mUserId
                + ","
                + "avatarPath="
                + this.mAvatarPath
                + ","
                + "}";
    }

    public String getUserId() {
        return mUserId;
    }

    public DownloadAvatarResult setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public DownloadAvatarResult setAvatarPath(String avatarPath) {
        this.mAvatarPath = avatarPath;
        return this;
    }

}
