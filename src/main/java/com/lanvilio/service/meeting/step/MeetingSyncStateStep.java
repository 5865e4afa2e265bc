/*
 * Maps a numeric meeting state onto the controller's pre-meeting state, meeting state, call UI
 * state and device call state, then notifies listeners. The state comes from the meeting service
 * for the intent's pull-up meeting id, unless Params supplies a non-zero state, which then wins.
 * Each listed value sets its own combination, unlisted values change nothing, and every path ends
 * in the base step's execute.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

public class MeetingSyncStateStep extends BaseAbsStep<MeetingSyncStateStep.Params, Void> {
    private static final String TAG = "MeetingSyncStateStep";

    @Override
    public Void execute(Params param) {
        // The service is queried even when Params will override the value. Because 0 in Params
        // means no override, a caller cannot force state 0 this way.
        int state = ServiceManager.getMeetingService().getMeetingState(mController.getCallIntent().getPullUpMeetingId()).getMeetingState();
        if (param != null && param.getMeetingState() != 0) {
            state = param.getMeetingState();
        }
        YLog.i(TAG, "state " + state);
        switch (state) {
            // States 1 and 12 tear the session down: the active id becomes -1, the states go to
            // INVALID and IDLE, device call state 4 is set and the call UI returns to idle, with
            // no notify calls in this branch.
            case 1:
            case 12:
            {
                mController.setActiveMeetingId(-1);
                mController.setPreMeetingState(PreMeetingState.INVALID);
                mController.setMeetingState(MeetingState.IDLE);
                DeviceCallStateManager.getInstance().setCallState(4,TAG);
                mController.setCallUiIdle();
            }
            break;
            // State 11 registers the pull-up meeting as active with the service again and reports
            // IN_MEETING with pre-meeting INVALID. It notifies the meeting state only, not the
            // pre-meeting state.
            case 11: {
                ServiceManager.getMeetingService().setActiveMeeting(mController.getCallIntent().getPullUpMeetingId());
                mController.setPreMeetingState(PreMeetingState.INVALID);
                mController.setMeetingState(MeetingState.IN_MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.notifyMeetingStateChange();
            }
            break;
            // State 2 sets the same PRE_MEETING plus INPUT_PASSWORD pair that
            // MeetingShowInputPasswordStep broadcasts, with device call state 4.
            case 2: {
                mController.setPreMeetingState(PreMeetingState.INPUT_PASSWORD);
                mController.setMeetingState(MeetingState.PRE_MEETING);
                DeviceCallStateManager.getInstance().setCallState(4,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(4,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            // State 3 reports NEED_APPROVAL with meeting state IDLE and leaves the call UI state
            // as it was.
            case 3: {
                mController.setPreMeetingState(PreMeetingState.NEED_APPROVAL);
                mController.setMeetingState(MeetingState.IDLE);
                DeviceCallStateManager.getInstance().setCallState(4,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            // States 4 and 5 both map to TRY_JOIN_MEETING and are the only listed branch that does
            // not set the device call state.
            case 4:
            case 5: {
                mController.setPreMeetingState(PreMeetingState.INVALID);
                mController.setMeetingState(MeetingState.TRY_JOIN_MEETING);
                mController.setCallUiState(CallUiState.MEETING);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            // States 6 and 7 keep PRE_MEETING with device call state 3 and differ only in
            // WAITING_HOST versus PREPARE_MODE. State 7 gives the same combination that
            // MeetingPreparingStep sets.
            case 6: {
                mController.setPreMeetingState(PreMeetingState.WAITING_HOST);
                mController.setMeetingState(MeetingState.PRE_MEETING);
                DeviceCallStateManager.getInstance().setCallState(3,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(3,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            case 7: {
                mController.setPreMeetingState(PreMeetingState.PREPARE_MODE);
                mController.setMeetingState(MeetingState.PRE_MEETING);
                DeviceCallStateManager.getInstance().setCallState(3,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(3,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            // States 8 and 9 count as IN_MEETING with device call state 0 while a waiting
            // pre-meeting sub-state remains, and they differ only in which sub-state they set.
            case 8: {
                mController.setPreMeetingState(PreMeetingState.WAITING_PREMEETING);
                mController.setMeetingState(MeetingState.IN_MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            case 9: {
                mController.setPreMeetingState(PreMeetingState.WAITING_PREMEETING_FOR_HOST);
                mController.setMeetingState(MeetingState.IN_MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.setCallUiState(CallUiState.MEETING);
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                mController.notifyMeetingStateChange();
                mController.notifyPreMeetingStateChange(0, "");
            }
            break;
            default:
                break;
        }
        return super.execute(param);
    }


    /**
     * Optional input for execute. This step reads only meetingState, and its default of 0 means
     * the service's state is used.
     */
    public static class Params {
        private boolean inputPasswordErrorAndIsFirst = true;
        private boolean meetingConflictIsHost = false;
        private int meetingState;

        public boolean isInputPasswordErrorAndIsFirst() {
            return inputPasswordErrorAndIsFirst;
        }

        public void setInputPasswordErrorAndIsFirst(boolean inputPasswordErrorAndIsFirst) {
            this.inputPasswordErrorAndIsFirst = inputPasswordErrorAndIsFirst;
        }

        public boolean isMeetingConflictIsHost() {
            return meetingConflictIsHost;
        }

        public void setMeetingConflictIsHost(boolean meetingConflictIsHost) {
            this.meetingConflictIsHost = meetingConflictIsHost;
        }

        public int getMeetingState() {
            return meetingState;
        }

        public void setMeetingState(int meetingState) {
            this.meetingState = meetingState;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "inputPasswordErrorIsFirst=" + inputPasswordErrorAndIsFirst +
                    ", meetingConflictIsHost=" + meetingConflictIsHost +
                    '}';
        }
    }
}
