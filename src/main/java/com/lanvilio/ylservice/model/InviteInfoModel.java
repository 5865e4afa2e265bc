/*
 * Collects the targets of a meeting invitation: an invite type, contact strings with their ids,
 * and an area code with a number, and can be passed between components as a Parcelable. The
 * no-argument constructor starts both lists empty. The Parcel constructor reads them from the
 * parcel in the order writeToParcel uses: contacts, ids, type ordinal, area code, number.
 */
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.model.IModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteInfoModel implements IModel, Parcelable {

    private MeetingInviteType inviteType = MeetingInviteType.INVALID;
    private List<String> contacts;
    private List<String> contactIds;
    private String areaCode;
    private String number;

    public InviteInfoModel() {
        contacts = new ArrayList<>();
        contactIds = new ArrayList<>();
    }

    /**
     * The type is rebuilt from its ordinal, so both sides need the same MeetingInviteType order;
     * an index outside the enum throws ArrayIndexOutOfBoundsException.
     */
    protected InviteInfoModel(Parcel in) {
        contacts = in.createStringArrayList();
        contactIds = in.createStringArrayList();
        int type = in.readInt();
        inviteType = MeetingInviteType.values()[type];
        areaCode = in.readString();
        number = in.readString();
    }

    public static final Creator<InviteInfoModel> CREATOR = new Creator<InviteInfoModel>() {
        @Override
        public InviteInfoModel createFromParcel(Parcel in) {
            return new InviteInfoModel(in);
        }

        @Override
        public InviteInfoModel[] newArray(int size) {
            return new InviteInfoModel[size];
        }
    };

    public MeetingInviteType getInviteType() {
        return inviteType;
    }

    public void setInviteType(MeetingInviteType inviteType) {
        this.inviteType = inviteType;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    /**
     * Does nothing if the list was set to null and skips a contact already present, so repeated
     * adds keep one copy; contactIds is not updated along with it.
     */
    public void addContact(String contact) {
        if (contacts == null) return;
        if (!contacts.contains(contact)) contacts.add(contact);
    }

    /**
     * Removes only the first equal entry, and likewise does nothing on a null list.
     */
    public void removeContact(String contact) {
        if (contacts == null) return;
        contacts.remove(contact);
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Needs both lists non-null, since it calls toArray on each.
     */
    @Override
    public String toString() {
        return "InviteInfoModel{" +
                "inviteType=" + inviteType +
                ", contacts=" + Arrays.toString(contacts.toArray()) +
                ", contactNumbers=" + Arrays.toString(contactIds.toArray()) +
                ", areaCode='" + areaCode +
                ", number='" + number +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(contacts);
        dest.writeStringList(contactIds);
        // Requires a non-null inviteType; the default INVALID is ordinal 0.
        dest.writeInt(inviteType.ordinal());
        dest.writeString(areaCode);
        dest.writeString(number);
    }
}
