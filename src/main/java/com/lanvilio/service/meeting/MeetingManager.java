/*
 * Implements the meeting settings contract as a lazily created singleton. It calls static profile,
 * video and dual channel functions and turns each Response into a plain value. A read counts as
 * good only when its biz code equals the success code or isSuccess is true. Otherwise it falls
 * back to a fixed default: true for the mic, camera and skip flags, false for the nickname, fraud
 * warning and double channel, and -1 for the network type. Setters pass values through without
 * checking the result, except the stream mode, whose outcome is logged.
 */
package com.lanvilio.service.meeting;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.double_channel.DoubleChannel;
import com.lanvilio.aqua.double_channel.NetworkType;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public class MeetingManager implements IMeetingsService {
    public static final String TAG = "MeetingService";
    public static final String VIDEO_BLUR_CONFIG_PATH = "/sfumedia/";
    /**
     * Biz code a Response must carry to count as success in the profile getters below.
     */
    private static final int BIZCODE_SUCCESS = 900200;
    private static MeetingManager mInstance;

    public static synchronized MeetingManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingManager();
        }
        return mInstance;
    }

    @Override
    public boolean isDefaultOpenMic() {
        Response<Boolean> res = MeetingProfile.isMicEnabledByDefault();
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        // Any other biz code falls back to opening the mic by default.
        return true;
    }

    @Override
    public void enableFaceFocus(boolean enable) {
        MeetingProfile.setFaceFocusEnable(enable);
        YLog.i(TAG, "setFaceFocusEnable: " + enable);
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
    public void setMeetingMainStreamMode(int streamMode) {
        // The int mode is first converted to the SDK's own stream mode type. A failure is only
        // logged with its biz code and message, and is not reported to the caller.
        Response response = MeetingProfile.setMeetingMainStreamMode(ModelUtil.convert2AquaStreamMode(streamMode));
        if (response.isSuccess()) {
            YLog.i(TAG, "setMeetingMainStreamMode" + " = " + streamMode);
        } else {
            YLog.e(TAG, "setMeetingMainStreamMode" + " =" + response.getBizCode() + ",msg:" + response.getMessage());
        }
    }

    @Override
    public boolean isCacheNickname() {
        Response<String> res = MeetingProfile.getDisplayNameByDefault();
        // Starts empty so that a failed read yields false. The result is true only when a
        // successful read returns a non-empty name, and TextUtils.isEmpty also treats null as
        // empty.
        String nickname = "";
        if (res.getBizCode() == BIZCODE_SUCCESS) {
            nickname = res.getData();
        }
        return !TextUtils.isEmpty(nickname);
    }

    @Override
    public void stopCameraPreview() {
        Video.stopCameraPreview();
    }
    @Override
    public void setSkipPreviewEnable(boolean isSkipPreview) {
        MeetingProfile.setSkipMeetingVideoPreview(isSkipPreview);
    }

    @Override
    public boolean getSkipPreviewEnable() {
        Response<Boolean> res = MeetingProfile.isSkipMeetingVideoPreview();
        // A null response or any other biz code defaults to skipping the preview.
        if (res != null && res.getBizCode() == BIZCODE_SUCCESS) {
            return res.getData();
        }
        return true;
    }

    @Override
    public boolean getSkipMeetnowInvite() {
        Response<Boolean> skipMeetingNowInvitingView = MeetingProfile.isSkipMeetingNowInvitingView();
        if (skipMeetingNowInvitingView != null && skipMeetingNowInvitingView.getBizCode() == BIZCODE_SUCCESS) {
            return skipMeetingNowInvitingView.getData();
        }
        return true;
    }

    @Override
    public boolean getWarningPreventFraud() {
        Response<Boolean> skipMeetingNowInvitingView = MeetingProfile.getWarningPreventFraud();
        if (skipMeetingNowInvitingView != null && skipMeetingNowInvitingView.getBizCode() == BIZCODE_SUCCESS) {
            return skipMeetingNowInvitingView.getData();
        }
        // Unlike the other flags, the fraud warning defaults to off when the read fails.
        return false;
    }

    @Override
    public void setWarningPreventFraud(boolean isWarningPreventFraud) {
        MeetingProfile.setWarningPreventFraud(isWarningPreventFraud);
    }

    @Override
    public void setMaxLayoutSquare(int number) {
        YLog.i(TAG, "setMaxLayoutSquare number:" + number);
        MeetingProfile.setMaxLayoutSquare(number);
    }

    @Override
    public boolean isDoubleChannelActive() {
        Response<Boolean> response = DoubleChannel.isDoubleChannelActive();
        YLog.i(TAG, "isDoubleChannelActive code:" + response.getBizCode() + ",data:" + response.getData());
        // getData is checked for null before unboxing, so a success without data returns false
        // instead of throwing.
        return response.isSuccess() && response.getData() != null && response.getData();
    }

    @Override
    public int getMedialChannelNetworkType() {
        Response<NetworkType.Data> response = DoubleChannel.getNewNetworkType();
        // The log builds the data text only when getData is non-null, and prints null otherwise.
        YLog.i(TAG, "getMedialChannelNetworkType code:" + response.getBizCode() + ",data:" + (response.getData() != null ? "" + response.getData().getData() : "null"));
        // A failed response or null data skips the switch and returns -1, the same result as an
        // unknown SDK value.
        if(response.isSuccess() && response.getData() != null){
           final  NetworkType.Data netWorkType = response.getData();
           // SDK type 0 maps to 1, type 1 maps to 0, anything else to -1
           switch (netWorkType.getData()){
               case 0:
                   return 1;
               case 1:
                   return 0;
               default:
                   return -1;
           }
        }
        return  -1;
    }
}
