/*
 * Describes one meeting member: user id, role, endpoint type, display name, subject id, and flags
 * for lobby, leaving the meeting and leaving the room. It extends SelectableModel and implements
 * Parcelable, but only the fields declared here are written to a parcel. Enums are parcelled as
 * their ordinal, with -1 standing for null, and the three flags as single bytes. isAudience reads
 * the role and treats null as not an audience member.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

public class MeetingSessionInfo extends SelectableModel implements Parcelable {

    private int userId;
    /**
     * Role and endpoint type start as INVALID, but the setters accept null, and a null survives a
     * parcel round trip through the -1 marker.
     */
    private MeetingMemberRole role = MeetingMemberRole.INVALID;
    /**
     * 加入的设备类型
     */
    private MeetingEndpointType endpointType = MeetingEndpointType.INVALID;

    /**
     * Display name and subject id have no default and stay null until set; writeString and
     * readString carry null through a parcel unchanged.
     */
    private String displayName;

    private String subjectId;

    /**
     * true:节点在等候室
     */
    private boolean isInLobby;

    /**
     * true:节点离开会议
     */
    private boolean isLeave;
    /**
     * true:节点离开房间
     */
    private boolean mIsLeaveThisRoom;

    /**
     * Returns true only when the role is AUDIENCE; a null role gives false rather than an
     * exception.
     */
    public boolean isAudience() {
        if (null != role) {
            return MeetingMemberRole.AUDIENCE.equals(role);
        }
        return false;
    }

    public MeetingSessionInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MeetingMemberRole getRole() {
        return role;
    }

    public void setRole(MeetingMemberRole role) {
        this.role = role;
    }

    public MeetingEndpointType getEndpointType() {
        return endpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        this.endpointType = endpointType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isInLobby() {
        return isInLobby;
    }

    public void setInLobby(boolean inLobby) {
        isInLobby = inLobby;
    }

    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public boolean isLeaveThisRoom() {
        return mIsLeaveThisRoom;
    }

    public void setLeaveThisRoom(boolean leaveThisRoom) {
        mIsLeaveThisRoom = leaveThisRoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format: user id int, role int, endpoint int, two strings, three
     * bytes; both readers follow the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        // Encodes the role by ordinal, or -1 for null; for example, a role at ordinal 2 writes 2
        // and reads back as values()[2], so reordering or inserting MeetingMemberRole constants
        // changes what existing parcels decode to.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeInt(this.endpointType == null ? -1 : this.endpointType.ordinal());
        dest.writeString(this.displayName);
        dest.writeString(this.subjectId);
        dest.writeByte(this.isInLobby ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLeave ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsLeaveThisRoom ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this instance from a parcel, mirroring the Parcel constructor step for step.
     */
    public void readFromParcel(Parcel source) {
        this.userId = source.readInt();
        int tmpRole = source.readInt();
        // A -1 restores null; any other value indexes values(), which throws
        // ArrayIndexOutOfBoundsException if it is past the last constant.
        this.role = tmpRole == -1 ? null : MeetingMemberRole.values()[tmpRole];
        int tmpEndpointType = source.readInt();
        this.endpointType = tmpEndpointType == -1 ? null : MeetingEndpointType.values()[tmpEndpointType];
        this.displayName = source.readString();
        this.subjectId = source.readString();
        this.isInLobby = source.readByte() != 0;
        this.isLeave = source.readByte() != 0;
        this.mIsLeaveThisRoom = source.readByte() != 0;
    }

    protected MeetingSessionInfo(Parcel in) {
        this.userId = in.readInt();
        int tmpRole = in.readInt();
        this.role = tmpRole == -1 ? null : MeetingMemberRole.values()[tmpRole];
        int tmpEndpointType = in.readInt();
        this.endpointType = tmpEndpointType == -1 ? null : MeetingEndpointType.values()[tmpEndpointType];
        this.displayName = in.readString();
        this.subjectId = in.readString();
        this.isInLobby = in.readByte() != 0;
        this.isLeave = in.readByte() != 0;
        this.mIsLeaveThisRoom = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild MeetingSessionInfo objects, including the one nested in
     * MeetingSession.
     */
    public static final Parcelable.Creator<MeetingSessionInfo> CREATOR = new Parcelable.Creator<MeetingSessionInfo>() {
        @Override
        public MeetingSessionInfo createFromParcel(Parcel source) {
            return new MeetingSessionInfo(source);
        }

        @Override
        public MeetingSessionInfo[] newArray(int size) {
            return new MeetingSessionInfo[size];
        }
    };
}
