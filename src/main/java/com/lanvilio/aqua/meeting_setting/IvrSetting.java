/*
 * Holds a single chime code for the prompts played on join and leave, defaulting to
 * ChimeSetting.Invalid; the setter returns this and accepts any int.
 */
package com.lanvilio.aqua.meeting_setting;

public final class IvrSetting {
    // 进出会时提示音
    private int mChime;

    public IvrSetting() {
        this.mChime = ChimeSetting.Invalid;
    }

    public IvrSetting(int chime) {
        this.mChime = chime;
    }

    @Override
    public String toString() {
        return "IvrSetting{"
                + "chime="
                + mChime
                + ",}";
    }

    public int getChime() {
        return mChime;
    }

    public IvrSetting setChime(int val) {
        this.mChime = val;
        return this;
    }
}
