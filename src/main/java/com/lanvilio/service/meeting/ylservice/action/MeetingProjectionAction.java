/*
 * Static helpers that start, resume, stop and query screen projection for the active meeting or
 * phone call. Each method first checks whether a meeting or call is running, then routes the
 * request to the meeting share APIs on ServiceManager, the projection handler of the active call,
 * or a broadcast. The static meeting router reference is shared by several methods.
 */
package com.lanvilio.service.meeting.ylservice.action;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotateType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareAnnotationEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ScreenShareOptionsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.service.meeting.ylservice.model.DeviceConfigModel;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.List;

import org.lanvilio.projection.ProjectionDevice;
import org.lanvilio.projection.ProjectionDeviceManager;
import org.lanvilio.projection.Wpp20ReverseHelper;
import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.webrtc.Size;

public class MeetingProjectionAction {
    public static String TAG = MeetingProjectionAction.class.getSimpleName();

    /**
     * Resolved once when the class loads and shared by the static methods; isInHardProjection
     * treats a null value as not busy.
     */
    private static IMeetingUIRouter iTalkARouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");

    private static MeetingProjectionAction mProjectionAction;

    /**
     * Created lazily on first call; every other member is static, so the instance holds no state
     * of its own.
     */
    public static MeetingProjectionAction getInstance() {
        if (mProjectionAction == null)
            mProjectionAction = new MeetingProjectionAction();
        return mProjectionAction;
    }

    /**
     * In a meeting, the callBack goes to stopSendShare. Outside a meeting, the active call's
     * projection handler stops the share and callBack is never invoked.
     */
    public static void stopProjection(CallBack<Void, BizCodeModel> callBack) {
        if (iTalkARouter.getMeetingState() == MeetingState.IN_MEETING) {
            // Reverse touch is switched off before the projections stop, so touch input does not
            // outlive the stream it controls.
            Wpp20ReverseHelper.getInstance().enableWppTouch(false);
            YppProjectionManager.getInstance().stopAllProjection();
            ServiceManager.getActiveCall().getMeeting().stopSendShare(callBack);
        } else {
            IProjectionHandler projection = ServiceManager.getMeetingService().getMeeting(ServiceManager.getActiveCall().getCid()).getProjection();
            if (projection != null) {
                projection.stopShare();
            }
        }
    }

    /**
     * Builds share options for a projection share: annotation allowed, annotation echo off, and a
     * mode chosen by the smooth-share setting (true gives SMOOTH, false gives HIGH_DEFINITION).
     * The options are converted and passed to startSendShare2.
     */
    @Deprecated
    public static void startMeetingProjection(CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "[startProjectionShare]");
        ScreenShareOptionsEntity entity = new ScreenShareOptionsEntity();
        entity.setAnnotateType(MeetingShareAnnotateType.SEPARATE_ANNOTATE);
        entity.setType(MeetingScreenShareType.PROJECTION);
        entity.setShareAnnotationEnable(MeetingShareAnnotationEntity.ALLOW);
        List<ProjectionDevice> projectionDeviceList = ProjectionDeviceManager.getInstance().getProjectionDevices();
        if (projectionDeviceList != null && projectionDeviceList.size() > 0) {
            // Only the first device's best capture size is used; with no devices the resolution
            // stays unset.
            entity.setResolution(ModelUtil.convert(YppProjectionManager.getInstance().getSupportBestCaptureSize(projectionDeviceList.get(0).cameraId)));
        }
        boolean shareSmoothConfig = MeetingSettingServiceImpl.getInstance().getShareSmoothConfig();
        entity.setMode(shareSmoothConfig ? MeetingShareMode.SMOOTH : MeetingShareMode.HIGH_DEFINITION);
        YLog.i(TAG, "share mode: " + shareSmoothConfig);
        entity.setEnableAnnotationEcho(false);

        // Overrides the SEPARATE_ANNOTATE type set above when interactive cooperation is on.
        if (ServiceManager.getActiveCall().getMeeting().interactCooperationEnabled()) {
            entity.setAnnotateType(MeetingShareAnnotateType.INTERACT_SHARE);
        }
        ServiceManager.getActiveCall().getMeeting().startSendShare2(ModelUtil.convert(entity), callBack);
    }

    /**
     * Resumes projection into whichever session is live. A meeting is checked before a phone call,
     * so the meeting wins if both are active; if neither is, nothing happens. Both routers are
     * looked up again on each call.
     */
    public static void startMeetingProjection(String deviceId) {
        YLog.i(TAG, "[startMeetingProjection]" + deviceId);

        // For example, null or "" with two connected devices becomes the first device's cameraId;
        // with no devices the id stays empty.
        if (TextUtils.isEmpty(deviceId)) {
            List<ProjectionDevice> projectionDeviceList = ProjectionDeviceManager.getInstance().getProjectionDevices();
            if (projectionDeviceList.size() > 0) {
                deviceId = projectionDeviceList.get(0).cameraId;
            }
        }

        IMeetingUIRouter meetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        IPhoneServiceRouter phoneRouter = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (meetingRouter != null && meetingRouter.getMeetingState() == MeetingState.IN_MEETING) {
            ServiceManager.getMeetingService().resumeProjection(deviceId);
        } else if (phoneRouter != null && phoneRouter.getPhoneUiState() == PhoneUiState.PHONE_ESTABLISH) {
            // The broadcast carries only the target "phone", not deviceId.
            Intent intent = new Intent();
            intent.putExtra("EXTRA_RESUME_PROJECTION_TO", "phone");
            intent.setAction("com.lanvilio.service.projection.RESUME_PROJECTION");
            AppWrapper.getApp().sendBroadcast(intent);
        }
    }

    /**
     * 是否在硬投屏使用中
     */
    public static boolean isInHardProjection() {
        //app在会议中时只看投屏状态，否则要同时判断Sdk是否在会议中
        if (iTalkARouter == null || !iTalkARouter.isBusy()) {//app层面返回不在会议中
            //app层面不是busy的，再判断一下SDK中的状态
            boolean serviceIsBusy = ServiceManager.getMeetingService().isBusy();
            // If the app reports not busy, the SDK must also be busy. For example, projection
            // state 1 with an idle SDK gives false.
            return YppProjectionManager.getInstance().getProjectionState() == 1 && serviceIsBusy;
        } else {
            // While the app is busy, only the projection state decides.
            return YppProjectionManager.getInstance().getProjectionState() == 1;
        }
    }

    /**
     * Reports a newly connected share device to the meeting service with its best capture size as
     * the resolution. On success the result is only logged.
     */
    public static void notifyShareDeviceConnecte(String cameraId) {
        Size size = YppProjectionManager.getInstance().getSupportBestCaptureSize(cameraId);
        DeviceConfigModel model = new DeviceConfigModel();
        model.setResolution(ModelUtil.convert(ModelUtil.convertShare(size)));
        model.setCameraId(cameraId);
        model.setEnableAnnotationEcho(false);
        ServiceManager.getMeetingService().notifyShareDeviceConnectedEx(model, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                YLog.i(TAG, "notifyShareDeviceConnectedEx sucess");
            }

            @Override
            public void onFailure(BizCodeModel error) {
                YLog.i(TAG, "notifyShareDeviceConnectedEx onFailure " + error);
                // A rejected device has only its own camera's projection stopped, so the
                // projection is not left running without a share.
                YppProjectionManager.getInstance().stopProjection(cameraId);
            }
        });
    }
    
}
