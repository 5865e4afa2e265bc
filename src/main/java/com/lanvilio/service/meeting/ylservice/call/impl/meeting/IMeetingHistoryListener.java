/*
 * Callbacks for meeting record and current meeting list changes. Only onCurrentMeetingInfoDeleted
 * carries data, an ArrayList of meeting number strings.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import java.util.ArrayList;

public interface IMeetingHistoryListener {
    void onMeetingRecordUpdated();

    void onMeetingRecordUpdated2();

    void onMeetingRecordAdded1();

    void onCurrentMeetingInfoListChanged();

    void onCurrentMeetingInfoDeleted(ArrayList<String> meetingNumberList);
}
