package com.lanvilio.ylservice.schedule.bean;

/**
 * 会议的分享链接与邮件模板。
 */
public class ShareEntity {
    private String shareLink;
    private String mailTemplate;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getMailTemplate() {
        return mailTemplate;
    }

    public void setMailTemplate(String mailTemplate) {
        this.mailTemplate = mailTemplate;
    }
}
