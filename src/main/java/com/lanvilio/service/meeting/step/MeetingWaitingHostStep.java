/*
 * Moves the controller into waiting for the host: the UI becomes MEETING with device call state 0,
 * the meeting becomes PRE_MEETING with pre-meeting state WAITING_HOST, listeners are told about
 * each change, and the waiting window is shown before the base step's execute result is returned.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

public class MeetingWaitingHostStep extends BaseAbsStep<Void, Void> {
    @Override
    public Void execute(Void param) {
        mController.setCallUiState(CallUiState.MEETING);
        DeviceCallStateManager.getInstance().setCallState(0, "MeetingController");
        mController.notifyCallUiSate();
        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.setPreMeetingState(PreMeetingState.WAITING_HOST);
        mController.notifyMeetingStateChange();
        mController.notifyPreMeetingStateChange(0, "");
        mController.getMeetingUI().showWaitingHostWindow();
        return super.execute(param);
    }

    @Override
    public String toString() {
        return "MeetingWaitingHostStep";
    }
}
