/*
 * Owner-change notification that appends the new owner's id and contact record after the base
 * group fields. writeToParcel and the Parcel constructor both handle the base part first through
 * super, then these two fields in the same order, so the CREATOR can restore the whole object.
 * describeContents is inherited and returns 0.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylcontact.datamode.ContactEntity;

public class GroupChangeOwnerNotify extends AbsGroupNotify implements Parcelable {
    private String mUpdatedOwnerId;       //新群主Id
    private ContactEntity mUpdatedOwner;  //新群主个人信息

    public String getUpdatedOwnerId() {
        return mUpdatedOwnerId;
    }

    public void setUpdatedOwnerId(String updatedOwnerId) {
        mUpdatedOwnerId = updatedOwnerId;
    }

    public ContactEntity getUpdatedOwner() {
        return mUpdatedOwner;
    }

    public void setUpdatedOwner(ContactEntity updatedOwner) {
        mUpdatedOwner = updatedOwner;
    }

    /**
     * Base fields go first, and the id must come before the contact so it lines up with the
     * constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mUpdatedOwnerId);
        dest.writeParcelable(this.mUpdatedOwner, flags);
    }

    /**
     * Reads only the two owner fields from the parcel's current position, so the base fields must
     * already have been consumed; the contact is rebuilt with the ContactEntity class loader.
     */
    public void readFromParcel(Parcel source) {
        this.mUpdatedOwnerId = source.readString();
        this.mUpdatedOwner = source.readParcelable(ContactEntity.class.getClassLoader());
    }

    public GroupChangeOwnerNotify() {
    }

    protected GroupChangeOwnerNotify(Parcel in) {
        super(in);
        this.mUpdatedOwnerId = in.readString();
        this.mUpdatedOwner = in.readParcelable(ContactEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupChangeOwnerNotify> CREATOR = new Parcelable.Creator<GroupChangeOwnerNotify>() {
        @Override
        public GroupChangeOwnerNotify createFromParcel(Parcel source) {
            return new GroupChangeOwnerNotify(source);
        }

        @Override
        public GroupChangeOwnerNotify[] newArray(int size) {
            return new GroupChangeOwnerNotify[size];
        }
    };

}
