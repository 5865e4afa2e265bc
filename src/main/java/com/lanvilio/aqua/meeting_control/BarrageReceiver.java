/*
 * Four independent boolean flags, used as a BarrageInfo's receiver, each set without affecting the
 * others. Every flag starts false, and any combination is accepted, including all true.
 */
package com.lanvilio.aqua.meeting_control;

public final class BarrageReceiver {
    private boolean mHost;
    private boolean mAttendee;
    private boolean mAudience;
    private boolean mDesignated;

    public BarrageReceiver() {
        mHost = false;
        mAttendee = false;
        mAudience = false;
        mDesignated = false;
    }

    /**
     * Arguments follow field order: host, attendee, audience, designated.
     */
    public BarrageReceiver(boolean host, boolean attendee, boolean audience, boolean designated) {
        mHost = host;
        mAttendee = attendee;
        mAudience = audience;
        mDesignated = designated;
    }

    @Override
    public String toString() {
        return "BarrageReceiver{" + "host=" + mHost + "," + "attendee=" + mAttendee + "," + "audience=" + mAudience + "," + "designated=" + mDesignated + "," + "}";
    }

    /**
     * Getters use the get prefix rather than is, matching the setter names.
     */
    public boolean getHost() {
        return mHost;
    }

    public BarrageReceiver setHost(boolean host) {
        mHost = host;
        return this;
    }

    public boolean getAttendee() {
        return mAttendee;
    }

    public BarrageReceiver setAttendee(boolean attendee) {
        mAttendee = attendee;
        return this;
    }

    public boolean getAudience() {
        return mAudience;
    }

    public BarrageReceiver setAudience(boolean audience) {
        mAudience = audience;
        return this;
    }

    public boolean getDesignated() {
        return mDesignated;
    }

    public BarrageReceiver setDesignated(boolean designated) {
        mDesignated = designated;
        return this;
    }
}
