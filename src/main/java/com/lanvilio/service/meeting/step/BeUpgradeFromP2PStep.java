/*
 * Joins a meeting that an active point-to-point phone call is being upgraded into. It first asks
 * the phone service router whether the active phone is muted, then builds a CallIntent from that
 * mute flag, the camera state and the upgrade parameters, and hands the intent to the controller.
 * If the router is missing, no join happens.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.camera.YppCameraManager;

public class BeUpgradeFromP2PStep extends BaseAbsStep<BeUpgradeFromP2PStep.Params, Void> {

    @Override
    public Void execute(Params params) {
        super.execute(params);
        // When this lookup returns null, execute just returns null and no intent is built.
        IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (phoneService != null) {
            // The mute state arrives asynchronously, so joinMeeting runs in the callback, after
            // execute has already returned.
            phoneService.isActivePhoneMute(new GeneralCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean mute) {
                    joinMeeting(mute, params);
                }

                @Override
                public void onFailure(BizCodeModel model) {
                    YLog.i("tagss", "sss");
                    // When the phone query fails, the mute flag falls back to the inverse of the
                    // default open-mic setting: a default-open mic gives mute false.
                    joinMeeting(!MeetingManager.getInstance().isDefaultOpenMic(), params);
                }
            });

        }
        return null;
    }

    private void joinMeeting(Boolean isMute, Params params) {
        CallIntent callIntent = new CallIntent();
        callIntent.setOpenMic(!isMute);
        // The camera opens only if the main camera is not muted.
        callIntent.setOpenCamera(!YppCameraManager.getInstance().isCameraMute(YppCameraManager.getInstance().getMainCameraId()));
        // Type 9 is the upgrade type; CheckNetworkStep skips the traffic reminder for it.
        callIntent.setCallType(9);
        callIntent.setCameraFront(YppCameraManager.getInstance().isFrontCamera());
        callIntent.setNumber(params.number);
        callIntent.setPassword(params.password);
        callIntent.setBeUpgradedPhoneId(params.phoneId);
        callIntent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());

        // updateCallIntent runs before prepared, so the controller holds this intent when
        // preparation starts.
        mController.updateCallIntent(callIntent);
        mController.prepared(callIntent);
    }

    @Override
    public String toString() {
        return "BeUpgradeFromP2PStep";
    }

    public static class Params {
        public String number;
        public String password;
        public int phoneId;
    }
}
