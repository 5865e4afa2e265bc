/*
 * Describes a created session with the operator id, the list of member ids, a total count and a
 * long invite code, all mutable through setters that return this. The count is stored apart from
 * the list and nothing keeps it equal to the list size.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**
 * notify of session creation.
 */
public final class SessionCreateNotify {
    private String mOperatorId;
    private ArrayList<String> mMemberIdList;
    private int mTotalNum;
    private long mInviteCode;

    public SessionCreateNotify() {
        super();
        this.mOperatorId = "";
        this.mMemberIdList = new ArrayList<String>();
        // A default-built notify reports a total of 0 until a value is set.
        this.mTotalNum = 0;
        // A default instance has invite code -1 until one is set.
        this.mInviteCode = -1L;
    }

    /**
     * Stores the list reference given, not a copy, and accepts a totalNum that may differ from
     * memberIdList.size(), e.g. a list of 2 ids with totalNum 5.
     */
    public SessionCreateNotify(String operatorId, ArrayList<String> memberIdList, int totalNum, long inviteCode) {
        super();
        this.mOperatorId = operatorId;
        this.mMemberIdList = memberIdList;
        this.mTotalNum = totalNum;
        this.mInviteCode = inviteCode;
    }

    @Override
    public String toString() {
        return "SessionCreateNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "memberIdList=" + this.mMemberIdList + ","
                + "totalNum=" + this.mTotalNum + ","
                + "inviteCode=" + this.mInviteCode + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionCreateNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    /**
     * Returns the stored list, so adding to it changes this notify's members without touching
     * mTotalNum.
     */
    public ArrayList<String> getMemberIdList() {
        return this.mMemberIdList;
    }

    public SessionCreateNotify setMemberIdList(ArrayList<String> memberIdList) {
        this.mMemberIdList = memberIdList;
        return this;
    }

    public int getTotalNum() {
        return this.mTotalNum;
    }

    public SessionCreateNotify setTotalNum(int totalNum) {
        this.mTotalNum = totalNum;
        return this;
    }

    public long getInviteCode() {
        return this.mInviteCode;
    }

    public SessionCreateNotify setInviteCode(long inviteCode) {
        this.mInviteCode = inviteCode;
        return this;
    }
}
