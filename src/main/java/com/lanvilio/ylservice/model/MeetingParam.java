/*
 * Carries meeting start options across Android component or process boundaries as a Parcelable: a
 * skip flag, a profile code, camera and mic choices, an invitee list, a session id, a subject and
 * a p2p redirect flag. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so changing one method without the other misaligns every later read. Nullable
 * wrapper fields survive the round trip: the Booleans travel as a three-state byte, and the
 * Integer and Long sit behind a presence byte, so null stays null instead of becoming false or
 * zero.
 */
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeetingParam implements Parcelable
{
    /**
     * Nullable, like cameraOn and micOn; parceling keeps null distinct from false.
     */
    private Boolean isSkipMeetingNowActivity;
    private Integer meetingProfile;
    private Boolean cameraOn;
    private Boolean micOn;
    private List<InviteInfoModel> infoModels;
    private Long sessionId;
    private String subjectName;
    /**
     * Primitive, so it travels as a plain 0/1 byte and starts as false rather than null.
     */
    private boolean p2pRedirectToMeeting = false;

    public MeetingParam()
    {
    }

    protected MeetingParam(Parcel in)
    {
        byte tmpIsSkipMeetingNowActivity = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value
        // (writeToParcel uses 2) gives false.
        isSkipMeetingNowActivity =
                tmpIsSkipMeetingNowActivity == 0 ? null : tmpIsSkipMeetingNowActivity == 1;
        // Presence byte: 0 means the writer held null and wrote no int, so nothing more is read
        // for this field.
        if (in.readByte() == 0)
        {
            meetingProfile = null;
        }
        else
        {
            meetingProfile = in.readInt();
        }
        byte tmpCameraOn = in.readByte();
        cameraOn = tmpCameraOn == 0 ? null : tmpCameraOn == 1;
        byte tmpMicOn = in.readByte();
        micOn = tmpMicOn == 0 ? null : tmpMicOn == 1;
        // Pairs with writeTypedList; a null list on the writing side reads back as null, not as an
        // empty list.
        infoModels = in.createTypedArrayList(InviteInfoModel.CREATOR);
        if (in.readByte() == 0)
        {
            sessionId = null;
        }
        else
        {
            sessionId = in.readLong();
        }
        subjectName = in.readString();
        p2pRedirectToMeeting = in.readByte() != 0;
    }

    public static final Creator<MeetingParam> CREATOR = new Creator<MeetingParam>()
    {
        @Override
        public MeetingParam createFromParcel(Parcel in)
        {
            return new MeetingParam(in);
        }

        @Override
        public MeetingParam[] newArray(int size)
        {
            return new MeetingParam[size];
        }
    };

    public Boolean getSkipMeetingNowActivity()
    {
        return isSkipMeetingNowActivity;
    }

    public void setSkipMeetingNowActivity(Boolean skipMeetingNowActivity)
    {
        isSkipMeetingNowActivity = skipMeetingNowActivity;
    }

    public String getSubjectName()
    {
        return subjectName;
    }

    public void setSubjectName(String subjectName)
    {
        this.subjectName = subjectName;
    }

    public Integer getMeetingProfile()
    {
        return meetingProfile;
    }

    public void setMeetingProfile(Integer meetingProfile)
    {
        this.meetingProfile = meetingProfile;
    }

    public Long getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(Long sessionId)
    {
        this.sessionId = sessionId;
    }

    public Boolean isCameraOn()
    {
        return cameraOn;
    }

    public void setCameraOn(Boolean cameraOn)
    {
        this.cameraOn = cameraOn;
    }

    public Boolean isMicOn()
    {
        return micOn;
    }

    public void setMicOn(Boolean micOn)
    {
        this.micOn = micOn;
    }

    public List<InviteInfoModel> getInfoModels()
    {
        return infoModels;
    }

    public void setInfoModels(List<InviteInfoModel> infoModels)
    {
        this.infoModels = infoModels;
    }

    public boolean isP2pRedirectToMeeting()
    {
        return p2pRedirectToMeeting;
    }

    public void setP2pRedirectToMeeting(boolean p2pRedirectToMeeting)
    {
        this.p2pRedirectToMeeting = p2pRedirectToMeeting;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Example: null writes 0, Boolean.TRUE writes 1 and Boolean.FALSE writes 2, which the
        // constructor maps back with its == 1 test.
        dest.writeByte((byte) (isSkipMeetingNowActivity == null ?
                0 :
                isSkipMeetingNowActivity ? 1 : 2));
        // The presence byte lets a null profile be told apart from a real stored value such as 0.
        if (meetingProfile == null)
        {
            dest.writeByte((byte) (0));
        }
        else
        {
            dest.writeByte((byte) (1));
            dest.writeInt(meetingProfile);
        }
        dest.writeByte((byte) (cameraOn == null ? 0 : cameraOn ? 1 : 2));
        dest.writeByte((byte) (micOn == null ? 0 : micOn ? 1 : 2));
        // Each element is written through InviteInfoModel's own writeToParcel, so that class has
        // to stay symmetric as well.
        dest.writeTypedList(infoModels);
        if (sessionId == null)
        {
            dest.writeByte((byte) (0));
        }
        else
        {
            dest.writeByte((byte) (1));
            dest.writeLong(sessionId);
        }
        dest.writeString(subjectName);
        // Written last and read last; new fields must take matching positions in both methods.
        dest.writeByte((byte) (p2pRedirectToMeeting ? 1 : 0));
    }

    @Override
    public String toString()
    {
        return "MeetingParam{" +
                "isSkipMeetingNowActivity=" + isSkipMeetingNowActivity +
                ", meetingProfile=" + meetingProfile +
                ", cameraOn=" + cameraOn +
                ", micOn=" + micOn +
                ", infoModels=" + infoModels +
                ", sessionId=" + sessionId +
                ", subjectName='" + subjectName + '\'' +
                ", p2pRedirectToMeeting=" + p2pRedirectToMeeting +
                '}';
    }
}
