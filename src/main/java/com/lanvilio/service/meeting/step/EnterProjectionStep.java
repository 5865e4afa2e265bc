/*
 * Makes the projection id from the call intent the active meeting when that id is positive. For
 * call type 12 it also shows the meeting call window and logs the call type and projection state.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

public class EnterProjectionStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void params) {
        super.execute(params);
        CallIntent callIntent = mController.getCallIntent();
        // A projection id of 0 or below leaves the active meeting unchanged.
        if (callIntent.getProjectionId() > 0) {
            ServiceManager.getMeetingService().setActiveMeeting(callIntent.getProjectionId());
        }
        StringBuilder builder = new StringBuilder("EnterProjectionStep: callType: ");
        builder.append(callIntent.getCallType());
        // Reads the projection state from the MeetingUiController singleton, not from mController.
        builder.append(" projectionState: ").append(MeetingUiController.getInstance().getProjectionState().name());
        builder.append("topActivity: isMainProcess");
        // The log text is built for every call type but written only for type 12, together with
        // the window.
        if (callIntent.getCallType() == 12) {
            mController.getMeetingUI().showMeetingCallWindow();
            YLog.i("MeetingController", builder.toString());
        }
        return null;
    }

    @Override
    public String toString() {
        return "EnterProjectionStep{}";
    }
}
