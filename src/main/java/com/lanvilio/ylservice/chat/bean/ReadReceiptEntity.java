/*
 * Describes one member's entry in a read-receipt list: a user id, a ContactEntity, a nickname, an
 * accepted flag, a message type and a chatter role, all held as plain fields with no checks.
 */
package com.lanvilio.ylservice.chat.bean;

import com.lanvilio.ylcontact.datamode.ContactEntity;

public class ReadReceiptEntity {

    private ContactEntity contactEntity;

    private String userId;

    //用户昵称
    private String nickName;

    //是否同意消息已读
    private boolean isAccept;

    //消息类型
    private int messageType;

    /**
     * Set explicitly to 0, the same value an unset int gets; messageType likewise starts at 0,
     * while userId, nickName and contactEntity start null.
     */
    private int chatterRole = 0;

    public boolean isAccept() {
        return isAccept;
    }

    /**
     * The field keeps its is-prefixed name while the setter and getter use accept, so the setter
     * assigns it without this.
     */
    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ContactEntity getContactEntity() {
        return contactEntity;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public int getChatterRole() {
        return chatterRole;
    }

    public void setChatterRole(int chatterRole) {
        this.chatterRole = chatterRole;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
