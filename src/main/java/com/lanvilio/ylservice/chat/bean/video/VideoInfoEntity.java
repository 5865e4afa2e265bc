/*
 * Models one video message as an IMediaModel and as a selectable, parcelable item. It holds
 * message coordinates (session, sequence, born time, message and favorite ids), an accept flag, a
 * permission bean, the video file, a key frame image, video size and duration, and original and
 * compressed flags. The video file entity backs getFilePath, isExist, getOriginalFile and
 * getValidFileEntity, while the key frame's file entity serves as the thumbnail. The selectable id
 * is the message sequence as a string. writeToParcel and the Parcel constructor move sixteen
 * fields in one matching order.
 */
package com.lanvilio.ylservice.chat.bean.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.permission.PermissionItemBean;

/**
 * Video data model
 */
public class VideoInfoEntity extends SelectableModel implements Parcelable,IMediaModel {

    private long  mSessionId;

    private long  mMsgSeq;

    private long  mBornTime;

    private long  mMsgId;

    private long  mFavoriteId;

    /**
     * isRecordImage returns true exactly when this is non-null and non-empty.
     */
    private String mRecordContent;

    private boolean mIsAccept;

    /**
     * Starts as an empty bean, but unparcelling replaces it with the parcelled value, which may be
     * null.
     */
    private PermissionItemBean permissionItemBean = new PermissionItemBean();

    /**
     * Video file model, including the local storage address
     */
    private FileEntity videoFileEntity;

    /**
     * The key frame of the video
     */
    private ImageEntity keyFrame;

    /**
     * Video width
     */
    private int mWidth;

    /**
     * Video height
     */
    private int mHeight;

    /**
     * Video duration
     */
    private int mDuration;

    /**
     * Whether the video is the original
     */
    private boolean mIsOriginal;

    /**
     * Whether the video is compressed
     */
    private boolean mIsCompressed;

    /**
     * Address of the original video
     */
    private String mAbsoluteOriginalVideoPath;


    public VideoInfoEntity() {
    }

