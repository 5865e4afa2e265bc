/*
 * Adapts the video SDK's static setting, profile and report calls to the service-layer video
 * handler interface, and relays SDK events to registered IVideoListener instances. Synchronous
 * getters read a Response and take its data only when the biz code equals 900200 or the response
 * reports success; otherwise they return a fixed default. Report methods wrap the SDK Callback and
 * convert its metrics into entity objects. initialize registers one observer with VideoSetting and
 * one with VideoManager, and unInitialize removes both. Both observers can look up the active
 * call's current share device and push a new capture frame rate to the projection manager.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video.DownBandwidthInfo;
import com.lanvilio.aqua.video.ShareMode;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.aqua.video.VideoRecvMetrics;
import com.lanvilio.aqua.video.VideoSendMetrics;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.aqua.video_setting.VideoSetting;
import com.lanvilio.aqua.video_setting.VideoSettingObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.DownBandwidthInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoRecvMetricsEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics.VideoSendMetricsEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.listener.IVideoListener;

import java.util.concurrent.ConcurrentHashMap;

import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.video.VideoManager;

/**
 * The generic argument fixes the listener type that postEvent hands to each Function created in
 * the settings observer below.
 */
public class VideoHandler extends BaseVideoHandler<IVideoListener> implements IVideoHandler {
    private static final String TAG = "VideoHandler";

    /**
     * True between initialize and unInitialize. Only initialize reads it, to refuse a second
     * registration of the two observers.
     */
    private boolean mIsInitialized = false;


    @Override
    public void initialize() {
        // A repeated call logs and returns before registering, so neither observer is added twice
        // and no event reaches listeners twice.
        if (mIsInitialized) {
            logE("initialize", "duplicate");
            return;
        }
        logI("initialize");
        mIsInitialized = true;
        VideoSetting.addObserver(mVideoSettingObserver);
        VideoManager.getInstance().addEvent(mVideoObserver);
    }


    @Override
    public void unInitialize() {
        // Removes the observers in the reverse order of initialize, then clears the flag so a
        // later initialize can register them again.
        VideoManager.getInstance().removeEvent(mVideoObserver);
        VideoSetting.removeObserver(mVideoSettingObserver);
        mIsInitialized = false;

    }


    @Override
    public void setShareSmoothConfig(boolean disable) {
        YLog.i(TAG, "setShareSmoothConfig: " + disable);
        VideoSetting.setShareSmoothConfig(disable);
    }

    @Override
    public boolean getShareSmoothConfig() {
        Response<Boolean> response = VideoSetting.getShareSmoothConfig();
        // Stays false unless the biz code equals 900200, so any failed query reports the smooth
        // config as off.
        boolean result = false;
        if (response.getBizCode() == 900200) {
            result = response.getData();
            YLogHelper.logI(TAG, "getShareSmoothConfig", result);
        } else {
            YLogHelper.logE(TAG, "getShareSmoothConfig", "bizCode:" + response.getBizCode() + ",msg:" + response.getMessage());
        }
        return result;
    }

    @Override
    public boolean getEnableHardwareCode() {
        Response<Boolean> response = VideoProfile.getHardwareEnable();
        // Unlike the other boolean getters, the fallback here is true, so a failed query reports
        // hardware coding as enabled.
        boolean result = true;
        if (response.getBizCode() == 900200) {
            result = response.getData();
            YLogHelper.logI(TAG, "getEnableHardwareCode", result);
        } else {
            YLogHelper.logI(TAG, "getEnableHardwareCode", "error " + response.getBizCode() + ", msg " + response.getData());
        }
        return result;
    }

    @Override
    public void setEnableHardwareCode(boolean enable) {
        YLogHelper.logI(TAG, "setEnableHardwareCode", enable);
        VideoProfile.setHardwareEnable(enable);
    }

    @Override
    public void setShare4KEnable(boolean enable) {
        YLogHelper.logISet(TAG, "setShare4KEnable", enable);
        VideoProfile.set4KShareEnable(enable);
    }

    @Override
    public void setVideoShareSmooth(int talkId,boolean smooth) {
        YLog.i(TAG, "setVideoShareSmooth:  talkId: " + talkId + " ，smooth："+smooth);
        Video.setShareSmooth(talkId,smooth);
    }

