/*
 * Pairs a session's base info with its private config and passes both together as one Parcelable.
 * Equality and hash code depend only on the base info's session id. So two entries for the same
 * session match in sets and maps even when their config differs.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.chat.ISession;

import java.util.Objects;

/**
 * 会话数据
 * @see SessionBaseEntity
 * @see SessionPrivateConfigEntity
 */
public class SessionEntity implements Parcelable, ISession {
    private SessionBaseEntity baseInfo;
    private SessionPrivateConfigEntity config;

    public SessionBaseEntity getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(SessionBaseEntity baseInfo) {
        this.baseInfo = baseInfo;
    }

    public SessionPrivateConfigEntity getConfig() {
        return config;
    }

    public void setConfig(SessionPrivateConfigEntity config) {
        this.config = config;
    }

    /**
     * Compares only the session ids. Entries with id 7 are equal even if their names or configs
     * differ. Both sides need a non-null baseInfo, or this throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionEntity that = (SessionEntity) o;
        return baseInfo.getSessionId() == that.baseInfo.getSessionId();
    }

    /**
     * Hashes only the session id, which keeps it consistent with equals. It also needs baseInfo to
     * be set.
     */
    @Override
    public int hashCode() {
        return Objects.hash(baseInfo.getSessionId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes base info and then config, the order the Parcel constructor reads. Either one may be
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.baseInfo, flags);
        dest.writeParcelable(this.config, flags);
    }

    public SessionEntity() {
    }

    protected SessionEntity(Parcel in) {
        this.baseInfo = in.readParcelable(SessionBaseEntity.class.getClassLoader());
        this.config = in.readParcelable(SessionPrivateConfigEntity.class.getClassLoader());
    }

    public static final Creator<SessionEntity> CREATOR = new Creator<SessionEntity>() {
        @Override
        public SessionEntity createFromParcel(Parcel source) {
            return new SessionEntity(source);
        }

        @Override
        public SessionEntity[] newArray(int size) {
            return new SessionEntity[size];
        }
    };
}
