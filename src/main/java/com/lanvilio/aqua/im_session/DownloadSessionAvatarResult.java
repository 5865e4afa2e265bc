/*
 * Reports a downloaded session avatar: the avatar id, the absolute local path of its file and its
 * size spec. Defaults are empty strings and spec 0. The full constructor stores values unchanged,
 * and each setter returns this for chaining.
 */
package com.lanvilio.aqua.im_session;

public final class DownloadSessionAvatarResult {
    /**
     * 头像ID
     */
    private String mAvatarId;
    /**
     * 头像绝对路径
     */
    private String mAbsoluteLocalPath;
    /**
     * 尺寸
     */
    private int mSpec;

    public DownloadSessionAvatarResult() {
        mAvatarId = "";
        mAbsoluteLocalPath = "";
        // Spec 0 is the default, so a result whose spec reads 0 may never have been filled in.
        mSpec = 0;
    }

    public DownloadSessionAvatarResult(String avatarId,
                                       String absoluteLocalPath,
                                       int spec) {
        mAvatarId = avatarId;
        mAbsoluteLocalPath = absoluteLocalPath;
        mSpec = spec;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DownloadSessionAvatarResult{");
        builder.append("avatarId=").append(mAvatarId).append(",");
        builder.append("absoluteLocalPath=").append(mAbsoluteLocalPath).append(",");
        // A default result prints as
        // DownloadSessionAvatarResult{avatarId=,absoluteLocalPath=,spec=0,}.
        builder.append("spec=").append(mSpec).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public DownloadSessionAvatarResult setAvatarId(String value) {
        mAvatarId = value;
        return this;
    }

    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    public DownloadSessionAvatarResult setAbsoluteLocalPath(String value) {
        mAbsoluteLocalPath = value;
        return this;
    }

    public int getSpec() {
        return mSpec;
    }

    public DownloadSessionAvatarResult setSpec(int value) {
        mSpec = value;
        return this;
    }
}
