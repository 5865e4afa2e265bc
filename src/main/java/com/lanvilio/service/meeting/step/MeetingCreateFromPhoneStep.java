/*
 * Upgrades an existing phone call into a meeting. execute reads the display name, meeting type and
 * media flags from the controller's CallIntent. It asks the meeting service to upgrade the call
 * identified by the upgraded phone id, then branches on the returned data. A positive value is
 * kept as the upgrade meeting id, and the controller enters PRE_MEETING with LOADING. Any other
 * value hands the response's bizCode to MeetingErrorStep.
 */
package com.lanvilio.service.meeting.step;

import android.app.Activity;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingUpgradeResponseEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.camera.YppCameraManager;

/**
 * 话转会（发会议请求）
 */
public class MeetingCreateFromPhoneStep extends BaseAbsStep<Activity, Void> {

    @Override
    public Void execute(Activity activity) {
        super.execute(activity);
        CallIntent callIntent = mController.getCallIntent();
        String meetingNumber = callIntent.getDisplayName();
        int meetingType = callIntent.getMeetingType();
        boolean isOpenMicrophone = callIntent.isOpenMic();
        boolean isOpenCamera = callIntent.isOpenCamera();
        boolean cameraAvailable = callIntent.isCameraAvailable();
        boolean microphoneAvailable = callIntent.isMicAvailable();

        int phoneIndex = callIntent.getBeUpgradedPhoneId();
        // Only the request to open the camera is forced off when no camera is available. The
        // cameraAvailable flag from the intent is passed on unchanged.
        if (!YppCameraManager.getInstance().hasAvailableCamera()) {
            isOpenCamera = false;
        }
        MeetingUpgradeResponseEntity responseEntity = ServiceManager.getMeetingService()
                .upgradeToMeeting(phoneIndex, meetingNumber, isOpenMicrophone, isOpenCamera, cameraAvailable, microphoneAvailable, ModelUtil.convertMeetingProfileInf(meetingType));
        // Zero or a negative value counts as failure; for example, data 0 skips this block and
        // reaches the error step.
        if (responseEntity.getData() > 0) {
            mController.setUpgradeMeetingId(responseEntity.getData());

            mController.setMeetingState(MeetingState.PRE_MEETING);
            mController.setPreMeetingState(PreMeetingState.LOADING);
            mController.notifyMeetingStateChange();
            mController.notifyPreMeetingStateChange(0, "");

            return null;
        }

        MeetingErrorStep.Params data = new MeetingErrorStep.Params();
        data.setBizCodeModel(BizCodeModel.create(responseEntity.getBizCode()));
        // Failure continues in MeetingErrorStep, which decides from the bizCode whether to tear
        // the meeting down and what to show.
        mController.nextStep(new MeetingErrorStep(), data);

        return null;
    }

    @Override
    public String toString() {
        return "MeetingCreateForUpgradeStep";
    }
}
