/*
 * Carries login and meeting credentials, such as a meeting number, a credential string, mobile
 * verification data and a token, between Android components as a Parcelable. The protected Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: nine strings ending
 * with multiActiveRegion, then the profile int. Any field that is added or moved must change both
 * methods together, or every later field is read into the wrong slot. The strings start empty,
 * except multiActiveRegion, which starts null.
 */
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.model.IModel;

public class CredentialModel implements IModel, Parcelable {

    /**
     * These empty defaults apply only to objects made with the no-argument constructor; a copy
     * rebuilt from a parcel takes whatever was written, including null.
     */
    private String meetingNumber = "";
    private String credential = "";
    private String location = "";
    private String credentialQuery = "";
    private String mobileNum = "";
    private String mobileCode = "";
    private String verifyId = "";
    private String token = "";

    private String multiActiveRegion;
    private int meetingProfile;

    public CredentialModel() {
    }

    /**
     * Reached through CREATOR when the platform unpacks a parcel; a null written by writeString
     * comes back as null, replacing the empty defaults.
     */
    protected CredentialModel(Parcel in) {
        meetingNumber = in.readString();
        credential = in.readString();
        location = in.readString();
        credentialQuery = in.readString();
        mobileNum = in.readString();
        mobileCode = in.readString();
        verifyId = in.readString();
        token = in.readString();
        multiActiveRegion = in.readString();
        meetingProfile = in.readInt();
    }

    /**
     * flags is not used; every field is written unconditionally, so a null string is written as
     * null and restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingNumber);
        dest.writeString(credential);
        dest.writeString(location);
        dest.writeString(credentialQuery);
        dest.writeString(mobileNum);
        dest.writeString(mobileCode);
        dest.writeString(verifyId);
        dest.writeString(token);
        dest.writeString(multiActiveRegion);
        dest.writeInt(meetingProfile);
    }

    /**
     * The platform looks up this static field by name to rebuild objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CredentialModel> CREATOR = new Creator<CredentialModel>() {
        @Override
        public CredentialModel createFromParcel(Parcel in) {
            return new CredentialModel(in);
        }

        @Override
        public CredentialModel[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the platform fills it in.
            return new CredentialModel[size];
        }
    };

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getMultiActiveRegion() {
        return multiActiveRegion;
    }

    public void setMultiActiveRegion(String multiActiveRegion) {
        this.multiActiveRegion = multiActiveRegion;
    }

    public int getMeetingProfile() {
        return meetingProfile;
    }

    public void setMeetingProfile(int meetingProfile) {
        this.meetingProfile = meetingProfile;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Built by plain concatenation, so unset fields such as multiActiveRegion print as null.
     */
    @Override
    public String toString() {
        return "CredentialModel{" +
                "meetingNumber='" + meetingNumber + '\'' +
                "multiActiveRegion='" + multiActiveRegion + '\'' +
                "meetingProfile='" + meetingProfile + '\'' +
                ", credential='" + credential + '\'' +
                ", location='" + location + '\'' +
                ", credentialQuery='" + credentialQuery + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                ", mobileCode='" + mobileCode + '\'' +
                ", verifyId='" + verifyId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
