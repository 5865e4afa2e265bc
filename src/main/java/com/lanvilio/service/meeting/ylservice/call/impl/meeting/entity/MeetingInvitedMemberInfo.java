/*
 * Describes one invited person and the state of that invitation: who invited them and when, the
 * invite transaction id, state code, error result, role, account and the contact record. State is
 * held in public mutable fields that callers read and write directly. The display name shown for
 * the invitee comes from the linked contact when it has one, otherwise from the stored
 * displayName.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import android.text.TextUtils;

import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylservice.model.MeetingInviteType;

public class MeetingInvitedMemberInfo {

    /**
    * 联系方式
    */
    public String contact;

    /**
    * 邀请事务id
     */
    public String inviteTransId;

    /**
    * 邀请人
     */
    public String inviterSubjectId;

    /**
     * 邀请时间戳，单位：毫秒
     */
    public long inviteTime;

    /**
     * 邀请人名字
     */
    public String inviterDisplayName;

    /**
     * 被邀请人邀请状态
     * {@link MeetingInviteState}
     */
    public int inviteState;

    public MeetingInviteErrorInfo resultInfo;

    public ContactEntity contactEntity;

    public MeetingMemberRole role;

    public String subjectId;

    public String account;

    public String displayName;

    public MeetingInviteType type;

    /**
     * Only type is set, to INVALID; inviteState stays 0, which matches MeetingInviteState.Invalid,
     * and every reference field stays null.
     */
    public MeetingInvitedMemberInfo(){
        type = MeetingInviteType.INVALID;
    }

    /**
     * Prefers the contact's name when contactEntity exists and its name is neither null nor empty,
     * since TextUtils.isEmpty treats both as empty; otherwise returns the displayName field, which
     * may itself be null.
     */
    public String getDisplayName() {
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getDisplayName())) {
            return contactEntity.getDisplayName();
        }
        return displayName;
    }

    @Override
    public String toString() {
        // Prints the raw displayName field, not the result of getDisplayName, so the contact's
        // name never appears here; contactEntity and inviterSubjectId are not included.
        return "InviteUserInfo{" +
                "type=" + type +
                "," +
                "contact=" + contact +
                "," +
                "inviteTransId=" + inviteTransId +
                "," +
                "inviterDisplayName=" + inviterDisplayName +
                "," +
                "inviteTime=" + inviteTime +
                "," +
                "inviteState=" + inviteState +
                "," +
                "role=" + role +
                "," +
                "displayName=" + displayName +
                "," +
                "account=" + account +
                "," +
                "resultInfo=" + resultInfo +
                "," +
                "subjectId=" + subjectId +
                "," +
                "}";
    }
}
