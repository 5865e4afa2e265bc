/*
 * Holds one chat session's state: public flag, unread count, session id, the earliest visible and
 * last read message ids, and a MeetingSessionInfo. It implements Parcelable so it can travel in an
 * Android Parcel. writeToParcel, readFromParcel and the Parcel constructor must keep the same
 * field order, and the nested info is written through its own writeToParcel. Identity for equals
 * and hashCode rests on the session id alone.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MeetingSession implements Parcelable {
    private boolean isPublic;

    private int unreadCount;

    private long sessionId;

    private long mEarliestVisibleMsgId;

    private long mLastReadMessageId;

    private MeetingSessionInfo baseInfo;

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getEarliestVisibleMsgId() {
        return mEarliestVisibleMsgId;
    }

    public void setEarliestVisibleMsgId(long earliestVisibleMsgId) {
        this.mEarliestVisibleMsgId = earliestVisibleMsgId;
    }

    public long getLastReadMessageId() {
        return mLastReadMessageId;
    }

    public void setLastReadMessageId(long lastReadMessageId) {
        this.mLastReadMessageId = lastReadMessageId;
    }

    public MeetingSessionInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(MeetingSessionInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Two sessions are equal when their session ids match, whatever their counts or info; for
     * example, sessions with id 7 and unread counts 0 and 3 are equal, so a set keeps only one of
     * them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MeetingSession session = (MeetingSession) o;
        return sessionId == session.sessionId;
    }

    /**
     * Hashes only sessionId, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: one byte, one int, three longs, then the nested info;
     * readers must consume them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unreadCount);
        dest.writeLong(this.sessionId);
        dest.writeLong(this.mEarliestVisibleMsgId);
        dest.writeLong(this.mLastReadMessageId);
        // writeParcelable records the nested object's class name with its data, or null, so the
        // reader needs a class loader that can find MeetingSessionInfo.
        dest.writeParcelable(this.baseInfo, flags);
    }

    /**
     * Refills an existing instance from a parcel, mirroring the Parcel constructor; it must read
     * the same sequence that writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.isPublic = source.readByte() != 0;
        this.unreadCount = source.readInt();
        this.sessionId = source.readLong();
        this.mEarliestVisibleMsgId = source.readLong();
        this.mLastReadMessageId = source.readLong();
        // Passes MeetingSessionInfo's class loader so the nested object's class can be resolved
        // when unparcelling.
        this.baseInfo = source.readParcelable(MeetingSessionInfo.class.getClassLoader());
    }

    public MeetingSession() {
    }

    protected MeetingSession(Parcel in) {
        this.isPublic = in.readByte() != 0;
        this.unreadCount = in.readInt();
        this.sessionId = in.readLong();
        this.mEarliestVisibleMsgId = in.readLong();
        this.mLastReadMessageId = in.readLong();
        this.baseInfo = in.readParcelable(MeetingSessionInfo.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when a MeetingSession is
     * read from a Parcel.
     */
    public static final Parcelable.Creator<MeetingSession> CREATOR = new Parcelable.Creator<MeetingSession>() {
        @Override
        public MeetingSession createFromParcel(Parcel source) {
            return new MeetingSession(source);
        }

        @Override
        public MeetingSession[] newArray(int size) {
            return new MeetingSession[size];
        }
    };
}
