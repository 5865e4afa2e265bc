/*
 * Holds one breakout-room help request: the room index and bid, whether help is in progress, the
 * requesting and responding user ids, and an end-reason code. Each field is plain get/set with
 * Java defaults until set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class BoHelpInfoEntity {
    private int mRoomIndex;
    private String mBid;
    /**
     * Defaults to false, so a new instance reports no help session in progress.
     */
    private boolean mIsInBoHelpState;
    private int mRequestorUserId;
    private int mResponderUserId;
    /**
     * If compared with BoHelpEndReasonEntity codes, the unset value 0 matches none of them,
     * because those codes start at 1.
     */
    private int mEndReason;

    public int getRoomIndex() {
        return mRoomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        mRoomIndex = roomIndex;
    }

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public boolean isInBoHelpState() {
        return mIsInBoHelpState;
    }

    public void setInBoHelpState(boolean inBoHelpState) {
        mIsInBoHelpState = inBoHelpState;
    }

    public int getRequestorUserId() {
        return mRequestorUserId;
    }

    public void setRequestorUserId(int requestorUserId) {
        mRequestorUserId = requestorUserId;
    }

    public int getResponderUserId() {
        return mResponderUserId;
    }

    public void setResponderUserId(int responderUserId) {
        mResponderUserId = responderUserId;
    }

    public int getEndReason() {
        return mEndReason;
    }

    public void setEndReason(int endReason) {
        mEndReason = endReason;
    }

    @Override
    public String toString() {
        return "BoHelpInfoEntity{" +
                "mRoomIndex=" + mRoomIndex +
                ", mBid='" + mBid + '\'' +
                ", mIsInBoHelpState=" + mIsInBoHelpState +
                ", mRequestorUserId=" + mRequestorUserId +
                ", mResponderUserId=" + mResponderUserId +
                ", mEndReason=" + mEndReason +
                '}';
    }
}
