package com.lanvilio.netdisk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One URL of a QR code with its network type (1 intranet, 2 extranet, as NetDiskAccountHandler
 * sets them). Parcel layout is url, then type.
 */
public class UrlEntity implements Parcelable {
    private String url;
    private int type;

    public UrlEntity() {
    }

    protected UrlEntity(Parcel in) {
        this.url = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<UrlEntity> CREATOR = new Creator<UrlEntity>() {
        @Override
        public UrlEntity createFromParcel(Parcel in) {
            return new UrlEntity(in);
        }

        @Override
        public UrlEntity[] newArray(int size) {
            return new UrlEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UrlEntity{" +
                "url='" + url + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.type);
    }
}
