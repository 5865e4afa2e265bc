/*
 * Holds one user's id, display name, hardware flag, endpoint type, two face flags, and nested
 * VideoInfo and UserShareInfo objects. Every setter writes one field and returns this, so updates
 * chain in a single expression. Getters hand out the nested objects themselves, not copies, so
 * changing the UserShareInfo returned by getShareInfo changes this UserInfo as well.
 */
package com.lanvilio.aqua.video;

public final class UserInfo { 
    private int mUserId;    //userId
    private String mDisplayName;
    private boolean mIsHardware;
    private VideoInfo mVideoInfo;
    private UserShareInfo mShareInfo;    //用户共享流编码信息
    private boolean mIsFaceFocus;
    private int mUserEndpointType;
    private boolean mIsFacePip;

    /**
     * The defaults give a non-null name and fresh nested objects, so getVideoInfo and getShareInfo
     * do not return null on an instance built this way; face focus starts true while both other
     * flags start false.
     */
    public UserInfo() {
        this.mUserId                                = 0;
        this.mDisplayName                           = "";
        this.mIsHardware                            = false;
        this.mVideoInfo                             = new VideoInfo();
        this.mShareInfo                             = new UserShareInfo();
        this.mIsFaceFocus                           = true;
        this.mUserEndpointType                      = 0;
        this.mIsFacePip                             = false;
    }

    /**
     * Stores each argument as passed, with no check or copy; a null name or nested object is kept,
     * and toString then prints it as null.
     */
    public UserInfo(int userId, String displayName, boolean isHardware, VideoInfo videoInfo, UserShareInfo shareInfo, boolean isFaceFocus, int userEndpointType, boolean isFacePip) {
        this.mUserId                                = userId;
        this.mDisplayName                           = displayName;
        this.mIsHardware                            = isHardware;
        this.mVideoInfo                             = videoInfo;
        this.mShareInfo                             = shareInfo;
        this.mIsFaceFocus                           = isFaceFocus;
        this.mUserEndpointType                      = userEndpointType;
        this.mIsFacePip                             = isFacePip;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, and the nested objects contribute their own toString
        // text inside this one.
        return "UserInfo{" +
            "userId=" + mUserId +
            "," + "displayName=" + mDisplayName +
            "," + "isHardware=" + mIsHardware +
            "," + "videoInfo=" + mVideoInfo +
            "," + "shareInfo=" + mShareInfo +
            "," + "isFaceFocus=" + mIsFaceFocus +
            "," + "userEndpointType=" + mUserEndpointType +
            "," + "isFacePip=" + mIsFacePip +
            "," + "}";
    }

    public int getUserId() {
        return mUserId;
    }
    
    /**
     * Returning this lets calls chain; for example, new
     * UserInfo().setUserId(7).setIsHardware(true) builds and fills one object.
     */
    public UserInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    
    public UserInfo setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public boolean getIsHardware() {
        return mIsHardware;
    }
    
    public UserInfo setIsHardware(boolean isHardware) {
        this.mIsHardware = isHardware;
        return this;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }
    
    public UserInfo setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
        return this;
    }

    public UserShareInfo getShareInfo() {
        return mShareInfo;
    }
    
    /**
     * Replaces the reference; any other holder of the previous UserShareInfo keeps it unchanged.
     */
    public UserInfo setShareInfo(UserShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
        return this;
    }

    public boolean getIsFaceFocus() {
        return mIsFaceFocus;
    }
    
    public UserInfo setIsFaceFocus(boolean isFaceFocus) {
        this.mIsFaceFocus = isFaceFocus;
        return this;
    }

    public int getUserEndpointType() {
        return mUserEndpointType;
    }
    
    public UserInfo setUserEndpointType(int userEndpointType) {
        this.mUserEndpointType = userEndpointType;
        return this;
    }

    public boolean getIsFacePip() {
        return mIsFacePip;
    }
    
    public UserInfo setIsFacePip(boolean isFacePip) {
        this.mIsFacePip = isFacePip;
        return this;
    }

}
