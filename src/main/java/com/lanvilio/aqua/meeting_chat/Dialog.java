/*
 * Mutable record of one chat conversation: whether it is public, its unread count and the
 * DialogInfo for the other party; each setter returns this so calls can chain.
 */
package com.lanvilio.aqua.meeting_chat;

public final class Dialog {

    public Dialog(
            boolean isPublic,
            int unreadCount,
            DialogInfo info
    ) {
        this.mIsPublic = isPublic;
        this.mUnreadCount = unreadCount;
        this.mInfo = info;
    }

    /**
     * The default gets a fresh DialogInfo instead of null, so getInfo is non-null until setInfo is
     * given null.
     */
    public Dialog() {
        mIsPublic = false;
        mUnreadCount = 0;
        mInfo = new DialogInfo();
    }

    /**
     * Nests DialogInfo's own toString, and keeps a trailing comma before the closing brace.
     */
    public String toString() {
        return "Dialog{" +
                "isPublic=" + mIsPublic + "," +
                "unreadCount=" + mUnreadCount + "," +
                "info=" + mInfo + "," +
                "}";
    }

    public boolean getIsPublic() {
        return mIsPublic;
    }

    public Dialog setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
        return this;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public Dialog setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
        return this;
    }

    public DialogInfo getInfo() {
        return mInfo;
    }

    public Dialog setInfo(DialogInfo info) {
        mInfo = info;
        return this;
    }

    /**
     * 是否为公共会话
     */
    private boolean mIsPublic;

    /**
     * 未读消息数
     */
    private int mUnreadCount;

    /**
     * 会议聊天对话框信息
     */
    private DialogInfo mInfo;
}
