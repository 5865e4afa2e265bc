/*
 * Extends ContactNodeEntity with a member's role, contact and department names, pinyin, inviter
 * id, and its own name field. getName and setName are overridden to use mName, so the name lives
 * here and is parcelled after the parent's data. isGroupManager reads the role code.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

public class MemberItemEntity extends ContactNodeEntity {

    /**
     * Role starts at 0, which isGroupManager treats as not a manager.
     */
    private int mRole = 0;
    private String contactName;
    private String contactPinyin;
    private String departmentName;
    private String mName;
    private String inviterId;

    public MemberItemEntity() {
        super();
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPinyin() {
        return contactPinyin;
    }

    public void setContactPinyin(String contactPinyin) {
        this.contactPinyin = contactPinyin;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written first, and the Parcel constructor calls super(in) first. The
        // parent's read and write must stay aligned, and these six fields must follow in this same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mRole);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPinyin);
        dest.writeString(this.departmentName);
        dest.writeString(this.mName);
        dest.writeString(this.inviterId);
    }

    protected MemberItemEntity(Parcel in) {
        super(in);
        this.mRole = in.readInt();
        this.contactName = in.readString();
        this.contactPinyin = in.readString();
        this.departmentName = in.readString();
        this.mName = in.readString();
        this.inviterId = in.readString();
    }

    // roles 3 and 1 both count as group managers
    public boolean isGroupManager() {
        return mRole == 3 || mRole == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared on this class so that readParcelable builds a MemberItemEntity rather than the
     * parent type.
     */
    public static final Parcelable.Creator<MemberItemEntity> CREATOR = new Parcelable.Creator<MemberItemEntity>() {
        @Override
        public MemberItemEntity createFromParcel(Parcel source) {
            return new MemberItemEntity(source);
        }

        @Override
        public MemberItemEntity[] newArray(int size) {
            return new MemberItemEntity[size];
        }
    };
}
