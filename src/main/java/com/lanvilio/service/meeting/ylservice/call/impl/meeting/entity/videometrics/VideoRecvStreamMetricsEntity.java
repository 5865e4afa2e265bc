/*
 * Wraps a single list of per-stream decode statistics. The list is exposed directly through its
 * getter and setter, and equals, hashCode and toString are handed off to ArrayList.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @description 视频接收流相关数据
 */
public class VideoRecvStreamMetricsEntity {
    /**
     * The getter returns this list itself, so adding or removing elements through it changes this
     * object's equality and hash.
     */
    private ArrayList<VideoDecodeMetricsEntity> mVideoDecodeInfos;

    /**
     * Starts with an empty list, so getVideoDecodeInfos() on a default instance returns a list
     * that can be added to.
     */
    public VideoRecvStreamMetricsEntity() {
        mVideoDecodeInfos = new ArrayList<>();
    }

    /**
     * Stores the caller's list without copying it, so later changes on either side are shared;
     * null is accepted.
     */
    public VideoRecvStreamMetricsEntity(ArrayList<VideoDecodeMetricsEntity> mVideoDecodeInfos) {
        this.mVideoDecodeInfos = mVideoDecodeInfos;
    }

    public ArrayList<VideoDecodeMetricsEntity> getVideoDecodeInfos() {
        return mVideoDecodeInfos;
    }

    public void setVideoDecodeInfos(ArrayList<VideoDecodeMetricsEntity> mVideoDecodeInfos) {
        this.mVideoDecodeInfos = mVideoDecodeInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoRecvStreamMetricsEntity that = (VideoRecvStreamMetricsEntity) o;
        // ArrayList equality compares element by element in order, so the same entries in a
        // different order are not equal.
        return Objects.equals(mVideoDecodeInfos, that.mVideoDecodeInfos);
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0 while an empty ArrayList hashes to 1, which matches equals
        // keeping null and empty apart.
        return mVideoDecodeInfos != null ? mVideoDecodeInfos.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "VideoRecvStreamMetricsEntity{" +
                "mVideoDecodeInfos=" + mVideoDecodeInfos +
                '}';
    }
}
