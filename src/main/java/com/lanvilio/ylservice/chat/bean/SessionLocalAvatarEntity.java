/*
 * Describes a session avatar set on the device: an id, paths to a custom and a default image, a
 * count of custom images and an md5 digest. Strings start empty and the count starts at -1. It
 * travels as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all share one
 * field order, so a change to one must be made to all three. Equality compares every field except
 * localAvatarId.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 会话本地设置头像实体
 */
public class SessionLocalAvatarEntity implements Parcelable {
    /**
     * 本地头像id
     */
    private String localAvatarId = "";
    /**
     * 本地自定义头像的路径
     */
    private String customAvatarPath = "";
    /**
     * 本地默认头像的路径
     */
    private String defaultAvatarPath = "";
    /**
     * 自定义头像张数
     */
    private int count = -1;
    /**
     * 自定义头像md5摘要
     */
    private String md5 = "";

    public String getLocalAvatarId() {
        return localAvatarId;
    }

    public void setLocalAvatarId(String localAvatarId) {
        this.localAvatarId = localAvatarId;
    }

    public String getCustomAvatarPath() {
        return customAvatarPath;
    }

    public void setCustomAvatarPath(String customAvatarPath) {
        this.customAvatarPath = customAvatarPath;
    }

    public String getDefaultAvatarPath() {
        return defaultAvatarPath;
    }

    public void setDefaultAvatarPath(String defaultAvatarPath) {
        this.defaultAvatarPath = defaultAvatarPath;
    }

    /**
     * The count is -1 until a real value is set.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Writes the five fields in the order both readers below expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localAvatarId);
        dest.writeString(this.customAvatarPath);
        dest.writeString(this.defaultAvatarPath);
        dest.writeInt(this.count);
        dest.writeString(this.md5);
    }

    /**
     * Refills this existing instance with the same reads as the Parcel constructor. It must change
     * together with writeToParcel and the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.localAvatarId = source.readString();
        this.customAvatarPath = source.readString();
        this.defaultAvatarPath = source.readString();
        this.count = source.readInt();
        this.md5 = source.readString();
    }

    public SessionLocalAvatarEntity() {
    }

    protected SessionLocalAvatarEntity(Parcel in) {
        this.localAvatarId = in.readString();
        this.customAvatarPath = in.readString();
        this.defaultAvatarPath = in.readString();
        this.count = in.readInt();
        this.md5 = in.readString();
    }

    public static final Parcelable.Creator<SessionLocalAvatarEntity> CREATOR = new Parcelable.Creator<SessionLocalAvatarEntity>() {
        @Override
        public SessionLocalAvatarEntity createFromParcel(Parcel source) {
            return new SessionLocalAvatarEntity(source);
        }

        @Override
        public SessionLocalAvatarEntity[] newArray(int size) {
            return new SessionLocalAvatarEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves out localAvatarId, so two entities with the same paths, count and md5 are equal even
     * with different ids. A changed path, count or digest makes them differ. Strings are compared
     * null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionLocalAvatarEntity that = (SessionLocalAvatarEntity) o;
        return count == that.count &&
                Objects.equals(customAvatarPath, that.customAvatarPath) &&
                Objects.equals(defaultAvatarPath, that.defaultAvatarPath) &&
                Objects.equals(md5, that.md5);
    }

    /**
     * Hashes the same four fields equals compares, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(customAvatarPath, defaultAvatarPath, count, md5);
    }

    @Override
    public String toString() {
        return "SessionLocalAvatarEntity{" +
                "localAvatarId='" + localAvatarId + '\'' +
                ", customAvatarPath='" + customAvatarPath + '\'' +
                ", defaultAvatarPath='" + defaultAvatarPath + '\'' +
                ", count=" + count +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
