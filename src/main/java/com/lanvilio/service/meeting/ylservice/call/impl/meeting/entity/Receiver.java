/*
 * Serializable holder of four receive flags covering attendees, the audience, the host, and a
 * designated-recipient case. Each flag is set and read through its own accessor, and toString
 * prints all four.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

public class Receiver implements Serializable {
    private boolean isAttendeeReceive;
    private boolean isAudienceReceive;
    private boolean isHostReceive;
    /**
     * All four flags default to false, so a new Receiver has every flag off.
     */
    private boolean isDesignated;

    public boolean isAttendeeReceive() {
        return isAttendeeReceive;
    }

    public void setAttendeeReceive(boolean attendeeReceive) {
        isAttendeeReceive = attendeeReceive;
    }

    public boolean isAudienceReceive() {
        return isAudienceReceive;
    }

    public void setAudienceReceive(boolean audienceReceive) {
        isAudienceReceive = audienceReceive;
    }

    public boolean isHostReceive() {
        return isHostReceive;
    }

    public void setHostReceive(boolean hostReceive) {
        isHostReceive = hostReceive;
    }

    public boolean isDesignated() {
        return isDesignated;
    }

    public void setDesignated(boolean designated) {
        isDesignated = designated;
    }

    @Override
    public String toString() {
        // Lists the four flags in declaration order, which is handy when comparing log lines.
        return "Receiver{" +
                "isAttendeeReceive=" + isAttendeeReceive +
                ", isAudienceReceive=" + isAudienceReceive +
                ", isHostReceive=" + isHostReceive +
                ", isDesignated=" + isDesignated +
                '}';
    }
}
