package com.lanvilio.ylrender.entity;

import android.text.TextUtils;

import java.util.Objects;

/**
 * A stream is identified either by streamId, or by streamType together with userId and talkId.
 */
public class StreamInfoEntity {

    /**
     * 流类型
     */
    private int streamType;
    /**
     * userId
     */
    private int userId;
    /**
     * 会话id
     */
    private int talkId;

    /**
     * 流ID
     */
    private String streamId = "";


    public StreamInfoEntity() {
        // Defaults are type -1, userId -100 and talkId 0. streamId starts as "" from its
        // initializer.
        this.streamType = RenderEnumEntity.StreamType.TYPE_INVALID;
        this.userId = RenderConstant.VIDEO_ID_INVALID;
        this.talkId = RenderConstant.TALK_ID_INVALID;
    }

    /**
     * streamId stays "", so equals always falls back to comparing userId and talkId.
     */
    public StreamInfoEntity(@RenderEnumEntity.StreamType int streamType, int userId, int talkId) {
        this.streamType = streamType;
        this.userId = userId;
        this.talkId = talkId;
    }

    /**
     * userId and talkId keep the int default 0. That makes talkId invalid, but userId equals
     * VIDEO_ID_REMOTE rather than -100.
     */
    public StreamInfoEntity(@RenderEnumEntity.StreamType int streamType, String streamId) {
        this.streamType = streamType;
        this.streamId = streamId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public String toString() {
        return "StreamInfoEntity(" +
                "streamType=" + streamType + ", userId=" + userId + ", talkId=" + talkId + ", streamId=" + streamId +
                ')';
    }

    /**
     * 如果有 streamId 对比streamId是否相同
     * 如果没有 streamId(有默认值)，对比talkId，如果 streamType， userId， talkId都相同，则认为相同
     *
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamInfoEntity that = (StreamInfoEntity) o;
        if (streamType != that.streamType) {
            return false;
        }
        // If both streamIds are non-empty, the result is decided by streamId alone, even when userId
        // or talkId differ. In every other case the result is decided by userId and talkId.
        if (!TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(that.streamId)) {
            return Objects.equals(streamId, that.streamId);
        }
        if (userId != that.userId) {
            return false;
        }
        return talkId == that.talkId;
    }

    @Override
    public int hashCode() {
        // Only streamType is shared by every pair that equals accepts.
        int result = streamType;
        return result;
    }
}
