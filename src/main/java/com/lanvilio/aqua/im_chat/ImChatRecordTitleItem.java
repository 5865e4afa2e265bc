/*
 * Carries the title of a chat record, the ids of the two chatters and an int session type, and is
 * held as ImChatRecordInfo's title item. Setters return this for chaining.
 */
package com.lanvilio.aqua.im_chat;

public final class ImChatRecordTitleItem {
    /** 
         * 消息所有者
         *@note 类型：string
        */
    private String mFromChatterId;

    /** 
         * 消息接收者
         *@note 类型：string
        */
    private String mToChatterId;

    /** 
         * 消息聊天类型
         *@note 类型：int
        */
    private int mSessionType;

    /**
     * Unlike the ids in the other classes here, the session type defaults to 0 rather than -1, and
     * both chatter ids default to empty strings.
     */
    public ImChatRecordTitleItem() {
        mFromChatterId = "";
        mToChatterId = "";
        mSessionType = 0;
    }

    public ImChatRecordTitleItem(String fromChatterId, String toChatterId, int sessionType) {
        mFromChatterId = fromChatterId;
        mToChatterId = toChatterId;
        mSessionType = sessionType;
    }

    /**
     * Like its sibling classes, prints a comma after every field including the last.
     */
    public String toString() {
        return "ImChatRecordTitleItem{" +
        "fromChatterId=" + mFromChatterId + "," +
        "toChatterId=" + mToChatterId + "," +
        "sessionType=" + mSessionType + "," +
        "}";
    }

    public String getFromChatterId() {
        return mFromChatterId;
    }

    public ImChatRecordTitleItem setFromChatterId(String fromChatterId) {
        mFromChatterId = fromChatterId;
        return this;
    }

    public String getToChatterId() {
        return mToChatterId;
    }

    public ImChatRecordTitleItem setToChatterId(String toChatterId) {
        mToChatterId = toChatterId;
        return this;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public ImChatRecordTitleItem setSessionType(int sessionType) {
        mSessionType = sessionType;
        return this;
    }

}
