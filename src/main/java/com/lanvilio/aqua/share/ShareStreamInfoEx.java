/*
 * Like ShareStreamInfo, but keeps a list of SubStreamInfo entries instead of bare source ids, as
 * Share.getShareStreamInfoEx returns for a talk id. It starts with video id 0 and an empty list.
 */
package com.lanvilio.aqua.share;

import java.util.ArrayList;

/**
 * 分享流扩展信息
 **/
public final class ShareStreamInfoEx {

    /**
     * 子流ID
     **/
    private int mVideoId = 0;

    /**
     * 流信息列表
     **/
    private ArrayList<SubStreamInfo> mStreamInfos = new ArrayList<>();

    public ShareStreamInfoEx() {
    }

    public ShareStreamInfoEx(int aVideoId, ArrayList<SubStreamInfo> aStreamInfos) {
        mVideoId = aVideoId;
        mStreamInfos = aStreamInfos;
    }

    @Override
    public String toString() {
        return "ShareStreamInfoEx{" +
            "videoId=" + mVideoId + "," +
            "streamInfos=" + mStreamInfos + "," +
        "}";
    }

    public int getVideoId() {
        return mVideoId;
    }
    public ShareStreamInfoEx setVideoId(int aVideoId) {
        mVideoId = aVideoId;
        return this;
    }

    public ArrayList<SubStreamInfo> getStreamInfos() {
        return mStreamInfos;
    }
    /**
     * Replaces the list reference itself; passing null makes getStreamInfos return null and
     * toString print streamInfos=null.
     */
    public ShareStreamInfoEx setStreamInfos(ArrayList<SubStreamInfo> aStreamInfos) {
        mStreamInfos = aStreamInfos;
        return this;
    }
}
