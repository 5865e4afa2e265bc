/*
 * Provides the meeting settings service as a lazily created singleton that owns one
 * MeetingProfileHandler and one VideoHandler. Every interface call is forwarded to one of them:
 * profile settings and profile listeners to the first, and video settings, reports and video
 * listeners to the second. initialize and unInitialize go to both handlers, profile first. Two
 * annotation preferences are handled here through SharedPreferencesHelper instead of the handlers:
 * the debug flag is read fresh on each query, while the surface-view flag is cached once when the
 * instance is built.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DownBandwidthInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendMetricsEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.IVideoListener;

public class MeetingSettingServiceImpl extends AbsService implements IMeetingSettingService {
    private static final String TAG = "MeetingSettingServiceImpl";
    /**
     * Assigned only in the constructor, so the same handler serves the whole life of the
     * singleton, across initialize and unInitialize cycles.
     */
    private MeetingProfileHandler mMeetingProfileHandler;
    private VideoHandler mVideoHandler;
    private boolean mIsInitialized = false;
    /**
     * Declared volatile so that a thread seeing a non-null instance in the unlocked check also
     * sees the handlers the constructor assigned.
     */
    private static volatile MeetingSettingServiceImpl instance;


    /**
     * Preference key for the annotation debug flag, stored as a boolean and read as false when
     * absent.
     */
    public static final String KEY_ENABLE_ANNOTATE_DEBUG = "KEY_ENABLE_ANNOTATE_DEBUG";
    public static final String KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW = "KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW";
    /**
     * Loaded from its preference key in the constructor only, defaulting to false; later writes to
     * that preference do not change this field.
     */
    private boolean mIsShareAnnotateUseSurfaceView = false;

    /**
     * Obtained when the instance is built; both annotation preferences go through this one helper.
     */
    private SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance();

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each building one.
     */
    public static MeetingSettingServiceImpl getInstance() {
        if (instance == null) {
            synchronized (MeetingSettingServiceImpl.class) {
                if (instance == null) {
                    instance = new MeetingSettingServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the service; both handlers exist before
     * any caller can reach them, even before initialize.
     */
    private MeetingSettingServiceImpl() {
        mMeetingProfileHandler = new MeetingProfileHandler();
        mVideoHandler = new VideoHandler();

        mIsShareAnnotateUseSurfaceView = mHelper.getBoolean(KEY_ENABLE_SHARE_ANNOTATE_USE_SURFACE_VIEW, false);
    }

    @Override
    public void initialize() {
        // Profile handler first, then video; unInitialize keeps the same order.
        mMeetingProfileHandler.initialize();
        mVideoHandler.initialize();
    }

    @Override
    public void unInitialize() {
        mMeetingProfileHandler.unInitialize();
        mVideoHandler.unInitialize();
    }

    @Override
    public void addMeetingProfileListener(IMeetingProfileListener lsnr) {
        // How duplicates and nulls are handled is up to the profile handler's addListener.
        mMeetingProfileHandler.addListener(lsnr);
    }

    @Override
    public void removeMeetingProfileListener(IMeetingProfileListener lsnr) {
        mMeetingProfileHandler.removeListener(lsnr);
    }

    @Override
    public void addVideoListener(IVideoListener lsnr) {
        mVideoHandler.addListener(lsnr);
    }

    @Override
    public void removeVideoListener(IVideoListener lsnr) {
        mVideoHandler.removeListener(lsnr);
    }

    @Override
    public boolean getSkipPreviewEnable() {
        return mMeetingProfileHandler.getSkipPreviewEnable();
    }

    @Override
    public void setSkipPreviewEnable(boolean enable) {
        mMeetingProfileHandler.setSkipPreviewEnable(enable);
    }

    @Override
    public boolean getSkipMeetnowInvite() {
        return mMeetingProfileHandler.getSkipMeetnowInvite();
    }

    @Override
    public void setSkipMeetnowInvite(boolean enable) {
        mMeetingProfileHandler.setSkipMeetnowInvite(enable);
    }

    @Override
    public boolean getWarningPreventFraud() {
        return mMeetingProfileHandler.getWarningPreventFraud();
    }

    @Override
    public void setWarningPreventFraud(boolean enable) {
        mMeetingProfileHandler.setWarningPreventFraud(enable);
    }

    @Override
    public void setAutoJoinMeeting(boolean autoJoinMeeting) {
        mMeetingProfileHandler.setAutoJoinMeeting(autoJoinMeeting);
    }

    @Override
    public boolean isAutoJoinMeeting() {
        return mMeetingProfileHandler.isAutoJoinMeeting();
    }

    @Override
    public void setJoinAndLeaveMeetingHintEnable(boolean enable) {
        mMeetingProfileHandler.setJoinAndLeaveMeetingHintEnable(enable);
    }

    @Override
    public boolean getJoinAndLeaveMeetingHintEnable() {
        return mMeetingProfileHandler.getJoinAndLeaveMeetingHintEnable();
    }

    @Override
    public void setMaxVideoBandwidth(int maxVideoBandwidth) {
        mMeetingProfileHandler.setMaxVideoBandwidth(maxVideoBandwidth);
    }

    @Override
    public int getMaxVideoBandwidth() {
        return mMeetingProfileHandler.getMaxVideoBandwidth();
    }

    @Override
    public int getMeetingMainStreamMode() {
        return mMeetingProfileHandler.getMeetingMainStreamMode();
    }

    @Override
    public void setMeetingMainStreamMode(int mode) {
        mMeetingProfileHandler.setMeetingMainStreamMode(mode);
    }

    @Override
    public void setAutoSyncHandUpStateEnable(boolean enable) {
        mMeetingProfileHandler.setAutoSyncHandUpStateEnable(enable);
    }

    /**
     * Nothing is returned here; the result reaches the caller through the callback handed to the
     * profile handler.
     */
    @Override
    public void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {
        mMeetingProfileHandler.getVideoCodecConfig(callBack);
    }

    @Override
    public boolean isDefaultOpenMic() {
        return mMeetingProfileHandler.isDefaultOpenMic();
    }

    @Override
    public void setDefaultOpenMic(boolean open) {
        mMeetingProfileHandler.setDefaultOpenMic(open);
    }

    @Override
    public boolean isDefaultOpenCamera() {
        return mMeetingProfileHandler.isDefaultOpenCamera();
    }

    @Override
    public void setDefaultOpenCamera(boolean open) {
        mMeetingProfileHandler.setDefaultOpenCamera(open);
    }

    @Override
    public boolean enableAutoPickComing() {
        return mMeetingProfileHandler.enableAutoPickComing();
    }

    @Override
    public void setEnableAutoPickComing(boolean enable) {
        mMeetingProfileHandler.setEnableAutoPickComing(enable);
    }

    @Override
    public void setAudioIncentiveShowSelf(boolean open) {
        mMeetingProfileHandler.setAudioIncentiveShowSelf(open);
    }

    @Override
    public boolean getAudioIncentiveShowSelf() {
        return mMeetingProfileHandler.getAudioIncentiveShowSelf();
    }

    @Override
    public void setDoNotDisturb(boolean open) {
        mMeetingProfileHandler.setDoNotDisturb(open);
    }

    @Override
    public boolean getDoNotDisturb() {
        return mMeetingProfileHandler.getDoNotDisturb();
    }

    @Override
    public void setHideLocalView(boolean open) {
        mMeetingProfileHandler.setHideLocalView(open);
    }

    @Override
    public boolean getIsHideLocalView() {
        return mMeetingProfileHandler.getIsHideLocalView();
    }

    public boolean isCanUseHdEncode() {
        return mMeetingProfileHandler.isCanUseHdEncode();
    }

    @Override
    public boolean isSupportHdEncode() {
        return mMeetingProfileHandler.isSupportHdEncode();
    }

    @Override
    public void getAutoShareEnable(CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingProfileHandler.getAutoShareEnable(callBack);
    }

    /**
     * The callback passes through unchanged, so success and errors are reported by the profile
     * handler.
     */
    @Override
    public void setAutoShareEnable(boolean enable, CallBack<Void, BizCodeModel> callBack) {
        mMeetingProfileHandler.setAutoShareEnable(enable, callBack);
    }

    @Override
    public void setShareSmoothConfig(boolean isClear) {
        mVideoHandler.setShareSmoothConfig(isClear);
    }

    @Override
    public boolean getShareSmoothConfig() {
        return mVideoHandler.getShareSmoothConfig();
    }

    @Override
    public boolean getEnableHardwareCode() {
        return mVideoHandler.getEnableHardwareCode();
    }

    @Override
    public void setEnableHardwareCode(boolean isEnable) {
        mVideoHandler.setEnableHardwareCode(isEnable);
    }

    /**
     * Only a setter exists for the 4K share flag; it is forwarded like the other video settings.
     */
    @Override
    public void setShare4KEnable(boolean isOpen) {
        mVideoHandler.setShare4KEnable(isOpen);
    }

    @Override
    public void setVideoShareSmooth(int index, boolean isSmooth) {
        mVideoHandler.setVideoShareSmooth(index, isSmooth);
    }

    @Override
    public boolean getH265Enable() {
        return mVideoHandler.getH265Enable();
    }

    @Override
    public void setH265Enable(boolean enable) {
        mVideoHandler.setH265Enable(enable);
    }

    @Override
    public boolean getFrameLevelRateCtrlEnable() {
        return mVideoHandler.getFrameLevelRateCtrlEnable();
    }

    @Override
    public void setFrameLevelRateCtrlEnable(boolean enable) {
        mVideoHandler.setFrameLevelRateCtrlEnable(enable);
    }

    @Override
    public void setShareModeConfig(int shareMode) {
        mVideoHandler.setShareModeConfig(shareMode);
    }

    @Override
    public int getShareModeConfig() {
        return mVideoHandler.getShareModeConfig();
    }

    /**
     * Arguments pass through unchanged; the video handler decides what index and timeNo mean.
     */
    @Override
    public void getVideoSendReport(int index, int timeNo, CallBack<VideoSendMetricsEntity, BizCodeModel> callback) {
        mVideoHandler.getVideoSendReport(index, timeNo, callback);
    }

    @Override
    public void getVideoRecvReport(int timeNo, CallBack<VideoRecvMetricsEntity, BizCodeModel> callback) {
        mVideoHandler.getVideoRecvReport(timeNo, callback);
    }

    /**
     * The parameter is named level here and index in IVideoHandler; the same int goes straight to
     * the video handler.
     */
    @Override
    public int getResolutionLevelScore(int level) {
        return mVideoHandler.getResolutionLevelScore(level);
    }

    @Override
    public int getRealSubscribeScore() {
        return mVideoHandler.getRealSubscribeScore();
    }

    @Override
    public DownBandwidthInfoEntity getDownBandwidthInfo() {
        return mVideoHandler.getDownBandwidthInfo();
    }

    /**
     * Written straight to preferences, so the value persists beyond this instance and the next
     * enableAnnotateDebug call sees it.
     */
    public void setEnableAnnotateDebug(boolean enable) {
        mHelper.putBoolean(KEY_ENABLE_ANNOTATE_DEBUG, enable);
    }

    /**
     * Reads preferences on every call, returning false when the key was never written.
     */
    public boolean enableAnnotateDebug() {
        return mHelper.getBoolean(KEY_ENABLE_ANNOTATE_DEBUG, false);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
