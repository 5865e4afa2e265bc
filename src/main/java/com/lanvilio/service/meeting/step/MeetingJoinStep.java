/*
 * Starts joining the active meeting. It marks TRY_JOIN_MEETING and sends the intent's media
 * settings to the meeting service. It then starts the meeting and, for call type 9, transfers the
 * upgraded phone call into it. The media config is always sent before startMeeting, and every
 * service call uses the controller's active meeting id.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.camera.YppCameraManager;

/**
 * 入会准备状态
 **/
public class MeetingJoinStep extends BaseAbsStep {

    @Override
    public Object execute(Object object) {
        mController.setMeetingState(MeetingState.TRY_JOIN_MEETING);
        mController.notifyMeetingStateChange();

        CallIntent callIntent = mController.getCallIntent();
        boolean isOpenCamera = callIntent.isOpenCamera();
        boolean isOpenMic = callIntent.isOpenMic();
        boolean cameraAvailable = callIntent.isCameraAvailable();
        boolean micAvailable = callIntent.isMicAvailable();
        //无摄像头时强制关闭
        if (!YppCameraManager.getInstance().hasAvailableCamera()) {
            isOpenCamera = false;
        }
        // Only the camera-open flag may have been forced off; the availability flags go through
        // exactly as the intent holds them.
        ServiceManager.getMeetingService().updateMediaConfig(mController.getActiveMeetingId(), isOpenCamera, isOpenMic,cameraAvailable,micAvailable);
        YLogHelper.Set.logI("MeetingController", "updateMediaConfig", "openCamera " + isOpenCamera + ",openMic " + isOpenMic+ ",cameraAvailable " +cameraAvailable+ ",micAvailable "+ micAvailable);
        ServiceManager.getMeetingService().startMeeting(mController.getActiveMeetingId());
        //入会时检查是否需要结束被叫来的会议
        if (callIntent.getCallType() == 9) {
            // The phone id comes from the intent; MeetingJoinForUpgradeStep sets it together with
            // call type 9.
            ServiceManager.getMeetingService().transferToMeeting(callIntent.getBeUpgradedPhoneId(), mController.getActiveMeetingId());
        }

        return super.execute(object);
    }

    @Override
    public String toString() {
        return "MeetingJoinStep";
    }
}
