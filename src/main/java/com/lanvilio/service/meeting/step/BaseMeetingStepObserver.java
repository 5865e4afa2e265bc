/*
 * Turns meeting-service callbacks into step changes on a BaseCallUiController: most listener
 * events build the matching step and pass it to the controller's nextStep, some with parameters.
 * The steps cover preview, password, waiting for host, conflict, preparing, approval, connecting
 * and connected. The listener is registered only between resume and pause, so events outside that
 * window never reach the controller. The controller is the shared state here: the listener reads
 * the call intent and the active and upgrade meeting ids from it, and writes the active id when a
 * connected upgrade meeting takes over.
 */
package com.lanvilio.service.meeting.step;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCredentialInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

/**
 * @ClassName: BaseMeetingStepObserver
 * @Description: 在封装IBaseMeetingStep的UI修改时还要去监听会议事件(MeetingState,PreMeetingState)的改动,并通知UI改动
 */
public class BaseMeetingStepObserver {
    private static final String TAG = "BaseMeetingStepObserver";
    /**
     * Set once in the constructor; every callback below dereferences it, so it must be non-null
     * before resume registers the listener.
     */
    private BaseCallUiController mMeetingUiController;

    /**
     * Overrides only the events this observer reacts to; any other meeting event falls through to
     * MeetingLsnAdapter.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onReadyJoinMeeting(int cid, int phoneId) {
            // The phone id is passed on as the preview step's argument; the meeting id is not
            // used.
            mMeetingUiController.nextStep(new PreviewStep(), phoneId);
        }

        @Override
        public void onPasswordError(int cid, boolean lastError) {
            // The input window appears when no password was supplied with the call or lastError is
            // false. Only a stored password together with lastError true resubmits it. For
            // example, password "" shows input, "1234" with false shows input, and "1234" with
            // true resubmits.
            if ((TextUtils.isEmpty(mMeetingUiController.getCallIntent().getPassword())) || !lastError) {
                mMeetingUiController.nextStep(new MeetingShowInputPasswordStep(), lastError);
            } else {
                // Sends the stored password for the controller's active meeting, then moves to the
                // check step.
                ServiceManager.getMeetingService().inputPassword(mMeetingUiController.getActiveMeetingId(), mMeetingUiController.getCallIntent().getPassword());
                mMeetingUiController.nextStep(new MeetingCheckPasswordStep());
            }
        }

        @Override
        public void onWaitingHost(int cid) {
            mMeetingUiController.nextStep(new MeetingWaitingHostStep());
            // Reports call state 0 to the device call-state manager, tagged with this class's TAG.
            DeviceCallStateManager.getInstance().setCallState(0, TAG);
        }

        @Override
        public void onConflicting(int activePid, int activeBpid, String reason) {
            MeetingConflictingStep.Params params = new MeetingConflictingStep.Params();
            // An activeBpid equal to 901340 selects the host variant of the conflict step; any
            // other value gives the non-host variant. Both variants carry activePid as the meeting
            // id.
            if(901340 == activeBpid){
                params.setHost(true);
                params.setMeetingId(activePid);
            }else{
                params.setMeetingId(activePid);
                params.setHost(false);
            }
            // 其他会议中，包括预会议
            mMeetingUiController.nextStep(new MeetingConflictingStep(),params);
        }

        @Override
        public void onPreparing(int cid) {
            mMeetingUiController.nextStep(new MeetingPreparingStep());
        }

        // Deliberately empty, so the joining event causes no step change.
        @Override
        public void onJoining(int cid) {
        }

        @Override
        public void onRegisterInfoNotify(int cid, RegisterInfoModel registerInfoModel, int bizCode) {
            // Copies the register URL, the email and mobile requirements and the biz code into a
            // credential entity that the approval step receives.
            ApprovalStep.Params params = new ApprovalStep.Params();
            MeetingCredentialInfoEntity meetingCredentialInfoEntity = new MeetingCredentialInfoEntity();
            meetingCredentialInfoEntity.setWebinarRegisterLink(registerInfoModel.getRegisterUrl());
            meetingCredentialInfoEntity.setNeedEmail(registerInfoModel.isNeedEmail());
            meetingCredentialInfoEntity.setNeedMobile(registerInfoModel.isNeedMobile());
            meetingCredentialInfoEntity.setBizCode(bizCode);
            params.setBizCodeModel(meetingCredentialInfoEntity);
            // The pre-meeting state is set to NEED_APPROVAL before the approval step runs.
            mMeetingUiController.setPreMeetingState(PreMeetingState.NEED_APPROVAL);
            mMeetingUiController.nextStep(new ApprovalStep(), params);
        }

        @Override
        public void onMeetingConnecting(int cid) {
            mMeetingUiController.nextStep(new MeetingConnectingStep());
        }

        @Override
        public void onMeetingConnected(int cid) {
            YLog.i("onMeetingConnected","cid:" + cid);
            // If the connected meeting is the pending upgrade meeting, it becomes active in both
            // the service and the controller first. The check below then passes: with upgrade id
            // 7, active id 3 and cid 7, the active id becomes 7 and the connected step runs.
            if(mMeetingUiController.getUpgradeMeetingId() == cid){
                ServiceManager.getMeetingService().setActiveMeeting(cid);
                mMeetingUiController.setActiveMeetingId(cid);
            }

            // A connected event for any meeting other than the active one is only logged, and no
            // step runs.
            if (mMeetingUiController.getActiveMeetingId() == cid) {
                mMeetingUiController.nextStep(new MeetingConnectedStep());
            } else {
                YLog.e(TAG, "error onMeetingConnected unexpected cid " + cid);
            }
        }
    };

    public BaseMeetingStepObserver(BaseCallUiController baseMeetingUiController) {
        this.mMeetingUiController = baseMeetingUiController;
    }

    /**
     * Call when the call UI becomes active; until then no meeting event drives the steps.
     */
    public void resume() {
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    /**
     * Removes the same listener instance that resume added.
     */
    public void pause() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }
}
