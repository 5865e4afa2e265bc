/*
 * Implements the settings service as a process-wide singleton that holds no state of its own and
 * forwards each call to the static MeetingProfile, Audio, VideoProfile, CliServer, Call and
 * DoubleChannel APIs. Setters pass the boolean straight through, and some log it first. Getters
 * read a Response and return its data only when the call succeeded. Otherwise each getter returns
 * its own fixed fallback, which is true for some settings and false for others, so a failed read
 * looks the same as a stored value.
 */
package com.lanvilio.service.setting;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.cli_server.CliServer;
import com.lanvilio.aqua.double_channel.DoubleChannel;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

public class SettingManager implements ISettingService {
    /**
     * Getters that compare against this code treat any other code as a failure and return their
     * fallback.
     */
    private static final int BIZCODE_SUCCESS = 900200;
    public static final String TAG = "MeetingService";

    private static SettingManager mInstance;

    /**
     * Creates the shared instance lazily on the first call. The method is synchronized so that
     * concurrent first calls still share one instance.
     */
    public static synchronized SettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new SettingManager();
        }
        return mInstance;
    }

    /**
     * Falls back to true when the profile read fails, so the mic counts as on by default unless a
     * successful read says otherwise.
     */
    @Override
    public boolean isDefaultOpenMic() {
        Response<Boolean> res = MeetingProfile.isMicEnabledByDefault();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    /**
     * Not part of ISettingService. Unlike isDefaultOpenMic, it also guards against a null Response
     * and returns true in that case, as it does for a failed read.
     */
    public boolean getSkipMeetnowInvite() {
        Response<Boolean> res = MeetingProfile.isSkipMeetingNowInvitingView();
        if (res != null && res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    @Override
    public boolean isDefaultOpenCamera() {
        Response<Boolean> res = MeetingProfile.isCamEnabledByDefault();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    @Override
    public void setSkipPreviewEnable(boolean skipPreviewEnable) {
        MeetingProfile.setSkipMeetingVideoPreview(skipPreviewEnable);
    }

    @Override
    public boolean getSkipPreviewEnable() {
        Response<Boolean> res = MeetingProfile.isSkipMeetingVideoPreview();
        if (res != null && res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    /**
     * Uses the raw Response type, so the data is cast to boolean. On failure it logs the biz code
     * and message and returns false, the opposite fallback to the mic and camera defaults.
     */
    @Override
    public boolean enableAudioRecord() {
        com.lanvilio.aqua.Response res = Audio.getEnableAutoDump();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            YLog.i("MeetingService",
                    "enableAudioRecord result " + res.getData());
            return (boolean) res.getData();
        } else {
            YLog.e("MeetingService",
                    "enableAudioRecord result " + res.getBizCode() + ",message " + res.getMessage());
        }
        return false;
    }

    @Override
    public void setEnableAudioRecord(boolean enable) {
        // The result is only logged, so callers get no indication of whether the change was
        // applied.
        com.lanvilio.aqua.Response res = Audio.setEnableAutoDump(enable);
        YLog.i("MeetingService",
                "setEnableAudioRecord " + enable + ", result " + res.getBizCode() + ",message " + res.getMessage());
    }

    @Override
    public boolean isOpenVtuner() {
        Response<Boolean> res = Audio.isVtunerEnabled();
        if (res != null && res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    @Override
    public void setVtunerEnable(boolean vtunerEnable) {
        // The change is requested through a callback-based call, so this method may return before
        // the outcome is known.
        Audio.enableVtuner(vtunerEnable, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    public boolean isEnableHdVideoEncode() {
        Response<Boolean> res = MeetingProfile.isEnableHdVideoEncode();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            YLogHelper.logI(TAG, "isEnableHdVideoEncode", res.getData());
            return res.getData();
        } else {
            YLogHelper.logE(TAG, "isEnableHdVideoEncode", res.getBizCode());
        }
        return false;
    }

    @Override
    public void setEnableHdVideoEncode(boolean enableHdVideoEncode) {
        YLogHelper.logI(TAG, "setEnableHdVideoEncode", enableHdVideoEncode);
        MeetingProfile.setEnableHdVideoEncode(enableHdVideoEncode);
    }

    @Override
    public boolean getTransportStrategyEnable() {
        Response<Boolean> res = MeetingProfile.getTransportStrategyEnable();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return false;
    }

    @Override
    public void setTransportStrategyEnable(boolean enable) {
        MeetingProfile.setTransportStrategyEnable(enable);
    }

    @Override
    public boolean getFrameLevelRateCtrlEnable() {
        Response res = VideoProfile.getFrameLevelRateCtrlEnable();
        // Starts as true, so a failed read reports frame-level rate control as enabled. The log
        // line records the biz code and the value actually returned.
        boolean enable = true;
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            enable = (boolean) res.getData();
        }
        YLog.i(TAG, "getFrameLevelRateCtrlEnable response: " + res.getBizCode() + " enable: " + enable);
        return enable;
    }

    @Override
    public void setFrameLevelRateCtrlEnable(boolean enable) {
        Response res = VideoProfile.setFrameLevelRateCtrlEnable(enable);
        YLog.i(TAG, "setFrameLevelRateCtrlEnable response: " + res.getBizCode() + " enable: " + enable);
    }

    @Override
    public boolean getH265Enable() {
        Response res = VideoProfile.getH265EncodeEnable();
        // Logged before the code check, so the raw data is printed even when the read failed; the
        // caller then gets false.
        YLog.i(TAG, "getH265Enable response: " + res.getBizCode() + " enable: " + res.getData());
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            return (boolean) res.getData();
        }
        return false;
    }

    @Override
    public void setH265Enable(boolean enable) {
        YLog.i(TAG, "setH265Enable enable : " + enable);
        VideoProfile.setH265EncodeEnable(enable);
    }

    @Override
    public boolean isTelnetServerEnabled() {
        Response<Boolean> response = CliServer.isTelnetServerEnabled();
        // True only when the call succeeded and returned a non-null true. A failed call or null
        // data gives false.
        boolean result = response.isSuccess() && response.getData() != null && response.getData();
        YLogHelper.logI(TAG, "isTelnetServerEnabled", "result:" + result + " ,bizCode:" + response.getBizCode());
        return result;
    }

    @Override
    public void enableTelnetServer(boolean enable) {
        YLogHelper.logI(TAG, "enableTelnetServer", "enabled:" + enable);
        CliServer.enableTelnetServer(enable);
    }

    @Override
    public boolean getSvcVisualControlEnable() {
        Response<Boolean> response = VideoProfile.getSvcVisualControlEnable();
        // Uses the inverse default of isTelnetServerEnabled: only a successful read with a
        // non-null false gives false. For example, a failure gives true, success with null gives
        // true, and success with false gives false.
        boolean result = !response.isSuccess() || response.getData() == null || response.getData();
        YLog.i(TAG, "getSvcVisualControlEnable, result: " + result + " ,biz: " + response.getBizCode());
        return result;
    }

    @Override
    public void setSvcVisualControlEnable(boolean enable) {
        YLog.i(TAG, "setSvcVisualControlEnable enable = " + enable);
        VideoProfile.setSvcVisualControlEnable(enable);
    }

    @Override
    public boolean isPhoneVideoEnable() {
        Response<Boolean> res = Call.getVideoCallEnable();
        // Checks isSuccess() instead of comparing the biz code, and falls back to false.
        if (res.isSuccess()) {
            return res.getData();
        }
        return false;
    }

    @Override
    public void setPhoneVideoEnable(boolean enable) {
        Call.setVideoCallEnable(enable);
    }

    @Override
    public boolean getDoubleChannelEnable() {
        Response<Boolean> response = DoubleChannel.getDoubleChannelEnable();
        // Ignores the biz code: only non-null true data counts as enabled, and anything else
        // returns false.
        return response.getData() != null && response.getData();
    }

    @Override
    public void setDoubleChannelEnable(boolean enable) {
        DoubleChannel.setDoubleChannelEnable(enable);
    }
}
