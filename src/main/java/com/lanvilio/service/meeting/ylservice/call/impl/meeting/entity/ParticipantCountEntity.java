/*
 * Mutable holder for two participant counts, one for hosts and attendees together and one for the
 * audience, read and written through plain accessors.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ParticipantCountEntity {

    /**
     * Both counts start at 0 and the setters accept any int, including negatives, without checks.
     */
    private int mHostAttendeeCount;
    private int mAudienceCount;

    public int getHostAttendeeCount() {
        return mHostAttendeeCount;
    }

    public void setHostAttendeeCount(int hostAttendeeCount) {
        this.mHostAttendeeCount = hostAttendeeCount;
    }

    public int getAudienceCount() {
        return mAudienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.mAudienceCount = audienceCount;
    }

    @Override
    public String toString() {
        return "ParticipantCountEntity{" +
                "mHostAttendeeCount=" + mHostAttendeeCount +
                ", mAudienceCount=" + mAudienceCount +
                '}';
    }
}
