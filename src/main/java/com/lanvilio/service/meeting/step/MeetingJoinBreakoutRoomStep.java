/*
 * Switches the controller's active meeting to a breakout room given its talk id. Annotation data
 * is cleared and subtitles are turned off before the id changes. The controller, the meeting
 * service and the annotation service then take the new id. The UI enters MEETING, PRE_MEETING and
 * LOADING, the handler for that id is marked JOIN_BREAKOUT_ROOM, and the joining-breakout window
 * is shown.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

public class MeetingJoinBreakoutRoomStep extends BaseAbsStep<Integer, CallResult> {
    @Override
    public CallResult execute(Integer talkId) {
        // A null id only logs and returns, so no state changes. The result is null on every path.
        if (talkId == null) {
            YLog.e("MeetingController", "newTalkId is null");
            return null;
        }

        AnnotateService.INSTANCE.clearAnnotateInfoPool();
        if (mController.getActiveHandler().getMeeting().isSubtitleAvailable()){
            mController.getActiveHandler().getMeeting().setSubtitleAvailable(false);
        }
        mController.setActiveMeetingId(talkId);
        ServiceManager.getMeetingService().setActiveMeeting(talkId);
        AnnotateService.INSTANCE.setCid(AppWrapper.getApp(), talkId);
        // All setters run before the notifications, so each listener called afterwards already
        // sees the complete new state.
        mController.setCallUiState(CallUiState.MEETING);
        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.setPreMeetingState(PreMeetingState.LOADING);
        mController.setMeetingHandlerState(talkId, MeetingHandlerState.JOIN_BREAKOUT_ROOM);
        mController.notifyCallUiSate();
        mController.notifyMeetingStateChange();
        mController.notifyPreMeetingStateChange(0, "");
        mController.getMeetingUI().showJoiningBreakoutRoomWindow();
        // The device call state is set to 0 under the controller's tag after the window is shown.
        DeviceCallStateManager.getInstance().setCallState(0, "MeetingController");
        return null;
    }

    @Override
    public String toString() {
        return "JoinBreakoutRoomStep";
    }
}
