package com.lanvilio.aqua.grand_account;

/**
 * @brief 同步项响应
 */
public final class SyncItemResponse {

    /**
     * @brief 发送者 mSubjectInfo->uid 或服务器内部 id 标识
     */
    private String mStrSender;

    /**
     * @brief 消息的序 id
     */
    private int mSeqId;

    /**
     * @brief 消息内容
     */
    private String mStrContent;

    /**
     * @brief 同步时间
     */
    private long mSyncTime;

    /**
     * @brief 构造函数
     */
    public SyncItemResponse() {
        // A default response has an empty sender and content, sequence id 0 and sync time 0.
        mStrSender = "";
        mSeqId = 0;
        mStrContent = "";
        mSyncTime = 0L;
    }

    /**
     * @brief 构造函数
     *
     * @param strSender 发送者 mSubjectInfo->uid 或服务器内部 id 标识
     * @param seqId 消息的序 id
     * @param strContent 消息内容
     * @param syncTime 同步时间
     */
    public SyncItemResponse(String strSender, int seqId, String strContent, long syncTime) {
        // Arguments are stored as given, with no checks.
        mStrSender = strSender;
        // The sequence id is an int, while the sync time is a long.
        mSeqId = seqId;
        mStrContent = strContent;
        mSyncTime = syncTime;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Content is printed whole; every field, the last included, is followed by a comma.
        return "SyncItemResponse{" + "strSender=" + mStrSender + "," + "seqId=" + mSeqId + "," + "strContent=" + mStrContent + "," + "syncTime=" + mSyncTime + "," + "}";
    }

    /**
     * @brief 发送者 mSubjectInfo->uid 或服务器内部 id 标识
     */
    @androidx.annotation.NonNull
    public String getStrSender() {
        return mStrSender;
    }

    /**
     * @brief 发送者 mSubjectInfo->uid 或服务器内部 id 标识
     */
    public SyncItemResponse setStrSender(String strSender) {
        mStrSender = strSender;
        return this;
    }

    /**
     * @brief 消息的序 id
     */
    public int getSeqId() {
        return mSeqId;
    }

    /**
     * @brief 消息的序 id
     */
    public SyncItemResponse setSeqId(int seqId) {
        // Setters return this so calls chain, for example new
        // SyncItemResponse().setSeqId(5).setSyncTime(t).
        mSeqId = seqId;
        return this;
    }

    /**
     * @brief 消息内容
     */
    @androidx.annotation.NonNull
    public String getStrContent() {
        return mStrContent;
    }

    /**
     * @brief 消息内容
     */
    public SyncItemResponse setStrContent(String strContent) {
        mStrContent = strContent;
        return this;
    }

    /**
     * @brief 同步时间
     */
    public long getSyncTime() {
        return mSyncTime;
    }

    /**
     * @brief 同步时间
     */
    public SyncItemResponse setSyncTime(long syncTime) {
        mSyncTime = syncTime;
        return this;
    }
}
