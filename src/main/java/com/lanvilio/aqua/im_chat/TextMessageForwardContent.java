/*
 * Mutable holder for a forwarded text message: its message id and its text. Setters return this
 * for chaining.
 */
package com.lanvilio.aqua.im_chat;

/**
 * 文字消息转发内容
 *
 */
public final class TextMessageForwardContent {
    /**
     * 消息id
     */
    private long mMsgId;

    /**
     * 消息文本
     */
    private String mContent;


    /**
     * Starts with message id -1 and empty text instead of null, so getContent returns a non-null
     * string until setContent is given null.
     */
    public TextMessageForwardContent() {
        mMsgId = -1L;
        mContent = "";
    }

    public TextMessageForwardContent(
            long msgId,
            String content
    ) {
        // Both values are stored as given, with no check on the id or on null text.
        mMsgId = msgId;
        mContent = content;
    }

    @Override
    public String toString() {
        return "TextMessageForwardContent{"
                + "msgId=" + mMsgId + ","
                + "content=" + mContent + ","
                + "}";
    }

    public long getMsgId() {
        return mMsgId;
    }

    public TextMessageForwardContent setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public TextMessageForwardContent setContent(String content) {
        mContent = content;
        return this;
    }

}
