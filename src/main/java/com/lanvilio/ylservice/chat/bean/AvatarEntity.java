/*
 * Parcelable bean holding a user's avatar ids, a local path and two URLs, all strings.
 * writeToParcel writes the six fields in a fixed order. The Parcel constructor used by CREATOR and
 * readFromParcel both read them back in that same order. Any new field must therefore be added at
 * the same position in all three places. Fields start as empty strings, but a parcel that carried
 * null gives null back.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AvatarEntity implements Parcelable {
    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<AvatarEntity> CREATOR = new Creator<AvatarEntity>() {
        @Override
        public AvatarEntity createFromParcel(Parcel in) {
            return new AvatarEntity(in);
        }

        @Override
        public AvatarEntity[] newArray(int size) {
            return new AvatarEntity[size];
        }
    };
    private String userId = "";
    private String avatarId = "";
    private String avatarPath = "";
    private String avatarUrl = "";
    private String localAvatarId = "";
    private String originalUrl = "";

    public AvatarEntity() {
    }

    /**
     * Order must match writeToParcel: userId, avatarId, avatarPath, avatarUrl, localAvatarId,
     * originalUrl. Reading in any other order would shift values into the wrong fields.
     */
    protected AvatarEntity(Parcel in) {
        userId = in.readString();
        avatarId = in.readString();
        avatarPath = in.readString();
        avatarUrl = in.readString();
        localAvatarId = in.readString();
        originalUrl = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLocalAvatarId() {
        return localAvatarId;
    }

    public void setLocalAvatarId(String localAvatarId) {
        this.localAvatarId = localAvatarId;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * This write order is the contract that the Parcel constructor and readFromParcel depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatarId);
        dest.writeString(avatarPath);
        dest.writeString(avatarUrl);
        dest.writeString(localAvatarId);
        dest.writeString(originalUrl);
    }

    /**
     * Overwrites all six fields of an existing instance, reading from the parcel named dest in the
     * same order as writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        userId = dest.readString();
        avatarId = dest.readString();
        avatarPath = dest.readString();
        avatarUrl = dest.readString();
        localAvatarId = dest.readString();
        originalUrl = dest.readString();
    }

    @Override
    public String toString() {
        return "AvatarEntity{" +
                "userId='" + userId + '\'' +
                ", avatarId='" + avatarId + '\'' +
                ", avatarPath='" + avatarPath + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", localAvatarId='" + localAvatarId + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                '}';
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
