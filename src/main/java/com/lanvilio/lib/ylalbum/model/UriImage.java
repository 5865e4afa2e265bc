package com.lanvilio.lib.ylalbum.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.utils.YLUtils;

/**
 * One image or video of the device album (AlbumManager fills it from a MediaStore row). Type 0 is
 * an image, 1 a video. Two entries are the same item when their paths are equal, so a selection
 * that went through a Parcel still finds its items in a fresh query.
 */
public class UriImage implements Parcelable {

    private String path;
    private long size;
    private long id;
    private int width;
    private int height;
    private int degrees;
    private String mimeType;
    private int type;
    private long duration;

    public UriImage() {
    }

    protected UriImage(Parcel in) {
        path = in.readString();
        size = in.readLong();
        id = in.readLong();
        width = in.readInt();
        height = in.readInt();
        degrees = in.readInt();
        mimeType = in.readString();
        type = in.readInt();
        duration = in.readLong();
    }

    public static final Creator<UriImage> CREATOR = new Creator<UriImage>() {
        @Override
        public UriImage createFromParcel(Parcel in) {
            return new UriImage(in);
        }

        @Override
        public UriImage[] newArray(int size) {
            return new UriImage[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * An image whose size or pixel dimensions pass the image loader's limits is not loaded.
     */
    public boolean isTooLarge() {
        return YLUtils.isImageTooLarge(size, width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriImage)) {
            return false;
        }
        return TextUtils.equals(path, ((UriImage) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(degrees);
        dest.writeString(mimeType);
        dest.writeInt(type);
        dest.writeLong(duration);
    }
}
