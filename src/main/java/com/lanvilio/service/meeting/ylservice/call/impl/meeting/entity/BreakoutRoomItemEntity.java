/*
 * Describes one breakout room: its id, position, subject, member list, a group status int and an
 * expanded flag. mBid starts as an empty string and mUsers as an empty list, while mSubject starts
 * null. The user list is returned and stored by reference, so edits through either side show in
 * both.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;

public class BreakoutRoomItemEntity {
    private String mBid = "";
    private int mIndex;
    private String mSubject;
    private ArrayList<BreakoutRoomUserEntity> mUsers = new ArrayList<>();
    private boolean mIsExpanded;
    /**
     * Plain int with no range check; its default of 0 equals BreakoutRoomGroupStatus.GONE.
     */
    private int mGroupStatus;

    public int getGroupStatus() {
        return mGroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        mGroupStatus = groupStatus;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        mIsExpanded = expanded;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public ArrayList<BreakoutRoomUserEntity> getUsers() {
        return mUsers;
    }

    public void setUsers(ArrayList<BreakoutRoomUserEntity> users) {
        mUsers = users;
    }


    @Override
    public String toString() {
        // The log text is labelled BreakoutRoomAndUsersEntity rather than the class name, and it
        // expands every member through that member's own toString.
        return "BreakoutRoomAndUsersEntity{" +
                "mIndex=" + mIndex +
                ", mSubject='" + mSubject + '\'' +
                ", mBid='" + mBid + '\'' +
                ", mUsers=" + mUsers +
                ", mIsExpanded=" + mIsExpanded +
                ", mGroupStatus=" + mGroupStatus +
                '}';
    }
}
