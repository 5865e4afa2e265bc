/*
 * Exposes meeting settings and controls through IMeetingServiceRouter, registered under the router
 * path "/meeting/service". Most calls pass straight through to MeetingSettingServiceImpl,
 * MeetingManager, ServiceManager or the static MeetingProfile, Video, MeetingControl and
 * Annotation calls. initialize must run first: it creates the main-thread handler, starts
 * communication and settings, turns off hand-up state sync, and registers projectionListener.
 * Auto-share changes from the meeting service reach projectionListener, and postEvent passes them
 * on the main thread to the UI listeners kept in mLsnrs.
 */
package com.lanvilio.service.meeting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.appcommunication.AppCommunicationManager;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.annotation.Annotation;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.service.meeting.utils.ModelUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.service.meeting.ylservice.projection.ProjectionListener;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.IVideoListener;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Route(path = "/meeting/service")
public class MeetingServiceRouter extends AbsService implements IMeetingServiceRouter {

    /**
     * Business code that getDisplayNameByDefault treats as success; any other code makes it return
     * an empty string.
     */
    private static final int BIZCODE_SUCCESS = 900200;

    private static final String TAG = "MeetingServiceRouter";

    /**
     * Main-looper handler that postEvent posts to; it is set in initialize before
     * projectionListener is registered, so a projection callback always finds it non-null.
     */
    private Handler mHandler;

    /**
     * Copy-on-write, so postEvent can iterate on the main thread while other threads add or remove
     * listeners; each loop walks the snapshot taken when it starts.
     */
    private List<IMeetingUIRouter.ServerProjectionListener> mLsnrs = new CopyOnWriteArrayList<>();

    /**
     * Set by initialize and cleared by unInitialize; initialize reads it to reject a second call.
     */
    private boolean mIsInitialized = false;

    /**
     * Router framework hook left empty; all setup happens in initialize.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void initialize() {
        // A repeated call only logs and returns, so projectionListener is not registered twice and
        // mHandler is not replaced.
        if (isInitialized()) {
            logE("initialize", "duplicate");
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());

        logI("initialize");
        mIsInitialized = true;

        AppCommunicationManager.getInstance().initialize();
        MeetingSettingServiceImpl.getInstance().initialize();
        // Runs on every successful initialize, so hand-up state sync is off after each start,
        // whatever it was set to before.
        MeetingSettingServiceImpl.getInstance().setAutoSyncHandUpStateEnable(false);
        ServiceManager.getMeetingService().addProjectionListener(projectionListener);
    }

    @Override
    public void unInitialize() {
        // mLsnrs is not cleared here, so UI listeners added earlier receive events again after a
        // later initialize re-registers projectionListener.
        MeetingSettingServiceImpl.getInstance().unInitialize();
        ServiceManager.getMeetingService().removeProjectionListener(projectionListener);
        mIsInitialized = false;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public boolean isBusy() {
        // Always reports not busy.
        return false;
    }

    @Override
    public int getActiveMeetingId() {
        // The active meeting id is the cid of the call that ServiceManager reports as active.
        return ServiceManager.getActiveCall().getCid();
    }

    @Override
    public void addMeetingProfileListener(IMeetingProfileListener listener) {
        MeetingSettingServiceImpl.getInstance().addMeetingProfileListener(listener);
    }

    @Override
    public void removeMeetingProfileListener(IMeetingProfileListener listener) {
        MeetingSettingServiceImpl.getInstance().removeMeetingProfileListener(listener);
    }

    @Override
    public void addVideoListener(IVideoListener listener) {
        MeetingSettingServiceImpl.getInstance().addVideoListener(listener);
    }

    @Override
    public void removeVideoListener(IVideoListener listener) {
        MeetingSettingServiceImpl.getInstance().removeVideoListener(listener);
    }

    @Override
    public void setMaxVideoBandwidth(int bw) {
        MeetingSettingServiceImpl.getInstance().setMaxVideoBandwidth(bw);
    }

    @Override
    public int getMaxVideoBandwidth() {
        return MeetingSettingServiceImpl.getInstance().getMaxVideoBandwidth();
    }

    @Override
    public int getMeetingMainStreamMode() {
        return MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode();
    }

    @Override
    public void setMeetingMainStreamMode(int mode) {
        MeetingSettingServiceImpl.getInstance().setMeetingMainStreamMode(mode);
    }

    /**
     * Reads the default-mic flag from MeetingManager, whereas setDefaultOpenMic writes through
     * MeetingSettingServiceImpl.
     */
    @Override
    public boolean isDefaultOpenMic() {
        return MeetingManager.getInstance().isDefaultOpenMic();
    }

