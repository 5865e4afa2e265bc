/*
 * Connects the phone module to the app. init creates the CallAction, and startPhoneService sets up
 * audio, video, camera, rendering and annotation. startPhoneService then registers the P2P call
 * bars and attaches listeners for phone state, call events, missed calls and meeting upgrades, and
 * finally starts the background phone service with a MobilePhoneUI proxy. Every dial entry point
 * ends in CallEntrance2, a meeting router or the dial service; smartPhoneDial first asks the dial
 * plan what the number is. A ring schedules a delayed incoming-call notification, which is posted
 * only when no activity is visible, the account allows it and the do-not-disturb rules pass.
 * mHandler and callAction are shared fields, so init and startPhoneService must run before the
 * callbacks that use them.
 */
package com.lanvilio.mobile.phone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvilio.aqua.Callback;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.mobile.phone.calllog.ui.CallDialPanActivity;
import com.lanvilio.mobile.phone.calllog.ui.CallLogHomeFragment;
import com.lanvilio.mobile.phone.p2p.ForegroundService;
import com.lanvilio.mobile.phone.p2p.action.CallAction;
import com.lanvilio.mobile.phone.p2p.action.MediaAction;
import com.lanvilio.mobile.phone.p2p.base.BarFactory;
import com.lanvilio.mobile.phone.p2p.push.TalkNotifyManager;
import com.lanvilio.mobile.phone.p2p.push.TalkingPushHelp;
import com.lanvilio.mobile.phone.p2p.ui.call.MobilePhoneUI;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.AudioContent;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.BottomBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.IndicatorBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.MultipleCallsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.NameBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.OrientationView;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.RingBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.TopBar;
import com.lanvilio.mobile.phone.p2p.ui.call.bar.VideoContent;
import com.lanvilio.mobile.phone.utils.BadgeNotificationUtils;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IDialServiceARouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.entranceservice.smartdialService.SmartDialManager;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialDataEntity;
import com.lanvilio.service.entranceservice.smartdialService.entity.DialType;
import com.lanvilio.service.phone.PhoneBackgroundService;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.MeetingUpgradeLsnrAdpater;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.service.phone.utils.ScreenLockUtils;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.RenderConfig;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.listener.CallLogLsnAdapter;
import com.lanvilio.ylservice.listener.ICallLogListener;
import com.lanvilio.ylservice.model.CallLog2;
import com.lanvilio.yltvcommon.abs.arouters.AbsRouter;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.manager.DeviceManager;
import org.lanvilio.video.VideoManager;

@Route(path = IPhoneUIRouter.PATH)
public class PhoneUIRouter extends AbsRouter implements IPhoneUIRouter {

    private static final String TAG = "PhoneUIRouter";
    /**
     * Created in init and used only by meetingUpgradeListener, so init must have run before a
     * minimized call is upgraded to a meeting.
     */
    private CallAction callAction;
    /**
     * Main-looper handler assigned in startPhoneService; onRing and smartPhoneDial post to it, so
     * it is null until that method has run.
     */
    private Handler mHandler;

    @Override
    public void init(Context context) {
        // Called only to create the notification manager singleton early; the returned instance is
        // not kept.
        TalkNotifyManager.getInstance();
        callAction = new CallAction();
    }

    /**
     * Returns false when no meeting router is registered at "/yltalk/router", as well as when its
     * state is anything but IN_MEETING.
     */
    private boolean inMeeting() {
        IMeetingUIRouter meetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        return meetingRouter != null && meetingRouter.getMeetingState() == MeetingState.IN_MEETING;
    }

    @Override
    public void startPhoneService(Application application) {
        // Hardware coding is switched off on the camera manager before the video and audio
        // managers initialize.
        YppCameraManager.getInstance().setEnableHardwareCode(false);
        VideoManager.getInstance().initialize();
        YppAudioManager.getInstance().initialize();
        AnnotateService.INSTANCE.init(application);

        // The rendering engine is set up after AnnotateService.init and before that service's
        // renderer gets its two coopshare properties, which are passed as strings.
        RenderConfig config = new RenderConfig();
        config.setVideoImportAsync(SettingsManager.getInstance().getVideoImportAsync());
        config.setFrameCachedTime(100);
        RenderingEngine.getInstance().init(AppWrapper.getApp(), config);
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.render.polyline.width_scale", "3.0");
        AnnotateService.INSTANCE.getRender().setCoopshareProp("wb.render.smoothlevel", "7.0");
        DeviceManager.getInstance().initialize();

        // Registers nine bar and content view classes for the P2P call style, from top bar through
        // indicator bar.
        BarFactory.addBarByCallStyle(CallStyle.P2P, TopBar.class, MultipleCallsBar.class, BottomBar.class, NameBar.class, RingBar.class, VideoContent.class, AudioContent.class, OrientationView.class, IndicatorBar.class);
        PhoneUIController.getInstance().addPhoneStateEventListener(phoneStateListener);
        // Created before mCallAdapter is registered on the next line, so an onRing callback always
        // finds the handler in place.
        mHandler = new Handler(Looper.getMainLooper());
        PhoneServiceManager.getPhoneService().addCallListener(mCallAdapter);
        PhoneServiceManager.getCalLogService2().addListener(mCallLogListener);
        PhoneServiceManager.getPhoneService().addMeetingUpgradeListener(meetingUpgradeListener);
        // Started last, after every listener above is attached, so no early phone event can reach
        // the UI proxy before these listeners exist.
        PhoneBackgroundService.getInstance().setUIProxy(new MobilePhoneUI()).start();
    }

