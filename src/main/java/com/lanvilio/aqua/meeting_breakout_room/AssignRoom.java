/*
 * Pairs a subject string with a list of integer user ids. Each setter returns this, so calls can
 * be chained.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import java.util.ArrayList;

public final class AssignRoom {
    public AssignRoom() {
        subject ="";
        // Starts with an empty, mutable list, so callers can add ids straight through
        // getUserIds().
        userIds = new ArrayList<>();
    }

    public AssignRoom(String subject , ArrayList<Integer> userIds ) {
        this.subject = subject;
        this.userIds = userIds;
    }
    
    @Override
    public String toString() {
        return "AssignRoom{" +
               "subject=" + subject +
                "," + "userIds=" + userIds +
                "," +
                "}";
    }

    private String subject;

    public String getSubject() {
        return subject;
    }
    public AssignRoom setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    private ArrayList<Integer> userIds;

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }
    /**
     * Keeps the caller's list object itself, not a copy. Later changes made through either
     * reference are seen by both this object and the caller.
     */
    public AssignRoom setUserIds(ArrayList<Integer> userIds) {
        this.userIds = userIds;
        return this;
    }

}
