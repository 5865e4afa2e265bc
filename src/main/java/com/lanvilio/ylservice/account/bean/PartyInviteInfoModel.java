package com.lanvilio.ylservice.account.bean;

/**
 * 企业邀请信息：待审核数与邀请链接。
 */
public class PartyInviteInfoModel {
    private int auditCount;
    private String inviteUrl;

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
