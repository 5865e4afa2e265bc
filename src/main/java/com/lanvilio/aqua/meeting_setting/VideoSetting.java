/*
 * Holds two video options: whether video starts muted on joining, and whether participants may
 * unmute themselves. Each setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_setting;

public final class VideoSetting{
    private boolean mMuteOnJoin;
    private boolean mAllowUnmuteSelf;

    /**
     * Unlike the other setting defaults, these are not all false. muteOnJoin starts as true and
     * allowUnmuteSelf starts as false.
     */
    public VideoSetting(){
        mMuteOnJoin = true;
        mAllowUnmuteSelf = false;
    }

    public VideoSetting(boolean muteOnJoin, boolean allowUnmuteSelf) {
        mMuteOnJoin = muteOnJoin;
        mAllowUnmuteSelf = allowUnmuteSelf;
    }

    @Override
    public String toString() {
        return "VideoSetting{" +
            "muteOnJoin=" + mMuteOnJoin + "," +
            "allowUnmuteSelf=" + mAllowUnmuteSelf + "," +
        "}";
    }

    public boolean getMuteOnJoin() {
        return mMuteOnJoin;
    }

    public VideoSetting setMuteOnJoin(boolean muteOnJoin) {
        mMuteOnJoin = muteOnJoin;
        return this;
    }

    public boolean getAllowUnmuteSelf() {
        return mAllowUnmuteSelf;
    }

    public VideoSetting setAllowUnmuteSelf(boolean allowUnmuteSelf) {
        mAllowUnmuteSelf = allowUnmuteSelf;
        return this;
    }
}