    @Override
    public boolean getH265Enable() {
        Response<Boolean> response = VideoProfile.getH265EncodeEnable();
        YLogHelper.Get.logI(TAG, "getH265Enable", "", "bizcode " + response.getBizCode() + ",data " + response.getData());
        // Bizcode and data are logged before this check. Any code other than 900200 yields false.
        if (response.getBizCode() == 900200) {
            return response.getData();
        }
        return false;
    }

    @Override
    public void setH265Enable(boolean enable) {
        YLogHelper.Set.logI(TAG, "setH265Enable", String.valueOf(enable));
        VideoProfile.setH265EncodeEnable(enable);
    }

    @Override
    public boolean getFrameLevelRateCtrlEnable() {
        // The string returned by the logging helper is passed back to logResponse, so the request
        // log line and the result log line share the same operation text.
        String optString = YLogHelper.logIGet(TAG, "getFrameLevelRateCtrlEnable");
        Response<Boolean> result = VideoProfile.getFrameLevelRateCtrlEnable();
        boolean enable = false;
        if (result.getBizCode() == 900200) {
            enable = result.getData();
        }
        YLogHelper.logResponse(TAG, result.getBizCode(), result.getMessage(), optString, "", enable);
        return enable;
    }

    @Override
    public void setFrameLevelRateCtrlEnable(boolean enable) {
        // Same pairing as the getter: optString ties the set request to the logged result, and the
        // new value is logged in the request slot.
        String optString = YLogHelper.logISet(TAG, "setFrameLevelRateCtrlEnable", enable);
        Response<Void> result = VideoProfile.setFrameLevelRateCtrlEnable(enable);
        YLogHelper.logResponse(TAG, result.getBizCode(), result.getMessage(), optString, enable, null);
    }

    @Override
    public void setShareModeConfig(int videoShareMode) {
        YLog.i(TAG, "setShareModeConfig videoShareMode:" + videoShareMode);
        // The caller's value is converted to the SDK's share mode with reconvertVideoShareMode.
        // getShareModeConfig applies the inverse, convertVideoShareMode, on the way back.
        VideoSetting.setShareModeConfig(ModelUtil.reconvertVideoShareMode(videoShareMode));
    }

    @Override
    public int getShareModeConfig() {
        Response<ShareMode.Data> response = VideoSetting.getShareModeConfig();
        // Returned unchanged when the response is unsuccessful or carries no data. Any value the
        // SDK does return is first converted to the caller's numbering.
        int videoShareMode = 2;
        if (response.isSuccess() && response.getData() != null) {
            ShareMode.Data data = response.getData();
            videoShareMode = ModelUtil.convertVideoShareMode(data.getData());
        }
        YLog.i(TAG, "getShareModeConfig videoShareMode:" + videoShareMode + ",bizCode:" + response.getBizCode());
        return videoShareMode;
    }

    @Override
    public void getVideoSendReport(int uid, int type, final CallBack<VideoSendMetricsEntity, BizCodeModel> callback) {
        // The talk id is read from the active call when the request is made. The SDK answers later
        // on its Callback, and a null callback only drops the result; the request is still sent.
        int talkId = ServiceManager.getActiveCall().getCid();
        YLogHelper.logIGet(TAG, "getVideoSendReport", "talkId = " + talkId + ", userId = " + uid + ", type = " + type);
        Video.getVideoSendReport(talkId, uid, ModelUtil.revertVideoTypeEntity(type), new Callback<VideoSendMetrics>() {
            @Override
            public void onSuccess(VideoSendMetrics videoSendMetrics) {
                YLogHelper.logIGet(TAG, "getVideoSendReport - onSuccess", videoSendMetrics);
                if (callback != null) {
                    // SDK metrics are converted to the service entity before being handed on.
                    // Failures are wrapped in a BizCodeModel built from the SDK's code and
                    // message.
                    callback.onSuccess(ModelUtil.convertVideoSendMetrics(videoSendMetrics));
                }
            }

            @Override
            public void onFailure(int bizCode, String errorMessage) {
                BizCodeModel model = BizCodeModel.create(bizCode, errorMessage);
                YLogHelper.logIGet(TAG, "getVideoSendReport - onFailure", model);
                if (callback != null) {
                    callback.onFailure(model);
                }
            }
        });
    }

