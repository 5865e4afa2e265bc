/*
 * Carries per-frame attributes alongside the data: an encoding priority, a timestamp used when
 * sending, and two int flags for key frames and cursor images. The flags are ints meant to hold 1
 * or 0 per the field comments, and the setters accept any other value unchanged.
 */
package com.lanvilio.aqua.video;

public final class MediaFrameAttr {
    // 当前帧编码优先级
    private int mPriority = 0;
    // 当前帧时间戳（黑河接口中的NtpTimestamp，发送时使用）
    private long mTimestamp = 0;
    // 关键帧标志位，如果是关键帧，则该值为1，否则为0
    private int mKeyFlag = 0;
    // 光标图像标志位，如果是光标图像，该值为1，否则为0
    private int mCursorImageFlag = 0;

    public MediaFrameAttr() {}

    /**
     * Arguments come in the order priority, timestamp, keyFlag, cursorImageFlag. All default to 0,
     * which means a non-key, non-cursor frame with timestamp 0.
     */
    public MediaFrameAttr(int priority, long timestamp, int keyFlag, int cursorImageFlag) {
        mPriority = priority;
        mTimestamp = timestamp;
        mKeyFlag = keyFlag;
        mCursorImageFlag = cursorImageFlag;
    }

    @Override
    public String toString() {
        return "MediaFrameAttr{" +
        "priority=" + mPriority + "," +
        "timestamp=" + mTimestamp + "," +
        "keyFlag=" + mKeyFlag + "," +
        "cursorImageFlag=" + mCursorImageFlag + "," +
        "}";
    }

    public int getPriority() {
        return mPriority;
    }

    public MediaFrameAttr setPriority(int value) {
        mPriority = value;
        return this;
    }

    /**
     * Per the field comment this is an NTP-style timestamp kept in a 64-bit long; no conversion
     * happens here.
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    public MediaFrameAttr setTimestamp(long value) {
        mTimestamp = value;
        return this;
    }

    public int getKeyFlag() {
        return mKeyFlag;
    }

    public MediaFrameAttr setKeyFlag(int value) {
        mKeyFlag = value;
        return this;
    }

    public int getCursorImageFlag() {
        return mCursorImageFlag;
    }

    public MediaFrameAttr setCursorImageFlag(int value) {
        mCursorImageFlag = value;
        return this;
    }
}
