/*
 * Holds two flags that turn off screen capture on mobile and on desktop respectively, as a mutable
 * bean with chained setters.
 */
package com.lanvilio.aqua.permission_security;

public final class ScreenCaptureConfig {

    /**
     * The first argument is the mobile flag and the second the desktop flag; both are boolean, so
     * a swap still compiles.
     */
    public ScreenCaptureConfig(boolean disableMobile, boolean disableDesktop) {
        mDisableMobile = disableMobile;
        mDisableDesktop = disableDesktop;
    }

    public ScreenCaptureConfig() {

    }

    @Override
    public String toString() {
        return "ScreenCaptureConfig{" + "disableMobile=" + mDisableMobile + "," + "disableDesktop=" + mDisableDesktop + "," + '}';
    }

    /**
     * 禁用移动端的截屏，true表示禁止移动端的截屏
     */
    public boolean getDisableMobile() {
        return mDisableMobile;
    }

    public ScreenCaptureConfig setDisableMobile(boolean disableMobile) {
        mDisableMobile = disableMobile;
        return this;
    }

    /**
     * 禁用桌面端的截屏，true表示禁止桌面端的截屏
     */
    public boolean getDisableDesktop() {
        return mDisableDesktop;
    }

    public ScreenCaptureConfig setDisableDesktop(boolean disableDesktop) {
        mDisableDesktop = disableDesktop;
        return this;
    }

    /**
     * Both default to false, so capture stays allowed on each platform until a flag is set.
     */
    private boolean mDisableMobile = false;

    private boolean mDisableDesktop = false;
}
