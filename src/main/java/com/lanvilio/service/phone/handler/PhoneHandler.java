/*
 * Drives one point-to-point call for a CallMessageDispatcher. It turns requests such as answer,
 * hang up, hold, mute, video, share, recording, DTMF and subscriptions into Call, Video, Audio and
 * TalkHub requests, and reports the outcomes through callbacks or logs. SDK events arrive through
 * two anonymous wrappers, one for call events and one for state changes. Each updates the shared
 * CallSession and relays the event to the dispatcher, keyed by the call id. The inner
 * MediaActionWrap holds per-call media state and posts asynchronous query results to the main
 * looper. The expected order is construction, then initialize (which picks a start state from the
 * EstablishWay), then use, then unInitialize, which marks the session FINISHED and tears down the
 * wrappers, media, layout handler and camera manager.
 */
package com.lanvilio.service.phone.handler;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.aqua.talk_hub.TalkHub;
import com.lanvilio.aqua.talk_hub.TalkStats;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.data.VideoQuality;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.sdk.audio.YLAudioManager;
import com.lanvilio.service.phone.camera.PhoneCameraManager;
import com.lanvilio.service.phone.dispatcher.CallMessageDispatcher;
import com.lanvilio.service.phone.dispatcher.LayoutMessageDispatcher;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.CallStatistic;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.service.phone.model.VideoSubscribe;
import com.lanvilio.service.phone.model.VideoSubscribeCache;
import com.lanvilio.service.phone.observer.AudioObserverWrapper;
import com.lanvilio.service.phone.observer.PhoneEventWrapper;
import com.lanvilio.service.phone.observer.PhoneStateWrapper;
import com.lanvilio.service.phone.utils.CallUtils;
import com.lanvilio.service.phone.utils.ModelUtil;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two call ids. mCid comes from the base class and is used by most requests. The other is
 * held by MediaActionWrap's caches and audio observer; onReplaced moves that one to the new call
 * without changing mCid.
 */
public class PhoneHandler extends BaseHandler<CallMessageDispatcher> implements IPhoneHandler {
    public static final String TAG = "PhoneHandler";

    //获取本地视频时fd采用此标示
    public final static int VIDEO_ID_LOCAL = -1;
    /**
     * Built in the constructor before updateCid runs, because setCid forwards the id to it; it
     * lives as long as this handler.
     */
    private final MediaActionWrap mMedia;
    /**
     * Wall-clock milliseconds at which receiving a share or whiteboard started, or 0 when nothing
     * is being received; the stop events and onReplaced reset it to 0.
     */
    private long mShareRecvTime = 0;
    /**
     * Set only by the share receive start/stop events and by onReplaced. The session's own
     * receiving flag differs, because share send events also change it. getIsReceivingShare
     * returns this field.
     */
    private boolean mIsReceivingShare;
    /**
     * Null until initialize(CallState) builds it. resume, isVideoCapture and isIncoming read it
     * directly, so they need initialize to have run first.
     */
    private CallSession mCallSession;
    /**
     * Chooses the start path in initialize(String, boolean, boolean); it is set once in the
     * constructor.
     */
    private EstablishWay mEntranceWay;
    /**
     * Set by onReplaced and cleared again by onEstablished.
     */
    private boolean replaced;
    // 0: video, 1: audio
    private int mCurrentMediaType = 1;

    /**
     * Main-looper handler shared with MediaActionWrap: statistic and signal-bar results are posted
     * on it, and MediaActionWrap.unInitialize drops anything still queued.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Layout handler tied to this call; setCid keeps its id in step, and initialize/unInitialize
     * are forwarded to it.
     */
    private ILayoutHandler mLayoutHandler;
    /**
     * openCamera and openMic hold the start flags passed to initialize, but only on the dial and
     * incoming paths.
     */
    private boolean openCamera;
    private boolean openMic;


    /**
     * The two wrapper fields are instance initializers, so they already exist when this body runs.
     * mMedia and mLayoutHandler must be built before updateCid, because setCid forwards the id to
     * both. The PhoneCameraManager singleton initialized here is released in unInitialize.
     */
    public PhoneHandler(int cid, EstablishWay entranceWay, CallMessageDispatcher dispatcher) {
        super(dispatcher);
        mEntranceWay = entranceWay;
        mMedia = new MediaActionWrap();
        mLayoutHandler = new LayoutUISessionHandler(new LayoutMessageDispatcher());

        mCallEventWrapper.setTag(TAG);
        mCallStateWrapper.setTag(TAG);
        updateCid(cid);
        PhoneCameraManager.getInstance().initialize();

        YLog.i(TAG, " PhoneHandler create");
    }


    /**
     * Lets the base class take the new id first, then pushes it to every collaborator through
     * setCid.
     */
    @Override
    public void updateCid(int cid) {
        super.updateCid(cid);
        setCid(cid);
    }

    /**
     * Keeps both wrappers, the media wrapper and the layout handler on the same call id;
     * onReplaced later moves only the media wrapper to another id.
     */
    @Override
    public void setCid(int cid) {
        super.setCid(cid);
        mCallEventWrapper.setCid(cid);
        mCallStateWrapper.setCid(cid);
        mMedia.setCid(cid);
        mLayoutHandler.updateCid(cid);
    }

    /**
     * Runs the base initialize first, then the path for mEntranceWay. PROJECTION_TO_MEETING, like
     * NONE, takes the default branch, so it starts in UNKNOWN with no number and no start flags
     * stored.
     */
    @Override
    public void initialize(String number, boolean startCamera, boolean startSpeaker) {
        super.initialize();

        switch (mEntranceWay) {
            case DIAL_URI:
                initWhenPhoneCall(number, startCamera, startSpeaker);
                break;
            case INCOMING:
                initWhenIncoming(startCamera, startSpeaker);

                break;

            case NONE:
            default:
                initWhenDefault();
                break;
        }
    }

