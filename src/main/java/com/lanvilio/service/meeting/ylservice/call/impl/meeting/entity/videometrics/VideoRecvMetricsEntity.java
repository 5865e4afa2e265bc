/*
 * Groups receive-side video statistics: an int frozen rate, a float grade, one nested object of
 * network figures and one of stream figures. The no-argument constructor creates both nested
 * objects, so a fresh instance can be filled in place through getRecvNetInfo() and
 * getRecvStreamInfo(). The other constructor and the setters store whatever references they are
 * given, null included. equals, hashCode and toString reach into the nested objects through those
 * objects' own methods.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.Objects;

/**
 * @description 视频接收音视频监控数据
 */
public class VideoRecvMetricsEntity {
    /**
     * 平均冻结率
     */
    private int mAvgFrozenRate = 0;

    /**
     * 平均评分
     */
    private float mAvgEvaGrade = 0;

    /**
     * 接收网络数据
     */
    private VideoRecvNetMetricsEntity mRecvNetInfo;

    /**
     * 接收流相关参数（包含解码数据集合）
     */
    private VideoRecvStreamMetricsEntity mRecvStreamInfo;

    /**
     * Creating empty nested objects here means the two object getters on a default instance return
     * usable objects, not null.
     */
    public VideoRecvMetricsEntity() {
        mRecvNetInfo = new VideoRecvNetMetricsEntity();
        mRecvStreamInfo = new VideoRecvStreamMetricsEntity();
    }

    /**
     * References are kept as given, so the caller and this object share the same nested instances
     * and see each other's changes.
     */
    public VideoRecvMetricsEntity(int mAvgFrozenRate, float mAvgEvaGrade, VideoRecvNetMetricsEntity mRecvNetInfo, VideoRecvStreamMetricsEntity mRecvStreamInfo) {
        this.mAvgFrozenRate = mAvgFrozenRate;
        this.mAvgEvaGrade = mAvgEvaGrade;
        this.mRecvNetInfo = mRecvNetInfo;
        this.mRecvStreamInfo = mRecvStreamInfo;
    }

    public int getAvgFrozenRate() {
        return mAvgFrozenRate;
    }

    public void setAvgFrozenRate(int mAvgFrozenRate) {
        this.mAvgFrozenRate = mAvgFrozenRate;
    }

    public float getAvgEvaGrade() {
        return mAvgEvaGrade;
    }

    public void setAvgEvaGrade(float mAvgEvaGrade) {
        this.mAvgEvaGrade = mAvgEvaGrade;
    }

    public VideoRecvNetMetricsEntity getRecvNetInfo() {
        return mRecvNetInfo;
    }

    public void setRecvNetInfo(VideoRecvNetMetricsEntity mRecvNetInfo) {
        this.mRecvNetInfo = mRecvNetInfo;
    }

    public VideoRecvStreamMetricsEntity getRecvStreamInfo() {
        return mRecvStreamInfo;
    }

    public void setRecvStreamInfo(VideoRecvStreamMetricsEntity mRecvStreamInfo) {
        this.mRecvStreamInfo = mRecvStreamInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoRecvMetricsEntity that = (VideoRecvMetricsEntity) o;
        // Float.compare is used rather than ==, so NaN equals NaN while 0.0f and -0.0f count as
        // different.
        return mAvgFrozenRate == that.mAvgFrozenRate &&
                Float.compare(that.mAvgEvaGrade, mAvgEvaGrade) == 0 &&
                Objects.equals(mRecvNetInfo, that.mRecvNetInfo) &&
                Objects.equals(mRecvStreamInfo, that.mRecvStreamInfo);
    }

    @Override
    public int hashCode() {
        int result = mAvgFrozenRate;
        // The test -0.0f != +0.0f is false, so both zeros hash to 0 even though equals keeps them
        // apart. That is allowed, because unequal objects may share a hash. Float.floatToIntBits
        // maps every NaN to one bit pattern, which matches Float.compare treating NaNs as equal.
        result = 31 * result + (mAvgEvaGrade != +0.0f ? Float.floatToIntBits(mAvgEvaGrade) : 0);
        result = 31 * result + (mRecvNetInfo != null ? mRecvNetInfo.hashCode() : 0);
        result = 31 * result + (mRecvStreamInfo != null ? mRecvStreamInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoRecvMetricsEntity{" +
                "mAvgFrozenRate=" + mAvgFrozenRate +
                ", mAvgEvaGrade=" + mAvgEvaGrade +
                ", mRecvNetInfo=" + mRecvNetInfo +
                ", mRecvStreamInfo=" + mRecvStreamInfo +
                '}';
    }
}
