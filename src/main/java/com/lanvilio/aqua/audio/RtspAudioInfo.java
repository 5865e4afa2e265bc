/*
 * Describes one block of audio for an RTSP user as a mutable holder: a long data value, its
 * length, the user id and an int stream type. Both constructors only assign, the setters return
 * this for chaining, and toString prints the long values as plain numbers.
 */
package com.lanvilio.aqua.audio;

public final class RtspAudioInfo {
    /**
     * 音频数据的内存地址
     */
    private long mData;
    /**
     * 音频数据长度
     */
    private long mDataLen;
    /**
     * RTSP 用户的 Id
     */
    private int mUserId;
    /**
     * 音频数据类型。枚举 {@link RtspStreamType}
     */
    private int mType;


    public RtspAudioInfo(){
        mData = 0L;
        mDataLen = 0L;
        mUserId = 0;
        mType = 0;
    }

    /**
     * data is a raw long, not an array, so this object holds only the number and never
     * dereferences or frees whatever it denotes.
     */
    public RtspAudioInfo(long data, long dataLen, int userId, int type) {
        mData = data;
        mDataLen = dataLen;
        mUserId = userId;
        mType = type;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RtspAudioInfo{");
        sb.append("data=").append(mData);
        sb.append(",dataLen=").append(mDataLen);
        sb.append(",userId=").append(mUserId);
        sb.append(",type=").append(mType);
        sb.append(",}");
        return sb.toString();
    }

    public long getData() {
        return mData;
    }

    public RtspAudioInfo setData(long data) {
        this.mData = data;
        return this;
    }

    public long getDataLen() {
        return mDataLen;
    }

    public RtspAudioInfo setDataLen(long dataLen) {
        this.mDataLen = dataLen;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    public RtspAudioInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public int getType() {
        return mType;
    }

    /**
     * Accepts any int, and the field carries no RtspStreamType annotation, so values outside 0 to
     * 3 are stored without a warning.
     */
    public RtspAudioInfo setType(int type) {
        this.mType = type;
        return this;
    }
}
