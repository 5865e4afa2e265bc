package com.lanvilio.ylservice.chat.bean;

/**
 * 消息中被 @ 用户的角色与联系人类型。
 */
public class ContentUserInfoBean {
    private final int role;
    private final int contentType;

    public ContentUserInfoBean(int role, int contentType) {
        this.role = role;
        this.contentType = contentType;
    }

    public int getRole() {
        return role;
    }

    public int getContentType() {
        return contentType;
    }
}
