/*
 * Tracks, as one shared instance, whether the main camera is being shared into the active meeting
 * as a share stream and whether that share is paused. startCameraCapture checks camera permission,
 * unmutes the main camera and asks the meeting to start a share with fixed options. When that
 * request succeeds, it registers a frame sender and starts capture through CaptureBridge.
 * stopCameraShare undoes these steps and resets both flags. changeShareStatus toggles pause and
 * resume and notifies listeners, and onBackGround and onForeground use it so that a share paused
 * by backgrounding resumes on return.
 */
package com.lanvilio.service.meeting.camera;

import android.Manifest;
import android.app.Activity;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.OrientationUtil;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.utils.PermissionUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.upload.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * 会中摄像头演示状态管理类
 */
public class MeetingCameraShareManager {
    /**
     * Copy-on-write, so notifyChange can iterate while a listener adds or removes itself during
     * the callback.
     */
    private final CopyOnWriteArrayList<CameraShareListener> mListener = new CopyOnWriteArrayList<>();
    /**
     * Set once a start request is sent, and cleared by stopCameraShare or by the failure callback;
     * stopCameraShare returns early while this is false.
     */
    private boolean isCameraShare = false;
    /**
     * Paused state of the running share; stopCameraShare resets it to false so the next share
     * starts unpaused.
     */
    private boolean isCameraSuspend = false;
    private boolean isNeedResumeOnForeground = false;// 是否需要进前台立即恢复共享，因为将app退到后台会暂停共享，进前台又需要立即恢复共享
    public static final String TAG = "YppCameraShareManager";
    /**
     * Request code handed to PermissionUtils.applyPermission when camera permission is missing.
     */
    public static final int REQUEST_CODE_SETTING_CAMERA_FOR_CAMERA_SHARE = 0x500;

    private MeetingCameraShareManager() {}

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation runs only once even across threads.
     */
    private static final class Holder {
        private static final MeetingCameraShareManager INSTANCE = new MeetingCameraShareManager();
    }

    public static MeetingCameraShareManager getInstance() {
        return Holder.INSTANCE;
    }


    public boolean isCameraSharing() {
        return isCameraShare;
    }

    public boolean isCameraSuspend() {
        return isCameraSuspend;
    }

    /**
     * Toggles with the hint flag set; onBackGround uses this form.
     */
    public void changeShareStatus() {
        changeShareStatus(true);
    }

    /**
     * @param toast 转换状态 是否要提示
     */
    public void changeShareStatus(boolean toast) {
        // The flag flips first, so the branch acts on the new state: unpaused becomes paused and
        // capture pauses, paused becomes unpaused and capture resumes.
        isCameraSuspend = !isCameraSuspend;
        int cid = ServiceManager.getActiveCall().getCid();
        String cameraId = YppCameraManager.getInstance().getMainCameraId();
        if (isCameraSuspend) {
            CaptureBridge.getInstance().pauseCameraShare(cid, cameraId);
        } else {
            CaptureBridge.getInstance().resumeCameraShare(cid, cameraId);

        }
        // Listeners receive the toast flag as their hint, so the resume from onForeground reaches
        // them with false.
        notifyChange(toast);
    }

    public void startCameraCapture(Activity activity) {
        // Without camera permission only the request is made and nothing starts; the method must
        // be called again once permission is granted.
        if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
            PermissionUtils.applyPermission(activity, new PermissionUtils.PermissionModel(Manifest.permission.CAMERA, REQUEST_CODE_SETTING_CAMERA_FOR_CAMERA_SHARE));
            return;
        }
        YLog.i(TAG, "startCameraCapture");
        GeneralCallback callback = new GeneralCallback() {
            @Override
            public void onFailure(BizCodeModel model) {
                super.onFailure(model);
                // Undoes the sharing flag that was set when the request was sent.
                isCameraShare = false;
                Map<String, String> paramsMap = new HashMap<>();
                // Reason falls back to an empty string when no model is given, and error_code is
                // added only when a model exists.
                paramsMap.put("reason", model == null ? "" : model.getMsg());
                MeetingInfoDatum meetingInfoDatum = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingInfoDatum();
                // Meeting id falls back to an empty string when the meeting has no info datum.
                String meetingKey = meetingInfoDatum != null ? meetingInfoDatum.getMeetingId() : "";
                int meetingUserid = MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId();
                String meetingnumber = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingNumber();

                if (model != null) {
                    paramsMap.put("error_code", String.valueOf(model.getBizCode()));
                }
                paramsMap.put("meeting_id", meetingKey);
                paramsMap.put("user_id", String.valueOf(meetingUserid));
                paramsMap.put("meeting_num", meetingnumber);


                AnalyticsManager.uploadAbnormalEvent("ShareStopAbnormal", "Abnormal", paramsMap);

                Map<String, String> prop3 = new HashMap<>();
                prop3.put("is_success", "false");
                if (model != null) {
                    prop3.put("fail_reason", model.getBizCode() + "");
                }
                // Both outcomes report ShareScreenResult; a failure adds the business code as
                // fail_reason when it is known.
                AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", prop3);
            }

            @Override
            public void onSuccess(Object obj) {
                // Auto-rotation stays off for the whole share; stopCameraShare turns it back on.
                OrientationUtil.getInstance().setEnableFrameAutoRotate(false);
                String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
                int streamId = YppCameraManager.getInstance().getStreamIdByCameraId(mainCameraId);
                // This tag is the key stopCameraShare passes to removeFrameSenderByTag, so the two
                // strings must match.
                Sender sender = new Sender("TAG_SENDER_FOR_CAMERA_SHARE", mainCameraId, 0, streamId);
                FrameManager.getInstance().addFrameSender(sender);
                CaptureBridge.getInstance().startCameraShare(ServiceManager.getActiveCall().getCid(), mainCameraId);
                Map<String, String> prop3 = new HashMap<>();
                prop3.put("is_success", "true");
                AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", prop3);

            }
        };

