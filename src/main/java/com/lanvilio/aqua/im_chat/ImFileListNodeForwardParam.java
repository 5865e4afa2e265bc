/*
 * Names one file to forward by its message id and file id; a list of these is what
 * ImChat.forwardFileListMessage takes.
 */
package com.lanvilio.aqua.im_chat;

public final class ImFileListNodeForwardParam {
    /** 
         * 消息id
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mMsgId;

    /** 
         * 文件id
         *@note 类型：string
        */
    private String mFileId;

    /**
     * Defaults of -1 and an empty string mark an unset param while keeping it non-null.
     */
    public ImFileListNodeForwardParam() {
        mMsgId = -1L;
        mFileId = "";
    }

    public ImFileListNodeForwardParam(long msgId, String fileId) {
        mMsgId = msgId;
        mFileId = fileId;
    }

    /**
     * Prints both fields, each followed by a comma.
     */
    public String toString() {
        return "ImFileListNodeForwardParam{" +
        "msgId=" + mMsgId + "," +
        "fileId=" + mFileId + "," +
        "}";
    }

    public long getMsgId() {
        return mMsgId;
    }

    public ImFileListNodeForwardParam setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public String getFileId() {
        return mFileId;
    }

    public ImFileListNodeForwardParam setFileId(String fileId) {
        mFileId = fileId;
        return this;
    }

}
