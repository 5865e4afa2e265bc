package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One url of an annotation file and the network type it is for. writeToParcel and the Parcel
 * constructor keep the same order, type then url.
 */
public class UrlEntity implements Parcelable {

    public static final Parcelable.Creator<UrlEntity> CREATOR = new Parcelable.Creator<UrlEntity>() {
        public UrlEntity createFromParcel(Parcel source) {
            return new UrlEntity(source);
        }

        public UrlEntity[] newArray(int size) {
            return new UrlEntity[size];
        }
    };
    private int type;
    private String url;

    public UrlEntity() {
    }

    protected UrlEntity(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UrlEntity{" +
                "type=" + type +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.url);
    }
}
