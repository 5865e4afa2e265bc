/*
 * Carries the heading of a record: the ids and contact objects of the two users involved, plus an
 * int session type. It is Parcelable so the heading can be passed between Android components.
 * writeToParcel writes the two ids, the two contacts and the session type in that order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order. The
 * sending-side contact is held in formUser, the name both the accessors and the parcel code use.
 */
package com.lanvilio.ylservice.chat.bean.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylcontact.datamode.ContactEntity;

public class RecordTitleEntity implements Parcelable {

    private String fromUserId;
    private String toUserId;
    private ContactEntity formUser;
    private ContactEntity toUser;
    /**
     * Defaults to 0 when never set. No values are defined in this class.
     */
    private int sessionType;;

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public ContactEntity getFormUser() {
        return formUser;
    }

    public void setFormUser(ContactEntity formUser) {
        this.formUser = formUser;
    }

    public ContactEntity getToUser() {
        return toUser;
    }

    public void setToUser(ContactEntity toUser) {
        this.toUser = toUser;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromUserId);
        dest.writeString(toUserId);
        // Null contacts are allowed: writeParcelable records a null marker that readParcelable
        // restores as null.
        dest.writeParcelable(formUser, flags);
        dest.writeParcelable(toUser, flags);
        dest.writeInt(sessionType);
    }

    public RecordTitleEntity() {
    }

    protected RecordTitleEntity(Parcel in) {
        fromUserId = in.readString();
        toUserId = in.readString();
        formUser = in.readParcelable(ContactEntity.class.getClassLoader());
        toUser = in.readParcelable(ContactEntity.class.getClassLoader());
        // Read last because it is written last. Parcel values carry no names, so swapping any two
        // reads would silently assign values to the wrong fields.
        sessionType = in.readInt();
    }

    public static final Creator<RecordTitleEntity> CREATOR = new Creator<RecordTitleEntity>() {
        @Override
        public RecordTitleEntity createFromParcel(Parcel in) {
            return new RecordTitleEntity(in);
        }

        @Override
        public RecordTitleEntity[] newArray(int size) {
            return new RecordTitleEntity[size];
        }
    };
}
