/*
 * Shows an incoming meeting invitation as a transparent popup and lets the user accept or decline
 * it. onCreateCustom reads the conference id from the intent, loads the invite details, registers
 * meeting and login listeners, then either auto-rejects, auto-joins or waits for a button press.
 * Joining always goes through mJoinMeetingTask on mHandler, which keeps exiting the current
 * meeting state every 100 ms until it is IDLE, then closes the popup and starts the invited
 * meeting. If the popup is destroyed before that task has run, onDestroy rejects the invite, and a
 * second invite arriving through onNewIntent is rejected at once.
 */
package com.lanvilio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.push.MeetingNotifyManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.DepartmentShowedWindow;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MeetingInviteActivity extends YlCompatActivity implements View.OnClickListener, ICallActivity {

    /**
     * Intent extra holding the int conference id; -1 is read back when it is absent.
     */
    public static final String KEY_INVITE = "KEY_INVITE";
    private final String TAG = MeetingInviteActivity.class.getSimpleName();

    private View mWindowBackgroundView;
    private TextView mInvitorView;
    private YLIconFontView mInvitorIconCard;
    private TextView mMeetingTitleView;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private Handler mHandler;
    /**
     * Conference id of the invite on screen, or -1 when the intent had none, in which case
     * onDestroy skips the rejection.
     */
    private int mCid;
    /**
     * Set as soon as the join task first runs, before the meeting is started, so onDestroy does
     * not reject an invite that is being joined.
     */
    private boolean isJoinMeeting = false;

    /**
     * Closes the popup when the meeting changes state, cancelling queued join retries first so the
     * task cannot run against a finished activity.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onFinished(int confId) {
            if (confId == mCid) {
                mHandler.removeCallbacks(mJoinMeetingTask);
                finish();
            }
        }

        // Unlike the other callbacks this one does not compare confId, so any connected conference
        // closes the popup.
        @Override
        public void onMeetingConnected(int confId) {
            mHandler.removeCallbacks(mJoinMeetingTask);
            finish();
        }

        @Override
        public void onConnecting(int confId, boolean connected) {
            if (confId == mCid){
                mHandler.removeCallbacks(mJoinMeetingTask);
                finish();
            }
        }

        // Also has no confId check; any conference's static info triggers a fresh fetch of this
        // invite.
        @Override
        public void onStaticInfoLoaded(int confId) {
            updateInfo();
        }
    };


    /**
     * NEW_TASK lets a non-activity context launch the popup; REORDER_TO_FRONT reuses a running
     * instance, which then gets the new id through onNewIntent instead of onCreateCustom.
     */
    public static void start(Context context, int cid) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(KEY_INVITE, cid);
        intent.setClass(context, MeetingInviteActivity.class);
        context.startActivity(intent);
    }

    /**
     * Asynchronous fetch of the invite; on success it fills the title and inviter text and decides
     * the icon card, on failure it closes the popup, which rejects through onDestroy.
     */
    private void updateInfo() {
        ServiceManager.getMeetingService().getInviteInfo(mCid, new CallBack<MeetingInviteModel, BizCodeModel>(getReleasable()) {
            @Override
            public void onSuccess(MeetingInviteModel model) {
                mMeetingTitleView.setText(model.getTitle());
                mInvitorView.setText(getString(R.string.tk_invitor, model.getInviteName()));

                IContactServieOf10WRouter contactServieOf10W = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                // A missing contact service counts as not visible, so the card stays hidden.
                boolean isOpen = contactServieOf10W != null && contactServieOf10W.checkFieldVisiable(4);

                // Overrides the build-based visibility chosen in onCreateCustom: the card shows
                // only when the logged-in user is the inviter and the field is visible.
                if(isShowIconCard(model) && isOpen){
                    mInvitorIconCard.setVisibility(View.VISIBLE);
                }else {
                    mInvitorIconCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(BizCodeModel error) {
                super.onFailure(error);
                finish();
            }
        });
    }

    private IAccountServiceRouter mIAccountServiceRouter;
    /**
     * A logout closes the popup; since the join task has not run, onDestroy then rejects the
     * invite.
     */
    private final AccountLoginListener mLoginListener = new AccountLoginListener() {
        @Override
        public void onLogout(int reason) {
            finish();
        }
    };

    /**
     * Returns true only when the account service and its user info both exist and the user's party
     * uid equals the inviter eid; Objects.equals treats two nulls as equal.
     */
    private boolean isShowIconCard(MeetingInviteModel model) {
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if(accountService != null){
            SubAccountModel subAccountModel = accountService.getAccountSession().getUserInfo();
            if(subAccountModel != null){
                YLog.i(TAG, "subAccountModel.getParty().getUid: " + subAccountModel.getParty().getUid());
                return Objects.equals(subAccountModel.getParty().getUid(), model.getInviterEid());
            }
        }
        return false;
    }

    private boolean mAutoPickUp;
    private boolean mAutoReject;

    @Override
    protected void onCreateCustom(@Nullable Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // Window features must be requested before setContentView; the transparent background and
        // zero dim keep the screen behind visible around the popup.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        setContentView(R.layout.tk_meeting_invite_activity);
        mHandler = new Handler();
        mCid = getIntent().getIntExtra(KEY_INVITE, -1);
        // Without an id the popup closes before any view is looked up or listener added;
        // mConfirmBtn stays null, which updateBottomButton checks for.
        if (mCid == -1) {
            finish();
            return;
        }

        MeetingUiController.getInstance().setInviteId(mCid);

        mWindowBackgroundView = findViewById(R.id.window_bg);
        mInvitorView = findViewById(R.id.meeting_invitor);
        mInvitorIconCard = findViewById(R.id.meeting_inviter_icon_card);
        mInvitorIconCard.setOnClickListener(this);

        IContactServieOf10WRouter contactServieOf10W = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        boolean isOpen = contactServieOf10W != null && contactServieOf10W.checkFieldVisiable(4);

        // Initial card state only; updateInfo replaces it once the invite model arrives.
        if(BuildConfigInfo.getInstance().isUc() && isOpen){
            mInvitorIconCard.setVisibility(View.VISIBLE);
        }else {
            mInvitorIconCard.setVisibility(View.GONE);
        }

        mMeetingTitleView = findViewById(R.id.meeting_title);

        mCancelBtn = findViewById(R.id.cancel);
        mConfirmBtn = findViewById(R.id.confirm);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // The fetch is asynchronous, so the title and inviter texts stay empty until its callback
        // runs.
        updateInfo();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mIAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (mIAccountServiceRouter != null) {
            mIAccountServiceRouter.addLoginListener(mLoginListener);
        }

        updateBottomButton();
        initOemView();
        mAutoPickUp = SettingsManager.getInstance().enableAutoPickComing();
        final boolean enableAutoReject = GeneralConfig.getEnableAutoRejectInMeeting();
        YLog.i(TAG, "enableAutoRejectInMeeting: " + enableAutoReject);
        // Auto-reject needs both the config flag and an IN_MEETING state, and it wins over auto
        // pick-up: flag on and IN_MEETING rejects and closes, flag on but IDLE with auto pick-up
        // on posts the join task instead.
        mAutoReject = enableAutoReject && MeetingUiController.getInstance().getMeetingState() == MeetingState.IN_MEETING;
        if (mAutoReject) {
            YLog.i(TAG, "auto reject");
            rejectMeetingInvite(mCid);
            finish();
        } else if (mAutoPickUp) {
            // Removing before posting keeps at most one queued copy of the join task.
            mHandler.removeCallbacks(mJoinMeetingTask);
            mHandler.post(mJoinMeetingTask);
        }

        MeetingNotifyManager.getInstance().removeIncomingNotification();
    }

    private void initOemView() {
        mInvitorView.setVisibility(MeetingConfig.isShowMeetingInviterInfo() ? View.VISIBLE : View.GONE);
    }

    /**
     * The popup keeps showing mCid; an invite with a different id is rejected here and its intent
     * is not kept, while the same id is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            int cid = intent.getIntExtra(KEY_INVITE, -1);
            if (cid != mCid) {
                YLog.i(TAG, "reject on new intent");
                rejectMeetingInvite(cid);
            }
        } catch (Exception e) {
            YLog.e(TAG,"onNewIntent " +  e.getLocalizedMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A phone call or meeting may have started or ended while paused, so the confirm label is
        // recomputed.
        updateBottomButton();
    }

    /**
     * Labels the confirm button "leave and join" when the meeting controller is busy or the phone
     * service reports a call, otherwise plain "join".
     */
    private void updateBottomButton() {
        if (mConfirmBtn == null) {
            return;
        }
        IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (MeetingUiController.getInstance().isBusy() || (phoneService != null && phoneService.isInPhone())) {
            mConfirmBtn.setText(R.string.tk_leave_and_join);
        } else {
            mConfirmBtn.setText(R.string.com_join);
        }
    }

    /**
     * Pins the window to the top at full display width and 30% of its height, e.g. 1920 px tall
     * gives 576 px, with the dim raised to half.
     */
    private void setPopupWindowSize() {
        WindowManager manager = getWindowManager();
        WindowManager.LayoutParams param = getWindow().getAttributes();
        Display d = manager.getDefaultDisplay();
        param.alpha = 1.0f;
        param.dimAmount = 0.5f;
        param.height = (int) (d.getHeight() * 0.3);
        param.width = 1 * d.getWidth();
        getWindow().setGravity(Gravity.TOP);
        getWindow().setAttributes(param);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            mHandler.removeCallbacks(mJoinMeetingTask);
            YLog.i(TAG, "reject on click cancel");
            rejectMeetingInvite(mCid);
            finish();
        } else if (id == R.id.confirm) {
            // Joining is refused with a toast while a system call is active, before the debounce
            // check.
            if (PhoneStateManager.isOnSystemCall()) {
                ToastUtil.toast(this, R.string.tk_on_system_meeting);
                return;
            }
            if(YLUtils.isInvalidClick()){
                return;
            }
            // The loading shown here is hidden by the join task once the meeting state reaches
            // IDLE.
            showLoading(false);
            mHandler.removeCallbacks(mJoinMeetingTask);
            mHandler.post(mJoinMeetingTask);
            // Analytics event recording whether camera and mic open by default on join.
            Map<String, String> karg = new HashMap<>();
            karg.put("is_camera_open", MeetingManager.getInstance().isDefaultOpenCamera() ? "true" : "false");
            karg.put("is_mic_open", MeetingManager.getInstance().isDefaultOpenMic() ? "true" : "false");
            karg.put("service_type", "接受邀请入会");
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick", "joinmeeting", karg);
        } else if (id == R.id.meeting_inviter_icon_card) {
            if(YLUtils.isInvalidClick()){
                return;
            }
            doShow();
        }
    }

    private void doShow() {
        // Dismissing the loading dialog cancels a still-queued department task, so the lookup can
        // be abandoned by the user.
        showLoadingWithDismiss(true, dialog -> mHandler.removeCallbacks(mDepartmentMsgTask));

        mHandler.removeCallbacks(mDepartmentMsgTask);
        mHandler.post(mDepartmentMsgTask);
    }

    /**
     * Cancels the join task first so a queued join cannot start after the invite is rejected; the
     * null check covers calls before mHandler is created.
     */
    private void rejectMeetingInvite(int cid) {
        if (mHandler != null) {
            mHandler.removeCallbacks(mJoinMeetingTask);
        }
        ServiceManager.getMeetingService().rejectInvite(cid, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mIAccountServiceRouter != null) {
            mIAccountServiceRouter.removeLoginListener(mLoginListener);
        }
        if (!isJoinMeeting && mCid != -1) {
            YLog.i(TAG, "reject onDestroy");
            rejectMeetingInvite(mCid);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mJoinMeetingTask);
        }
    }

    /**
     * Back is swallowed so the invite is answered only by the buttons, auto rules, listeners or
     * logout.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Replaces the default exit animation with no enter animation and a slide-alpha exit, for
     * every close path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bs_slide_alpha_close_exit);
    }


    /**
     * When true, joinMeeting still closes the popup but skips starting the meeting; read under the
     * activity lock.
     */
    private boolean isInterrupt = false;
    /**
     * Finishing first means the popup is gone before the meeting UI starts; isJoinMeeting is
     * already true, so onDestroy does not reject.
     */
    private void joinMeeting() {
        finish();
        mHandler.removeCallbacks(mJoinMeetingTask);
        synchronized (this) {
            if (!isInterrupt) {
                CallEntrance.startInviteMeeting(mCid);
            }
        }
    }

    /**
     * Polls the meeting state: each pass not at IDLE asks the controller to exit it and re-posts
     * itself after 100 ms, e.g. IN_MEETING exits, retries at 100 ms, and joins once IDLE is
     * reported.
     */
    private final Runnable mJoinMeetingTask = new Runnable() {
        @Override
        public void run() {
            isJoinMeeting = true;
            MeetingState state = MeetingUiController.getInstance().getMeetingState();
            YLogHelper.logI(TAG, "JoinMeetingTask", "meetingState " + state);
            if (!MeetingState.IDLE.equals(state)) {
                MeetingUiController.getInstance().exitMeetingState(); // Interrupt an existed meeting state
                mHandler.postDelayed(mJoinMeetingTask, 100);
            } else {
                YLogHelper.logI(TAG, "JoinMeetingTask", "joinMeeting");
                mHandler.removeCallbacks(mJoinMeetingTask);
                hideLoading();
                joinMeeting();
            }
        }
    };

    /**
     * Fetches the invite again to get the inviter's subject id, then shows the inviter's
     * department chain in a DepartmentShowedWindow.
     */
    private final Runnable mDepartmentMsgTask = new Runnable() {
        @Override
        public void run() {
            ServiceManager.getMeetingService().getInviteInfo(mCid, new CallBack<MeetingInviteModel, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(MeetingInviteModel model) {
                    IContactServieOf10WRouter contactServiceRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                    if(contactServiceRouter == null){
                        return;
                    }
                    // Loading is hidden only in the nested callbacks, once a window is about to
                    // show or both lookups have failed.
                    contactServiceRouter.getParentChainContacts(model.getInviterSubjectId(), new CallBack<List<ContactNodeEntity>, String>(getReleasable()) {
                                @Override
                                public void onSuccess(List<ContactNodeEntity> s) {
                                    super.onSuccess(s);
                            hideLoading();
                            new DepartmentShowedWindow(s).show(getSupportFragmentManager());

                                }

                                @Override
                                public void onFailure(String error) {
                            super.onFailure(error);
                            // Falls back to the inviter's single org node when the parent chain
                            // lookup fails.
                            contactServiceRouter.getOrgNodeById(model.getInviterSubjectId(),
                                    new CallBack<ContactNodeEntity, Void>(getReleasable()) {

                                        @Override
                                        public void onSuccess(ContactNodeEntity node) {
                                            super.onSuccess(node);
                                            hideLoading();
                                            new DepartmentShowedWindow(node).show(getSupportFragmentManager());
                                        }

                                        @Override
                                        public void onFailure(Void unused) {
                                            super.onFailure(unused);
                                            hideLoading();
                                        }
                            });
                        }
                    });

                }

                @Override
                public void onFailure(BizCodeModel error) {
                    // An invite fetch failure here only hides the loading and leaves the popup
                    // open, unlike updateInfo which closes it.
                    super.onFailure(error);
                    hideLoading();
                }
            });
        }
    };

}
