/*
 * Describes one file attached to a chat message: where it sits (session, msgSeq, msgId), how it is
 * keyed (fileSeq, fileId), its name, extension, local path, size, two status codes, direction and
 * server retention. ImChat returns it from getFileRecordByFileSeq, queryImFileInfoByMsgSeq and
 * querySubFileInfo2, and its fileSeq is the key that queryImFileTransferProgress and
 * stopImFileTransfer take. It is a mutable bean with chained setters and no validation.
 */
package com.lanvilio.aqua.im_chat;

public final class ImFileInfo {
    /** 
         * 会话ID
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mSid;

    /** 
         * 文件Seq
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mFileSeq;

    /** 
         * 文件Id
         *@note 类型：string
        */
    private String mFileId;

    /** 
         * 消息Seq
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mMsgSeq;

    /** 
         * 消息Id
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mMsgId;

    /** 
         * 文件产生时间戳
         *@note 类型：long
         *@note 默认值：-1
        */
    private long mBornTime;

    /** 
         * 文件名
         *@note 类型：string
        */
    private String mName;

    /** 
         * 文件后缀名
         *@note 类型：string
        */
    private String mExt;

    /** 
         * 文件绝对本地路径
         *@note 类型：string
        */
    private String mAbsoluteLocalPath;

    /** 
         * 文件大小
         *@note 类型：long
         *@note 默认值：0
        */
    private long mSizeBytes;

    /** 
         * 文件状态
         *@note 类型：int
         *@note 默认值：0
        */
    private int mFileStatus;

    /** 
         * 传输状态
         *@note 类型：int
         *@note 默认值：0
        */
    private int mTransferStatus;

    /** 
         * 是否上传或者接收，上传->true，接收->false
         *@note 类型：boolean
         *@note 默认值：true
        */
    private boolean mIsUpload;

    /** 
         * 文件在服务端的保留天数
         *@note 类型：int
         *@note 默认值：0
        */
    private int mRetentionDays;

    /**
     * Ids and bornTime default to -1 while size, both status codes and retention default to 0, so
     * -1 marks an unset id but a default size of 0 looks the same as an empty file.
     */
    public ImFileInfo() {
        mSid = -1L;
        mFileSeq = -1L;
        mFileId = "";
        mMsgSeq = -1L;
        mMsgId = -1L;
        mBornTime = -1L;
        mName = "";
        mExt = "";
        mAbsoluteLocalPath = "";
        mSizeBytes = 0L;
        mFileStatus = 0;
        mTransferStatus = 0;
        mIsUpload = true;
        mRetentionDays = 0;
    }

    /**
     * Takes all fourteen fields in declaration order; many neighbouring parameters share a type,
     * so passing msgId where msgSeq belongs, or swapping fileStatus and transferStatus, still
     * compiles.
     */
    public ImFileInfo(long sid, long fileSeq, String fileId, long msgSeq, long msgId, long bornTime, String name, String ext, String absoluteLocalPath, long sizeBytes, int fileStatus, int transferStatus, boolean isUpload, int retentionDays) {
        mSid = sid;
        mFileSeq = fileSeq;
        mFileId = fileId;
        mMsgSeq = msgSeq;
        mMsgId = msgId;
        mBornTime = bornTime;
        mName = name;
        mExt = ext;
        mAbsoluteLocalPath = absoluteLocalPath;
        mSizeBytes = sizeBytes;
        mFileStatus = fileStatus;
        mTransferStatus = transferStatus;
        mIsUpload = isUpload;
        mRetentionDays = retentionDays;
    }

    /**
     * Prints the name and absolute local path verbatim, and each field, including retentionDays,
     * ends with a comma.
     */
    public String toString() {
        return "ImFileInfo{" +
        "sid=" + mSid + "," +
        "fileSeq=" + mFileSeq + "," +
        "fileId=" + mFileId + "," +
        "msgSeq=" + mMsgSeq + "," +
        "msgId=" + mMsgId + "," +
        "bornTime=" + mBornTime + "," +
        "name=" + mName + "," +
        "ext=" + mExt + "," +
        "absoluteLocalPath=" + mAbsoluteLocalPath + "," +
        "sizeBytes=" + mSizeBytes + "," +
        "fileStatus=" + mFileStatus + "," +
        "transferStatus=" + mTransferStatus + "," +
        "isUpload=" + mIsUpload + "," +
        "retentionDays=" + mRetentionDays + "," +
        "}";
    }

    public long getSid() {
        return mSid;
    }

    public ImFileInfo setSid(long sid) {
        mSid = sid;
        return this;
    }

    public long getFileSeq() {
        return mFileSeq;
    }

    public ImFileInfo setFileSeq(long fileSeq) {
        mFileSeq = fileSeq;
        return this;
    }

    public String getFileId() {
        return mFileId;
    }

    public ImFileInfo setFileId(String fileId) {
        mFileId = fileId;
        return this;
    }

    /**
     * msgSeq and msgId are separate keys: ImChat's per-message queries such as
     * queryImFileInfoByMsgSeq use sid plus msgSeq, while delete, resend and withdraw use msgId.
     */
    public long getMsgSeq() {
        return mMsgSeq;
    }

    public ImFileInfo setMsgSeq(long msgSeq) {
        mMsgSeq = msgSeq;
        return this;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public ImFileInfo setMsgId(long msgId) {
        mMsgId = msgId;
        return this;
    }

    public long getBornTime() {
        return mBornTime;
    }

    public ImFileInfo setBornTime(long bornTime) {
        mBornTime = bornTime;
        return this;
    }

    public String getName() {
        return mName;
    }

    public ImFileInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getExt() {
        return mExt;
    }

    public ImFileInfo setExt(String ext) {
        mExt = ext;
        return this;
    }

    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    public ImFileInfo setAbsoluteLocalPath(String absoluteLocalPath) {
        mAbsoluteLocalPath = absoluteLocalPath;
        return this;
    }

    public long getSizeBytes() {
        return mSizeBytes;
    }

    public ImFileInfo setSizeBytes(long sizeBytes) {
        mSizeBytes = sizeBytes;
        return this;
    }

    public int getFileStatus() {
        return mFileStatus;
    }

    public ImFileInfo setFileStatus(int fileStatus) {
        mFileStatus = fileStatus;
        return this;
    }

    public int getTransferStatus() {
        return mTransferStatus;
    }

    public ImFileInfo setTransferStatus(int transferStatus) {
        mTransferStatus = transferStatus;
        return this;
    }

    /**
     * The getter keeps the getIs prefix, so JavaBeans introspection sees a property named isUpload
     * rather than upload.
     */
    public boolean getIsUpload() {
        return mIsUpload;
    }

    public ImFileInfo setIsUpload(boolean isUpload) {
        mIsUpload = isUpload;
        return this;
    }

    public int getRetentionDays() {
        return mRetentionDays;
    }

    public ImFileInfo setRetentionDays(int retentionDays) {
        mRetentionDays = retentionDays;
        return this;
    }

}
