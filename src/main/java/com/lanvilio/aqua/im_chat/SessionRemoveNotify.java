/*
 * Mutable holder for a member-removal notice in a group: who removed, their role code and name,
 * the removed ids, and the remaining member count. All setters return this so they chain, and the
 * default constructor gives empty strings, zero numbers and an empty list rather than nulls.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**
 * 群聊踢出成员通知数据
 *
 */
public final class SessionRemoveNotify {
    /**
     * 操作人id
     */
    private String mOperatorId;

    /**
     * 操作人的角色
     */
    private int mOperatorRoleType;

    /**
     * 操作人名称
     */
    private String mOperatorName;

    /**
     * 被移除的id
     */
    private ArrayList<String> mRemovedIdList;

    /**
     * 群当前剩余的成员数量
     */
    private int mTotalNum;


    public SessionRemoveNotify() {
        mOperatorId = "";
        // The role is a plain int with no range check; any value set here is kept as given.
        mOperatorRoleType = 0;
        mOperatorName = "";
        mRemovedIdList = new ArrayList<>();
        // The default remaining member count is 0, so a default-constructed instance
        // reports 0 members unless setTotalNum or the full constructor replaces it.
        mTotalNum = 0;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to
     * removedIdList show up in this notice.
     */
    public SessionRemoveNotify(
            String operatorId,
            int operatorRoleType,
            String operatorName,
            ArrayList<String> removedIdList,
            int totalNum
    ) {
        mOperatorId = operatorId;
        mOperatorRoleType = operatorRoleType;
        mOperatorName = operatorName;
        mRemovedIdList = removedIdList;
        mTotalNum = totalNum;
    }

    @Override
    public String toString() {
        return "SessionRemoveNotify{"
                + "operatorId=" + mOperatorId + ","
                + "operatorRoleType=" + mOperatorRoleType + ","
                + "operatorName=" + mOperatorName + ","
                + "removedIdList=" + mRemovedIdList + ","
                + "totalNum=" + mTotalNum + ","
                + "}";
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    public SessionRemoveNotify setOperatorId(String operatorId) {
        mOperatorId = operatorId;
        return this;
    }

    public int getOperatorRoleType() {
        return mOperatorRoleType;
    }

    public SessionRemoveNotify setOperatorRoleType(int operatorRoleType) {
        mOperatorRoleType = operatorRoleType;
        return this;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public SessionRemoveNotify setOperatorName(String operatorName) {
        mOperatorName = operatorName;
        return this;
    }

    /**
     * Returns the held list itself, so adding or removing ids through it changes this notice.
     */
    public ArrayList<String> getRemovedIdList() {
        return mRemovedIdList;
    }

    public SessionRemoveNotify setRemovedIdList(ArrayList<String> removedIdList) {
        mRemovedIdList = removedIdList;
        return this;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    /**
     * Nothing ties totalNum to removedIdList; the count is stored as given, including zero or
     * negative values.
     */
    public SessionRemoveNotify setTotalNum(int totalNum) {
        mTotalNum = totalNum;
        return this;
    }

}
