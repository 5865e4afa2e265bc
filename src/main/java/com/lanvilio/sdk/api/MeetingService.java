/*
 * Adapts the SDK meeting interface onto the app's call services, action helpers and UI router.
 * Joins build a CallIntent from a MeetingRequest or a third-party parameter and hand it to
 * CallEntrance. Most in-meeting controls delegate to the member, meeting, media, chat and record
 * action objects or to the active meeting handler, which is looked up again on every call.
 * Listeners registered in initialize() translate call-service, chat, history and presence
 * callbacks into calls on the three registered event lists. initialize() must run first, because
 * it creates the sub-controllers and registers those listeners.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_dispatcher.MeetingDispatcher;
import com.lanvilio.aqua.meeting_history.MeetingHistory;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.base.action.action.RecordAction;
import com.lanvilio.call.meetingcontrol.EventFactory;
import com.lanvilio.call.meetingcontrol.dialog.DefaultClickEvent;
import com.lanvilio.core.NativeInit;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.schedule.PresenceHelper;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.api.annotation.AnnotationController;
import com.lanvilio.sdk.api.annotation.IAnnotationController;
import com.lanvilio.sdk.base.call.IAudioEvent;
import com.lanvilio.sdk.base.call.IMeetingEvent;
import com.lanvilio.sdk.base.call.IMeetingService;
import com.lanvilio.sdk.base.call.IVideoEvent;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingStatus;
import com.lanvilio.sdk.base.call.TelecomResponse;
import com.lanvilio.sdk.entity.meeting.JoinThirdPartyMeetingParam;
import com.lanvilio.sdk.entity.meeting.MeetingDevicesModel;
import com.lanvilio.sdk.entity.meeting.UnjoinedMemberInfo;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.ChatLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatListener;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MicStatus;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * Holds no meeting state of its own apart from the registered event lists, the init flag, the
 * sub-controllers made in initialize() and the share-screen action made on connect. Everything
 * else is read from shared singletons or ServiceManager each time it is needed.
 */
public class MeetingService implements IMeetingService {
    private static final String TAG = "MeetingService";
    /**
     * Copy-on-write lists, so postEvent can iterate while a listener adds or removes itself during
     * dispatch without a ConcurrentModificationException. The add methods keep entries unique, and
     * the remove methods take them out.
     */
    private List<IMeetingEvent> mMeetingEvents = new CopyOnWriteArrayList<>();
    private List<IAudioEvent> mAudioEvents = new CopyOnWriteArrayList<>();
    private List<IVideoEvent> mVideoEvents = new CopyOnWriteArrayList<>();
    /**
     * Becomes true only after the UI router was found in initialize(). It guards against a second
     * full setup after a successful one.
     */
    private boolean isInit = false;
    /**
     * The getters return these sub-controllers. Each is null until initialize() has run, and
     * initialize() replaces it with a new instance whenever it runs the setup again.
     */
    private IMeetingChatController mMeetingChatController;
    private IMeetingInviteController mMeetingInviteController;
    private IMeetingParticipantsController mMeetingParticipantsController;
    private IMeetingUIController mMeetingUIController;
    private IAnnotationController annotationController;
    private IAiService aiService;
    private final MeetingMemberAction mMemberAction = new MeetingMemberAction(); // 参会人员相关操作
    private final MeetingAction mMeetingAction = new MeetingAction(); // 会议相关操作
    private final MediaAction mMediaAction = new MediaAction(); // 音视频等操作
    /**
     * Read only by getParticipantsChatEnable. The matching setter writes through mMeetingAction
     * instead.
     */
    private MeetingChatAction mMeetingChatAction = new MeetingChatAction();
    private RecordAction mRecordAction = new RecordAction();
    /**
     * The presence singleton is cached here for getMeetingDevicesList. initialize() registers its
     * listener through getInstance() directly.
     */
    private PresenceHelper mPresenceHelper = PresenceHelper.getInstance();
    private ShareScreenActionEx mShareScreenAction;

    /**
     * Registers the listeners first, then creates the sub-controllers, and only then checks for a
     * UI router. A call that returns 408204 has therefore already registered the listeners and
     * created the controllers.
     */
    @Override
    public int initialize() {
        // A repeat call after success returns the same 900200 as the first success, so callers
        // cannot tell the two apart.
        if (isInit) { // if you have done the initialization
            return 900200;
        }
        ServiceManager.getCallService().addMeetingListener(mMeetingListener);
        ServiceManager.getCallService().addMeetingChatListener(mChatListener);
        ServiceManager.getCallService().addMeetingHistoryListener(mMeetingHistoryListener);
        PresenceHelper.getInstance().addListener(mPresenceListener);
        mMeetingChatController = new MeetingChatController();
        mMeetingInviteController = new MeetingInviteController();
        mMeetingParticipantsController = new MeetingParticipantsController();
        mMeetingUIController = new MeetingUIController();
        annotationController = new AnnotationController();
        aiService = new AiService();
        boolean initSuccess = false;
        // With a router present, two feedback options are switched off in MeetingConfig before the
        // call service starts. No router means 408204.
        IMeetingUIRouter meetingUiRouter = ServiceManager.getMeetingUiRouter();
        if (meetingUiRouter != null) {
            initSuccess = true;
            MeetingConfig.View.setShowMoreMenuFeedback(false);
            MeetingConfig.setShowEndMeetingFeedback(false);
            meetingUiRouter.startCallService(AppWrapper.getApp());
        }
        if (!initSuccess) {
            return 408204;
        }
        // Set only after the router check passes. A call that returned 408204 leaves this false,
        // so a later call runs every step above again.
        isInit = true;
        return 900200;
    }

    /**
     * Sums audience and host/attendee counts from the active meeting. For example, 12 audience
     * plus 3 hosts gives 15. A null count entity gives 0. onParticipantCountChanged uses the same
     * sum for onMemberListUpdate.
     */
    @Override
    public int getMemberCount() {
        ParticipantCountEntity countInfo = getMeeting().getParticipantCountInfo();
        if (countInfo == null) {
            return 0;
        }
        return countInfo.getAudienceCount() + countInfo.getHostAttendeeCount();
    }

