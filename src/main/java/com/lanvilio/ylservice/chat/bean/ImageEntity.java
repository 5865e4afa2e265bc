/*
 * Describes one chat image file. It records the image kind (plain image, sticker or URL), the
 * FileEntity holding its path, size and remote keys, its pixel size, a thumbnail/original code,
 * and whether the sender wanted the original sent. The IChatImage methods derive a lookup key and
 * a local path from the FileEntity, and isExist checks that path on disk. Instances are passed
 * between components through the Parcelable methods, which write and read the six fields in one
 * fixed order.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.ylservice.chat.data.IChatImage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageEntity implements IChatImage, Parcelable {
    /**
     * Size limit in bytes: 500 * 1024 = 512000. A file of 400000 bytes counts as small; one of
     * exactly 512000 bytes does not.
     */
    private static final int SMALL_SIZE_BYTES_LIMIT = 500 * 1024;
    private int imageType;
    private FileEntity fileEntity;
    private int mWidth;
    private int mHeight;
    /**
     * Holds a SpecificationsType code. An entity built with the no-arg constructor starts at 0,
     * which is THUMBNAIL, not UNDEFINED.
     */
    private int mSpecification;
    private boolean mIsSendOriginal;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    @SpecificationsType
    public int getSpecification() {
        return mSpecification;
    }

    public void setSpecification(@SpecificationsType int specification) {
        this.mSpecification = specification;
    }

    /**
     * 发送图片时是否希望发送原图,true 为原图，false为缩略图
     *
     * @return boolean
     */
    public boolean getIsSendOriginal() {
        return mIsSendOriginal;
    }

    public void setIsSendOriginal(boolean isSendOriginal) {
        this.mIsSendOriginal = isSendOriginal;
    }

    /**
     * 当前文件是否存在
     */
    public boolean isExist() {
        // True only when there is a FileEntity, its local path is non-empty, and that path is
        // present on disk. A null entity or an empty path returns false without touching the file
        // system.
        return fileEntity != null
                && !TextUtils.isEmpty(fileEntity.getLocalPath())
                && FileUtils.fileIsExists(fileEntity.getLocalPath());
    }

    /**
     * 是否为小尺寸图片（<500K）
     */
    public boolean isSmallSizeBytesImage() {
        // False when there is no FileEntity, so a missing file never counts as small.
        return fileEntity != null && fileEntity.getSizeBytes() < SMALL_SIZE_BYTES_LIMIT;
    }

    public long getFileSize() {
        if (fileEntity != null) {
            return fileEntity.getSizeBytes();
        }
        // Zero stands for "no file entity", and cannot be told apart from a real empty file.
        return 0;
    }

    @Override
    public String getFileKey() {
        if (fileEntity != null) {
            // URL images are keyed by their remote URL. Images and stickers use the file sequence
            // number turned into text. With no FileEntity the key is the empty string.
            return imageType == ImageType.URL ? fileEntity.getFileUrl() : String.valueOf(fileEntity.getFileSeq());
        }
        return "";
    }

    @Override
    public String getFilePath() {
        if (fileEntity != null && fileEntity.getLocalPath() != null) {
            return fileEntity.getLocalPath();
        }
        return "";
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SpecificationsType.THUMBNAIL, SpecificationsType.ORIGINAL, SpecificationsType.UNDEFINED})
    public @interface SpecificationsType {
        int THUMBNAIL = 0;
        int ORIGINAL = 1;
        int UNDEFINED = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ImageType.IMAGE, ImageType.STICKER, ImageType.URL})
    public @interface ImageType {
        int IMAGE = 0;
        int STICKER = 1;
        int URL = 2;
    }

    @Override
    public String toString() {
        return "ImageEntity{" +
                "imageType=" + imageType +
                ", fileEntity=" + fileEntity +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mSpecification=" + mSpecification +
                ", mIsSendOriginal=" + mIsSendOriginal +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor taking a Parcel reads these fields back in exactly this order, so any
        // field added or moved here must change there too.
        dest.writeInt(this.imageType);
        // A null fileEntity is written as a null marker and reads back as null.
        dest.writeParcelable(this.fileEntity, flags);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        dest.writeInt(this.mSpecification);
        // The boolean travels as a byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.mIsSendOriginal ? (byte) 1 : (byte) 0);
    }

    public ImageEntity() {
    }

    protected ImageEntity(Parcel in) {
        this.imageType = in.readInt();
        this.fileEntity = in.readParcelable(FileEntity.class.getClassLoader());
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
        this.mSpecification = in.readInt();
        this.mIsSendOriginal = in.readByte() != 0;
    }

    /**
     * Creator used by Parcel.readParcelable to rebuild ImageEntity instances and arrays.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel source) {
            return new ImageEntity(source);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
