/*
 * Gives empty bodies for the meeting-history callbacks, so a subclass can override only the ones
 * it needs while the rest do nothing.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import java.util.ArrayList;

public class MeetingHistoryLsnrAdapter implements IMeetingHistoryListener {

    @Override
    public void onCurrentMeetingInfoListChanged() {

    }

    @Override
    public void onCurrentMeetingInfoDeleted(ArrayList<String> arrayList) {

    }

    @Override
    public void onMeetingRecordUpdated2() {

    }

    @Override
    public void onMeetingRecordUpdated() {

    }

    @Override
    public void onMeetingRecordAdded1() {

    }
}
