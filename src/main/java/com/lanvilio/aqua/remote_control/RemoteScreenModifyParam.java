/*
 * Carries three mutable values: a current screen index, a share-mode int and an audio-sharing
 * flag. Each setter stores its argument unchecked and returns the same instance, so calls chain,
 * e.g. new RemoteScreenModifyParam().setShareMode(0).setIsAudioSharing(true).
 */
package com.lanvilio.aqua.remote_control;

public final class RemoteScreenModifyParam {
    private int     mCurrentScreenIndex;
    private int     mShareMode;
    private boolean mIsAudioSharing;

    /**
     * Defaults are index 0, share mode 1 (the value MeetingShareMode names HighDefinition) and
     * audio sharing off.
     */
    public RemoteScreenModifyParam() {
        this.mCurrentScreenIndex = 0;
        this.mShareMode = 1;
        this.mIsAudioSharing = false;
    }

    public RemoteScreenModifyParam(
        int currentScreenIndex,
        int shareMode,
        boolean isAudioSharing
    ) {
        this.mCurrentScreenIndex = currentScreenIndex;
        this.mShareMode = shareMode;
        this.mIsAudioSharing = isAudioSharing;
    }

    @Override
    public String toString() {
        // For index 2, mode 0 and audio on, this yields
        // RemoteScreenModifyParam{currentScreenIndex=2,shareMode=0,isAudioSharing=true,}, with a
        // comma after every field including the last.
        StringBuilder b = new StringBuilder();
        b.append("RemoteScreenModifyParam");
        b.append("{currentScreenIndex=").append(String.valueOf(mCurrentScreenIndex));
        b.append(",shareMode=").append(String.valueOf(mShareMode));
        b.append(",isAudioSharing=").append(String.valueOf(mIsAudioSharing));
        b.append(",}");
        return b.toString();
    }

    public int getCurrentScreenIndex() {
        return mCurrentScreenIndex;
    }

    public RemoteScreenModifyParam setCurrentScreenIndex(int value) {
        this.mCurrentScreenIndex = value;
        return this;
    }

    public int getShareMode() {
        return mShareMode;
    }

    public RemoteScreenModifyParam setShareMode(int value) {
        this.mShareMode = value;
        return this;
    }

    public boolean getIsAudioSharing() {
        return mIsAudioSharing;
    }

    public RemoteScreenModifyParam setIsAudioSharing(boolean value) {
        this.mIsAudioSharing = value;
        return this;
    }
}
