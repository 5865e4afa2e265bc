/*
 * Holds one chat-record summary: its session and record ids, a title item and a list of preview
 * items, the type ImChat.parseChatRecordInfo returns. It is a mutable bean whose setters return
 * this so calls can be chained.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class ImChatRecordInfo {
    /** 
         * 会话id
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mSessionId;

    /** 
         * 聊天记录标题信息
         *@note 类型：ImChatRecordTitleItem
        */
    private ImChatRecordTitleItem mTitleItem;

    /** 
         * 聊天记录预览列表
         *@note 类型：ArrayList<ImChatRecordPreviewItem>
        */
    private ArrayList<ImChatRecordPreviewItem> mPreviewItems;

    /** 
         * 聊天记录id
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mRecordId;

    /**
     * Ids start at -1 and the title and list start as fresh empty objects, so no getter returns
     * null unless a setter or the full constructor supplies one.
     */
    public ImChatRecordInfo() {
        mSessionId = -1L;
        mTitleItem = new ImChatRecordTitleItem();
        mPreviewItems = new ArrayList<>();
        mRecordId = -1L;
    }

    /**
     * Stores the given title and list references as they are, with no copy or null check, so later
     * changes to the caller's list show through getPreviewItems.
     */
    public ImChatRecordInfo(long sessionId, ImChatRecordTitleItem titleItem, ArrayList<ImChatRecordPreviewItem> previewItems, long recordId) {
        mSessionId = sessionId;
        mTitleItem = titleItem;
        mPreviewItems = previewItems;
        mRecordId = recordId;
    }

    /**
     * Every field is followed by a comma, including the last one before the closing brace.
     */
    public String toString() {
        return "ImChatRecordInfo{" +
        "sessionId=" + mSessionId + "," +
        "titleItem=" + mTitleItem + "," +
        "previewItems=" + mPreviewItems + "," +
        "recordId=" + mRecordId + "," +
        "}";
    }

    public long getSessionId() {
        return mSessionId;
    }

    public ImChatRecordInfo setSessionId(long sessionId) {
        mSessionId = sessionId;
        return this;
    }

    public ImChatRecordTitleItem getTitleItem() {
        return mTitleItem;
    }

    public ImChatRecordInfo setTitleItem(ImChatRecordTitleItem titleItem) {
        mTitleItem = titleItem;
        return this;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this record.
     */
    public ArrayList<ImChatRecordPreviewItem> getPreviewItems() {
        return mPreviewItems;
    }

    public ImChatRecordInfo setPreviewItems(ArrayList<ImChatRecordPreviewItem> previewItems) {
        mPreviewItems = previewItems;
        return this;
    }

    public long getRecordId() {
        return mRecordId;
    }

    public ImChatRecordInfo setRecordId(long recordId) {
        mRecordId = recordId;
        return this;
    }

}