    @Override
    public void setDefaultOpenMic(boolean defaultOpenMic) {
        MeetingSettingServiceImpl.getInstance().setDefaultOpenMic(defaultOpenMic);
    }

    /**
     * Reads the default-camera flag from MeetingManager, whereas setDefaultOpenCamera writes
     * through MeetingSettingServiceImpl.
     */
    @Override
    public boolean isDefaultOpenCamera() {
        return MeetingManager.getInstance().isDefaultOpenCamera();
    }

    @Override
    public void setDefaultOpenCamera(boolean defaultOpenCamera) {
        MeetingSettingServiceImpl.getInstance().setDefaultOpenCamera(defaultOpenCamera);
    }

    @Override
    public boolean enableAutoPickComing() {
        return MeetingSettingServiceImpl.getInstance().enableAutoPickComing();
    }

    @Override
    public void setEnableAutoPickComing(boolean enable) {
        MeetingSettingServiceImpl.getInstance().setEnableAutoPickComing(enable);
    }

    @Override
    public void setAudioIncentiveShowSelf(boolean mode) {
        MeetingSettingServiceImpl.getInstance().setAudioIncentiveShowSelf(mode);
    }

    @Override
    public boolean getAudioIncentiveShowSelf() {
        return MeetingSettingServiceImpl.getInstance().getAudioIncentiveShowSelf();
    }

    @Override
    public void setDoNotDisturb(boolean enable) {
        MeetingSettingServiceImpl.getInstance().setDoNotDisturb(enable);
    }

    @Override
    public boolean getDoNotDisturb() {
        return MeetingSettingServiceImpl.getInstance().getDoNotDisturb();
    }

    @Override
    public void setHideLocalView(boolean enable) {
        MeetingSettingServiceImpl.getInstance().setHideLocalView(enable);
    }

    @Override
    public boolean getIsHideLocalView() {
        return MeetingSettingServiceImpl.getInstance().getIsHideLocalView();
    }

    /**
     * The video share mode is stored as the settings service's share-mode config; the getter below
     * reads the same value back.
     */
    @Override
    public void setVideoShareModeConfig(int mode) {
        MeetingSettingServiceImpl.getInstance().setShareModeConfig(mode);
    }

    @Override
    public int getVideoShareModeConfig() {
        return MeetingSettingServiceImpl.getInstance().getShareModeConfig();
    }

    @Override
    public void addServerProjectionListener(IMeetingUIRouter.ServerProjectionListener lsnr) {
        // The contains check keeps each listener in the list once, so it gets one callback per
        // event even if it is added twice.
        if (!mLsnrs.contains(lsnr)) {
            mLsnrs.add(lsnr);
        }
    }

    @Override
    public void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {
        MeetingSettingServiceImpl.getInstance().getVideoCodecConfig(callBack);
    }

    @Override
    public boolean isCanUseHdEncode() {
        return MeetingSettingServiceImpl.getInstance().isCanUseHdEncode();
    }

    @Override
    public boolean isSupportHdEncode() {
        return MeetingSettingServiceImpl.getInstance().isSupportHdEncode();
    }

    @Override
    public void removeServerProjectionListener(IMeetingUIRouter.ServerProjectionListener lsnr) {
        // Removing a listener that was never added leaves the list unchanged.
        mLsnrs.remove(lsnr);
    }

