/*
 * Holds one meeting history record and moves it between components as a Parcelable. The record
 * covers begin, end, join and leave times, meeting id and number, region, password, credential,
 * record id, title, type, invite type and server address. The Parcel constructor reads fields in
 * the same order writeToParcel writes them, with the credential last, so both methods have to
 * change together. The empty-string defaults apply only to instances built with the no-argument
 * constructor; fields read from a Parcel hold whatever was written, including null.
 */
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingRecordEntity implements Parcelable
{
    /**
     * Keeps the field defaults: empty strings and MeetingInviteType.INVALID, while mRegion and
     * mCredentialModel stay null and the numbers stay zero.
     */
    public MeetingRecordEntity()
    {
    }

    private long mBeginTime;
    private long mEndTime;
    private long mJoinTime;
    private long mLeaveTime;
    private String mMeetingId = "";//会议id
    private String mMeetingNumber = ""; //会议号
    private String mRegion;
    private String mPassword = "";//密码
    private CredentialModel mCredentialModel;
    private int mRecordId;
    private String mTitle = ""; //会议主题
    private int meetingType;
    /**
     * Starts as INVALID here, but a parceled null comes back as null, so readers have to handle
     * both.
     */
    private MeetingInviteType mInviteType = MeetingInviteType.INVALID;//邀请类型
    private String mServerAddress = "";//服务器地址

    public MeetingRecordEntity(Parcel source)
    {
        mBeginTime = source.readLong();
        mEndTime = source.readLong();
        mJoinTime = source.readLong();
        mLeaveTime = source.readLong();
        mMeetingId = source.readString();
        mMeetingNumber = source.readString();
        mRegion = source.readString();
        mPassword = source.readString();
        mRecordId = source.readInt();
        mTitle = source.readString();
        meetingType = source.readInt();
        int ordinal = source.readInt();
        // The invite type travels as its enum ordinal, with -1 standing for null. Example: a
        // stored 2 becomes values()[2]. This works only while MeetingInviteType keeps the same
        // constant order for writer and reader, and an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        mInviteType = ordinal == -1 ? null : MeetingInviteType.values()[ordinal];
        mServerAddress = source.readString();
        // Passes CredentialModel's class loader so the Parcel can instantiate the written class by
        // name; a null written on the other side reads back as null.
        mCredentialModel = source.readParcelable(CredentialModel.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.mBeginTime);
        dest.writeLong(this.mEndTime);
        dest.writeLong(this.mJoinTime);
        dest.writeLong(this.mLeaveTime);
        dest.writeString(this.mMeetingId);
        dest.writeString(this.mMeetingNumber);
        dest.writeString(this.mRegion);
        dest.writeString(this.mPassword);
        // The record id sits between password and title in the stream, and the constructor reads
        // it at that same position.
        dest.writeInt(mRecordId);
        dest.writeString(this.mTitle);
        dest.writeInt(this.meetingType);
        // -1 is the null marker that the constructor checks before indexing values().
        dest.writeInt(this.mInviteType == null ? -1 : this.mInviteType.ordinal());
        dest.writeString(this.mServerAddress);
        // writeParcelable records the concrete class name ahead of the data, which readParcelable
        // in the constructor uses to locate the CREATOR.
        dest.writeParcelable(this.mCredentialModel, flags);
    }

    public static final Creator<MeetingRecordEntity> CREATOR = new Creator<MeetingRecordEntity>()
    {
        @Override
        public MeetingRecordEntity createFromParcel(Parcel source)
        {
            return new MeetingRecordEntity(source);
        }

        @Override
        public MeetingRecordEntity[] newArray(int size)
        {
            return new MeetingRecordEntity[size];
        }
    };

    public long getBeginTime()
    {
        return mBeginTime;
    }

    public void setBeginTime(long beginTime)
    {
        mBeginTime = beginTime;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public void setEndTime(long endTime)
    {
        mEndTime = endTime;
    }

    public long getJoinTime()
    {
        return mJoinTime;
    }

    public void setJoinTime(long joinTime)
    {
        mJoinTime = joinTime;
    }

    public long getLeaveTime()
    {
        return mLeaveTime;
    }

    public void setLeaveTime(long leaveTime)
    {
        mLeaveTime = leaveTime;
    }

    public String getMeetingId()
    {
        return mMeetingId;
    }

    public void setMeetingId(String meetingId)
    {
        mMeetingId = meetingId;
    }

    public String getMeetingNumber()
    {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String meetingNumber)
    {
        mMeetingNumber = meetingNumber;
    }

    public String getRegion()
    {
        return mRegion;
    }

    public void setRegion(String region)
    {
        mRegion = region;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setPassword(String password)
    {
        this.mPassword = password;
    }

    public CredentialModel getCredentialModel()
    {
        return mCredentialModel;
    }

    public void setCredentialModel(CredentialModel credentialModel)
    {
        this.mCredentialModel = credentialModel;
    }

    public int getRecordId()
    {
        return mRecordId;
    }

    public void setRecordId(int recordId)
    {
        this.mRecordId = recordId;
    }

    public int getMeetingType()
    {
        return meetingType;
    }

    public void setMeetingType(int meetingType)
    {
        this.meetingType = meetingType;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        this.mTitle = title;
    }

    public MeetingInviteType getInviteType()
    {
        return mInviteType;
    }

    public void setInviteType(MeetingInviteType inviteType)
    {
        mInviteType = inviteType;
    }

    public String getServerAddress()
    {
        return mServerAddress;
    }

    public void setServerAddress(String serverAddress)
    {
        mServerAddress = serverAddress;
    }

    @Override
    public String toString()
    {
        // Dumps all fourteen fields on one line; the credential is rendered through its own
        // toString.
        return "MeetingRecordEntity{" +
                "mBeginTime=" + mBeginTime +
                ", mEndTime=" + mEndTime +
                ", mJoinTime=" + mJoinTime +
                ", mLeaveTime=" + mLeaveTime +
                ", mMeetingId='" + mMeetingId + '\'' +
                ", mMeetingNumber='" + mMeetingNumber + '\'' +
                ", mRegion='" + mRegion + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mCredentialModel='" + mCredentialModel + '\'' +
                ", mRecordId=" + mRecordId +
                ", mTitle='" + mTitle + '\'' +
                ", meetingType=" + meetingType +
                ", mInviteType=" + mInviteType +
                ", mServerAddress='" + mServerAddress + '\'' +
                '}';
    }
}
