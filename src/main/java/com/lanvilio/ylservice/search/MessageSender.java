package com.lanvilio.ylservice.search;

import java.util.List;

/**
 * 按发送者过滤消息搜索：发送者 id 及其角色（见 MessageSenderRole）。
 */
public class MessageSender {
    private String senderId;
    private List<Integer> roles;

    public MessageSender(String senderId, List<Integer> roles) {
        this.senderId = senderId;
        this.roles = roles;
    }

    public String getSenderId() {
        return senderId;
    }

    public List<Integer> getRoles() {
        return roles;
    }
}
