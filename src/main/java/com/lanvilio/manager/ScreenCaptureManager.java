/*
 * Drives screen sharing in a meeting, from asking for the capture and overlay permissions through
 * to stopping the shared stream. requestStartCapture first sizes the capture and opens the system
 * capture prompt. The host activity must then hand its result to onActivityResult, which stores
 * the capture intent in the YppScreenManager singleton and, once overlay drawing is allowed, calls
 * startCapture. On API 34 and above startCapture first starts the media projection foreground
 * service, then starts local capture and asks the active meeting to send the share. The stop
 * methods undo these steps, and clear drops the stored intent.
 */
package com.lanvilio.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.call.TransferActivity;
import com.lanvilio.common.extend.R;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareCoopType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ShareResolution;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.view.overlayWindow.OverlayWindowShowHelper;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.HashMap;
import java.util.Map;

import org.lanvilio.camera.CaptureSize;
import org.lanvilio.screen.YppScreenManager;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * 分享相关管理类
 */
public class ScreenCaptureManager {
    /**
     * Request code for the system screen capture prompt; onActivityResult matches on it to pick up
     * the granted intent.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 10087;
    /**
     * Request code for the overlay permission settings screen; when the user returns,
     * onActivityResult checks the permission again under this code.
     */
    public static final int REQUEST_CODE_OVERLAY_WINDOW = 10086;
    public static final String TAG = "ScreenCaptureManager";

    /**
     * Only acts on the two request codes above; a capture result that is not RESULT_OK or has no
     * data intent is ignored, so capture never starts.
     */
    public static void onActivityResult(Intent data, int requestCode, Activity activity, int resultCode) {
        // Back from the overlay settings page: the capture intent was already stored on the
        // earlier capture result, so only the permission needs checking here.
        if (REQUEST_CODE_OVERLAY_WINDOW == requestCode) {
            if (OverlayWindowPermissionUtils.canOverlay(activity)) {
                startCapture(activity);
            } else {
                ToastUtil.toast(activity, activity.getString(R.string.overlay_permission_is_closed_plz_open_it_in_settings));
            }
        } else if (REQUEST_CODE_SCREEN_CAPTURE == requestCode
                && resultCode == Activity.RESULT_OK && null != data) {

            // The intent is stored before the overlay check, so it is still in place if the user
            // is first sent to settings and the flow resumes under REQUEST_CODE_OVERLAY_WINDOW.
            YppScreenManager.getInstance().setScreenCaptureIntent(data);
            if (OverlayWindowPermissionUtils.canOverlay(activity)) {
                startCapture(activity);
            } else {
                PUtils.screenCaptureMenu(TAG, "request_overlay_window_permission");
                // Opens the settings page with the overlay request code, so its result comes back
                // into this method and capture starts from the first branch.
                OverlayWindowPermissionUtils.jump2Setting(activity, REQUEST_CODE_OVERLAY_WINDOW);
            }
        }
    }

