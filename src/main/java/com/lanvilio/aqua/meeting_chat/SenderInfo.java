/*
 * Author of a message: a numeric user id, a display name and a separate string subject id. Message
 * embeds one and nests its toString in Message's own, and setters change it in place and return
 * this.
 */
package com.lanvilio.aqua.meeting_chat;

public final class SenderInfo {

    /**
     * No null checks; a null string is stored and later prints as "null".
     */
    public SenderInfo(
            int userId,
            String displayName,
            String subjectId
    ) {
        this.mUserId = userId;
        this.mDisplayName = displayName;
        this.mSubjectId = subjectId;
    }

    /**
     * Id zero with empty strings; Message's no-argument constructor uses this as its default
     * sender.
     */
    public SenderInfo() {
        mUserId = 0;
        mDisplayName = "";
        mSubjectId = "";
    }

    public String toString() {
        return "SenderInfo{" +
                "userId=" + mUserId + "," +
                "displayName=" + mDisplayName + "," +
                "subjectId=" + mSubjectId + "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public SenderInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public SenderInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    /**
     * The string subject id is kept beside the int user id, and nothing here links or syncs the
     * two.
     */
    public SenderInfo setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    /**
     * 发送者用户ID
     */
    private int mUserId;

    /**
     * 显示名
     */
    private String mDisplayName;

    /**
     * 用户ID
     */
    private String mSubjectId;
}
