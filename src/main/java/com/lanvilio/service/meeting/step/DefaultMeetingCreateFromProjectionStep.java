/*
 * Puts the controller straight into the in-meeting state for a meeting coming from projection. It
 * starts audio management, then sets and broadcasts the call UI, meeting and projection states. It
 * then shows an error window and the meeting call window, and sets camera and mic availability
 * from the runtime permissions. It returns a null CallResult.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;

/**
 * @ClassName: DefaultMeetingCreateFromProjectionStep
 * @Description: 创建会议步骤
 */
public class DefaultMeetingCreateFromProjectionStep extends BaseAbsStep<Void, CallResult> {

    @Override
    public CallResult execute(Void params) {
        //开启通话音频管理
        mController.startVcAudioManager();

        // Each state is set before its notify call, so listeners read the new value.
        mController.setCallUiState(CallUiState.MEETING);
        mController.setMeetingState(MeetingState.IN_MEETING);
        DeviceCallStateManager.getInstance().setCallState(0, "MeetingController");
        mController.notifyCallUiSate();
        mController.notifyMeetingStateChange();

        // Projection is reset to IDLE and broadcast once the meeting is live.
        mController.setProjectionState(ProjectionState.IDLE);
        mController.notifyProjectionStateChange();

        // Shows the error window for biz code 408107 with isExpand false; the default
        // IMeetingUIProxy implementation of this overload does nothing.
        mController.getMeetingUI().showErrorWindow(BizCodeModel.create(408107), false);
        mController.getMeetingUI().showMeetingCallWindow();


        setCurrentMediaAvailable();

        DeviceCallStateManager.getInstance().setCallState(0, "MeetingController");

        // Callers always receive null.
        return null;
    }

    /**
     * Camera and mic availability follow the granted permissions. A denied audio permission also
     * self-mutes the active meeting, so the mic is both unavailable and muted.
     */
    private void setCurrentMediaAvailable() {
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            mController.getActiveHandler().getMeeting().setCameraAvailable(true, null);
        } else {
            mController.getActiveHandler().getMeeting().setCameraAvailable(false, null);
        }

        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            mController.getActiveHandler().getMeeting().setMicAvailable(true, null);
        } else {
            mController.getActiveHandler().getMeeting().setMicAvailable(false, null);
            mController.getActiveHandler().getMeeting().selfMute(null);
        }
    }

    @Override
    public String toString() {
        return "MeetingCreateForUpgradeStep";
    }
}
