/*
 * Carries the room index and bid used to join a breakout room, as a mutable bean whose toString
 * prints both fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class JoinBreakoutRoomParamEntity {
    /**
     * Reads 0 until setRoomIndex is called, so an unset index cannot be told apart from index 0.
     */
    private int mRoomIndex;
    private String mBid;
    public int getRoomIndex() {
        return mRoomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.mRoomIndex = roomIndex;
    }

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        this.mBid = bid;
    }

    @Override
    public String toString() {
        return "JoinBreakoutRoomParamEntity{" +
                "mRoomIndex=" + mRoomIndex +
                ", mBid='" + mBid + '\'' +
                '}';
    }
}
