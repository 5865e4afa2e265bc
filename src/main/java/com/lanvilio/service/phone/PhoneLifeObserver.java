/*
 * Bridges call-service events and app foreground or background changes to the phone UI controller.
 * resume registers the call listener and a camera-error listener, and pause removes both, so
 * events reach this class only between those two calls. Most call callbacks act only when the
 * event's call id equals the controller's active call id and otherwise just log a warning. On
 * establish, redirect, disconnect or transfer they update the UI state, close or redirect meetings
 * through the meeting router, and report codes to DeviceCallStateManager. The background and
 * foreground hooks manage the proximity wakelock, minimizing to a floating window and camera
 * resync.
 */
package com.lanvilio.service.phone;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.service.phone.utils.AudioDeviceUtil;
import com.lanvilio.service.phone.utils.ScreenLockUtils;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.Objects;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.manager.DeviceManager;

class PhoneLifeObserver extends AbsPhoneLifeObserver {
    private static final String TAG = "PhoneLifeObserver";
    /**
     * Fetched once in the constructor. Later lookups of the service inside the camera callback go
     * through PhoneServiceManager again.
     */
    private final com.lanvilio.service.phone.api.IPhoneService mApi;
    private final PhoneUIController mCallUiController;
    /**
     * Extends the no-op adapter, so only the callbacks overridden here act. It receives events
     * only while registered by resume.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onEstablish(int callId) {
            // Events for any call other than the active one are logged and ignored, so a stale id
            // cannot flip the visible UI state.
            int activeId = mCallUiController.getActiveCallId();
            if (callId == activeId) {
                mCallUiController.setPhoneUiState(PhoneUiState.PHONE_ESTABLISH);
                YLog.i(TAG, "Current id is " + callId + " phone ui state change to " + mCallUiController.getPhoneUiState() + " notify.");
                mCallUiController.notifyPhoneStateChange();
                // A minimized call keeps its floating state. The full call window is shown only
                // when not minimized.
                if (!mCallUiController.isMinimize()) {
                    mCallUiController.getUIProxy().showPhoneCallWindow();
                }
                if (mApi.getActiveCall().isVideoCapture()) {
                    mCallUiController.syncCameraStatus();
                }
                // Exits any running meeting once a point-to-point call connects. If the router
                // service is not found, the meeting is left as is.
                IMeetingUIRouter router = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                if (router != null) {
                    YLog.i(TAG, "force quit meeting when p2p establish");
                    router.exitMeeting();
                }
                AudioDeviceUtil.updateDeviceInfo();
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
                YLog.i(TAG, "onEstablish setCurrentUsedSpeaker: " + DeviceManager.getInstance().getCurrentUsedSpeaker());
            } else{
                YLog.w(TAG, "onEstablish unexpected cid:" + callId + ",active id:" + activeId);
            }
        }

        @Override
        public void onPhoneInfoChange(int callId) {
        }

        @Override
        public void onMediaTypeChange(int callId, int type){
        }

        @Override
        public void onRedirectToMeeting(int callId, MeetingInviteType inviteType, String mid) {
            // The adapter's handling runs first, even when the id turns out not to be active.
            super.onRedirectToMeeting(callId, inviteType, mid);
            int activeId = mCallUiController.getActiveCallId();
            if (callId == activeId) {
                IMeetingUIRouter router = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                // DeviceCallStateManager is updated only when the router is found and the redirect
                // is issued.
                if (router != null) {
                    router.redirectToMeeting(AppWrapper.getApp(), mid, inviteType);
                    DeviceCallStateManager.getInstance().setCallState(0,TAG);
                }
            }else{
                YLog.w(TAG, "onRedirectToMeeting unexpected cid:" + callId + ",active id:" + activeId);
            }
        }

        @Override
        public void onRedirectToJoinMeeting(int callId, String mid, String encryptUrl) {
            super.onRedirectToJoinMeeting(callId, mid, encryptUrl);
            int activeId = mCallUiController.getActiveCallId();
            if (callId == activeId) {
                IMeetingUIRouter router = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                if (router != null) {
                    router.redirectToJoinMeeting(callId, mid, encryptUrl);
                }
            } else {
                YLog.w(TAG, "onRedirectToJoinMeeting unexpected cid:" + callId + ",active id:" + activeId);
            }
        }

        @Override
        public void onPhoneMute(int callId) {
            if (callId == mCallUiController.getActiveCallId()) {
                // The flag passed is true for mute and false for unmute, telling the controller
                // the new mute state of the active call.
                PhoneUIController.getInstance().notifyActivePhoneInfoChange(true);
            }
        }

        @Override
        public void onPhoneUnMute(int callId) {
            if (callId == mCallUiController.getActiveCallId()) {
                PhoneUIController.getInstance().notifyActivePhoneInfoChange(false);
            }
        }

        // Hold changes are forwarded for every call id, with no active-id check, and the boolean
        // is not passed on.
        @Override
        public void onPhoneRemoteHoldChange(int id, boolean isRemoteHold) {
            PhoneUIController.getInstance().onPhoneRemoteHoldChange(id);
        }

        @Override
        public void onPhoneHoldChange(int id, boolean isRemoteHold) {
            PhoneUIController.getInstance().onPhoneHoldChange(id);
        }

        @Override
        public void onShareSendStart(int callId) {
        }

        @Override
        public void onShareGrabbed(int callId) {
            int activeId = mCallUiController.getActiveCallId();
            if (callId == activeId) {
                stopScreenCapture(false);
            } else {
                YLog.w(TAG, "onShareGrabbed unexpected cid:" + callId + ",active id:" + activeId);
            }
        }

        @Override
        public void onPhoneVideoOff(int id) {
            mCallUiController.syncCameraStatus();
        }

        @Override
        public void onPhoneVideoOn(int id) {
            mCallUiController.syncCameraStatus();
        }

        @Override
        public void onPhoneReplace(int oldId, int newId) {
            // replaceCallId runs for every replacement, and the active id is read only afterwards.
            // The active id moves to newId only if it still equals oldId at that point.
            mCallUiController.replaceCallId(oldId, newId);
            int activeId = mCallUiController.getActiveCallId();
            if (oldId == activeId) {
                mCallUiController.setActiveCallId(newId);
                stopScreenCapture(false);
            } else {
                YLog.w(TAG, "onReplace unexpected cid:" + oldId + ",active id:" + activeId);
            }
        }

        @Override
        public void onPhoneDisconnect(int id) {
            int activeId = mCallUiController.getActiveCallId();
            if (id == activeId) {
                // Passing true reaches shutDownCoopShare before the disconnect code 4 is reported.
                stopScreenCapture(true);
                DeviceCallStateManager.getInstance().setCallState(4,TAG);
            } else {
                YLog.w(TAG, "onPhoneDisconnect unexpected cid:" + id + ",active id:" + activeId);
            }
        }

        @Override
        public void onPhoneTransferState(int id, TransferState state) {
            // Only the Transfering state acts. For it, the call's UI is finished and code 2 is
            // reported for any call id. If the call was the active one, the UI goes IDLE and code
            // 4 follows, so 4 is the last code reported.
            if (state == TransferState.Transfering) {
                mCallUiController.finish(id);
                int activeId = mCallUiController.getActiveCallId();
                DeviceCallStateManager.getInstance().setCallState(2,TAG);
                if (id == activeId) {
                    YLog.i(TAG, "onTransferState exit phone");
                    mCallUiController.setPhoneUiState(PhoneUiState.IDLE);
                    DeviceCallStateManager.getInstance().setCallState(4,TAG);
                }
            }
        }
    };

    /**
     * The controller is injected, but several callbacks below call PhoneUIController.getInstance()
     * instead of using this field.
     */
    public PhoneLifeObserver(PhoneUIController controller) {
        mApi = PhoneServiceManager.getPhoneService();
        mCallUiController = controller;
    }