    @Override
    public void getVideoRecvReport(int type, final CallBack<VideoRecvMetricsEntity, BizCodeModel> callback) {
        // Same flow as getVideoSendReport, but the request carries no user id, only the talk id
        // and the converted video type.
        int talkId = ServiceManager.getActiveCall().getCid();
        YLogHelper.logIGet(TAG, "getVideoRecvReport", "talkId = " + talkId + ", type = " + type);
        Video.getVideoRecvReport(talkId, ModelUtil.revertVideoTypeEntity(type), new Callback<VideoRecvMetrics>() {
            @Override
            public void onSuccess(VideoRecvMetrics videoRecvMetrics) {
                YLogHelper.logIGet(TAG, "getVideoRecvReport - onSuccess", videoRecvMetrics);
                if (callback != null) {
                    callback.onSuccess(ModelUtil.convertVideoRecvMetrics(videoRecvMetrics));
                }
            }


            @Override
            public void onFailure(int bizCode, String errorMessage) {
                BizCodeModel model = BizCodeModel.create(bizCode, errorMessage);
                YLogHelper.logIGet(TAG, "getVideoRecvReport - onFailure", model);
                if (callback != null) {
                    callback.onFailure(model);
                }
            }
        });
    }

    /**
     * Registered in initialize. Only event type 1 is acted on; every other type is just logged.
     */
    private VideoManager.VideoEvent mVideoObserver = new VideoManager.VideoEvent() {
        @Override
        public void onUpdateCaptureFrameRate(int displayId, int type, int frameRate) {
            logIEvent("onUpdateCaptureFrameRate type:" + type);
            switch (type) {
                case 1:
                    // The new frame rate is applied only when the projection state equals 1. In
                    // any other state the event is ignored after logging.
                    boolean isCapturing = YppProjectionManager.getInstance().getProjectionState() == 1;
                    YLog.i(TAG, "onUpdateCaptureFrameRate: frameRate fps " + frameRate + "; isCapturing: " + isCapturing);
                    if (isCapturing) {
                        changeProjectionCapture(displayId, frameRate);
                    }
                    break;
            }
        }
    };

