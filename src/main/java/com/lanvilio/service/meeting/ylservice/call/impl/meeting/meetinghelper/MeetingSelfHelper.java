/*
 * Tracks the local participant's own state in one meeting (the helper's cid) and relays the
 * meeting SDK's self-related events to the dispatcher. SDK events arrive through the observer
 * built in getListenerWrapper. Most of them re-read the member snapshot with updateSelfInfo,
 * adjust the share flags, and then forward to mDispatcher. Outbound requests call the static
 * MeetingSelf and MeetingUsers APIs with callbacks built by getSelfCallback. Share getters such as
 * getIsShareBlocked, getShareRecvTime and isMainRoomShareRecvStart only read flags that the events
 * set. updateSelfInfo and the mute events also keep the local audio input mute state in line with
 * the member's audio send state.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_bridge.MediaUserInfo;
import com.lanvilio.aqua.meeting_bridge.MeetingBridge;
import com.lanvilio.aqua.meeting_info.MeetingInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.aqua.meeting_self.MeetingSelfObserver;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.audio.YLAudioManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingSelfObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;

public class MeetingSelfHelper extends BaseMeetingHelper<MeetingSelfObserver> {

    private static final String TAG = "MeetingSelfHelper";

    /**
     * Latest snapshot of the local member, replaced only by a successful fetch in updateSelfInfo.
     * The constructor assigns a fresh MeetingMemberInfo after super() returns, so the getters have
     * an object to read before the first fetch.
     */
    private MeetingMemberInfo mSelfMember = null;
    //Time at which receiving the share started, 0 when not receiving.
    private long mShareRecvTime = 0;

    /**
     * Set and cleared only by the main-room share receive events. It is returned as is by
     * isMainRoomShareRecvStart and is one of the two conditions that let getIsShareBlocked report
     * a block.
     */
    private boolean mMainShareRecv = false;

    /**
     * Set by both the share send and the share receive events, so whichever start or stop event
     * came last decides the value.
     */
    private boolean isSharing;

    /**
     * Raised by the share, share-receive and main-room blocked events. Cleared by their unblocked
     * events and by every share stop event, so a block never outlives the share it belonged to.
     */
    private boolean isShareBlocked;

    /**
     * Sets the listener wrapper's cid and tag before calling initialize on it, so the wrapper is
     * initialized with this helper's identity. The wrapper is used only when the base class has
     * provided one.
     */
    public MeetingSelfHelper(MeetingMessageDispatcher dispatcher, String tag, MeetingHandlerWrapperWrapper wrapper) {
        super(dispatcher, tag, wrapper);
        mSelfMember = new MeetingMemberInfo();
        if (mListenerWrapper != null) {
            mListenerWrapper.setCid(mCid);
            mListenerWrapper.setTag(mTag);
            mListenerWrapper.initialize();
        }
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingSelfObserver> getListenerWrapper() {
        // Each handler below forwards with this helper's mCid unless it passes on the event's own
        // cid parameter. For example, onShareSendStop ignores its cid argument, while
        // onWhiteboardSendStop forwards it.
        return new MeetingSelfObserverWrapper() {

            @Override
            public void onShareSendStart() {
                // The dispatcher is notified before isSharing is raised, so code reacting to this
                // dispatch still sees the previous flag value.
                mDispatcher.onShareSendStart(mCid);
                isSharing = true;
                requestMediaStreamM900Slave(mCid, "updateMediaStream-onShareSendStart", false);
            }

            @Override
            public void onShareSendStop(int cid, int reason, String reserve) {
                // Both flags are cleared before the dispatch, so listeners that query
                // getIsShareBlocked during onShareSendStop already get false.
                isSharing = false;
                isShareBlocked = false;
                mDispatcher.onShareSendStop(mCid, reason);
                requestMediaStreamM900Slave(mCid, "updateMediaStream-onShareSendStop", true);
            }

            @Override
            public void onWhiteboardSendStop(int cid, int reason, String reserve) {
                mDispatcher.onWhiteboardSendStop(cid, reason, reserve);
            }

            @Override
            public void onShareRecvStart() {
                isSharing = true;
                // The start time is stored in wall-clock milliseconds and later read through
                // getShareRecvTime.
                mShareRecvTime = System.currentTimeMillis();
                mDispatcher.onShareRecvStart(mCid);
            }

            @Override
            public void onShareRecvStop() {
                isSharing = false;
                mShareRecvTime = 0;
                isShareBlocked = false;
                mDispatcher.onShareRecvStop(mCid);
            }

            @Override
            public void onSetUserAudio(String arg, boolean on, int reason) {
                // The snapshot is refreshed before the dispatch so listeners reading selfGetInfo
                // see the state that includes this change.
                updateSelfInfo();
                mDispatcher.onSelfSetAudio(mCid, arg, on, reason);
            }

            @Override
            public void onSetUserVideo(String arg, boolean on, int reason) {
                updateSelfInfo();
                mDispatcher.onSelfSetVideo(mCid, arg, on, reason);
            }

            @Override
            public void onMute(int reason, String arg) {
                updateSelfInfo();
                mDispatcher.onSelfMute(mCid, reason, arg);
                // Forces the input mute even though updateSelfInfo already synced it from the
                // snapshot. A throw from the audio manager is swallowed so it cannot escape the
                // SDK callback.
                try {
                    YLAudioManager.getInstance().setInputMute(true);
                } catch (Throwable e) {
                    //ignore
                }

            }

            @Override
            public void onUnMute(int reason, String arg) {
                updateSelfInfo();
                mDispatcher.onSelfUnMute(mCid, reason, arg);
                try {
                    YLAudioManager.getInstance().setInputMute(false);
                } catch (Throwable e) {
                    //ignore
                }

            }

            @Override
            public void onVideoOn(int reason, String arg) {
                updateSelfInfo();
                mDispatcher.onSelfVideoOn(mCid, reason, arg);
            }

            @Override
            public void onVideoOff(int reason, String arg) {
                updateSelfInfo();
                mDispatcher.onSelfVideoOff(mCid, reason, arg);
            }

            @Override
            public void onHandUp(int reason, String arg) {
                updateSelfInfo();
                // Only reason code 902504 reaches the dispatcher. For any other reason the
                // snapshot is refreshed and nothing is forwarded.
                if (reason == 902504) {
                    mDispatcher.onSelfHandUp(mCid, reason, arg);
                }
            }

            @Override
            public void onCancelHandUp(int reason, String arg) {
                updateSelfInfo();

                // Maps three reason codes to three different dispatcher calls: 902504 to cancel,
                // 902507 to pass, and 902506 to refuse. Any other code only refreshes the
                // snapshot.
                switch (reason) {
                    case 902504:
                        mDispatcher.onSelfCancelHandUp(mCid, reason, arg);
                        break;
                    case 902507:
                        mDispatcher.onSelfHandupPass(mCid);
                        break;
                    case 902506:
                        mDispatcher.onSelfHandupRefuse(mCid);
                        break;
                }
            }

            @Override
            public void onLobbyChange(boolean in) {
                updateSelfInfo();
                // The flag from the event is written after the refresh, so it wins over whatever
                // the fetched snapshot said. Swapping the two lines would let a successful fetch
                // overwrite it.
                mSelfMember.setInLobby(in);
                mDispatcher.onSelfLobbyChange(mCid, in);
            }

            @Override
            public void onSetUserAudioResponse(int effect, boolean on, boolean whiteboard) {
                updateSelfInfo();
                mDispatcher.onSetUserAudioResponse(effect, on, whiteboard);
            }

            @Override
            public void onSetUserVideoResponse(int effect, boolean on, boolean whiteboard) {
                updateSelfInfo();
                mDispatcher.onSetUserVideoResponse(effect, on, whiteboard);
            }

            @Override
            public void onSetUserAudio2(String credential, boolean on, int reason, String errMsg) {
                updateSelfInfo();
                mDispatcher.onSelfSetAudio2(mCid, credential, on, reason, errMsg);
            }

            @Override
            public void onUnMute2(int reason, String credential, String errMsg) {
                updateSelfInfo();
                // The mute is lifted after the dispatch here. Errors from the audio manager are
                // ignored in the same way as in onUnMute.
                mDispatcher.onSelfUnMute2(mCid, reason, credential, errMsg);
                try {
                    YLAudioManager.getInstance().setInputMute(false);
                } catch (Throwable e) {
                    // ignore
                }
            }

            @Override
            public void onSetActiveLanguageFailed(int code, TranslationLanguageEntity entity) {
                mDispatcher.onSetActiveLanguageFailed(code, entity);
            }

            @Override
            public void onAudioRecvOn(int cid, int senderId, String reserve) {
                updateSelfInfo();
                mDispatcher.onAudioRecvOn(cid, senderId, reserve);
            }

            @Override
            public void onAudioRecvOff(int cid, int senderId, String reserve) {
                updateSelfInfo();
                mDispatcher.onAudioRecvOff(cid, senderId, reserve);
            }

            @Override
            public void onVideoBlocked(int cid, int senderId, String reserve) {
                updateSelfInfo();
                mDispatcher.onVideoBlocked(cid, senderId, reserve);
            }

            @Override
            public void onVideoUnBlocked(int cid, int senderId, String reserve) {
                updateSelfInfo();
                mDispatcher.onVideoUnBlocked(cid, senderId, reserve);
            }

            @Override
            public void onWhiteboardSendStart(int cid, int reason, String reserve) {
                mDispatcher.onWhiteboardSendStart(cid, reason, reserve);
            }

            @Override
            public void onWhiteboardRecvStart(int cid) {
                // Receiving a whiteboard adds the extra media stream on qualifying devices, and
                // onWhiteboardRecvStop removes it again. The label string only appears in the log
                // lines.
                requestMediaStreamM900Slave(cid, "updateMediaStream-onWhiteboardRecvStart", false);
            }

            @Override
            public void onWhiteboardRecvStop(int cid) {
                requestMediaStreamM900Slave(cid, "updateMediaStream-onWhiteboardRecvStop", true);
            }

            @Override
            public void onVideoOff2(int reason, String credential, String errMsg) {
                updateSelfInfo();
                mDispatcher.onSelfVideoOff2(mCid, reason, credential, errMsg);
            }

            @Override
            public void onShareBlocked(int reason, String reserve1, String reserve2) {
                updateSelfInfo();
                // Sets the flag between the refresh and the dispatch, so the dispatcher's
                // listeners can already observe the block through getIsShareBlocked.
                isShareBlocked = true;
                mDispatcher.onShareBlocked(mCid, reason, reserve1, reserve2);
            }

            @Override
            public void onShareUnBlocked(int reason, String reserve) {
                updateSelfInfo();
                isShareBlocked = false;
                mDispatcher.onShareUnBlocked(mCid, reason, reserve);
            }

            @Override
            public void onShareRecvBlocked() {
                updateSelfInfo();
                isShareBlocked = true;
                mDispatcher.onShareRecvBlocked(mCid);
            }

            @Override
            public void onShareRecvUnBlocked() {
                updateSelfInfo();
                isShareBlocked = false;
                mDispatcher.onShareRecvUnBlocked(mCid);
            }

            @Override
            public void onMainRoomShareRecvStart(int cid) {
                // Unlike the other share events, the main-room events do not refresh the snapshot
                // and forward the event's cid.
                mMainShareRecv = true;
                mDispatcher.onMainRoomShareRecvStart(cid);
            }

            @Override
            public void onMainRoomShareRecvStop(int cid) {
                mMainShareRecv = false;
                // Stopping main-room receipt also drops any pending block flag, in the same way as
                // the other stop events.
                isShareBlocked = false;
                mDispatcher.onMainRoomShareRecvStop(cid);
            }

            @Override
            public void onMainRoomShareRecvBlocked(int cid) {
                isShareBlocked = true;
                mDispatcher.onMainRoomShareRecvBlocked(cid);
            }

            @Override
            public void onMainRoomShareRecvUnBlocked(int cid) {
                isShareBlocked = false;
                mDispatcher.onMainRoomShareRecvUnBlocked(cid);
            }
        };
    }

    //On a MeetingEye 900 slave device, removes (isClose) or adds the media type 3 stream.
    public void requestMediaStreamM900Slave(int cid, String method, boolean isClose) {
        // Does nothing unless DevType.isMeetingEye900Device is true and the device is not in the
        // master role. Both the add and the remove branch use the same one-element list holding a
        // MediaUserInfo of media type 3.
        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            ArrayList<MediaUserInfo> list = new ArrayList<>();
            list.add(new MediaUserInfo().setMediaType(3));
            // The stream list goes in the second list argument when closing and in the first when
            // opening. The other argument is an empty list.
            if (isClose) {
                MeetingBridge.updateMediaStream(cid, new ArrayList<MediaUserInfo>(), list, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        logIEvent(method, null);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // On failure the log text is the message followed by the code, for example
                        // "timeout, 5". On success the detail is null.
                        logIEvent(method, s + ", " + i);
                    }
                });
            } else {
                MeetingBridge.updateMediaStream(cid, list, new ArrayList<MediaUserInfo>(), new Callback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        logIEvent(method, null);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        logIEvent(method, s + ", " + i);
                    }
                });
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Loads the member snapshot straight after base initialization, so the getters return SDK
        // data before any observer event has arrived.
        updateSelfInfo(); //updateInfo before listener event....
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
    }

    public void updateSelfInfo() {
        // Asks the SDK directly for the current user of this cid on every call; the result is not
        // cached between calls.
        Response<MeetingUserInfo> response = ServiceManager.getMeetingSdkService().sdkGetCurrentUserInfo(mCid);
        // Only biz code 900200 replaces the snapshot. Any other code keeps the previous member, so
        // a failed fetch leaves stale but non-empty data.
        if (response.getBizCode() == 900200) {
            mSelfMember = ModelUtil.convert(response.getData());
        }
        //Keep the local audio input mute state in sync with the member's audio send state.
        if (mSelfMember.getUserId() != 0) {
            try {
                if (mSelfMember.getAudioSendOn()) {
                    YLAudioManager.getInstance().setInputMute(false);
                } else {
                    YLAudioManager.getInstance().setInputMute(true);
                }
            } catch (Throwable e) {
            }
        }
        logIGet("updateSelfInfo", mSelfMember.toString());
    }

    /**
     * Returns the live snapshot object itself. It is replaced as a whole by each successful
     * updateSelfInfo, so callers that hold it keep the older instance.
     */
    public MeetingMemberInfo selfGetInfo() {
        return mSelfMember;
    }

    public boolean selfInLobby() {
        logIGet("selfInLobby", mSelfMember.getInLobby());
        return mSelfMember.getInLobby();
    }

    public int selfGetUserId() {
        return mSelfMember.getUserId();
    }

    public MeetingMemberRole selfGetRole() {
        // Any exception while reading or logging the role falls back to MeetingMemberRole.INVALID
        // instead of propagating.
        try {
            logIGet("getCurRole", mSelfMember.getRole());
            return mSelfMember.getRole();
        } catch (Exception ex) {
            logE("selfGetRole", ex.getLocalizedMessage());
        }
        return MeetingMemberRole.INVALID;
    }

    public boolean selfGetIsHost() {
        try {
            // The comparison is written as HOST.equals(role), so a null role gives false rather
            // than a NullPointerException.
            boolean ret = MeetingMemberRole.HOST.equals(mSelfMember.getRole());
            logIGet("getCurIsHost", ret);
            return ret;
        } catch (Exception ex) {
            logE("selfGetIsHost", ex.getLocalizedMessage());
            return false;
        }
    }

    public boolean selfGetIsCoHost() {
        try {
            boolean ret = MeetingMemberRole.CO_HOST.equals(mSelfMember.getRole());
            logIGet("selfGetIsCoHost", ret);
            return ret;
        } catch (Exception ex) {
            logE("selfGetIsCoHost", ex.getLocalizedMessage());
            return false;
        }
    }

    public boolean isMainRoomShareRecvStart() {
        return mMainShareRecv;
    }


    public void setCameraAvailable(boolean available, CallBack<Void, BizCodeModel> callBack) {
        // The boolean is passed as the log parameter. No refresh callback is attached, so the
        // snapshot changes only when the matching SDK event arrives.
        MeetingSelf.setCameraAvailable(mCid, available, getSelfCallback("setCameraAvailable", available, callBack));
    }

    public void setMicAvailable(boolean available, CallBack<Void, BizCodeModel> callBack) {
        MeetingSelf.setMicrophoneAvailable(mCid, available, getSelfCallback("setMicAvailable", available, callBack));
    }

    public void mute(CallBack<Void, BizCodeModel> callBack) {
        // The extra lambda given to getSelfCallback calls updateSelfInfo, so the snapshot is
        // re-read when that callback fires, in addition to the onMute event.
        MeetingSelf.mute(mCid, getSelfCallback("mute", "true", true, callBack, ret -> updateSelfInfo()));

    }

    public void unMute(String cred, CallBack<Void, BizCodeModel> callBack) {
        // The credential is placed in the log label as "token " plus cred. The result lambda
        // refreshes the snapshot like mute does.
        MeetingSelf.unMute(mCid, cred, getSelfCallback("unMute", "token " + cred, true, callBack, ret -> {
            updateSelfInfo();
        }));
    }

    public void setVideoOff(CallBack<Void, BizCodeModel> callBack, String message) {
        // The caller-supplied message is logged to record which path requested the camera off.
        YLog.i(TAG, "setVideoOff call aqua from " + message);
        MeetingSelf.setVideoOff(mCid, getSelfCallback("setVideoOff", "true", true, callBack, ret -> {
            updateSelfInfo();
        }));
    }

    public void setVideoOn(String cred, CallBack<Void, BizCodeModel> callBack, String message) {
        YLog.i(TAG, "setVideoOn call aqua from " + message);
        MeetingSelf.setVideoOn(mCid, cred, getSelfCallback("setVideoOn", "token " + cred, true, callBack, ret -> {
            updateSelfInfo();
        }));
    }

    public void handup(CallBack<Void, BizCodeModel> callBack) {
        // Hand-up requests do not refresh the snapshot here. The state comes back through onHandUp
        // and onCancelHandUp.
        MeetingSelf.handUp(mCid, getSelfCallback("handup", "true", callBack));
    }

    public void cancelHandup(CallBack<Void, BizCodeModel> callBack) {
        MeetingSelf.cancelHandUp(mCid, getSelfCallback("cancelHandup", "true", callBack));
    }

    @Deprecated
    public void startSendShare(CallBack<Void, BizCodeModel> callBack) {
        MeetingSelf.startShare(mCid, getSelfCallback("startSendShare", "true", callBack));
    }

    public void startSendShare2(ShareOptions options, CallBack<Void, BizCodeModel> callBack) {
        // Passes the ShareOptions through unchanged. Share state flags change only through the
        // onShareSendStart and onShareSendStop events, not through this call's result.
        MeetingSelf.startShare2(mCid, options, getSelfCallback("startSendShare2", "true", callBack));
    }

    public void stopSendShare(CallBack<Void, BizCodeModel> callBack) {
        MeetingSelf.stopShare(mCid, getSelfCallback("stopSendShare", "true", callBack));
    }


    /**
     * Returns 0 while no share is being received. Otherwise it returns the wall-clock time
     * recorded when the last receive start event arrived.
     */
    public long getShareRecvTime() {
        return mShareRecvTime;
    }

    /**
     * Entry point called from outside the observer. It logs the grab under the "onShareEvent"
     * method label and forwards the sender id with mCid.
     */
    public void onShareGrabbed(int fromId) {
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + YLogHelper.getMethodStr("onShareEvent")
                + YLogHelper.getEventMethodStr("onShareGrabbed"));
        mDispatcher.onShareGrabbed(mCid, fromId);
    }

    public void stopAnnotation(int senderId, boolean isSelf) {
        String param = "senderId:" + senderId + ", isSelf:" + isSelf;
        // The caller gets no result, because the callback is built with a null user callback. The
        // senderId and isSelf pair is only logged.
        MeetingSelf.stopAnnotation(mCid, senderId, isSelf, getSelfCallback("stopAnnotation", param, null));
    }

    public void startAnnotation(int senderId, boolean isSelf) {
        String param = "senderId:" + senderId + ", isSelf:" + isSelf;
        MeetingSelf.startAnnotation(mCid, senderId, isSelf, getSelfCallback("startAnnotation", param, null));
    }

    /**
     * Both the credential and the accepted flag are written to the log before the request. Only
     * isWhiteboard is passed as the callback's log parameter.
     */
    public void responseOnSetUserAudio(String cred, boolean accepted, boolean isWhiteboard, CallBack<Void, BizCodeModel> callBack) {
        String param = "cred: " + cred + " , isOn: " + accepted + ", " + isWhiteboard;
        mInnerMeetingHandler.yLogIGet("responseOnSetUserAudio " + param);
        MeetingSelf.responseOnSetUserAudio(mCid, cred, accepted, isWhiteboard, getSelfCallback("responseOnSetUserAudio", isWhiteboard, callBack));
    }

    public void responseOnSetUserVideo(String cred, boolean accepted, boolean isWhiteboard, CallBack<Void, BizCodeModel> callBack) {
        String param = "cred: " + cred + " , isOn: " + accepted + ", " + isWhiteboard;
        mInnerMeetingHandler.yLogIGet("responseOnSetUserVideo " + param);
        MeetingSelf.responseOnSetUserVideo(mCid, cred, accepted, isWhiteboard, getSelfCallback("responseOnSetUserVideo", isWhiteboard, callBack));
    }

    /**
     * Whether interactive cooperation is enabled in the meeting.
     */
    public boolean interactCooperationEnabled() {
        // Reads the meeting info synchronously. A missing data object counts as disabled, and the
        // biz code is not checked.
        Response<MeetingInfoData> meetingInfo = MeetingInfo.getMeetingInfo(mCid);
        MeetingInfoData meetingInfoData = meetingInfo.getData();
        boolean interactCooperationEnabled = meetingInfoData != null && meetingInfoData.getInteractCooperationEnabled();
        mInnerMeetingHandler.yLogIGet("interactCooperationEnabled " + interactCooperationEnabled);
        return interactCooperationEnabled;
    }

    /**
     * Gets the camera id of the current share.
     */
    public void getCurrentShareDevice(int cid, CallBack<String, BizCodeModel> callback) {
        // Uses the cid argument rather than mCid, so it can query any meeting. It reports only the
        // camera id from the returned options.
        MeetingSelf.getCurrentShareOptions(cid, new Callback<ShareOptions>() {
            @Override
            public void onSuccess(ShareOptions shareOptions) {
                YLogHelper.logIGet(mTag, "getCurrentShareDevice onSuccess", shareOptions);
                if (callback != null) {
                    callback.onSuccess(shareOptions.getCameraId());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                YLogHelper.logIGet(mTag, "getCurrentShareDevice onFailure", code);
                if (callback != null) {
                    callback.onFailure(BizCodeModel.create(code, error));
                }
            }
        });
    }

    /**
     * Sets the active translation language.
     */
    public void setActiveLanguage(TranslationLanguageEntity activeLanguage, CallBack<Void, BizCodeModel> callback) {
        // The entity is converted to the SDK model with ModelUtil.convert. A failure reported
        // later by the SDK arrives through onSetActiveLanguageFailed.
        MeetingSelf.setActiveLanguage(mCid, ModelUtil.convert(activeLanguage), getSelfCallback("setActiveLanguage", "true", callback));
    }

    public void stopShareAnnotation(int senderId, boolean isSelf) {
        String param = "shareSenderId:" + senderId + ", isSelf:" + isSelf;
        // Makes the same SDK call as stopAnnotation and differs only in its log label and in the
        // parameter name "shareSenderId".
        MeetingSelf.stopAnnotation(mCid, senderId, isSelf, getSelfCallback("stopShareAnnotation", param, null));
    }

    public void startShareAnnotation(int senderId, boolean isSelf) {
        String param = "shareSenderId:" + senderId + ", isSelf:" + isSelf;
        MeetingSelf.startAnnotation(mCid, senderId, isSelf, getSelfCallback("startShareAnnotation", param, null));
    }

    public MeetingScreenShareType getShareType() {
        return null;
    }

    public void onWhiteboardGrabbed(int cid, int notSelfSenderId, String senderName) {
        // Logs with mCid but forwards the cid argument it was given to the dispatcher.
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + YLogHelper.getMethodStr("onWhiteboardGrabbed")
                + YLogHelper.getParamStr(notSelfSenderId, senderName));
        mDispatcher.onWhiteboardGrabbed(cid, notSelfSenderId, senderName);
    }

    public void claimBeHost(String hostKey, CallBack<Void, BizCodeModel> callBack) {
        // Host claims go through MeetingUsers rather than MeetingSelf. The host key is included in
        // the log parameter.
        Callback<Void> c = getSelfCallback("claimBeHost", "hostKey = " + hostKey, callBack);
        MeetingUsers.claimHost(mCid, hostKey, c);
    }

    public void onRollCallVideoChanged(int cid, RollCallVideoEntity oldEntity, RollCallVideoEntity newEntity) {
        // Keeps the new user id only when it is nonzero and either the old type was 0 or the new
        // type is nonzero; otherwise the roll-call id is reset to 0. For example, old type 1 with
        // new type 0 and user 5 gives 0, while old type 0 with new type 0 and user 5 gives 5.
        if (newEntity.getUserId() != 0 && (oldEntity.getType() == 0 || newEntity.getType() != 0)) {
            mSelfMember.setRollCallId(newEntity.getUserId());
        } else {
            mSelfMember.setRollCallId(0);
        }
        logIGet("onRollCallVideoChanged", mSelfMember.toString());
    }

    public void selfMicrophoneState(int state) {
        Callback<Void> callback = getSelfCallback("selfMicrophoneState", "state " + state, null);
        // The state integer is passed to the SDK unchanged and is not validated here. The outcome
        // is only logged.
        MeetingSelf.setMicrophoneState(mCid, state, callback);
    }

    public void rejectUnMute() {
        // A single space is used as the log parameter because the request has no arguments.
        // Neither reject request reports its outcome to a caller.
        Callback<Void> callback = getSelfCallback("rejectUnMute", " ", null);
        MeetingSelf.rejectUnMute(mCid, callback);
    }

    public void rejectVideoOn() {
        Callback<Void> callback = getSelfCallback("rejectVideoOn", " ", null);
        MeetingSelf.rejectVideoOn(mCid, callback);
    }

    /**
     * Sets the target channel of the AI translation.
     */
    public void setAiTranslationTargetChannel(String targetChanelId, CallBack<Void, BizCodeModel> callback) {
        // The log label "configAiTranslationChannel" matches the SDK call rather than this
        // method's name.
        Callback<Void> callbackS = getSelfCallback("configAiTranslationChannel", "chanel: " + targetChanelId, callback);
        MeetingSelf.configAiTranslationChannel(mCid, targetChanelId, callbackS);
    }

    public boolean getIsShareBlocked() {
        // A block counts only while a share is active. With isShareBlocked true but isSharing and
        // mMainShareRecv both false, the result is false. With isShareBlocked true and
        // mMainShareRecv true, it is true.
        return (isShareBlocked && (isSharing || mMainShareRecv));
    }

    public void setShareBlocked() {
        Callback<Void> callback = getSelfCallback("setShareBlocked", " ", null);
        // Only sends the request. isShareBlocked changes when the SDK answers with a blocked
        // event, not here.
        MeetingSelf.setShareBlocked(mCid, callback);
    }

    public void setShareUnBlocked() {
        Callback<Void> callback = getSelfCallback("setShareUnBlocked", " ", null);
        MeetingSelf.setShareUnBlocked(mCid, callback);
    }

    public boolean isMainRoomShareRecv(int cid) {
        // Queries the SDK live, unlike isMainRoomShareRecvStart, which returns the flag cached
        // from events.
        Response<Boolean> isMainRoomShareRecv = MeetingSelf.isMainRoomShareRecv(cid);
        String param = "cid: " + cid + "bizCode: " + isMainRoomShareRecv.getBizCode() + "result:" + isMainRoomShareRecv.getData();
        YLogHelper.logIEvent(mTag, "isMainRoomShareRecv", param);
        // True only for biz code 900200 with data exactly TRUE. Boolean.TRUE.equals means a null
        // result counts as false instead of failing on unboxing.
        if (isMainRoomShareRecv.getBizCode() == 900200 && Boolean.TRUE.equals(isMainRoomShareRecv.getData())) {
            return true;
        }
        return false;
    }
}