    @Override
    public void joinMeetingWithoutLogin(Context context, final MeetingRequest request) {
        // A null request is only logged. There is no return value, and the caller gets no other
        // signal.
        if (request == null) {
            YLog.i(TAG, "joinMeetingWithoutLogin: request is null");
            return;
        }
        // Agreeing to the privacy policy comes first. The dispatcher setup and the join run only
        // inside its success callback, so nothing is joined unless that step succeeds.
        ServiceManager.getAccountService().setAgreePrivacyPolicy(true, new BizCodeCallback<Integer>() {
            @Override
            protected void onSuccessGetResult(Integer integer) {
                YLog.i(TAG, "joinMeetingWithoutLogin: request=" + request);
                // The dispatchers that the host set stay; without them the account's hosts are
                // copied into a new ArrayList, the type setMeetingDispatchers takes, and set
                // before the join is issued.
                ArrayList<String> serverList = MeetingDispatcher.getMeetingDispatchers().getData();
                if (serverList == null || serverList.isEmpty()) {
                    serverList = new ArrayList<>(ServiceManager.getAccountService().getDispatcherHosts());
                }
                YLog.i(TAG, "joinMeetingWithoutLogin: " + serverList);
                MeetingService.this.setMeetingDispatchers(serverList);
                CallIntent mCallIntent = new CallIntent();
                // An empty or null nickname falls back to the device model name. join() has no
                // such fallback and passes the nickname as given.
                String displayName = request.getUserInfo().nickName;
                mCallIntent.setDisplayName(TextUtils.isEmpty(displayName) ? Build.MODEL : displayName);
                mCallIntent.setOpenCamera(request.getMeetingOptions().openCamera);
                mCallIntent.setOpenMic(request.getMeetingOptions().openMic);
                // The meeting id goes through getShortNumberWithStar before it becomes the dial
                // number, the same as in join().
                mCallIntent.setNumber(StringUtils.getShortNumberWithStar(request.getMeetingOptions().meetingId));
                mCallIntent.setPassword(request.getMeetingOptions().password);
                // The skip-preview choice is read from MeetingManager at join time, so
                // setEnableSkipPreviewWhenJoinMeeting affects only later joins.
                mCallIntent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
                mCallIntent.setCallType(2);
                CallEntrance.joinMeeting(context, mCallIntent);
            }
        });
    }

    /**
     * Only logs the biz code and message from MeetingDispatcher. A rejected list is not reported
     * to the caller.
     */
    @Override
    public void setMeetingDispatchers(ArrayList<String> serverList) {
        Response response = MeetingDispatcher.setMeetingDispatchers(serverList);
        YLogHelper.logI("setMeetingDispatchers", "serverList " + serverList + ",bizcode " + response.getBizCode() + ",msg " + response.getMessage());
    }

    @Override
    public String joinTelecomMeeting(Context context, String JsonString) {
        TelecomResponse response = new TelecomResponse();
        MeetingRequest request;
        try {
            // Any parse failure, and a signed-out account, both return code 1058 and differ
            // only in the message. The parse is checked first. Otherwise the JSON response carries
            // code 512.
            request = YSonUtil.convertJson2Model(JsonString, MeetingRequest.class);
        } catch (Exception e) {
            response.setCode(1058);
            response.setMessage("convert JsonString to JsonModel failed!");
            return YSonUtil.convertModel2Json(response);
        }
        if (!ServiceManager.getAccountService().isLogined()) {
            response.setCode(1058);
            response.setMessage("joinMeeting failed when account is offline!");
            return YSonUtil.convertModel2Json(response);
        }
        // join() returns 0 unconditionally, so the 512 response code only confirms that the join
        // was handed off, not that it connected.
        join(context, request);
        response.setCode(512);
        return YSonUtil.convertModel2Json(response);
    }

    /**
     * Dereferences request, getMeetingOptions() and getUserInfo() without null checks, unlike
     * joinMeetingWithoutLogin, which returns early on a null request. It always returns 0 once
     * CallEntrance has been called.
     */
    @Override
    public int join(Context context, MeetingRequest request) {
        CallIntent mCallIntent = new CallIntent();
        mCallIntent.setOpenCamera(request.getMeetingOptions().openCamera);
        mCallIntent.setOpenMic(request.getMeetingOptions().openMic);
        mCallIntent.setNumber(StringUtils.getShortNumberWithStar(request.getMeetingOptions().meetingId));
        mCallIntent.setPassword(request.getMeetingOptions().password);
        mCallIntent.setDisplayName(request.getUserInfo().nickName);
        // TextUtils.isEmpty treats null and "" alike. Either keeps call type 2, and any other
        // replaceClientId switches to type 27 and is passed on.
        if (TextUtils.isEmpty(request.getMeetingOptions().replaceClientId)) {
            mCallIntent.setCallType(2);
        } else {
            mCallIntent.setReplaceClientId(request.getMeetingOptions().replaceClientId);
            mCallIntent.setCallType(27);
        }
        // Skip-preview is set last. The field order does not matter, because CallEntrance reads
        // the finished intent.
        mCallIntent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
        CallEntrance.joinMeeting(context, mCallIntent);
        return 0;
    }

    /**
     * Only camera, mic, number-or-URI, invite type and skip-preview are set. There is no password
     * or display name. The join always uses the application context.
     */
    @Override
    public void joinThirdPartyMeeting(JoinThirdPartyMeetingParam thirdPartyMeetingParam) {
        CallIntent mCallIntent = new CallIntent();
        mCallIntent.setOpenCamera(thirdPartyMeetingParam.isOpenCamera());
        mCallIntent.setOpenMic(thirdPartyMeetingParam.isOpenMic());
        mCallIntent.setNumber(thirdPartyMeetingParam.getStrMeetingNumberOrURI());
        mCallIntent.setInviteType(thirdPartyMeetingParam.getType());
        mCallIntent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
        mCallIntent.setCallType(28);
        CallEntrance.joinMeeting(AppWrapper.getApp(), mCallIntent);
    }

