/*
 * Mutable value object describing an invitation into a breakout room, delivered to observers
 * through onInviteJoinBreakoutRoom; each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting_breakout_room;

public final class InviteJoinRoomInfo {
    private int mRoomIndex = 0;
    /**
     * Defaults to an empty string rather than null, so getters and toString give a non-null value
     * until null is set explicitly.
     */
    private String mSubject = "";
    /**
     * Held as a String here, whereas MeetingBreakoutRoom methods take bid as an int; this class
     * does no conversion between the two.
     */
    private String mBid = "";

    public InviteJoinRoomInfo() { }

    public InviteJoinRoomInfo(
        int roomIndex,
        String subject,
        String bid
    ) {
        mRoomIndex = roomIndex;
        mSubject = subject;
        mBid = bid;
    }

    @Override
    public String toString() {
        return "InviteJoinRoomInfo{" + "roomIndex=" + mRoomIndex + "," + "subject=" + mSubject + "," + "bid=" + mBid + "," + "}";
    }

    public int getRoomIndex() {
        return this.mRoomIndex;
    }

    public InviteJoinRoomInfo setRoomIndex(int roomIndex) {
        this.mRoomIndex = roomIndex;

        return this;
    }

    public String getSubject() {
        return this.mSubject;
    }

    public InviteJoinRoomInfo setSubject(String subject) {
        this.mSubject = subject;

        return this;
    }

    public String getBid() {
        return this.mBid;
    }

    public InviteJoinRoomInfo setBid(String bid) {
        this.mBid = bid;

        return this;
    }

};
