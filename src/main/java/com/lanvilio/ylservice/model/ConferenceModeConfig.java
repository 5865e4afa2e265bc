/*
 * Pairs an on/off switch for conference mode with a list of conference mode entries, both stored
 * and returned as given, so the list reference is shared with the caller and is null until set.
 */
package com.lanvilio.ylservice.model;

import java.util.List;

public class ConferenceModeConfig {
    private boolean mEnableConferenceMode;
    private List<ConferenceModelEntity> mConferenceModeList;

    public boolean isEnableConferenceMode() {
        return mEnableConferenceMode;
    }

    public void setEnableConferenceMode(boolean mEnableConferenceMode) {
        this.mEnableConferenceMode = mEnableConferenceMode;
    }

    public List<ConferenceModelEntity> getConferenceModeList() {
        return mConferenceModeList;
    }

    public void setConferenceModeList(List<ConferenceModelEntity> mConferenceModeList) {
        this.mConferenceModeList = mConferenceModeList;
    }

    /**
     * Renders the list through its own toString, or as null when no list was set.
     */
    @Override
    public String toString() {
        return "ConferenceModeConfig{" +
                "mEnableConferenceMode=" + mEnableConferenceMode +
                ", mConferenceModeList=" + mConferenceModeList +
                '}';
    }
}
