/*
 * Holds one int status, 0 by default, which Meeting.getMeetingStatus delivers to its callback. The
 * value is stored unchecked, with no tie to the MeetingCurrentStatus constants.
 */
package com.lanvilio.aqua.meeting;

final public class MeetingCurrentInfo {
    public MeetingCurrentInfo() {
        mStatus = 0;
    }
    public MeetingCurrentInfo(int status) {
        mStatus = status;
    }

    public String toString() {
        return "MeetingCurrentInfo{"
            + "status=" + mStatus
            + ",}";
    }

    public int getStatus() {
        return mStatus;
    }

    public MeetingCurrentInfo setStatus(int value) {
        mStatus = value;
        return this;
    }
    private int mStatus;
}
