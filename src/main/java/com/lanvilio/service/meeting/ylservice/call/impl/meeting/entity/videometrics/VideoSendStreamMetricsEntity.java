/*
 * Groups a list of per-encoder video metrics with two int capture figures behind getters and
 * setters, plus value-based equals, hashCode and toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.ArrayList;
import java.util.Objects;

public class VideoSendStreamMetricsEntity {
    /**
     * The constructor, setter and getter all store or return the same list reference. A caller's
     * changes through it therefore show up here, including in equals and hashCode.
     */
    private ArrayList<VideoEncodeMetricsEntity> mVideoEncodeInfos;
    /**< Camera capture FPS. */
    private int mCaptureFps;

    /**< Cap data average time. */
    private int mDataCapAvgTime;

    public VideoSendStreamMetricsEntity() {
        // A default instance starts with an empty list rather than null.
        mVideoEncodeInfos = new ArrayList<>();
        mCaptureFps = 0;
        mDataCapAvgTime = 0;
    }

    public VideoSendStreamMetricsEntity(ArrayList<VideoEncodeMetricsEntity> videoEncodeInfos, int captureFps, int dataCapAvgTime) {
        // The argument is stored as given and may be null; equals, hashCode and toString all
        // accept a null list.
        mVideoEncodeInfos = videoEncodeInfos;
        mCaptureFps = captureFps;
        mDataCapAvgTime = dataCapAvgTime;
    }

    public ArrayList<VideoEncodeMetricsEntity> getVideoEncodeInfos() {
        return mVideoEncodeInfos;
    }

    public void setVideoEncodeInfos(ArrayList<VideoEncodeMetricsEntity> videoEncodeInfos) {
        mVideoEncodeInfos = videoEncodeInfos;
    }

    public int getCaptureFps() {
        return mCaptureFps;
    }

    public void setCaptureFps(int captureFps) {
        mCaptureFps = captureFps;
    }

    public int getDataCapAvgTime() {
        return mDataCapAvgTime;
    }

    public void setDataCapAvgTime(int dataCapAvgTime) {
        mDataCapAvgTime = dataCapAvgTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoSendStreamMetricsEntity that = (VideoSendStreamMetricsEntity) o;

        if (mCaptureFps != that.mCaptureFps) return false;
        if (mDataCapAvgTime != that.mDataCapAvgTime) return false;
        // List equality compares the elements in order, using each element's own equals.
        return Objects.equals(mVideoEncodeInfos, that.mVideoEncodeInfos);
    }

    @Override
    public int hashCode() {
        // A null list hashes as 0. For example, a null list with capture FPS 30 and average time 0
        // gives (31 * 0 + 30) * 31 + 0 = 930.
        int result = (mVideoEncodeInfos != null ? mVideoEncodeInfos.hashCode() : 0);
        result = 31 * result + mCaptureFps;
        result = 31 * result + mDataCapAvgTime;
        return result;
    }

    @Override
    public String toString() {
        return "VideoSendStreamMetricsEntity{" +
                "mVideoEncodeInfos=" + mVideoEncodeInfos +
                ", mCaptureFps=" + mCaptureFps +
                ", mDataCapAvgTime=" + mDataCapAvgTime +
                '}';
    }
}