    /**
     * Acts only while TALKING: it sends the session's stored capture flag again through setVideoOn
     * or setVideoOff with no callback. In any other state nothing happens. onEstablished calls it
     * right after setting TALKING.
     */
    @Override
    public void resume() {
        if (mCallSession.getState() == CallState.TALKING) {
            if (mCallSession.isVideoCapture()) {
                setVideoOn(null);
            } else {
                setVideoOff(null);
            }
        }
    }

    /**
     * Replaces any earlier session with a new one in the given state. Call info is pulled before
     * the wrappers start, so the first info change the dispatcher sees already carries SDK data.
     */
    private void initialize(CallState state) {
        yLogI("initialize", state.toString());
        mCallSession = new CallSession();
        mCallSession.setState(state);
        updateCallInfo();

        mCallStateWrapper.initialize();
        mCallEventWrapper.initialize();
        mLayoutHandler.initialize();
    }


    /**
     * The session is marked FINISHED first, so updateCallInfo (which returns early on FINISHED)
     * ignores events still arriving during teardown. Media, both wrappers, the layout handler and
     * the camera manager stop before the base class.
     */
    @Override
    public void unInitialize() {
        if (mCallSession != null) {
            mCallSession.setState(CallState.FINISHED);
        }
        mMedia.unInitialize();
        mCallStateWrapper.unInitialize();
        mCallEventWrapper.unInitialize();
        mLayoutHandler.unInitialize();
        PhoneCameraManager.getInstance().unInitialize();
        super.unInitialize();
    }

    /**
     * Does nothing before initialize, when there is no session; otherwise it stores the number and
     * tells the dispatcher the call info changed.
     */
    @Override
    public void setCallNumber(String callNumber) {
        if (mCallSession != null) {
            mCallSession.setNumber(callNumber);
            mDispatcher.onPhoneInfoChange(mCid);
        }
    }

    /**
     * Returns false only when not initialized. Otherwise it asks the SDK to answer, sending 1 when
     * the session has video enabled, or 0 when it does not or no session exists. It then sets
     * ANSWERING and returns true whatever the response holds.
     */
    @Override
    public boolean answer(boolean startVideo) {
        if (!isInit()) {
            yLogE("answer", "when not init");
            return false;
        }
        boolean isEnableVideo = mCallSession != null && mCallSession.isEnableVideo();
        Response response = Call.answer(mCid, isEnableVideo ? 1 : 0);
        yLogISet("answer", "enableVideo: " + startVideo + ", result: " + response);
        mCallSession.setState(CallState.ANSWERING);
        return true;
    }

    /**
     * The state becomes FINISHING and the dispatcher hears of the hang-up before the SDK request,
     * so listeners are told even when Call.hangUp then fails. Returns true only for the success
     * code 900200.
     */
    @Override
    public boolean hangup() throws NullPointerException {
        if (!isInit()) {
            yLogE("hangup", "when not init");
            return false;
        }
        mCallSession.setState(CallState.FINISHING);
        mDispatcher.onPhoneHandUp(mCid);
        Response response = Call.hangUp(mCid);
        if (response.getBizCode() == 900200) {
            yLogISet("hangup", "result: success");
            return true;
        }
        yLogISet("hangup", "result: failed," + "bizCode: " + response.getBizCode() + ",message: " + response.getMessage());
        return false;
    }

    /**
     * Synchronous: returns true only when Call.hold answers 900200; the hold itself is reported
     * later through the onHold event.
     */
    @Override
    public boolean hold() {
        if (!isInit()) {
            yLogE("hold", "when not init");
            return false;
        }
        yLogISet("hold");
        Response response = Call.hold(mCid);
        if (response.getBizCode() == 900200) {
            yLogISet("hold", "result: success");
            return true;
        }
        yLogISet("hold", "result: failed," + "bizCode: " + response.getBizCode() + ",message: " + response.getMessage());
        return false;
    }

    /**
     * Mirror of hold; the release is reported through onUnHold, which refreshes call info and sets
     * the device call state back to 0.
     */
    @Override
    public boolean unHold() {
        if (!isInit()) {
            yLogE("unHold", "when not init");
            return false;
        }
        yLogISet("unHold");
        Response response = Call.unHold(mCid);
        if (response.getBizCode() == 900200) {
            yLogISet("unHold", "result: success");
            return true;
        }
        yLogISet("unHold", "result: failed," + "bizCode: " + response.getBizCode() + ",message: " + response.getMessage());
        return false;
    }

    /**
     * Has no init check and no return value: the outcome is only logged, and transfer progress
     * reaches the dispatcher through onTransferState.
     */
    @Override
    public void blindTransfer(String number) {
        Response response = Call.blindTransfer(mCid, number);
        yLogISet("blindTransfer", "tranTarget: " + number + ", result " + "bizCode: " + response.getBizCode() + ",message: " + response.getMessage());
    }


