/*
 * First step of the join flow, which clears auto join, applies the render debug setting and then
 * chooses the next step from the call intent's call type. Most call types reach MeetingStartStep,
 * some after a confirm dialog or after ending a phone call; type 13 enters a whiteboard, and type
 * 12 enters or tears down a projection depending on its share state. Call types not listed do
 * nothing more, and the step always returns null.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareState;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.projection.YppProjectionManager;

/**
 * 入会开始前的一些准备工作
 */
public class PreparedStep extends BaseAbsStep {

    @Override
    public Void execute(Object o) {
        // The base execute always gets null, whatever argument this step received.
        super.execute(null);

        MeetingProfile.setAutoJoinMeeting(false);
        // 是否显示调试信息
        RenderingEngine.getInstance().setShowDebugInfo(SettingsManager.getInstance().isRenderShowDebugInfo());

        // The intent is read from the controller, so it must be set before this step runs.
        CallIntent intent = mController.getCallIntent();

        int callType = intent.getCallType();
        switch (callType) {
            case 3:
                if (mController.getMeetingUI().isShowConfirmDialog()) {
                    // Confirming starts the meeting, while cancelling rejects the invite with the
                    // intent's credential and invite transaction id.
                    mController.getMeetingUI().showConfirmDialogIfNeed(v -> mController.nextStep(new MeetingStartStep()),
                            v -> ServiceManager.getMeetingService().rejectMeetingInvite(intent.getCredential(), intent.getInvitetransid(), null));
                } else {
                    mController.nextStep(new MeetingStartStep());
                }
                break;
            case 18:
                // Type 18 first reports a pre-meeting whiteboard meeting state, then shares the
                // handling of the types below.
                mController.setWhiteBoardMeetingStateChange(MeetingState.PRE_MEETING);
                // fall through
            case 1:
            case 2:
            case 4:
            case 17:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
                if (mController.getMeetingUI().isShowConfirmDialog()) {
                    // Only the confirm action is given here, so cancelling the dialog starts
                    // nothing.
                    mController.getMeetingUI().showConfirmDialogIfNeed(v -> mController.nextStep(new MeetingStartStep()), null);
                } else {
                    // Without a dialog, any ongoing phone call is hung up before the meeting
                    // starts; nothing is hung up if the phone service is not found.
                    IPhoneServiceRouter mPhoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
                    if (mPhoneService != null && mPhoneService.isInPhone()) {
                        mPhoneService.hangupAll();
                    }
                    mController.nextStep(new MeetingStartStep());
                }
                break;
            case 8:
            case 9:
            case 15: {
                // These types start at once, with no dialog and no phone check.
                mController.nextStep(new MeetingStartStep());
            }
            break;
            case 13:
                // The UI state is set and announced before the whiteboard state becomes
                // ESTABLISHING.
                mController.setCallUiState(CallUiState.WHITEBOARD);
                mController.notifyCallUiSate();
                mController.setWhiteboardState(WhiteboardState.ESTABLISHING);
                mController.notifyWhiteboardChanged();
                mController.nextStep(new EnterWhiteboardStep());
                break;
            case 12: {
                // The active projection id comes from the intent before its share state is looked
                // up.
                mController.setActiveProjectionId(intent.getProjectionId());
                mController.setCallUiState(CallUiState.PROJECTION);
                mController.notifyCallUiSate();
                ShareState shareSate = ServiceManager.getMeetingService().getShareSate(intent.getProjectionId());
                StringBuilder sb = new StringBuilder();
                sb.append("shareState: ").append(shareSate.name())
                        .append(" projectionId: ").append(intent.getProjectionId());
                YLog.i("MeetingController", sb.toString());
                // Connecting, pre-connecting and ringing all map to CONNECTING and establish maps
                // to ESTABLISHED, and both go on to EnterProjectionStep.
                if (shareSate == ShareState.Connecting || shareSate == ShareState.PreConnecting || shareSate == ShareState.Ringing) {
                    mController.setProjectionState(ProjectionState.CONNECTING);
                    mController.notifyProjectionStateChange();
                    mController.nextStep(new EnterProjectionStep());
                } else if (shareSate == ShareState.Establish) {
                    mController.setProjectionState(ProjectionState.ESTABLISHED);
                    mController.notifyProjectionStateChange();
                    mController.nextStep(new EnterProjectionStep());
                } else {
                    // Any other share state stops all projections, sets projection IDLE, resets
                    // the UI state and finishes the controller.
                    YppProjectionManager.getInstance().stopAllProjection();
                    mController.setProjectionState(ProjectionState.IDLE);
                    mController.notifyProjectionStateChange();
                    mController.setCallUiIdle();
                    mController.finish();
                }
            }
            break;
            default:
                break;
        }
        return null;
    }

    @Override
    public String toString() {
        return "PreparedStep{}";
    }
}