    @Override
    public void resume() {
        YLog.i(TAG, "resume");
        // The base class resumes before the listeners are attached, and pause detaches them after
        // the base pauses.
        super.resume();
        mApi.addCallListener(mCallListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    @Override
    public void pause() {
        YLog.i(TAG, "pause");
        super.pause();
        mApi.removeCallListener(mCallListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
    }

    private void stopScreenCapture(boolean isDisconnect) {
        // Only a disconnect (true) reaches shutDownCoopShare. Replace and share-grab pass false
        // and stop nothing here.
        if (isDisconnect) {
            shutDownCoopShare();
        }
    }

    private void shutDownCoopShare() {
    }

    @Override
    protected void handleAppToBackground() {
        super.handleAppToBackground();
        //后台停止近射传感器的使用
        ScreenLockUtils.getInstance().releaseProximityWakelock();
        // 通话中并且设置悬浮窗功能开启，需要判断是否有悬浮窗权限
        if (PhoneConfig.isShowFloatWindowBackground() && PhoneUIController.getInstance().isBusy() && OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
            PhoneUIController.getInstance().minimize(true);
            DeviceCallStateManager.getInstance().setCallState(0,TAG);
        } else if (PhoneUiState.PHONE_ESTABLISH.equals(mCallUiController.getPhoneUiState()) && mApi.getActiveCall().isVideoCapture() && !YppCameraManager.getInstance().isCameraMute(mCallUiController.getMainCamera())) {
            if(!mCallUiController.isMinimize()){
                PhoneUIController.getInstance().syncCameraStatus();
                DeviceCallStateManager.getInstance().setCallState(0,TAG);
            }
        }
    }

    @Override
    protected boolean handleAppToFront() {
        // With a busy, non-minimized call, the proximity wakelock is held only while audio plays
        // through the speaker named "Earpiece", so the screen can turn off against the ear. Any
        // other speaker releases it.
        if (mCallUiController.isBusy() && !mCallUiController.isMinimize()) {
            if (Objects.equals(DeviceManager.getInstance().getCurrentUsedSpeaker(), "Earpiece")) {
                ScreenLockUtils.getInstance().acquireProximityWakelock();
            } else {
                ScreenLockUtils.getInstance().releaseProximityWakelock();
            }
        }
        // If the base class reports false, the method returns false at once and skips the camera
        // resync.
        boolean isCreated = super.handleAppToFront();
        if (!isCreated) {
            return false;
        }
        // An established call with video capture has its camera status resynced on returning to
        // the front.
        if (PhoneUiState.PHONE_ESTABLISH.equals(mCallUiController.getPhoneUiState())) {
            if (mApi.getActiveCall().isVideoCapture()) {
                PhoneUIController.getInstance().syncCameraStatus();
            }
        }
        return true;
    }

    /**
     * Registered and removed together with the call listener in resume and pause.
     */
    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {

        @Override
        public void onCameraError(String id, int error, String msg) {
            super.onCameraError(id, error, msg);
            // Only error code -2 on the controller's main camera turns video off on the active
            // call. TextUtils.equals also tolerates a null id. Errors on other cameras or with
            // other codes pass through to the base handler only.
            if (TextUtils.equals(mCallUiController.getMainCamera(), id) && error == -2) {
                PhoneServiceManager.getPhoneService().getActiveCall().setVideoOff(null);
            }
        }
    };
}
