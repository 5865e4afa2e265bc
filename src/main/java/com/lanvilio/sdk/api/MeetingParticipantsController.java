/*
 * Opens the member list screen, passing 201, and returns 200 right after starting it; the member
 * list itself is read from the active meeting each time it is asked for.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.meetingcontrol.MemberListActivity;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import java.util.List;

public class MeetingParticipantsController implements IMeetingParticipantsController {

    @Override
    public int showParticipantUI(Activity activity) {
        MemberListActivity.start(activity, 201);
        return 200;
    }

    @Override
    public List<MeetingMemberInfo> getAllParticipant() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getAllMembers();
    }
}
