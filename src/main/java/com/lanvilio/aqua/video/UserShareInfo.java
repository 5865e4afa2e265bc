/*
 * Describes how one user's shared stream is sent: a send flag, source id, resolution,
 * interactive-share flag and frame rate. It is a plain mutable holder whose setters return this
 * for chaining. UserInfo holds one and creates it in its no-argument constructor.
 */
package com.lanvilio.aqua.video;

public final class UserShareInfo { 
    private boolean mSendOn;
    private int mSourceId;
    private int mResolution;
    private boolean mIsInteractShare;
    private int mFps;

    /**
     * All fields start at false or zero, the same values Java would give by default.
     */
    public UserShareInfo() {
        this.mSendOn                                = false;
        this.mSourceId                              = 0;
        this.mResolution                            = 0;
        this.mIsInteractShare                       = false;
        this.mFps                                   = 0;
    }

    /**
     * Resolution and fps are stored as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    public UserShareInfo(boolean sendOn, int sourceId, int resolution, boolean isInteractShare, int fps) {
        this.mSendOn                                = sendOn;
        this.mSourceId                              = sourceId;
        this.mResolution                            = resolution;
        this.mIsInteractShare                       = isInteractShare;
        this.mFps                                   = fps;
    }

    @Override
    public String toString() {
        // Output is field=value pairs in declaration order; a default instance begins with
        // sendOn=false,sourceId=0.
        return "UserShareInfo{" +
            "sendOn=" + mSendOn +
            "," + "sourceId=" + mSourceId +
            "," + "resolution=" + mResolution +
            "," + "isInteractShare=" + mIsInteractShare +
            "," + "fps=" + mFps +
            "," + "}";
    }

    public boolean getSendOn() {
        return mSendOn;
    }
    
    public UserShareInfo setSendOn(boolean sendOn) {
        this.mSendOn = sendOn;
        return this;
    }

    public int getSourceId() {
        return mSourceId;
    }
    
    public UserShareInfo setSourceId(int sourceId) {
        this.mSourceId = sourceId;
        return this;
    }

    public int getResolution() {
        return mResolution;
    }
    
    public UserShareInfo setResolution(int resolution) {
        this.mResolution = resolution;
        return this;
    }

    public boolean getIsInteractShare() {
        return mIsInteractShare;
    }
    
    public UserShareInfo setIsInteractShare(boolean isInteractShare) {
        this.mIsInteractShare = isInteractShare;
        return this;
    }

    public int getFps() {
        return mFps;
    }
    
    /**
     * Setters return this, so new UserShareInfo().setSendOn(true).setFps(30) yields one object
     * with both changes.
     */
    public UserShareInfo setFps(int fps) {
        this.mFps = fps;
        return this;
    }

}
