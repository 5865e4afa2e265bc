package com.lanvilio.aqua.im_chat;

/**_client
 * @brief 转发失败原因
 */
public final class ForwardReason {
    /**
     * 错误码
     */
    private int mBizCode;
    /**
     * 友好提示
     */
    private String mMessage;
    /**
     * 消息id
     */
    private long mMsgId;

    /**
     * 构造函数
     */
    public ForwardReason() {
        // A new instance starts with code 900599 rather than 0. Code that tests for a specific
        // code must not assume a fresh instance holds zero.
        mBizCode = 900599;
        mMessage = "";
        // The id -1 stands in until a real message id is set.
        mMsgId = -1;
    }

    /**
     * 构造函数
     * @param mBizCode 错误码
     * @param mMessage 友好提示
     * @param mMsgId 消息id
     */
    public ForwardReason(int mBizCode, String mMessage, long mMsgId) {
        // Values are stored as given, with no range or null check.
        this.mBizCode = mBizCode;
        this.mMessage = mMessage;
        this.mMsgId = mMsgId;
    }

    @Override
    public String toString() {
        return "ForwardReason{" +
                "bizCode=" + mBizCode + "," +
                "message=" + mMessage + "," +
                "msgId=" + mMsgId + "," +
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
    public ForwardReason setBizCode(int mBizCode) {
        this.mBizCode = mBizCode;
        return this;
    }

    /**
     * 获取友好提示
     * @return 友好提示
     */
    public String getMessage() {
        return mMessage;
    }

    /**
    * 设置友好提示
     * @param mMessage 友好提示
     * @return this
    */
    public ForwardReason setMessage(String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    /**
     * 获取消息id
     * @return 消息id
     */
    public long getMsgId() {
        return mMsgId;
    }

    /**
    * 设置消息id
     * @param mMsgId 消息id
     * @return this
    */
    public ForwardReason setMsgId(long mMsgId) {
        this.mMsgId = mMsgId;
        return this;
    }
}
