/*
 * Carries extra data for an IM operation, namely the acting member's ConversationConst.ChatterRole
 * and a sender name, between components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all handle the role first and the name second.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IM相关操作额外信息
 */
public class ImOperateEntity implements Parcelable {

    /**
     * Defaults to ChatterRole.None (0); the setter accepts any int without checking it against the
     * role set.
     */
    private int chatterRole = ConversationConst.ChatterRole.None;

    /**
     * 此属性仅用于@操作
     */
    private String sendName;

    public ImOperateEntity() {
    }

    protected ImOperateEntity(Parcel in) {
        chatterRole = in.readInt();
        sendName = in.readString();
    }

    public int getChatterRole() {
        return chatterRole;
    }

    public void setChatterRole(int chatterRole) {
        this.chatterRole = chatterRole;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chatterRole);
        dest.writeString(sendName);
    }

    /**
     * Refills an existing instance in place; it must read the role before the name, matching
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        chatterRole = source.readInt();
        sendName = source.readString();
    }

    /**
     * Android looks this field up by name when it rebuilds instances, so it must remain public,
     * static, final and named CREATOR.
     */
    public static final Creator<ImOperateEntity> CREATOR = new Creator<ImOperateEntity>() {
        @Override
        public ImOperateEntity createFromParcel(Parcel in) {
            return new ImOperateEntity(in);
        }

        @Override
        public ImOperateEntity[] newArray(int size) {
            return new ImOperateEntity[size];
        }
    };
}
