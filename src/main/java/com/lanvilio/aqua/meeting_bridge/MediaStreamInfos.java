/*
 * Wraps a list of MediaStreamInfo so that onMediaStreamInfoUpdate can deliver many streams as one
 * object.
 */
package com.lanvilio.aqua.meeting_bridge;

import java.util.ArrayList;

public final class MediaStreamInfos {
    /**
     * Starts empty. The constructor and setter store the caller's list itself, and
     * getMediaStreamInfos returns that same list, so edits made through either side are shared.
     */
    private ArrayList<MediaStreamInfo> mMediaStreamInfos = new ArrayList<MediaStreamInfo>();

    public MediaStreamInfos() { }

    public MediaStreamInfos(
        ArrayList<MediaStreamInfo> mediaStreamInfos
    ) {
        mMediaStreamInfos = mediaStreamInfos;
    }

    @Override
    public String toString() {
        return "MediaStreamInfos{" + "mediaStreamInfos=" + mMediaStreamInfos + "," + "}";
    }

    public ArrayList<MediaStreamInfo> getMediaStreamInfos() {
        return this.mMediaStreamInfos;
    }

    public MediaStreamInfos setMediaStreamInfos(ArrayList<MediaStreamInfo> mediaStreamInfos) {
        this.mMediaStreamInfos = mediaStreamInfos;

        return this;
    }

};