    @Override
    public void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callBack) {
        ServiceManager.getMeetingService().getAutoShareEnable(callBack);
    }

    @Override
    public void setAutoShareEnable(boolean isEnable, CallBack<Void, BizCodeModel> callBack) {
        ServiceManager.getMeetingService().setAutoShareEnable(isEnable, callBack);
    }

    @Override
    public void getRecoveryMeetingRecord(BizCodeCallback<MeetingRecordEntity> callback) {
        ServiceManager.getJoinHistoryService().getRecoveryMeetingRecord(callback);
    }

    @Override
    public void clearRecoveryMeetingRecord() {
        ServiceManager.getJoinHistoryService().clearRecoveryMeetingRecord();
    }

    /**
     * Queues one runnable on the main thread, which applies function to every non-null listener in
     * list order; for example, with two listeners registered, one auto-share change makes one post
     * and two calls.
     */
    private void postEvent(Function<IMeetingUIRouter.ServerProjectionListener> function) {
        mHandler.post(() -> {
            for (IMeetingUIRouter.ServerProjectionListener lsnr : mLsnrs) {
                if (null != lsnr) {
                    function.doSomething(lsnr);
                }
            }
        });
    }

    /**
     * Registered with the meeting service in initialize and removed in unInitialize; only
     * onAutoShareConfigChanged is overridden here.
     */
    private IProjectionListener projectionListener = new ProjectionListener() {
        @Override
        public void onAutoShareConfigChanged(boolean enable) {
            // Delivery is asynchronous: listeners run on the main thread after this callback
            // returns, with the captured enable value.
            postEvent(l -> l.onAutoShareConfigChanged(enable));
            logI("onAutoShareConfigChanged", enable);
        }
    };

    @Override
    public void setFaceFocusEnable(boolean enable) {
        MeetingProfile.setFaceFocusEnable(enable);
    }

    @Override
    public void setMPMeetingMainStreamMode(int streamValue) {
        // Converts the router's stream value with ModelUtils and sets it straight on
        // MeetingProfile, bypassing the settings service used by setMeetingMainStreamMode; the
        // outcome is only logged, never returned.
        Response mMeetingMainStreamMode = MeetingProfile.setMeetingMainStreamMode(ModelUtils.convert2AquaStreamMode(streamValue));
        if (mMeetingMainStreamMode.isSuccess()) {
            YLog.i(TAG, "setMeetingMainStreamMode = " + streamValue);
        } else {
            YLog.e(TAG, "setMeetingMainStreamMode =" + mMeetingMainStreamMode.getBizCode() + ",msg:" + mMeetingMainStreamMode.getMessage());
        }
    }

    @Override
    public String getDisplayNameByDefault() {
        Response<String> response = MeetingProfile.getDisplayNameByDefault();
        // Any non-success business code returns an empty string rather than null; on success the
        // response data is returned as is.
        if (response.getBizCode() != BIZCODE_SUCCESS) {
            return "";
        }
        return response.getData();
    }

    @Override
    public void stopCameraPreview() {
        Video.stopCameraPreview();
    }

    @Override
    public void setSkipMeetingVideoPreview(boolean enabled) {
        // The skip flag is stored on MeetingManager; isSkipMeetingVideoPreview reads the same
        // value back.
        MeetingManager.getInstance().setSkipPreviewEnable(enabled);
    }

    @Override
    public boolean isSkipMeetingNowInvitingView() {
        // Reads from MeetingManager, whereas setSkipMeetingNowInvitingView writes through
        // MeetingSettingServiceImpl.
        return MeetingManager.getInstance().getSkipMeetnowInvite();
    }

    @Override
    public void setSkipMeetingNowInvitingView(boolean isSkip) {
        MeetingSettingServiceImpl.getInstance().setSkipMeetnowInvite(isSkip);
    }

    @Override
    public boolean getWarningPreventFraud() {
        return MeetingManager.getInstance().getWarningPreventFraud();
    }

    @Override
    public void setWarningPreventFraud(boolean show) {
        // The fraud-warning flag is read and written on MeetingManager alone.
        MeetingManager.getInstance().setWarningPreventFraud(show);
    }

    @Override
    public void setMaxLayoutSquare(int num) {
        MeetingManager.getInstance().setMaxLayoutSquare(num);
    }

    @Override
    public void requestFeedbackAudioInfo(int realTime) {
        // realTime is passed unchanged to MeetingControl.
        MeetingControl.requestFeedbackAudioInfo(realTime);
    }

    @Override
    public boolean isSkipMeetingVideoPreview() {
        return MeetingManager.getInstance().getSkipPreviewEnable();
    }

    @Override
    public void set4KShareEnable(boolean enable) {
        // Stored through the settings service's 4K share switch.
        MeetingSettingServiceImpl.getInstance().setShare4KEnable(enable);
    }

    @Override
    public void setWhiteboardEnable(boolean enable) {
        YLog.i(TAG, "setWhiteboardEnable: " + enable);
        Annotation.setWhiteboardEnable(enable);
    }

    @Override
    public void setFaceDetectEnable(boolean enable, String localPath) {
        YLog.i(TAG, "setFaceDetectEnable: " + enable);
        // A null or empty localPath falls back to the sfumedia folder under the app files
        // directory; for example, a files directory of /x/files gives /x/files/sfumedia/.
        Video.setFaceDetectEnable(enable, TextUtils.isEmpty(localPath) ? AppWrapper.getApp().getFilesDir() + "/sfumedia/" : localPath);
    }

    @Override
    public void setMeetingEndpointType(String type) {
        YLogHelper.Set.logI(TAG, "setEndPointType", "type:" + type);
        // The type string goes to MeetingProfile unchanged, after it is logged.
        MeetingProfile.setMeetingEndpointType(type);
    }

}
