/*
 * Implements the meeting UI router that other modules reach by its ARouter path, mostly by handing
 * calls on to CallEntrance, MeetingUiController, MeetingNotifyManager and the service singletons.
 * init wires the UI proxy and the chat providers. startCallService brings up the media, rendering,
 * annotation, chat, presence and background services and registers the meeting bars.
 * stopCallService tears down only part of that. Presence device changes from PresenceHelper fan
 * out to the IPresenceListeners held here, but only between startCallService and stopCallService,
 * since that is when the forwarding adapter is registered.
 */
package com.lanvilio.call.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.JoinThirdMeetingActivity;
import com.lanvilio.MeetingLayoutComponentImpl;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.OrientationUtil;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.basic.resource.R;
import com.lanvilio.call.MeetingNowActivity;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.bar.vc.meeting.AnnotatePanelBar;
import com.lanvilio.call.bar.vc.meeting.BottomBar;
import com.lanvilio.call.bar.vc.meeting.CaptionsLayer;
import com.lanvilio.call.bar.vc.meeting.GuideView;
import com.lanvilio.call.bar.vc.meeting.InLobbyContent;
import com.lanvilio.call.bar.vc.meeting.IndicatorBar;
import com.lanvilio.call.bar.vc.meeting.InteractiveBar;
import com.lanvilio.call.bar.vc.meeting.MessagePrompt;
import com.lanvilio.call.bar.vc.meeting.OrientationView;
import com.lanvilio.call.bar.vc.meeting.PrepareWebinarBar;
import com.lanvilio.call.bar.vc.meeting.RecordAndRtmpBar;
import com.lanvilio.call.bar.vc.meeting.SpeakersBar;
import com.lanvilio.call.bar.vc.meeting.TimerDurationBar;
import com.lanvilio.call.bar.vc.meeting.TopBar;
import com.lanvilio.call.bar.vc.meeting.VideoContent;
import com.lanvilio.call.bar.vc.meeting.WebinarContent;
import com.lanvilio.call.bar.vc.meeting.menus.manage.DefaultMeetingBottomBarHandle;
import com.lanvilio.call.bar.vc.meeting.menus.manage.MeetingMenuProxy;
import com.lanvilio.call.chat.imagepreview.MeetingImagePreviewActivity;
import com.lanvilio.call.chat.provider.MeetingDefaultMenuItemProvider;
import com.lanvilio.call.chat.provider.MeetingDefaultMsgHolderProvider;
import com.lanvilio.call.chat.provider.MeetingDefaultToolItemProvider;
import com.lanvilio.call.chat.provider.MeetingIMContentProvider;
import com.lanvilio.call.meetingcontrol.InviteOtherActivity;
import com.lanvilio.call.meetingcontrol.InviteThirdClientActivity;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.call.ui.DefaultMeetingUI;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinThirdParam;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.push.MeetingNotifyManager;
import com.lanvilio.push.TalkingPushHelp;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.PresenceHelper;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.BaseMeetingBackgroundService;
import com.lanvilio.service.meeting.MeetingBackgroundService;
import com.lanvilio.service.meeting.SlaveMeetingBackgroundService;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.utils.DevType;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.view.image.ChatImageManager;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylavatarview.utils.UcCachePhotoLoader;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.RenderConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.view.video.process.VideoProcessManager;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.yltvcommon.abs.arouters.AbsRouter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.manager.DeviceManager;
import org.lanvilio.video.MediaFrameDispatcher;
import org.lanvilio.video.VideoManager;

/**
 * Exposed under this path so callers can look the router up through ARouter without a compile-time
 * dependency on this class.
 */
