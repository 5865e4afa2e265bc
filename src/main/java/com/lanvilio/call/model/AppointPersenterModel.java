/*
 * Wraps one meeting member as a selectable list entry. It holds a checked flag, plus a name and
 * number copied from the member when the object is built, and each field can be changed on its own
 * afterwards.
 */
package com.lanvilio.call.model;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import java.io.Serializable;

public class AppointPersenterModel implements Serializable {

    private boolean isChecked;

    private String mName;

    private String mNumber;

    private MeetingMemberInfo mRoomMember;

    public AppointPersenterModel(MeetingMemberInfo member){
        // A null member leaves every field at its default: unchecked, with a null name, number and
        // member.
        if(member == null){
            return;
        }

        mRoomMember = member;
        setName(member.getDisplayName());
        setNumber(member.getDisplayNumber());
    }

    public boolean isChecked() {
        return isChecked;
    }

    public MeetingMemberInfo getRoomMember() {
        return mRoomMember;
    }

    /**
     * Replacing the member here does not refresh the name or number that the constructor copied.
     */
    public void setRoomMember(MeetingMemberInfo mRoomMember) {
        this.mRoomMember = mRoomMember;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

}
