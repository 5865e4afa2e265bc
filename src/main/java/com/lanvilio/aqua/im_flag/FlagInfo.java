/*
 * Holds one flag record (flag id, type, creation time, session id and message id) as a mutable
 * value object with chainable setters. The no-argument constructor fills every field with a marker
 * value: an empty id and -1 for each number. The full constructor stores its arguments as given.
 * Each setter returns this, so a record can be built as new FlagInfo().setType(1).setSessionId(5).
 */
package com.lanvilio.aqua.im_flag;

public final class FlagInfo {
    private String mFlagId;
    private int mType;
    private long mCreateTime;
    private long mSessionId;
    private long mMessageId;

    /**
     * The default type of -1 equals FlagType.None, so an unfilled record reads as having no type.
     */
    public FlagInfo() {
        mFlagId = "";
        mType = -1;
        mCreateTime = -1;
        mSessionId = -1;
        mMessageId = -1;
    }

    public FlagInfo(String flagId,
                    int type,
                    long createTime,
                    long sessionId,
                    long messageId) {
        mFlagId = flagId;
        mType = type;
        mCreateTime = createTime;
        mSessionId = sessionId;
        mMessageId = messageId;
    }

    @Override
    public String toString() {
        // Every field is followed by a comma, including the last, so a default record prints as
        // FlagInfo{flagId=,type=-1,createTime=-1,sessionId=-1,messageId=-1,}.
        StringBuilder builder = new StringBuilder();
        builder.append("FlagInfo{");
        builder.append("flagId=").append(mFlagId).append(",");
        builder.append("type=").append(mType).append(",");
        builder.append("createTime=").append(mCreateTime).append(",");
        builder.append("sessionId=").append(mSessionId).append(",");
        builder.append("messageId=").append(mMessageId).append(",");
        builder.append("}");
        return builder.toString();
    }

    public String getFlagId() {
        return mFlagId;
    }

    public FlagInfo setFlagId(String value) {
        mFlagId = value;
        return this;
    }

    public int getType() {
        return mType;
    }

    public FlagInfo setType(int value) {
        mType = value;
        return this;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public FlagInfo setCreateTime(long value) {
        mCreateTime = value;
        return this;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public FlagInfo setSessionId(long value) {
        mSessionId = value;
        return this;
    }

    public long getMessageId() {
        return mMessageId;
    }

    public FlagInfo setMessageId(long value) {
        mMessageId = value;
        return this;
    }
}
