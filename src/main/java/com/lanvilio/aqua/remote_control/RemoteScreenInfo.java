/*
 * Describes a shared desktop's screen state: which screen is shown out of how many, the share mode
 * and whether audio is shared. RemoteControl.getTargetScreenInfo returns it, updateScreenInfo
 * takes it, and RemoteControlObserver.onScreenInfoChanged delivers it; here it is a mutable holder
 * with chaining setters.
 */
package com.lanvilio.aqua.remote_control;

/**
 * @class RemoteScreenInfo
 * @brief 屏幕信息
 */
public final class RemoteScreenInfo {

    /**
     * @brief 当前屏幕索引，从0开始
     */
    private int mCurrentScreenIndex;
    /**
     * @brief 屏幕总数
     */
    private int mScreenCount;
    /**
     * @brief 共享模式
     * @seeAlso MeetingShareMode
     */
    private int mShareMode;
    /**
     * @brief 是否正在音频共享
     */
    private boolean mIsAudioSharing;

    /**
     * A default describes a single screen (count 1) showing index 0, share mode 1, which is
     * MeetingShareMode.HighDefinition, and no audio sharing.
     */
    public RemoteScreenInfo() {
        this.mCurrentScreenIndex = 0;
        this.mScreenCount = 1;
        this.mShareMode = 1;
        this.mIsAudioSharing = false;
    }

    /**
     * Nothing checks that currentScreenIndex stays below screenCount; since the index starts at 0,
     * two screens take index 0 or 1.
     */
    public RemoteScreenInfo(int currentScreenIndex, int screenCount, int shareMode, boolean isAudioSharing) {
        this.mCurrentScreenIndex = currentScreenIndex;
        this.mScreenCount = screenCount;
        this.mShareMode = shareMode;
        this.mIsAudioSharing = isAudioSharing;
    }

    @Override
    public String toString() {
        return "RemoteScreenInfo{" +
                "currentScreenIndex=" + mCurrentScreenIndex +"," +
                "screenCount=" + mScreenCount +"," +
                "shareMode=" + mShareMode +"," +
                "isAudioSharing=" + mIsAudioSharing +"," +
                "}";
    }

    public int getCurrentScreenIndex() {
        return mCurrentScreenIndex;
    }

    /**
     * The index is zero-based, so the third screen is 2.
     */
    public RemoteScreenInfo setCurrentScreenIndex(int currentScreenIndex) {
        this.mCurrentScreenIndex = currentScreenIndex;
        return this;
    }

    public int getScreenCount() {
        return mScreenCount;
    }

    public RemoteScreenInfo setScreenCount(int screenCount) {
        this.mScreenCount = screenCount;
        return this;
    }

    public int getShareMode() {
        return mShareMode;
    }

    public RemoteScreenInfo setShareMode(int shareMode) {
        this.mShareMode = shareMode;
        return this;
    }

    public boolean getIsAudioSharing() {
        return mIsAudioSharing;
    }

    public RemoteScreenInfo setIsAudioSharing(boolean isAudioSharing) {
        this.mIsAudioSharing = isAudioSharing;
        return this;
    }
}
