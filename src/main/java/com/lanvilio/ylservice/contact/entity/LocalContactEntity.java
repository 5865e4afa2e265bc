/*
 * Adds a list of email addresses and a pinyin search unit to a personal contact node, and extends
 * the parent's Parcelable form with the email list only.
 */
package com.lanvilio.ylservice.contact.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylcontact.datamode.PersonalContactNodeEntity;
import com.lanvilio.ylservice.model.NamePinyinUnit;

import java.util.ArrayList;
import java.util.List;

public class LocalContactEntity extends PersonalContactNodeEntity {
    private List<String> emails = new ArrayList<>();
    /**
     * Transient and not written to the Parcel, so after unparceling it is a fresh NamePinyinUnit
     * from the field initializer.
     */
    private transient NamePinyinUnit pinyinSearchUnit = new NamePinyinUnit();

    public NamePinyinUnit getPinyinSearchUnit() {
        return pinyinSearchUnit;
    }

    public void setPinyinSearchUnit(NamePinyinUnit pinyinSearchUnit) {
        this.pinyinSearchUnit = pinyinSearchUnit;
    }

    /**
     * Both this and showEmail check for null because setEmails, or unparceling a list written as
     * null, can leave the list null.
     */
    public boolean hasEmails() {
        return emails != null && emails.size() > 0;
    }

    @Override
    public String toString() {
        return "LocalContactEntity{" +
                "emails=" + emails +
                "pinyinSearchUnit" + pinyinSearchUnit +
                "}" + super.toString();
    }

    public List<String> getEmails() {
        return emails;
    }

    /**
     * Returns the first address, or an empty string when the list is null or empty.
     */
    public String showEmail() {
        if (emails != null && emails.size() > 0) {
            return emails.get(0);
        }
        return "";
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public LocalContactEntity() {
    }

    /**
     * Reads the parent's fields first and then the emails, mirroring writeToParcel. The two orders
     * must stay in step or values are read from the wrong positions.
     */
    protected LocalContactEntity(Parcel in) {
        super(in);
        this.emails = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.emails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LocalContactEntity> CREATOR = new Parcelable.Creator<LocalContactEntity>() {
        @Override
        public LocalContactEntity createFromParcel(Parcel in) {
            return new LocalContactEntity(in);
        }

        @Override
        public LocalContactEntity[] newArray(int size) {
            return new LocalContactEntity[size];
        }
    };
}
