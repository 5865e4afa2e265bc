/*
 * One user's entry in a read receipt: user id, nickname, role type, message type and read flag,
 * held in mutable fields whose setters each return this. MessageReceiptInfo keeps these in its
 * read and unread lists.
 */
package com.lanvilio.aqua.im_chat;

/**
 * 已读回执条目信息
 */
public final class ReceiptUserItem {

    /**
     * 已读未读用户 ID
     */
    private String mUserId;
    /**
     * 用户名
     */
    private String mNickName;
    /**
     * 用户权限组
     */
    private int mRoleType;
    /**
     * 消息类型
     */
    private int mMsgType;
    /**
     * 是否已读
     */
    private boolean mIsAccepted;


    /**
     * Unset defaults are empty strings for id and nickname, -1 for role and message type, and
     * false for the read flag.
     */
    public ReceiptUserItem() {
        this.mUserId = "";
        this.mNickName = "";
        this.mRoleType = -1;
        this.mMsgType = -1;
        this.mIsAccepted = false;
    }

    public ReceiptUserItem(String userId, String nickName, int roleType, int msgType, boolean isAccepted) {
        this.mUserId = userId;
        this.mNickName = nickName;
        this.mRoleType = roleType;
        this.mMsgType = msgType;
        this.mIsAccepted = isAccepted;
    }

    @Override
    public String toString() {
        // A default item prints as
        // ReceiptUserItem{userId=,nickName=,roleType=-1,msgType=-1,isAccepted=false,}.
        return "ReceiptUserItem{" +
                        "userId=" + mUserId +
            "," + "nickName=" + mNickName +
            "," + "roleType=" + mRoleType +
            "," + "msgType=" + mMsgType +
            "," + "isAccepted=" + mIsAccepted +
               "," +
        "}";
    }

    public String getUserId() {
        return mUserId;
    }
    
    public ReceiptUserItem setUserId(final String inUserId) {
        this.mUserId = inUserId;
        return this;
    }


    public String getNickName() {
        return mNickName;
    }
    
    public ReceiptUserItem setNickName(final String inNickName) {
        this.mNickName = inNickName;
        return this;
    }


    public int getRoleType() {
        return mRoleType;
    }
    
    public ReceiptUserItem setRoleType(final int inRoleType) {
        this.mRoleType = inRoleType;
        return this;
    }


    public int getMsgType() {
        return mMsgType;
    }
    
    public ReceiptUserItem setMsgType(final int inMsgType) {
        this.mMsgType = inMsgType;
        return this;
    }


    public boolean getIsAccepted() {
        return mIsAccepted;
    }
    
    /**
     * Only changes this item; it does not move the item between the read and unread lists of
     * MessageReceiptInfo.
     */
    public ReceiptUserItem setIsAccepted(final boolean inIsAccepted) {
        this.mIsAccepted = inIsAccepted;
        return this;
    }


}
