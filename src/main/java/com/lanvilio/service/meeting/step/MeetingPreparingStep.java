/*
 * Puts the controller into the prepare-mode pre-meeting state, announces it to listeners and shows
 * the prepare-mode window.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

public class MeetingPreparingStep extends BaseAbsStep<Void, Void> {

    @Override
    public Void execute(Void param) {
        // All three states are set before any notify call, so a listener that reads the controller
        // sees the final combination.
        mController.setCallUiState(CallUiState.MEETING);
        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.setPreMeetingState(PreMeetingState.PREPARE_MODE);
        mController.notifyCallUiSate();
        mController.notifyMeetingStateChange();
        mController.notifyPreMeetingStateChange(0, "");
        mController.getMeetingUI().showPrepareModeWindow();
        DeviceCallStateManager.getInstance().setCallState(3,"MeetingController");
        // The result is whatever the base step's execute returns for the same argument.
        return super.execute(param);
    }

    @Override
    public String toString() {
        return "MeetingPreparingStep";
    }
}
