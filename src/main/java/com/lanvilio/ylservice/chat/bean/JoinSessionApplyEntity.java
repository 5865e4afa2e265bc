/*
 * Plain holder for one request to join a session. It records an id, the applicant's ContactEntity,
 * the inviter's name, how the invitation came, the reason given, and how the request was handled.
 * The two int fields take codes from the InviteWay and ProcessWay annotations below.
 */
package com.lanvilio.ylservice.chat.bean;

import androidx.annotation.IntDef;

import com.lanvilio.ylcontact.datamode.ContactEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoinSessionApplyEntity {
    private long id;
    //申请人信息
    private ContactEntity applyContact;
    //邀请人名字
    private String inviteName;
    //邀请方法 {@code InviteWay}
    @InviteWay
    private int inviteWay;
    //申请原因
    private String applyReason;
    //审批方式 {@code ProcessWay}
    @ProcessWay
    private int processWay;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ContactEntity getApplyContact() {
        return applyContact;
    }

    public void setApplyContact(ContactEntity applyContact) {
        this.applyContact = applyContact;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public int getInviteWay() {
        return inviteWay;
    }

    public void setInviteWay(int inviteWay) {
        this.inviteWay = inviteWay;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public int getProcessWay() {
        return processWay;
    }

    public void setProcessWay(int processWay) {
        this.processWay = processWay;
    }

    /**
     * NONE is 0, the default of an unset int, so a new entity reads as NONE for inviteWay until it
     * is set.
     */
    @IntDef({InviteWay.NONE, InviteWay.PUBLIC_SESSION, InviteWay.QRCODE, InviteWay.SESSION_CARD, InviteWay.INVITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteWay {
        int NONE = 0;
        int PUBLIC_SESSION = 1;
        int QRCODE = 2;
        int SESSION_CARD = 3;
        int INVITE = 4;
    }

    /**
     * Likewise processWay starts at NONE. UNPROCESSED is a separate code, so an entity that was
     * never set does not read as a pending request.
     */
    @IntDef({ProcessWay.NONE, ProcessWay.UNPROCESSED, ProcessWay.AGREE, ProcessWay.REFUSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProcessWay {
        int NONE = 0;
        int UNPROCESSED = 1;
        int AGREE = 2;
        int REFUSE = 3;
    }
}
