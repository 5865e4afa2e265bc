/*
 * Bundles one image message: session, message sequence and id, time, favourite id, optional record
 * text, and two ImageEntity versions, thumbnail and original. getImageEntity picks which of the
 * two to show. isExist, getFilePath and getValidFileEntity all work on that pick, so they change
 * together whenever the rule changes. Selection state inherited from SelectableModel and a
 * PermissionItemBean travel with it through the Parcelable methods.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;
import com.lanvilio.ylservice.permission.PermissionItemBean;

public class ImageInfoEntity extends SelectableModel implements Parcelable, IMediaModel {
    private long mSessionId;
    private long mMsgSeq;
    private long mBornTime;
    private long mMsgId;
    private long mFavoriteId;
    private String mRecordContent;
    private ImageEntity mThumbnailImg;
    private ImageEntity mOriginalImg;
    /**
     * Starts as a fresh bean, so getPermissionItemBean returns non-null until a setter or the
     * parcel constructor replaces it.
     */
    private PermissionItemBean permissionItemBean = new PermissionItemBean();

    @Override
    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        this.mSessionId = sessionId;
    }

    @Override
    public long getMsgSeq() {
        return mMsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.mMsgSeq = msgSeq;
    }

    @Override
    public long getBornTime() {
        return mBornTime;
    }

    public void setBornTime(long bornTime) {
        this.mBornTime = bornTime;
    }

    @Override
    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    @Override
    public long getFavoriteId() {
        return mFavoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.mFavoriteId = favoriteId;
    }

    public String getRecordContent() {
        return mRecordContent;
    }

    public void setRecordContent(String recordContent) {
        this.mRecordContent = recordContent;
    }

    @Override
    public boolean isRecordImage() {
        // Any non-empty record text marks the image as a record image. Null and "" both give
        // false.
        return !TextUtils.isEmpty(mRecordContent);
    }

    public ImageEntity getThumbnailImg() {
        return mThumbnailImg;
    }

    public void setThumbnailImg(ImageEntity thumbnailImg) {
        this.mThumbnailImg = thumbnailImg;
    }

    public ImageEntity getOriginalImg() {
        return mOriginalImg;
    }

    public void setOriginalImg(ImageEntity originalImg) {
        this.mOriginalImg = originalImg;
    }

    @Override
    public PermissionItemBean getPermissionItemBean() {
        return permissionItemBean;
    }

    public void setPermissionItemBean(PermissionItemBean permissionItemBean) {
        this.permissionItemBean = permissionItemBean;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isExist() {
        // Goes through getImageEntity, so the answer is for whichever version that method picks.
        // Each of the two calls checks the disk again. With no ImageEntity at all the result is
        // false.
        if (this.getImageEntity() != null) {
            return this.getImageEntity().isExist();
        }
        return false;
    }

    @Override
    public String getFilePath() {
        if (this.getImageEntity() != null) {
            return this.getImageEntity().getFilePath();
        }
        return "";
    }

    @Override
    public boolean isAccept() {
        return true;
    }

    @Override
    public FileEntity getValidFileEntity() {
        // Returns the FileEntity of the version getImageEntity picks, or null when neither version
        // is set.
        if (getImageEntity() != null) {
            return getImageEntity().getFileEntity();
        }
        return null;
    }

    @Override
    public FileEntity getThumbnailFile() {
        if (mThumbnailImg != null) {
            return mThumbnailImg.getFileEntity();
        }
        return null;
    }

    @Override
    public FileEntity getOriginalFile() {
        if (mOriginalImg != null) {
            return mOriginalImg.getFileEntity();
        }
        return null;
    }

    @Override
    public void setThumbnailFile(FileEntity fileEntity) {
        // Does nothing when no thumbnail ImageEntity is set. The given file entity is then dropped
        // rather than stored in a new ImageEntity.
        if (mThumbnailImg != null) {
            mThumbnailImg.setFileEntity(fileEntity);
        }
    }

    @Override
    public void setOriginalFile(FileEntity fileEntity) {
        // As with the thumbnail, nothing is stored when no original ImageEntity exists.
        if (mOriginalImg != null) {
            mOriginalImg.setFileEntity(fileEntity);
        }
    }


    public ImageEntity getImageEntity() {
        //如果存在原图则显示原图，否则如果缩略图存在则显示缩略图，都不存在则显示：如果发送方未发送原图或原图小于500K则显示原图，其他情况下显示缩略图
        if (isOriginalImgExist()) {
            return mOriginalImg;
        } else if (isThumbnailImgExist()) {
            return mThumbnailImg;
        } else if (mOriginalImg != null && (!mOriginalImg.getIsSendOriginal() || mOriginalImg.isSmallSizeBytesImage())) {
            return mOriginalImg;
        }
        // Also reached when the original is null. If the thumbnail is null too, callers get null.
        return mThumbnailImg;
    }

    public boolean isOriginalImgExist() {
        return mOriginalImg != null && mOriginalImg.isExist();
    }

    public boolean isThumbnailImgExist() {
        return mThumbnailImg != null && mThumbnailImg.isExist();
    }

    public int getImgWidth() {
        // Pixel size comes from the original only. With no original, both width and height are 0
        // even when a thumbnail exists.
        if (mOriginalImg != null) {
            return mOriginalImg.getWidth();
        }
        return 0;
    }

    public int getImgHeight() {
        if (mOriginalImg != null) {
            return mOriginalImg.getHeight();
        }
        return 0;
    }

    @NonNull
    @Override
    public String getId() {
        // The id is the message sequence as text, so two entries with the same sequence share an
        // id.
        return String.valueOf(mMsgSeq);
    }

    public ImageInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields in the same order: own fields first, then the
        // inherited selection fields. Both methods must stay in step.
        dest.writeLong(this.mSessionId);
        dest.writeLong(this.mMsgSeq);
        dest.writeLong(this.mBornTime);
        dest.writeLong(this.mMsgId);
        dest.writeLong(this.mFavoriteId);
        dest.writeString(this.mRecordContent);
        dest.writeParcelable(this.mThumbnailImg, flags);
        dest.writeParcelable(this.mOriginalImg, flags);
        dest.writeParcelable(this.permissionItemBean, flags);
        // Fields inherited from SelectableModel are written here directly, so a new field added
        // there is not parcelled unless it is added to both this method and the Parcel
        // constructor.
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowCancelSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mDataLoadStatus);
        dest.writeString(this.mId);
    }

    protected ImageInfoEntity(Parcel in) {
        this.mSessionId = in.readLong();
        this.mMsgSeq = in.readLong();
        this.mBornTime = in.readLong();
        this.mMsgId = in.readLong();
        this.mFavoriteId = in.readLong();
        this.mRecordContent = in.readString();
        // Either ImageEntity slot may have been written as null and then reads back as null here.
        this.mThumbnailImg = in.readParcelable(ImageEntity.class.getClassLoader());
        this.mOriginalImg = in.readParcelable(ImageEntity.class.getClassLoader());
        this.permissionItemBean = in.readParcelable(PermissionItemBean.class.getClassLoader());
        this.mSelected = in.readByte() != 0;
        this.mEnabled = in.readByte() != 0;
        this.mAllowCancelSelected = in.readByte() != 0;
        this.mDataLoadStatus = in.readInt();
        this.mId = in.readString();
    }

    public static final Creator<ImageInfoEntity> CREATOR = new Creator<ImageInfoEntity>() {
        @Override
        public ImageInfoEntity createFromParcel(Parcel source) {
            return new ImageInfoEntity(source);
        }

        @Override
        public ImageInfoEntity[] newArray(int size) {
            return new ImageInfoEntity[size];
        }
    };
}
