/*
 * Ends the other pre-meeting and joins the given meeting. It first shows a LOADING pre-meeting
 * state and marks the call intent to skip preview, then issues the asynchronous request. On
 * failure it leaves the meeting state.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

/**
 * 退出其他预会议并加入会议步骤
 */
public class FinishPreMeetingStep extends BaseAbsStep<Integer, Void> {

    @Override
    public Void execute(Integer meetingId) {
        // Listeners are told about LOADING before the request is sent.
        mController.setPreMeetingState(PreMeetingState.LOADING);
        mController.notifyPreMeetingStateChange(0, "");
        // Set before the request, so the join that follows skips the preview.
        mController.getCallIntent().setSkipPreview(true);
        // On success the callback only runs the superclass handler; no step change happens here.
        ServiceManager.getMeetingService().endOtherAndJoinMeeting(meetingId, new GeneralCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                super.onFailure(bizCodeModel);
                // On failure the controller leaves the meeting state entirely.
                mController.exitMeetingState();
            }
        });
        // The base execute runs right after the request is issued, without waiting for its result.
        return super.execute(meetingId);
    }
}
