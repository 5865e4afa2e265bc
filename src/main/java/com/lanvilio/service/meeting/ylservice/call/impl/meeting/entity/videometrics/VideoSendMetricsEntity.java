/*
 * Pairs a send-side network statistics object with a send-side stream statistics object. The
 * no-argument constructor creates both, while the other constructor and the setters store the
 * given references unchanged, null included. equals, hashCode and toString work through the nested
 * objects' own methods, and null slots are handled in each.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.Objects;

/**
 * @description 视频发送集合
 */
public class VideoSendMetricsEntity {

    /**
     * 发送网络数据
     */
    private VideoSendNetMetricsEntity mSendNetInfo;

    /**
     * 发送流相关参数
     */
    private VideoSendStreamMetricsEntity mSendStreamInfo;

    /**
     * Creating both nested objects up front lets a caller fill a default instance through the
     * getters without null checks.
     */
    public VideoSendMetricsEntity() {
        mSendNetInfo = new VideoSendNetMetricsEntity();
        mSendStreamInfo = new VideoSendStreamMetricsEntity();
    }

    /**
     * No copies are made, so the nested instances are shared with the caller.
     */
    public VideoSendMetricsEntity(VideoSendNetMetricsEntity mSendNetInfo, VideoSendStreamMetricsEntity mSendStreamInfo) {
        this.mSendNetInfo = mSendNetInfo;
        this.mSendStreamInfo = mSendStreamInfo;
    }

    public VideoSendNetMetricsEntity getSendNetInfo() {
        return mSendNetInfo;
    }

    public void setSendNetInfo(VideoSendNetMetricsEntity mSendNetInfo) {
        this.mSendNetInfo = mSendNetInfo;
    }

    public VideoSendStreamMetricsEntity getSendStreamInfo() {
        return mSendStreamInfo;
    }

    public void setSendStreamInfo(VideoSendStreamMetricsEntity mSendStreamInfo) {
        this.mSendStreamInfo = mSendStreamInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoSendMetricsEntity that = (VideoSendMetricsEntity) o;
        // Objects.equals treats two null slots as equal, and otherwise calls the nested objects'
        // own equals.
        return Objects.equals(mSendNetInfo, that.mSendNetInfo) &&
                Objects.equals(mSendStreamInfo, that.mSendStreamInfo);
    }

    @Override
    public int hashCode() {
        // Null slots contribute 0. Because the first value is multiplied by 31 before the second
        // is added, swapping the two nested objects changes the hash.
        int result = mSendNetInfo != null ? mSendNetInfo.hashCode() : 0;
        result = 31 * result + (mSendStreamInfo != null ? mSendStreamInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoSendMetricsEntity{" +
                "mSendNetInfo=" + mSendNetInfo +
                ", mSendStreamInfo=" + mSendStreamInfo +
                '}';
    }
}
