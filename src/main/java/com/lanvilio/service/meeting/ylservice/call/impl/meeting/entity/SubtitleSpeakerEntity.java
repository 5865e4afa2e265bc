/*
 * Describes a subtitle speaker by member info, subject id and display name, extending the
 * SelectableModel from the ylservice model package. All three fields start null, and each setter
 * stores whatever it is given without checks.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.service.meeting.ylservice.model.SelectableModel;

public class SubtitleSpeakerEntity extends SelectableModel {
    private MeetingMemberInfo mMeetingMemberInfo;
    private String mSubjectId;
    private String mDisplayName;

    public MeetingMemberInfo getMeetingMemberInfo() {
        return mMeetingMemberInfo;
    }

    public void setMeetingMemberInfo(MeetingMemberInfo meetingMemberInfo) {
        mMeetingMemberInfo = meetingMemberInfo;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }
}
