/*
 * Mutable microphone settings: whether to mute on join, a mute mode, whether a participant may
 * unmute themself, and a speaking mode. Setters return the same instance for chaining, and
 * toString prints all four values in field order.
 */
package com.lanvilio.aqua.meeting_setting;

public final class AudioSetting {
    // 入会时是否静音麦克风
    private boolean mMuteOnJoin;
    // 静音模式
    private int mMuteMode;
    // 是否允许自己解除静音
    private boolean mAllowUnmuteSelf;
    // 发言模式
    private int mSpeakingMode;

    /**
     * Unlike most boolean defaults in these settings, muting on join starts true; self-unmute
     * starts false, and both int modes start at 0.
     */
    public AudioSetting() {
        this.mMuteOnJoin = true;
        this.mMuteMode = 0;
        this.mAllowUnmuteSelf = false;
        this.mSpeakingMode = 0;
    }

    /**
     * Both mode ints are stored exactly as given, with no range check against any set of codes.
     */
    public AudioSetting(boolean muteOnJoin, int muteMode, boolean allowUnmuteSelf, int speakingMode) {
        this.mMuteOnJoin = muteOnJoin;
        this.mMuteMode = muteMode;
        this.mAllowUnmuteSelf = allowUnmuteSelf;
        this.mSpeakingMode = speakingMode;
    }

    @Override
    public String toString() {
        return "AudioSetting{"
                + "muteOnJoin="
                + mMuteOnJoin
                + ",muteMode="
                + mMuteMode
                + ",allowUnmuteSelf="
                + mAllowUnmuteSelf
                + ",speakingMode="
                + mSpeakingMode
                + ",}";
    }

    public boolean getMuteOnJoin() {
        return mMuteOnJoin;
    }

    public AudioSetting setMuteOnJoin(boolean val) {
        this.mMuteOnJoin = val;
        return this;
    }

    public int getMuteMode() {
        return mMuteMode;
    }

    /**
     * Any int is accepted here, including a negative one, and it is printed as is by toString.
     */
    public AudioSetting setMuteMode(int val) {
        this.mMuteMode = val;
        return this;
    }

    public boolean getAllowUnmuteSelf() {
        return mAllowUnmuteSelf;
    }

    public AudioSetting setAllowUnmuteSelf(boolean val) {
        this.mAllowUnmuteSelf = val;
        return this;
    }

    public int getSpeakingMode() {
        return mSpeakingMode;
    }

    public AudioSetting setSpeakingMode(int val) {
        this.mSpeakingMode = val;
        return this;
    }
}