    /**
     * Entry point of a share: this only prepares the capture size and launches the system prompt,
     * and capture itself starts later from onActivityResult.
     */
    public static void requestStartCapture(final Activity activity) {
        // From API 26 a share needs the foreground service already running; otherwise the user
        // sees a failure toast and the prompt is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ForegroundService.hasStarted()) {
            ToastUtil.toast(activity, com.lanvilio.yltalk.R.string.tk_screen_share_failed);
            PUtils.screenCaptureMenu("requestStartCapture", "ForegroundService is not started");
            return;
        }
        MediaProjectionManager mMediaProjectionManager;
        // Falls back to the preset's own width and height when display metrics are missing or
        // report zero.
        int width = CaptureSize.S_720x1280.getWidth();
        int height = CaptureSize.S_720x1280.getHeight();
        DisplayMetrics dm = AppWrapper.getResources().getDisplayMetrics();
        if (dm != null && dm.widthPixels != 0 && dm.heightPixels != 0) {
            int maxScreenSize;
            int minScreenSize;
            int deviceWidth = dm.widthPixels;
            int deviceHeight = dm.heightPixels;
            PUtils.screenCaptureMenu("Init size -> " + "DeviceWidth:" + deviceWidth + ", DeviceHeight:" + deviceHeight);
            // Picks the long and short display sides so the result does not depend on orientation,
            // and the capture is always sized as a portrait frame.
            if (deviceWidth > deviceHeight) {
                maxScreenSize = deviceWidth;
                minScreenSize = deviceHeight;
            } else {
                maxScreenSize = deviceHeight;
                minScreenSize = deviceWidth;
            }
            // keep the screen's aspect ratio and round the height to an even number
            height = (CaptureSize.S_720x1280.getWidth() * maxScreenSize / minScreenSize + 1) / 2 * 2;
            width = CaptureSize.S_720x1280.getWidth();
        }
        // Sets up the capture manager with the computed size before the prompt is shown; the third
        // argument is passed through as given.
        YppScreenManager.getInstance().initialize(AppWrapper.getApp(), new CaptureSize(width, height), 20);
        mMediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
    }

    /**
     * Shortcut that always brings the app back to the front when nothing is visible.
     */
    private static void stopCapture(boolean shareCapture) {
        stopCapture(shareCapture, true);
    }

    /**
     * 停止分享
     *
     * @param shareCapture true, 停止分享采集； false，停止分享发送
     * @param goFront      是否切换到主界面
     */
    private static void stopCapture(boolean shareCapture, boolean goFront) {
        PUtils.screenCaptureMenu(TAG, "[StopScreenCapture] " + shareCapture);
        // On API 34 and above the media projection foreground service started by
        // startCapture(Activity) is stopped along with capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }
        // Local capture and the outgoing share stream are stopped in both modes; only the
        // meeting-level stop below depends on shareCapture.
        YppScreenManager.getInstance().stopScreenCapture();
        CaptureBridge.getInstance().stopShareStream(ServiceManager.getActiveCall().getCid(),
                ServiceManager.getActiveCall().getMeeting().selfGetUserId());
        if (!shareCapture) {// 如果是false  说明是停止发送并不是停止采集
            // 停止发送
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isInit()) {
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting().stopSendShare(new GeneralCallback() {
                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        super.onFailure(bizCodeModel);
                        HashMap<String, String> mAbnormalMap = new HashMap<>();
                        // A null model still produces a report, with an empty reason and no
                        // error_code entry.
                        String reason = bizCodeModel == null ? "" : bizCodeModel.getMsg();
                        mAbnormalMap.put("reason", reason);
                        String meetingId = "";
                        MeetingInfoDatum info = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingInfoDatum();
                        if (info != null) {
                            meetingId = info.getMeetingId();
                        }
                        int userId = MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId();
                        String meetingNumber = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingNumber();
                        if (bizCodeModel != null) {
                            mAbnormalMap.put("error_code", String.valueOf(bizCodeModel.getBizCode()));
                        }
                        mAbnormalMap.put("meeting_id", meetingId);
                        mAbnormalMap.put("user_id", String.valueOf(userId));
                        mAbnormalMap.put("meeting_num", meetingNumber);
                        AnalyticsManager.uploadAbnormalEvent("ShareStopAbnormal", "Abnormal", mAbnormalMap);
                    }
                });
            }
        }
        // Brings the app back to the front only when none of its activities is visible and the
        // caller allowed it; stopShareSend(false) skips this.
        if (!ActivityStackManager.getInstance().hasVisibleActivity() && goFront) {
            ActivityStackManager.backToFront(AppWrapper.getApp(), TransferActivity.class);
        }
        // The overlay window is hidden on every stop path.
        OverlayWindowShowHelper.getInstance().hideWindow();
    }

    /**
     * user stop capture
     */
    public static void stopShareCapture() {
        // Stops capture without telling the meeting to stop sending; this is also the path taken
        // when starting the send fails.
        stopCapture(true);
    }

    /**
     * Stops capture and also asks the meeting to stop sending the share.
     */
    public static void stopShareSend() {
        stopCapture(false);
    }

    public static void stopShareSend(boolean goFront) {
        stopCapture(false, goFront);
    }

    /**
     * Starts local capture and then asks the meeting to send it; a null options object is replaced
     * by the default share settings below.
     */
    private static void startCapture(Activity activity, ShareOptionsEntity shareOptionsEntity) {
        // Checks again for the foreground service, since this can run after the permission
        // screens, when the service may no longer be running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ForegroundService.hasStarted()) {
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_screen_share_failed);
            PUtils.screenCaptureMenu("startCapture", "ForegroundService is not started");
            return;
        }
        PUtils.screenCaptureMenu(TAG, "[startScreenCapture]");

        // Callback for the meeting's start-send request; only onSuccess starts the outgoing share
        // stream, so the stream never starts ahead of the meeting accepting the share.
        final GeneralCallback listener = new GeneralCallback() {
            @Override
            public void onFailure(BizCodeModel model) {
                super.onFailure(model);
                HashMap<String, String> mAbnormalMap = new HashMap<>();
                String reason = model == null ? "" : model.getMsg();
                mAbnormalMap.put("reason", reason);
                MeetingInfoDatum info = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingInfoDatum();
                String meetingId = "";
                if (info != null) {
                    meetingId = info.getMeetingId();
                }
                int userId = MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId();
                String meetingNumber = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingNumber();
                if (model != null) {
                    mAbnormalMap.put("error_code", String.valueOf(model.getBizCode()));
                }
                mAbnormalMap.put("meeting_id", meetingId);
                mAbnormalMap.put("user_id", String.valueOf(userId));
                mAbnormalMap.put("meeting_num", meetingNumber);
                AnalyticsManager.uploadAbnormalEvent("ShareStopAbnormal", "Abnormal", mAbnormalMap);
                // On a rejected send, local capture is stopped without a meeting-level stop, and
                // the failed result is reported after that.
                stopShareCapture();
                Map<String, String> mTrialMap = new HashMap<>();
                mTrialMap.put("is_success", String.valueOf(false));
                if (model != null) {
                    mTrialMap.put("fail_reason", String.valueOf(model.getBizCode()));
                }
                AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", mTrialMap);
            }

            @Override
            public void onSuccess(Object data) {
                // 开启分享流水线
                if (activity != null && SettingsManager.getInstance().isShareMoveTaskToBack()) {
                    activity.moveTaskToBack(true);
                }
                CaptureBridge.getInstance().startShareStream(ServiceManager.getActiveCall().getCid(),
                        ServiceManager.getActiveCall().getMeeting().selfGetUserId());
                /** 记录开启分享功能的埋点数据 */
                Map<String, String> mTrialMap = new HashMap<>();
                mTrialMap.put("is_success", String.valueOf(true));
                AnalyticsManager.uploadBuriedPointEvent("ShareScreenResult", "sharescreen", mTrialMap);
            }
        };
        // The meeting is asked to send only after local capture has started; if capture fails to
        // start, the else branch reports the error and releases the foreground service.
        if (YppScreenManager.getInstance().startScreenCapture()) {
            if (shareOptionsEntity == null) {
                shareOptionsEntity = new ShareOptionsEntity();
                shareOptionsEntity.setCoopType(MeetingShareCoopType.MIX_ANNOTATE);
                shareOptionsEntity.setType(MeetingShareType.DESCKTOP);
                shareOptionsEntity.setShareAnnotationEnable(MeetingShareAnnotationEntity.DISALLOW);
                shareOptionsEntity.setResolution(ShareResolution.PIXEL_720);
                // The endpoint category is set to 0 in both branches, overwriting any value the
                // caller supplied.
                shareOptionsEntity.setEndpointCategory(0);
            } else {
                shareOptionsEntity.setEndpointCategory(0);
            }
            // When the meeting is not initialised no send is requested, so neither callback runs
            // and the capture that was started stays running.
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isInit()) {
                YLog.d(TAG, "annotationEnable: " + ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getShareAnnotateEnable());
                ServiceManager.getActiveCall().getMeeting().startSendShare2(ModelUtil.convert(shareOptionsEntity), listener);
            }
        } else {
            HashMap<String, String> mAbnormalMap = new HashMap<>();
            mAbnormalMap.put("reason", String.valueOf(-1));
            MeetingInfoDatum info = MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingInfoDatum();
            String meetingId = "";
            if (info != null) {
                meetingId = info.getMeetingId();
            }
            mAbnormalMap.put("meeting_id", meetingId);
            mAbnormalMap.put("user_id", String.valueOf(MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId()));
            mAbnormalMap.put("meeting_num", MeetingUiController.getInstance().getActiveHandler().getMeeting().getMeetingNumber());
            AnalyticsManager.uploadAbnormalEvent("ShareFailedAbnormal", "Abnormal", mAbnormalMap);
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_capture_screen_start_error);
            // Stops the media projection foreground service started on API 34 and above, since no
            // capture will use it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundService.stop(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            }
        }
    }

    /**
     * start capture
     */
    private static void startCapture(final Activity activity) {
        // On API 34 and above capture continues only after the foreground service reports a
        // successful start for the media projection type; a start failure, or a start for any
        // other type, does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundService.IStartListener startListener = new ForegroundService.IStartListener() {
                @Override
                public void onStartSuccess(int startId) {
                    if (startId == ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION) {
                        HashMap<String, String> mMap = new HashMap<>();
                        mMap.put("share_method", "整个屏幕");
                        AnalyticsManager.uploadBuriedPointEvent("ShareScreenMethod", "sharescreen", mMap);
                        startCapture(activity, null);
                    }
                }

                @Override
                public void onStartFailed(int startId) {

                }
            };
            ForegroundService.start(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, startListener);
        } else {
            // Below API 34 no foreground service start is awaited here, and capture starts at once
            // with default options.
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("share_method", "整个屏幕");
            AnalyticsManager.uploadBuriedPointEvent("ShareScreenMethod", "sharescreen", mMap);
            startCapture(activity, null);
        }
    }

    /**
     * clear the screen capture intent
     */
    public static void clear() {
        // Drops the capture intent stored by onActivityResult.
        YppScreenManager.getInstance().setScreenCaptureIntent(null);
    }
}
