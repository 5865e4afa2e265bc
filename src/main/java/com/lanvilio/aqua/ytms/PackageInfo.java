/*
 * Mutable holder for one package record of seventeen private fields, read and written only through
 * paired getters and setters, plus a toString for logging. An instance is built either empty by
 * the no-argument constructor and then filled by chaining setters, each of which returns this, or
 * in one call by the seventeen-argument constructor. Nothing validates, trims or copies values,
 * and no method is synchronized, so concurrent writers need outside locking.
 */
package com.lanvilio.aqua.ytms;

public final class PackageInfo {

    private String mClientId;
    private String mClientName;
    private String mClientModel;
    private String mClientType;
    private String mClientArch;
    private String mClientPlatform;
    private String mUpdateChannel;
    private String mCustomId;
    private String mClientVersion;
    private String mReleaseDate;
    private String mReleaseNote;
    private String mFileName;
    private String mFileUrl;
    private String mFileMd5;
    /**
     * Held as an int, so it tops out at 2147483647; negative values are accepted because neither
     * the constructor nor the setter checks the range.
     */
    private int mFileSize;
    private String mFrequency;
    private boolean mForceUpdate;

    /**
     * Starts every String field at the empty string, the size at 0 and the flag at false, so each
     * getter returns a non-null value until a setter or the other constructor stores null.
     */
    public PackageInfo() {
        super();
        mClientId = "";
        mClientName = "";
        mClientModel = "";
        mClientType = "";
        mClientArch = "";
        mClientPlatform = "";
        mUpdateChannel = "";
        mCustomId = "";
        mClientVersion = "";
        mReleaseDate = "";
        mReleaseNote = "";
        mFileName = "";
        mFileUrl = "";
        mFileMd5 = "";
        mFileSize = 0;
        mFrequency = "";
        mForceUpdate = false;
    }

    /**
     * Stores each argument as given, in declaration order, with no checks; the arguments are
     * positional and mostly Strings, so swapping two neighbours compiles without complaint, and
     * null arguments are kept rather than replaced by empty strings.
     */
    public PackageInfo(String clientId, String clientName, String clientModel, String clientType, String clientArch, String clientPlatform, String updateChannel, String customId, String clientVersion,
            String releaseDate, String releaseNote, String fileName, String fileUrl, String fileMd5, int fileSize, String frequency, boolean forceUpdate) {
        super();
        this.mClientId = clientId;
        this.mClientName = clientName;
        this.mClientModel = clientModel;
        this.mClientType = clientType;
        this.mClientArch = clientArch;
        this.mClientPlatform = clientPlatform;
        this.mUpdateChannel = updateChannel;
        this.mCustomId = customId;
        this.mClientVersion = clientVersion;
        this.mReleaseDate = releaseDate;
        this.mReleaseNote = releaseNote;
        this.mFileName = fileName;
        this.mFileUrl = fileUrl;
        this.mFileMd5 = fileMd5;
        this.mFileSize = fileSize;
        this.mFrequency = frequency;
        this.mForceUpdate = forceUpdate;
    }

    /**
     * Lists every field as name=value joined by commas, with a comma after the last one too, e.g.
     * PackageInfo{clientId=a,...,forceUpdate=false,}; a null String prints as the word null.
     */
    @Override
    public String toString() {
        return "PackageInfo{" +
        "clientId=" + mClientId + "," +
        "clientName=" + mClientName + "," +
        "clientModel=" + mClientModel + "," +
        "clientType=" + mClientType + "," +
        "clientArch=" + mClientArch + "," +
        "clientPlatform=" + mClientPlatform + "," +
        "updateChannel=" + mUpdateChannel + "," +
        "customId=" + mCustomId + "," +
        "clientVersion=" + mClientVersion + "," +
        "releaseDate=" + mReleaseDate + "," +
        "releaseNote=" + mReleaseNote + "," +
        "fileName=" + mFileName + "," +
        "fileUrl=" + mFileUrl + "," +
        "fileMd5=" + mFileMd5 + "," +
        "fileSize=" + mFileSize + "," +
        "frequency=" + mFrequency + "," +
        "forceUpdate=" + mForceUpdate + "," +
        "}";
    }

    /**
     * Getters return the stored reference directly; Strings cannot change, so callers cannot alter
     * this object through them.
     */
    public String getClientId() {
        return mClientId;
    }
    /**
     * Each setter assigns the field and returns this, so calls chain, e.g. new
     * PackageInfo().setClientId("a").setFileSize(10).
     */
    public PackageInfo setClientId(String clientId) {
        this.mClientId = clientId;
        return this;
    }

    public String getClientName() {
        return mClientName;
    }
    public PackageInfo setClientName(String clientName) {
        this.mClientName = clientName;
        return this;
    }

    public String getClientModel() {
        return mClientModel;
    }
    public PackageInfo setClientModel(String clientModel) {
        this.mClientModel = clientModel;
        return this;
    }

    public String getClientType() {
        return mClientType;
    }
    public PackageInfo setClientType(String clientType) {
        this.mClientType = clientType;
        return this;
    }

    public String getClientArch() {
        return mClientArch;
    }
    public PackageInfo setClientArch(String clientArch) {
        this.mClientArch = clientArch;
        return this;
    }

    public String getClientPlatform() {
        return mClientPlatform;
    }
    public PackageInfo setClientPlatform(String clientPlatform) {
        this.mClientPlatform = clientPlatform;
        return this;
    }

    public String getUpdateChannel() {
        return mUpdateChannel;
    }
    public PackageInfo setUpdateChannel(String updateChannel) {
        this.mUpdateChannel = updateChannel;
        return this;
    }

    public String getCustomId() {
        return mCustomId;
    }
    public PackageInfo setCustomId(String customId) {
        this.mCustomId = customId;
        return this;
    }

    public String getClientVersion() {
        return mClientVersion;
    }
    public PackageInfo setClientVersion(String clientVersion) {
        this.mClientVersion = clientVersion;
        return this;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }
    public PackageInfo setReleaseDate(String releaseDate) {
        this.mReleaseDate = releaseDate;
        return this;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }
    public PackageInfo setReleaseNote(String releaseNote) {
        this.mReleaseNote = releaseNote;
        return this;
    }

    public String getFileName() {
        return mFileName;
    }
    /**
     * FileName and fileUrl are independent fields; nothing keeps one consistent with the other.
     */
    public PackageInfo setFileName(String fileName) {
        this.mFileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return mFileUrl;
    }
    public PackageInfo setFileUrl(String fileUrl) {
        this.mFileUrl = fileUrl;
        return this;
    }

    public String getFileMd5() {
        return mFileMd5;
    }
    /**
     * Stored as given; nothing here checks its length or format.
     */
    public PackageInfo setFileMd5(String fileMd5) {
        this.mFileMd5 = fileMd5;
        return this;
    }

    public int getFileSize() {
        return mFileSize;
    }
    /**
     * Accepts any int, including 0 and negatives.
     */
    public PackageInfo setFileSize(int fileSize) {
        this.mFileSize = fileSize;
        return this;
    }

    public String getFrequency() {
        return mFrequency;
    }
    public PackageInfo setFrequency(String frequency) {
        this.mFrequency = frequency;
        return this;
    }

    public boolean getForceUpdate() {
        return mForceUpdate;
    }
    public PackageInfo setForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
        return this;
    }
}