    protected VideoInfoEntity(Parcel in) {
        mSessionId = in.readLong();
        mMsgSeq = in.readLong();
        mBornTime = in.readLong();
        mMsgId = in.readLong();
        mFavoriteId = in.readLong();
        mRecordContent = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        mIsAccept = in.readByte() != 0;
        // The three parcelables are read as permission bean, key frame, then video file. This
        // differs from the field declaration order, so it must be checked against writeToParcel,
        // not against the field list.
        permissionItemBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
        keyFrame = in.readParcelable(ImageEntity.class.getClassLoader());
        videoFileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        mWidth = in.readInt();
        mHeight = in.readInt();
        mDuration = in.readInt();
        mIsOriginal = in.readByte() != 0;
        mIsCompressed = in.readByte() != 0;
        mAbsoluteOriginalVideoPath = in.readString();
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public long getMsgSeq() {
        return mMsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        mMsgSeq = msgSeq;
    }

    public long getBornTime() {
        return mBornTime;
    }

    public void setBornTime(long bornTime) {
        mBornTime = bornTime;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public long getFavoriteId() {
        return mFavoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        mFavoriteId = favoriteId;
    }

    public String getRecordContent() {
        return mRecordContent;
    }

    public void setRecordContent(String recordContent) {
        mRecordContent = recordContent;
    }

    /**
     * Returns the same flag as isAccept.
     */
    public boolean isIsAccept() {
        return mIsAccept;
    }

    public void setIsAccept(boolean isAccept) {
        mIsAccept = isAccept;
    }

    public ImageEntity getKeyFrame() {
        return keyFrame;
    }

    public void setKeyFrame(ImageEntity keyFrame) {
        this.keyFrame = keyFrame;
    }

    /**
     * Returns the same object as getOriginalFile. A video has a single file entity here, which may
     * be null.
     */
    @Override
    public FileEntity getValidFileEntity() {
        return videoFileEntity;
    }

    /**
     * setOriginalFile writes this same field, so either setter replaces the video file.
     */
    public void setVideoFileEntity(FileEntity videoFileEntity) {
        this.videoFileEntity = videoFileEntity;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public boolean isOriginal() {
        return mIsOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        mIsOriginal = isOriginal;
    }

    public boolean isCompressed() {
        return mIsCompressed;
    }

    public void setIsCompressed(boolean isCompressed) {
        mIsCompressed = isCompressed;
    }

    public String getAbsoluteOriginalVideoPath() {
        return mAbsoluteOriginalVideoPath;
    }

    public void setAbsoluteOriginalVideoPath(String absoluteOriginalVideoPath) {
        mAbsoluteOriginalVideoPath = absoluteOriginalVideoPath;
    }

    @Override
    public boolean isExist() {
        // All three checks must pass: a non-null entity, a non-empty local path, and a file
        // present at that path. The first two keep the file-system check from running on a missing
        // path.
        return videoFileEntity != null && !TextUtils.isEmpty(videoFileEntity.getLocalPath()) &&
                FileUtils.fileIsExists(videoFileEntity.getLocalPath());
    }

    @Override
    public boolean isRecordImage() {
        return !TextUtils.isEmpty(mRecordContent);
    }

    @Override
    public String getFilePath() {
        // Unlike isExist, this only checks for null, so an empty local path is returned as is and
        // no file check is made. With no entity or no path the result is an empty string, never
        // null.
        if (videoFileEntity != null && videoFileEntity.getLocalPath() != null){
            return videoFileEntity.getLocalPath();
        }
        return "";
    }

    @Override
    public FileEntity getThumbnailFile() {
        // With no key frame there is no thumbnail, so null is returned.
        return keyFrame != null ? keyFrame.getFileEntity() : null;
    }

    @Override
    public void setThumbnailFile(FileEntity fileEntity) {
        // Without a key frame the call does nothing and no key frame is created, so
        // getThumbnailFile still returns null afterwards.
        if (keyFrame != null){
            keyFrame.setFileEntity(fileEntity);
        }
    }

    @Override
    public FileEntity getOriginalFile() {
        return videoFileEntity;
    }

    @Override
    public void setOriginalFile(FileEntity fileEntity) {
        videoFileEntity = fileEntity;
    }

    @Override
    public boolean isAccept() {
        return mIsAccept;
    }

    @Override
    public PermissionItemBean getPermissionItemBean() {
        return permissionItemBean;
    }

    public void setPermissionItemBean(PermissionItemBean permissionItemBean) {
        this.permissionItemBean = permissionItemBean;
    }

    @Override
    public String toString() {
        return "VideoInfoEntity{" +
                "mSessionId=" + mSessionId +
                ", mMsgSeq=" + mMsgSeq +
                ", mBornTime=" + mBornTime +
                ", mMsgId=" + mMsgId +
                ", mFavoriteId=" + mFavoriteId +
                ", mRecordContent='" + mRecordContent + '\'' +
                ", mIsAccept=" + mIsAccept +
                ", permissionItemBean=" + permissionItemBean +
                ", videoFileEntity=" + videoFileEntity +
                ", keyFrame=" + keyFrame +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mDuration=" + mDuration +
                ", mIsOriginal=" + mIsOriginal +
                ", mIsCompressed=" + mIsCompressed +
                ", mAbsoluteOriginalVideoPath='" + mAbsoluteOriginalVideoPath + '\'' +
                '}';
    }

    @Override
    public String getId() {
        // The selection id is the message sequence as text; for example, sequence 42 gives the id
        // "42". Two items with the same sequence therefore share an id.
        return String.valueOf(mMsgSeq);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: five longs, the record string,
        // the accept byte, three parcelables, three ints, two bytes and the path string.
        dest.writeLong(mSessionId);
        dest.writeLong(mMsgSeq);
        dest.writeLong(mBornTime);
        dest.writeLong(mMsgId);
        dest.writeLong(mFavoriteId);
        dest.writeString(mRecordContent);
        dest.writeByte(mIsAccept ? (byte) 1 : 0);
        dest.writeParcelable(permissionItemBean, flags);
        dest.writeParcelable(keyFrame, flags);
        dest.writeParcelable(videoFileEntity, flags);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mDuration);
        dest.writeByte(mIsOriginal ? (byte) 1 : 0);
        dest.writeByte(mIsCompressed ? (byte) 1 : 0);
        dest.writeString(mAbsoluteOriginalVideoPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfoEntity> CREATOR = new Creator<VideoInfoEntity>() {
        @Override
        public VideoInfoEntity createFromParcel(Parcel in) {
            return new VideoInfoEntity(in);
        }

        @Override
        public VideoInfoEntity[] newArray(int size) {
            return new VideoInfoEntity[size];
        }
    };

    @Override
    public int getType() {
        // Always reports Video, which is 1 in MediaType.
        return IMediaModel.MediaType.Video;
    }
}
