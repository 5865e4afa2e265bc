/*
 * Pairs an output screen index with a flag for whether that screen shows a thumbnail layout. Both
 * start at their zero values (screen 0, flag off), and each setter returns this so the two can be
 * set in one chain.
 */
package com.lanvilio.aqua.meeting_view;

public final class ScreenThumbnailSwitchInfo {
    private int mScreenIndex = 0;
    private boolean mThumbnailSwitch = false;

    public ScreenThumbnailSwitchInfo(){
    }
    public ScreenThumbnailSwitchInfo(
            int screenIndex,
            boolean thumbnailSwitch
    ) {
        this.mScreenIndex = screenIndex;
        this.mThumbnailSwitch = thumbnailSwitch;
    }
    /**
     * Prints the class name and both fields. For screen 1 with the flag set, the result is
     * ScreenThumbnailSwitchInfo{screenIndex=1,thumbnailSwitch=true,}.
     */
    @Override
    public String toString() {
        return "ScreenThumbnailSwitchInfo{" +
            "screenIndex=" + mScreenIndex +
            "," + "thumbnailSwitch=" + mThumbnailSwitch +
            ",}";
    }

    /**
     * 输出屏幕index,0....n
     */
    public int getScreenIndex() {
        return mScreenIndex;
    }

    /**
     * 输出屏幕index,0....n
     */
    public ScreenThumbnailSwitchInfo setScreenIndex(int value) {
        mScreenIndex = value;
        return this;
    }

    /**
     * 是否展示缩略图布局，如果有缩略图布局，会有一个默认的布局类型
     */
    public boolean getThumbnailSwitch() {
        return mThumbnailSwitch;
    }

    /**
     * 是否展示缩略图布局，如果有缩略图布局，会有一个默认的布局类型
     */
    public ScreenThumbnailSwitchInfo setThumbnailSwitch(boolean value) {
        mThumbnailSwitch = value;
        return this;
    }
}
