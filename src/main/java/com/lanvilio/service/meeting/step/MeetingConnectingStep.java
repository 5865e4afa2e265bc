/*
 * Enters the calling and ringing phase: marks the meeting PRE_MEETING, switches the call UI to
 * MEETING, sets the device call state to 3 and shows the meeting call window, notifying listeners
 * after each state change.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

/**
 * 呼叫及振铃状态
 **/
public class MeetingConnectingStep extends BaseAbsStep {

    @Override
    public Object execute(Object object) {

        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.notifyMeetingStateChange();
        mController.setCallUiState(CallUiState.MEETING);
        DeviceCallStateManager.getInstance().setCallState(3, "MeetingController");
        mController.notifyCallUiSate();
        mController.getMeetingUI().showMeetingCallWindow();
        return super.execute(object);
    }

    @Override
    public String toString() {
        return "MeetingConnectingStep";
    }
}
