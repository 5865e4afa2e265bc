/*
 * Carries one session notice: its id, text, publisher id and publish timestamp. It is a
 * Parcelable, and writeToParcel, the Parcel constructor and readFromParcel share one field order.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话公告
 */
public class SessionNoticeEntity implements Parcelable {
    /**
     * Numbers start at -1 and strings at empty, so a new notice holds no nulls until a setter or a
     * parcel read puts one there.
     */
    private long noticeId = -1;
    private String noticeContent = "";
    private String publishId = "";
    private long publishTimeStamp = -1;

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public long getPublishTimeStamp() {
        return publishTimeStamp;
    }

    public void setPublishTimeStamp(long publishTimeStamp) {
        this.publishTimeStamp = publishTimeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, content, publisher and timestamp, the order both readers below use.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.noticeId);
        dest.writeString(this.noticeContent);
        dest.writeString(this.publishId);
        dest.writeLong(this.publishTimeStamp);
    }

    /**
     * Refills this instance in place with the same reads as the constructor. A change to
     * writeToParcel means changing both readers.
     */
    public void readFromParcel(Parcel source) {
        this.noticeId = source.readLong();
        this.noticeContent = source.readString();
        this.publishId = source.readString();
        this.publishTimeStamp = source.readLong();
    }

    public SessionNoticeEntity() {
    }

    /**
     * Reads the four fields back in write order, long, string, string, long.
     */
    protected SessionNoticeEntity(Parcel in) {
        this.noticeId = in.readLong();
        this.noticeContent = in.readString();
        this.publishId = in.readString();
        this.publishTimeStamp = in.readLong();
    }

    public static final Creator<SessionNoticeEntity> CREATOR = new Creator<SessionNoticeEntity>() {
        @Override
        public SessionNoticeEntity createFromParcel(Parcel source) {
            return new SessionNoticeEntity(source);
        }

        @Override
        public SessionNoticeEntity[] newArray(int size) {
            return new SessionNoticeEntity[size];
        }
    };
}
