/*
 * Carries a file path and its size in bytes between Android components as a Parcelable.
 * writeToParcel writes the fields, and CREATOR rebuilds the object through the Parcel constructor,
 * so the constructor must read the fields in the same order they were written: path, then size.
 */
package com.lanvilio.module.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileSendBean implements Parcelable {
    private String path;
    private Long sizeByte;

    public FileSendBean() {
    }

    public FileSendBean(Parcel in) {
        path = in.readString();
        sizeByte = in.readLong();
    }

    public FileSendBean(String path, Long sizeByte) {
        this.path = path;
        this.sizeByte = sizeByte;
    }

    public static final Creator<FileSendBean> CREATOR = new Creator<FileSendBean>() {
        @Override
        public FileSendBean createFromParcel(Parcel in) {
            return new FileSendBean(in);
        }

        @Override
        public FileSendBean[] newArray(int size) {
            return new FileSendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // A null size is written as 0, so after a round trip it reads back as 0L, not null.
        dest.writeLong(sizeByte == null ? 0L : sizeByte);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSizeByte() {
        return sizeByte;
    }

    public void setSizeByte(Long sizeByte) {
        this.sizeByte = sizeByte;
    }
}
