/*
 * Turns call and device state into menu states for the camera and microphone, and turns taps on
 * those menus into mute, unmute and camera on or off requests sent through PhoneUIController or
 * the active handler. It also sorts the active call's mic energy into five levels and passes the
 * screen orientation to screen capture and to the call's video and share streams.
 */
package com.lanvilio.mobile.phone.p2p.action;

import android.app.Activity;
import android.content.res.Configuration;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.mobile.phone.p2p.data.MicEnergyLevel;
import com.lanvilio.router.IDeviceServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.CallSession;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.screen.YppScreenManager;

/**
 * APP主动发起的视频音频操作: 视频开启和关闭, 麦克风静音和取消静音
 */
public class MediaAction extends BaseAction {
    private static final String TAG = "MediaAction";

    /**
     * getCameraMenuStatus yields only GONE, DENIED, MUTE or UNMUTE; clickCameraMute acts on
     * DENIED, MUTE and UNMUTE.
     */
    public enum CameraStatus {
        VISIBLE, GONE, MUTE, UNMUTE, DENIED, DISABLE
    }

    /**
     * clickMicMute acts only on DENIED, MUTE and UNMUTE; any other value does nothing.
     */
    public enum MicStatus {
        GONE, MUTE, UNMUTE, HAND_UP, HAND_DOWN, ROLL_CALL_MUTE, DENIED, DISABLE
    }

    //摄像头状态
    public CameraStatus getCameraMenuStatus() {
        // Checks run in order: no session or video not enabled gives GONE, a missing camera
        // permission gives DENIED, and only then is the camera manager's mute flag used.
        CallSession session = getPhone().getSession();
        if (session == null) {
            YLog.e(TAG, "updateCameraMenu callsession is null!");
            return CameraStatus.GONE;
        }

        if (!session.isEnableVideo()) {
            YLog.i(TAG, "updateCameraMenu: isEnableVideo=false");
            return CameraStatus.GONE;
        }
        if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            return CameraStatus.DENIED;
        }

        // The logged flag comes from the session's capture state, while the returned status comes
        // from YppCameraManager.
        YLog.i(TAG, "updateCameraMenu: isCameraMute=" + (!session.isVideoCapture()));
        if (YppCameraManager.getInstance().isCameraMute()) {
            return CameraStatus.MUTE;
        } else {
            return CameraStatus.UNMUTE;
        }
    }

    /*麦克风操作*/
    public void clickMicMute(Activity activity, MicStatus micStatus, CallBack<Void, BizCodeModel> mutedCallBack) {
        if (micStatus == null) {
            YLog.e(TAG, "clickMicMute status is null!");
            return;
        }
        switch (micStatus) {
            // DENIED opens the mic without the callback, MUTE opens it through unmute with the
            // callback, and UNMUTE means the mic is live so a tap mutes it.
            case DENIED:
                PhoneUIController.getInstance().openMic(activity);
                break;
            case MUTE:
                unmute(activity, mutedCallBack, 1024);
                break;
            case UNMUTE:
                mute(mutedCallBack);
                break;
        }
    }

    /**
     * 对摄像头静音,取消静音相关处理
     */
    public void clickCameraMute(Activity activity, CameraStatus cameraStatus, final CallBack<Void, BizCodeModel> callBack) {
        if (cameraStatus == null) {
            return;
        }
        switch (cameraStatus) {
            // A denied or muted camera is handled the same way: the controller is asked to open it
            // for the activity.
            case DENIED:
            case MUTE:
                setCameraOn(activity);
                break;
            case UNMUTE:
                setCameraOff();
                break;
            default:
                break;
        }

    }

    /**
     * 静音 对通话静音
     */
    public void mute(CallBack<Void, BizCodeModel> callBack) {
        getPhone().mute(callBack);
    }

    /**
     * 解除静音 对通话解除静音
     */
    public void unmute(Activity activity, CallBack<Void, BizCodeModel> callBack, int muteType) {
        PhoneUIController.getInstance().openMic(activity, callBack);
    }

    public void setCameraOn(Activity activity) {
        PhoneUIController.getInstance().openCamera(activity);
    }

    public void setCameraOff() {
        PhoneUIController.getInstance().selfVideoOn(false);
    }

    /**
     * 获取麦克风能量值级别
     */
    public MicEnergyLevel getMicEnergyLevel() {
        int sdkEnergy = PhoneUIController.getInstance().getActiveHandler().getMicEnergy();
        // Buckets: 0 or less is LEVEL_0, 1 to 19 LEVEL_1, 20 to 39 LEVEL_2, 40 to 59 LEVEL_3, 60
        // and up LEVEL_4; for example 45 fails the 20 and 40 tests and passes the 60 test, giving
        // LEVEL_3.
        if (sdkEnergy <= 0) {
            return MicEnergyLevel.LEVEL_0;
        }
        if (sdkEnergy < 20) {
            return MicEnergyLevel.LEVEL_1;
        }
        if (sdkEnergy < 40) {
            return MicEnergyLevel.LEVEL_2;
        }
        if (sdkEnergy < 60) {
            return MicEnergyLevel.LEVEL_3;
        }
        return MicEnergyLevel.LEVEL_4;
    }


    public static void updateDeviceOrientation() {
        //更新屏幕方向
        int orientation = AppWrapper.getResources().getConfiguration().orientation;
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation;

        IDeviceServiceRouter deviceServiceRouter = (IDeviceServiceRouter) ModuleManager.getService("/device/service");
        // Screen capture format follows the orientation whenever capture is starting, whether or
        // not a meeting is busy.
        if (deviceServiceRouter != null && deviceServiceRouter.isScreenCaptureStarting()) {
            YppScreenManager.getInstance().changeScreenCaptureFormat(isPortrait);
        }
        IMeetingUIRouter meetingServiceRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        // The active call's share and video portrait modes are set only when there is no meeting
        // router or the meeting is busy; a muted camera always turns video portrait mode off.
        if (meetingServiceRouter == null || meetingServiceRouter.isBusy()) {
            if (deviceServiceRouter != null && deviceServiceRouter.isScreenCaptureStarting()) {
                PhoneUIController.getInstance().getActiveHandler().enableSharePortraitMode(isPortrait);
            }
            if (YppCameraManager.getInstance().isCameraMute()) {
                PhoneUIController.getInstance().getActiveHandler().enableVideoPortraitMode(false);
            } else {
                PhoneUIController.getInstance().getActiveHandler().enableVideoPortraitMode(isPortrait);
            }
        }
    }
}
