/*
 * Handles a join that conflicts with a meeting already in progress. Both branches mark the call UI
 * as MEETING and the meeting state as PRE_MEETING and notify listeners. They then show a waiting
 * window: the host form, which carries the conflicting meeting id, or the plain form. Both set the
 * device call state to 3.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

/**
 * @ClassName: MeetingConflictingStep
 * @Description: 会议中入会失败冲突异常，检测到当前正在会议中步骤
 */

public class MeetingConflictingStep extends BaseAbsStep<MeetingConflictingStep.Params, Void> {
    @Override
    public Void execute(Params params) {
        // isHost comes from the observer's onConflicting and is true only for its special
        // activeBpid value.
        if (params.isHost) {
            mController.setCallUiState(CallUiState.MEETING);
            mController.notifyCallUiSate();

            // States are set before the notifications and the window, so listeners and the window
            // see WAITING_PREMEETING_FOR_HOST.
            mController.setMeetingState(MeetingState.PRE_MEETING);
            mController.setPreMeetingState(PreMeetingState.WAITING_PREMEETING_FOR_HOST);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(0, "");

            mController.getMeetingUI().showWaitingPreMeetingForHostWindow(params.getMeetingId());
            // Reports call state 3 to the device call-state manager in both branches.
            DeviceCallStateManager.getInstance().setCallState(3, "MeetingController");
        } else {
            mController.setCallUiState(CallUiState.MEETING);
            mController.notifyCallUiSate();

            mController.setMeetingState(MeetingState.PRE_MEETING);
            mController.setPreMeetingState(PreMeetingState.WAITING_PREMEETING);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(0, "");

            mController.getMeetingUI().showWaitingPreMeetingWindow();
            DeviceCallStateManager.getInstance().setCallState(3, "MeetingController");
        }
        // The base execute runs only after the UI has been switched.
        return super.execute(params);
    }

    @Override
    public String toString() {
        return "MeetingConflictingStep";
    }

    /**
     * Filled by the observer with the conflicting meeting id and host flag; meetingId defaults to
     * 0 and isHost to false.
     */
    public static class Params {
        private int meetingId;
        private boolean isHost;

        @Override
        public String toString() {
            // Renders the meeting id in quotes, for example Params{meetingId='12', isHost=true}.
            return "Params{" +
                    "meetingId='" + meetingId + '\'' +
                    ", isHost=" + isHost  +
                    '}';
        }

        public int getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public boolean isHost() {
            return isHost;
        }

        public void setHost(boolean host) {
            isHost = host;
        }
    }
}
