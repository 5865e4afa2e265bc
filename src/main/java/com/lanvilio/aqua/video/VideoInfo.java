/*
 * Groups five values: a send switch, a source id, a list of ResolutionLevel.Data entries, a
 * 1080p60 enable flag and a frame rate. They are stored through the five-argument constructor or
 * the chained setters without validation. The resolution list is kept by reference, so callers
 * share it with this object. toString prints each field followed by a comma.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

/**
 * 视频信息
 */
public final class VideoInfo {
    private boolean mSendOn = false;
    private int mSourceId = 0;
    /**
     * Starts as an empty list. Passing null through the constructor or setter replaces it with
     * null, which getSourceResolution then returns.
     */
    private ArrayList<ResolutionLevel.Data> mSourceResolution = new ArrayList<ResolutionLevel.Data>();
    private boolean mVideo1080p60fpsEnable = false;
    private int mFps = 0;
    // the constructor with full parameters
    public VideoInfo(boolean sendOn, int sourceId, ArrayList<ResolutionLevel.Data> sourceResolution, boolean video1080p60fpsEnable, int fps) {
        this.mSendOn = sendOn;
        this.mSourceId = sourceId;
        this.mSourceResolution = sourceResolution;
        this.mVideo1080p60fpsEnable = video1080p60fpsEnable;
        this.mFps = fps;
    }

    // the constructor with default parameters
    public VideoInfo() {
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();

        builder.append("VideoInfo{");

        builder.append("sendOn=");
        builder.append(mSendOn);
        builder.append(',');

        builder.append("sourceId=");
        builder.append(mSourceId);
        builder.append(',');

        builder.append("sourceResolution=");
        builder.append(mSourceResolution);
        builder.append(',');

        // The label is spelled video1080P60FpsEnable, with capitals that differ from the field and
        // accessor names, so searches through printed output must use this spelling.
        builder.append("video1080P60FpsEnable=");
        builder.append(mVideo1080p60fpsEnable);
        builder.append(',');

        builder.append("fps=");
        builder.append(mFps);
        builder.append(',');

        builder.append('}');

        return builder.toString();
    }

    public boolean getSendOn() {
        return mSendOn;
    }

    public VideoInfo setSendOn(boolean sendOn) {
        this.mSendOn = sendOn;

        return this;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public VideoInfo setSourceId(int sourceId) {
        this.mSourceId = sourceId;

        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<ResolutionLevel.Data> getSourceResolution() {
        return mSourceResolution;
    }

    public VideoInfo setSourceResolution(ArrayList<ResolutionLevel.Data> sourceResolution) {
        this.mSourceResolution = sourceResolution;

        return this;
    }

    public boolean getVideo1080p60fpsEnable() {
        return mVideo1080p60fpsEnable;
    }

    public VideoInfo setVideo1080p60fpsEnable(boolean video1080p60fpsEnable) {
        this.mVideo1080p60fpsEnable = video1080p60fpsEnable;

        return this;
    }

    public int getFps() {
        return mFps;
    }

    public VideoInfo setFps(int fps) {
        this.mFps = fps;

        return this;
    }

}
