/*
 * Shows the in-call close panel as a headless fragment whose content view is added straight into
 * the activity's content frame. The panel lets the user leave, end the meeting for everyone, hang
 * up, or return from a breakout room. show() commits the fragment, initView() builds the panel and
 * registers a meeting listener, and init() picks which buttons appear and stores an action code on
 * each one as a view tag. onClick() reads that tag to choose the meeting call. The mDismissed flag
 * is shared by show, dismiss and isShowing so that repeated calls are ignored, and a self role
 * change reruns init() so the buttons follow the user's new role.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.framework.delegate.YlFragmentDelegate;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.AppointPresenterActivity;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.utils.WidgetUtils;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClosePopWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, PopWindowManager.ISupportRestore<Void> {

    /**
     * Action codes that init() stores under R.id.action on the buttons and onClick() switches on;
     * a clicked view without an Integer tag does nothing.
     */
    public static final int ACTION_CONFERENCE_FINISH = 1;
    public static final int ACTION_CONFERENCE_LEAVE = 2;
    public static final int ACTION_HANGUP = 3;
    public static final int ACTION_BACK = 4;
    private static final String TAG = "CLOSE_POPWINDOW";
    private TextView mFinishConferenceBtn;
    private TextView mLeaveConferenceBtn;
    private TextView mBackBtn;
    private ComConfirmDialog mFinishDialog;

    /**
     * Starts true so the first show() goes ahead; show() and initView() set it false, dismiss()
     * sets it true, and isShowing() reads it.
     */
    private boolean mDismissed = true;

    private IMeetingHandler mApi;

    private CheckBox mFeedbackConfirmBtn;
    private MeetingAction mMeetingAction;

    private Handler mHandler;

    protected ViewGroup mRootView;
    protected View mContentView;
    protected View mClosePanelView;

    private AppCompatActivity activity;

    /**
     * Registered in initView() and removed in onDestroyView(); only changes to the user's own role
     * are handled.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {


        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole from, MeetingMemberRole to, boolean isFocusChanged) {
            // The callback's thread is not assumed, so the button refresh is posted to mHandler,
            // which initView() creates before this listener is registered.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        }
    };

    public ClosePopWindow() {
    }

    /**
     * Keeps the activity for jumpAppointPresenerActivity(), which launches from it; returns at
     * once while this instance is already showing.
     */
    public void show(AppCompatActivity activity) {
        this.activity = activity;
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // An earlier instance still showing under the same tag is removed in this same
        // transaction, so adding this one replaces it rather than stacking a second panel.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getSavedTag());
        if ((fragment instanceof ClosePopWindow) && ((ClosePopWindow) fragment).mDismissed == false) {
            transaction.remove(fragment);
        }

        transaction.add(this, getSavedTag());
        // commitAllowingStateLoss lets the panel open even after the activity state has been
        // saved, at the cost of the transaction not surviving a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The flag is set before any removal, so a second call returns at once even if the removal
     * below is skipped or fails.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }

        mDismissed = true;

        // When detached there is no manager to remove through, so the method returns here without
        // touching BackStackManager.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BackStackManager.getInstance().remove(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_hangup_pop;
    }

    @Override
    protected void initView(View contentView) {
        mMeetingAction = new MeetingAction();
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        mContentView = contentView;
        // The layout is attached to the activity's android.R.id.content frame instead of a
        // fragment container, which is why onDestroyView() removes it by hand.
        mRootView = ((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        mRootView.addView(mContentView);
        mClosePanelView = mContentView.findViewById(R.id.hangup_content);
        mFinishConferenceBtn = (TextView) mContentView.findViewById(R.id.pop_finish);
        mBackBtn = (TextView) mContentView.findViewById(R.id.pop_back);
        mLeaveConferenceBtn = (TextView) mContentView.findViewById(R.id.pop_leave);
        mFeedbackConfirmBtn = (CheckBox) mContentView.findViewById(R.id.pop_feedback_confirm);
        mFinishConferenceBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mLeaveConferenceBtn.setOnClickListener(this);
        mFeedbackConfirmBtn.setOnCheckedChangeListener(this);
        // init() needs the views and mMeetingAction above, so it runs after them; mHandler is
        // created before the listener is registered because the listener posts to it.
        init();
        mHandler = new Handler();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        WidgetUtils.layoutEqualScreenWidth(mClosePanelView, getContext());
        mDismissed = false;
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public YlFragmentDelegate getFragmentDelegate() {
        return new YlFragmentDelegate(this);
    }

    @Override
    public void onDestroyView() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        // Releases the MeetingAction created in initView(), then detaches mContentView from the
        // activity frame it was added to.
        mMeetingAction.release();
        if (mRootView != null && mContentView != null)
            mRootView.removeView(mContentView);
        super.onDestroyView();
    }

    /**
     * Sets the buttons from the active call's state. An initialized meeting with manager
     * permission shows Finish (end for all) and Leave. Without permission, only the first button
     * shows, labeled and tagged as leave. A meeting that is not initialized gets a single hang-up
     * button. Back is shown only when the breakout info has a non-empty bid.
     */
    private void init() {
        mApi = ServiceManager.getActiveCall();
        if (mApi.getMeeting().isInit()) {
            // The same flag also gives the first button a gray-bordered style further down.
            boolean isWebinar = !TextUtils.isEmpty(mApi.getMeeting().getBoMeetingInfo().getBid());
            mBackBtn.setVisibility(isWebinar ? View.VISIBLE : View.GONE);
            mBackBtn.setTag(R.id.action, ACTION_BACK);
            if (mMeetingAction.hasManagerPermission()) {
                mLeaveConferenceBtn.setVisibility(View.VISIBLE);
                mFinishConferenceBtn.setVisibility(View.VISIBLE);
                mFinishConferenceBtn.setText(R.string.tk_end_meeting_for_all);
                mLeaveConferenceBtn.setText(R.string.tk_leave_meeting);
                mFinishConferenceBtn.setTag(R.id.action, ACTION_CONFERENCE_FINISH);
                mLeaveConferenceBtn.setTag(R.id.action, ACTION_CONFERENCE_LEAVE);
            } else {
                mLeaveConferenceBtn.setVisibility(View.GONE);
                mFinishConferenceBtn.setVisibility(View.VISIBLE);
                mFinishConferenceBtn.setText(R.string.tk_leave_meeting);
                mFinishConferenceBtn.setTag(R.id.action, ACTION_CONFERENCE_LEAVE);
            }
            if (isWebinar) {
                mFinishConferenceBtn.setBackground(ContextCompat.getDrawable(getContext(), com.lanvilio.basic.resource.R.drawable.cloud_selector_white_rounded_gray_border_button));
                mFinishConferenceBtn.setTextColor(ContextCompat.getColor(getContext(), com.lanvilio.basic.resource.R.color.com_gray_13));
            }
        } else {
            mLeaveConferenceBtn.setVisibility(View.GONE);
            mFinishConferenceBtn.setVisibility(View.VISIBLE);
            mFinishConferenceBtn.setText(R.string.tk_ring_hangup);
            mFinishConferenceBtn.setTag(R.id.action, ACTION_HANGUP);
        }


        // The feedback checkbox is hidden whenever MeetingConfig.isShowEndMeetingFeedback() is
        // false. When feedback UI is enabled outside SDK mode, it is also hidden whenever the
        // meeting is initialized. For example, enableMeetingFeedbackUI true, enableSdk false and
        // isInit true hides it whatever the meeting config says. No branch makes it visible again.
        if (!GeneralConfig.getEnableMeetingFeedbackUI()) {
            if (!MeetingConfig.isShowEndMeetingFeedback()) {
                mFeedbackConfirmBtn.setVisibility(View.GONE);
            }
        } else {
            if (GeneralConfig.getEnableSdk()) {
                if (!MeetingConfig.isShowEndMeetingFeedback()) {
                    mFeedbackConfirmBtn.setVisibility(View.GONE);
                }
            } else {
                boolean isInit = mApi.getMeeting().isInit();
                YLog.i(TAG, "isInit=" + isInit);
                if (isInit) {
                    mFeedbackConfirmBtn.setVisibility(View.GONE);
                } else {
                    if (!MeetingConfig.isShowEndMeetingFeedback()) {
                        mFeedbackConfirmBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state is passed to MeetingUiController as whether to skip the feedback
        // screen.
        if (buttonView.getId() == R.id.pop_feedback_confirm) {
            MeetingUiController.getInstance().setSkipFeedbackActivity(isChecked);
        }
    }

    /**
     * Built once and cached in mFinishDialog; confirming clears the cache, so the next request
     * builds a fresh dialog.
     */
    private ComConfirmDialog getConfirmFinishMeetingDialog() {
        if (mFinishDialog == null) {
            Context context = getContext();
            mFinishDialog = new ComConfirmDialog(context);
            mFinishDialog.setTitle(R.string.tk_end_meeting_will_disband_all);
            mFinishDialog.getTvRight().setTextColor(ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.cloud_red_f54949));
            mFinishDialog.getTvRight().setText(R.string.tk_finish_conference);
            mFinishDialog.getTvSubTitle().setVisibility(View.GONE);
            mFinishDialog.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void value) {
                    if (mFinishDialog != null) {
                        mFinishDialog.dismiss();
                        mFinishDialog = null;
                    }
                    onFinishAction();
                    return true;
                }
            });
        }
        return mFinishDialog;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Tapping the layer closes the panel; unchecking first also resets the skip-feedback flag
        // through onCheckedChanged if the box was checked.
        if (id == R.id.hangup_layer) {
            mFeedbackConfirmBtn.setChecked(false);
            dismiss();
        } else {
            Object object = v.getTag(R.id.action);
            if (object instanceof Integer) {
                int action = (int) object;
                switch (action) {
                    case ACTION_CONFERENCE_FINISH:
                        // The confirm dialog is its own window, so it stays up after this panel is
                        // dismissed right after it.
                        getConfirmFinishMeetingDialog().show();
                        dismiss();
                        break;

                    case ACTION_CONFERENCE_LEAVE:
                        dismiss();
                        // A host or co-host leaving a meeting that does not allow joining before
                        // the host goes through jumpAppointPresenerActivity(), which may ask for a
                        // successor; anyone else leaves directly.
                        if (curUserIsPresenter() && !mApi.getMeeting().getAllowJoinBeforeHost()) {
                            jumpAppointPresenerActivity();
                        } else {
                            onLeaveAction();
                        }
                        break;

                    case ACTION_HANGUP:
                        dismiss();
                        YLog.w(TAG, "ACTION_HANGUP is Deprecated");
                        break;

                    // Hosts and co-hosts always return to the main room; others return only when
                    // the breakout room option allows it, and otherwise get a toast.
                    case ACTION_BACK:
                        dismiss();
                        if (curUserIsPresenter()) {
                            mApi.getMeeting().returnMainRoom();
                        } else {
                            if (mApi.getMeeting().getBreakoutRoomInfo().getOption().isAllowReturnToMeeting()) {
                                mApi.getMeeting().returnMainRoom();
                            } else {
                                ToastUtil.toast(getContext(), R.string.tk_no_allow_back_main_meeting);
                            }
                        }
                        break;
                }
            }
        }
    }

    private void onFinishAction() {
        // The callback is bound to getReleasable() and only failures are handled, shown with the
        // application context because the panel has already been dismissed on every path that
        // reaches here.
        mApi.getMeeting().end(new CallBack<Void, BizCodeModel>(getReleasable()) {

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
            }
        });
    }

    private void onLeaveAction() {
        // Same failure handling as onFinishAction().
        mApi.getMeeting().leave(new CallBack<Void, BizCodeModel>(getReleasable()) {

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
            }
        });
    }

    private boolean curUserIsPresenter() {
        MeetingMemberRole role = mApi.getMeeting().selfGetRole();
        // Presenter here means HOST or CO_HOST; every other role returns false.
        return role.equals(MeetingMemberRole.CO_HOST) || role.equals(MeetingMemberRole.HOST);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Lists the interactive members of the main room. With more than one member, the current user
     * is taken out of the list. If any other member is HOST or CO_HOST, the user just leaves;
     * otherwise AppointPresenterActivity opens with the remaining members. Example: self (HOST), A
     * (member) and B (CO_HOST) leaves at once, while self, A and C with no other presenter opens
     * the picker with A and C. A null list shows an unknown-error toast, and a list of zero or one
     * members leaves directly.
     */
    private void jumpAppointPresenerActivity() {
        int mainTalkId = ServiceManager.getMeetingService().getMainRoomTalkId();
        List<MeetingMemberInfo> members = new MeetingMemberAction().getInteractiveMembers(mainTalkId, true);
        if (members != null && members.size() > 1) {
            boolean presenters = false;
            MeetingMemberInfo mySelf = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetInfo();
            // Self entries are gathered here and removed after the loop instead of during the
            // iteration over members.
            CopyOnWriteArrayList copyMembers = new CopyOnWriteArrayList();
            for (MeetingMemberInfo memberInfo : members) {
                if (memberInfo.getUserId() == mySelf.getUserId()) {
                    copyMembers.add(memberInfo);
                } else if (memberInfo.getRole().equals(MeetingMemberRole.CO_HOST) || memberInfo.getRole().equals(MeetingMemberRole.HOST)) {
                    presenters = true;
                }
            }
            members.removeAll(copyMembers);
            if (presenters) {
                onLeaveAction();
            } else {
                AppointPresenterActivity.stactAc(activity, members);
            }
        } else {
            if (members == null) {
                YLog.i(TAG, "leftConference onFailure: ");
                ToastUtil.toast(AppWrapper.getApp(), R.string.unknown_error);
            } else {
                onLeaveAction();
            }
        }
    }

    @Override
    public boolean isShowing() {
        // The flag and the fragment's attachment must both agree, so a panel queued by show() but
        // not yet added reports false.
        return !mDismissed && isAdded();
    }

    /**
     * Nothing is saved or restored; init() rebuilds the panel from the active call whenever its
     * view is created.
     */
    @Override
    public void saved(Bundle save) {

    }

    @Override
    public void restore(Void bundle) {

    }

    /**
     * Also used as the fragment tag in show(), which is how an earlier instance is found and
     * replaced.
     */
    @Override
    public String getSavedTag() {
        return TAG;
    }
}
