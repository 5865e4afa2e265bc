/*
 * Turns an active phone call into a meeting join. execute looks up the phone service router and
 * asks whether the active phone call is muted. In the callback it builds a fresh CallIntent of
 * call type 9 carrying the number, password and upgraded phone id from Params. It copies the
 * phone's mute state and the main camera's mute state into the open flags, then installs the
 * intent on the controller. Finally it sets MEETING, PRE_MEETING and LOADING and continues with
 * MeetingStartStep.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.camera.YppCameraManager;

/**
 * 被叫来的的会议转会（发会议请求）
 */
public class MeetingJoinForUpgradeStep extends BaseAbsStep<MeetingJoinForUpgradeStep.Params, Void> {

    @Override
    public Void execute(Params params) {
        super.execute(params);
        IPhoneServiceRouter router = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        // Without the router nothing happens, and the step still returns null.
        if (router != null) {
            router.isActivePhoneMute(new GeneralCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean muted) {

                    // A new intent replaces the controller's previous one, so fields not set here
                    // keep CallIntent's defaults. A muted phone call gives openMic false.
                    CallIntent callIntent = new CallIntent();
                    callIntent.setOpenMic(!muted);
                    boolean cameraMute = YppCameraManager.getInstance().isCameraMute(YppCameraManager.getInstance().getMainCameraId());
                    callIntent.setOpenCamera(!cameraMute);
                    // This is the call type MeetingJoinStep checks before transferring the
                    // upgraded phone call into the meeting.
                    callIntent.setCallType(9);
                    callIntent.setNumber(params.number);
                    callIntent.setPassword(params.password);
                    callIntent.setBeUpgradedPhoneId(params.phoneId);
                    mController.updateCallIntent(callIntent);
                    mController.setCallUiState(CallUiState.MEETING);
                    mController.notifyCallUiSate();
                    mController.setMeetingState(MeetingState.PRE_MEETING);
                    mController.setPreMeetingState(PreMeetingState.LOADING);
                    // The meeting state is set but not notified here; the next step runs straight
                    // from the callback.
                    mController.nextStep(new MeetingStartStep());

                }
            });
        }
        return null;
    }


    @Override
    public String toString() {
        return "MeetingJoinForUpgradeStep";
    }

    /**
     * phoneId identifies the phone call to upgrade and becomes the intent's upgraded phone id.
     */
    public static class Params {
        public int phoneId;
        public String password;
        public String number;
    }
}
