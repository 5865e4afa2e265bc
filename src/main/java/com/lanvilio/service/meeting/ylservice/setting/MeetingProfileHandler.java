/*
 * Keeps a local cache of meeting profile settings from MeetingProfile and exposes them through
 * getters and setters. Each cached value starts as null and is filled the first time its getter
 * runs, or when a MeetingProfileObserver callback reports a change, or when a main-app state or
 * pairing event forces every cached value to be read again. Setters only write to MeetingProfile;
 * the cache changes later, when the observer reports the change back. Some settings skip the cache
 * and are read from MeetingProfile on every call, and two of them take callbacks. The main stream
 * mode is also passed on to YppCameraManager each time it is loaded or changes.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import android.text.TextUtils;

import com.lanvilio.appcommunication.AppCommunicationListenerAdapter;
import com.lanvilio.appcommunication.AppCommunicationManager;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.meeting_profile.MeetingProfileObserver;
import com.lanvilio.aqua.meeting_profile.MeetingStreamMode;
import com.lanvilio.aqua.meeting_profile.VideoCodecConfig;
import com.lanvilio.aqua.meeting_profile.VideoCodecSpec;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.YLAsyncTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.pair.SlavePairManager;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecSpecEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.service.meeting.ylservice.utils.NativeCallBack;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.IPairListener;

import org.lanvilio.camera.YppCameraManager;

/**
 * A null Boolean or Integer field means the setting has not been read yet, and the matching getter
 * loads it on first use. Each update method assigns a value in both its success and failure
 * branches, so once a getter has run, its field is never null again.
 */
public class MeetingProfileHandler extends BaseMeetingProfileHandler<IMeetingProfileListener> implements IMeetingProfileHandler {
    private static final String TAG = "MeetingProfileHandler";

    /**
     * Set by initialize and cleared by unInitialize, so a second initialize cannot register the
     * listeners twice.
     */
    private boolean mIsInitialized = false;
    private Boolean mEnableAutoPickComing = null;
    private Boolean mEnableDnd = null;
    private Boolean mIsDefaultOpenMic = null;
    private Boolean mIsDefaultOpenCamera = null;
    private Boolean mIsShowVoiceIncentive = null;
    private Boolean mIsHideSelfView = null;
    private Boolean mIsJoinAndLeaveMeetingHint = null;

    /**
     * Holds the local form of the stream mode, converted by ModelUtil. A value of 1 is what turns
     * main-stream mode on in YppCameraManager.
     */
    private Integer mMainStreamMode = null;

    /**
     * Handle to the background job that preloads the cache. It is kept so unInitialize can cancel
     * it.
     */
    private YLAsyncTask mInitMeetingProfileTask = null;

    /**
     * Both HD flags stay false until getVideoCodecConfig gets a success result, and are then
     * overwritten on each success.
     */
    private boolean mCanUseHdEncode = false;
    private boolean mSupportHdEncode = false;