    /**
     * Resolves the share device for the event's displayId asynchronously. The frame rate is
     * applied only if a non-empty device id comes back, and a failure is only logged.
     */
    private void changeProjectionCapture(final int displayId, final int frameRate) {
        ServiceManager.getActiveCall().getMeeting().getCurrentShareDeviceId(displayId, new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String deviceId) {
                YLog.i(TAG, "getCurrentShareDeviceId deviceId: " + deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    YppProjectionManager.getInstance().setCaptureFrameRate(deviceId, frameRate);
                }
            }

            @Override
            public void onFailure(BizCodeModel model) {
                YLog.i(TAG, "getCurrentShareDeviceId onFailure: " + model);
            }
        });
    }


    /**
     * Each settings change is logged and then forwarded through postEvent as a Function that calls
     * the matching listener method.
     */
    private VideoSettingObserver mVideoSettingObserver = new VideoSettingObserver() {
        @Override
        public void onShareSmoothConfigChanged(final boolean bEnable) {
            logIEvent("onShareSmoothConfigChanged enable:" + bEnable);
            postEvent(new Function<IVideoListener>() {
                @Override
                public void doSomething(IVideoListener listener) {
                    listener.onShareSmoothConfigChanged(bEnable);
                }
            });
        }

        @Override
        public void onShareModeConfigChanged(final int mode) {
            logIEvent("onShareModeConfigChanged mode:" + mode);
            postEvent(new Function<IVideoListener>() {
                @Override
                public void doSomething(IVideoListener listener) {

                    // The conversion and the device lookup run inside doSomething rather than
                    // directly in the observer callback, so they happen each time postEvent
                    // invokes the function.
                    final int videoShareMode = ModelUtil.convertVideoShareMode(mode);
                    logIEvent("onShareModeConfigChanged uiMode:" + videoShareMode);
                    // Here the call's cid is passed as the first argument of
                    // getCurrentShareDeviceId, whereas changeProjectionCapture passes the
                    // displayId taken from the event.
                    final int talkId = ServiceManager.getActiveCall().getCid();
                    ServiceManager.getActiveCall().getMeeting().getCurrentShareDeviceId(talkId, new CallBack<String, BizCodeModel>() {
                        @Override
                        public void onSuccess(String deviceId) {
                            YLog.i(TAG, "getCurrentShareDeviceId deviceId: " + deviceId);
                            if (!TextUtils.isEmpty(deviceId)) {
                                // Capture frame rate follows the share mode
                                if (videoShareMode == 0) {
                                    // Converted mode 0 sets 15 fps and mode 1 sets 30 fps. Any
                                    // other value, such as 2, leaves the capture rate unchanged.
                                    YppProjectionManager.getInstance().setCaptureFrameRate(deviceId, 15);
                                } else if (videoShareMode == 1) {
                                    YppProjectionManager.getInstance().setCaptureFrameRate(deviceId, 30);
                                }
                            }
                        }

                        @Override
                        public void onFailure(BizCodeModel model) {
                            YLog.i(TAG, "getCurrentShareDeviceId onFailure: " + model);
                        }
                    });
                    // The listener is notified right away with the converted mode and does not
                    // wait for the device lookup. The frame-rate change may therefore be applied
                    // after the listener has already run.
                    listener.onShareModeConfigChanged(videoShareMode);

                }
            });
        }
    };


    @Override
    public int getResolutionLevelScore(final int resolutionLevel) {
        String substring = YLogHelper.logIGet(TAG, "getResolutionLevelScore");
        // Stays 0 on a non-master device when no slave stream entry has a stream id, so the SDK is
        // then queried with talk id 0.
        int talkId = 0;
        boolean isMasterDeviceRole = DevType.isMasterDeviceRole();
        if (isMasterDeviceRole) {
            talkId = ServiceManager.getActiveCall().getCid();
        } else {
            // On a non-master device, the talk id comes from the first map value with a non-null
            // stream id. ConcurrentHashMap iteration order is not defined, so when several entries
            // qualify, which one is used is unspecified.
            ConcurrentHashMap<String, MediaStreamInfoEntry> slaveStreamInfoMap = ServiceManager.getActiveCall().getMeeting().getSlaveMediaStreamInfos();
            StreamIdEntry loudSpeakerStreamId = null;
            if (slaveStreamInfoMap != null) {
                for (MediaStreamInfoEntry mediaStreamInfoEntry : slaveStreamInfoMap.values()) {
                    if (mediaStreamInfoEntry != null && mediaStreamInfoEntry.getStreamId() != null) {
                        loudSpeakerStreamId = mediaStreamInfoEntry.getStreamId();
                        break;
                    }
                }
            }
            if (loudSpeakerStreamId != null) {
                YLog.i(TAG, "getResolutionLevelScore slave streamIdEntry:" + loudSpeakerStreamId);
                talkId = loudSpeakerStreamId.getTalkId();
            }
        }
        // The caller's resolution level is converted with revertUiResolutionLevel before the
        // query. The score stays 0 when the response is unsuccessful or its data is null.
        Response<Integer> result = Video.getResolutionLevelScore(talkId, ModelUtil.revertUiResolutionLevel(resolutionLevel));
        int score = 0;
        if (result.isSuccess() && result.getData() != null) {
            score = result.getData();
        }
        // The raw response data is logged rather than score, so the log can show null while the
        // method returns 0.
        YLogHelper.logResponse(TAG, result.getBizCode(), result.getMessage(), substring, "talkId = " + talkId + ", resolutionLevel = " + resolutionLevel, result.getData());
        return score;
    }

    @Override
    public int getRealSubscribeScore() {
        String substring = YLogHelper.logIGet(TAG, "getRealSubscribeScore");
        int talkId = ServiceManager.getActiveCall().getCid();
        // Always uses the active call's cid, unlike getResolutionLevelScore, which has a separate
        // path for non-master devices.
        Response<Integer> result = Video.getRealSubscribeScore(talkId);
        int score = 0;
        if (result.isSuccess() && result.getData() != null) {
            score = result.getData();
        }
        YLogHelper.logResponse(TAG, result.getBizCode(), result.getMessage(), substring, "talkId = " + talkId, result.getData());
        return score;
    }

    @Override
    public DownBandwidthInfoEntity getDownBandwidthInfo() {
        String substring = YLogHelper.logIGet(TAG, "getDownBandwidthInfo");
        int talkId = ServiceManager.getActiveCall().getCid();
        Response<DownBandwidthInfo> result = Video.getDownBandwidthInfo(talkId);
        // Stays null unless the query succeeds with data, so callers receive null on failure
        // rather than an empty entity.
        DownBandwidthInfoEntity bandwidthInfoEntity = null;
        if (result.isSuccess() && result.getData() != null) {
            bandwidthInfoEntity = ModelUtil.convertDownBandwidthInfo(result.getData());
        }
        YLogHelper.logResponse(TAG, result.getBizCode(), result.getMessage(), substring, "talkId = " + talkId, result.getData());
        return bandwidthInfoEntity;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
