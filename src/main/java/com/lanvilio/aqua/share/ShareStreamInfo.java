/*
 * Holds a share's video stream id and the ids of its sources, as Share.getShareStreamInfo returns
 * them for a talk id. A new instance has video id 0 and an empty source list.
 */
package com.lanvilio.aqua.share;

import java.util.ArrayList;

/**
 * 分享流信息
 **/
public final class ShareStreamInfo {

    /**
     * 子流ID
     **/
    private int mVideoId = 0;

    /**
     * 源ID
     **/
    private ArrayList<Integer> mSourceIds = new ArrayList<>();

    public ShareStreamInfo() {
    }

    /**
     * Stores the given list reference, so the caller and this object share the same list
     * afterwards.
     */
    public ShareStreamInfo(int aVideoId, ArrayList<Integer> aSourceIds) {
        mVideoId = aVideoId;
        mSourceIds = aSourceIds;
    }

    @Override
    public String toString() {
        return "ShareStreamInfo{" +
            "videoId=" + mVideoId + "," +
            "sourceIds=" + mSourceIds + "," +
        "}";
    }

    public int getVideoId() {
        return mVideoId;
    }
    public ShareStreamInfo setVideoId(int aVideoId) {
        mVideoId = aVideoId;
        return this;
    }

    public ArrayList<Integer> getSourceIds() {
        return mSourceIds;
    }
    public ShareStreamInfo setSourceIds(ArrayList<Integer> aSourceIds) {
        mSourceIds = aSourceIds;
        return this;
    }
}
