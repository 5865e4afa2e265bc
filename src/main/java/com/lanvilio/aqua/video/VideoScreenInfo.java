/*
 * Bundles two rectangles with a change flag: the reference screen for the app, the app's position
 * and size inside that screen, and a boolean that marks when either has changed. Nothing here
 * compares the rectangles or sets the flag on its own; callers must set rectChanged to match
 * whatever they store.
 */
package com.lanvilio.aqua.video;

public final class VideoScreenInfo {
    // app参考屏幕
    private ScreenRect mAppRect;
    // app在参考屏幕内坐标及其尺寸
    private ScreenRect mAppRectInMonitor;
    // app参考屏幕发生改变或者app在参考屏幕内坐标及其尺寸发生改变
    private boolean mRectChanged;

    /**
     * Defaults to two new rectangles and rectChanged false, so a fresh object reports no change.
     */
    public VideoScreenInfo() {
        this.mAppRect = new ScreenRect();
        this.mAppRectInMonitor = new ScreenRect();
        this.mRectChanged = false;
    }

    public VideoScreenInfo(ScreenRect appRect, ScreenRect appRectInMonitor, boolean rectChanged) {
        this.mAppRect = appRect;
        this.mAppRectInMonitor = appRectInMonitor;
        this.mRectChanged = rectChanged;
    }

    public final String toString() {
        return "VideoScreenInfo{appRect=" + this.mAppRect + ",appRectInMonitor=" + this.mAppRectInMonitor + ",rectChanged=" + this.mRectChanged + ",}";
    }

    public ScreenRect getAppRect() {
        return this.mAppRect;
    }

    public VideoScreenInfo setAppRect(ScreenRect appRect) {
        this.mAppRect = appRect;
        return this;
    }

    public ScreenRect getAppRectInMonitor() {
        return this.mAppRectInMonitor;
    }

    public VideoScreenInfo setAppRectInMonitor(ScreenRect appRectInMonitor) {
        this.mAppRectInMonitor = appRectInMonitor;
        return this;
    }

    public boolean getRectChanged() {
        return this.mRectChanged;
    }

    public VideoScreenInfo setRectChanged(boolean rectChanged) {
        this.mRectChanged = rectChanged;
        return this;
    }
}
