/*
 * Carries one chat message (sender name, text, sender id and a private-or-group flag) so it can
 * pass between Android components as a Parcelable. The four constructor-set fields are final, so
 * only the subject id can change after creation.
 */
package com.lanvilio.call.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSimpleModel implements Parcelable {

    private final String mSender;

    private final String mMessage;

    private final int mSenderId;

    private final boolean mIsPrivate;

    /**
     * Starts empty and is not written to the parcel, so an instance rebuilt through CREATOR has
     * this empty value.
     */
    private String mSubjectId = "";

    /**
     * Reads in the exact order writeToParcel writes: string, string, int, byte. Changing one side
     * without the other misaligns every later read.
     */
    protected ChatSimpleModel(Parcel in) {
        mSender = in.readString();
        mMessage = in.readString();
        mSenderId = in.readInt();
        mIsPrivate = in.readByte() != 0;
    }

    public static final Creator<ChatSimpleModel> CREATOR = new Creator<ChatSimpleModel>() {
        @Override
        public ChatSimpleModel createFromParcel(Parcel in) {
            return new ChatSimpleModel(in);
        }

        @Override
        public ChatSimpleModel[] newArray(int size) {
            return new ChatSimpleModel[size];
        }
    };

    /**
     * @param sender 消息发送者
     * @param message 信息内容
     * @param sendId 发送id
     * @param isPrivate 是否是私聊
     */
    public ChatSimpleModel(String sender, String message, int sendId, boolean isPrivate) {
        mSender = sender;
        mMessage = message;
        mSenderId = sendId;
        mIsPrivate = isPrivate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSender);
        dest.writeString(mMessage);
        dest.writeInt(mSenderId);
        // The boolean goes out as one byte, 1 for private and 0 otherwise, and the parcel
        // constructor turns it back with a nonzero test.
        dest.writeByte((byte) (mIsPrivate ? 1 : 0));
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getSender() {
        return mSender;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getSenderId() {
        return mSenderId;
    }

    public boolean getIsPrivate() {
        return mIsPrivate;
    }
}