@Route(path = "/yltalk/router")
public class TalkRouterImpl extends AbsRouter implements IMeetingUIRouter {
    /**
     * A copy-on-write list lets the forwarding loop iterate while listeners are added or removed
     * on other threads without ConcurrentModificationException; each loop walks a snapshot taken
     * when it starts.
     */
    private List<IPresenceListener> mLsnrs =  new CopyOnWriteArrayList<>();
    /**
     * The same adapter instance is added to PresenceHelper in startCallService and removed in
     * stopCallService, so it must stay one field-held object for the removal to match.
     */
    private PresenceHelper.PresenceListener mPresenceListener = new PresenceHelper.PresenceListener() {
        @Override
        public void onMeetingDeviceChanged() {
            // A listener added while this loop runs is not called for the current event, because
            // iteration uses the snapshot from the loop's start.
            for(IPresenceListener listener : mLsnrs){
                listener.onMeetingDeviceChanged();
            }
        }
    };
    /**
     * The UI proxy is set synchronously, but the photo loader and the three chat providers are set
     * in a task posted to the main looper. They are therefore not in place when init returns, even
     * if init runs on the main thread; they only arrive on a later turn of that looper.
     */
    @Override
    public void init(Context context) {
        // Called only to create the singleton early; the returned instance is discarded.
        MeetingNotifyManager.getInstance();
        MeetingUiController.getInstance().setMeetingUIProxy(new DefaultMeetingUI());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            UcCachePhotoLoader.getInstance();
            MeetingIMContentProvider.getInstance().setChatMessageHolderProvider(new MeetingDefaultMsgHolderProvider());
            MeetingIMContentProvider.getInstance().setChatToolItemProvider(new MeetingDefaultToolItemProvider());
            MeetingIMContentProvider.getInstance().setChatMenuItemProvider(new MeetingDefaultMenuItemProvider());

        });
    }

    /**
     * Checks the network first; when offline it shows a toast and returns without starting the
     * join screen.
     */
    @Override
    public void openJoinMeetingActivity(Activity activity, Bundle bundle) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.toast(activity, R.string.com_network_offline);
            return;
        }
        JoinMeetingActivity.start(activity, bundle);
    }

    /**
     * Setup runs in a fixed order. Hardware coding is turned off before the video manager is
     * initialized. The whiteboard properties are set only after AnnotateService is initialized,
     * since they go through its render. PresenceHelper is initialized before the forwarding
     * adapter is attached. The bar classes are registered last.
     */
    @Override
    public void startCallService(Application application) {
        YppCameraManager.getInstance().setEnableHardwareCode(false);
        VideoManager.getInstance().initialize();
        OrientationUtil.getInstance().setEnableFrameAutoRotate(true);
        YppAudioManager.getInstance().initialize();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(new MeetingLayoutComponentImpl());
        MeetingMenuProxy.getInstance().setMeetingMenuBarHandler(new DefaultMeetingBottomBarHandle());
        AnnotateService.INSTANCE.init(AppWrapper.getApp());
        // Async video import follows the saved setting; the frame cache time is given as 100 in
        // RenderConfig's own unit.
        RenderConfig config = new RenderConfig();
        config.setVideoImportAsync(SettingsManager.getInstance().getVideoImportAsync());
        config.setFrameCachedTime(100);
        RenderingEngine.getInstance().init(AppWrapper.getApp(), config);
        MediaFrameDispatcher.getInstance().initialize();
        // Whiteboard render tuning is passed as string key/value pairs, so the numeric values are
        // given as strings.
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.render.polyline.width_scale", "3.0");
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.render.smoothlevel", "7.0");
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.inputmode.eraser.mode", "object");
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.inputmode.eraser.show_range", "24");
        // Starts the master or slave background service depending on the device role.
        backgroundService().start();
        ChatMessageService.getInstance().initialize();
        ChatImageManager.getInstance().start();
        VideoProcessManager.Companion.getInstance().start();
        PresenceHelper.getInstance().initialize();
        PresenceHelper.getInstance().addListener(mPresenceListener);
        DeviceManager.getInstance().initialize();
        AIServiceBridge.getInstance().initialize();
        TalkingPushHelp.getInstance();
        MeetingLayoutController.getInstance().init();
        // History is synced from the server only when this is not the YMS version.
        if(!SettingsManager.getInstance().isYmsVersion()){
            ServiceManager.getMeetingService().setSyncHistoryFromServer(true);
        }
        // Collects the bar classes for meeting calls in the order they are passed to BarFactory.
        // Eleven classes are always added. Five more (interactive, top, bottom, record/RTMP and
        // orientation) depend on their MeetingConfig flags, so the list holds between 11 and 16
        // entries; with every flag off it ends VideoContent, GuideView.
        List<Class<?>> barList = new ArrayList<>();
        barList.add(WebinarContent.class);
        barList.add(InLobbyContent.class);
        barList.add(SpeakersBar.class);
        if(MeetingConfig.isEnableShowMeetingInteractiveBar()){
            barList.add(InteractiveBar.class);
        }
        if(MeetingConfig.isEnableShowTopBar()) {
            barList.add(TopBar.class);
        }
        barList.add(IndicatorBar.class);
        if(MeetingConfig.isEnableShowBottomBar()) {
            barList.add(BottomBar.class);
        }
        barList.add(AnnotatePanelBar.class);
        barList.add(TimerDurationBar.class);
        barList.add(PrepareWebinarBar.class);
        if(MeetingConfig.isEnableShowRecordAndRtmpBar()){
            barList.add(RecordAndRtmpBar.class);
        }
        barList.add(MessagePrompt.class);
        barList.add(CaptionsLayer.class);
        barList.add(VideoContent.class);
        barList.add(GuideView.class);
        if(MeetingConfig.isEnableShowOrientationBar()) {
            barList.add(OrientationView.class);
        }
        // toArray is given an array of the exact size, and the result is cast to a raw Class[] to
        // fit the varargs parameter.
        BarFactory.addBarByCallStyle(CallStyle.Meeting, (Class[]) barList.toArray(new Class[barList.size()]));
    }

    /** The meeting background service: a slave device of a master/slave pair follows its master's meetings instead. */
    private static BaseMeetingBackgroundService backgroundService() {
        return DevType.isMasterDeviceRole() ? MeetingBackgroundService.getInstance() : SlaveMeetingBackgroundService.getInstance();
    }

    /**
     * Stops only the background, chat (with its video compression), image and presence services. Video, audio, rendering and
     * the bar registration done in startCallService stay in place.
     */
    @Override
    public void stopCallService() {
        // backgroundService picks the instance by role at call time, matching the choice made at
        // start while the role is unchanged.
        backgroundService().stop();
        ChatMessageService.getInstance().uninitialized();
        ChatImageManager.getInstance().stop();
        VideoProcessManager.Companion.getInstance().stop();
        PresenceHelper.getInstance().unInitialize();
        // After this no device-change events reach mLsnrs, but the registered listeners are kept
        // and will hear events again after the next startCallService.
        PresenceHelper.getInstance().removeListener(mPresenceListener);
    }


    /**
     * A null joinParam is replaced with a default JoinParam, so CallEntrance always receives an
     * object.
     */
    @Override
    public void joinMeeting(Context context, String meetingNumber, JoinParam joinParam) {
        if (joinParam == null) {
            joinParam = new JoinParam();
        }
        CallEntrance.joinMeeting(context, meetingNumber, joinParam);
    }

    @Override
    public void joinMeeting(Context context, String meetingNumber) {
        // Passing null here makes the three-argument overload supply the default JoinParam.
        joinMeeting(context, meetingNumber, null);
    }

    @Override
    public void joinThirdMeeting(Context context, String meetingNumber, JoinThirdParam param) {
        CallEntrance.joinThirdMeeting(context, meetingNumber, param);
    }

    /**
     * YMS builds open InviteOtherActivity with the flag false; other builds go through
     * InviteThirdClientActivity's meet-now invite. The request code is forwarded either way.
     */
    @Override
    public void inviteThirdClient(Activity activity, InviteInfoModel inviteInfoModel, int requestCode) {
        if(SettingsManager.getInstance().isYmsVersion()) {
            InviteOtherActivity.startAc(activity, inviteInfoModel, false, requestCode);
        } else {
            InviteThirdClientActivity.meetingNowInvite(activity, inviteInfoModel, requestCode);
        }
    }

    /**
     * When the skip-invite setting is on, the meeting is created straight away; otherwise the user
     * first sees MeetingNowActivity.
     */
    @Override
    public void createMeeting(Context context) {
        if (MeetingManager.getInstance().getSkipMeetnowInvite()) {
            CallEntrance.createMeeting(context);
        } else {
            MeetingNowActivity.start(context);
        }
    }

    @Override
    public void createMeeting(Context context, List<InviteInfoModel> inviteInfo) {
        CallEntrance.createMeeting(context, inviteInfo);
    }

    @Override
    public void createMeeting(Context context, boolean needConfPwd, boolean isAudioCall, List<InviteInfoModel> inviteInfo) {
        // The interface passes (needConfPwd, isAudioCall); CallEntrance takes (openCamera, openMic).
        // An audio call opens no camera; the mic and a video call's camera follow the defaults.
        CallEntrance.createMeeting(context, !isAudioCall && MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera(),
                MeetingSettingServiceImpl.getInstance().isDefaultOpenMic(), inviteInfo);
    }

    @Override
    public void createMeeting(Context context, String meetingTitle, boolean audio, boolean video, List<InviteInfoModel> inviteInfo) {
        CallEntrance.createMeeting(context, meetingTitle, audio, video, inviteInfo);
    }

    @Override
    public void createMeeting(Context context, boolean needConfPwd, boolean isAudioCall, Long pmiHallId, List<InviteInfoModel> inviteInfo) {
        String meetingTitle = "";
        // pmiHallId is unboxed, so a null value throws NullPointerException. The title is passed
        // as an empty string and the final flag is always false. Camera and mic as above.
        CallEntrance.createMeeting(context, meetingTitle, !isAudioCall && MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera(),
                MeetingSettingServiceImpl.getInstance().isDefaultOpenMic(), pmiHallId.longValue(), inviteInfo, false);
    }

    @Override
    public void createMeeting(Context context, MeetingParam meetingParam) {
        CallEntrance.createMeeting(context, meetingParam);
    }

    @Override
    public void restoreCallActivity(Context context) {
        CallEntrance.restoreMeetingActivity(context);
    }

    @Override
    public void handlePushIntent(Intent intent) {
        TalkingPushHelp.getInstance().handlePushIntent(intent);
    }

    @Override
    public void removeMeetingNotification() {
        MeetingNotifyManager.getInstance().removeMeetingNotification();
    }

    @Override
    public void removeIncomingNotification() {
        MeetingNotifyManager.getInstance().removeIncomingNotification();
    }

    @Override
    public boolean isBusy() {
        return MeetingUiController.getInstance().isBusy();
    }

    /**
     * The active meeting chain is read with no null checks, unlike getMeetingPassword, so this
     * belongs to the time a meeting is active.
     */
    @Override
    public String getMeetingTitle() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingTitle();
    }

    /**
     * Always returns an empty string.
     */
    @Override
    public String getProjectionKey() {
        return "";
    }

    /**
     * Call-state listeners are stored by MeetingUiController, not by this router, so removal must
     * go through the matching method below.
     */
    @Override
    public void addCallStateListener(CallStateListener listener) {
        MeetingUiController.getInstance().addUiStateChangeListener(listener);
    }

    @Override
    public void removeCallStateListener(CallStateListener listener) {
        MeetingUiController.getInstance().removeUiStateChangeListener(listener);
    }
    @Override
    public void addStateChangeListener(IStateListener stateListener) {
    }

    @Override
    public void removeStateChangeListener(IStateListener stateListener) {

    }

    @Override
    public void startJoinMeetingActivity(Context context) {
        startJoinMeetingActivity(context, null);
    }

    /**
     * context is cast to Activity, so any other Context type throws ClassCastException; the bundle
     * passed on is null.
     */
    @Override
    public void startJoinMeetingActivity(Context context, Integer requestCode) {
        JoinMeetingActivity.start((Activity) context, null);
    }

    @Override
    public void openGroomingActivity(Context context) {
        VirtualBackgroundActivity.start(context);
    }

    /**
     * This and the phone-upgrade methods below pass their arguments unchanged to the matching
     * CallEntrance entry point: projection, invite, share, record or a plain upgrade.
     */
    @Override
    public void updateMeetingAndProjectionFromPhone(Context context, int concurrency, String gatekeeperIp, boolean audio, boolean video) {
        CallEntrance.updateMeetingFromP2PByProjection(context, concurrency, gatekeeperIp, audio, video);
    }

    @Override
    public void updateMeetingAndInviteFromPhone(Context context, int concurrency, String gatekeeperIp, boolean audio, boolean video, List<String> usernames, int usernameType) {
        CallEntrance.updateMeetingFromP2PByInvite(context, concurrency, gatekeeperIp, audio, video, usernames, usernameType);
    }

    @Override
    public void upgradeMeetingAndOpenShareFromPhone(Context context, int concurrency, String gatekeeperIp, boolean audio, boolean video) {
        CallEntrance.upgradeToMeetingAndOpenShare(context, concurrency, gatekeeperIp, audio, video);
    }

    @Override
    public void updateMeetingAndRecordFromPhone(Context context, int concurrency, String gatekeeperIp, boolean audio, boolean video) {
        CallEntrance.updateMeetingFromP2PToRecord(context, concurrency, gatekeeperIp, audio, video);
    }

    @Override
    public void updateMeetingFromPhone(Context context, int concurrency, String gatekeeperIp, boolean audio, boolean video) {
        CallEntrance.updateMeetingFromP2P(context, concurrency, gatekeeperIp, audio, video);
    }

    @Override
    public void updateMeetingFromPhone(UpgradeMeetingParam upgradeMeetingParam) {
        CallEntrance.updateMeetingFromP2P(upgradeMeetingParam);
    }

    /**
     * Used when this device is the side being upgraded; it needs the caller's e164 rather than a
     * Context.
     */
    @Override
    public void beUpdatedMeetingFromPhone(int concurrency, String gatekeeperIp, String e164) {
        CallEntrance.beUpdatedMeetingFromP2P(concurrency, gatekeeperIp, e164);
    }

    @Override
    public void redirectToJoinMeeting(int concurrency, String gatekeeperIp, String meetingNumber) {
        CallEntrance.redirectToJoinMeeting(concurrency, gatekeeperIp, meetingNumber);
    }

    @Override
    public void redirectToMeeting(Context context, String meetingNumber, MeetingInviteType type) {
        CallEntrance.redirectToMeeting(context, meetingNumber, type);
    }

    /**
     * Returns an empty string when there is no active call or the call has no meeting, so callers
     * never get null from those cases.
     */
    @Override
    public String getMeetingPassword() {
        IMeetingHandler meeting = ServiceManager.getActiveCall();
        if (meeting != null && meeting.getMeeting() != null) {
            return meeting.getMeeting().getMeetingPassword();
        }
        return "";
    }

    @Override
    public void exitMeeting() {
        MeetingUiController.getInstance().exitMeetingState();
    }

    @Override
    public MeetingState getMeetingState() {
        return MeetingUiController.getInstance().getMeetingState();
    }

    /**
     * Checks the network first, then whether an account is logged in. If the account module is not
     * found, the router is null and the user gets the same not-registered toast as a logged-out
     * user.
     */
    @Override
    public void openJoinThirdMeetingActivity(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.toast(activity, R.string.com_network_offline);
            return;
        }
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (router != null && router.isLogined()) {
            activity.startActivity(new Intent(activity, JoinThirdMeetingActivity.class));
        } else {
            // Uses the application context and the talk module's string resource, not the basic
            // resource R imported above.
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.yltalk.R.string.tk_notice_account_unreged);
        }
    }

    @Override
    public boolean isMinimize() {
        return MeetingUiController.getInstance().isMinimize();
    }

    /**
     * finishCurr is passed through as is; the returned result is MeetingUiController's.
     */
    @Override
    public boolean minimize(boolean finishCurr) {
        return MeetingUiController.getInstance().minimize(finishCurr);
    }

    @Override
    public void showContactHeadPreview(Activity activity, String eid, String headUrl) {
        new MeetingImagePreviewActivity.ContactHeadEntrance(activity, eid, headUrl).enter();
    }

    /**
     * Routed to the CallEntrance.joinMeeting overload that takes the device-change parameter
     * rather than a meeting number.
     */
    @Override
    public void joinMeetingWhenDeviceChange(Context context, JoinWhenChangeDeviceParam joinWhenChangeDeviceParam) {
        CallEntrance.joinMeeting(context, joinWhenChangeDeviceParam);
    }

    /**
     * Returns true when PresenceHelper reports at least one device currently in a meeting.
     */
    @Override
    public boolean hasOnMeetingDevices() {
        return !PresenceHelper.getInstance().getOnMeetingDevices().isEmpty();
    }

    /**
     * Null and already-present listeners are ignored, so each listener gets at most one call per
     * device-change event.
     */
    @Override
    public void addPresenceListener(IPresenceListener presenceListener) {
        if(presenceListener!=null && !mLsnrs.contains(presenceListener)) {
            mLsnrs.add(presenceListener);
        }
    }

    /**
     * Removing a listener that was never added, or null, leaves the list unchanged.
     */
    @Override
    public void removePresenceListener(IPresenceListener presenceListener) {
        mLsnrs.remove(presenceListener);
    }
}
