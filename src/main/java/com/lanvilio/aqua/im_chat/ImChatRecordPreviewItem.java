/*
 * Describes one message preview inside a chat record: its id, an int type code, text content,
 * sender id, a metadata string and a list of PermissionResult entries. Instances make up
 * ImChatRecordInfo's preview list, and setters return this so they can be chained.
 */
package com.lanvilio.aqua.im_chat;

import com.lanvilio.aqua.permission_security.PermissionResult;

import java.util.ArrayList;

public final class ImChatRecordPreviewItem {
    /** 
         * 聊天id
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mMsgId;

    /** 
         * 聊天记录类型
         *@note 类型：int
         *@note 默认值：-1
        */
    private int mMsgType;

    /** 
         * 聊天内容
         *@note 类型：string
        */
    private String mContent;

    /** 
         * 消息发送者id
         *@note 类型：string
        */
    private String mSenderId;

    /** 
         * 消息数据
         *@note 类型：string
        */
    private String mMetadata;

    /** 
         * 消息权限
         *@note 类型：ArrayList<PermissionResult>
        */
    private ArrayList<PermissionResult> mMsgPermission;

    /**
     * Id and type default to -1, the three strings to empty and the permission list to a fresh
     * empty list, so nothing starts as null.
     */
    public ImChatRecordPreviewItem() {
        mMsgId = -1L;
        mMsgType = -1;
        mContent = "";
        mSenderId = "";
        mMetadata = "";
        mMsgPermission = new ArrayList<>();
    }

    /**
     * Keeps the passed permission list by reference, and null arguments are stored as given.
     */
    public ImChatRecordPreviewItem(long msgId, int msgType, String content, String senderId, String metadata, ArrayList<PermissionResult> msgPermission) {
        mMsgId = msgId;
        mMsgType = msgType;
        mContent = content;
        mSenderId = senderId;
        mMetadata = metadata;
        mMsgPermission = msgPermission;
    }

    /**
     * Output reads like ImChatRecordPreviewItem{msgId=5,msgType=1,...,msgPermission=[],} with a
     * trailing comma after the last field, the list using ArrayList's own format.
     */
    public String toString() {
        return "ImChatRecordPreviewItem{" +
        "msgId=" + mMsgId + "," +
        "msgType=" + mMsgType + "," +
        "content=" + mContent + "," +
        "senderId=" + mSenderId + "," +
        "metadata=" + mMetadata + "," +
        "msgPermission=" + mMsgPermission + "," +
        "}";
    }

    public long getMsgId() {
        return mMsgId;
    }

    public ImChatRecordPreviewItem setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public ImChatRecordPreviewItem setMsgType(int msgType) {
        mMsgType = msgType;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public ImChatRecordPreviewItem setContent(String content) {
        mContent = content;
        return this;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public ImChatRecordPreviewItem setSenderId(String senderId) {
        mSenderId = senderId;
        return this;
    }

    public String getMetadata() {
        return mMetadata;
    }

    public ImChatRecordPreviewItem setMetadata(String metadata) {
        mMetadata = metadata;
        return this;
    }

    /**
     * Returns the stored list itself, so edits made through it change this item.
     */
    public ArrayList<PermissionResult> getMsgPermission() {
        return mMsgPermission;
    }

    public ImChatRecordPreviewItem setMsgPermission(ArrayList<PermissionResult> msgPermission) {
        mMsgPermission = msgPermission;
        return this;
    }

}
