/*
 * Carries two lists of user ids for polling supplied by the server, one for attendees and one for
 * hosts. Both start empty, and the setters swap in the caller's list by reference.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

public class MeetingLayoutServerPollEntity {

    private List<Integer> attenderPollUsers;
    private List<Integer> hostPollPollUsers;

    public MeetingLayoutServerPollEntity() {
        attenderPollUsers = new ArrayList<>();
        hostPollPollUsers = new ArrayList<>();
    }

    public List<Integer> getAttenderPollUsers() {
        return attenderPollUsers;
    }

    public void setAttenderPollUsers(List<Integer> servicePollUserIds) {
        attenderPollUsers = servicePollUserIds;
    }

    public List<Integer> getHostPollPollUsers() {
        return hostPollPollUsers;
    }

    /**
     * Stores the given list itself; a null here makes the getter return null rather than an empty
     * list.
     */
    public void setHostPollPollUsers(List<Integer> hostPollUserIds) {
        hostPollPollUsers = hostPollUserIds;
    }

    @Override
    public String toString() {
        return "MeetingLayoutServerPollEntity{" +
                "attenderPollUsers=" + attenderPollUsers +
                ", hostPollPollUsers=" + hostPollPollUsers +
                '}';
    }
}
