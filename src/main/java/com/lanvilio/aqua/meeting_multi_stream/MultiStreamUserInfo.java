/*
 * Describes one user entry for MeetingMultiStream.updateMultiStreamUsers: its index, user id, name
 * and MediaConfig, with setters that return this for chaining.
 */
package com.lanvilio.aqua.meeting_multi_stream;

import com.lanvilio.aqua.meeting_common.MediaConfig;

public final class MultiStreamUserInfo {
    private int mIndex;
    private String mUserId;
    private String mName;
    /**
     * The config object is held by reference, so changing it after setMediaConfig or the
     * constructor also changes this entry.
     */
    private MediaConfig mMediaConfig;

    /**
     * Unlike the string fields, the default builds a fresh MediaConfig, so getMediaConfig on a new
     * instance is non-null.
     */
    public MultiStreamUserInfo() {
        mIndex = 0;
        mUserId = "";
        mName = "";
        mMediaConfig = new MediaConfig();
    }

    public MultiStreamUserInfo(int index, String userId, String name, MediaConfig mediaConfig) {
        mIndex = index;
        mUserId = userId;
        mName = name;
        mMediaConfig = mediaConfig;
    }

    /**
     * Relies on MediaConfig's own toString for the nested config.
     */
    public String toString() {
        return "MultiStreamUserInfo{index=" + mIndex + ",userId=" + mUserId + ",name=" + mName + ",mediaConfig=" + mMediaConfig + ",}";
    }

    public int getIndex() {
        return mIndex;
    }

    public MultiStreamUserInfo setIndex(int data) {
        mIndex = data;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    public MultiStreamUserInfo setUserId(String data) {
        mUserId = data;
        return this;
    }

    public String getName() {
        return mName;
    }

    public MultiStreamUserInfo setName(String data) {
        mName = data;
        return this;
    }

    public MediaConfig getMediaConfig() {
        return mMediaConfig;
    }

    public MultiStreamUserInfo setMediaConfig(MediaConfig data) {
        mMediaConfig = data;
        return this;
    }

};
