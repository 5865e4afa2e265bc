/*
 * Links an int video id to a list of SwitchSubInfo entries, each giving a size and frame rate,
 * with setters that return this for chaining.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class SwitchSubscribeItem {
    private int mVideoId;
    private ArrayList<SwitchSubInfo> mSubInfos;

    /**
     * Starts with video 0 and an empty list, so getSubInfos does not return null by default.
     */
    public SwitchSubscribeItem() {
        mVideoId = 0;
        mSubInfos = new ArrayList<>();
    }

    public SwitchSubscribeItem(int videoId,
                        ArrayList<SwitchSubInfo> subInfos) {
        mVideoId = videoId;
        mSubInfos = subInfos;
    }

    public String toString() {
        return "SwitchSubscribeItem{" +
               "videoId=" + mVideoId + ',' +
               "subInfos=" + mSubInfos + ',' +
               '}';
    }

    public int getVideoId() {
        return mVideoId;
    }

    public SwitchSubscribeItem setVideoId(int videoId) {
        mVideoId = videoId;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this item.
     */
    public ArrayList<SwitchSubInfo> getSubInfos() {
        return mSubInfos;
    }

    public SwitchSubscribeItem setSubInfos(ArrayList<SwitchSubInfo> subInfos) {
        mSubInfos = subInfos;
        return this;
    }
}
