/*
 * Lobby settings: whether the lobby is on, whether it is locked, and the automatic admission rules
 * held in a MeetingAutoAdmitted object built by the constructor.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingLobbySetting {
    private boolean enable;
    private boolean enableLock;
    private MeetingAutoAdmitted mAutoAdmitted;

    public MeetingLobbySetting() {
        mAutoAdmitted = new MeetingAutoAdmitted();
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public MeetingAutoAdmitted getAutoAdmitted() {
        return mAutoAdmitted;
    }

    public void setAutoAdmitted(MeetingAutoAdmitted autoAdmitted) {
        mAutoAdmitted = autoAdmitted;
    }

    /**
     * Reads the enableLock field; the locked accessors and the field go by different names but
     * refer to the same flag.
     */
    public boolean getLocked() {
        return enableLock;
    }

    public void setLocked(boolean locked) {
        enableLock = locked;
    }

    @Override
    public String toString() {
        return "MeetingLobbySetting{" +
                "enable=" + enable +
                ", enableLock=" + enableLock +
                ", mAutoAdmitted=" + mAutoAdmitted +
                '}';
    }
}
