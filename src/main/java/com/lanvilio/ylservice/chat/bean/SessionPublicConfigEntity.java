/*
 * Plain data holder for settings that apply to a whole session: a pending application count, four
 * boolean flags, two notification strategies and five per-operation permission levels, each stored
 * as an int code. Unlike the private config it is not Parcelable, and its toString prints every
 * field. Two source-only annotations name the allowed codes. Both use 0, 1 and 2 for None, All and
 * OwnerAdmin, and only the notification one adds NoNotify as 3.
 */
package com.lanvilio.ylservice.chat.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SessionPublicConfigEntity {
    /**
     * A plain count; the setter accepts any int, including negatives.
     */
    private int unProcessApplyCount;

    private boolean readHistory;

    private boolean isPublic;

    private boolean isPersistent;

    private boolean isInviteNeedVerify;

    /**
     * When never set, this and exitNotifyStrategy stay 0, which is the None code.
     */
    @SessionMessageNotifyMode
    private int enterNotifyStrategy;

    @SessionMessageNotifyMode
    private int exitNotifyStrategy;

    /**
     * Each permission field left unset holds 0, which SessionMemberOperatePermission names None.
     */
    @SessionMemberOperatePermission
    private int speakPermission;

    @SessionMemberOperatePermission
    private int modifyInfoPermission;

    @SessionMemberOperatePermission
    private int invitePermission;

    @SessionMemberOperatePermission
    private int atAllPermission;

    @SessionMemberOperatePermission
    private int sharePermission;

    public int getUnProcessApplyCount() {
        return unProcessApplyCount;
    }

    public void setUnProcessApplyCount(int unProcessApplyCount) {
        this.unProcessApplyCount = unProcessApplyCount;
    }

    public boolean isReadHistory() {
        return readHistory;
    }

    public void setReadHistory(boolean readHistory) {
        this.readHistory = readHistory;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setIsPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public boolean isPersistent() {
        return isPersistent;
    }

    public void setIsPersistent(boolean persistent) {
        isPersistent = persistent;
    }

    public boolean isInviteNeedVerify() {
        return isInviteNeedVerify;
    }

    public void setInviteNeedVerify(boolean inviteNeedVerify) {
        isInviteNeedVerify = inviteNeedVerify;
    }

    public int getEnterNotifyStrategy() {
        return enterNotifyStrategy;
    }

    /**
     * The annotation does not block out-of-range values; a call with 9 is stored as given.
     */
    public void setEnterNotifyStrategy(@SessionMessageNotifyMode int enterNotifyStrategy) {
        this.enterNotifyStrategy = enterNotifyStrategy;
    }

    public int getExitNotifyStrategy() {
        return exitNotifyStrategy;
    }

    public void setExitNotifyStrategy(@SessionMessageNotifyMode int exitNotifyStrategy) {
        this.exitNotifyStrategy = exitNotifyStrategy;
    }

    public int getSpeakPermission() {
        return speakPermission;
    }

    public void setSpeakPermission(@SessionMemberOperatePermission int speakPermission) {
        this.speakPermission = speakPermission;
    }

    public int getModifyInfoPermission() {
        return modifyInfoPermission;
    }

    public void setModifyInfoPermission(@SessionMemberOperatePermission int modifyInfoPermission) {
        this.modifyInfoPermission = modifyInfoPermission;
    }

    public int getInvitePermission() {
        return invitePermission;
    }

    public void setInvitePermission(@SessionMemberOperatePermission int invitePermission) {
        this.invitePermission = invitePermission;
    }

    public int getAtAllPermission() {
        return atAllPermission;
    }

    public void setAtAllPermission(@SessionMemberOperatePermission int atAllPermission) {
        this.atAllPermission = atAllPermission;
    }

    public int getSharePermission() {
        return sharePermission;
    }

    public void setSharePermission(@SessionMemberOperatePermission int sharePermission) {
        this.sharePermission = sharePermission;
    }

    @Override
    public String toString() {
        // Lists all twelve fields with their raw int codes, so a permission printed as 2 means
        // OwnerAdmin.
        return "SessionPublicConfigEntity{" +
                "unProcessApplyCount=" + unProcessApplyCount +
                ", readHistory=" + readHistory +
                ", isPublic=" + isPublic +
                ", isPersistent=" + isPersistent +
                ", isInviteNeedVerify=" + isInviteNeedVerify +
                ", enterNotifyStrategy=" + enterNotifyStrategy +
                ", exitNotifyStrategy=" + exitNotifyStrategy +
                ", speakPermission=" + speakPermission +
                ", modifyInfoPermission=" + modifyInfoPermission +
                ", invitePermission=" + invitePermission +
                ", atAllPermission=" + atAllPermission +
                ", sharePermission=" + sharePermission +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionMessageNotifyMode {
        /**
         * The constants are declared out of numeric order; the numeric code, not the order, is
         * what the fields store.
         */
        int All = 1;

        int None = 0;

        int OwnerAdmin = 2;

        int NoNotify = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionMemberOperatePermission {
        int All = 1;

        int None = 0;

        int OwnerAdmin = 2;
    }

}
