/*
 * Implements the launcher settings as a lazily created singleton that stores no settings itself.
 * Each setter logs and forwards to a static profile API (MeetingProfile, Video, VideoProfile or
 * Annotation). Each query reads a Response from MeetingProfile and falls back to false when the
 * response carries no data, so callers cannot tell a missing or failed read from a real false.
 */
package com.lanvilio.service.entranceservice;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.Annotation;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;

public class LauncherManager implements ILauncherService {
    public static final String TAG = "LauncherService";
    /**
     * Appended to the app files directory, giving <filesDir>/sfumedia/ as the face-detection
     * directory argument.
     */
    public static final String VIDEO_BLUR_CONFIG_PATH = "/sfumedia/";

    private static LauncherManager mInstance;

    /**
     * synchronized ensures concurrent first calls create just one instance.
     */
    public static synchronized LauncherManager getInstance() {
        if (mInstance == null) {
            mInstance = new LauncherManager();
        }
        return mInstance;
    }

    @Override
    public void setDefaultOpenMic(boolean defaultOpenMic) {
        MeetingProfile.setMicEnabledByDefault(defaultOpenMic);
    }

    @Override
    public boolean isDefaultOpenMic() {
        Response<Boolean> response = MeetingProfile.isMicEnabledByDefault();
        // getData() is a boxed Boolean; checking for null before returning avoids an unboxing
        // NullPointerException and yields false instead.
        if( response.getData() != null ){
            return response.getData();
        } else {
            return false;
        }
    }

    @Override
    public void setFaceDetectEnable(boolean enable) {
        // The second argument is the files directory plus VIDEO_BLUR_CONFIG_PATH, rebuilt on each
        // call.
        Video.setFaceDetectEnable(enable,AppWrapper.getApp().getFilesDir()+VIDEO_BLUR_CONFIG_PATH);
        YLog.i(TAG, "setFaceDetectEnable: " + enable + " dir: " + AppWrapper.getApp().getFilesDir()+VIDEO_BLUR_CONFIG_PATH);
    }

    @Override
    public void setDefaultOpenCamera(boolean defaultOpenCamera) {
        MeetingProfile.setCamEnabledByDefault(defaultOpenCamera);
    }

    @Override
    public boolean isDefaultOpenCamera() {
        Response<Boolean> response = MeetingProfile.isCamEnabledByDefault();
        // Same null-to-false fallback as isDefaultOpenMic.
        if( response.getData() != null ){
            return response.getData();
        } else {
            return false;
        }
    }

    @Override
    public void setSkipMeetnowInvite(boolean skipMeetingNowInviting) {
        YLog.i(TAG, "setSkipMeetNowInvite " + skipMeetingNowInviting);
        MeetingProfile.setSkipMeetingNowInvitingView(skipMeetingNowInviting);
    }

    @Override
    public boolean isSkipMeetingVideoPreview() {
        Response<Boolean> response = MeetingProfile.isSkipMeetingVideoPreview();
        // Same null-to-false fallback; this flag is only read here.
        if( response.getData() != null ){
            return response.getData();
        } else {
            return false;
        }
    }

    @Override
    public void setShare4KEnable(boolean enable) {
        YLog.i(TAG, "setShare4KEnable " + enable);
        VideoProfile.set4KShareEnable( enable );
    }

    @Override
    public void setShareAnnotationEnable(boolean show) {
        YLog.i(TAG, "setShareAnnotationEnable" + show);
        // Annotation on the share screen is switched through the whiteboard toggle.
        Annotation.setWhiteboardEnable(show);
    }

    @Override
    public void setMeetingEndpointType(String type) {
        YLogHelper.Set.logI(TAG, "setEndPointType", "type:" + type);
        MeetingProfile.setMeetingEndpointType(type);
    }
}
