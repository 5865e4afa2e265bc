/*
 * Describes one rollcall video with three ints: its type, the user it belongs to and the next user
 * id. All three start at 0, and each setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

public final class RollcallVideo {
    private int mType = 0;
    private int mUserId = 0;
    /**
     * Because both ids start at 0, a default-built object already has nextUserId equal to userId.
     * The getter notes treat that equal case as meaning the previous value is invalid.
     */
    private int mNextUserId = 0;

    public RollcallVideo(){
    }
    public RollcallVideo(
            int type,
            int userId,
            int nextUserId
    ) {
        this.mType = type;
        this.mUserId = userId;
        this.mNextUserId = nextUserId;
    }
    @Override
    public String toString() {
        return "RollcallVideo{" +
            "type=" + mType +
            "," + "userId=" + mUserId +
            "," + "nextUserId=" + mNextUserId +
            ",}";
    }

    /**
     * 视频类型，见RVideoType数据结构
     */
    public int getType() {
        return mType;
    }

    /**
     * 视频类型，见RVideoType数据结构
     */
    public RollcallVideo setType(int value) {
        mType = value;
        return this;
    }

    /**
     * 视频所属用户，如果值为0代表本地，当前值和nextUserId存在相等
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * 视频所属用户，如果值为0代表本地，当前值和nextUserId存在相等
     */
    public RollcallVideo setUserId(int value) {
        mUserId = value;
        return this;
    }

    /**
     * 下一用户id，前后两个值相等说明上一次的值无效
     */
    public int getNextUserId() {
        return mNextUserId;
    }

    /**
     * 下一用户id，前后两个值相等说明上一次的值无效
     */
    public RollcallVideo setNextUserId(int value) {
        mNextUserId = value;
        return this;
    }
}
