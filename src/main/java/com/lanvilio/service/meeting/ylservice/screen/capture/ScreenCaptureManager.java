/*
 * Drives Android screen sharing for a meeting. One method asks the system for the MediaProjection
 * consent dialog. Another sets up YppScreenManager at the display's pixel size and, once local
 * capture starts, asks the active meeting to send the share stream. Stopping always halts local
 * capture, and the two public stop methods differ only in whether the meeting is also told to stop
 * sending. State lives in the YppScreenManager and ServiceManager singletons; this class keeps
 * only constants.
 */
package com.lanvilio.service.meeting.ylservice.screen.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import org.lanvilio.camera.CaptureSize;
import org.lanvilio.screen.YppScreenManager;

public class ScreenCaptureManager {
    /**
     * Request code of the screen capture permission dialog
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 10087;
    private static final String TAG = "ScreenCaptureManager";

    /**
     * pop隐私弹框
     *
     * @param activity
     */
    public static void requestScreenCapturePermission(Activity activity) {

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.
                getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent intent = mediaProjectionManager.createScreenCaptureIntent();
        // Nothing here waits for the user's choice; it arrives later through the activity's result
        // callback.
        activity.startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE);
    }

    /**
     * 开始录屏
     *
     * @param shareOptionsEntity
     */
    public static void startScreenCapture(ShareOptionsEntity shareOptionsEntity) {
        // Returns early, without touching YppScreenManager or the meeting, when the device gives
        // no MediaProjectionManager or no capture intent.
        if (!hasScreenRecordingPermission()) {
            YLog.e(TAG, "Sorry, the screen sharing function does not support lower versions of mobile phone systems");
            return;
        }
        YLog.i(TAG, "[startScreenCapture]");
        DisplayMetrics displayMetrics = AppWrapper.getResources()
                .getDisplayMetrics();

        // Capture size is the full display in pixels from the app's resources; for example, a
        // 1080x2400 display gives a 1080x2400 CaptureSize.
        CaptureSize captureSize = new CaptureSize(displayMetrics.widthPixels
                , displayMetrics.heightPixels);
        // The current display size is passed on every call, before capture is started.
        YppScreenManager.getInstance().initialize(AppWrapper.getApp(), captureSize, 20);

        boolean startCapture = YppScreenManager.getInstance().startScreenCapture();
        if (startCapture) {

            ShareOptionsEntity optionsEntity;
            // A caller-supplied entity is changed in place: its endpoint category is overwritten
            // with 0 whatever it held before.
            if (shareOptionsEntity != null) {
                optionsEntity = shareOptionsEntity;
                optionsEntity.setEndpointCategory(0);
            } else {
                // With no options given, the share defaults to desktop type at the PIXEL_4K
                // resolution.
                optionsEntity = new ShareOptionsEntity();
                optionsEntity.setType(MeetingShareType.DESCKTOP);
                optionsEntity.setResolution(ShareResolution.PIXEL_4K);
                optionsEntity.setEndpointCategory(0);
            }

            // Sending is requested only when the active meeting reports isInit; otherwise local
            // capture keeps running, nothing is sent, and nothing here stops it.
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isInit()) {
                ServiceManager.getActiveCall().getMeeting().startSendShare2(ModelUtil.convert(optionsEntity)
                        , new CallBack<Void, BizCodeModel>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                YLogHelper.logI(TAG, "startSendShare2", "onSuccess");
                            }

                            @Override
                            public void onFailure(BizCodeModel error) {
                                YLogHelper.logI(TAG, "startSendShare2", "code =" + error.getBizCode());
                            }
                        });
            }

        } else {
            YLog.i(TAG, "[startScreenCapture] onFailure ");
        }
    }

    /**
     * 停止录屏
     */
    private static void stopScreenCapture(boolean localTag) {
        // Local capture stops first and unconditionally; the meeting is told to stop sending only
        // when it is initialised and localTag is false.
        YppScreenManager.getInstance().stopScreenCapture();
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isInit() && !localTag)
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().stopSendShare(new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    super.onSuccess(aVoid);
                }
            });
    }

    public static void stopShareCapture() {
        // Passes true, so only local capture stops and the meeting's share sending is left as it
        // is.
        stopScreenCapture(true);
    }

    public static void stopScreeShareSend() {
        // Passes false, so the meeting is also asked to stop sending when it is initialised.
        stopScreenCapture(false);
    }
    private static boolean hasScreenRecordingPermission(){
        MediaProjectionManager mediaProjectionManager =  (MediaProjectionManager) AppWrapper.getApp().
                getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // True only when the system service exists and returns a capture intent; it tests that
        // these are available, not any earlier answer from the user.
        return mediaProjectionManager != null && mediaProjectionManager.createScreenCaptureIntent() != null;
    }
}