    /**
     * 加入会议 SDK
     *
     * @param meetingRequest 加入会议的必要 Model
     */
    @Override
    public void joinCommonMeeting(Context context, final MeetingRequest meetingRequest) {
        // Asks the meeting service for the meeting data first, then chooses the join path from its
        // type: 1 joins natively through join(), 2 dials the returned URL as SIP, and 3 dials it
        // as H.323. The third-party branches copy only the camera and mic flags from the request,
        // so password and nickname are dropped there. Any other type and a lookup failure are only
        // logged, so the caller gets no callback either way.
        String meetingNumber = meetingRequest.getMeetingOptions().meetingId;
        ServiceManager.getMeetingService().getMeetingData(meetingNumber, new CallBack<MeetingDataEntity, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingDataEntity meetingDataEntity) {
                switch (meetingDataEntity.getType()) {
                    case 1:
                        MeetingService.this.join(context, meetingRequest);
                        break;
                    case 2:
                        JoinThirdPartyMeetingParam thirdPartyMeetingParam = new JoinThirdPartyMeetingParam();
                        thirdPartyMeetingParam.setType(MeetingInviteType.SIP);
                        thirdPartyMeetingParam.setStrMeetingNumberOrURI(meetingDataEntity.getUrl());
                        thirdPartyMeetingParam.setOpenCamera(meetingRequest.getMeetingOptions().openCamera);
                        thirdPartyMeetingParam.setOpenMic(meetingRequest.getMeetingOptions().openMic);
                        MeetingService.this.joinThirdPartyMeeting(thirdPartyMeetingParam);
                        break;
                    case 3:
                        JoinThirdPartyMeetingParam thirdPartyMeetingParam2 = new JoinThirdPartyMeetingParam();
                        thirdPartyMeetingParam2.setType(MeetingInviteType.H323);
                        thirdPartyMeetingParam2.setStrMeetingNumberOrURI(meetingDataEntity.getUrl());
                        thirdPartyMeetingParam2.setOpenCamera(meetingRequest.getMeetingOptions().openCamera);
                        thirdPartyMeetingParam2.setOpenMic(meetingRequest.getMeetingOptions().openMic);
                        MeetingService.this.joinThirdPartyMeeting(thirdPartyMeetingParam2);
                        break;
                    // An unknown type is logged with the whole entity so the rule can be
                    // inspected. Nothing is joined.
                    default:
                        YLog.w(TAG, "[getMeetingData] join meeting failed, rule: " + meetingDataEntity);
                        break;
                }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                YLog.e(TAG, "[getMeetingData] bizCodeModel: " + bizCodeModel);
            }
        });
    }

    /**
     * Exits through the router when one exists. The result is -200 whether or not a router was
     * there to exit.
     */
    @Override
    public int leave() {
        IMeetingUIRouter meetingUiRouter = ServiceManager.getMeetingUiRouter();
        if (meetingUiRouter != null) {
            meetingUiRouter.exitMeeting();
        }
        return -200;
    }

    @Override
    public int end() {
        // Only a user with manager permission may end the meeting, and everyone else gets -1.
        if (!mMeetingAction.hasManagerPermission()) {
            return -1;
        }
        // end() is given a null callback, so 900200 means the request was issued, not that the
        // meeting has ended.
        getMeeting().end(null);
        return 900200;
    }

    @Override
    public void start(Context context, MeetingRequest request) {
        IMeetingUIRouter meetingUiRouter = ServiceManager.getMeetingUiRouter();
        if (meetingUiRouter != null) {
            // Only the camera and mic flags of the request are used. The other arguments are fixed
            // to an empty string and an empty list.
            meetingUiRouter.createMeeting(context, "", request.getMeetingOptions().openCamera, request.getMeetingOptions().openMic, new ArrayList<>());
        } else {
            YLog.i(TAG, "makeConference Error 408204");
        }
    }

    @Override
    public MeetingMemberRole confGetCurRole() {
        return getMeeting().selfGetRole();
    }

    /**
     * 获取服务会议状态
     *
     * @return 会议状态
     */
    @Override
    public MeetingStatus getMeetingStatus() {
        // Folds the UI controller's state into three SDK states. For example, TRY_JOIN_MEETING and
        // PRE_MEETING both give STATE_JOINING, IN_MEETING gives STATE_INMEETING, and every other
        // state gives STATE_IDLE.
        MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();
        MeetingStatus status = MeetingStatus.STATE_IDLE;
        switch (meetingState) {
            case TRY_JOIN_MEETING:
            case PRE_MEETING:
                status = MeetingStatus.STATE_JOINING;
                break;
            case IN_MEETING:
                status = MeetingStatus.STATE_INMEETING;
                break;
            default:
                status = MeetingStatus.STATE_IDLE;
                break;
        }
        return status;
    }

    @Override
    public boolean getIsHost() {
        // Reaches the active meeting through getCallService(), while getMeeting() below goes
        // through getMeetingService().
        return ServiceManager.getCallService().getActiveMeeting().getMeeting().selfIsHost();
    }

    /**
     * UI 层点击事件中提供，可继承某点击事件的某个点击回调，实现自定义返回
     *
     * @param clazz 继承 DefaultClickEvent 的子类的类
     */
    @Override
    public void setClickEvent(Class<? extends DefaultClickEvent> clazz) {
        // The class is stored in EventFactory. The UI click handlers pick it up from there.
        EventFactory.setEvent(clazz);
    }

    @Override
    public void joinMeetingInvite(final MeetingInviteModel meetingInviteModel) {
        // Any meeting state the UI still holds is exited before the invite join starts.
        MeetingUiController.getInstance().exitMeetingState();
        final CredentialModel credentialModel = new CredentialModel();
        credentialModel.setCredential(meetingInviteModel.getCredential());
        credentialModel.setLocation(meetingInviteModel.getLocation());
        credentialModel.setMeetingNumber(meetingInviteModel.getMeetingNumber());
        credentialModel.setCredentialQuery(meetingInviteModel.getCredentialQuery());
        // The credential, location, meeting number and credential query are copied from the
        // invite, and the invite transaction id is passed separately.
        CallEntrance.joinMeeting(AppWrapper.getApp(), credentialModel, meetingInviteModel.getInviteTransId());
    }

    @Override
    public void rejectMeetingInvite(MeetingInviteModel meetingInviteModel) {
        CredentialModel credentialModel = new CredentialModel();
        credentialModel.setMeetingNumber(meetingInviteModel.getMeetingNumber());
        credentialModel.setLocation(meetingInviteModel.getLocation());
        credentialModel.setCredential(meetingInviteModel.getCredential());
        // Rejection copies number, location and credential but not the credential query. It passes
        // a null callback, so the outcome is not reported.
        ServiceManager.getCallService().rejectMeetingInvite(credentialModel, meetingInviteModel.getInviteTransId(), null);
    }

    /**
     * contains() uses equals(), so adding the same listener twice keeps one entry. Null is not
     * rejected here, but postEvent skips null entries.
     */
    @Override
    public void addMeetingEvent(IMeetingEvent event) {
        if (!mMeetingEvents.contains(event)) {
            mMeetingEvents.add(event);
        }
    }

    @Override
    public void addAudioEvent(IAudioEvent audioEvent) {
        if (!mAudioEvents.contains(audioEvent)) {
            mAudioEvents.add(audioEvent);
        }
    }

    @Override
    public void addVideoEvent(IVideoEvent event) {
        if (!mVideoEvents.contains(event)) {
            mVideoEvents.add(event);
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    @Override
    public void removeMeetingEvent(IMeetingEvent event) {
        mMeetingEvents.remove(event);
    }

    @Override
    public void removeAudioEvent(IAudioEvent event) {
        mAudioEvents.remove(event);
    }

    @Override
    public void removeVideoEvent(IVideoEvent event) {
        mVideoEvents.remove(event);
    }

    /**
     * Never throws for a missing router. Every failed path returns false, so true means
     * restoreCallActivity was actually invoked.
     */
    @Override
    public boolean restoreCallUI(Context context) {
        IMeetingUIRouter meetingUiRouter = ServiceManager.getMeetingUiRouter();
        if (meetingUiRouter != null) {
            // A minimized call UI is not restored and gives false. Restoring needs both the native
            // layer initialized and the router busy. With no router, nothing is restored and the
            // result is false.
            if (meetingUiRouter.isMinimize()) {
                return false;
            }
            if (NativeInit.isInited() && meetingUiRouter.isBusy()) {
                meetingUiRouter.restoreCallActivity(context);
                return true;
            } else {
                return false;
            }
        } else {
            YLog.i(TAG, "restoreCallUI Error 408204");
            return false;
        }
    }

    /**
     * These getters return whatever initialize() last assigned, which is null before the first
     * call.
     */
    @Override
    public IMeetingInviteController getMeetingInviteController() {
        return mMeetingInviteController;
    }

    @Override
    public IMeetingChatController getMeetingChatController() {
        return mMeetingChatController;
    }

    @Override
    public IAnnotationController getAnnotationController() {
        return annotationController;
    }

    @Override
    public IAiService getAiService() {
        return aiService;
    }

    @Override
    public IMeetingParticipantsController getMeetingParticipantsController() {
        return mMeetingParticipantsController;
    }

    @Override
    public IMeetingUIController getMeetingUIController() {
        return mMeetingUIController;
    }

    private void postMeetingEvent(Function<IMeetingEvent> function) {
        for (IMeetingEvent event : mMeetingEvents) {
            if (event == null) {
                continue;
            }
            function.doSomething(event);
        }
    }

    /**
     * Calls function on each non-null listener in list order. A listener that throws stops
     * delivery to the ones after it, because nothing here catches the exception.
     */
    protected <T> void postEvent(List<T> events, Function<T> function) {
        for (T event : events) {
            if (event == null) {
                continue;
            }
            function.doSomething(event);
        }
    }

    /**
     * Each override except onMeetingConnected calls the adapter's super first and then forwards to
     * the SDK listeners. Meeting-level events go to mMeetingEvents, self camera and share events
     * to mVideoEvents, and self mic events to mAudioEvents.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingConnected(int meetingId) {
            postEvent(mMeetingEvents, IMeetingEvent::onMeetingConnected);
            // A new share-screen action is created on every connect. shareScreen and
            // stopShareScreen use this field, so they do nothing until a meeting has connected at
            // least once. After a finish the old action is released but stays in the field until
            // the next connect.
            mShareScreenAction = new ShareScreenActionEx();
        }

        // Each of the three finish callbacks wraps finishCode and reason into one BizCodeModel for
        // onMeetingFinished, so SDK listeners cannot tell which path ended the meeting.
        @Override
        public void onMeetingFinished(int meetingId, int finishCode, String reason, MeetingFinishEntity meetingFinishEntity) {
            super.onMeetingFinished(meetingId, finishCode, reason, meetingFinishEntity);
            postEvent(mMeetingEvents, l -> l.onMeetingFinished(BizCodeModel.create(finishCode, reason)));
            if (mShareScreenAction != null) {
                mShareScreenAction.release();
            }
        }

        // The extra units value is not forwarded. SDK listeners see the same finish event as a
        // normal finish.
        @Override
        public void onMeetingFinishedByBeforeHost(int meetingId, int finishCode, String reason, int units) {
            super.onMeetingFinishedByBeforeHost(meetingId, finishCode, reason, units);
            postEvent(mMeetingEvents, l -> l.onMeetingFinished(BizCodeModel.create(finishCode, reason)));
            if (mShareScreenAction != null) {
                mShareScreenAction.release();
            }
        }

        // The conflict message argument is dropped. Only finishCode and reason reach the SDK
        // listeners.
        @Override
        public void onMeetingFinishedByConflict(int meetingId, int finishCode, String reason, String message) {
            super.onMeetingFinishedByConflict(meetingId, finishCode, reason, message);
            postEvent(mMeetingEvents, l -> l.onMeetingFinished(BizCodeModel.create(finishCode, reason)));
            if (mShareScreenAction != null) {
                mShareScreenAction.release();
            }
        }

        @Override
        public void onBroadcastUserAdded(int meetingId, List<MeetingMemberInfo> joinMembers) {
            super.onBroadcastUserAdded(meetingId, joinMembers);
            postEvent(mMeetingEvents, l -> l.onBroadcastUserAdd(joinMembers));
        }

        @Override
        public void onBroadcastUserDeleted(int meetingId, List<MeetingDeletedMember> joinMembers) {
            super.onBroadcastUserDeleted(meetingId, joinMembers);
            postEvent(mMeetingEvents, l -> l.onBroadcastUserDelete(joinMembers));
        }

        @Override
        public void onInteractiveUserAdded(int meetingId, List<MeetingMemberInfo> joinMembers) {
            super.onInteractiveUserAdded(meetingId, joinMembers);
            postEvent(mMeetingEvents, l -> l.onInteractiveUserAdd(joinMembers));
        }

        @Override
        public void onInteractiveUserDeleted(int meetingId, List<MeetingDeletedMember> joinMembers) {
            super.onInteractiveUserDeleted(meetingId, joinMembers);
            postEvent(mMeetingEvents, l -> l.onInteractiveUserDelete(joinMembers));
        }

        // A null entity sends no onMemberListUpdate at all, rather than an update of 0.
        @Override
        public void onParticipantCountChanged(int meetingId, ParticipantCountEntity participantCountEntity) {
            super.onParticipantCountChanged(meetingId, participantCountEntity);
            if (participantCountEntity != null) {
                postEvent(mMeetingEvents, l -> l.onMemberListUpdate(participantCountEntity.getAudienceCount() + participantCountEntity.getHostAttendeeCount()));
            }
        }

        @Override
        public void onMeetingInvite(MeetingInviteModel meetingInviteModel) {
            super.onMeetingInvite(meetingInviteModel);
            postEvent(mMeetingEvents, l -> l.onMeetingInvite(meetingInviteModel));
        }

        @Override
        public void onCancelMeetingInvite(CancelMeetingInviteModel meetingInviteModel) {
            super.onCancelMeetingInvite(meetingInviteModel);
            postEvent(mMeetingEvents, l -> l.onCancelMeetingInvite(meetingInviteModel));
        }


        @Override
        public void onLobbyUserAdded(int meetingId, List<MeetingMemberInfo> joinMembers) {
            super.onLobbyUserAdded(meetingId, joinMembers);
            postEvent(mMeetingEvents, l -> l.onWaitingRoomUserAdded(meetingId, joinMembers));
        }

        @Override
        public void onLobbyUserDeleted(int meetingId, List<MeetingDeletedMember> deleteMembers) {
            super.onLobbyUserDeleted(meetingId, deleteMembers);
            postEvent(mMeetingEvents, l -> l.onWaitingRoomUserDeleted(meetingId, deleteMembers));
        }

        @Override
        public void onHandUpChanged(int meetingId, List<MeetingSimpleMemberInfo> handUpList, List<MeetingSimpleMemberInfo> handDownList) {
            super.onHandUpChanged(meetingId, handUpList, handDownList);
            postEvent(mMeetingEvents, l -> l.onHandUpChanged(meetingId, handUpList, handDownList));
        }

        // The SDK flag reports whether the camera is muted, so video on is sent as false. The
        // participant count arguments are not forwarded.
        @Override
        public void onSelfVideoOn(int meetingId, int hostattendeeCount, String audienceCount) {
            super.onSelfVideoOn(meetingId, hostattendeeCount, audienceCount);
            postEvent(mVideoEvents, l -> l.onCameraMuteChangeEvent(false));
        }

        // Video off is reported as camera muted, true.
        @Override
        public void onSelfVideoOff(int meetingId, int hostattendeeCount, String audienceCount) {
            super.onSelfVideoOff(meetingId, hostattendeeCount, audienceCount);
            postEvent(mVideoEvents, l -> l.onCameraMuteChangeEvent(true));
        }

        // Self mute is reported as mic muted, true, on the audio listeners.
        @Override
        public void onSelfMute(int meetingId, int hostattendeeCount, String audienceCount) {
            super.onSelfMute(meetingId, hostattendeeCount, audienceCount);
            postEvent(mAudioEvents, l -> l.onMicphoneMuteChangeEvent(true));
        }

        // Unmute arrives through the onSelfUnMute2 variant. The extra userId is not passed on, and
        // only false is sent.
        @Override
        public void onSelfUnMute2(int meetingId, int hostattendeeCount, String audienceCount, String userId) {
            super.onSelfUnMute2(meetingId, hostattendeeCount, audienceCount, userId);
            postEvent(mAudioEvents, l -> l.onMicphoneMuteChangeEvent(false));
        }

        @Override
        public void onShareGrabbed(int meetingId, int source) {
            super.onShareGrabbed(meetingId, source);
            postEvent(mVideoEvents, l -> l.onSharedGrabbed(meetingId, source));
        }

        @Override
        public void onWhiteboardGrabbed(int meetingId, int hostattendeeCount, String audienceCount) {
            super.onWhiteboardGrabbed(meetingId, hostattendeeCount, audienceCount);
            postEvent(mVideoEvents, l -> l.onWhiteboardGrabbed(meetingId, hostattendeeCount, audienceCount));
        }
    };

    /**
     * Only signals that new messages arrived. The method reference calls onGetNewChatMessages with
     * no arguments, so meetingId and the message list are not handed to SDK listeners.
     */
    private IChatListener mChatListener = new ChatLsnAdapter() {
        @Override
        public void onGetNewChatMessages(int meetingId, List<MeetingChatMessage> messages) {
            super.onGetNewChatMessages(meetingId, messages);
            postEvent(mMeetingEvents, IMeetingEvent::onGetNewChatMessages);
        }
    };

    /**
     * Forwards a bare "records updated" signal. Listeners must fetch the list again through
     * getMeetingHistoryList.
     */
    private IMeetingHistoryListener mMeetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onMeetingRecordUpdated() {
            super.onMeetingRecordUpdated();
            postEvent(mMeetingEvents, l -> l.onMeetingRecordUpdated());
        }
    };
    /**
     * Registered with PresenceHelper in initialize(). Listeners read the new list through
     * getMeetingDevicesList.
     */
    private PresenceHelper.PresenceListener mPresenceListener = new PresenceHelper.PresenceListener() {
        @Override
        public void onMeetingDeviceChanged() {
            postEvent(mMeetingEvents, l -> l.onMeetingDeviceChanged());
        }
    };
    /**
     * Tagged with this class's TAG. getMeetingHistoryList routes both its success and failure
     * results through it.
     */
    private CallbackHelper mCallbackHelper = CallbackHelper.create(TAG);

    /**
     * Resolves the active meeting again on every call, so each method acts on whatever meeting is
     * active at that moment.
     */
    private IMeetingHandlerWrapper getMeeting() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
    }

    /**
     * The directory is stored in the settings service. dumpCameraImage reads it back and
     * substitutes a default when it is empty.
     */
    @Override
    public void setCameraSnapshotDumpDir(String dumpDir) {
        YLog.i(TAG, "setCameraSnapshotDumpDir:" + dumpDir);
        ServiceManager.getSettingsService().setCameraSnapshotDumpDir(dumpDir);
    }

    @Override
    public String getCameraSnapshotDumpDir() {
        return ServiceManager.getSettingsService().getCameraSnapshotDumpDir();
    }

    /**
     * Minimizes the meeting UI with true.
     */
    @Override
    public void showFloatWindow() {
        MeetingUiController.getInstance().minimize(true);
    }

    /**
     * Needs a top activity, and with none the call is silently skipped and the callback never
     * fires. mute true is passed as MicStatus.UNMUTE and false as MUTE.
     */
    @Override
    public void muteAudio(boolean mute, CallBack<Void, BizCodeModel> callback) {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            MicStatus status = mute ? MicStatus.UNMUTE : MicStatus.MUTE;
            // A missing callback is replaced by a GeneralCallback, so clickMicMute always receives
            // a non-null one.
            mMediaAction.clickMicMute(activity, status, callback != null ? callback : new GeneralCallback<Void>());
        }
    }

    @Override
    public void switchCamera() {
        // Switches between front and back on the camera id reported as main by YppCameraManager.
        YppCameraManager.getInstance().switchCameraFrontAndBacking(YppCameraManager.getInstance().getMainCameraId());
    }

    /**
     * Also needs a top activity. mute true maps to CameraStatus.UNMUTE and false to MUTE, the same
     * pattern as muteAudio.
     */
    @Override
    public void muteVideo(boolean mute) {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            MediaAction.CameraStatus status = mute ? MediaAction.CameraStatus.UNMUTE : MediaAction.CameraStatus.MUTE;
            // The result is handled by a GeneralCallback whose onSuccess is empty, so the caller
            // learns nothing about success or failure.
            mMediaAction.clickCameraMute(activity, status, new GeneralCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });
        }
    }

    /**
     * Goes straight to the active meeting handler. The given callback reports the outcome.
     */
    @Override
    public void spotlightVideo(int userId, VoidCallback voidCallback) {
        getMeeting().spotLightOn(userId, voidCallback);
    }

    @Override
    public void unSpotlightVideo(int userId, VoidCallback voidCallback) {
        getMeeting().SpotLightOff(userId, voidCallback);
    }

    /**
     * The member action is told whether userId is the local user, so self and remote mute can take
     * different paths. unmute and the camera methods use the same check.
     */
    @Override
    public void setUserAudioMute(int userId) {
        mMemberAction.mute(userId, mMemberAction.getIsSelf(userId));
    }

    @Override
    public void setUserAudioUnmute(int userId) {
        boolean isSelf = mMemberAction.getIsSelf(userId);
        mMemberAction.unMute(userId, isSelf);
    }

    /**
     * The permission check comes before the empty-name check. Without permission, a toast explains
     * why and whether the meeting is a webinar selects the wording. The result is shown only as a
     * toast and nothing is returned.
     */
    @Override
    public void changeMyName(String nickName) {
        if (mMemberAction.getHasModifyNamePermission()) {
            // An empty name is refused with a prompt toast before any request is sent.
            if (TextUtils.isEmpty(nickName)) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_enter_new_name);
                return;
            }
            // The target id is the local user's id, taken from the member action's self info.
            mMemberAction.modifyName(mMemberAction.getSelfInfo().getUserId(), nickName, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(com.lanvilio.yltalk.R.string.tk_member_list_modify_name_success));
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
                }
            });
        } else {
            // Webinars pick the panelist wording and other meetings the attendee wording.
            int sChid = mMeetingAction.isWebinar() ? com.lanvilio.yltalk.R.string.tk_cur_meeting_not_allow_panelist_modify : com.lanvilio.yltalk.R.string.tk_cur_meeting_not_allow_attender_modify;
            ToastUtil.toast(AppWrapper.getApp(), sChid);
        }
    }

    /**
     * Same checks and toasts as changeMyName, but renames the given userId. The permission checked
     * is the same modify-name permission.
     */
    @Override
    public void changeUserName(int userId, String newName) {
        if (mMemberAction.getHasModifyNamePermission()) {
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_enter_new_name);
                return;
            }
            mMemberAction.modifyName(userId, newName, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(com.lanvilio.yltalk.R.string.tk_member_list_modify_name_success));
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
                }
            });
        } else {
            int sChid = mMeetingAction.isWebinar() ? com.lanvilio.yltalk.R.string.tk_cur_meeting_not_allow_panelist_modify : com.lanvilio.yltalk.R.string.tk_cur_meeting_not_allow_attender_modify;
            ToastUtil.toast(AppWrapper.getApp(), sChid);
        }
    }

    /**
     * Sets the role with a null callback, so failures are not reported.
     */
    @Override
    public void setUserRole(int userId, MeetingMemberRole meetingMemberRole) {
        getMeeting().setUserRole(userId, meetingMemberRole, null);
    }

    /**
     * The member action performs the removal.
     */
    @Override
    public void expelUser(int userId) {
        mMemberAction.removeMember(userId);
    }

    @Override
    public void muteAll() {
        mMemberAction.muteAll();
    }

    @Override
    public void unMuteAll() {
        mMemberAction.unMuteAll();
    }

    @Override
    public void shareScreen() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null && mShareScreenAction != null) {
            mShareScreenAction.onClickMenuShare(activity);
        }
    }

    @Override
    public void stopShareScreen() {
        if (mShareScreenAction != null) {
            mShareScreenAction.onClickFinishShare(false);
        }
    }

    @Override
    public void startCloudRecord() {
        mRecordAction.startRecord();
    }

    @Override
    public void stopCloudRecord() {
        mRecordAction.stopRecord();
    }

    /**
     * Enabling turns the lobby on with no automatic admission for colleagues or invitees, so
     * everyone waits. Disabling turns it off and marks both groups auto-admitted.
     */
    @Override
    public void setWaitingRoomEnable(boolean enable, CallBack<Void, BizCodeModel> callBack) {
        if (enable) {
            MeetingAutoAdmitted meetingAutoAdmitted = new MeetingAutoAdmitted();
            meetingAutoAdmitted.setColleague(false);
            meetingAutoAdmitted.setInvitee(false);
            getMeeting().setLobby(true, meetingAutoAdmitted, callBack);
        } else {
            MeetingAutoAdmitted meetingAutoAdmitted = new MeetingAutoAdmitted();
            meetingAutoAdmitted.setInvitee(true);
            meetingAutoAdmitted.setColleague(true);
            getMeeting().setLobby(false, meetingAutoAdmitted, callBack);
        }
    }

    @Override
    public boolean getWaitingRoomEnable() {
        MeetingLobbySetting meetingLobbySetting = getMeeting().getLobbySetting();
        // A missing lobby setting counts as disabled.
        return meetingLobbySetting != null && meetingLobbySetting.getEnable();
    }

    @Override
    public List<MeetingMemberInfo> getWaitingUserList() {
        return mMemberAction.getLobbyMembers();
    }

    @Override
    public void admitToMeeting(int userId) {
        // The second argument is fixed to false for single admits.
        mMemberAction.allowMoveToParticipant(userId, false);
    }

    @Override
    public void refuseToMeeting(int userId) {
        mMemberAction.refuseMoveToParticipant(userId);
    }

    @Override
    public void admitAllToMeeting() {
        mMemberAction.allowAllLobbyMoveToParticipant();
    }

    @Override
    public void refuseAllToMeeting() {
        mMemberAction.refuseAllLobbyMoveToParticipant();
    }

    @Override
    public void moveToWaitingRoom(int userId) {
        mMemberAction.setToLobby(userId);
    }

    @Override
    public void setSpeakingMode(MeetingSpeakMode speakMode, CallBack<Void, BizCodeModel> callBack) {
        getMeeting().setSpeakMode(speakMode, callBack);
    }

    @Override
    public MeetingSpeakMode getSpeakingMode() {
        return getMeeting().getMeetingSpeakMode();
    }

    /**
     * allowSpeak true accepts the raised hand. false lowers it, using the self path when userId is
     * the local user and the remote hand-down otherwise.
     */
    @Override
    public void replyHandUp(int userId, boolean allowSpeak) {
        if (allowSpeak) {
            mMemberAction.allowHandUp(userId);
        } else {
            if (mMemberAction.getIsSelf(userId)) {
                mMemberAction.selfHandDown();
            } else {
                mMemberAction.handDown(userId);
            }
        }
    }

    /**
     * Locking maps to forbidding new joiners, and unlocking allows them again. getMeetingLock
     * reads the lock back from the meeting handler.
     */
    @Override
    public void setMeetingLock(boolean isLock) {
        if (isLock) {
            mMeetingAction.setForbidNewbieJoinOn();
        } else {
            mMeetingAction.setForbidNewbieJoinOff();
        }
    }

    @Override
    public boolean getMeetingLock() {
        return getMeeting().getLock();
    }

    @Override
    public void setParticipantsShareEnable(boolean enable) {
        if (enable) {
            mMeetingAction.setAttenderShareOn();
        } else {
            mMeetingAction.setAttenderShareOff();
        }
    }

    @Override
    public boolean getParticipantsShareEnable() {
        // Only the ALL_GRAB permission counts as enabled. Any other value reads as false.
        return mMeetingAction.getSharePermission() == MeetingSharePermission.ALL_GRAB;
    }

    @Override
    public void setParticipantsChatEnable(boolean enable) {
        if (enable) {
            mMeetingAction.setAttendeeChatPermission(MeetingChatPermission.ALL);
        } else {
            mMeetingAction.setAttendeeChatPermission(MeetingChatPermission.DISABLED);
        }
    }

    /**
     * Reads through the chat action, while setParticipantsChatEnable writes through the meeting
     * action. Only permission type 1 counts as enabled.
     */
    @Override
    public boolean getParticipantsChatEnable() {
        int type = mMeetingChatAction.getAttenderChatPermissionType();
        return type == 1;
    }

    @Override
    public void setParticipantsRenameEnable(boolean enable) {
        if (enable) {
            mMeetingAction.setAllowRenameSelfOn();
        } else {
            mMeetingAction.setAllowRenameSelfOff();
        }

    }

    @Override
    public boolean getParticipantsRenameEnable() {
        return getMeeting().getAllowRenameSelf();
    }

    @Override
    public void setAutoMuteWhenJoinEnable(boolean enable) {
        if (enable) {
            mMeetingAction.setJoinAutoMuteOn();
        } else {
            mMeetingAction.setJoinAutoMuteOff();
        }

    }

    @Override
    public boolean getAutoMuteWhenJoinEnable() {
        return getMeeting().getMuteOnJoin();
    }

    @Override
    public void setShowMiniWindow(boolean enable) {
        ServiceManager.getSettingsService().setDisplayPipSmallWindow(enable);
    }

    @Override
    public boolean getShowMiniWindow() {
        return ServiceManager.getSettingsService().isDisplayPipSmallWindow();
    }

    /**
     * true stores mode 0 and false stores mode 1. getMeetingChatTipWay returns true only for mode
     * 0, so the pair round-trips.
     */
    @Override
    public void setMeetingChatTipWay(boolean alwaysShowPop) {
        if (alwaysShowPop) {
            ServiceManager.getSettingsService().setChatShowMode(0);
        } else {
            ServiceManager.getSettingsService().setChatShowMode(1);
        }
    }

    /**
     * The write goes through the meeting service router. getEnableMicOnMeetingEntry reads
     * MeetingManager, so both must refer to the same stored value for a round trip.
     */
    @Override
    public void setEnableMicOnMeetingEntry(boolean enable) {
        ServiceManager.getMeetingServiceRouter().setDefaultOpenMic(enable);
    }

    @Override
    public boolean getEnableMicOnMeetingEntry() {
        return MeetingManager.getInstance().isDefaultOpenMic();
    }

    /**
     * Writes through the router. The getter reads MeetingManager, the same split as for the mic.
     */
    @Override
    public void setEnableCameraOnMeetingEntry(boolean enable) {
        ServiceManager.getMeetingServiceRouter().setDefaultOpenCamera(enable);
    }

    @Override
    public boolean getEnableCameraOnMeetingEntry() {
        return MeetingManager.getInstance().isDefaultOpenCamera();
    }

    @Override
    public boolean getMeetingChatTipWay() {
        return ServiceManager.getSettingsService().getChatShowMode() == 0;
    }

    /**
     * Toggles from the current configuration. Landscape requests portrait, and any other value,
     * including undefined, requests landscape. The request is fixed, so the activity stops
     * following the sensor until something requests another orientation.
     */
    @Override
    public void switchMeetingOrientation() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            Configuration configuration = activity.getResources().getConfiguration();
            if (configuration != null) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    /**
     * funcStr is built once for logging. Success reports 900200 with the converted list, and
     * failure reports the service's code and message with a null list, both through
     * mCallbackHelper.
     */
    @Override
    public void getMeetingHistoryList(final BizCodeCallback<List<MeetingRecordEntity>> bizCodeCallback) {
        String funcStr = YLogHelper.logIGet(TAG, "getMeetingRecords", bizCodeCallback);
        MeetingHistory.getMeetingRecords(new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingRecordInfoArrayList) {
                // The converter in ModelUtil maps the history records into SDK entities before
                // they are delivered.
                List<MeetingRecordEntity> list = ModelUtil.convertMeetingRecordInfoList(meetingRecordInfoArrayList);
                mCallbackHelper.executeCallback(900200, "", funcStr, "", bizCodeCallback, list);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                mCallbackHelper.executeCallback(bizCode, message, funcStr, "", bizCodeCallback, null);
            }
        });
    }

    /**
     * Reports the same flag that every join method copies into its CallIntent.
     */
    @Override
    public boolean enableSkipPreviewWhenJoinMeeting() {
        return MeetingManager.getInstance().getSkipPreviewEnable();
    }

    @Override
    public void setEnableSkipPreviewWhenJoinMeeting(boolean enable) {
        MeetingManager.getInstance().setSkipPreviewEnable(enable);
    }


    /**
     * Reads and setCurrentSpeaker writes the speaker name kept by DeviceManager.
     */
    @Override
    public String getCurrentAudioDevice() {
        return DeviceManager.getInstance().getCurrentUsedSpeaker();
    }

    /**
     * Like the audio methods, it tells the member action whether userId is the local user.
     */
    @Override
    public void setUserVideoUnmute(int userId) {
        mMemberAction.openCamera(userId, mMemberAction.getIsSelf(userId));
    }

    @Override
    public void setUserVideoMute(int userId) {
        mMemberAction.closeCamera(userId, mMemberAction.getIsSelf(userId));
    }

    /**
     * Returns the meeting info held by the member action.
     */
    @Override
    public MeetingInfoDatum getMeetingInfo() {
        return mMemberAction.getMeetingInfo();
    }

    /**
     * Reads statistics from the media part of the active meeting. The callback receives the
     * result.
     */
    @Override
    public void getMeetingQualityStatisticInfo(CallBack<CallStatistic, BizCodeModel> callBack) {
        ServiceManager.getMeetingService().getActiveMeeting().getMedia().getCallStatistic(callBack);
    }

    @Override
    public void setCurrentSpeaker(String name) {
        DeviceManager.getInstance().setCurrentUsedSpeaker(name);
    }

    @Override
    public void dumpCameraImage(CallBack<String, String> callBack) {
        // An empty or unset dump directory is filled with a default before the dump, so
        // YppCameraManager always has a directory to write to.
        if (TextUtils.isEmpty(ServiceManager.getSettingsService().getCameraSnapshotDumpDir())) {
            ServiceManager.getSettingsService().setCameraSnapshotDumpDir("sdcard/DCIM/Camera");
        }
        YppCameraManager.getInstance().dumpCameraImage(callBack);
    }

    /**
     * Both outcomes check CallbackHelper.isCallBackRelease first and drop the result when it
     * reports the callback released. Failure codes are wrapped into a BizCodeModel.
     */
    @Override
    public void deleteMeetingRecordByRecordId(int recordId, VoidCallback voidCallback) {
        MeetingHistory.deleteMeetingRecord(recordId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (CallbackHelper.isCallBackRelease(voidCallback)) {
                    return;
                }
                voidCallback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String desc) {
                if (CallbackHelper.isCallBackRelease(voidCallback)) {
                    return;
                }
                voidCallback.onFailure(BizCodeModel.create(code, desc));
            }
        });
    }

    /**
     * Same release guard and BizCodeModel wrapping as deleteMeetingRecordByRecordId, but clears
     * every record.
     */
    @Override
    public void clearAllMeetingRecord(VoidCallback voidCallback) {
        MeetingHistory.clearMeetingRecord(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (CallbackHelper.isCallBackRelease(voidCallback)) {
                    return;
                }
                voidCallback.onSuccess(null);
            }

            @Override
            public void onFailure(int code, String desc) {
                if (CallbackHelper.isCallBackRelease(voidCallback)) {
                    return;
                }
                voidCallback.onFailure(BizCodeModel.create(code, desc));
            }
        });
    }

    @Override
    public void setShowMeetingInviterInfo(boolean visiable) {
        MeetingConfig.setShowMeetingInviterInfo(visiable);
    }

    @Override
    public boolean isShowMeetingInviterInfo() {
        return MeetingConfig.isShowMeetingInviterInfo();
    }

    /**
     * Builds a new list on each call from the active meeting's invited members, so changing it
     * does not affect the meeting.
     */
    @Override
    public List<UnjoinedMemberInfo> getUnJoinedMemberInfoList() {
        List<UnjoinedMemberInfo> temp = new ArrayList<>();
        for (MeetingInvitedMemberInfo invitedMemberInfo : getMeeting().getInvitedMembers()) {
            temp.add(convert(invitedMemberInfo));
        }
        return temp;
    }

    /**
     * Copies the seven fields positionally in this order: display name, transaction id, account,
     * subject id, contact, type and invite state.
     */
    private UnjoinedMemberInfo convert(MeetingInvitedMemberInfo invitedMemberInfo) {
        return new UnjoinedMemberInfo(
                invitedMemberInfo.displayName,
                invitedMemberInfo.inviteTransId,
                invitedMemberInfo.account,
                invitedMemberInfo.subjectId,
                invitedMemberInfo.contact,
                invitedMemberInfo.type,
                invitedMemberInfo.inviteState
        );
    }

    @Override
    public int removeUnjoindedMember(UnjoinedMemberInfo unjoinedMemberInfo) {
        // Null input gives -200, the same code as no match.
        if (unjoinedMemberInfo == null) {
            return -200;
        }
        // The current list is fetched through LanvilioSdk's meeting service rather than this
        // instance, and then searched.
        List<UnjoinedMemberInfo> unjoinedMemberInfos = LanvilioSdk.getMeetingService().getUnJoinedMemberInfoList();
        for (UnjoinedMemberInfo info : unjoinedMemberInfos) {
            // A match needs both contact and invite type to be equal. For example, the same
            // contact with a different invite type is not removed.
            if (info.contact.equals(unjoinedMemberInfo.contact) && info.inviteType.equals(unjoinedMemberInfo.inviteType)) {
                // Only the first match is deleted, with a null callback, and 200 is returned at
                // once, before the deletion is confirmed.
                getMeeting().deleteInvitedMembers(unjoinedMemberInfo.inviteType, unjoinedMemberInfo.contact, null);
                return 200;
            }
        }
        return -200;
    }

    /**
     * Maps each presence-helper device into an SDK MeetingDevicesModel, taking the client id from
     * the model and the times, device name, subject and number from its meeting data.
     */
    @Override
    public List<MeetingDevicesModel> getMeetingDevicesList() {
        List<MeetingDevicesModel> list = new ArrayList<>();
        List<com.lanvilio.schedule.model.MeetingDevicesModel> models = mPresenceHelper.getOnMeetingDevices();
        for (com.lanvilio.schedule.model.MeetingDevicesModel model : models) {
            MeetingDevicesModel deviceMeetingModel = new MeetingDevicesModel();
            deviceMeetingModel.clientId = model.getClientId();
            deviceMeetingModel.startTime = model.getMeetingData().getStartTime();
            deviceMeetingModel.endTime = model.getMeetingData().getEndTime();
            deviceMeetingModel.deviceName = model.getMeetingData().getDeviceName();
            deviceMeetingModel.subject = model.getMeetingData().getSubject();
            deviceMeetingModel.meetingNum = model.getMeetingData().getMeetingNum();
            list.add(deviceMeetingModel);
        }
        return list;
    }

    /**
     * Reads and setEnableShowPauseRecord writes the flag kept in MeetingConfig.
     */
    @Override
    public boolean isEnableShowPauseRecord() {
        return MeetingConfig.isEnableShowPauseRecord();
    }

    @Override
    public void setEnableShowPauseRecord(boolean enable) {
        MeetingConfig.setEnableShowPauseRecord(enable);
    }

    /**
     * Starts the preview with the application context. The result goes to the given callback.
     */
    @Override
    public void showMeetingVideoPreview(PreviewActivity.PreviewResultCallback previewResultCallback) {
        PreviewActivity.start(AppWrapper.getApp(), previewResultCallback);
    }

}
