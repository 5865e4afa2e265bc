/*
 * Mutable holder for a group notice change: the operator id and the new notice text. The
 * no-argument constructor starts both as empty strings, and each setter returns the same instance
 * so calls chain, e.g. new SessionNoticeChangeNotify().setOperatorId(id).setContent(text).
 */
package com.lanvilio.aqua.im_chat;

/**
 * 群公告变更通知数据
 *
 */
public final class SessionNoticeChangeNotify {
    /**
     * 操作人id
     */
    private String mOperatorId;

    /**
     * 群公告内容
     */
    private String mContent;


    public SessionNoticeChangeNotify() {
        mOperatorId = "";
        mContent = "";
    }

    public SessionNoticeChangeNotify(
            String operatorId,
            String content
    ) {
        mOperatorId = operatorId;
        mContent = content;
    }

    @Override
    public String toString() {
        // Writes each field as name=value followed by a comma, the last field included.
        return "SessionNoticeChangeNotify{"
                + "operatorId=" + mOperatorId + ","
                + "content=" + mContent + ","
                + "}";
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    public SessionNoticeChangeNotify setOperatorId(String operatorId) {
        mOperatorId = operatorId;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public SessionNoticeChangeNotify setContent(String content) {
        mContent = content;
        return this;
    }

}
