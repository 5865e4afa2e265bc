/*
 * Holds basic facts about one meeting member: display name, cached contact node, user id, subject
 * id, parent user id, roll-call and multi-stream flags, gender and endpoint type. Each accessor
 * stores or returns its field unchanged. Gender starts at -1 and endpoint type starts at INVALID,
 * while the other fields keep Java defaults.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

/**
 *  description：当前会议成员基本信息
 */
public class MeetingSimpleMemberInfo {
    private String mDisplayName;//参会成员显示名
    private ContactNodeEntity mContactEntity;//联系人缓存的对象
    private int mUserId;
    private String mSubjectId;
    /**
     * Parent user id defaults to 0 when unset; nothing here checks that it refers to another
     * member.
     */
    private int mParentUserId;
    private boolean mRollCalling;
    private boolean mMultiStreamEnable;
    /**
     * Starts at -1, so a member whose gender was never set reads -1 rather than 0.
     */
    private int gender = -1;
    private MeetingEndpointType endPointType = MeetingEndpointType.INVALID;

    public ContactNodeEntity getContactEntity() {
        return mContactEntity;
    }

    public void setContactEntity(ContactNodeEntity mContactEntity) {
        this.mContactEntity = mContactEntity;
    }

    public boolean isRollCalling() {
        return mRollCalling;
    }

    public void setRollCalling(boolean mRollCalling) {
        this.mRollCalling = mRollCalling;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public int getParentUserId() {
        return mParentUserId;
    }

    public void setParentUserId(int mParentUserId) {
        this.mParentUserId = mParentUserId;
    }

    public boolean isMultiStreamEnable() {
        return mMultiStreamEnable;
    }

    public void setMultiStreamEnable(boolean mMultiStreamEnable) {
        this.mMultiStreamEnable = mMultiStreamEnable;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public MeetingEndpointType getEndPointType() {
        return endPointType;
    }

    public void setEndPointType(MeetingEndpointType endPointType) {
        this.endPointType = endPointType;
    }

    @Override
    public String toString() {
        // Logs the name, ids, multi-stream flag, gender and endpoint type. The contact object and
        // the roll-call flag are left out, and mSubjectId is printed without quotes.
        return "MeetingSimpleMemberInfo{" +
                "mDisplayName='" + mDisplayName + '\'' +
                ", mUserId=" + mUserId +
                ", mParentUserId=" + mParentUserId +
                ", mSubjectId=" + mSubjectId +
                ", mMultiStreamEnable=" + mMultiStreamEnable +
                ", gender=" + gender +
                ", endpointType=" + endPointType +
                '}';
    }
}
