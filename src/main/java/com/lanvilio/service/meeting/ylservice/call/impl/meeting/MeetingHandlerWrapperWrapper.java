/*
 * Acts as the per-call meeting facade. It owns fourteen helper objects, each built with the shared
 * dispatcher, the tag and a back-reference to this object, and routes almost every interface
 * method to one of them or to static SDK calls on Meeting, Share and the meeting SDK service. The
 * lifecycle runs in a set order: construction, then setCid to push the call id into the state
 * observer and every helper, then initialize, and at the end unInitialize, which tears the same
 * set down and drops the listener. Meeting state events arrive on an anonymous observer, which
 * adds the current call id to most of them and forwards them to the dispatcher, doing camera
 * bookkeeping on connect and building a finish snapshot on end. Synchronous getters read helper
 * state directly, asynchronous actions pass their callbacks on to the helpers, and two read paths
 * query the SDK themselves and treat biz code 900200 as success.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingMediaContent;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_self.ShareOptions;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_vote.SubmitData;
import com.lanvilio.aqua.share.DeviceConfigEx;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MeetingStateObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnnotateSpeakerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AsrSettingInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudioStreamTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BaseVoteItemEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoHelpInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BoMeetingInfoDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinBreakoutRoomParamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LayoutModeWrapperEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingControlResponse;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCryptoType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayout;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaTransferType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingScreenShareType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingShareSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PageInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleResponseData;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserQueryInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.VoteMainInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingBreakoutRoomHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingBridgeHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingControlHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingInfoHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingMultiStreamHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingProfileHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingRealtimeSubtitleHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingRecordHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingSelfHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingSettingHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingSubtitleHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingUserHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingViewHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper.MeetingVoteHelper;
import com.lanvilio.ylservice.model.CloudAccelerateResult;
import com.lanvilio.service.meeting.ylservice.model.InviteUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.ProfessionalModeDataEntity;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.lanvilio.camera.YppCameraManager;

import lanvilio.logic.device.service.XDeviceManager;

public class MeetingHandlerWrapperWrapper extends BaseHandler<Void> implements IMeetingHandlerWrapper {
    /**
     * One tag is shared by getTag, the state observer and all fourteen helpers, so all their
     * output carries the same label.
     */
    public static final String TAG = "MeetingHandler";
    /**
     * Each helper field is final and assigned once in the constructor. setCid, initialize and
     * unInitialize below each fan out to every helper, so a new helper needs a line in the
     * constructor and in all three of those methods.
     */
    private final MeetingUserHelper mMeetingUserHelper;
    private final MeetingInfoHelper mMeetingInfoHelper;
    private final MeetingBreakoutRoomHelper mMeetingBreakoutRoomHelper;
    private final MeetingSettingHelper mMeetingSettingHelper;
    private final MeetingSelfHelper mMeetingSelfHelper;
    private final MeetingViewHelper mMeetingViewHelper;
    private final MeetingControlHelper meetingControlHelper;
    private final MeetingVoteHelper mMeetingVoteHelper;
    private final MeetingRecordHelper mMeetingRecordHelper;
    private final MeetingProfileHelper mMeetingProfileHelper;
    private final MeetingRealtimeSubtitleHelper mMeetingRealtimeSubtitleHelper;
    private final MeetingSubtitleHelper mMeetingSubtitleHelper;
    private final MeetingMultiStreamHelper mMeetingMultiStreamHelper;
    private final MeetingBridgeHelper mMeetingBridgeHelper;
    /**
     * Starts true and is cleared after the first password error is reported. Nothing in this class
     * sets it back, so only the first report in this object's lifetime carries true.
     */
    private boolean isFirstNotice = true;
    /**
     * Told about a successful connection before the dispatcher is. It is not final because
     * unInitialize nulls it, which is why onConnected checks it for null.
     */
    private MeetingHandler.MeetingInnerHandlerListener meetingHandlerListener;

    @Override
    public void addObserver(MeetingControlObserver observer) {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void removeObserver(MeetingControlObserver observer) {

    }

    /**
     * Hands the dispatcher to BaseHandler, and each helper then gets the inherited mDispatcher.
     * mStateObserver already exists at this point because Java runs field initializers right after
     * the super call and before the rest of the constructor body.
     */
    public MeetingHandlerWrapperWrapper(MeetingMessageDispatcher messageDispatcher, MeetingHandler.MeetingInnerHandlerListener meetingHandlerListener) {
        super(messageDispatcher);
        this.meetingHandlerListener = meetingHandlerListener;
        // The observer is tagged and initialized before any helper is built. Most of its callbacks
        // use only mDispatcher and mCid, but onConnected and onFinished read self and meeting info
        // through the helpers.
        mStateObserver.setTag(TAG);
        mStateObserver.initialize();
        // Each helper gets the same three arguments. The back-reference is passed while the
        // constructor is still running, so when a helper's constructor runs, the helper fields
        // assigned after it are still null.
        mMeetingUserHelper = new MeetingUserHelper(mDispatcher, TAG, this);
        mMeetingInfoHelper = new MeetingInfoHelper(mDispatcher, TAG,this);
        mMeetingBreakoutRoomHelper = new MeetingBreakoutRoomHelper(mDispatcher,TAG,this);
        mMeetingSettingHelper = new MeetingSettingHelper(mDispatcher, TAG,this);
        mMeetingSelfHelper = new MeetingSelfHelper(mDispatcher,TAG,this);
        mMeetingViewHelper = new MeetingViewHelper(mDispatcher, TAG,this);
        meetingControlHelper = new MeetingControlHelper(mDispatcher, TAG,this);
        mMeetingVoteHelper = new MeetingVoteHelper(mDispatcher, TAG,this);
        mMeetingRecordHelper = new MeetingRecordHelper(mDispatcher,TAG,this);
        mMeetingProfileHelper = new MeetingProfileHelper(mDispatcher, TAG,this);
        mMeetingRealtimeSubtitleHelper = new MeetingRealtimeSubtitleHelper(mDispatcher, TAG,this);
        mMeetingSubtitleHelper = new MeetingSubtitleHelper(mDispatcher, TAG,this);
        mMeetingMultiStreamHelper = new MeetingMultiStreamHelper(mDispatcher, TAG,this);
        mMeetingBridgeHelper = new MeetingBridgeHelper(mDispatcher, TAG,this);
    }

    /**
     * Stores the call id in BaseHandler first, then copies it into the observer and every helper,
     * so later dispatches and SDK calls from any of them target the same call. Calling it again
     * re-targets all of them. The observer callbacks read mCid when they fire, so they also pick
     * up the new value.
     */
    @Override
    public void setCid(int cid) {
        super.setCid(cid);
        mStateObserver.setCallId(cid);
        mMeetingUserHelper.setCid(cid);
        mMeetingInfoHelper.setCid(cid);
        mMeetingBreakoutRoomHelper.setCid(cid);
        mMeetingSettingHelper.setCid(cid);
        mMeetingSelfHelper.setCid(cid);
        mMeetingViewHelper.setCid(cid);
        meetingControlHelper.setCid(cid);
        mMeetingVoteHelper.setCid(cid);
        mMeetingRecordHelper.setCid(cid);
        mMeetingProfileHelper.setCid(cid);
        mMeetingRealtimeSubtitleHelper.setCid(cid);
        mMeetingSubtitleHelper.setCid(cid);
        mMeetingMultiStreamHelper.setCid(cid);
        mMeetingBridgeHelper.setCid(cid);
    }

    /**
     * Runs BaseHandler's initialize and then each helper's, from the setting helper first to the
     * bridge helper last. This order differs from the constructor's, so if one helper's initialize
     * comes to rely on another's, this list sets the order. The Void argument is only passed on to
     * the superclass.
     */
    @Override
    public void initialize(Void arg) {
        super.initialize(arg);
        mMeetingSettingHelper.initialize();
        mMeetingSelfHelper.initialize();
        mMeetingInfoHelper.initialize();
        mMeetingBreakoutRoomHelper.initialize();
        mMeetingUserHelper.initialize();
        mMeetingViewHelper.initialize();
        meetingControlHelper.initialize();
        mMeetingVoteHelper.initialize();
        mMeetingRecordHelper.initialize();
        mMeetingProfileHelper.initialize();
        mMeetingRealtimeSubtitleHelper.initialize();
        mMeetingSubtitleHelper.initialize();
        mMeetingMultiStreamHelper.initialize();
        mMeetingBridgeHelper.initialize();
    }

    /**
     * Turns meeting state events into dispatcher calls and stamps most of them with mCid as read
     * at event time. It holds no fields of its own. The only state of this class it changes is
     * isFirstNotice, and it reads the listener.
     */
    private final MeetingStateObserverWrapper mStateObserver = new MeetingStateObserverWrapper() {
        @Override
        public void onReadyJoinMeeting(int serviceType) {
            mDispatcher.onReadyJoinMeeting(mCid, serviceType);
        }

        @Override
        public void onHostKeyError(int code, int remain, String message) {
            // Forwarded without the call id. Code, remaining count and message pass through
            // unchanged.
            mDispatcher.onHostKeyError(code, remain, message);
        }

        @Override
        public void onPasswordError() {
            // The flag is read before it is cleared, so the dispatcher sees true for the first
            // password error and false for every later one. For example, three wrong passwords in
            // a row produce true, false, false.
            mDispatcher.onPasswordError(mCid, isFirstNotice);
            if (isFirstNotice) {
                isFirstNotice = false;
            }
        }

        @Override
        public void onWaitingHost() {
            // Forwards with the call id only; the waiting-host event itself carries no data.
            mDispatcher.onWaitingHost(mCid);
        }

        @Override
        public void onConflicting(int code, String description) {
            mDispatcher.onConflicting(mCid, code, description);
        }

        @Override
        public void onPreparing() {
            mDispatcher.onPreparing(mCid);
        }

        // serviceType is not forwarded. Only the call id, the register info and the meeting method
        // reach the dispatcher.
        @Override
        public void onRegisterInfoNotify(int serviceType, RegisterInfoModel info, int meetingMethod) {
            mDispatcher.onRegisterInfoNotify(mCid, info, meetingMethod);
        }

        @Override
        public void onStaticInfoLoaded() {
            mDispatcher.onStaticInfoLoaded(mCid);
        }

        @Override
        public void onConnecting() {
            mDispatcher.onMeetingConnecting(mCid);
        }

        // The order matters here. The inner listener hears first, then the main camera is recorded
        // under the self user id, and only after that is the dispatcher called. This means the
        // camera mapping is already in place when the dispatcher's connected call is made.
        @Override
        public void onConnected() {
            if (meetingHandlerListener != null) {
                meetingHandlerListener.onMeetingConnected();
            }
            String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
            // The user id comes from the self helper, and it keys both camera maps below.
            int userId = selfGetUserId();
            // TextUtils.isEmpty covers both null and empty, so a missing camera id leaves the
            // camera map untouched.
            if (!TextUtils.isEmpty(mainCameraId)) {
                MeetingCameraManager.getInstance().putCameraId(userId, mainCameraId);
            }
            // Only a device that has the master role in a master-slave setup also registers the
            // camera as the encode camera. A standalone device, or a slave, stores just the plain
            // camera mapping above.
            if (DevType.isMasterSlaveArchitecture() && DevType.isMasterDeviceRole()
                    && !TextUtils.isEmpty(mainCameraId)) {
                MeetingCameraManager.getInstance().putEncodeCameraId(userId, mainCameraId);
            }
            mDispatcher.onMeetingConnected(mCid);
        }

        @Override
        public void onFinished(int code, String description) {
            // Captures the meeting info datum and self info as they are when the finish event
            // arrives, so the dispatcher gets them together with the finish code and description.
            MeetingFinishEntity entity = new MeetingFinishEntity(getMeetingInfoDatum(), selfGetInfo());
            mDispatcher.onMeetingFinished(mCid, code, description, entity);
        }

        @Override
        public void onRejoinMeeting(MeetingRecordEntity entity) {
            // Passes the rejoin record straight through without a call id.
            mDispatcher.onRejoinMeeting(entity);
        }

        @Override
        public void onFinishedByBeforeHost(int code, String description, int resKey) {
            // Adds the call id and passes the resource key through as given.
            mDispatcher.onMeetingFinishedByBeforeHost(mCid, code, description, resKey);
        }

        @Override
        public void onFinishedByConflict(int code, String description, String confSubjectId) {
            // Adds the call id and keeps the conflicting subject id for the dispatcher.
            mDispatcher.onMeetingFinishedByConflict(mCid, code, description, confSubjectId);
        }

        @Override
        public void onJoining(int taskId, CredentialInfo info) {
            // Only the task id is forwarded. The credential info is dropped and no call id is
            // attached.
            mDispatcher.onJoining(taskId);
        }

        @Override
        public void onMediaServerChannelStatusChanged(int channelStatus, MediaServerChannelStatusEntity info) {
            // Forwarded with only the status and its entity, without the call id.
            mDispatcher.onMediaServerChannelStatusChanged(channelStatus, info);
        }

    };

    /**
     * Leaves through a direct, blocking SDK call rather than a helper. The returned Response is
     * only logged with its biz code and message, under the label "leave".
     */
    @Override
    public void leave(CallBack<Void, BizCodeModel> callBack) {
        Response response = Meeting.leave(mCid);
        yLogISet("leave", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
    }

    /**
     * Same pattern as leave, but calls Meeting.end and logs under the label "finish".
     */
    @Override
    public void end(CallBack<Void, BizCodeModel> callBack) {
        Response response = Meeting.end(mCid);
        yLogISet("finish", "bizcode " + response.getBizCode() + ",msg " + response.getMessage());
    }

    /**
     * The SDK callback is turned into the shared executeCallback form. On success it passes 900200
     * with an empty message, and on failure it passes the SDK's own code and message, so callers
     * see one biz-code scheme either way.
     */
    @Override
    public void startWebinar(CallBack<Void, BizCodeModel> callBack) {
        Meeting.startWebinar(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                executeCallback(900200, "", "startWebinar", mCid, callBack);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                executeCallback(bizCode, msg, "startWebinar", mCid, callBack);
            }
        });
    }


    // ------meeting user/self------

    // 调试
    @Override
    public void debugUpdateSelfInfo() {
        // Makes the self helper refresh its self info when asked, outside the normal event flow.
        mMeetingSelfHelper.updateSelfInfo();
    }

    /**
     * onFinished and getCurrentTranslateChannel also read through this, so its result feeds the
     * finish snapshot and the translate-channel answer.
     */
    @Override
    public MeetingMemberInfo selfGetInfo() {
        return mMeetingSelfHelper.selfGetInfo();
    }

    @Override
    public MeetingMemberRole selfGetRole() {
        return mMeetingSelfHelper.selfGetRole();
    }

    /**
     * Checks for host only. selfIsHoster below also counts a co-host.
     */
    @Override
    public boolean selfIsHost() {
        return mMeetingSelfHelper.selfGetIsHost();
    }

    /**
     * True for co-host or host. The co-host check runs first, and the host check runs only when it
     * fails, so a co-host returns true without the host question being asked.
     */
    @Override
    public boolean selfIsHoster() {
        return mMeetingSelfHelper.selfGetIsCoHost() || mMeetingSelfHelper.selfGetIsHost();
    }

    /**
     * Used by onConnected to key the camera maps and by getLocalUserId to pick the local stream
     * user.
     */
    @Override
    public int selfGetUserId() {
        return mMeetingSelfHelper.selfGetUserId();
    }

    /**
     * Answered from the self helper's state. isEnableCheckIn instead reads lobby state from a
     * fresh SDK user query.
     */
    @Override
    public boolean selfInLobby() {
        return mMeetingSelfHelper.selfInLobby();
    }

    @Override
    public void selfMute(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.mute(callBack);

    }

    /**
     * Same as the meeting-id overload below, called with an empty meeting id.
     */
    @Override
    public void selfUnMute(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.unMute("", callBack);
    }

    @Override
    public void selfSetVideoOff(CallBack<Void, BizCodeModel> callBack, String source) {
        // source passes through unchanged to the self helper.
        mMeetingSelfHelper.setVideoOff(callBack, source);
    }

    @Override
    public void selfSetVideoOn(CallBack<Void, BizCodeModel> callBack, String source) {
        // Passes an empty meeting id and puts source in the third slot, the one the meeting-id
        // overload calls deviceId.
        mMeetingSelfHelper.setVideoOn("", callBack, source);

    }

    @Override
    public void setCameraAvailable(boolean available, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.setCameraAvailable(available, callBack);
    }

    @Override
    public boolean isMainRoomShareRecvStart() {
        return mMeetingSelfHelper.isMainRoomShareRecvStart();
    }

    /**
     * The requested value can only be lowered here, never raised. When the device reports no
     * microphone and DevType says this is the Ymr host device, available is forced to false before
     * it reaches the self helper. For example, available true with zero microphones on that device
     * gives false, while the same request on any other device type stays true.
     */
    @Override
    public void setMicAvailable(boolean available, CallBack<Void, BizCodeModel> callBack) {
        try {
            int microphoneCount = XDeviceManager.getInstance().getMicrophones().length;
            YLog.i(TAG, "available: " + available + " size: " + microphoneCount);
            if (microphoneCount < 1) {
                if (DevType.isYmrHostDevice()) {
                    available = false;
                }
            }
        } catch (Throwable t) {
            // device query failures keep the requested state
        }
        mMeetingSelfHelper.setMicAvailable(available, callBack);
    }

    @Override
    public void selfHandUp(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.handup(callBack);
    }

    @Override
    public void selfCancelHandUp(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.cancelHandup(callBack);
    }

    @Override
    public void selfUnMute(String meetingId, CallBack<Void, BizCodeModel> callBack) {
        // The meeting id is forwarded as given, unlike the no-id overload, which sends an empty
        // string.
        mMeetingSelfHelper.unMute(meetingId, callBack);
    }

    @Override
    public void selfSetVideoOn(String meetingId, CallBack<Void, BizCodeModel> callBack, String deviceId) {
        mMeetingSelfHelper.setVideoOn(meetingId, callBack, deviceId);
    }

    @Override
    public void startSendShare(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.startSendShare(callBack);
    }

    /**
     * Differs from startSendShare only in passing ShareOptions to a separate self-helper method.
     */
    @Override
    public void startSendShare2(ShareOptions options, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.startSendShare2(options, callBack);
    }

    @Override
    public void stopSendShare(CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.stopSendShare(callBack);
    }

    @Override
    public void onShareGrabbed(int index) {
        mMeetingSelfHelper.onShareGrabbed(index);
    }

    /**
     * Speak mode is read from the setting helper, not the self helper. setSpeakMode further down
     * writes through the same setting helper.
     */
    @Override
    public MeetingSpeakMode getMeetingSpeakMode() {
        return mMeetingSettingHelper.getSpeakMode();
    }

    @Override
    public String getMeetingTitle() {
        return mMeetingInfoHelper.getMeetingTitle();
    }

    @Override
    public String getMeetingOrganizerDisplayName() {
        return mMeetingInfoHelper.getMeetingOrganizerdisplayName();
    }

    @Override
    public String getMeetingNumber() {
        return mMeetingInfoHelper.getMeetingNumber();
    }

    /**
     * Also the source of the meeting part of the finish snapshot built in onFinished.
     */
    @Override
    public MeetingInfoDatum getMeetingInfoDatum() {
        return mMeetingInfoHelper.getInfoDatum();
    }

    @Override
    public ProfessionalModeDataEntity getProfessionalModeDataEntity() {
        return mMeetingInfoHelper.getProfessionalModeDataEntity();
    }

    @Override
    public MeetingInfo getMeetingInfo() {
        return mMeetingInfoHelper.getMeetingInfo();
    }

    @Override
    public long getJoinTime() {
        return mMeetingInfoHelper.getJoinTime();
    }

    @Override
    public long getMeetingId() {
        return mMeetingInfoHelper.getMeetingId();
    }

    @Override
    public String getMeetingPassword(){
        return mMeetingInfoHelper.getMeetingPassword();
    }

    @Override
    public boolean getLock() {
        return mMeetingSettingHelper.getLock();
    }

    @Override
    public void setLock(boolean lock, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setLock(lock, callBack);
    }

    @Override
    public MeetingLobbySetting getLobbySetting() {
        return mMeetingSettingHelper.getLobbySetting();
    }

    @Override
    public void setOutInTipShow(boolean outInTipShow) {
        mMeetingProfileHelper.setOutInTipShow(outInTipShow);
    }

    @Override
    public boolean isOutInTipShow() {
        return mMeetingProfileHelper.isOutInTipShow();
    }

    @Override
    public void setHideNonVideoParticipants(boolean hide,BizCodeCallback callback) {
        mMeetingViewHelper.setHideNonVideoParticipants(hide,callback);
    }

    /**
     * The arguments are reordered for the setting helper, which takes the member list first, then
     * the single member, then role, then the save path.
     */
    @Override
    public void videoDump(int role, MeetingMemberInfo memberinfo, List<MeetingMemberInfo> members, String savePath) {
        mMeetingSettingHelper.videoDumpYuv(members,memberinfo,role,savePath);
    }

    @Override
    public void joinMeetingDump(String savePath) {
        mMeetingSettingHelper.joinMeetingDump(savePath);
    }

    @Override
    public boolean deleteDumpFile() {
       return mMeetingSettingHelper.deleteVideoDumpFile();
    }

    @Override
    public boolean getHideNonVideoParticipants() {
        return mMeetingViewHelper.getHideNonVideoParticipants();
    }

    @Override
    public List<MeetingMemberInfo> getAllMembers() {
        return mMeetingUserHelper.getAllMembers();
    }

    @Override
    public List<MeetingSimpleMemberInfo> getAllSimpleMembers() {
        return mMeetingUserHelper.getAllSimpleMembers();
    }

    @Override
    public List<MeetingMemberInfo> findMembers(List<Integer> userIds) {
        return mMeetingUserHelper.findMembers(userIds);
    }

    @Override
    public int getInteractiveUserCount(){
        return mMeetingUserHelper.getInteractiveUserCount();
    }

    /**
     * Passes the current call id in the helper's flag position and false for ensureVisible. The
     * four-argument overload below lets callers choose both.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(Boolean userEnableOnly, MeetingMemberRole... roles) {
        return mMeetingUserHelper.getMembers(mCid, userEnableOnly, false, roles);
    }

    @Override
    public List<MeetingMemberInfo> getMembers(int flag, Boolean userEnableOnly, boolean ensureVisible, MeetingMemberRole... roles) {
        // No call id is added here; flag goes through exactly as the caller gave it.
        return mMeetingUserHelper.getMembers(flag, userEnableOnly, ensureVisible, roles);
    }

    @Override
    public List<Integer> getSimpleMemberIds(Boolean userEnableOnly, MeetingMemberRole... roles) {
        return mMeetingUserHelper.getSimpleMemberIds(userEnableOnly, roles);
    }

    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean userEnableOnly, MeetingMemberRole... roles) {
        return mMeetingUserHelper.getSimpleMembers(userEnableOnly, roles);
    }

    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean userEnableOnly, boolean ensureVisible, MeetingMemberRole... roles) {
        // Sets includeDispContact and includeAgent to false. Their positions match the
        // five-argument overload further down, which forwards them as given.
        return mMeetingUserHelper.getSimpleMembers(userEnableOnly, false, false, ensureVisible, roles);
    }

    @Override
    public void searchSimpleMembers(String keyword, Boolean userEnableOnly, CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callback,
                                    MeetingMemberRole... roles) {
        // ensureVisible defaults to false; the next overload forwards the caller's value instead.
        mMeetingUserHelper.searchSimpleMembers(keyword, userEnableOnly, false, callback, roles);
    }

    @Override
    public void searchSimpleMembers(String keyword, Boolean userEnableOnly, boolean ensureVisible, CallBack<List<MeetingSimpleMemberInfo>, BizCodeModel> callback,
                                    MeetingMemberRole... roles) {
        mMeetingUserHelper.searchSimpleMembers(keyword, userEnableOnly, ensureVisible, callback, roles);
    }
    @Override
    public MeetingTypes getMeetingType() {
        return mMeetingInfoHelper.getMeetingType();
    }

    @Override
    public String getMeetingJoinUrl() {
        return mMeetingInfoHelper.getMeetingJoinUrl();
    }

    @Override
    public String getWebinarSurveyLink() {
        return mMeetingInfoHelper.getWebinarSurveyLink();
    }

    @Override
    public boolean getMuteOnJoin() {
        return mMeetingSettingHelper.getMuteOnJoin();
    }

    @Override
    public void setMuteOnJoin(boolean mute, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setMuteOnJoin(mute, callBack);
    }

    @Override
    public MeetingShareSetting getShareSetting() {
        return mMeetingSettingHelper.getShareSetting();
    }

    @Override
    public MeetingSharePermission getSharePermission() {
        return mMeetingSettingHelper.getSharePermission();
    }

    @Override
    public void setSharePermission(MeetingSharePermission sharePermission, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setSharePermission(sharePermission, callBack);
    }

    @Override
    public boolean getAllowRenameSelf() {
        return mMeetingSettingHelper.getAllowRenameSelf();
    }

    @Override
    public void setAllowRenameSelf(boolean allow, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAllowRenameSelf(allow, callBack);
    }

    @Override
    public MeetingAnnotationPermission getAnnotationPermission() {
        return mMeetingSettingHelper.getAnnotationPermission();
    }

    @Override
    public void setAnnotationPermission(MeetingAnnotationPermission annotationPermission, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAnnotationPermission(annotationPermission, callBack);
    }

// -------------control helper ---------------------------


    @Override
    public boolean getWatermark() {
        // The control helper answers the watermark, barrage, local recording, live-stream,
        // join-before-host and practice-session queries. Cloud recording and the polymeric record
        // state go to the record helper instead.
        return meetingControlHelper.getWatermark();
    }

    @Override
    public BarrageModel.Position getBarragePosition() {
        return meetingControlHelper.getBarragePosition();
    }

    @Override
    public String getBarrageContent() {
        return meetingControlHelper.getBarrageContent();
    }

    @Override
    public int getBarrageDuration() {
        return meetingControlHelper.getBarrageDuration();
    }

    @Override
    public Receiver getBarrageReceiver() {
        return meetingControlHelper.getBarrageReceiver();
    }

    @Override
    public BarrageModel getBarrage() {
        return meetingControlHelper.getBarrage();
    }

    @Override
    public int getFontSize() {
        return meetingControlHelper.getFontSize();
    }

    @Override
    public PolymericRecordEntity getPolymericRecordState() {
        // This comes from the record helper, the same one that serves the cloud-record methods,
        // not from the control helper.
        return mMeetingRecordHelper.getPolymericRecordState();
    }

    /**
     * The four record methods differ only in the MeetingRecordStatus they pass: START, PAUSE,
     * RESUME or STOP. The Boolean callback gets whatever the control helper reports.
     */
    @Override
    public void recordStart(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRecordStatus(callBack, MeetingRecordStatus.START);
    }

    @Override
    public void recordPause(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRecordStatus(callBack, MeetingRecordStatus.PAUSE);
    }

    @Override
    public void recordResume(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRecordStatus(callBack, MeetingRecordStatus.RESUME);
    }

    @Override
    public void recordFinish(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRecordStatus(callBack, MeetingRecordStatus.STOP);
    }

    @Override
    public MeetingRecordStatus getRecordStatus() {
        return meetingControlHelper.getRecordStatus();
    }

    /**
     * Same pattern as recording, using the MeetingRtmpStatus values START, PAUSE, RESUME and STOP
     * on the control helper's setRtmp.
     */
    @Override
    public void rtmpStart(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRtmp(callBack, MeetingRtmpStatus.START);
    }

    @Override
    public void rtmpPause(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRtmp(callBack, MeetingRtmpStatus.PAUSE);
    }

    @Override
    public void rtmpResume(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRtmp(callBack, MeetingRtmpStatus.RESUME);
    }

    @Override
    public void rtmpFinish(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.setRtmp(callBack, MeetingRtmpStatus.STOP);
    }

    @Override
    public boolean enableRtmp() {
        return meetingControlHelper.getRtmpEnable();
    }

    @Override
    public ArrayList<LivePlatform> getLiveStreamPlatforms() {
        return meetingControlHelper.getLiveStreamPlatforms();
    }

    /**
     * The vote calls pass mCid explicitly, although the vote helper already got the cid through
     * setCid. After setCid the two are the same value. The detail callback's failure type is Void,
     * so failures carry no data.
     */
    @Override
    public void getVoteDetailInfo(String voteId, CallBack<List<BaseVoteItemEntity>, Void> callBack) {
        mMeetingVoteHelper.getVoteDetailInfo(mCid, voteId, callBack);
    }

    @Override
    public VoteMainInfo getCurrentActiveVote() {
        // Reads the active vote for the current call id from the vote helper; no request is
        // started here.
        return mMeetingVoteHelper.getCurrentActiveVote(mCid);
    }

    @Override
    public void submitVote(String voteId, SubmitData data, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingVoteHelper.submitVote(mCid, voteId, data, callBack);
    }

    @Override
    public void updateVoteStatistics(String voteId, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingVoteHelper.updateVoteStatistics(mCid, voteId, callBack);
    }

    @Override
    public void updateVoteInfo(String voteId, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingVoteHelper.updateVoteInfo(mCid, voteId, callBack);
    }

    @Override
    public boolean getAllowJoinBeforeHost() {
        return meetingControlHelper.getAllowJoinBeforeHost();
    }

    /**
     * Stored in the user helper and read back by getCurrentInviteType. The invite methods below
     * take their own type argument and do not read this stored value.
     */
    @Override
    public void setCurrentInviteType(MeetingInviteType inviteType) {
        mMeetingUserHelper.setCurrentInviteType(inviteType);
    }

    @Override
    public MeetingInviteType getCurrentInviteType() {
        return mMeetingUserHelper.getCurrentInviteType();
    }

    @Override
    public boolean getPracticeSession() {
        return meetingControlHelper.getPracticeSession();
    }


    @Override
    public MeetingRtmpStatus getRtmpStatus() {
        return meetingControlHelper.getRtmpStatus();
    }

    @Override
    public RecordTipNotifyState getRecordTipNotifyState() {
        return meetingControlHelper.getRecordTipNotifyState();
    }

    @Override
    public void closeRecordNotify() {
        meetingControlHelper.closeRecordNotify();
    }

    @Override
    public MeetingControlResponse getStartYoutubeLiveStreamUrl() {
        return meetingControlHelper.getStartYoutubeLiveStreamUrl();
    }

    @Override
    public void stopYoutubeLiveStream(CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.stopYoutubeLiveStream(callBack);
    }

    @Override
    public YoutubeLiveStatus getYoutubeLiveStreamState() {
        return meetingControlHelper.getYoutubeLiveStreamState();
    }

    @Override
    public ThirdPartyLiveStatus getThirdPartyLiveStreamState() {
        return meetingControlHelper.getThirdPartyLiveStreamState();
    }

    /**
     * Checks the host flag of the given member, unlike selfIsHost, which asks about the local
     * user.
     */
    @Override
    public boolean isHost(MeetingMemberInfo item){
        return mMeetingUserHelper.getMemberIsHost(item);
    }

    /**
     * Single and list invites go to separate helper methods: inviteUser takes one info string and
     * inviteUsers a list.
     */
    @Override
    public void invite(String info, MeetingInviteType inviteType, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.inviteUser(info, inviteType, callBack);
    }

    @Override
    public void invite(List<String> infoList, MeetingInviteType inviteType, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.inviteUsers(infoList, inviteType, callBack);
    }

    /**
     * The four per-user media switches share one helper method. They differ only in the
     * MeetingMediaTransferType they pass: audio send, audio receive, video send or video receive.
     */
    @Override
    public void setAudioSendOn(int userId, boolean on, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserMediaTypeOn(userId, MeetingMediaTransferType.AUDIO_SEND, on, callBack);
    }

    @Override
    public void setAudioRecvOn(int userId, boolean on, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserMediaTypeOn(userId, MeetingMediaTransferType.AUDIO_RECV, on, callBack);
    }

    @Override
    public void setVideoSendOn(int userId, boolean on, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserMediaTypeOn(userId, MeetingMediaTransferType.VIDEO_SEND, on, callBack);
    }

    @Override
    public void setVideoRecvOn(int userId, boolean on, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserMediaTypeOn(userId, MeetingMediaTransferType.VIDEO_RECV, on, callBack);
    }

    /**
     * Hand-up handling for other users lives in the user helper, while raising and lowering one's
     * own hand goes through the self helper above.
     */
    @Override
    public void refuseAllHandUp(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.refuseAllHandUp(callBack);
    }

    @Override
    public void handDown(int userId, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.handDown(userId, callBack);
    }

    @Override
    public void allowHandUp(int userId, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.allowHandUp(userId, callBack);
    }

    @Override
    public void refuseAllLobbyToParticipant(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.refuseAllLobbyToParticipant(callBack);
    }

    @Override
    public void allowAllLobbyMoveToParticipant(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.allowAllLobbyMoveToParticipant(callBack);
    }

    /**
     * Admitting calls setInLobby2 with false to take the user out of the lobby and passes
     * removeIfSlave along. Refusing removes the user through kickUser, and removeIfSlave is then
     * not used. For example, allow false for user 12 ends in removeUser(12).
     */
    @Override
    public void allowLobbyMoveToParticipant(int userId, boolean allow, boolean removeIfSlave,CallBack<Void, BizCodeModel> callBack) {
        if (allow) {
            mMeetingUserHelper.setInLobby2(userId, false,removeIfSlave, callBack);
        } else {
            kickUser(userId, callBack);
        }
    }

    /**
     * Also the refuse path of allowLobbyMoveToParticipant.
     */
    @Override
    public void kickUser(int userId, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.removeUser(userId, callBack);
    }

    @Override
    public void moveUserToLobby(int userId, CallBack<Void, BizCodeModel> callBack) {
        // Works in the opposite direction to admitting: setInLobby2 with true, and removeIfSlave
        // fixed at false.
        mMeetingUserHelper.setInLobby2(userId, true, false, callBack);
    }

    @Override
    public void setUserRole(int userId, MeetingMemberRole role, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserRole(userId, role, callBack);
    }

    @Override
    public void setUserRole(int userId, int option, MeetingMemberRole role, CallBack<Void, BizCodeModel> callBack) {
        // The option value is passed through unchanged next to the role; the three-argument
        // overload sends no option.
        mMeetingUserHelper.setUserRole(userId, option, role, callBack);
    }

    @Override
    public void setUserName(int userId, String name, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.setUserName(userId, name, callBack);
    }

    @Override
    public void muteAll(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.muteAll(callBack);
    }

    @Override
    public void unMuteAll(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.unMuteAll(callBack);
    }

    @Override
    public void setSpeakMode(MeetingSpeakMode speakModel, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setSpeakMode(speakModel, callBack);
    }

    // ----------设置meeting---------------

    @Override
    public void setLobby(boolean enable, MeetingAutoAdmitted auto, CallBack<Void, BizCodeModel> callBack) {
        // The enable flag and the auto-admit choice are handed to the setting helper together in
        // one call.
        mMeetingSettingHelper.setLobby(enable, auto, callBack);
    }

    @Override
    public void modifyLayout(MeetingLayout layout, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.modifyLayout(layout, callBack);
    }

    @Override
    public MeetingLayout getVideoLayout() {
        // Read from the setting helper, which modifyLayout above also writes through.
        return mMeetingSettingHelper.getVideoLayout();
    }

    @Override
    public MeetingChatPermission getAudienceChatPermission() {
        // The helper getter is named getAudiencePermission, and the attendee variant below follows
        // the same pattern.
        return mMeetingSettingHelper.getAudiencePermission();
    }

    @Override
    public void setAudienceChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAudienceChatPermission(permission, callBack);
    }

    @Override
    public MeetingChatPermission getAttendeeChatPermission() {
        return mMeetingSettingHelper.getAttendeePermission();
    }

    @Override
    public void setAttendeeChatPermission(MeetingChatPermission permission, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAttendeeChatPermission(permission, callBack);
    }

    @Override
    public boolean getShowAvatar() {
        return mMeetingSettingHelper.getShowAvatar();
    }

    @Override
    public void setShowAvatar(boolean showAvatar, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setShowAvatar(showAvatar, callBack);
    }

    @Override
    public void setAllowAnonymous(boolean allow, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAllowAnonymous(allow, callBack);
    }

    @Override
    public void setViewQuestionType(MeetingAudienceViewPermission audienceViewType, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setViewQuestionType(audienceViewType, callBack);
    }

    @Override
    public boolean isEnableQA() {
        return mMeetingSettingHelper.isEnableQA();
    }

    @Override
    public boolean isAllowAnonymous() {
        return mMeetingSettingHelper.isAllowAnonymous();
    }

    @Override
    public MeetingAudienceViewPermission getViewQuestionType() {
        return mMeetingSettingHelper.getViewQuestionType();
    }

    @Override
    public long getShareRecvTime() {
        return mMeetingSelfHelper.getShareRecvTime();
    }

    /**
     * Decides from the sharer id list alone. Null or empty means nobody shares, so the answer is
     * false. With exactly one sharer the answer is true unless that id is the local user: with
     * self id 3, the list [3] gives false and [7] gives true. With two or more ids it returns true
     * without looking at them.
     */
    @Override
    public boolean getIsReceivingShare() {
        List<Integer> sharerList = mMeetingUserHelper.getSharerList();
        if (sharerList == null || sharerList.size() == 0) {
            return false;
        } else if (sharerList.size() == 1) {
            return !sharerList.contains(mMeetingSelfHelper.selfGetUserId());
        } else {
            return true;
        }

    }

    @Override
    public List<MeetingMemberInfo> getSharers() {
        // Full member records for the sharers, as opposed to the id list that getIsReceivingShare
        // checks.
        return mMeetingUserHelper.getSharerMembers();
    }

    @Override
    public void getMeetingInvitation(CallBack<MeetingInfo, BizCodeModel> callBack) {
        mMeetingInfoHelper.getMeetingInvitation(callBack);
    }

    @Override
    public void getMailTemplateInfo(CallBack<String, BizCodeModel> callBack) {
        mMeetingInfoHelper.getMailTemplateInfo(callBack);
    }

    @Override
    public void stopMemberShare(int userId, VoidCallback callBack) {
        mMeetingUserHelper.stopMemberShare(userId, callBack);
    }

    @Override
    public void spotLightOn(int userId, VoidCallback callBack) {
        mMeetingViewHelper.spotLightOn(userId, callBack);
    }

    @Override
    public void SpotLightOff(int userId, VoidCallback callBack) {
        mMeetingViewHelper.spotLightOff(userId, callBack);
    }

    @Override
    public void allSpotLightOff(VoidCallback callBack) {
        mMeetingViewHelper.allSpotLightOff(callBack);
    }

    @Override
    public List<Integer> getSpotLightIds() {
        return mMeetingViewHelper.getSpotLightIds();
    }

    @Override
    public MeetingLayoutViewEntity getMeetingLayoutViewEntity() {
        return mMeetingViewHelper.getMeetingLayoutViewEntity();
    }

    @Override
    public MeetingLayoutServerPollEntity getRoleServerPollEntity() {
        return mMeetingViewHelper.getRoleServerPollEntity();
    }

    @Override
    public MeetingLayoutPersonalEntity getPersonLayoutEntity() {
        return mMeetingViewHelper.getPersonalLayoutEntity();
    }

    /**
     * The config list depends on the caller's role, so the current self role is looked up at call
     * time and passed in.
     */
    @Override
    public List<RoomsDefaultPageStyleConfig> getRoomsLayoutConfigs() {
        return mMeetingViewHelper.getRoomsLayoutConfigs(selfGetRole());
    }

    /**
     * The layout description arrives asynchronously through the BizCodeCallback, keyed by
     * layoutId.
     */
    @Override
    public void getLayoutDescribe(String layoutId, BizCodeCallback<MeetingLayoutCoorDataEntity> callback) {
        mMeetingViewHelper.getLayoutDescribe(layoutId, callback);
    }

    /**
     * The requestSet methods return nothing; they pass the request on to the view helper without a
     * callback.
     */
    @Override
    public void requestSetLayoutWrapper(LayoutModeWrapperEntity entity) {
        mMeetingViewHelper.requestSetLayoutWrapper(entity);
    }

    @Override
    public void requestSetHideThumbnail(boolean hide, String url) {
        mMeetingViewHelper.requestSetHideThumbnail(hide, url);
    }

    @Override
    public void requestSwitchPipContainerView() {
        mMeetingViewHelper.requestSwitchPipContainerView();
    }

    @Override
    public void requestSetPageInfo(int page) {
        mMeetingViewHelper.requestSetPageInfo(page);
    }

    @Override
    public LayoutModeWrapperEntity getLayoutWrapperEntity() {
        return mMeetingViewHelper.getLayoutWrapperEntity();
    }

    @Override
    public boolean getIsExistThumbnail(String url) {
        return mMeetingViewHelper.getIsExistThumbnail(url);
    }

    @Override
    public boolean getSetHideThumbnail(String url) {
        return mMeetingViewHelper.getSetHideThumbnail(url);
    }

    @Override
    public PageInfoEntity getPageInfoEntity() {
        return mMeetingViewHelper.getPageInfoEntity();
    }

    /**
     * There are four hand-up lists: members, participants, audience, and everyone. The last one
     * maps to the helper's getHandupMemberList.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getMemberHandingUpList() {
        return mMeetingUserHelper.getMemberHandingUpList();
    }

    @Override
    public List<MeetingSimpleMemberInfo> getParticipantHandingUpList() {
        return mMeetingUserHelper.getParticipantHandingUpList();
    }

    @Override
    public List<MeetingSimpleMemberInfo> getAudienceHandingUpList() {
        return mMeetingUserHelper.getAudienceHandingUpList();
    }

    @Override
    public List<MeetingSimpleMemberInfo> getHandingupAllList() {
        return mMeetingUserHelper.getHandupMemberList();
    }


    /**
     * Tears down in a set sequence: the superclass first, then the observer, then all fourteen
     * helpers, and last the listener reference, after which onConnected's null check skips it. The
     * helper order here is not the reverse of initialize: control, vote and record come after the
     * subtitle helpers.
     */
    @Override
    public void unInitialize(Void arg) {
        super.unInitialize(arg);
        mStateObserver.unintialize();
        mMeetingSettingHelper.uninitialize();
        mMeetingSelfHelper.uninitialize();
        mMeetingInfoHelper.uninitialize();
        mMeetingBreakoutRoomHelper.uninitialize();
        mMeetingUserHelper.uninitialize();
        mMeetingViewHelper.uninitialize();
        mMeetingProfileHelper.uninitialize();
        mMeetingRealtimeSubtitleHelper.uninitialize();
        mMeetingSubtitleHelper.uninitialize();
        meetingControlHelper.uninitialize();
        mMeetingVoteHelper.uninitialize();
        mMeetingRecordHelper.uninitialize();
        mMeetingMultiStreamHelper.uninitialize();
        mMeetingBridgeHelper.uninitialize();
        meetingHandlerListener = null;
    }


    @Override
    public boolean getAskToUnMuteEnabled() {
        return mMeetingInfoHelper.getAskToUnMuteEnabled();
    }

    @Override
    public boolean getShareAnnotateEnable() {
        return mMeetingUserHelper.getShareAnnotateEnable();
    }

    /**
     * A per-share variant; the index goes to the helper's ById method rather than the no-argument
     * check above.
     */
    @Override
    public boolean getShareAnnotateEnable(int index) {
        return mMeetingUserHelper.getShareAnnotateEnableById(index);
    }

    @Override
    public void stopAnnotation(int sharerId, boolean usePermissionWay) {
        mMeetingSelfHelper.stopAnnotation(sharerId, usePermissionWay);
    }

    /**
     * Takes a sharer id. startShareAnnotate further down takes a share index and goes to a
     * different self-helper method.
     */
    @Override
    public void startAnnotation(int sharerId, boolean usePermissionWay) {
        mMeetingSelfHelper.startAnnotation(sharerId, usePermissionWay);
    }

    @Override
    public MeetingScreenShareType getShareType() {
        return mMeetingSelfHelper.getShareType();
    }

    /**
     * Derived rather than stored: true only when the current screen-share type from the self
     * helper equals PROJECTION.
     */
    @Override
    public Boolean isShareProjection(){
        return getShareType().equals(MeetingScreenShareType.PROJECTION);
    }

    @Override
    public void responseOnSetUserAudio(String uid, boolean unmute, boolean agree, CallBack<Void, BizCodeModel> callBack) {
        // uid, unmute and agree are all forwarded unchanged; the video variant below has the same
        // shape.
        mMeetingSelfHelper.responseOnSetUserAudio(uid, unmute, agree, callBack);
    }

    @Override
    public void responseOnSetUserVideo(String uid, boolean unmute, boolean agree, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.responseOnSetUserVideo(uid, unmute, agree, callBack);
    }

    @Override
    public boolean getAudienceHideNonVideoEnabled() {
        return mMeetingInfoHelper.getAudienceHideNonVideoEnabled();
    }

    /**
     * Answered by the self helper. getInteractCooperationEnabled further down asks the info helper
     * instead.
     */
    @Override
    public boolean interactCooperationEnabled() {
        return mMeetingSelfHelper.interactCooperationEnabled();
    }

    @Override
    public long getMeetingStartTime() {
        return mMeetingInfoHelper.getMeetingStartTime();
    }

    @Override
    public long getMeetingEndTime() {
        return mMeetingInfoHelper.getMeetingEndTime();
    }

    @Override
    public MeetingMemberInfo getMeetingMemberInfoById(int index) {
        return mMeetingUserHelper.getMeetingMemberInfoById(index);
    }

    @Override
    public boolean isLiveCaptionEnabled() {
        return mMeetingInfoHelper.isLiveCaptionEnabled();
    }

    /**
     * Subtitle availability lives in the realtime subtitle helper, while voice AI, history and
     * font size belong to the separate subtitle helper.
     */
    @Override
    public boolean isSubtitleAvailable() {
        return mMeetingRealtimeSubtitleHelper.isSubtitleAvailable();
    }

    @Override
    public void setSubtitleAvailable(boolean available) {
        mMeetingRealtimeSubtitleHelper.setSubtitleAvailable(available);

    }

    @Override
    public boolean isAsrServiceAvailable() {
        return mMeetingInfoHelper.isAsrServiceAvailable();
    }

    /**
     * setEnableVoiceAi and setEnableAIVoice reach the same helper method, and so do
     * getVoiceAiUsableDuration and getAIVoiceRestDuration. The getters isEnableVoiceAi and
     * isEnableAIVoice, however, call different helper methods.
     */
    @Override
    public void setEnableVoiceAi(boolean enable, CallBack<Void, BizCodeModel> callback) {
        mMeetingSubtitleHelper.setEnableVoiceAi(enable,callback);
    }

    @Override
    public boolean isEnableVoiceAi() {
        return mMeetingSubtitleHelper.isEnableVoiceAi();
    }

    @Override
    public boolean getOldEnableVoiceAi() {
        return mMeetingSubtitleHelper.getOldEnableVoiceAi();
    }

    @Override
    public void getVoiceAiUsableDuration(CallBack<Integer, BizCodeModel> callback) {
        mMeetingSubtitleHelper.getVoiceAiUsableDuration(callback);
    }

    @Override
    public void muteMultiStream(int id, boolean value, CallBack<Void, BizCodeModel> callback) {
        // The stream id and flag go to the multi-stream helper unchanged, and the result comes
        // back through the callback.
        mMeetingMultiStreamHelper.muteMultiStream(id,value,callback);
    }

    @Override
    public void setAvailableMultiStream(int id, boolean value, CallBack<Void, BizCodeModel> callback) {
        mMeetingMultiStreamHelper.setAvailableMultiStream(id,value,callback);
    }

    @Override
    public SiteNameSettingEntity getSiteNameSetting() {
        return mMeetingSettingHelper.getSiteNameSetting();
    }


    @Override
    public void setActiveLanguage(TranslationLanguageEntity entity,CallBack<Void, BizCodeModel> callback){
        mMeetingSelfHelper.setActiveLanguage(entity,callback);
    }
    @Override
    public MuteModeEntity getMuteMode(){
            // Read from the setting helper, which setMuteMode below writes through.
            return mMeetingSettingHelper.getMuteMode();
    }
    @Override
    public void setMuteMode(MuteModeEntity entity,CallBack<Void, BizCodeModel> callback){
        mMeetingSettingHelper.setMuteMode(entity,callback);
    }

    @Override
    public boolean getOnlyAuthUserCanJoinEnable() {
        return mMeetingSettingHelper.getOnlyAuthUserCanJoinEnable();
    }

    @Override
    public void setOnlyAuthUserCanJoin(boolean enable, CallBack<Void, BizCodeModel> callback) {
        mMeetingSettingHelper.setOnlyAuthUserCanJoin(enable, callback);
    }

    @Override
    public boolean isVoteEnable() {
        return mMeetingSettingHelper.isVoteEnable();
    }

    @Override
    public boolean isInterpretationStarted() {
        return mMeetingSettingHelper.isInterpretationStarted();
    }

    //==================audio manager
    @Override
    public void setAudioRecvChannel(List<Integer> streamIds,List<Integer> typeIds, CallBack<Object, BizCodeModel> callback){
        // All the audio routing calls go through the setting helper. The receive channel takes a
        // list of stream ids and a list of type ids, while the send channel takes a single type
        // id.
        mMeetingSettingHelper.setAudioRecvChannel(streamIds,typeIds, callback);
    }

    @Override
    public void setAudioSendChannel(int typeId, CallBack<Object, BizCodeModel> callback){
        mMeetingSettingHelper.setAudioSendChannel(typeId,callback);
    }

    @Override
    public void setAudioStreamVolume(AudioStreamTypeEntity type, int volume, CallBack<Object, BizCodeModel> callback){
        mMeetingSettingHelper.setAudioStreamVolume(type,volume,callback);
    }

    @Override
    public int getAudioStreamVolume(AudioStreamTypeEntity type){
        // Synchronous read of the volume the setting helper holds for the given stream type.
        return mMeetingSettingHelper.getAudioStreamVolume(type);
    }

    @Override
    public List<Integer> getAudioRecvChannel(){
        return mMeetingSettingHelper.getAudioRecvChannel();
    }

    /**
     * A convenience overload: ensureVisible defaults to false, and the call goes through the
     * five-argument overload rather than straight to the helper.
     */
    @Override
    public List<MeetingMemberInfo> getMembers(Boolean userEnableOnly, boolean includeDispContact, boolean includeAgent, MeetingMemberRole... roles){
        return getMembers(userEnableOnly, includeDispContact, includeAgent, false, roles);
    }

    @Override
    public List<MeetingMemberInfo> getMembers(Boolean userEnableOnly, boolean includeDispContact, boolean includeAgent, boolean ensureVisible,MeetingMemberRole... roles){
        return mMeetingUserHelper.getMembers(userEnableOnly, includeDispContact, includeAgent, ensureVisible, roles);
    }

    /**
     * Same as the member overload above: ensureVisible defaults to false and the wider overload
     * forwards the rest.
     */
    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean userEnableOnly, boolean includeDispContact, boolean includeAgent,MeetingMemberRole... roles){
        return getSimpleMembers(userEnableOnly, includeDispContact, includeAgent, false, roles);
    }

    @Override
    public List<MeetingSimpleMemberInfo> getSimpleMembers(Boolean userEnableOnly, boolean includeDispContact, boolean includeAgent, boolean ensureVisible, MeetingMemberRole... roles){
        return mMeetingUserHelper.getSimpleMembers(userEnableOnly, includeDispContact, includeAgent, ensureVisible, roles);
    }

    @Override
    public List<MeetingMemberInfo> getSharers(int index){
        // The indexed form returns the sharers of one share index, while the no-argument
        // getSharers returns the whole sharer member list.
        return mMeetingUserHelper.getSharers(index);
    }

    @Override
    public void setWatermark(boolean removeWatermark){
        meetingControlHelper.setWatermark(removeWatermark);
    }

    @Override
    public WatermarkSettingEntity getWatermarkSetting(){
        return meetingControlHelper.getWatermarkSetting();
    }

    @Override
    public MeetingMediaServerType getAttendMediaServerType(){
        return meetingControlHelper.getAttendMediaServerType();
    }

    @Override
    public void sendFeedback(int feedbackType, MeetingFeedbackType type,CallBack<Void, BizCodeModel> callBack) {
        // The numeric feedback type and the MeetingFeedbackType are both forwarded, and the
        // outcome comes back through the callback.
        mMeetingUserHelper.sendFeedback(feedbackType, type, callBack);
    }

    /**
     * Granting and revoking local record permission are separate helper calls, each confirmed
     * through a VoidCallback.
     */
    @Override
    public void grantLocalRecordPermission(int userId, VoidCallback callback) {
        mMeetingUserHelper.grantLocalRecordPermission(userId, callback);
    }

    @Override
    public void revokeLocalRecordPermission(int userId, VoidCallback callback) {
        mMeetingUserHelper.revokeLocalRecordPermission(userId, callback);
    }

    @Override
    public void setFaceFocusLayout(boolean focus) {
        mMeetingViewHelper.setFaceFocusLayout(focus);
    }

    @Override
    public boolean isAllowLocalRecord(){
        return mMeetingInfoHelper.isAllowLocalRecord();
    }

    @Override
    public boolean getMobileShareDisabled(){
        return meetingControlHelper.getMobileShareDisabled();
    }
    @Override
    public AudienceSettingEntity getAudienceSetting(){
        return meetingControlHelper.getAudienceSetting();
    }

    @Override
    public boolean isSupportFeedback() {
        return mMeetingInfoHelper.isSupportFeedback();
    }

    @Override
    public boolean isPremiseRecordEnabled() {
        return mMeetingInfoHelper.isPremiseRecordEnabled();
    }

    @Override
    public List<TranslationLanguageEntity> getTranslationLanguages() {
        return mMeetingUserHelper.getTranslationLanguages();
    }

    @Override
    public ParticipantCountEntity getParticipantCountInfo() {
        return mMeetingUserHelper.getParticipantCountInfo();
    }

    @Override
    public InterpreterInfoEntity getSelfInterpretInfo() {
        return mMeetingUserHelper.getSelfInterpretInfo();
    }

    /**
     * Each subtitle history query returns the AsyncTask that the subtitle helper starts. Results
     * come back through the callback, whose failure type is Integer.
     */
    @Override
    public AsyncTask getSubtitleHistory(CallBack<SubtitleResponseData, Integer> callBack) {
        return mMeetingSubtitleHelper.getSubtitleHistory(callBack);
    }

    @Override
    public AsyncTask getSubtitleTranslationHistoryById(ArrayList<Integer> userId, CallBack<SubtitleResponseData, Integer> callBack) {
        return mMeetingSubtitleHelper.getSubtitleTranslationHistoryById(userId, callBack);
    }

    @Override
    public AsyncTask getUserIds(CallBack<List<SubtitleSpeakerEntity>, Void> callBack) {
        return mMeetingSubtitleHelper.getUserIds(callBack);
    }

    @Override
    public AsyncTask getSubtitleByUserIds(List<Integer> userIds,  CallBack<SubtitleResponseData, Integer> callBack) {
        return mMeetingSubtitleHelper.getSubtitleByUserIds(userIds, callBack);
    }

    @Override
    public boolean isEnableAIVoice() {
        return mMeetingSubtitleHelper.getIsEnableVoiceAi();
    }

    @Override
    public void setEnableAIVoice(boolean enable, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSubtitleHelper.setEnableVoiceAi(enable, callBack);
    }

    @Override
    public void getAIVoiceRestDuration(CallBack<Integer, BizCodeModel> callback) {
        mMeetingSubtitleHelper.getVoiceAiUsableDuration(callback);
    }

    @Override
    public void setUserFaceFocusEnable(int index, boolean enable, boolean requestLayout){
        mMeetingUserHelper.setUserFaceFocusEnable(index, enable, requestLayout);
    }

    @Override
    public boolean getUserFaceFocusEnable(int index, boolean defaultValue){
        return mMeetingUserHelper.getUserFaceFocusEnable(index,defaultValue);
    }
    /**
     * Goes to stopShareAnnotation and startShareAnnotation, which are separate from stopAnnotation
     * and startAnnotation above; those take a sharer id instead of a share index.
     */
    @Override
    public void stopShareAnnotate(int shareIndex, boolean usePermission){
        mMeetingSelfHelper.stopShareAnnotation(shareIndex, usePermission);
    }

    @Override
    public void startShareAnnotate(int shareIndex, boolean usePermission){
        mMeetingSelfHelper.startShareAnnotation(shareIndex,usePermission);
    }
    @Override
    public MeetingCryptoType getCryptoType() {
        // Unlike most info getters, this one passes the call id to the info helper explicitly.
        return mMeetingInfoHelper.getCryptoType(mCid);
    }

    @Override
    public MeetingLayoutRollCallEntity getRollCallLayoutEntity(){
        return mMeetingViewHelper.getRollCallLayoutEntity();
    }

    @Override
    public MeetingRollCallUserInfoEntity getMeetingRollCallUserInfo() {
        return mMeetingUserHelper.getRollCallUserInfo();
    }

    /**
     * Asks the info helper, whereas interactCooperationEnabled above asks the self helper, so the
     * two answers come from different helpers.
     */
    @Override
    public boolean getInteractCooperationEnabled() {
        return mMeetingInfoHelper.getInteractCooperationEnabled();
    }

    @Override
    public boolean getWhiteboardEnabled() {
        return mMeetingUserHelper.getWhiteboardEnabled();
    }

    @Override
    public void onWhiteboardGrabbed(int shareIndex, int whiteIndex, String selfUid) {
        mMeetingSelfHelper.onWhiteboardGrabbed(shareIndex, whiteIndex, selfUid);
    }

    //云录制接口
    @Override
    public void cloudRecordStart(CallBack<Boolean, BizCodeModel> callBack) {
        // Cloud recording uses the record helper, unlike recordStart and the other local record
        // methods, which go through the control helper. Both use the same MeetingRecordStatus
        // values.
        mMeetingRecordHelper.setCloudRecordStatus(callBack, MeetingRecordStatus.START);
    }

    @Override
    public void cloudRecordPause(CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingRecordHelper.setCloudRecordStatus(callBack, MeetingRecordStatus.PAUSE);
    }

    @Override
    public void cloudRecordResume(CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingRecordHelper.setCloudRecordStatus(callBack, MeetingRecordStatus.RESUME);
    }

    @Override
    public void cloudRecordFinish(CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingRecordHelper.setCloudRecordStatus(callBack, MeetingRecordStatus.STOP);
    }

    @Override
    public MeetingRecordStatus getCloudRecordState() {
        // Read from the record helper alongside the polymeric state, not from the control helper's
        // getRecordStatus.
        return mMeetingRecordHelper.getCloudRecordState();
    }

    @Override
    public void setAllowUnMuteSelfVideo(boolean allow, CallBack<Void, BizCodeModel> callback) {
        mMeetingSettingHelper.setAllowUnMuteSelfVideo(allow,callback);
    }

    @Override
    public boolean getAllowUnMuteSelfVideo() {
        return mMeetingSettingHelper.getAllowUnMuteSelfVideo();
    }

    @Override
    public void claimBeHost(String id, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.claimBeHost(id, callBack);
    }

    @Override
    public List<MeetingInvitedMemberInfo> getInvitedMembers() {
        return mMeetingUserHelper.getInvitedMembers();
    }

    @Override
    public void deleteInvitedMembers(MeetingInviteType inviteType, String name, CallBack<Void, BizCodeModel> callBack) {
        // Deletion is keyed by invite type plus name rather than by a member id.
        mMeetingUserHelper.deleteInviteUsers(inviteType, name, callBack);
    }

    @Override
    public int getSpeakerSwitchDuration() {
        return mMeetingSettingHelper.getSpeakerSwitchDuration();
    }

    @Override
    public void setAllowChat(int index, boolean allowChat, CallBack<Void, BizCodeModel> callback) {
        mMeetingUserHelper.setAllowChat(index, allowChat, callback);
    }

    /**
     * Synchronous lookup. The asynchronous overload below runs this same method on a pool thread.
     */
    @Override
    public HashMap<String, List<MeetingMemberInfo>> getUsersBySubjectIds(List<String> ids) {
        return mMeetingUserHelper.getUsersBySubjectIds(ids);
    }

    @Override
    public AsyncTask getUsersBySubjectIds(final List<String> ids, final CallBack<HashMap<String, List<MeetingMemberInfo>>, Void> callBack) {
        // Wraps the synchronous lookup in a ThreadPool common job named getUsersBySubjectIds and
        // returns the AsyncTask that postCommonJob gives back.
        return ThreadPool.postCommonJob(
                new JobReleasable<HashMap<String, List<MeetingMemberInfo>>>("getUsersBySubjectIds", callBack) {
                    @Override
                    public HashMap<String, List<MeetingMemberInfo>> run() {
                        return MeetingHandlerWrapperWrapper.this.getUsersBySubjectIds(ids);
                    }

                    @Override
                    public void onCallback(HashMap<String, List<MeetingMemberInfo>> result) {
                        // A null map is reported as a failure with a null error, since the Void
                        // failure type carries no data. Any non-null map, including an empty one,
                        // goes to onSuccess.
                        if (result == null) {
                            callBack.onFailure(null);
                        } else {
                            callBack.onSuccess(result);
                        }
                    }
                });
    }

    @Override
    public MeetingChatSetting getChatSetting() {
        return mMeetingSettingHelper.getChatSetting();
    }

    @Override
    public AnnotateSpeakerInfo getCurrentSpeakerInfo() {
        return mMeetingUserHelper.getCurrentSpeakerInfo();
    }

    @Override
    public void cancelInvite(String info, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.cancelInvite(info, callBack);
    }

    @Override
    public List<MeetingInvitedMemberInfo> searchInvitedMembers(String searchKey) {
        return mMeetingUserHelper.searchInvitedMembers(searchKey);
    }


    @Override
    public FacePipWindowInfoEntity getFacePipWindowInfo() {
        return mMeetingUserHelper.getFacePipWindowInfo();
    }

    /**
     * Both kick variants call removeUser2 and set only one of its two flags. This one fixes the
     * join-forbid slot at false and passes needPutLobby. The next one fixes the put-lobby slot at
     * false and passes needJoinForbid.
     */
    @Override
    public void kickUserWithPutLobby(int peerIndex, boolean needPutLobby, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.removeUser2(peerIndex,false,needPutLobby, callBack);
    }

    @Override
    public void kickUserWithJoinForbid(int peerIndex, boolean needJoinForbid, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.removeUser2(peerIndex,needJoinForbid,false, callBack);
    }

    @Override
    public boolean isExistHost() {
        return mMeetingUserHelper.isExistHost();
    }

    @Override
    public void notifyShareDeviceConnectedEx(DeviceConfigEx deviceConfigEx, Callback<Void> callback) {
        // Device connect and disconnect go straight to the static Share API, not to a helper. The
        // SDK Callback is passed through as it is, so no biz-code conversion happens here.
        Share.notifyShareDeviceConnectedEx(deviceConfigEx, callback);
    }

    @Override
    public void notifyProjectionDeviceDisconnected(String deviceId, Callback<Void> callback) {
        Share.notifyShareDeviceDisconnectedEx(deviceId, callback);
    }

    @Override
    public boolean isEnableSignature() {
        return mMeetingSettingHelper.isEnableSignature();
    }


    @Override
    public void setSignatureEnable(boolean enable, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingSettingHelper.setSignatureEnable(enable, callBack);
    }

    @Override
    public MediaServerTypeEntity getMediaServerType() {
        return mMeetingInfoHelper.getMediaServerType();
    }

    @Override
    public void shareRecordTo(List<String> list, CallBack<Boolean, BizCodeModel> callBack) {
        meetingControlHelper.shareRecordTo(list, callBack);
    }

    @Override
    public void getSubjectIdsSharingRecord(CallBack<ArrayList<String>, BizCodeModel> callback) {
        meetingControlHelper.getSubjectIdsSharingRecord(callback);
    }


    @Override
    public void getCurrentShareDeviceId(int index, CallBack<String, BizCodeModel> callBack) {
        // The helper method is named getCurrentShareDevice; the index selects which share to ask
        // about.
        mMeetingSelfHelper.getCurrentShareDevice(index, callBack);
    }

    @Override
    public boolean isDualScreensSwitched() {
        return mMeetingViewHelper.getIsDualScreensSwitched();
    }

    @Override
    public AnnotateSpeakerInfo getAnnotateSpeaker() {
        return mMeetingUserHelper.getAnnotateSpeaker();
    }

    @Override
    public void startAnnotateSpeaker(BizCodeCallback<Void> callback) {
        // Starting and stopping the annotate speaker goes through the control helper, while
        // getAnnotateSpeaker above reads from the user helper.
        meetingControlHelper.startAnnotateSpeaker(callback);
    }

    @Override
    public void stopAnnotateSpeaker(BizCodeCallback<Void> callback) {
        meetingControlHelper.stopAnnotateSpeaker(callback);
    }

    @Override
    public void setSubtitleFontSizeLevel(int level) {
        mMeetingSubtitleHelper.setSubtitleFontSizeLevel(level);
    }

    @Override
    public int getSubtitleFontSizeLevel() {
        return mMeetingSubtitleHelper.getSubtitleFontSizeLevel();
    }

    @Override
    public MeetingMemberInfo findMember(int extension) {
        return mMeetingUserHelper.findMember(extension);
    }

    @Override
    public MeetingMemberInfo findMemberBySubjectId(String subjectId) {
        return mMeetingUserHelper.findMemberBySubjectId(subjectId);
    }

    @Override
    public int getRecordUserId() {
        return meetingControlHelper.getCurentRecordInfo();
    }

    @Override
    public List<InviteUserInfoEntity> getInviteRecord() {
        return mMeetingUserHelper.getInviteRecord();
    }

    @Override
    public void onRollCallVideoChanged(int layoutIndex, RollCallVideoEntity oldValue, RollCallVideoEntity newValue) {
        mMeetingSelfHelper.onRollCallVideoChanged(layoutIndex, oldValue, newValue);
    }

    @Override
    public void sendDtmf(int userId, char dtmf, CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.sendDtmf(userId, dtmf, callBack);
    }

    @Override
    public List<String> getDesignatedSubjectIds() {
        return mMeetingSettingHelper.getDesignatedSubjectIds();
    }

    @Override
    public List<BarrageDesignatedEntity> getDesignatedUsers() {
        return meetingControlHelper.getDesignatedUsers();
    }
    /**
     * Queries the SDK on every call and caches nothing. Biz code 900200 is treated as success, and
     * the media content's audio-only flag is returned. Any other code is logged as an error and
     * the answer is false, so a failed query looks the same as a call that has video.
     */
    @Override
    public boolean isAudioOnly() {
        Response<MeetingMediaContent> response = Meeting.getMediaContent(mCid);
        boolean audioOnly =false;
        if(response.getBizCode()==900200){
            // getData is read only on the success path.
            audioOnly =response.getData().getAudioOnly();
            YLogHelper.logIGet(TAG, "isAudioOnly", mCid + " result " + audioOnly);
        }else {
            YLogHelper.logEGet(TAG, "isAudioOnly", mCid + " fail " + response.getBizCode());
        }
        return audioOnly;
    }

    @Override
    public void selfMicrophoneState(int state) {
        mMeetingSelfHelper.selfMicrophoneState(state);
    }

    @Override
    public boolean isEnableChat() {
        return mMeetingSettingHelper.getEnableChat();
    }

    @Override
    public CloudAccelerateResult getMeetingAccelerateResult() {
        return mMeetingInfoHelper.getMeetingAccelerateResult();
    }


    @Override
    public boolean getOnlyAuthUserCanJoinLock(){
        return mMeetingSettingHelper.getOnlyAuthUserCanJoinLock();
    }

    @Override
    public List<MeetingMemberInfo> getMeetingAddMemberInfo (){
        return mMeetingUserHelper.getAddMemberList();
    }

    @Override
    public List<Integer> getMeetingDeleteMemberInfo (){
        return mMeetingUserHelper.getDeleteMemberList();
    }

    /**
     * Clears both the added-member and deleted-member lists through one helper call.
     */
    @Override
    public void clearMeetingAddDeleteMember(){
        mMeetingUserHelper.clearAddDeleteMemberList();
    }

    @Override
    public int requestMediaStream(List<? extends VideoSubscribe> list, List<Integer> conflicts, boolean useAvc) {
        return mMeetingBridgeHelper.requestMediaStream(list, conflicts, useAvc);
    }

    /**
     * The one-argument form is answered by the bridge helper and the two-argument form by the
     * multi-stream helper, so the two overloads come from different helpers.
     */
    @Override
    public StreamIdEntry getPostMediaStreamInfo(int cid){
        return mMeetingBridgeHelper.getPostMediaStreamInfo(cid);
    }

    @Override
    public List<Integer> getMeetingUsers(){
        return mMeetingBridgeHelper.getMeetingUsers();
    }


    @Override
    public ConcurrentHashMap<String, MediaStreamInfoEntry> getSlaveMediaStreamInfos() {
        return mMeetingBridgeHelper.getSlaveMediaStreamInfos();
    }

    @Override
    public StreamIdEntry getPostMediaStreamInfo(int cid, int streamIndex) {
        return mMeetingMultiStreamHelper.getPostMediaStreamInfo(cid, streamIndex);
    }

    @Override
    public boolean isLocalPreviewEnable() {
        return mMeetingMultiStreamHelper.isLocalPreviewEnable();
    }

    @Override
    public int getLocalUserId(int roomNo) {
        // Passes the current self user id together with roomNo, so the multi-stream helper gets
        // both without another lookup.
        return mMeetingMultiStreamHelper.getLocalUserId(roomNo, selfGetUserId());
    }

    @Override
    public void updateLocalCameraMute(List<Integer> multiStreamIds) {
        mMeetingMultiStreamHelper.updateLocalCameraMute(multiStreamIds);
    }

    @Override
    public int getVideoOnUserCount(int index) {

        return mMeetingUserHelper.getVideoOnUserCount(index);
    }

    /**
     * The breakout room calls all pass mCid explicitly. joinBreakoutRoom, switchBreakoutRoom and
     * returnMainRoom return the helper's int result synchronously, while help requests report back
     * through callbacks.
     */
    @Override
    public BreakoutRoomInfoEntity getBreakoutRoomInfo() {
        return mMeetingBreakoutRoomHelper.getBreakoutRoomInfo(mCid);
    }

    @Override
    public BoMeetingInfoDataEntity getBoMeetingInfo() {
        return mMeetingBreakoutRoomHelper.getBoMeetingInfo(mCid);
    }

    @Override
    public BreakoutRoomEntity getMyBelongRoom() {
        return mMeetingBreakoutRoomHelper.getMyBelongRoom(mCid);
    }

    @Override
    public ArrayList<BreakoutRoomUserEntity> getBreakoutRoomUsers(UserQueryInfoEntity entity) {
        return mMeetingBreakoutRoomHelper.getBreakoutRoomUsers(mCid,entity);
    }

    @Override
    public int joinBreakoutRoom(JoinBreakoutRoomParamEntity entity) {
        return mMeetingBreakoutRoomHelper.joinBreakoutRoom(mCid,entity);
    }

    @Override
    public int switchBreakoutRoom(JoinBreakoutRoomParamEntity entity) {
        return mMeetingBreakoutRoomHelper.switchBreakoutRoom(mCid,entity);
    }

    @Override
    public int returnMainRoom() {
        return mMeetingBreakoutRoomHelper.returnMainRoom(mCid);
    }

    @Override
    public void requestBoHelp(int roomId, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingBreakoutRoomHelper.requestBoHelp(mCid,roomId,callBack);
    }

    @Override
    public void cancelBoHelp(int roomId, CallBack<Boolean, BizCodeModel> callBack) {
        mMeetingBreakoutRoomHelper.cancelBoHelp(mCid,roomId,callBack);
    }

    @Override
    public BoHelpInfoEntity getBoHelpState(int roomId) {
        return mMeetingBreakoutRoomHelper.getBoHelpState(mCid,roomId);
    }

    @Override
    public List<BoHelpInfoEntity> getBoHelpStateMap() {
        return mMeetingBreakoutRoomHelper.getBoHelpStateMap(mCid);
    }

    @Override
    public void rejectUnMute() {
        mMeetingSelfHelper.rejectUnMute();
    }

    @Override
    public void rejectVideoOn() {
        mMeetingSelfHelper.rejectVideoOn();
    }

    @Override
    public void setAIFaceSetting(AIFaceSettingEntity entity, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSettingHelper.setAIFaceSetting(entity,callBack);
    }

    @Override
    public AIFaceSettingEntity getAIFaceSetting() {
       return mMeetingSettingHelper.getAIFaceSetting();
    }

    @Override
    public void setShareBlocked() {
        mMeetingSelfHelper.setShareBlocked();
    }

    @Override
    public void setShareUnBlocked() {
        mMeetingSelfHelper.setShareUnBlocked();
    }

    @Override
    public boolean getIsShareBlocked() {
        return mMeetingSelfHelper.getIsShareBlocked();
    }

    @Override
    public BroadcastSenderEntity getBroadcastSender() {
        return mMeetingBreakoutRoomHelper.getBroadcastSender(mCid);
    }

    @Override
    public boolean isMainRoomShareRecv(int index) {
        return mMeetingSelfHelper.isMainRoomShareRecv(index);
    }

    @Override
    public AsrSettingEntity getAsrSettingEntity() {
       return  mMeetingSettingHelper.getAsrSettingEntity();
    }


    @Override
    public int getJoinBoFailCode() {
        // The only breakout getter here that takes no call id; it returns the code the helper last
        // kept for a failed join.
        return mMeetingBreakoutRoomHelper.getJoinBoFailCode();
    }

    @Override
    public AsrSettingInfo getAsrSettingInfo() {
        return mMeetingSettingHelper.getAsrSettingInfo();
    }

    /**
     * The source channel is set on the subtitle helper with no callback, while the target channel
     * goes through the self helper with one.
     */
    @Override
    public void setAiTranslationSourceChannel(String channel) {
        mMeetingSubtitleHelper.setAiTranslationSourceChannel(channel);
    }

    @Override
    public void setAiTranslationTargetChannel(String channel, CallBack<Void, BizCodeModel> callBack) {
        mMeetingSelfHelper.setAiTranslationTargetChannel(channel,callBack);
    }

    @Override
    public String getCurrentSourceChannel() {
        return mMeetingSubtitleHelper.getCurrentSourceChannel();
    }

    @Override
    public String getCurrentTranslateChannel() {
        // Reads the target channel from the self info record rather than asking the self helper
        // for a channel.
        return mMeetingSelfHelper.selfGetInfo().getTranslationChannel();
    }

    @Override
    public int getVoiceAiResultCode() {
        return mMeetingSubtitleHelper.getVoiceAiResultCode();
    }

    @Override
    public List<SubtitleTimeEntity> getSubtitleTranslationTime() {
        return mMeetingSubtitleHelper.getSubtitleTranslationTime();
    }

    @Override
    public void checkIn(CallBack<Void, BizCodeModel> callBack) {
        mMeetingUserHelper.checkIn(callBack);
    }

    @Override
    public MeetingCheckInInfo getCheckInInfo() {
        return mMeetingUserHelper.getMeetingCheckInInfo();
    }

    /**
     * Two gates apply. The check-in menu option in MeetingConfig must be on, and a fresh SDK query
     * for the current user must succeed with a member who is neither audience nor in the lobby.
     * Any other outcome, including a non-900200 code, gives false. For example, with the config
     * on, a participant outside the lobby gives true, and the same user waiting in the lobby gives
     * false.
     */
    @Override
    public boolean isEnableCheckIn() {
        boolean enableCheckin = MeetingConfig.View.isShowMoreMenuCheckIn();
        if (!enableCheckin) {
            return false;
        }
        // Queried through the meeting SDK service rather than the self helper, so it reflects the
        // SDK's view at call time.
        Response<MeetingUserInfo> response = ServiceManager.getMeetingSdkService().sdkGetCurrentUserInfo(mCid);
        if (response.getBizCode() == 900200) {
            // The SDK user info is converted to the app's member model before its role and lobby
            // flag are read.
            MeetingMemberInfo info = ModelUtil.convert(response.getData());
            if (info.getRole() != MeetingMemberRole.AUDIENCE && !info.getInLobby()) {
                return true;
            }
        }
        return false;
    }
}
