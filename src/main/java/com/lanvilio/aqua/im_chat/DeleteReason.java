package com.lanvilio.aqua.im_chat;

/**_client
 * @brief 消息删除信息
 */
public final class DeleteReason {
    /**
     * 错误码
     */
    private int mBizCode;
    /**
     * 信息
     */
    private String mMessage;
    /**
     * 消息的sequence
     */
    private long mMsgSeq;

    /**
     * 构造函数
     */
    public DeleteReason() {
        // A new instance starts with code 900599 rather than 0. Code that tests for a specific
        // code must not assume a fresh instance holds zero.
        mBizCode = 900599;
        mMessage = "";
        // The sequence -1 stands in until a real message sequence is set.
        mMsgSeq = -1;
    }

    /**
     * 构造函数
     * @param mBizCode 错误码
     * @param mMessage 信息
     * @param mMsgSeq 消息的sequence
     */
    public DeleteReason(int mBizCode, String mMessage, long mMsgSeq) {
        // Values are stored as given, with no range or null check.
        this.mBizCode = mBizCode;
        this.mMessage = mMessage;
        this.mMsgSeq = mMsgSeq;
    }

    @Override
    public String toString() {
        return "DeleteReason{" +
                "bizCode=" + mBizCode + "," +
                "message=" + mMessage + "," +
                "msgSeq=" + mMsgSeq + "," +
                '}';
    }

    /**
     * 获取错误码
     * @return 错误码
     */
    public int getBizCode() {
        return mBizCode;
    }

    /**
    * 设置错误码
     * @param mBizCode 错误码
     * @return this
    */
    public DeleteReason setBizCode(int mBizCode) {
        this.mBizCode = mBizCode;
        return this;
    }

    /**
     * 获取信息
     * @return 信息
     */
    public String getMessage() {
        return mMessage;
    }

    /**
    * 设置信息
     * @param mMessage 信息
     * @return this
    */
    public DeleteReason setMessage(String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    /**
     * 获取消息的sequence
     * @return 消息的sequence
     */
    public long getMsgSeq() {
        return mMsgSeq;
    }

    /**
    * 设置消息的sequence
     * @param mMsgSeq 消息的sequence
     * @return this
    */
    public DeleteReason setMsgSeq(long mMsgSeq) {
        this.mMsgSeq = mMsgSeq;
        return this;
    }
}