        // When the camera is muted and front-facing, setDefaultFrontOrBacking is called with false
        // before the camera is unmuted below.
        boolean isNeesSwitch = YppCameraManager.getInstance().isCameraMute() && YppCameraManager.getInstance().isFrontCamera();
        String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
        if (isNeesSwitch) {
            YppCameraManager.getInstance().setDefaultFrontOrBacking(mainCameraId, false);
        }

        // 需求: 摄像头共享时要开启前景
        YppCameraManager.getInstance().setCameraMute(TAG, mainCameraId,
                false, "camera-capture");
        // Fixed share options: interactive cooperation, desktop share type, annotation allowed,
        // 720p resolution.
        ShareOptionsEntity options = new ShareOptionsEntity();
        options.setCoopType(MeetingShareCoopType.INTERACT_SHARE);
        options.setType(MeetingShareType.DESCKTOP);
        options.setShareAnnotationEnable(MeetingShareAnnotationEntity.ALLOW);
        options.setResolution(ShareResolution.PIXEL_720);
        // 摄像头共享为外部设备，endpoint_category赋值为1（原生客户端、desktop等传1）
        options.setEndpointCategory(1);

        // If the meeting is not initialised, no request is sent, no callback runs and
        // isCameraShare stays false, but the camera has already been unmuted above.
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isInit()) {
            YLog.d(TAG, "annotationEnable: " + ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getShareAnnotateEnable());
            ServiceManager.getActiveCall().getMeeting().startSendShare2(ModelUtil.convert(options), callback);
            // Marked as sharing as soon as the request is issued; only the failure callback clears
            // it again.
            isCameraShare = true;
        }
    }

    /**
     * Teardown order: stop capture, stop the meeting share, reset both flags, re-enable
     * auto-rotation, mute the camera, then remove the tagged sender.
     */
    public void stopCameraShare(int cid) {
        if (!isCameraSharing()) {
            return;
        }
        // A negative cid is treated as no call, and the share state is left untouched.
        if (cid < 0) {
            return;
        }
        YLog.i(TAG, "stopCameraShare");
        String mainCameraId = YppCameraManager.getInstance().getMainCameraId();

        CaptureBridge.getInstance().stopCameraShare(cid, mainCameraId);
        // The null callback means the outcome of the stop request is not observed.
        ServiceManager.getActiveCall().getMeeting().stopSendShare(null);
        isCameraShare = false;
        isCameraSuspend = false;
        OrientationUtil.getInstance().setEnableFrameAutoRotate(true);
        YppCameraManager.getInstance().setCameraMute(TAG, mainCameraId,
                true, "camera-capture");
        FrameManager.getInstance().removeFrameSenderByTag("TAG_SENDER_FOR_CAMERA_SHARE");
    }


    public interface CameraShareListener {
        /**
         * hint is the toast flag that was passed to changeShareStatus.
         */
        void onShareChanged(boolean hint);
    }

    public void addListener(CameraShareListener listener) {
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per change.
        if (listener != null && !mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    public void removeListener(CameraShareListener listener) {
        if (listener != null) {
            mListener.remove(listener);
        }
    }

    private void notifyChange(boolean toast) {
        for (CameraShareListener cameraShareListener : mListener) {
            cameraShareListener.onShareChanged(toast);
        }
    }

    /**
     * App进入后台
     */
    public void onBackGround() {
        // Only a running, unpaused share is paused and marked for resume; otherwise the mark is
        // cleared so a share the user paused stays paused on return.
        if (isCameraShare && !isCameraSuspend) {
            isNeedResumeOnForeground = true;
            changeShareStatus();
        } else {
            isNeedResumeOnForeground = false;
        }
    }

    /**
     * App进入前台，立即恢复
     */
    public void onForeground() {
        // Resumes without a toast hint, and the mark is cleared either way so a second
        // onForeground does nothing.
        if (isNeedResumeOnForeground) {
            changeShareStatus(false);
        }
        isNeedResumeOnForeground = false;
    }
}