    /**
     * Asynchronous. The log string built here is shared by both result branches, so the result
     * line names the digit. Success is reported as 900200 with an empty message; before initialize
     * the callback is never called.
     */
    @Override
    public void sendDTMF(byte dtmf, boolean local, CallBack<Void, BizCodeModel> callback) {
        if (!isInit()) {
            yLogE("sendDTMF", "when not init");
            return;
        }
        String methodStr = YLogHelper.logISet(TAG, "sendDTMF " + dtmf);
        Call.sendDtmf(mCid, dtmf, new Callback<Void>() {
            @Override
            public void onSuccess(Void res) {
                executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, methodStr, "", callback);
            }
        });
    }

    /**
     * Returns UNKNOWN before initialize, otherwise the session's current state.
     */
    @Override
    public CallState getStatus() {
        if (mCallSession == null) {
            return CallState.UNKNOWN;
        }
        return mCallSession.getState();
    }

    @Override
    public CallSession getSession() {
        return mCallSession;
    }

    /**
     * 0 whenever no share or whiteboard is being received.
     */
    @Override
    public long getShareRecvTime() {
        return mShareRecvTime;
    }


    /**
     * The outcome comes back asynchronously through executeCallback, and the share start itself
     * arrives later as onShareSendStart. Before initialize the callback is never called.
     */
    @Override
    public void startSendShare(CallBack<Void, BizCodeModel> callback) {
        if (!isInit()) {
            yLogE("startSendShare", "when not init");
            return;
        }
        String methodStr = yLogISet("phoneStartSendPShare");
        Call.startShare(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, methodStr, "", callback);
            }
        });
    }


    /**
     * Same pattern as startSendShare; the matching event is onShareSendStop.
     */
    @Override
    public void stopSendShare(CallBack<Void, BizCodeModel> callback) {
        if (!isInit()) {
            yLogE("stopSendShare", "when not init");
            return;
        }
        String methodStr = yLogISet("phoneStopSendShare");
        Call.stopShare(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, methodStr, "", callback);
            }
        });
    }


    /**
     * Has no init check. On success, after the caller's callback, it calls the event wrapper's
     * onMute directly. So the dispatcher is told and the local audio input is muted without
     * waiting for a separate event.
     */
    @Override
    public void mute(CallBack<Void, BizCodeModel> callback) {
        String method = yLogISet("mute", "");
        Call.mute(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", method, "", callback);
                mCallEventWrapper.onMute();
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, method, "", callback);
            }
        });
    }

    /**
     * Mirror of mute: on success it runs onUnMute, which notifies the dispatcher and unmutes the
     * local input.
     */
    @Override
    public void unMute(CallBack<Void, BizCodeModel> callback) {
        String method = yLogISet("unMute", "");
        Call.unMute(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", method, "", callback);
                mCallEventWrapper.onUnMute();
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, method, "", callback);
            }
        });
    }

    /**
     * The SDK's Boolean is passed through as the callback data; on failure the data is null.
     */
    @Override
    public void isMute(CallBack<Boolean, BizCodeModel> callback) {
        Call.isMute(mCid, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                executeCallback(900200, "", "isMute", "", callback, data);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, "isMute", "", callback, null);
            }
        });
    }

    /**
     * Synchronous request. On 900200 the session's capture flag becomes true, and resume reads
     * that flag later; other codes are logged and passed to onFailure. The callback may be null,
     * as resume passes.
     */
    @Override
    public void setVideoOn(CallBack<Void, BizCodeModel> callBack) {
        yLogISet("setVideoOn", "");
        Response<Void> response = Call.setVideoOn(mCid);
        if (response.getBizCode() == 900200) {
            if (mCallSession != null) {
                mCallSession.setVideoCapture(true);
            }
            if (callBack != null) {
                callBack.onSuccess(null);
            }
        } else {
            yLogResponse(response.getBizCode(), response.getMessage(), "setVideoOn", true);
            if (callBack != null) {
                callBack.onFailure(BizCodeModel.create(response.getBizCode(), response.getMessage()));
            }
        }
    }

    /**
     * Mirror of setVideoOn that stores false on success.
     */
    @Override
    public void setVideoOff(CallBack<Void, BizCodeModel> callBack) {
        yLogISet("setVideoOff", "");
        Response<Void> response = Call.setVideoOff(mCid);
        if (response.getBizCode() == 900200) {

            if (mCallSession != null) {
                mCallSession.setVideoCapture(false);
            }

            if (callBack != null) {
                callBack.onSuccess(null);
            }
        } else {
            yLogResponse(response.getBizCode(), response.getMessage(), "setVideoOff", false);
            if (callBack != null) {
                callBack.onFailure(BizCodeModel.create(response.getBizCode(), response.getMessage()));
            }
        }
    }

    /**
     * Reads the session directly, so initialize must have run.
     */
    @Override
    public boolean isVideoCapture() {
        return mCallSession.isVideoCapture();
    }


    @Override
    public void setSvcCodecEnable(boolean enable) {
        if (!isInit()) {
            yLogE("setSvcCodecEnable", "when not init");
            return;
        }
        yLogISet("setSvcCodecEnable", enable);
    }

    @Override
    public void rebuildCallRtc() {
        if (!isInit()) {
            yLogE("rebuildCallRtc", "when not init");
            return;
        }
        yLogISet("rebuildCallRtc");
    }

    /**
     * Reads the session directly, so initialize must have run.
     */
    @Override
    public boolean isIncoming() {
        return mCallSession.isIncoming();
    }

    /**
     * Logs the event and forwards it to the dispatcher; no share flag or timestamp changes here.
     */
    @Override
    public void onShareGrabbed() {
        YLog.i(TAG, YLogHelper.getCIdStr(mCid) + YLogHelper.getMethodStr("onPhoneShareEvent") + YLogHelper.getEventMethodStr("onShareGrabbed"));
        mDispatcher.onPhoneShareGrabbed(mCid);
    }

    /**
     * Updates only the session's flag and is skipped when no session exists; mIsReceivingShare is
     * kept separately.
     */
    private void setReceivingShare(boolean receiving) {
        if (mCallSession != null) {
            mCallSession.setReceivingShare(receiving);
        }
    }

    @Override
    public boolean getIsReceivingShare() {
        return mIsReceivingShare;
    }

    /**
     * Fetches the info first, then returns early if the session is FINISHED, the response is null
     * or not 900200, or there is no session. These early returns also skip both dispatcher
     * notifications.
     */
    protected void updateCallInfo() {
        Response<CallInfo> baseResponse = Call.getCallInfo(mCid);

        if (mCallSession != null && CallState.FINISHED.equals(mCallSession.getState())) {
            yLogE("updateCallInfo", "CallState: FINISHED");
            return;
        }
        try {
            if (baseResponse == null || baseResponse.getBizCode() != 900200) {
                yLogE("updateCallInfo", "MeetingInfo is null!");
                return;
            }

            if (mCallSession == null) {
                yLogE("updateCallInfo", "n is is null!");
                return;
            }
            if (baseResponse != null) {
                CallUtils.convertSession(baseResponse, mCallSession);
                yLogIGet("updateCallInfo " + mCallSession);
            }
        } catch (Exception e) {
            // A conversion error is only logged; execution continues, so listeners are still told
            // of an info change with whatever the session holds.
            yLogE("updateCallInfo", "[Exception] " + e.getLocalizedMessage());
        }
        mDispatcher.onPhoneInfoChange(mCid);


        // For example, enableVideo true gives media type 0 and false gives 1; onMediaTypeChange
        // fires on every pass that gets here, even if the type did not change.
        if (mCallSession.isEnableVideo()) {
            mCurrentMediaType = 0;
        } else {
            mCurrentMediaType = 1;
        }

        mDispatcher.onMediaTypeChange(mCid, mCurrentMediaType);
    }

    /**
     * Dial path: starts in CONNECTING, and the number is stored only when non-empty, which also
     * sends an info change. Unlike the other paths, mVideoId is not set here, so share
     * subscriptions keep using its initial 0 until setVideoId changes it.
     */
    private void initWhenPhoneCall(String number, boolean startCamera, boolean startSpeaker) {
        //拨号
        initialize(CallState.CONNECTING);
        setSvcCodecEnable(SettingsManager.getInstance().getSvcModeEnable());
        if (!TextUtils.isEmpty(number)) {
            setCallNumber(number);
        }
        mMedia.initialize();

        openCamera = startCamera;
        openMic = startSpeaker;
    }


    /**
     * Incoming path: starts in RINGING and points share subscriptions at mCid through setVideoId.
     */
    private void initWhenIncoming(boolean startCamera, boolean startSpeaker) {
        //来电
        initialize(CallState.RINGING);
        setSvcCodecEnable(SettingsManager.getInstance().getSvcModeEnable());
        mMedia.initialize();
        mMedia.setVideoId(mCid);

        openCamera = startCamera;
        openMic = startSpeaker;
    }

    /**
     * Start used for NONE and PROJECTION_TO_MEETING: UNKNOWN state, audio observer started, video
     * id set to mCid; no SVC setting and no start flags are stored.
     */
    private void initWhenDefault() {
        initialize(CallState.UNKNOWN);
        mMedia.initialize();
        mMedia.setVideoId(mCid);
    }

    /**
     * Only DIAL_URI and INCOMING have their own start paths in initialize; NONE and
     * PROJECTION_TO_MEETING share the default one.
     */
    public enum EstablishWay {
        NONE,
        DIAL_URI,
        INCOMING,
        PROJECTION_TO_MEETING
    }

    /**
     * 0 for video, 1 for audio, as last set by updateCallInfo; it starts at 1.
     */
    @Override
    public int getMediaType() {
        return mCurrentMediaType;
    }


    /**
     * Each handler updates the local share or session state before relaying to the dispatcher, so
     * listeners that read the session or getShareRecvTime already see the new values.
     */
    private final PhoneEventWrapper mCallEventWrapper = new PhoneEventWrapper() {

        // Timestamps the start for getShareRecvTime but leaves mIsReceivingShare alone, unlike
        // onShareRecvStart.
        @Override
        public void onWhiteboardRecvStart(int shareType) {
            setReceivingShare(true);
            mShareRecvTime = System.currentTimeMillis();
            mDispatcher.onWhiteboardRecvStart(shareType);
        }

        @Override
        public void onWhiteboardRecvStop(int shareType) {
            setReceivingShare(false);
            mShareRecvTime = 0;
            mDispatcher.onWhiteboardRecvStop(shareType);
        }

        // onShareSendStart sets the same session receiving flag, so the send stop clears it here.
        @Override
        public void onShareSendStop() {
            setReceivingShare(false);
            mDispatcher.onPhoneShareSendStop(mCid);
        }

        // Resets the session flag, mIsReceivingShare and the timestamp together before notifying.
        @Override
        public void onShareRecvStop() {
            setReceivingShare(false);
            mIsReceivingShare = false;
            mShareRecvTime = 0;
            mDispatcher.onPhoneShareRecvStop(mCid);
        }

        @Override
        public void onShareSendStart() {
            setReceivingShare(true);
            mDispatcher.onPhoneShareSendStart(mCid);
        }

        @Override
        public void onShareRecvStart() {
            setReceivingShare(true);
            mIsReceivingShare = true;
            mShareRecvTime = System.currentTimeMillis();

            mDispatcher.onPhoneShareRecvStart(mCid);
        }

        // updateCallInfo notifies the dispatcher itself, so nothing more is sent here.
        @Override
        public void onCallInfoUpdate() {
            updateCallInfo();
        }

        // Rebinds only the media wrapper's subscription caches and audio observer to otherCid.
        // mCid stays, so dispatcher events and most SDK requests still use the old id. Share state
        // is reset and the disconnect and media-broken flags are cleared. The dispatcher gets both
        // ids before call info is reloaded.
        @Override
        public void onReplaced(int otherCid) {
            setReceivingShare(false);
            replaced = true;
            mMedia.setCid(otherCid);
            mIsReceivingShare = false;
            mShareRecvTime = 0;
            if (mCallSession != null) {
                mCallSession.setDisconnected(false);
                mCallSession.setMediaBroken(false);
            }
            mDispatcher.onPhoneReplace(mCid, otherCid);

            updateCallInfo();
        }

        // Marks the session disconnected; onEstablished and onReplaced clear the flag again.
        @Override
        public void onCallDisconnect() {
            if (mCallSession != null) {
                mCallSession.setDisconnected(true);
            }
            mDispatcher.onPhoneDisconnect(mCid);
        }

        // The dispatcher is told before the input is muted, and the audio manager call sits in a
        // catch-all so an error there does not reach the event source.
        @Override
        public void onMute() {
            mDispatcher.onPhoneMute(mCid);
            try {
                YLAudioManager.getInstance().setInputMute(true);
            } catch (Throwable exception) {
            }
        }

        @Override
        public void onUnMute() {
            mDispatcher.onPhoneUnMute(mCid);
            try {
                YLAudioManager.getInstance().setInputMute(false);
            } catch (Throwable exception) {
            }
        }

        @Override
        public void onVideoOn() {
            mDispatcher.onPhoneVideoOn(mCid);
        }

        @Override
        public void onVideoOff() {
            mDispatcher.onPhoneVideoOff(mCid);
        }

        // Local hold: refresh info, notify the dispatcher, then set the device call state to 2;
        // onUnHold sets 0. Errors from the device manager are swallowed.
        @Override
        public void onHold() {
            updateCallInfo();
            mDispatcher.onPhoneHoldChange(mCid, true);
            try {
                DeviceCallStateManager.getInstance().setCallState(2, "PhoneHandler");
            } catch (Throwable exception) {
            }
        }

        @Override
        public void onUnHold() {
            updateCallInfo();
            mDispatcher.onPhoneHoldChange(mCid, false);
            try {
                DeviceCallStateManager.getInstance().setCallState(0, "PhoneHandler");
            } catch (Throwable exception) {
            }
        }

        // Remote hold goes to the remote-hold callback and does not touch the device call state.
        @Override
        public void onHeld() {
            updateCallInfo();
            mDispatcher.onPhoneRemoteHoldChange(mCid, true);
        }

        @Override
        public void onUnHeld() {
            updateCallInfo();
            mDispatcher.onPhoneRemoteHoldChange(mCid, false);
        }

        // Info is refreshed before the transfer state is relayed, so listeners see the updated
        // session.
        @Override
        public void onTransferState(TransferState transferState) {
            updateCallInfo();
            mDispatcher.onPhoneTransferState(mCid, transferState);
        }

        @Override
        public void onAudioRecordStatusChanged(int recordStatus) {
            mDispatcher.onPhoneAudioRecordStatusChanged(mCid, recordStatus);
        }

        @Override
        public void onAudioRecordResult(boolean isSuccess, boolean notFound, boolean abort) {
            mDispatcher.onPhoneAudioRecordResult(mCid, isSuccess, notFound, abort);
        }
    };

    /**
     * Relays SDK call-state transitions; most handlers refresh call info before notifying, so the
     * session reflects the new state first.
     */
    private final PhoneStateWrapper mCallStateWrapper = new PhoneStateWrapper() {
        @Override
        public void onAnswering() {
            mDispatcher.onAnswering(mCid);
        }

        // onConnecting and onRingback both report onConnected to the dispatcher.
        @Override
        public void onConnecting() {
            updateCallInfo();
            mDispatcher.onConnected(mCid);
        }

        @Override
        public void onRingback() {
            updateCallInfo();
            mDispatcher.onConnected(mCid);
        }

        @Override
        public void onRingback183() {
            updateCallInfo();
            mDispatcher.onRingback183(mCid);
        }

        // Sends no event of its own beyond the info change that updateCallInfo emits.
        @Override
        public void onRing() {
            updateCallInfo();
        }

        // Order matters. The video bitrate cap is applied, the session goes TALKING, then info is
        // refreshed and onEstablish sent. resume comes last because it acts only in TALKING.
        // timeCreate is set only while still 0, so a later establish, such as after a replace,
        // keeps the first start time.
        @Override
        public void onEstablished() {
            AnalyticsManager.uploadBuriedPointEvent("JoinP2PSession", "P2P", new HashMap<>());
            replaced = false;
            mMedia.setMediaCapture();
            mMedia.setVideoMaxAvcBitrate();
            if (mCallSession != null) {
                mCallSession.setState(CallState.TALKING);
                if (mCallSession.getTimeCreate() == 0) {
                    mCallSession.setTimeCreate(System.currentTimeMillis());
                }
                mCallSession.setDisconnected(false);
                mCallSession.setMediaBroken(false);
            }
            updateCallInfo();
            mDispatcher.onEstablish(mCid);
            resume();
        }

        @Override
        public void onRedirectToMeeting(MeetingInviteType type, String number) {
            mDispatcher.onRedirectToMeeting(mCid, type, number);
        }

        // Unlike the other events, no call id is passed on to the dispatcher.
        @Override
        public void onRedirectToJoinMeeting(int passcode, String number, String password) {
            mDispatcher.onRedirectToJoinMeeting(passcode, number, password);
        }
    };


    @Override
    public void setMediaCapture() {
        mMedia.setMediaCapture();
    }

    @Override
    public void enableSharePortraitMode(boolean isPortrait) {
        mMedia.enableSharePortraitMode(isPortrait);
    }

    @Override
    public void enableVideoPortraitMode(boolean isPortrait) {
        mMedia.enableVideoPortraitMode(isPortrait);
    }

    /**
     * The subscribe methods below return -1 when not initialized or SVC is off, and -2 when both
     * lists are empty. They return -3 when the cache refuses the change and force is false, and
     * 900200 once the request is sent.
     */
    @Override
    public boolean supportVideoSubscribe() {
        return mMedia.supportVideoSubscribe();
    }

    @Override
    public int setShareSubscribe(List<VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
        return mMedia.setShareSubscribe(subscribeList, unSubscribeList, force);
    }

    @Override
    public int setVideoSubscribe(List<VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
        return mMedia.setVideoSubscribe(subscribeList, unSubscribeList, force);
    }


    /**
     * The result arrives on the main thread through postMain.
     */
    @Override
    public void getCallStatistic(CallBack<CallStatistic, BizCodeModel> callback) {
        mMedia.getCallStatistic(callback);
    }

    @Override
    public List<Integer> getSpeakerIdList() {
        return null;
    }

    /**
     * The incentive ids come from MediaActionWrap's audio observer; onIncentiveId shows how they
     * advance.
     */
    @Override
    public int getAvailableAudioIncentiveId() {
        return mMedia.getAvailableAudioIncentiveId();
    }

    @Override
    public int getPreAvailableAudioIncentiveId() {
        return mMedia.getPreAvailableAudioIncentiveId();
    }

    @Override
    public int getNewestAudioIncentiveId() {
        return mMedia.getNewestAudioIncentiveId();
    }

    @Override
    public void setShareMaxAvcBitrate() {
        mMedia.setShareMaxAvcBitrate();
    }

    @Override
    public void setVideoMaxAvcBitrate() {
        mMedia.setVideoMaxAvcBitrate();
    }


    @Override
    public int getMicEnergy() {
        return mMedia.getMicEnergy();
    }

    @Override
    public void getSingalBar(CallBack<Integer, BizCodeModel> callback) {
        mMedia.getSingalBar(callback);
    }

    /**
     * Two steps: stats are fetched, and only if that succeeds are they reported back with
     * reportPoorNetworkEvent. A stats failure is only logged, and the report's outcome goes to
     * executeCallback with no caller callback.
     */
    @Override
    public void reportPoorNetworkEvent() {
        TalkHub.getStats(mCid, new Callback<TalkStats>() {
            @Override
            public void onSuccess(TalkStats stats) {
                YLogHelper.logI(TAG, "reportPoorNetworkEvent getStats: success");
                TalkHub.reportPoorNetworkEvent(mCid, stats, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        executeCallback(900200, "", "reportPoorNetworkEvent", "", null);
                    }

                    @Override
                    public void onFailure(int bizCode, String message) {
                        executeCallback(bizCode, message, "reportPoorNetworkEvent", "", null);
                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                YLogHelper.logI(TAG, "reportPoorNetworkEvent getStats: bizCode = " + errorCode + ",message=" + errorMsg);
            }
        });
    }

    /**
     * Sets the id that share subscriptions use; the incoming and default starts set it to mCid.
     */
    @Override
    public void setVideoId(int videoId) {
        mMedia.setVideoId(videoId);
    }

    /**
     * Queries microphone availability through Audio rather than the call; data is null on failure.
     */
    @Override
    public void isMicAvailable(CallBack<Boolean, BizCodeModel> callBack) {
        yLogI("isMicAvailable");
        Audio.isMicAvailable(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                yLogI("isMicAvailable: ", data);
                executeCallback(900200, "", "isMicAvailable", "", callBack, data);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                yLogI("isMicAvailable: onFailure");
                executeCallback(bizCode, message, "isMicAvailable", "", callBack, null);
            }
        });
    }

    @Override
    public ILayoutHandler getCurrentLayoutHandler() {
        return mLayoutHandler;
    }

    /**
     * Starts or stops audio recording on this call and returns true only for 900200. The recording
     * status arrives later through onAudioRecordStatusChanged and onAudioRecordResult.
     */
    @Override
    public boolean recording(boolean open) {
        Response response;
        if (open) {
            response = Call.startAudioRecord(mCid);
        } else {
            response = Call.stopAudioRecord(mCid);
        }
        yLogISet("recording", "on: " + open + ", result " + "bizCode: " + response.getBizCode() + ",message: " + response.getMessage());
        return response.getBizCode() == 900200;
    }

    /**
     * Stores the raw type on the session first, then sends the value converted by
     * ModelUtil.revertAudioOccupyType; with no caller callback, the outcome is only logged.
     */
    @Override
    public void setMicrophoneState(int audioOccupyType) {
        String method = yLogISet("setMicrophoneState", audioOccupyType);
        if (mCallSession != null) {
            mCallSession.getAudioOccupyType();
            mCallSession.setAudioOccupyType(audioOccupyType);
        }
        Call.setMicrophoneState(ModelUtil.revertAudioOccupyType(audioOccupyType), new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", method, "", null);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                executeCallback(bizCode, message, method, "", null);
            }
        });
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Holds per-call media state: two subscription caches, the audio incentive ids, the speaker
     * list and the audio observer that fills them. Its own TAG shadows the outer one for its logs.
     * Its SDK requests read the outer mCid, except share subscriptions, which use mVideoId.
     */
    private class MediaActionWrap {
        public static final String TAG = "MediaHandler";
        private boolean mSupportSVC = true;
        /**
         * Id used only for share subscriptions; 0 until setVideoId sets it.
         */
        private int mVideoId = 0;
        /**
         * Each cache's updateRemoteSubscribe answer decides whether a subscribe request is sent,
         * unless force is set.
         */
        private final VideoSubscribeCache mRemoteVideoSubscribeCache = new VideoSubscribeCache("SubscribeRemoteVideo");
        private final VideoSubscribeCache mShareVideoSubscribeCache = new VideoSubscribeCache("SubscribeShareVideo");

        /**
         * Available is the last id accepted by onIncentiveId, Pre the one it replaced, and Newest
         * the raw last id received; all start at 0.
         */
        private int mAvailableAudioIncentiveId = 0;
        private int mPreAvailableAudioIncentiveId = 0;
        private int mNewestAudioIncentiveId = 0;

        /**
         * One list kept for the object's life: onSpeakerIds replaces its contents in place, and
         * the dispatcher receives this same list.
         */
        private List<Integer> mSpeakerIdList = new ArrayList<>();

        private AudioObserverWrapper mAudioObserverWrapper = new AudioObserverWrapper() {

            // Newest is stored and sent for every id, including -1 and 0. After that, -1 stops,
            // and 0 or a repeat of the current id changes nothing. Any other id shifts the current
            // one into Pre and becomes current. Example: current 5 and 7 arrives, giving Pre 5,
            // current 7 and onGetAvailableIncentiveId(7); a later 0 changes only Newest.
            @Override
            public void onIncentiveId(int incentiveId) {
                mNewestAudioIncentiveId = incentiveId;
                mDispatcher.onGetNewestIncentiveId(mNewestAudioIncentiveId);
                if (incentiveId == -1) return;
                if (mAvailableAudioIncentiveId != incentiveId && incentiveId != 0) {
                    yLogIEvent("onIncentiveId", mAvailableAudioIncentiveId + " -> " + incentiveId);
                    mPreAvailableAudioIncentiveId = mAvailableAudioIncentiveId;
                    mAvailableAudioIncentiveId = incentiveId;

                    mDispatcher.onGetAvailableIncentiveId(incentiveId);
                }

            }

            // The contents are replaced rather than the list, so anyone already holding it sees
            // the new ids.
            @Override
            public void onSpeakerIds(ArrayList<Integer> speakerIds) {
                mSpeakerIdList.clear();
                mSpeakerIdList.addAll(speakerIds);
                mDispatcher.onAudioSpeakerId(mCid, mSpeakerIdList);
            }

            @Override
            public void onAudioStart() {
                mDispatcher.onAudioStart(mCid);
            }

            @Override
            public void onAudioBroken() {
                mDispatcher.onAudioBroken(mCid);
            }


            @Override
            public void onMicAvailableChange(boolean available) {
                mDispatcher.onMicAvailableChange(available);
            }

            @Override
            public void onAudioReConnectSucceed() {
                super.onAudioReConnectSucceed();
            }

            @Override
            public void onMuteDetection() {
                mDispatcher.onMuteDetection();
            }
        };

        /**
         * Gives the audio observer and both caches this class's tag.
         */
        public MediaActionWrap() {
            mAudioObserverWrapper.setTag(TAG);

            mRemoteVideoSubscribeCache.setTag(TAG);
            mShareVideoSubscribeCache.setTag(TAG);
        }

        /**
         * Starts audio observation; every init path calls it after the session is created.
         */
        public void initialize() {
            mAudioObserverWrapper.initialize();
        }

        /**
         * Called by setCid and onReplaced; the SDK requests in this class keep reading the outer
         * mCid.
         */
        public void setCid(int cid) {
            mRemoteVideoSubscribeCache.setCid(cid);
            mShareVideoSubscribeCache.setCid(cid);

            mAudioObserverWrapper.setCid(cid);
        }

        /**
         * Share and video portrait differ only in the second argument to
         * Video.updateScreenPortrait: 1 here and 0 for video. The result is only logged.
         */
        public void enableSharePortraitMode(boolean isPortrait) {
            String methodStr = yLogISet("enableSharePortraitMode", isPortrait);
            Response response = Video.updateScreenPortrait(mCid, 1, isPortrait);
            yLogResponse(response.getBizCode(), response.getMessage(), methodStr, "isPortrait:" + isPortrait, null);
        }

        public void enableVideoPortraitMode(boolean isPortrait) {
            String methodStr = yLogISet("enableVideoPortraitMode", isPortrait);
            Response response = Video.updateScreenPortrait(mCid, 0, isPortrait);
            yLogResponse(response.getBizCode(), response.getMessage(), methodStr, "isPortrait:" + isPortrait, null);
        }

        public void setMediaCapture() {
            SettingsManager.getInstance().getVideoQuality().ordinal();
        }

        /**
         * Besides stopping the observer, it clears every queued main-thread post, so statistic or
         * signal-bar callbacks not yet delivered are dropped.
         */
        public void unInitialize() {
            mAudioObserverWrapper.unInitialize();
            mMainHandler.removeCallbacksAndMessages(null);
        }

        public boolean supportVideoSubscribe() {
            if (isInit()) {
                return mSupportSVC;
            } else {
                yLogESet("supportVideoSubscribe", "not support svc,cos of mIsInit == false");
                return false;
            }
        }


        /**
         * Checks run in order: not initialized or no SVC gives -1, and both lists empty gives -2.
         * The cache is then updated and consulted, and a refusal without force gives -3. 900200
         * means the request was issued with mCid and type 0; its result is only logged.
         */
        public int setVideoSubscribe(List<VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
            if (!isInit() || !mSupportSVC) {
                yLogESet("SubscribeRemoteVideo", "when not init");
                return -1;
            }

            if (subscribeList.isEmpty() && unSubscribeList.isEmpty()) {
                return -2;
            }

            if (mRemoteVideoSubscribeCache.updateRemoteSubscribe(subscribeList, unSubscribeList) || force) {
                String methodStr = yLogISet("SubscribeRemoteVideo", "subscribeSize:" + subscribeList.size() +
                        ", unsubscribeSize:" + unSubscribeList.size());
                Video.subscribe(mCid, 0,
                        ModelUtil.convertListVideoSubscribe(subscribeList),
                        ModelUtil.convertListInt(unSubscribeList), new Callback<Void>() {
                            @Override
                            public void onSuccess(Void response) {
                                mCidLogHelper.logResponse(900200, "", methodStr, null, null);
                            }

                            @Override
                            public void onFailure(int bizCode, String message) {
                                mCidLogHelper.logResponse(bizCode, message, methodStr, null, null);
                            }
                        });
            } else {
                yLogESet("SubscribeRemoteVideo", "cancel! cos of updateRemoteSubscribe not allow");
                return -3;
            }

            return 900200;
        }

        /**
         * Same rules and return codes as setVideoSubscribe, but it uses the share cache and sends
         * with mVideoId and type 1.
         */
        public int setShareSubscribe(List<VideoSubscribe> subscribeList, List<Integer> unSubscribeList, boolean force) {
            if (!isInit() || !mSupportSVC) {
                yLogESet("SubscribeShareVideo", "when not init");
                return -1;
            }

            if (subscribeList.isEmpty() && unSubscribeList.isEmpty()) {
                return -2;
            }

            if (mShareVideoSubscribeCache.updateRemoteSubscribe(subscribeList, unSubscribeList) || force) {
                String methodStr = yLogISet("SubscribeShareVideo", "subscribeSize:" + subscribeList.size() +
                        ", unsubscribeSize:" + unSubscribeList.size());
                Video.subscribe(mVideoId, 1,
                        ModelUtil.convertListVideoSubscribe(subscribeList),
                        ModelUtil.convertListInt(unSubscribeList), new Callback<Void>() {
                            @Override
                            public void onSuccess(Void response) {
                                mCidLogHelper.logResponse(900200, "", methodStr, null, null);
                            }

                            @Override
                            public void onFailure(int bizCode, String message) {
                                mCidLogHelper.logResponse(bizCode, message, methodStr, null, null);
                            }
                        });
            } else {
                yLogESet("SubscribeShareVideo", "cancel! cos of updateRemoteSubscribe not allow");
                return -3;
            }

            return 900200;
        }

        /**
         * Converts the stats with ModelUtil.convert and delivers both success and failure on the
         * main thread; a null callback is skipped.
         */
        public void getCallStatistic(CallBack<CallStatistic, BizCodeModel> callback) {
            if (!isInit()) {
                yLogEGet("getCallStatistic", "when not init");
            }
            TalkHub.getStats(mCid, new Callback<TalkStats>() {
                @Override
                public void onSuccess(TalkStats stats) {
                    if (callback != null) {
                        CallStatistic callStatistic = ModelUtil.convert(stats);
                        postMain(() -> callback.onSuccess(callStatistic));
                    }
                }

                @Override
                public void onFailure(int bizCode, String message) {
                    postMain(() -> {
                        if (callback != null) {
                            callback.onFailure(new BizCodeModel(bizCode, message));
                        }
                    });
                }
            });
        }

        public List<Integer> getSpeakerIdList() {
            return mSpeakerIdList;
        }

        public int getAvailableAudioIncentiveId() {
            return mAvailableAudioIncentiveId;
        }

        public int getPreAvailableAudioIncentiveId() {
            return mPreAvailableAudioIncentiveId;
        }

        public int getNewestAudioIncentiveId() {
            return mNewestAudioIncentiveId;
        }

        /**
         * Caps share bitrate, type 1, at 1400 * 1000 = 1,400,000; the result goes to
         * executeCallback with no caller callback.
         */
        public void setShareMaxAvcBitrate() {
            String methodStr = yLogISet("setShareMaxAvcBitrate");
            Response<Void> response = Video.setMaxAvcBitrate(mCid, 1, 1400 * 1000);
            executeCallback(response.getBizCode(), response.getMessage(), methodStr, "", null);
        }

        /**
         * The video cap, type 0, follows the quality setting: HD gives 1280 * 1000 = 1,280,000 and
         * any other quality 760 * 1000 = 760,000.
         */
        public void setVideoMaxAvcBitrate() {
            String methodStr = yLogISet("setVideoMaxAvcBitrate");
            int bitrate = SettingsManager.getInstance().getVideoQuality() == VideoQuality.HD ? 1280 * 1000 : 760 * 1000;
            Response<Void> response = Video.setMaxAvcBitrate(mCid, 0, bitrate);

            executeCallback(response.getBizCode(), response.getMessage(), methodStr, "", null);
        }

        /**
         * Reads the microphone energy through Audio and returns 0 whenever the answer is not
         * 900200.
         */
        public int getMicEnergy() {
            Response<Integer> response = Audio.getCurrentMicrophoneEnergy();
            if (response.getBizCode() == 900200) {
                return response.getData();
            } else {
                return 0;
            }
        }

        public void setVideoId(int videoId) {
            mVideoId = videoId;
        }

        /**
         * The level is fetched asynchronously, and both outcomes are posted to the main thread,
         * where a null callback is skipped.
         */
        public void getSingalBar(CallBack<Integer, BizCodeModel> callBack) {
            TalkHub.getSignalBarLevel(mCid, new Callback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    postMain(() -> {
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    });
                }

                @Override
                public void onFailure(int bizCode, String message) {
                    postMain(() -> {
                        if (callBack != null) {
                            callBack.onFailure(new BizCodeModel(bizCode, message));
                        }
                    });
                }
            });
        }

        public String getTag() {
            return TAG;
        }
    }

    /**
     * Queues the task on the main looper; MediaActionWrap.unInitialize removes tasks still
     * waiting.
     */
    private void postMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

}
