/*
 * Mutable record describing one saved favorite: its own id and update time, plus the source
 * message's session, sender, type, id, text, metadata, deleted flag and permission results.
 * ImFavorite returns lists of it from getFavoritesBefore and getFavoritesById, and
 * ImFavoriteObserver.onImFavoriteDeleted receives one. Every setter returns this, so fields can be
 * filled in one chain; no method validates or copies anything, so the object mirrors whatever was
 * last assigned.
 */
package com.lanvilio.aqua.im_favorite;

import com.lanvilio.aqua.permission_security.PermissionResult;

import java.util.ArrayList;

/**
 * 收藏信息
 *
 */
public final class ImFavoriteInfo {
    /**
     * 收藏id
     */
    private long mFavId;

    /**
     * 来源会话名称
     */
    private String mSessionName;

    /**
     * 来源会话id
     */
    private long mSessionId;

    /**
     * 来源消息的发送人显示名称
     */
    private String mSenderName;

    /**
     * 来源消息的发送人id
     */
    private String mSenderId;

    /**
     * 来源消息元数据
     */
    private String mMetadata;

    /**
     * 来源消息内容
     */
    private String mContent;

    /**
     * 收藏的更新时间
     */
    private long mUpdateTime;

    /**
     * 来源消息类型
     */
    private int mMsgType;

    /**
     * 来源消息id
     */
    private long mMsgId;

    /**
     * 来源会话类型
     */
    private int mSessionType;

    /**
     * 来源消息是否被删除
     */
    private boolean mIsDeleted;

    /**
     * 消息权限
     */
    private ArrayList<PermissionResult> mMsgPermission;


    /**
     * Defaults use -1 for the favorite id, session id, update time, message type and message id, 0
     * for the session type, false for the deleted flag, empty strings for text fields and an empty
     * permission list, so no getter returns null on a fresh instance.
     */
    public ImFavoriteInfo() {
        mFavId = -1L;
        mSessionName = "";
        mSessionId = -1L;
        mSenderName = "";
        mSenderId = "";
        mMetadata = "";
        mContent = "";
        mUpdateTime = -1L;
        mMsgType = -1;
        mMsgId = -1L;
        // Session type starts at 0, which equals SessionType.None, while message type starts at -1
        // instead.
        mSessionType = 0;
        mIsDeleted = false;
        mMsgPermission = new ArrayList<>();
    }

    /**
     * Takes all thirteen fields in declaration order; the permission list is kept by reference, so
     * the caller and this object share it.
     */
    public ImFavoriteInfo(
            long favId,
            String sessionName,
            long sessionId,
            String senderName,
            String senderId,
            String metadata,
            String content,
            long updateTime,
            int msgType,
            long msgId,
            int sessionType,
            boolean isDeleted,
            ArrayList<PermissionResult> msgPermission
    ) {
        mFavId = favId;
        mSessionName = sessionName;
        mSessionId = sessionId;
        mSenderName = senderName;
        mSenderId = senderId;
        mMetadata = metadata;
        mContent = content;
        mUpdateTime = updateTime;
        mMsgType = msgType;
        mMsgId = msgId;
        mSessionType = sessionType;
        mIsDeleted = isDeleted;
        mMsgPermission = msgPermission;
    }

    @Override
    public String toString() {
        // Each field is written as name=value plus a comma, in declaration order, and the
        // permission list prints through ArrayList's own toString.
        return "ImFavoriteInfo{"
                + "favId=" + mFavId + ","
                + "sessionName=" + mSessionName + ","
                + "sessionId=" + mSessionId + ","
                + "senderName=" + mSenderName + ","
                + "senderId=" + mSenderId + ","
                + "metadata=" + mMetadata + ","
                + "content=" + mContent + ","
                + "updateTime=" + mUpdateTime + ","
                + "msgType=" + mMsgType + ","
                + "msgId=" + mMsgId + ","
                + "sessionType=" + mSessionType + ","
                + "isDeleted=" + mIsDeleted + ","
                + "msgPermission=" + mMsgPermission + ","
                + "}";
    }

    /**
     * The favorite's own id, the kind of value ImFavorite.removeFavorite and getFavoritesById
     * take; it is separate from mMsgId, the source message's id.
     */
    public long getFavId() {
        return mFavId;
    }

    public ImFavoriteInfo setFavId(long favId) {
        mFavId = favId;
        return this;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public ImFavoriteInfo setSessionName(String sessionName) {
        mSessionName = sessionName;
        return this;
    }

    /**
     * Source session id as a long; ImFavorite.addFavorites takes a session id of this type
     * together with message ids.
     */
    public long getSessionId() {
        return mSessionId;
    }

    public ImFavoriteInfo setSessionId(long sessionId) {
        mSessionId = sessionId;
        return this;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public ImFavoriteInfo setSenderName(String senderName) {
        mSenderName = senderName;
        return this;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public ImFavoriteInfo setSenderId(String senderId) {
        mSenderId = senderId;
        return this;
    }

    public String getMetadata() {
        return mMetadata;
    }

    public ImFavoriteInfo setMetadata(String metadata) {
        mMetadata = metadata;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public ImFavoriteInfo setContent(String content) {
        mContent = content;
        return this;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public ImFavoriteInfo setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
        return this;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public ImFavoriteInfo setMsgType(int msgType) {
        mMsgType = msgType;
        return this;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public ImFavoriteInfo setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public ImFavoriteInfo setSessionType(int sessionType) {
        mSessionType = sessionType;
        return this;
    }

    /**
     * The flag is stored apart from every other field; nothing here clears content or ids when it
     * is set to true.
     */
    public boolean getIsDeleted() {
        return mIsDeleted;
    }

    public ImFavoriteInfo setIsDeleted(boolean isDeleted) {
        mIsDeleted = isDeleted;
        return this;
    }

    /**
     * Returns the live list, so edits through it change this record.
     */
    public ArrayList<PermissionResult> getMsgPermission() {
        return mMsgPermission;
    }

    public ImFavoriteInfo setMsgPermission(ArrayList<PermissionResult> msgPermission) {
        mMsgPermission = msgPermission;
        return this;
    }

}
