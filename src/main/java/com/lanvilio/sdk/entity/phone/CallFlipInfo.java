/*
 * A plain mutable holder for the data of one call, with getters and setters for its index, time,
 * state, platform, names, instance id, number, video flag and an optional CallFlipInfoParam.
 * Nothing is checked or converted on the way in. getNumber is the only getter that replaces null:
 * it returns an empty string.
 */
package com.lanvilio.sdk.entity.phone;

public class CallFlipInfo {
    private int mIndex;
    private long mTime;
    private int mState;
    private int mPlatform;
    private String mDisplayName;
    private String mDeviceName;
    private String mInstanceId;
    private String mNumber;
    private boolean mEnableVideo;
     /*
    流转端可选字段
     */
    private CallFlipInfoParam mParams;

    /**
     * Returns null until setParams has been called, because the optional fields are kept in a
     * separate object that callers must check for null.
     */
    public CallFlipInfoParam getParams() {
        return mParams;
    }

    public void setParams(CallFlipInfoParam params) {
        this.mParams = params;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public void setPlatform(int platform) {
        this.mPlatform = platform;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void setInstanceId(String instanceId) {
        this.mInstanceId = instanceId;
    }

    /**
     * A null number is stored as given by setNumber but read back as "", so callers can compare or
     * concatenate it without a null check.
     */
    public String getNumber() {
        return mNumber == null ? "" : mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    /**
     * False by default, so a newly built instance describes a call without video until
     * setEnableVideo(true) is called.
     */
    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.mEnableVideo = enableVideo;
    }
}