    @Override
    public void stopPhoneService() {
    }

    /**
     * Registered with PhoneUIController in startPhoneService. Phone states other than IDLE and
     * PHONE_ESTABLISH are ignored.
     */
    private IPhoneStateEventListener phoneStateListener = new PhoneStateEventListenerAdapter() {

        /**
         * Starts the foreground service once a call is established; stops it and releases
         * the screen wakelock when the phone becomes idle.
         * @param state phone state
         */
        @Override
        public void onPhoneStateChange(PhoneUiState state) {
            if (state == PhoneUiState.IDLE) {
                ForegroundService.stop();
                ScreenLockUtils.getInstance().releaseScreenWakelock();
            } else if (state == PhoneUiState.PHONE_ESTABLISH) {
                ForegroundService.start();
            }
        }

        @Override
        public void onIncomingChange(int callId, boolean isIncoming) {
            // While in a meeting, an incoming call is handled as a multiple call if enabled, otherwise hung up
            if (isIncoming && !PhoneUIController.getInstance().isBusy() && inMeeting()) {
                // Stays false unless the account service, its session and the session's additional
                // info all exist and report multiple calls enabled. Any missing link therefore
                // leads to a hangup. The whole branch runs only for an incoming call while the
                // phone is not busy and a meeting is in progress.
                boolean enableMultipleCall = false;
                IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                if (accountService != null && accountService.getAccountSession() != null && accountService.getAccountSession().getAdditionalInfo() != null) {
                    boolean result = accountService.getAccountSession().getAdditionalInfo().isEnableMultipleCall();
                    if (result == true) {
                        enableMultipleCall = true;
                    }
                }
                if (enableMultipleCall == true) {
                    CallEntrance2.incoming(callId);
                } else {
                    PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                }
            }
        }
    };

    /**
     * A single reusable task lets onRing cancel a pending run with removeCallbacks before posting
     * again; each ring overwrites its cid.
     */
    private final ShowIncomingNotificationTask mShowIncomingNotificationTask = new ShowIncomingNotificationTask();

    /**
     * Runs 500 ms after a ring. It posts a notification only when no activity is visible and the
     * account service exists and allows call notifications; otherwise it just logs why.
     */
    private class ShowIncomingNotificationTask implements Runnable {
        /**
         * Written by onRing and read by run, both on the main looper, so no extra synchronization
         * is involved.
         */
        private int cid;

        @Override
        public void run() {
            if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
                IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager
                        .getService("/account/service");
                if (accountServiceRouter != null && accountServiceRouter.isEnableNotifyCall()) {
                    showIncomingNotification(cid);
                } else {
                    YLog.i(TAG, "can not show notification,talk push enable");
                }
            } else {
                YLog.i(TAG, "app had enter foreground");
            }
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }

