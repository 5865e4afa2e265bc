/*
 * Every callback has an empty body, so subclasses override only the meeting-info events they need
 * and inherit no-ops for the rest.
 */
package com.lanvilio.aqua.meeting_info;

import java.util.ArrayList;

public class MeetingInfoObserver {
    public void onMeetingInfoChanged(int sessionId, MeetingInfoData oldData, MeetingInfoData newData) {
    }

    public void onWebinarStarted(int sessionId) {
    }

    public void onInterpretationLanguages(int sessionId, ArrayList<EnterpriseInterpretationLanguage> languages) {
    }
}
