package com.lanvilio.ylservice.chat.bean.card.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.card.root.ComponentEntity;

/**
 * Card image: an image id (type 1) or an image url (type 2), with optional size, title,
 * preview flag and display mode (0: cropCenter, 1: tile).
 */
public class ImageComponentEntity extends ComponentEntity implements Parcelable {

    private String tag;

    /**
     * 图片类型：1：image 2：urlImage
     */
    private int type;

    private String imageId;

    private String imageUrl;

    private int width;

    private int height;

    private ImageInfoEntity imageInfoEntity;

    private boolean previewAble;

    private TextComponentEntity title;

    private int mode;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageInfoEntity getImageInfoEntity() {
        return imageInfoEntity;
    }

    public void setImageInfoEntity(ImageInfoEntity imageInfoEntity) {
        this.imageInfoEntity = imageInfoEntity;
    }

    public boolean isPreviewAble() {
        return previewAble;
    }

    public void setPreviewAble(boolean previewAble) {
        this.previewAble = previewAble;
    }

    public TextComponentEntity getTitle() {
        return title;
    }

    public void setTitle(TextComponentEntity title) {
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeInt(this.type);
        dest.writeString(this.imageId);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeParcelable(this.imageInfoEntity, flags);
        dest.writeByte(this.previewAble ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.title, flags);
        dest.writeInt(this.mode);
    }

    public ImageComponentEntity() {
    }

    protected ImageComponentEntity(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.type = in.readInt();
        this.imageId = in.readString();
        this.imageUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.imageInfoEntity = in.readParcelable(ImageInfoEntity.class.getClassLoader());
        this.previewAble = in.readByte() != 0;
        this.title = in.readParcelable(TextComponentEntity.class.getClassLoader());
        this.mode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageComponentEntity> CREATOR = new Creator<ImageComponentEntity>() {
        @Override
        public ImageComponentEntity createFromParcel(Parcel source) {
            return new ImageComponentEntity(source);
        }

        @Override
        public ImageComponentEntity[] newArray(int size) {
            return new ImageComponentEntity[size];
        }
    };
}
