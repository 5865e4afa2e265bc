/*
 * Mutable description of one upgrade package, returned by Upgrade.getCurrentLatestVersion and
 * passed to UpgradeObserver.onNewVersion. It carries version and release text, the file name, URL,
 * MD5 text and size, the force and prompt flags, the local downloaded path, the delivery method
 * and a session id. Each setter writes one field and returns this, so updates chain.
 */
package com.lanvilio.aqua.upgrade;

/**
 * 包信息
 *
 */
public final class PackageInfo {

    private String mClientVersion;// 包版本号

    /**
     * The release date is kept as a plain string, with no parsing or format check here.
     */
    private String mReleaseDate;// 发布日期

    private String mReleaseNote;// 升级包描述

    private String mFileName;// 升级包文件名

    private String mFileUrl;// 升级包地址

    private String mFileMd5;// 升级文件的ＭＤ5值

    /**
     * As an int this size tops out at 2147483647; nothing here checks that it is positive.
     */
    private int mFileSize;// 升级文件安装包大小

    private boolean mForceUpdate;// 升级包是否强制升级

    private boolean mPrompt;// 是否弹出提示升级框

    private String mDownloadedFilePath;// 本地已下载升级包路径

    /**
     * These codes match ViaMethod, where Polling is 0 and Push is 1.
     */
    private int mVia;// 升级方式  0:轮询  1:长链接

    private String mSessionId;// 会话ID

    /**
     * Strings start empty, numbers at zero and flags false, so a default instance has mVia 0, the
     * polling code, and no downloaded path.
     */
    public PackageInfo() {
        mClientVersion = "";
        mReleaseDate = "";
        mReleaseNote = "";
        mFileName = "";
        mFileUrl = "";
        mFileMd5 = "";
        mFileSize = 0;
        mForceUpdate = false;
        mPrompt = false;
        mDownloadedFilePath = "";
        mVia = 0;
        mSessionId = "";
    }

    /**
     * Twelve positional arguments stored unchecked; fileSize and via are both int and forceUpdate
     * and prompt both boolean, so swapping either pair still compiles.
     */
    public PackageInfo(
            String clientVersion,
            String releaseDate,
            String releaseNote,
            String fileName,
            String fileUrl,
            String fileMd5,
            int fileSize,
            boolean forceUpdate,
            boolean prompt,
            String downloadedFilePath,
            int via,
            String sessionId) {
        mClientVersion = clientVersion;
        mReleaseDate = releaseDate;
        mReleaseNote = releaseNote;
        mFileName = fileName;
        mFileUrl = fileUrl;
        mFileMd5 = fileMd5;
        mFileSize = fileSize;
        mForceUpdate = forceUpdate;
        mPrompt = prompt;
        mDownloadedFilePath = downloadedFilePath;
        mVia = via;
        mSessionId = sessionId;

    }

    /**
     * Prints all twelve fields in declaration order with a comma after each, ending in
     * via=0,sessionId=,} for a default instance.
     */
    public String toString() {
        return "PackageInfo{"
                + "clientVersion=" + mClientVersion + ","
                + "releaseDate=" + mReleaseDate + ","
                + "releaseNote=" + mReleaseNote + ","
                + "fileName=" + mFileName + ","
                + "fileUrl=" + mFileUrl + ","
                + "fileMd5=" + mFileMd5 + ","
                + "fileSize=" + mFileSize + ","
                + "forceUpdate=" + mForceUpdate + ","
                + "prompt=" + mPrompt + ","
                + "downloadedFilePath=" + mDownloadedFilePath + ","
                + "via=" + mVia + ","
                + "sessionId=" + mSessionId + ","
                + "}";
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public PackageInfo setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
        return this;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public PackageInfo setReleaseDate(String releaseDate) {
        mReleaseDate = releaseDate;
        return this;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public PackageInfo setReleaseNote(String releaseNote) {
        mReleaseNote = releaseNote;
        return this;
    }

    public String getFileName() {
        return mFileName;
    }

    public PackageInfo setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public PackageInfo setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
        return this;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public PackageInfo setFileMd5(String fileMd5) {
        mFileMd5 = fileMd5;
        return this;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public PackageInfo setFileSize(int fileSize) {
        mFileSize = fileSize;
        return this;
    }

    /**
     * Boolean getters here use the get prefix rather than is, so look for getForceUpdate and
     * getPrompt.
     */
    public boolean getForceUpdate() {
        return mForceUpdate;
    }

    public PackageInfo setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
        return this;
    }

    public boolean getPrompt() {
        return mPrompt;
    }

    public PackageInfo setPrompt(boolean prompt) {
        mPrompt = prompt;
        return this;
    }

    public String getDownloadedFilePath() {
        return mDownloadedFilePath;
    }

    public PackageInfo setDownloadedFilePath(String downloadedFilePath) {
        mDownloadedFilePath = downloadedFilePath;
        return this;
    }

    public int getVia() {
        return mVia;
    }

    /**
     * The parameter has no ViaMethod annotation, so any int is stored, including values other than
     * 0 and 1.
     */
    public PackageInfo setVia(int via) {
        mVia = via;
        return this;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public PackageInfo setSessionId(String sessionId) {
        mSessionId = sessionId;
        return this;
    }
}
