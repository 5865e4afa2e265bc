/*
 * Describes a file linked to a chat session or message: remote id and URL, local copy and size,
 * existence status, transfer progress and send flags. It moves between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel handle the same nineteen
 * fields in the same order, so a new field must be placed identically in all three. equals
 * compares the identity and storage fields and skips the display and progress fields, while
 * hashCode uses only sessionId and bornTime.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class FileEntity implements Parcelable {

    //关系会话id和fs_seq唯一
    private long sessionId;
    private long fileSeq;

    private String fileId;
    private String fileUrl;


    //云盘关系
    private long msgSeq;
    private long msgId;
    private long bornTime;

    private String name;
    private String ext;
    private String localPath;
    private long sizeBytes;
    /**
     * Starts as NoExist (0) until a caller marks the file present; unparcelling overwrites it with
     * whatever value was written.
     */
    @FileStatus
    private int fileStatus = FileStatus.NoExist;
    //文件传输状态
    @TransferStatus
    private int transferStatus = TransferStatus.Init;
    //是否为上传
    private boolean isUpload;
    //文件保存天数
    private int retentionDays;
    //文件下载时间
    private long downloadTime;
    //文件搜索匹配的内容
    private String matchContent = "";
    // 文件会话消息发送失败
    private boolean fileMsgIsSendFailed;
    // 文件会话消息发送中
    private boolean fileMsgIsSending;

    /**
     * Leaves fileStatus at NoExist, transferStatus at Init and matchContent empty; every other
     * field starts at zero, false or null.
     */
    public FileEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reading one field out of place shifts every value after it.
     */
    protected FileEntity(Parcel in) {
        sessionId = in.readLong();
        fileSeq = in.readLong();
        fileId = in.readString();
        fileUrl = in.readString();
        msgSeq = in.readLong();
        msgId = in.readLong();
        bornTime = in.readLong();
        name = in.readString();
        ext = in.readString();
        localPath = in.readString();
        sizeBytes = in.readLong();
        fileStatus = in.readInt();
        transferStatus = in.readInt();
        // Booleans are sent as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isUpload = in.readByte() != 0;
        retentionDays = in.readInt();
        downloadTime = in.readLong();
        matchContent = in.readString();
        fileMsgIsSendFailed = in.readByte() != 0;
        fileMsgIsSending = in.readByte() != 0;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(long fileSeq) {
        this.fileSeq = fileSeq;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getBornTime() {
        return bornTime;
    }

    public void setBornTime(long bornTime) {
        this.bornTime = bornTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    @FileStatus
    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(@FileStatus int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getRetentionDays() {
        return retentionDays;
    }

    public void setRetentionDays(int retentionDays) {
        this.retentionDays = retentionDays;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getMatchContent() {
        return matchContent;
    }

    public void setMatchContent(String matchContent) {
        this.matchContent = matchContent;
    }

    public boolean isFileMsgIsSendFailed() {
        return fileMsgIsSendFailed;
    }

    public void setFileMsgIsSendFailed(boolean fileMsgIsSendFailed) {
        this.fileMsgIsSendFailed = fileMsgIsSendFailed;
    }

    public boolean isFileMsgIsSending() {
        return fileMsgIsSending;
    }

    public void setFileMsgIsSending(boolean fileMsgIsSending) {
        this.fileMsgIsSending = fileMsgIsSending;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileEntity that = (FileEntity) o;

        if (sessionId != that.sessionId) return false;
        if (fileSeq != that.fileSeq) return false;
        if (msgSeq != that.msgSeq) return false;
        if (msgId != that.msgId) return false;
        if (bornTime != that.bornTime) return false;
        // TextUtils.equals treats two null paths as equal, and treats a null path as different
        // from any non-null one.
        if (!TextUtils.equals(localPath, that.localPath)) return false;
        if (sizeBytes != that.sizeBytes) return false;
        if (fileStatus != that.fileStatus) return false;
        if (retentionDays != that.retentionDays) return false;
        if (downloadTime != that.downloadTime) return false;
        if (!Objects.equals(fileUrl, that.fileUrl)) return false;
        return Objects.equals(fileId, that.fileId);
    }

    @Override
    public int hashCode() {
        // Both hashed fields are also compared in equals, so equal objects always share a hash.
        // Files in one session that share a born time collide here, but equals still tells them
        // apart.
        return Objects.hash(sessionId, bornTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the Parcel constructor and readFromParcel: longs
        // for the ids and times, strings for text, an int for each status and a byte for each
        // boolean.
        dest.writeLong(sessionId);
        dest.writeLong(fileSeq);
        dest.writeString(fileId);
        dest.writeString(fileUrl);
        dest.writeLong(msgSeq);
        dest.writeLong(msgId);
        dest.writeLong(bornTime);
        dest.writeString(name);
        dest.writeString(ext);
        dest.writeString(localPath);
        dest.writeLong(sizeBytes);
        dest.writeInt(fileStatus);
        dest.writeInt(transferStatus);
        dest.writeByte(isUpload ? (byte) 1 : (byte) 0);
        dest.writeInt(retentionDays);
        dest.writeLong(downloadTime);
        dest.writeString(matchContent);
        dest.writeByte(fileMsgIsSendFailed ? (byte) 1 : (byte) 0);
        dest.writeByte(fileMsgIsSending ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in place, in the same order as the Parcel constructor. The
     * Parcel must be positioned at the start of data produced by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        sessionId = source.readLong();
        fileSeq = source.readLong();
        fileId = source.readString();
        fileUrl = source.readString();
        msgSeq = source.readLong();
        msgId = source.readLong();
        bornTime = source.readLong();
        name = source.readString();
        ext = source.readString();
        localPath = source.readString();
        sizeBytes = source.readLong();
        fileStatus = source.readInt();
        transferStatus = source.readInt();
        isUpload = source.readByte() != 0;
        retentionDays = source.readInt();
        downloadTime = source.readLong();
        matchContent = source.readString();
        fileMsgIsSendFailed = source.readByte() != 0;
        fileMsgIsSending = source.readByte() != 0;
    }

    /**
     * Android finds this field by name when it rebuilds instances, so it has to stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    @Override
    public String toString() {
        // Prints all nineteen fields and wraps the string fields in single quotes, so a null
        // string prints as 'null'.
        return "FileEntity{" +
                "sessionId=" + sessionId +
                ", fileSeq=" + fileSeq +
                ", fileId='" + fileId + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", msgSeq=" + msgSeq +
                ", msgId=" + msgId +
                ", bornTime=" + bornTime +
                ", name='" + name + '\'' +
                ", ext='" + ext + '\'' +
                ", localPath='" + localPath + '\'' +
                ", sizeBytes=" + sizeBytes +
                ", fileStatus=" + fileStatus +
                ", transferStatus=" + transferStatus +
                ", isUpload=" + isUpload +
                ", retentionDays=" + retentionDays +
                ", downloadTime=" + downloadTime +
                ", matchContent='" + matchContent + '\'' +
                ", fileMsgIsSendFailed=" + fileMsgIsSendFailed +
                ", fileMsgIsSending=" + fileMsgIsSending +
                '}';
    }

    /**
     * NoExist is 0, the same value as the field's initializer.
     */
    @IntDef({FileStatus.NoExist, FileStatus.Normal})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileStatus {
        int NoExist = 0;
        int Normal = 1;
    }

    //文件传输状态
    @IntDef({TransferStatus.Init, TransferStatus.Waiting, TransferStatus.Transferring, TransferStatus.Failed,
            TransferStatus.Canceled, TransferStatus.Success})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransferStatus {
        // Init is 0, the same value as the transferStatus initializer, so a new entity starts
        // here.
        int Init = 0;
        int Waiting = 1;
        int Transferring = 2;
        int Failed = 3;
        int Canceled = 4;
        int Success = 5;
    }
}