    /**
     * Each callback writes the new value into the cache, logs the old and new values, and then
     * posts the change to every registered listener.
     */
    private MeetingProfileObserver mMeetingProfileObserver = new MeetingProfileObserver() {
        @Override
        public void onJoinAndLeaveMeetingHintChanged(boolean old, boolean data) {
            logIEvent("onJoinAndLeaveMeetingHintChanged old:" + old + ", isShow:" + data);
            // The cache is written before postEvent, so a listener that calls
            // getJoinAndLeaveMeetingHintEnable reads the new value without another MeetingProfile
            // read.
            mIsJoinAndLeaveMeetingHint = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onJoinAndLeaveMeetingHintChanged(old, data);
                }
            });
        }

        @Override
        public void onHideSelfViewChanged(boolean old, boolean data) {
            logIEvent("onHideSelfViewChanged old:" + old + ", isShow:" + data);
            mIsHideSelfView = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onHideSelfViewChanged(old, data);
                }
            });
        }

        @Override
        public void onShowVoiceIncentiveChanged(boolean old, boolean data) {
            logIEvent("onShowVoiceIncentiveChanged old:" + old + ", isShow:" + data);
            mIsShowVoiceIncentive = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onShowVoiceIncentiveChanged(old, data);
                }
            });
        }

        @Override
        public void onCamEnabledByDefaultChanged(boolean old, boolean data) {
            logIEvent("onCamEnabledByDefaultChanged old:" + old + ", isShow:" + data);
            mIsDefaultOpenCamera = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onCamEnabledByDefaultChanged(old, data);
                }
            });
        }

        @Override
        public void onMicEnabledByDefaultChanged(boolean old, boolean data) {
            logIEvent("onMicEnabledByDefaultChanged old:" + old + ", isShow:" + data);
            mIsDefaultOpenMic = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onMicEnabledByDefaultChanged(old, data);
                }
            });
        }

        @Override
        public void onDndConfigChanged(boolean old, boolean data) {
            logIEvent("onDndConfigChanged old:" + old + ", isDnd:" + data);
            mEnableDnd = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onDndConfigChanged(old, data);
                }
            });
        }

        @Override
        public void onAutoAnswerChanged(boolean old, boolean data) {
            logIEvent("onAutoAnswerChanged old:" + old + ", isShow:" + data);
            mEnableAutoPickComing = data;
            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onAutoAnswerChanged(old, data);
                }
            });
        }

        @Override
        public void onMainStreamModeChanged(int meetingStreamMode) {
            logIEvent("onMainStreamModeChanged mode:" + meetingStreamMode);
            // Listeners get the raw mode as it arrived, while the cache stores the converted local
            // form, so the two can differ in value.
            final int mode = meetingStreamMode;
            mMainStreamMode = ModelUtil.convert2LocalStreamMode(mode);
            // The camera manager is told main-stream mode is on only when the converted mode
            // equals 1. This call passes false as the second argument, while initialize passes
            // true.
            YppCameraManager.getInstance().setMainStreamMode(getMeetingMainStreamMode() == 1, false);

            postEvent(new Function<IMeetingProfileListener>() {
                @Override
                public void doSomething(IMeetingProfileListener listener) {
                    listener.onMainStreamModeChanged(mode);
                }
            });
        }
    };

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * When the main app enters state 0, every cached setting is read again from MeetingProfile.
     */
    private final AppCommunicationListenerAdapter mAppCommunicationListener = new AppCommunicationListenerAdapter() {
        @Override
        public void onAppState(String appMode, int appState) {
            YLog.i(TAG, "onAppState appMode:" + appMode + ", appState:" + appState);
            // 主应用进入状态 0 时，重新读取并刷新本地缓存的设置
            if (TextUtils.equals(appMode, "mainApp") && appState == 0) {
                // The stream mode is refreshed before the camera call on the next line, so the
                // camera gets the new mode and not an older cached one.
                updateMeetingMainStreamMode();
                YppCameraManager.getInstance().setMainStreamMode(getMeetingMainStreamMode() == 1, false);
                updateIsDefaultOpenCamera();
                updateIsDefaultOpenMic();
                updateIsJoinAndLeaveMeetingHint();
                updateEnableAutoPickComing();
                updateDnd();
                updateIsHideLocalView();
                updateIsShowVoiceIncentive();
            }
        }
    };

    /**
     * Pairing status 2 triggers the same full refresh as main-app state 0. Every other status is
     * only logged.
     */
    private final IPairListener mPairListener = new IPairListener() {
        @Override
        public void onPairingStatusChanged(int status, int bizCode, String msg) {
            YLog.i(TAG, "onPairingStatusChanged:" + status + ", bizCode:" + bizCode + ", msg:" + msg);
            if (status == 2) {
                updateMeetingMainStreamMode();
                YppCameraManager.getInstance().setMainStreamMode(getMeetingMainStreamMode() == 1, false);
                updateIsDefaultOpenCamera();
                updateIsDefaultOpenMic();
                updateIsJoinAndLeaveMeetingHint();
                updateEnableAutoPickComing();
                updateDnd();
                updateIsHideLocalView();
                updateIsShowVoiceIncentive();
            }
        }
    };

    @Override
    public void initialize() {
        // A repeat call logs an error and returns before anything is registered a second time.
        if (mIsInitialized) {
            logE("initialize", "duplicate");
            return;
        }

        logI("initialize");

        mIsInitialized = true;
        // The observer and both refresh listeners are registered before the preload job starts, so
        // changes that arrive while it runs still update the cache.
        MeetingProfile.addObserver(mMeetingProfileObserver);
        AppCommunicationManager.getInstance().addListener(mAppCommunicationListener);
        SlavePairManager.getInstance().addPairListener(mPairListener);
        // The preload job calls six getters on a pool thread. Each one loads its field only if it
        // is still null, so later getters on the calling thread return cached values. The
        // join-and-leave hint is not preloaded and loads on first use.
        mInitMeetingProfileTask = ThreadPool.postCommonJob(new Job<Void>("initMeetingProfile") {
            @Override
            public Void run() {
                // The return values are discarded; these calls run only to fill the cache.
                enableAutoPickComing();
                getDoNotDisturb();
                isDefaultOpenMic();
                isDefaultOpenCamera();
                getAudioIncentiveShowSelf();
                getIsHideLocalView();
                return null;
            }

            @Override
            public void finish(Void aVoid) {
            }
        });
        // This runs on the calling thread. If the mode is not cached yet, getMeetingMainStreamMode
        // reads it synchronously before the camera manager is told the mode.
        YppCameraManager.getInstance().setMainStreamMode(getMeetingMainStreamMode() == 1, true);
    }

    @Override
    public void unInitialize() {
        // The cached fields are not cleared. After a later initialize, the preload getters find
        // them non-null and keep the old values until an observer or refresh event replaces them.
        MeetingProfile.removeObserver(mMeetingProfileObserver);
        AppCommunicationManager.getInstance().removeListener(mAppCommunicationListener);
        SlavePairManager.getInstance().removePairListener(mPairListener);
        mIsInitialized = false;
        // cancel(true) asks the pool to interrupt the preload job if it is still running.
        mInitMeetingProfileTask.cancel(true);
        mInitMeetingProfileTask = null;
    }

    @Override
    public void setSkipPreviewEnable(boolean enable) {
        MeetingProfile.setSkipMeetingVideoPreview(enable);
    }

    @Override
    public boolean getSkipPreviewEnable() {
        Response<Boolean> response = MeetingProfile.isSkipMeetingVideoPreview();
        // If the read fails or returns no data, the result defaults to true.
        return response.isSuccess() && response.getData() != null ? response.getData() : true;
    }

    @Override
    public boolean getSkipMeetnowInvite() {
        Response<Boolean> response = MeetingProfile.isSkipMeetingNowInvitingView();
        // This also defaults to true when the read fails or returns no data.
        return response.isSuccess() && response.getData() != null ? response.getData() : true;
    }

    @Override
    public void setSkipMeetnowInvite(boolean skip) {
        YLogHelper.logI(TAG, "setSkipMeetnowInvite", skip);
        MeetingProfile.setSkipMeetingNowInvitingView(skip);
    }

    @Override
    public boolean getWarningPreventFraud() {
        Response<Boolean> response = MeetingProfile.getWarningPreventFraud();
        // This one defaults to false when the read fails or returns no data.
        return response.isSuccess() && response.getData() != null ? response.getData() : false;
    }

    @Override
    public void setWarningPreventFraud(boolean turnOn) {
        MeetingProfile.setWarningPreventFraud(turnOn);
    }

    @Override
    public void setAutoJoinMeeting(boolean autoJoin) {
        MeetingProfile.setAutoJoinMeeting(autoJoin);
    }

    @Override
    public boolean isAutoJoinMeeting() {
        // Not cached: every call reads MeetingProfile, logs the value or the biz code, and falls
        // back to false.
        Response<Boolean> response = MeetingProfile.isAutoJoinMeeting();
        boolean isAutoJoinedEnable;
        if (response.isSuccess() && response.getData() != null) {
            isAutoJoinedEnable = response.getData();
            YLogHelper.logI(TAG, "isAutoJoinMeeting", response.getData());
        } else {
            isAutoJoinedEnable = false;
            YLogHelper.logE(TAG, "isAutoJoinMeeting", response.getBizCode());
        }
        return isAutoJoinedEnable;
    }

    @Override
    public void setJoinAndLeaveMeetingHintEnable(boolean enable) {
        MeetingProfile.setJoinAndLeaveMeetingHint(enable);
    }

    @Override
    public boolean getJoinAndLeaveMeetingHintEnable() {
        // Loads the value on first use. After that the cache is updated only by the observer or a
        // refresh event.
        if (mIsJoinAndLeaveMeetingHint == null) {
            updateIsJoinAndLeaveMeetingHint();
        }
        YLog.i(TAG, "getJoinAndLeaveMeetingHintEnable mIsJoinAndLeaveMeetingHint:" + mIsJoinAndLeaveMeetingHint);
        return mIsJoinAndLeaveMeetingHint;
    }

    /**
     * Falls back to false when the read fails, so the getter always has a value to unbox.
     */
    private void updateIsJoinAndLeaveMeetingHint() {
        Response<Boolean> response = MeetingProfile.isJoinAndLeaveMeetingHint();
        if (response.isSuccess() && response.getData() != null) {
            mIsJoinAndLeaveMeetingHint = response.getData();
            YLogHelper.logI(TAG, "getJoinAndLeaveMeetingHintEnable", response.getData());
        } else {
            mIsJoinAndLeaveMeetingHint = false;
            YLogHelper.logE(TAG, "getJoinAndLeaveMeetingHintEnable", response.getBizCode());
        }
    }

    @Override
    public void setMaxVideoBandwidth(int bitRate) {
        YLog.i(TAG, "setMaxVideoBandwidth: " + bitRate);
        MeetingProfile.setMaxVideoBandwidth(bitRate);
    }

    @Override
    public int getMaxVideoBandwidth() {
        Response<Integer> response = MeetingProfile.getMaxVideoBandwidth();
        // Returns 0 when the read fails or returns no data.
        return response.isSuccess() && response.getData() != null ? response.getData() : 0;
    }

    @Override
    public int getMeetingMainStreamMode() {
        // Loads the mode on first use. Later calls return the cached value even if it came from
        // the failure fallback.
        if (mMainStreamMode == null) {
            updateMeetingMainStreamMode();
        }
        YLog.i(TAG, "getMeetingMainStreamMode = " + mMainStreamMode);
        return mMainStreamMode;
    }

    private void updateMeetingMainStreamMode() {
        // The response is untyped, so its data is cast to MeetingStreamMode.Data and the inner
        // value is converted to the local form. A failure stores 0, which makes the camera calls
        // pass false.
        Response response = MeetingProfile.getMeetingStreamMode();
        if (response.isSuccess() && response.getData() != null) {
            YLog.i(TAG, "updateMeetingMainStreamMode =" + ((MeetingStreamMode.Data) response.getData()).getData());
            mMainStreamMode = ModelUtil.convert2LocalStreamMode(((MeetingStreamMode.Data) response.getData()).getData());
        } else {
            YLog.e(TAG, "updateMeetingMainStreamMode = " + response.getBizCode() + " msg: " + response.getMessage());
            mMainStreamMode = 0;
        }
    }

    @Override
    public void setMeetingMainStreamMode(int mode) {
        // The local mode is converted back to the MeetingProfile form before it is sent.
        // mMainStreamMode is left unchanged here; it follows only once the observer fires.
        Response response = MeetingProfile.setMeetingMainStreamMode(ModelUtil.convert2AquaStreamMode(mode));
        if (response.isSuccess()) {
            YLog.i(TAG, "setMeetingMainStreamMode = " + mode);
        } else {
            YLog.e(TAG, "setMeetingMainStreamMode =" + response.getBizCode() + ",msg:" + response.getMessage());
        }
    }

    @Override
    public void setAutoSyncHandUpStateEnable(boolean enable) {
        // The result is only logged and nothing is cached.
        Response resultCode = MeetingProfile.setAutoSyncHandUpStateEnable(enable);
        if (resultCode.isSuccess()) {
            YLog.i(TAG, "setAutoSyncHandUpStateEnable = " + enable);
        } else {
            YLog.e(TAG, "setAutoSyncHandUpStateEnable =" + resultCode.getBizCode() + ",msg:" + resultCode.getMessage());
        }
    }

    @Override
    public void getVideoCodecConfig(final CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {
        // The answer arrives through a native callback, and the caller's callback is invoked
        // afterwards on the UI thread in both branches.
        MeetingProfile.getVideoCodecConfig(new NativeCallBack<VideoCodecConfig>() {
            @Override
            public void onResult(int bizCode, String bizMsg, final VideoCodecConfig videoCodecConfig) {
                // Only bizCode 900200 takes the success path. Any other code is passed to the
                // caller as a failure, with the code and message unchanged.
                if (bizCode == 900200) {
                    final VideoCodecConfigEntity videoCodecConfigEntity = new VideoCodecConfigEntity();
                    videoCodecConfigEntity.setCanUseHdEncode(videoCodecConfig.getCanUseHdEncode());
                    videoCodecConfigEntity.setCanUseHdDecode(videoCodecConfig.getCanUseHdDecode());
                    videoCodecConfigEntity.setSupportHdDecode(videoCodecConfig.getSupportHdDecode());
                    videoCodecConfigEntity.setSupportHdEncode(videoCodecConfig.getSupportHdEncode());
                    VideoCodecSpec videoCodecSpec = videoCodecConfig.getMaxEncodeSpec();
                    VideoCodecSpecEntity maxEncodeSpec = ModelUtil.convertEncodeSpec(videoCodecSpec);
                    videoCodecConfigEntity.setMaxDecodeSpec(ModelUtil.convertDecodeSpec(videoCodecConfig.getMaxDecodeSpec()));
                    videoCodecConfigEntity.setMaxEncodeSpec(maxEncodeSpec);
                    // These two flags back isCanUseHdEncode and isSupportHdEncode.
                    mCanUseHdEncode = videoCodecConfig.getCanUseHdEncode();
                    mSupportHdEncode = videoCodecConfig.getSupportHdEncode();
                    YLogHelper.Get.logI(TAG, "getVideoCodecConfig", "", videoCodecConfigEntity.toString());
                    // The SVC maximum resolution is set from the max encode spec's width and
                    // height before the caller hears of the result.
                    Video.setSvcMaxResolution(videoCodecSpec.getWidth(), videoCodecSpec.getHeight());
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback is allowed; the cached flags and the resolution are
                            // still updated.
                            if (callBack != null) {
                                callBack.onSuccess(videoCodecConfigEntity);
                            }
                        }
                    });
                } else {
                    // The code and message are wrapped in a BizCodeModel for the caller's
                    // onFailure.
                    final BizCodeModel bizCodeModel = new BizCodeModel();
                    bizCodeModel.setBizCode(bizCode);
                    bizCodeModel.setMsg(bizMsg);
                    YLogHelper.logE(TAG, "getVideoCodecConfig", " BizCode:" + bizCode + " Msg:" + bizMsg);
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFailure(bizCodeModel);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isDefaultOpenMic() {
        if (mIsDefaultOpenMic == null) {
            updateIsDefaultOpenMic();
        }
        YLog.i(TAG, "isDefaultOpenMic mIsDefaultOpenMic:" + mIsDefaultOpenMic);
        // The field holds a value by this point, because updateIsDefaultOpenMic assigns it in both
        // branches.
        return mIsDefaultOpenMic;
    }

    private void updateIsDefaultOpenMic() {
        Response<Boolean> response = MeetingProfile.isMicEnabledByDefault();
        if (response.isSuccess() && response.getData() != null) {
            mIsDefaultOpenMic = response.getData();
        } else {
            // The microphone falls back to true on failure, as the camera does, while the other
            // boolean settings fall back to false.
            mIsDefaultOpenMic = true;
        }
    }

    @Override
    public void setDefaultOpenMic(boolean enable) {
        // Like the other setters, this writes only to MeetingProfile. The cached value changes
        // when onMicEnabledByDefaultChanged fires.
        MeetingProfile.setMicEnabledByDefault(enable);
    }

    @Override
    public boolean isDefaultOpenCamera() {
        if (mIsDefaultOpenCamera == null) {
            updateIsDefaultOpenCamera();
        }
        YLog.i(TAG, "isDefaultOpenCamera mIsDefaultOpenCamera:" + mIsDefaultOpenCamera);
        return mIsDefaultOpenCamera;
    }

    private void updateIsDefaultOpenCamera() {
        Response<Boolean> response = MeetingProfile.isCamEnabledByDefault();
        if (response.isSuccess() && response.getData() != null) {
            mIsDefaultOpenCamera = response.getData();
        } else {
            // The camera also falls back to true when the read fails.
            mIsDefaultOpenCamera = true;
        }
    }

    @Override
    public void setDefaultOpenCamera(boolean enable) {
        MeetingProfile.setCamEnabledByDefault(enable);
    }

    @Override
    public boolean enableAutoPickComing() {
        if (mEnableAutoPickComing == null) {
            updateEnableAutoPickComing();
        }
        YLog.i(TAG, "enableAutoPickComing mEnableAutoPickComing:" + mEnableAutoPickComing);
        return mEnableAutoPickComing;
    }

    private void updateEnableAutoPickComing() {
        Response<Boolean> response = MeetingProfile.getAutoAnswerEnable();
        if (response.isSuccess() && response.getData() != null) {
            mEnableAutoPickComing = response.getData();
            YLogHelper.logI(TAG, "enableAutoPickComing", response.getData());
        } else {
            // Auto-answer falls back to false when the read fails.
            mEnableAutoPickComing = false;
            YLogHelper.logE(TAG, "enableAutoPickComing", response.getBizCode());
        }
    }

    @Override
    public void setEnableAutoPickComing(boolean enable) {
        YLog.i(TAG, "setEnableAutoPickComing enable:" + enable);
        MeetingProfile.setAutoAnswerEnable(enable);
    }

    @Override
    public void setAudioIncentiveShowSelf(boolean showVoiceIncentiveEnable) {
        YLog.i(TAG, "setAudioIncentiveShowSelf show:" + showVoiceIncentiveEnable);
        // The cache is seeded from the argument only if nothing has been loaded yet. If a value is
        // already cached, it stays until the observer reports the change.
        if (mIsShowVoiceIncentive == null) {
            mIsShowVoiceIncentive = showVoiceIncentiveEnable;
        }
        MeetingProfile.setShowVoiceIncentiveEnable(showVoiceIncentiveEnable);
    }

    @Override
    public boolean getAudioIncentiveShowSelf() {
        if (mIsShowVoiceIncentive == null) {
            updateIsShowVoiceIncentive();
        }
        YLog.i(TAG, "getAudioIncentiveShowSelf mIsShowVoiceIncentive:" + mIsShowVoiceIncentive);
        return mIsShowVoiceIncentive;
    }

    private void updateIsShowVoiceIncentive() {
        Response<Boolean> response = MeetingProfile.getShowVoiceIncentiveEnable();
        if (response.isSuccess() && response.getData() != null) {
            mIsShowVoiceIncentive = response.getData();
            YLogHelper.logI(TAG, "getAudioIncentiveShowSelf", response.getData());
        } else {
            // Falls back to false when the read fails.
            mIsShowVoiceIncentive = false;
            YLogHelper.logE(TAG, "getAudioIncentiveShowSelf", response.getBizCode());
        }
    }

    @Override
    public void setDoNotDisturb(boolean enable) {
        YLog.i(TAG, "setDoNotDisturb enable:" + enable);
        MeetingProfile.setDnd(enable);
    }

    @Override
    public boolean getDoNotDisturb() {
        // Loads the do-not-disturb setting on first use.
        if (mEnableDnd == null) {
            updateDnd();
        }
        YLog.i(TAG, "getDoNotDisturb mEnableDnd:" + mEnableDnd);
        return mEnableDnd;
    }

    private void updateDnd() {
        Response<Boolean> response = MeetingProfile.getDnd();
        if (response.isSuccess() && response.getData() != null) {
            mEnableDnd = response.getData();
            YLogHelper.logI(TAG, "getDoNotDisturb", response.getData());
        } else {
            // Falls back to false when the read fails.
            mEnableDnd = false;
            YLogHelper.logE(TAG, "getDoNotDisturb", response.getBizCode());
        }
    }

    @Override
    public void setHideLocalView(boolean isHideLocalView) {
        YLog.i(TAG, "setHideLocalView isHideLocalView:" + isHideLocalView);
        MeetingProfile.setHideSelfViewEnable(isHideLocalView);
    }

    @Override
    public boolean getIsHideLocalView() {
        // Loads the hide-self-view setting on first use.
        if (mIsHideSelfView == null) {
            updateIsHideLocalView();
        }
        YLog.i(TAG, "getIsHideLocalView mIsHideSelfView:" + mIsHideSelfView);
        return mIsHideSelfView;
    }

    private void updateIsHideLocalView() {
        Response<Boolean> response = MeetingProfile.getHideSelfViewEnable();
        if (response.isSuccess() && response.getData() != null) {
            mIsHideSelfView = response.getData();
            YLogHelper.logI(TAG, "getIsHideLocalView", response.getData());
        } else {
            // Falls back to false when the read fails.
            mIsHideSelfView = false;
            YLogHelper.logE(TAG, "getIsHideLocalView", response.getBizCode());
        }
    }

    @Override
    public boolean isCanUseHdEncode() {
        return mCanUseHdEncode;
    }

    @Override
    public boolean isSupportHdEncode() {
        YLog.i(TAG, "mSupportHdEncode:" + mSupportHdEncode);
        return mSupportHdEncode;
    }

    @Override
    public void getAutoShareEnable(final CallBack<Boolean, BizCodeModel> callback) {
        // On failure, the caller still gets onSuccess, carrying the value from SettingConfig. This
        // method never invokes callback.onFailure.
        MeetingProfile.getAutoShareEnable(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                YLog.e(TAG, "getAutoShareEnable is failed. bizCode:" + bizCode + ", msg:" + msg);
                // The SettingConfig value is used only when the MeetingProfile read fails.
                boolean enable = SettingConfig.isAutoShareEnable();
                if (callback != null) {
                    callback.onSuccess(enable);
                }
            }
        });
    }

    @Override
    public void setAutoShareEnable(boolean enable, final CallBack<Void, BizCodeModel> callback) {
        YLog.i(TAG, "setAutoShareEnable:" + enable);
        // The outcome is logged and passed on to the callback, if one is given.
        MeetingProfile.setAutoShareEnable(enable, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                YLog.i(TAG, "setAutoShareEnable: sucess");
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                // Failures are logged at info level, with the code only.
                YLog.i(TAG, "setAutoShareEnable: code " + bizCode);
                if (callback != null) {
                    callback.onFailure(BizCodeModel.create(bizCode, msg));
                }
            }
        });
    }
}
