/*
 * Describes an invitation into a session: who invited, with an int role code and a display name,
 * which ids were invited, a total count and a long invite code. Each field is set by the full
 * constructor or by a setter that returns this, so calls can be chained. The count is independent
 * of the invitee list, and the role code is any int with 0 as default.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

/**
 * notify of session invitation.
 */
public final class SessionInviteNotify {
    private String mOperatorId;
    private int mOperatorRoleType;
    private String mOperatorName;
    private ArrayList<String> mInviteeIdList;
    private int mTotalNum;
    private long mInviteCode;

    /**
     * Starts with empty strings for the operator id and name, role 0 and a new empty invitee list.
     */
    public SessionInviteNotify() {
        super();
        this.mOperatorId = "";
        this.mOperatorRoleType = (int)0;
        this.mOperatorName = "";
        this.mInviteeIdList = new ArrayList<String>();
        // Same defaults as SessionCreateNotify: a total of 0 and an invite code of -1.
        this.mTotalNum = 0;
        this.mInviteCode = -1L;
    }

    /**
     * Stores the list reference as given and every value unchecked, so totalNum need not equal
     * inviteeIdList.size().
     */
    public SessionInviteNotify(String operatorId, int operatorRoleType, String operatorName, ArrayList<String> inviteeIdList, int totalNum, long inviteCode) {
        super();
        this.mOperatorId = operatorId;
        this.mOperatorRoleType = (int)operatorRoleType;
        this.mOperatorName = operatorName;
        this.mInviteeIdList = inviteeIdList;
        this.mTotalNum = totalNum;
        this.mInviteCode = inviteCode;
    }

    @Override
    public String toString() {
        // Builds the text in field order, e.g. a default instance ends
        // "inviteeIdList=[],totalNum=0,inviteCode=-1,}".
        return "SessionInviteNotify{"
                + "operatorId=" + this.mOperatorId + ","
                + "operatorRoleType=" + this.mOperatorRoleType + ","
                + "operatorName=" + this.mOperatorName + ","
                + "inviteeIdList=" + this.mInviteeIdList + ","
                + "totalNum=" + this.mTotalNum + ","
                + "inviteCode=" + this.mInviteCode + ","
                + "}";
    }

    public String getOperatorId() {
        return this.mOperatorId;
    }

    public SessionInviteNotify setOperatorId(String operatorId) {
        this.mOperatorId = operatorId;
        return this;
    }

    public int getOperatorRoleType() {
        return this.mOperatorRoleType;
    }

    /**
     * Any int is stored, and the cast leaves it unchanged.
     */
    public SessionInviteNotify setOperatorRoleType(int operatorRoleType) {
        this.mOperatorRoleType = (int)operatorRoleType;
        return this;
    }

    public String getOperatorName() {
        return this.mOperatorName;
    }

    public SessionInviteNotify setOperatorName(String operatorName) {
        this.mOperatorName = operatorName;
        return this;
    }

    /**
     * Returns the stored list, so edits through it change this notify.
     */
    public ArrayList<String> getInviteeIdList() {
        return this.mInviteeIdList;
    }

    public SessionInviteNotify setInviteeIdList(ArrayList<String> inviteeIdList) {
        this.mInviteeIdList = inviteeIdList;
        return this;
    }

    public int getTotalNum() {
        return this.mTotalNum;
    }

    public SessionInviteNotify setTotalNum(int totalNum) {
        this.mTotalNum = totalNum;
        return this;
    }

    public long getInviteCode() {
        return this.mInviteCode;
    }

    public SessionInviteNotify setInviteCode(long inviteCode) {
        this.mInviteCode = inviteCode;
        return this;
    }
}