    /**
     * Reads the active handler's session rather than looking up cid, which appears only in the
     * log. Nothing is shown unless the session is still RINGING, so a call answered or ended
     * within the 500 ms delay posts no notification.
     */
    private void showIncomingNotification(final int cid) {
        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        final IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager
                .getService("/serviceContactOf10W/serviceOf10W");
        if (callSession != null && CallState.RINGING.equals(callSession.getState())) {
            if (contactService != null) {
                contactService.matchContact(callSession.getNumber(), callSession.getDisplayName(), callSession.getSubjId(),
                        new CallBack<ContactNodeEntity, Void>() {

                            @Override
                            public void onSuccess(ContactNodeEntity contactNodeEntity) {
                                final IPhoneUIRouter phoneRouter = (IPhoneUIRouter) ModuleManager
                                        .getService("/uiphone/ui");
                                // The fetched phone router is only checked for null and is not
                                // used otherwise.
                                if (phoneRouter != null) {
                                    YLog.i(TAG, "showIncomingNotification cid:" + cid + ",name:" + contactNodeEntity.getName() + ",number:" + callSession.getNumber() + ",isAttention:" + contactNodeEntity.isAttention());
                                    // online status 2 means do not disturb
                                    boolean isDND = contactService.getCurrentUserPresence().getOnlineStatus() == 2;
                                    // Under do-not-disturb the notification goes out only if focus
                                    // calls are allowed under DND and the caller is a followed
                                    // contact. For example, DND with focus calls enabled but
                                    // isAttention false returns early. If the account service is
                                    // missing, DND does not block the notification.
                                    if (isDND) {
                                        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager
                                                .getService("/account/service");
                                        if (accountServiceRouter != null) {
                                            if (!(accountServiceRouter.isEnableFocusCallWithDnd() && contactNodeEntity.isAttention())) {
                                                YLog.i(TAG, "showIncomingNotification is dnd and isEnableFocusCallWithDnd or isAttention false, not notification.");
                                                return;
                                            }
                                        }
                                    }
                                    YLog.i(TAG, "showIncomingNotification notification.");
                                    // The title comes from the matched contact's display name, and
                                    // the number comes from the call session.
                                    TalkNotifyManager.getInstance().showIncomingNotification(contactNodeEntity.getDisplayName(), callSession.getNumber());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public boolean backPress(Fragment fragment) {
        // Always returns false, so the phone module never consumes a back press.
        boolean result = false;
        return result;
    }

    @Override
    public void showDialActivity(Context context) {
        Intent intent = new Intent(context, CallDialPanActivity.class);
        // A non-Activity context such as the application has no task to start into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void phoneDial(Context context, String number) {
        CallEntrance2.dial(context, number, null);
    }

    @Override
    public void phoneDial(Context context, String number, String contactId) {
        CallEntrance2.dial(context, number, contactId);
    }

    @Override
    public void phoneDial(Context context, String number, boolean isAudio) {
        // context is not used; dialing goes by number and media type alone.
        CallEntrance2.dial(number, isAudio);
    }

    @Override
    public void phoneDial(Context context, String number, boolean isAudio, boolean isContact) {
        // context is not used; contactId is passed as null.
        CallEntrance2.dial(number, isAudio, isContact, null);
    }

    @Override
    public void phoneDial(String number, boolean isAudio, boolean isContact, String contactId) {
        CallEntrance2.dial(number, isAudio, isContact, contactId);
    }

    @Override
    public void smartPhoneDial(Context context, String number) {
        // The dial plan says what the number is: a meeting is joined, a phone number is called, and
        // anything else goes to the host app's dial service.
        SmartDialManager.getInstance().matchDialRule(number, new Callback<DialDataEntity>() {
            @Override
            public void onSuccess(DialDataEntity data) {
                // The outcome is handled on the main thread through mHandler, whatever thread the
                // match callback arrives on.
                mHandler.post(() -> {
                    if (data.getDialType() == DialType.MEETING) {
                        IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                        if (meetingUIRouter != null) {
                            meetingUIRouter.joinMeeting(context, number);
                        }
                    } else if (data.getDialType() == DialType.PHONE) {
                        CallEntrance2.dial(context, number, null);
                    } else {
                        IDialServiceARouter dialService = (IDialServiceARouter) ModuleManager.getService(IDialServiceARouter.PATH);
                        if (dialService != null) {
                            dialService.dial(context, number);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only logged; no dial is attempted on a failed match.
                YLog.w(TAG, "smartPhoneDial " + number + " failed: " + code + " " + msg);
            }
        });
    }

    @Override
    public Fragment createPhoneMainFragment(int type) {
        // type is ignored, and each call builds a new fragment.
        return new CallLogHomeFragment();
    }

    @Override
    public Fragment createPhoneMainFragment(int type, ViewPager.OnPageChangeListener listener) {
        // Both type and listener are ignored; the listener is never attached to anything.
        return new CallLogHomeFragment();
    }

    @Override
    public void removeIncomingNotification() {
        TalkNotifyManager.getInstance().removeIncomingNotification();
    }

    @Override
    public void removeTalkNotification() {
        TalkNotifyManager.getInstance().removeTalkNotification();
    }

    @Override
    public void hideUnreadPhoneNotify(Context context) {
        BadgeNotificationUtils.hide(context);
    }

    @Override
    public void restorePhoneCallActivity(Context context) {
        CallEntrance2.restoreActivity(context);
    }

    @Override
    public void onNotificationClick(String jsonString) {
        TalkingPushHelp.getInstance().onNotificationClick(jsonString);
    }

    @Override
    public void bindTalkToken(String token, String realm, String overseaPrefix, boolean isDebug) {
        // Token details are saved before bindTalkPush is called, so the bind step runs with the
        // values just stored.
        TalkingPushHelp.getInstance().saveTokenInfo(token, realm, overseaPrefix, isDebug);
        TalkingPushHelp.getInstance().bindTalkPush();
    }

    @Override
    public void unBindTalkPush() {
        TalkingPushHelp.getInstance().unBindTalkPush();
    }

    @Override
    public void handlePushIntent(Intent intent) {
        TalkingPushHelp.getInstance().handlePushIntent(intent);
    }

    /**
     * On each missed call, updates the unread badge with the total unread count and a message
     * naming the matched contact.
     */
    private final ICallLogListener mCallLogListener = new CallLogLsnAdapter() {

        @Override
        public void onMissCallAdd(final CallLog2 missLog) {
            IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager
                    .getService("/account/service");
            // Returns when either call notifications or PBX is disabled. If the account service is
            // absent, processing continues.
            if (accountServiceRouter != null
                    && (!accountServiceRouter.isEnableNotifyCall() || !accountServiceRouter.isEnablePbx())) {
                return;
            }
            PhoneServiceManager.getCalLogService2().getRecordTotalUnread(new CallBack<Integer, BizCodeModel>() {
                @Override
                public void onSuccess(final Integer count) {
                    // A badge pops only for a positive total; for example, 3 unread records pass 3
                    // to popUnreadMsg, while 0 shows nothing.
                    if (count > 0) {
                        // An empty display name falls back to the number before the contact match.
                        String displayName = TextUtils.isEmpty(missLog.getDisplayName()) ? missLog.getNumber() :
                                missLog.getDisplayName();
                        final IContactServieOf10WRouter router = (IContactServieOf10WRouter) ModuleManager
                                .getService("/serviceContactOf10W/serviceOf10W");
                        if (router != null) {
                            router.matchContact(missLog.getNumber(), displayName, missLog.getSubjId(),
                                    new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                                        @Override
                                        public void onSuccess(ContactNodeEntity entity) {
                                            BadgeNotificationUtils.popUnreadMsg(AppWrapper.getApp(), count,
                                                    entity.getDisplayName(), AppWrapper.getString(R.string.tk_incoming_miss_call_push, entity.getDisplayName()));
                                        }
                                    });
                        }
                    }
                }
            });
        }

    };

    private final IPhoneEventListener mCallAdapter = new PhoneEventLsnrAdapter() {

        @Override
        public void onRing(int callId) {
            // A new ring cancels any pending task and reschedules it with the new id. For example,
            // rings for calls 5 and 7 within 500 ms leave only one run, holding cid 7.
            mHandler.removeCallbacks(mShowIncomingNotificationTask);
            mShowIncomingNotificationTask.setCid(callId);
            mHandler.postDelayed(mShowIncomingNotificationTask, 500);
        }

        @Override
        public void onEstablish(int callId) {
            super.onEstablish(callId);
            removeNotification();
            // Device orientation is refreshed on establish only when the active handler reports
            // media type 0.
            if (PhoneUIController.getInstance().getActiveHandler().getMediaType() == 0) {
                MediaAction.updateDeviceOrientation();
            }
        }

        @Override
        public void onShareGrabbed(int callId) {
            super.onShareGrabbed(callId);
            // Orientation is refreshed only if the grabbed share belongs to the active call; a
            // mismatched id is logged and ignored.
            int cid = PhoneUIController.getInstance().getActiveCallId();
            if (callId == cid) {
                MediaAction.updateDeviceOrientation();
            } else {
                YLog.w(TAG, "onShareSendStart unexpected cid:" + callId + ",active id:" + cid);
            }
        }

        // Clears both phone notifications and, when a meeting router is registered, its meeting
        // and incoming notifications too. Both establish and finish share this cleanup.
        private void removeNotification() {
            TalkNotifyManager.getInstance().removeIncomingNotification();
            TalkNotifyManager.getInstance().removeTalkNotification();
            IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
            if (meetingUIRouter != null) {
                meetingUIRouter.removeMeetingNotification();
                meetingUIRouter.removeIncomingNotification();
            }
        }

        @Override
        public void onFinish(int callId, BizCodeModel reason) {
            // The adapter's own handling runs first, then notifications are cleared the same way
            // as on establish.
            super.onFinish(callId, reason);
            removeNotification();
        }
    };

    private final IMeetingUpgradeListener meetingUpgradeListener = new MeetingUpgradeLsnrAdpater() {

        @Override
        public void onUpgradeMeeting(int callId, String rid, String password) {
            // The upgrade is handled here only while the call UI is minimized; otherwise this
            // listener does nothing.
            if (PhoneUIController.getInstance().isMinimize()) {
                callAction.beUpgradedToMeeting(callId, rid, password);
            }
        }

    };

    @Override
    public void switchToCallLog(Fragment fragment) {
        // Fragments of any other type are left untouched.
        if (fragment instanceof CallLogHomeFragment) {
            ((CallLogHomeFragment) fragment).switchToCallLog();
        }
    }

}
