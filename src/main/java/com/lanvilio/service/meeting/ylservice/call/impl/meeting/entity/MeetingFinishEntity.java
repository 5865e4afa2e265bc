/*
 * Bundles what is kept when a meeting finishes: the meeting record, the meeting information and
 * the local member's own information. The two-argument constructor fills the meeting and self data
 * but leaves the record null, so it must be supplied through setMeetingRecord. All getters return
 * the stored references without null checks.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.MeetingRecordEntity;

public class MeetingFinishEntity {

    //会议记录信息
    private MeetingRecordEntity mMeetingRecord;

    //会议信息
    private MeetingInfoDatum mMeetingInfoDatum;

    //自己的信息
    private MeetingMemberInfo mSelfMemberInfo;

    /**
     * Either argument may be null, since nothing is checked here.
     */
    public MeetingFinishEntity(MeetingInfoDatum meetingInfoDatum,
                               MeetingMemberInfo selfMemberInfo) {
        mMeetingInfoDatum = meetingInfoDatum;
        mSelfMemberInfo = selfMemberInfo;
    }

    /**
     * Leaves all three references null; callers fill them through the setters before anything
     * reads them.
     */
    public MeetingFinishEntity(){}

    public MeetingRecordEntity getMeetingRecord() {
        return mMeetingRecord;
    }

    public void setMeetingRecord(MeetingRecordEntity meetingRecord) {
        mMeetingRecord = meetingRecord;
    }

    public MeetingInfoDatum getMeetingInfoDatum() {
        return mMeetingInfoDatum;
    }

    public void setMeetingInfoDatum(MeetingInfoDatum meetingInfoDatum) {
        mMeetingInfoDatum = meetingInfoDatum;
    }

    public MeetingMemberInfo getSelfMemberInfo() {
        return mSelfMemberInfo;
    }

    public void setSelfMemberInfo(MeetingMemberInfo selfMemberInfo) {
        mSelfMemberInfo = selfMemberInfo;
    }
}
