/*
 * Holds two vote options as booleans, both false until set, and implements Serializable so Java
 * object serialization can write it. toString labels the output VoteSetting rather than the class
 * name.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

public class VoteSettingEntity implements Serializable {
    private boolean anonymous;
    private boolean allowAttendeeVote;

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean getAnonymous() {
        return anonymous;
    }

    public void setAllowAttendeeVote(boolean allowAttendeeVote) {
        this.allowAttendeeVote = allowAttendeeVote;
    }

    public boolean getAllowAttendeeVote() {
        return allowAttendeeVote;
    }

    @Override
    public String toString() {
        return "VoteSetting{" +
                "anonymous=" + anonymous +
                ", allowAttendeeVote=" + allowAttendeeVote +
                '}';
    }
}
