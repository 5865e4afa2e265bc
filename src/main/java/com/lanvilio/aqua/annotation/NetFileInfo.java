/*
 * Describes one network file: the owning user and object handle that identify it, its own path and
 * parent path, its access URL, and attribute and status ints. Every setter returns this for
 * chaining. toString prints all seven fields in declaration order.
 */
package com.lanvilio.aqua.annotation;

/**
 * 网络文件信息
 */
public final class NetFileInfo {
    private long mUserId;        // 用户id
    private int mObjectHandle;   // 对象句柄
    private String mFilePath;    // 文件路径
    private String mParentPath;  // 父目录路径
    private String mFileUrl;     // 文件访问Url
    private int mAttr;           // 属性
    private int mStatus;         // 状态

    /**
     * The string fields start empty and the numeric fields start at zero, so an unset instance
     * still prints and compares without nulls.
     */
    public NetFileInfo() {
        this.mUserId = 0;
        this.mObjectHandle = 0;
        this.mFilePath = "";
        this.mParentPath = "";
        this.mFileUrl = "";
        this.mAttr = 0;
        this.mStatus = 0;
    }

    /**
     * Arguments are stored in the same order as the fields are declared; the strings are kept as
     * given, including null.
     */
    public NetFileInfo(long userId, int objectHandle, String filePath, String parentPath, String fileUrl, int attr, int status) {
        this.mUserId = userId;
        this.mObjectHandle = objectHandle;
        this.mFilePath = filePath;
        this.mParentPath = parentPath;
        this.mFileUrl = fileUrl;
        this.mAttr = attr;
        this.mStatus = status;
    }

    /**
     * Each field is followed by a comma, including the last, so the text ends with ",}".
     */
    @Override
    public String toString() {
        return "NetFileInfo{" +
                "userId=" + mUserId + "," +
                "objectHandle=" + mObjectHandle + "," +
                "filePath=" + mFilePath + "," +
                "parentPath=" + mParentPath + "," +
                "fileUrl=" + mFileUrl + "," +
                "attr=" + mAttr + "," +
                "status=" + mStatus + "," +
                "}";
    }

    public long getUserId() {
        return mUserId;
    }

    /**
     * This parameter and the ones in the setters below share their field's name, so the this.
     * prefix is what writes the field. Without it, each setter would only assign the parameter to
     * itself.
     */
    public NetFileInfo setUserId(long mUserId) {
        this.mUserId = mUserId;
        return this;
    }

    public int getObjectHandle() {
        return mObjectHandle;
    }

    public NetFileInfo setObjectHandle(int mObjectHandle) {
        this.mObjectHandle = mObjectHandle;
        return this;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public NetFileInfo setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
        return this;
    }

    public String getParentPath() {
        return mParentPath;
    }

    public NetFileInfo setParentPath(String mParentPath) {
        this.mParentPath = mParentPath;
        return this;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public NetFileInfo setFileUrl(String mFileUrl) {
        this.mFileUrl = mFileUrl;
        return this;
    }

    public int getAttr() {
        return mAttr;
    }

    public NetFileInfo setAttr(int mAttr) {
        this.mAttr = mAttr;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    public NetFileInfo setStatus(int mStatus) {
        this.mStatus = mStatus;
        return this;
    }
}
