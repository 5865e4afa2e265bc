/*
 * Public mutable record of an invited member who has not joined, keyed by invite transaction id,
 * with name, account, subject id, contact, invite type and status.
 */
package com.lanvilio.sdk.entity.meeting;

import com.lanvilio.ylservice.model.MeetingInviteType;

/**
 * 未参会的邀请成员信息
 */
public class UnjoinedMemberInfo {

    /**
     * 显示名称
     */
    public String displayName;

    /**
     * 邀请的唯一标识
     */
    public String inviteTransId;

    /**
     * 帐号
     */
    public String account;

    /**
     * 或是sip号码
     */
    public String subjectId;

    /**
     * 也有可能是电话号码，邮箱
     */
    public String contact;

    /**
     * 邀请类型
     */
    public MeetingInviteType inviteType;

    /**
     * 邀请的状态
     */
    public int inviteStatus;

    /**
     * Leaves every reference field null and inviteStatus at 0.
     */
    public UnjoinedMemberInfo() {

    }

    /**
     * Assigns all seven fields in parameter order; five are Strings, so swapping two of them
     * compiles without error and files the values under the wrong fields.
     */
    public UnjoinedMemberInfo(String displayName, String inviteTransId, String account, String subjectId, String contact, MeetingInviteType inviteType, int inviteStatus) {
        this.displayName = displayName;
        this.inviteTransId = inviteTransId;
        this.account = account;
        this.subjectId = subjectId;
        this.contact = contact;
        this.inviteType = inviteType;
        this.inviteStatus = inviteStatus;
    }
}
