/*
 * Mutable summary of a meeting's cloud recordings: media and root file ids, meeting number, name
 * and id, owner name and id, share and visibility flags, a file count and a list of
 * CloudRecordFile entries. Setters return this for chaining, and toString prints every field,
 * expanding the file list through each CloudRecordFile's own toString. Both the full constructor
 * and the list setter keep the list by reference, so the caller and this object share one
 * ArrayList.
 */
package com.lanvilio.aqua.meeting_history;

import java.util.ArrayList;

public final class CloudRecordInfo1 {
    private String mMediaId; // 录像任务的mediaID
    private String mRootFileId; // 最原始的FileID，如果是分享的录像文件信息，则该ID为源文件的ID
    private String mMeetingNumber; // 会议号
    private String mMeetingName; // 会议名称
    private String mMeetingId; // 会议ID
    private String mOwnerName; // 主持人昵称
    private String mOwnerId; // 主持人统一认证业务ID
    private boolean mIsShareFiles; // 是否是共享录像文件
    private int mFileTotal; // 当前FileID文件下的总文件数
    private boolean mIsVisible; // 是否可见
    private ArrayList<CloudRecordFile> mCloudRecordFiles; // 录像文件列表
    private String mUrl; // 播放录像文件URL
    private boolean mWithIntelligentSummaryFile; // 是否包含智能纪要文件(根据用户权限查询时有效)

    /**
     * Defaults leave every string empty, the count at 0 and a fresh empty list, but visibility
     * starts as true, unlike the other boolean flags.
     */
    public CloudRecordInfo1() {
        this.mMediaId = "";
        this.mRootFileId = "";
        this.mMeetingNumber = "";
        this.mMeetingName = "";
        this.mMeetingId = "";
        this.mOwnerName = "";
        this.mOwnerId = "";
        this.mIsShareFiles = false;
        this.mFileTotal = 0;
        this.mIsVisible = true;
        this.mCloudRecordFiles = new ArrayList<CloudRecordFile>();
        this.mUrl = "";
        this.mWithIntelligentSummaryFile = false;
    }

    /**
     * Stores the list argument itself, not a copy, so later adds or removes on the caller's list
     * show up here, and a null list makes getCloudRecordFiles return null.
     */
    public CloudRecordInfo1(String mediaId, String rootFileId, String meetingNumber, String meetingName, String meetingId, String ownerName, String ownerId, boolean isShareFiles, int fileTotal, boolean isVisible, ArrayList<CloudRecordFile> cloudRecordFiles, String url, boolean withIntelligentSummaryFile) {
        this.mMediaId = mediaId;
        this.mRootFileId = rootFileId;
        this.mMeetingNumber = meetingNumber;
        this.mMeetingName = meetingName;
        this.mMeetingId = meetingId;
        this.mOwnerName = ownerName;
        this.mOwnerId = ownerId;
        this.mIsShareFiles = isShareFiles;
        this.mFileTotal = fileTotal;
        this.mIsVisible = isVisible;
        this.mCloudRecordFiles = cloudRecordFiles;
        this.mUrl = url;
        this.mWithIntelligentSummaryFile = withIntelligentSummaryFile;
    }

    /**
     * The file list goes through ArrayList's toString, so two files print as
     * [CloudRecordFile{...}, CloudRecordFile{...}] inside the braces.
     */
    public String toString() {
        return "CloudRecordInfo1{" +
               "mediaId=" + this.mMediaId +
               ",rootFileId=" + this.mRootFileId +
               ",meetingNumber=" + this.mMeetingNumber +
               ",meetingName=" + this.mMeetingName +
               ",meetingId=" + this.mMeetingId +
               ",ownerName=" + this.mOwnerName +
               ",ownerId=" + this.mOwnerId +
               ",isShareFiles=" + this.mIsShareFiles +
               ",fileTotal=" + this.mFileTotal +
               ",isVisible=" + this.mIsVisible +
               ",cloudRecordFiles=" + this.mCloudRecordFiles +
               ",url=" + this.mUrl +
               ",withIntelligentSummaryFile=" + this.mWithIntelligentSummaryFile +
               ",}";
    }

    public String getMediaId() {
        return this.mMediaId;
    }

    public CloudRecordInfo1 setMediaId(String mediaId) {
        this.mMediaId = mediaId;
        return this;
    }

    public String getRootFileId() {
        return this.mRootFileId;
    }

    public CloudRecordInfo1 setRootFileId(String rootFileId) {
        this.mRootFileId = rootFileId;
        return this;
    }

    public String getMeetingNumber() {
        return this.mMeetingNumber;
    }

    public CloudRecordInfo1 setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
        return this;
    }

    public String getMeetingName() {
        return this.mMeetingName;
    }

    public CloudRecordInfo1 setMeetingName(String meetingName) {
        this.mMeetingName = meetingName;
        return this;
    }

    public String getMeetingId() {
        return this.mMeetingId;
    }

    public CloudRecordInfo1 setMeetingId(String meetingId) {
        this.mMeetingId = meetingId;
        return this;
    }

    public String getOwnerName() {
        return this.mOwnerName;
    }

    public CloudRecordInfo1 setOwnerName(String ownerName) {
        this.mOwnerName = ownerName;
        return this;
    }

    public String getOwnerId() {
        return this.mOwnerId;
    }

    public CloudRecordInfo1 setOwnerId(String ownerId) {
        this.mOwnerId = ownerId;
        return this;
    }

    /**
     * When true these are shared files, and rootFileId then names the source file rather than the
     * shared copy, per the field comment.
     */
    public boolean getIsShareFiles() {
        return this.mIsShareFiles;
    }

    public CloudRecordInfo1 setIsShareFiles(boolean isShareFiles) {
        this.mIsShareFiles = isShareFiles;
        return this;
    }

    /**
     * Stored apart from the list and never derived from it: setting 5 leaves a 2-entry list
     * unchanged, and nothing keeps the two equal.
     */
    public int getFileTotal() {
        return this.mFileTotal;
    }

    public CloudRecordInfo1 setFileTotal(int fileTotal) {
        this.mFileTotal = fileTotal;
        return this;
    }

    public boolean getIsVisible() {
        return this.mIsVisible;
    }

    public CloudRecordInfo1 setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        return this;
    }

    /**
     * Returns the live list, so changing it changes this object's contents directly.
     */
    public ArrayList<CloudRecordFile> getCloudRecordFiles() {
        return this.mCloudRecordFiles;
    }

    /**
     * Replaces the reference only; the previous list is dropped, not cleared or merged.
     */
    public CloudRecordInfo1 setCloudRecordFiles(ArrayList<CloudRecordFile> cloudRecordFiles) {
        this.mCloudRecordFiles = cloudRecordFiles;
        return this;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public CloudRecordInfo1 setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * Per the field comment, this flag has meaning only for queries made with user permission.
     */
    public boolean getWithIntelligentSummaryFile() {
        return this.mWithIntelligentSummaryFile;
    }

    public CloudRecordInfo1 setWithIntelligentSummaryFile(boolean withIntelligentSummaryFile) {
        this.mWithIntelligentSummaryFile = withIntelligentSummaryFile;
        return this;
    }
}
