/*
 * Identifies one breakout room by index, subject and bid, with plain accessors and a toString. All
 * three fields keep Java defaults (0 or null) until set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;


public class BreakoutRoomEntity {

    private int mIndex;

    private String mSubject;

    private String mBid;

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

    /**
     * Null subject or bid values print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "BreakoutRoomEntity" +
                "{" +
                "mIndex=" + mIndex +
                ", mSubject='" + mSubject + '\'' +
                ", mBid='" + mBid + '\'' +
                '}';
    }
}
