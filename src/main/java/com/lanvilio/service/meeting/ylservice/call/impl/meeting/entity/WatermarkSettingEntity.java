/*
 * Holds watermark settings: an enable flag, a force-lock flag, and transparency and font size as
 * nested enums. Both enum fields start at Invalid rather than null, so their getters return a
 * value unless a setter is given null. The class is Serializable, and Java serialization writes
 * enum fields by name, so renaming a constant stops older data from being read back.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

public class WatermarkSettingEntity implements Serializable {
    private boolean mForceLock;
    private boolean mEnabled;
    private Transparency mTransparency = Transparency.Invalid;
    private FontSize mFontSize = FontSize.Invalid;

    public boolean isForceLock() {
        return mForceLock;
    }

    public void setForceLock(boolean forceLock) {
        mForceLock = forceLock;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public Transparency getTransparency() {
        return mTransparency;
    }

    public void setTransparency(Transparency transparency) {
        mTransparency = transparency;
    }

    public FontSize getFontSize() {
        return mFontSize;
    }

    public void setFontSize(FontSize fontSize) {
        mFontSize = fontSize;
    }

    @Override
    public String toString() {
        return "WatermarkSettingEntity{" +
                "mEnabled=" + mEnabled +
                ", mForceLock=" + mForceLock +
                ", mTransparency=" + mTransparency +
                ", mFontSize=" + mFontSize +
                '}';
    }

    /**
     * Each nested enum puts Invalid first, at ordinal 0.
     */
    public enum Transparency {
        Invalid,
        Light,
        Medium,
        Dark
    }

    public enum FontSize {
        Invalid,
        Small,
        Medium,
        Big
    }

}
