/*
 * Holds two lists of Integer user ids, one for attendee polling and one for host polling. Each
 * list is read and replaced through its own getter and chaining setter.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

public final class AutoPollUsers {

    /**
     * Both lists start empty and separate, so adding to one does not touch the other.
     */
    public AutoPollUsers() {
        this.mAttendeePollUsers = new ArrayList<>();
        this.mHostPollUsers = new ArrayList<>();
    }

    /**
     * Keeps the passed lists by reference. Passing the same list for both arguments makes the two
     * fields share it.
     */
    public AutoPollUsers(ArrayList<Integer> attendeePollUsers, ArrayList<Integer> hostPollUsers) {
        this.mAttendeePollUsers = attendeePollUsers;
        this.mHostPollUsers = hostPollUsers;
    }

    @Override
    public String toString() {
        return "AutoPollUsers{" +
                "attendeePollUsers=" + mAttendeePollUsers + "," +
                "hostPollUsers=" + mHostPollUsers + "," +
                "}";
    }

    private ArrayList<Integer> mAttendeePollUsers;

    public ArrayList<Integer> getAttendeePollUsers() {
        return mAttendeePollUsers;
    }

    public AutoPollUsers setAttendeePollUsers(ArrayList<Integer> attendeePollUsers) {
        this.mAttendeePollUsers = attendeePollUsers;
        return this;
    }

    private ArrayList<Integer> mHostPollUsers;

    public ArrayList<Integer> getHostPollUsers() {
        return mHostPollUsers;
    }

    public AutoPollUsers setHostPollUsers(ArrayList<Integer> hostPollUsers) {
        this.mHostPollUsers = hostPollUsers;
        return this;
    }
}
