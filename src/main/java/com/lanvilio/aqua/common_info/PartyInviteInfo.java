/*
 * Mutable holder for an invite link string and a pending audit count, with setters that return
 * this for chaining and a toString for logging.
 */
package com.lanvilio.aqua.common_info;

public final class PartyInviteInfo {
    private String mInviteUrl;  /* 邀请链接 */
    private int mAuditCount;    /* 待审核数 */

    /* 构造函数 */
    public PartyInviteInfo() {
        mInviteUrl = "";
        mAuditCount = 0;
    }

    /**
     * 带参构造函数
     */
    public PartyInviteInfo(String inviteUrl, int auditCount) {
        // No validation here: a null link or a negative count is stored unchanged and printed by
        // toString as is.
        mInviteUrl = inviteUrl;
        mAuditCount = auditCount;
    }

    @Override
    public String toString() {
        return "PartyInviteInfo{inviteUrl=" + mInviteUrl + ",auditCount=" + mAuditCount + ",}";
    }

    /* get/set 方法 */
    public String getInviteUrl() {
        return mInviteUrl;
    }

    public PartyInviteInfo setInviteUrl(String inviteUrl) {
        mInviteUrl = inviteUrl;
        return this;
    }

    public int getAuditCount() {
        return mAuditCount;
    }

    public PartyInviteInfo setAuditCount(int auditCount) {
        mAuditCount = auditCount;
        return this;
    }
}
