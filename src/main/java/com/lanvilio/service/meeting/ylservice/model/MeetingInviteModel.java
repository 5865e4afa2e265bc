/*
 * Holds one meeting invitation: meeting number, host credential and its query form, server
 * location, title, inviter name and ids, and a secret level. It passes the invitation between
 * components as a Parcelable. The Parcel constructor reads the ten values in the order
 * writeToParcel writes them. That order ends with inviterEid and then smSecretLevel, even though
 * smSecretLevel is declared first. toString prints every field.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.model.IModel;

public class MeetingInviteModel implements IModel, Parcelable {
    private String meetingNumber;     //会议ID
    private String credential;              //主持密码
    private String location;                //会议服务器地址
    private String title;                   //会议主题
    private String inviteName;              //邀请者昵称
    private String inviteTransId;           //此邀请唯一ID
    private String credentialQuery;         //主持密码Query
    private String inviterSubjectId;        //邀请者subjectId
    /**
     * This field is public as well as having a getter and setter, so code can assign it directly.
     * It is 0 until a value is set.
     */
    public int smSecretLevel;
    private String inviterEid;              //邀请者id  用户判断是否为外部成员
    public String getInviterEid() {
        return inviterEid;
    }

    public void setInviterEid(String inviterEid) {
        this.inviterEid = inviterEid;
    }

    public String getInviterSubjectId() {
        return inviterSubjectId;
    }

    public void setInviterSubjectId(String inviterSubjectId) {
        this.inviterSubjectId = inviterSubjectId;
    }

    public MeetingInviteModel() {
    }

    /**
     * Reads must stay in the same order and number as the writes in writeToParcel. Adding a field
     * on one side only makes every later read take the wrong value.
     */
    protected MeetingInviteModel(Parcel in) {
        meetingNumber = in.readString();
        credential = in.readString();
        location = in.readString();
        title = in.readString();
        inviteName = in.readString();
        inviteTransId = in.readString();
        credentialQuery = in.readString();
        inviterSubjectId = in.readString();
        // inviterEid comes before smSecretLevel here to match writeToParcel, not the field order
        // above.
        inviterEid = in.readString();
        smSecretLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingNumber);
        dest.writeString(credential);
        dest.writeString(location);
        dest.writeString(title);
        dest.writeString(inviteName);
        dest.writeString(inviteTransId);
        dest.writeString(credentialQuery);
        dest.writeString(inviterSubjectId);
        dest.writeString(inviterEid);
        dest.writeInt(smSecretLevel);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The platform calls this to rebuild an invite from a parcel, and it hands the parcel to the
     * protected constructor.
     */
    public static final Creator<MeetingInviteModel> CREATOR = new Creator<MeetingInviteModel>() {
        @Override
        public MeetingInviteModel createFromParcel(Parcel in) {
            return new MeetingInviteModel(in);
        }

        @Override
        public MeetingInviteModel[] newArray(int size) {
            return new MeetingInviteModel[size];
        }
    };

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getInviteTransId() {
        return inviteTransId;
    }

    public void setInviteTransId(String inviteTransId) {
        this.inviteTransId = inviteTransId;
    }

    public String getCredentialQuery() {
        return credentialQuery;
    }

    public void setCredentialQuery(String credentialQuery) {
        this.credentialQuery = credentialQuery;
    }

    public int getSmSecretLevel() {
        return smSecretLevel;
    }

    public void setSmSecretLevel(int smSecretLevel) {
        this.smSecretLevel = smSecretLevel;
    }

    @Override
    public String toString() {
        // smSecretLevel is an int but is printed inside quotes like the string fields.
        return "MeetingInviteModel{" +
                "meetingNumber='" + meetingNumber + '\'' +
                ", credential='" + credential + '\'' +
                ", location='" + location + '\'' +
                ", title='" + title + '\'' +
                ", inviteName='" + inviteName + '\'' +
                ", inviteTransId='" + inviteTransId + '\'' +
                ", credentialQuery='" + credentialQuery + '\'' +
                ", inviterSubjectId='" + inviterSubjectId + '\'' +
                ", inviterEid='" + inviterEid + '\'' +
                ", smSecretLevel='" + smSecretLevel + '\'' +
                '}';
    }
}
