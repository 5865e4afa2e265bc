package com.lanvilio.aqua.im_chat;

/**_client 
 * @brief 下载文件信息
 */
public final class DownloadedFileInfo {
    /**
     * 文件seq
     */
    private long mFileSeq;
    /**
     * 名称
     */
    private String mName;
    /**
     * 本地绝对路径
     */
    private String mAbsoluteLocalPath;
    /**
     * 扩展属性
     */
    private String mExt;
    /**
     * 大小，单位字节
     */
    private long mSizeBytes;
    /**
     * 下载文件时间
     */
    private long mDownloadTime;

    /**
     * 构造函数 
     */
    public DownloadedFileInfo() {
        // -1 marks an unset sequence. A size of 0, however, cannot be told apart from an empty
        // file.
        mFileSeq = -1;
        mName = "";
        mAbsoluteLocalPath = "";
        mExt = "";
        // Size is a long in bytes, so files of 2147483648 bytes (2 GiB) and more fit. For example,
        // a 5 MiB file is 5242880.
        mSizeBytes = 0;
        mDownloadTime = 0;
    }

    /**
     * 构造函数
     * @param mFileSeq 文件seq
     * @param mName 名称
     * @param mAbsoluteLocalPath 本地绝对路径
     * @param mExt 扩展属性
     * @param mSizeBytes 大小，单位字节
     * @param mDownloadTime 下载文件时间
     */
    public DownloadedFileInfo(long mFileSeq, String mName, String mAbsoluteLocalPath, String mExt, long mSizeBytes, long mDownloadTime) {
        // All six values are stored as given. Nothing checks that the path exists or that the size
        // matches the file.
        this.mFileSeq = mFileSeq;
        this.mName = mName;
        this.mAbsoluteLocalPath = mAbsoluteLocalPath;
        this.mExt = mExt;
        this.mSizeBytes = mSizeBytes;
        this.mDownloadTime = mDownloadTime;
    }

    @Override 
    public String toString() {
        // Null strings print as "null".
        return "DownloadedFileInfo{" +
                "fileSeq=" + mFileSeq + "," +
                "name=" + mName + "," +
                "absoluteLocalPath=" + mAbsoluteLocalPath + "," +
                "ext=" + mExt + "," +
                "sizeBytes=" + mSizeBytes + "," +
                "downloadTime=" + mDownloadTime + "," +
                '}';
    }

    /**
     * 获取文件seq
     * @return 文件seq
     */
    public long getFileSeq() {
        return mFileSeq;
    }

    /**
    * 设置文件seq
     * @param mFileSeq 文件seq
     * @return this
    */
    public DownloadedFileInfo setFileSeq(long mFileSeq) {
        this.mFileSeq = mFileSeq;
        return this;
    }

    /**
     * 获取名称
     * @return 名称
     */
    public String getName() {
        return mName;
    }

    /**
    * 设置名称
     * @param mName 名称
     * @return this
    */
    public DownloadedFileInfo setName(String mName) {
        this.mName = mName;
        return this;
    }

    /**
     * 获取本地绝对路径
     * @return 本地绝对路径
     */
    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    /**
    * 设置本地绝对路径
     * @param mAbsoluteLocalPath 本地绝对路径
     * @return this
    */
    public DownloadedFileInfo setAbsoluteLocalPath(String mAbsoluteLocalPath) {
        this.mAbsoluteLocalPath = mAbsoluteLocalPath;
        return this;
    }

    /**
     * 获取扩展属性
     * @return 扩展属性
     */
    public String getExt() {
        return mExt;
    }

    /**
    * 设置扩展属性
     * @param mExt 扩展属性
     * @return this
    */
    public DownloadedFileInfo setExt(String mExt) {
        this.mExt = mExt;
        return this;
    }

    /**
     * 获取大小，单位字节
     * @return 大小，单位字节
     */
    public long getSizeBytes() {
        return mSizeBytes;
    }

    /**
    * 设置大小，单位字节
     * @param mSizeBytes 大小，单位字节
     * @return this
    */
    public DownloadedFileInfo setSizeBytes(long mSizeBytes) {
        this.mSizeBytes = mSizeBytes;
        return this;
    }

    /**
     * 获取下载文件时间
     * @return 下载文件时间
     */
    public long getDownloadTime() {
        return mDownloadTime;
    }

    /**
    * 设置下载文件时间
     * @param mDownloadTime 下载文件时间
     * @return this
    */
    public DownloadedFileInfo setDownloadTime(long mDownloadTime) {
        // The time is stored as a raw long with no unit conversion.
        this.mDownloadTime = mDownloadTime;
        return this;
    }
}
