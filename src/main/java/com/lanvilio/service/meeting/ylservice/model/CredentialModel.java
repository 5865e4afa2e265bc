/*
 * Holds the credential details tied to a meeting as four strings: meeting number, credential,
 * location and credential query. It implements Parcelable so the object can cross a Parcel.
 * writeToParcel and the Parcel constructor handle the four strings in the same order, and CREATOR
 * calls that constructor.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the IModel in this package, not the one in com.lanvilio.ylservice.model.
 */
public class CredentialModel implements IModel, Parcelable{

    /**
     * All four fields start as empty strings, so getters return non-null text unless a setter is
     * given null.
     */
    private String meetingNumber = "";
    private String credential = "";
    private String location = "";
    private String credentialQuery = "";

    public CredentialModel() {

    }

    /**
     * Reads in the order writeToParcel writes: meeting number, credential, location, credential
     * query. Changing one side without the other shifts every value.
     */
    protected CredentialModel(Parcel in) {
        this.meetingNumber = in.readString();
        this.credential = in.readString();
        this.location = in.readString();
        this.credentialQuery = in.readString();
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCredentialQuery() {
        return credentialQuery;
    }

    public void setCredentialQuery(String credentialQuery) {
        this.credentialQuery = credentialQuery;
    }

    @Override
    public String toString() {
        // Prints every field on a single line, including the credential value.
        return "CredentialModel{" +
                "meetingNumber='" + meetingNumber + '\'' +
                ", credential='" + credential + '\'' +
                ", location='" + location + '\'' +
                ", credentialQuery='" + credentialQuery + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.meetingNumber);
        dest.writeString(this.credential);
        dest.writeString(this.location);
        dest.writeString(this.credentialQuery);
    }

    /**
     * The framework uses this to rebuild objects from a Parcel; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<CredentialModel> CREATOR = new Creator<CredentialModel>() {
        @Override
        public CredentialModel createFromParcel(Parcel in) {
            return new CredentialModel(in);
        }

        @Override
        public CredentialModel[] newArray(int size) {
            return new CredentialModel[size];
        }
    };
}
