/*
 * Pairs a list of MemberItem entries with a total count that is set separately, so totalNum need
 * not equal the list's size. The getter and setter pass the list reference through without copying
 * it, so changes made through either one show up in the other.
 */
package com.lanvilio.aqua.im_session;

import java.util.ArrayList;

public final class WithdrawMemberList {
    private ArrayList<MemberItem> mMemberList;

    private int mTotalNum;

    public WithdrawMemberList() {
        this.mMemberList = new ArrayList<MemberItem>();
        // -1 marks a default instance, whose list starts empty rather than null and can be
        // iterated right away.
        this.mTotalNum = -1;
    }

    public WithdrawMemberList(ArrayList<MemberItem> memberList, int totalNum) {
        this.mMemberList = memberList;
        this.mTotalNum = totalNum;
    }

    @Override
    public String toString() {
        return "WithdrawMemberList{memberList=" + mMemberList + ",totalNum=" + mTotalNum + ",}";
    }

    public ArrayList<MemberItem> getMemberList() {
        return mMemberList;
    }

    public WithdrawMemberList setMemberList(ArrayList<MemberItem> memberList) {
        this.mMemberList = memberList;
        return this;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public WithdrawMemberList setTotalNum(int totalNum) {
        this.mTotalNum = totalNum;
        return this;
    }
}
