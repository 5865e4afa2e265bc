/*
 * Records one invited user: invite type, contact, transaction id, subject id, inviter name, invite
 * time, status, member role, display name, account and the error result of the invitation. Each
 * field has a getter and a setter, and toString prints them all, nesting the result's own
 * toString. Fields start at non-null defaults, so a fresh instance reads as empty.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.ylservice.model.MeetingInviteType;

public class InviteUserInfoEntity {

    //类型
    private MeetingInviteType mInviteType = MeetingInviteType.INVALID;
    //联系人
    private String mContact = "";
    //事务标识
    private String mInviteTransId = "";
    /**
     * Like the other string fields, it starts as an empty string, so getters return null only
     * after a setter is given null.
     */
    private String mSubjectId = "";
    //邀请人名称
    private String mInviterDisplayName = "";
    //邀请时间
    private long mInviteTime = 0;
    //邀请状态 InviteStatusEntity~
    private int mInviteState = 0;
    //角色
    private MeetingMemberRole mRole = MeetingMemberRole.INVALID;

    /**
     * This is the invited user's own name, while mInviterDisplayName belongs to whoever sent the
     * invitation.
     */
    private String mDisplayName = ""; //用户名
    private String mAccount = ""; //帐号

    //结果信息
    private InviteErrorInfoEntity mResultInfo = new InviteErrorInfoEntity();

    public MeetingInviteType getInviteType() {
        return mInviteType;
    }

    public void setInviteType(MeetingInviteType inviteType) {
        this.mInviteType = inviteType;
    }

    public String getContact() {
        return mContact;
    }

    public void setContact(String contact) {
        this.mContact = contact;
    }

    public String getInviteTransId() {
        return mInviteTransId;
    }

    public void setInviteTransId(String inviteTransId) {
        this.mInviteTransId = inviteTransId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public String getInviterDisplayName() {
        return mInviterDisplayName;
    }

    public void setInviterDisplayName(String inviterDisplayName) {
        this.mInviterDisplayName = inviterDisplayName;
    }

    public long getInviteTime() {
        return mInviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.mInviteTime = inviteTime;
    }

    /**
     * Returns 0, which is InviteStatusEntity.Invalid, until a state is set. The int is not checked
     * against those constants.
     */
    public int getInviteState() {
        return mInviteState;
    }

    public void setInviteState(int inviteState) {
        this.mInviteState = inviteState;
    }

    public MeetingMemberRole getRole() {
        return mRole;
    }

    public void setRole(MeetingMemberRole role) {
        this.mRole = role;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    /**
     * Not null on a fresh instance, because the field is created with the object. This returns the
     * held instance itself, so callers can write into it directly.
     */
    public InviteErrorInfoEntity getResultInfo() {
        return mResultInfo;
    }

    /**
     * Replaces the held result object. Passing null makes getResultInfo return null and makes
     * toString print null.
     */
    public void setResultInfo(InviteErrorInfoEntity resultInfo) {
        this.mResultInfo = resultInfo;
    }


    @Override
    public String toString() {
        // Strings are quoted, while numbers and enums are not. The result info appears through
        // InviteErrorInfoEntity's own toString.
        return "InviteUserInfoEntity{" +
                "mInviteType=" + mInviteType +
                ", mContact='" + mContact + '\'' +
                ", mInviteTransId='" + mInviteTransId + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mInviterDisplayName='" + mInviterDisplayName + '\'' +
                ", mInviteTime=" + mInviteTime +
                ", mInviteState=" + mInviteState +
                ", mRole=" + mRole +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mAccount='" + mAccount + '\'' +
                ", mResultInfo=" + mResultInfo +
                '}';
    }
}
