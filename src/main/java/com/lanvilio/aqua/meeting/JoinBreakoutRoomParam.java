/*
 * Holds an int room index and a bid string in a mutable holder whose setters return this so calls
 * can be chained.
 */
package com.lanvilio.aqua.meeting;

public final class JoinBreakoutRoomParam {
    private int mRoomIndex;
    private String mBid;

    public JoinBreakoutRoomParam() {
        // The index defaults to 0, which cannot be told apart from an index explicitly set to 0,
        // and setRoomIndex checks no bounds.
        mRoomIndex = 0;
        mBid = "";
    }

    public JoinBreakoutRoomParam(int roomIndex, String bid) {
        mRoomIndex = roomIndex;
        mBid = bid;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("JoinBreakoutRoomParam{");
        str.append("roomIndex=").append(mRoomIndex).append(",");
        str.append("bid=").append(mBid).append(",");
        str.append("}");
        return str.toString();
    }

    public int getRoomIndex() { return mRoomIndex; }

    public JoinBreakoutRoomParam setRoomIndex(int roomIndex) {
    this.mRoomIndex = roomIndex;
        return this;
    }
    public String getBid() { return mBid; }

    public JoinBreakoutRoomParam setBid(String bid) {
    this.mBid = bid;
        return this;
    }
}
