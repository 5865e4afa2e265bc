/*
 * Holds the room index, subject and bid that go with an invitation to join a room. It is a mutable
 * bean with a get/set pair per field and a toString that prints all three. Until set, the index
 * reads as 0 and both strings read as null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class InviteJoinRoomInfoEntity {
    private int mRoomIndex;
    private String mSubject;

    public int getRoomIndex() {
        return mRoomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.mRoomIndex = roomIndex;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        this.mBid = bid;
    }

    /**
     * Declared after its accessors, which Java allows. Like mSubject, it stays null until setBid
     * is called.
     */
    private String mBid;

    @Override
    public String toString() {
        return "InviteJoinRoomInfoEntity{" +
                "mRoomIndex=" + mRoomIndex +
                ", mSubject='" + mSubject + '\'' +
                ", mBid='" + mBid + '\'' +
                '}';
    }
}
