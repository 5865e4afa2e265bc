/*
 * Holds watermark options: an enable flag, transparency and font size codes, and a force lock
 * flag, with chained setters. Only the two code setters carry IntDef annotations. The constructor
 * takes plain ints, so lint does not check the values passed to it.
 */
package com.lanvilio.aqua.talk_common;

public final class WatermarkSetting {

    private boolean mEnabled = false;
    /**
     * Both codes default to Invalid, 0, until they are set.
     */
    private int mTransparency = Transparency.Invalid;
    private int mFontSize = FontSize.Invalid;
    private boolean mForceLock = false;

    public WatermarkSetting() {
    }

    public WatermarkSetting(boolean mEnabled, int mTransparency, int mFontSize, boolean mForceLock) {
        this.mEnabled = mEnabled;
        this.mTransparency = mTransparency;
        this.mFontSize = mFontSize;
        this.mForceLock = mForceLock;
    }

    @Override
    public String toString() {
        // A default instance prints
        // WatermarkSetting{enabled=false,transparency=0,fontSize=0,forceLock=false,}, with codes
        // shown as raw ints.
        return "WatermarkSetting{" +
                "enabled=" + mEnabled + "," +
                "transparency=" + mTransparency + "," +
                "fontSize=" + mFontSize + "," +
                "forceLock=" + mForceLock + "," +
                "}";
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public WatermarkSetting setEnabled(boolean mEnabled) {
        this.mEnabled = mEnabled;
        return this;
    }

    public int getTransparency() {
        return mTransparency;
    }

    /**
     * The annotation only drives lint. At run time any int is stored.
     */
    public WatermarkSetting setTransparency(@Transparency int mTransparency) {
        this.mTransparency = mTransparency;
        return this;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public WatermarkSetting setFontSize(@FontSize int mFontSize) {
        this.mFontSize = mFontSize;
        return this;
    }

    public boolean getForceLock() {
        return mForceLock;
    }

    public WatermarkSetting setForceLock(boolean mForceLock) {
        this.mForceLock = mForceLock;
        return this;
    }
}
