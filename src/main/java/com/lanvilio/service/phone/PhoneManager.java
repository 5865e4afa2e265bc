/*
 * Reads and writes meeting preferences through the static MeetingProfile calls, and stops the
 * camera preview through Video, from one lazily created instance. Each getter returns the Response
 * data only when its biz code equals the success code, and otherwise returns a fixed fallback. The
 * fallback is true for microphone, camera, skipping the preview and skipping the meet-now invite,
 * and false for the fraud warning. Setters pass their argument straight through, and two of them
 * also log it under the shared tag.
 */
package com.lanvilio.service.phone;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.debug.YLog;

public class PhoneManager implements IPhoneService {
    /**
     * Biz code that marks a successful Response; with any other code, a getter returns its
     * fallback instead of the data.
     */
    private static final int BIZCODE_SUCCESS = 900200;
    public static final String TAG = "MeetingService";
    public static final String VIDEO_BLUR_CONFIG_PATH = "/sfumedia/";

    private static PhoneManager mInstance;

    /**
     * Synchronized, so concurrent first calls still create a single instance, which later calls
     * return.
     */
    public static synchronized PhoneManager getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneManager();
        }
        return mInstance;
    }

    @Override
    public boolean isDefaultOpenMic() {
        Response<Boolean> defaultMic = MeetingProfile.isMicEnabledByDefault();
        // A failed read, meaning any biz code other than 900200, leaves the microphone on by
        // default.
        if (defaultMic.getBizCode() == BIZCODE_SUCCESS) {
            return defaultMic.getData();
        } else {
            return true;
        }
    }

    @Override
    public void enableFaceFocus(boolean enable) {
        MeetingProfile.setFaceFocusEnable(enable);
        YLog.i(TAG, "setFaceFocusEnable: " + enable);
    }

    @Override
    public boolean isDefaultOpenCamera() {
        Response<Boolean> defaultCam = MeetingProfile.isCamEnabledByDefault();
        if (defaultCam.getBizCode() == BIZCODE_SUCCESS) {
            return defaultCam.getData();
        } else {
            return true;
        }
    }

    @Override
    public boolean isCacheNickname() {
        Response<String> nickname = MeetingProfile.getDisplayNameByDefault();
        // Starts from an empty string, so a failed read counts as no cached name; a null name
        // likewise gives false.
        String result = "";
        if (nickname.getBizCode() == BIZCODE_SUCCESS) {
            result = nickname.getData();
        }
        return !TextUtils.isEmpty(result);
    }

    @Override
    public void stopCameraPreview() {
        Video.stopCameraPreview();
    }

    @Override
    public void setSkipPreviewEnable(boolean enable) {
        MeetingProfile.setSkipMeetingVideoPreview(enable);
    }

    @Override
    public boolean getSkipPreviewEnable() {
        Response<Boolean> skipping = MeetingProfile.isSkipMeetingVideoPreview();
        // A null Response is checked here, and both null and a failed read mean the preview is
        // skipped.
        if (skipping != null && skipping.getBizCode() == BIZCODE_SUCCESS) {
            return skipping.getData();
        } else {
            return true;
        }
    }

    @Override
    public boolean getSkipMeetnowInvite() {
        Response<Boolean> skip = MeetingProfile.isSkipMeetingNowInvitingView();
        if (skip != null && skip.getBizCode() == BIZCODE_SUCCESS) {
            return skip.getData();
        } else {
            return true;
        }
    }

    @Override
    public boolean getWarningPreventFraud() {
        Response<Boolean> warning = MeetingProfile.getWarningPreventFraud();
        // Defaults to false, so the fraud warning is off unless the profile read succeeds and
        // returns true.
        if (warning != null && warning.getBizCode() == BIZCODE_SUCCESS) {
            return warning.getData();
        } else {
            return false;
        }
    }

    @Override
    public void setWarningPreventFraud(boolean enable) {
        MeetingProfile.setWarningPreventFraud(enable);
    }

    @Override
    public void setMaxLayoutSquare(int number) {
        // The requested number is logged before it is written to the profile.
        YLog.i(TAG, "setMaxLayoutSquare number:" + number);
        MeetingProfile.setMaxLayoutSquare(number);
    }
}
