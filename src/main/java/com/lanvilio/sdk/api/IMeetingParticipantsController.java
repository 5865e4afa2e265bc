/*
 * Declares opening the participants screen from an Activity and reading the list of all meeting
 * members.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import java.util.List;

public interface IMeetingParticipantsController {
    /**
     * Shows the participants page.
     */
    int showParticipantUI(Activity activity);

    List<MeetingMemberInfo> getAllParticipant();
}
