/*
 * Shows a meeting-lobby settings panel and sends the chosen auto-admit options to the active
 * meeting. show adds the fragment by tag only, and initView attaches its layout straight onto the
 * activity's content view. initLockSettings binds the check boxes and radio buttons and fills them
 * from the meeting's current lobby setting. OK calls setLobby; cancel, the lock layer or back
 * dismisses the panel and reports onCancel. The fragment is pushed on BackStackManager in onCreate
 * and taken off in dismiss and onDestroy, and mDismissed keeps show and dismiss from running twice
 * in a row.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.yltalk.R;

public class MeetingLobbyWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Starts true so that the first show goes ahead; show clears it and dismiss sets it again.
     */
    private boolean mDismissed = true;
    private static final String TAG = "AudioDeviceMenu";
    protected ViewGroup mRootView;
    protected View mContentView;

    private RadioButton mOnlyHostInviteRadioView;
    private RadioButton mAllParticipantInviteRadioView;
    private CheckBox mAllMemberCheckView;
    private CheckBox mInviterCheckView;
    private CheckBox mTrunkCheckView;
    private RadioGroup mInviterRadioGroup;
    private MeetingLockCallback mMeetingLockCallback;
    private View mLayoutWhiteList;

    /**
     * Does nothing while already shown; commitAllowingStateLoss lets this run even after the
     * activity has saved its state.
     */
    public void show(FragmentManager fragmentManager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        mTransaction.add(this, TAG);
        mTransaction.commitAllowingStateLoss();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        // The flag is set before the manager check. A dismiss that finds no FragmentManager still
        // counts as dismissed, while the fragment stays added; it is taken off the
        // BackStackManager stack.
        mDismissed = true;
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            BackStackManager.getInstance().remove(this);
            return;
        }
        // A failing removal is only printed, so the BackStackManager removal below still runs.
        try {
            FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
            mTransaction.remove(this);
            mTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BackStackManager.getInstance().remove(this);
    }

    public void setMeetingLockCallback(MeetingLockCallback meetingLockCallback) {
        this.mMeetingLockCallback = meetingLockCallback;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.tk_meeting_lobby_pop;
    }

    @Override
    protected void initView(View contentView) {
        // onTouch returns false, so touches are not consumed and the click listener still fires
        // for this view.
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        this.mContentView = contentView;

        // Needs an attached activity; the layout is added to the content view, so it draws over
        // the screen until onDestroyView removes it.
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);
        initLockSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BackStackManager.getInstance().push(this);
    }

    /**
     * Dismisses and reports onCancel the same way the cancel button does, then lets the base class
     * decide the return value.
     */
    @Override
    public boolean onBackPressed() {
        dismiss();
        if (mMeetingLockCallback != null) {
            mMeetingLockCallback.onCancel();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Both fields are null if the view was torn down before initView ran, so the removal is
        // skipped then.
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BackStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.meeting_lock_layer) {
            dismiss();
            if (mMeetingLockCallback != null) {
                mMeetingLockCallback.onCancel();
            }
        } else if (id == R.id.ok) {
            modifyLobbySetting();
        } else if (id == R.id.cancel) {
            dismiss();
            if (mMeetingLockCallback != null) {
                mMeetingLockCallback.onCancel();
            }
        }
    }

    /**
     * Sends lobby-enabled plus the auto-admit flags; the window closes only on success, and on
     * failure it stays open so the user can try again.
     */
    private void modifyLobbySetting() {
        showLoading(false);
        boolean isChecked = mInviterCheckView.isChecked();
        final MeetingAutoAdmitted autoAdmitted = new MeetingAutoAdmitted();
        autoAdmitted.setColleague(mAllMemberCheckView.isChecked());
        // Both inviter flags are ANDed with the inviter check box; with it unchecked and the
        // all-participants radio still selected, invitee and only-host are both sent as false.
        autoAdmitted.setInvitee(isChecked && mAllParticipantInviteRadioView.isChecked());
        autoAdmitted.setOnlyHostInvite(isChecked && mOnlyHostInviteRadioView.isChecked());
        autoAdmitted.setTrunk(mTrunkCheckView.isChecked());
        // Each step of this chain is used without a null check, so an active meeting must exist
        // while the panel is open.
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setLobby(true, autoAdmitted, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void aVoid) {
                dismissLoading();
                dismiss();
                if (mMeetingLockCallback != null) {
                    mMeetingLockCallback.onFinish();
                }
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                dismissLoading();
                if (mMeetingLockCallback != null) {
                    mMeetingLockCallback.onFinish();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.invitor) {
            YLog.i(TAG, "onCheckedChanged: Invitor -> isChecked = " + isChecked);
            // The invite-scope radio group is shown only while the inviter box is checked.
            mInviterRadioGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private void initLockSettings() {
        mAllMemberCheckView = (CheckBox) mContentView.findViewById(R.id.all_member);
        mInviterCheckView = (CheckBox) mContentView.findViewById(R.id.invitor);
        mInviterRadioGroup = (RadioGroup) mContentView.findViewById(R.id.lobby_invitor_options);
        mOnlyHostInviteRadioView = (RadioButton) mContentView.findViewById(R.id.radio_only_host_invite);
        mAllParticipantInviteRadioView = (RadioButton) mContentView.findViewById(R.id.radio_all_participant_invite);
        // The listener is set before the setChecked calls below, so restoring a checked inviter
        // box also shows the radio group.
        mInviterCheckView.setOnCheckedChangeListener(this);
        mLayoutWhiteList = mContentView.findViewById(R.id.option_white_list);
        mTrunkCheckView = (CheckBox) mContentView.findViewById(R.id.ck_trunk);
        // The whitelist row is visible only when BuildConfigInfo reports isUc.
        mLayoutWhiteList.setVisibility(BuildConfigInfo.getInstance().isUc() ? View.VISIBLE : View.GONE);
        MeetingLobbySetting lobbySetting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getLobbySetting();
        // If there is no lobby setting or no auto-admit entry, the controls keep their layout
        // defaults.
        if (lobbySetting != null) {
            MeetingAutoAdmitted autoAdmitted = lobbySetting.getAutoAdmitted();
            if (autoAdmitted != null) {
                mAllMemberCheckView.setChecked(autoAdmitted.getColleague());
                // The inviter box stands for either scope; if both flags were true, the RadioGroup
                // keeps only the button checked last, all participants.
                mInviterCheckView.setChecked(autoAdmitted.getInvitee() || autoAdmitted.getOnlyHostInvite());
                mOnlyHostInviteRadioView.setChecked(autoAdmitted.getOnlyHostInvite());
                mAllParticipantInviteRadioView.setChecked(autoAdmitted.getInvitee());
                mTrunkCheckView.setChecked(autoAdmitted.getTrunk());
            }
        }

        mInviterCheckView.setOnClickListener(this);

        mContentView.findViewById(R.id.ok).setOnClickListener(this);
        mContentView.findViewById(R.id.cancel).setOnClickListener(this);

    }

    /**
     * onCancel follows a cancel, lock-layer tap or back press; onFinish follows the setLobby
     * result, success or failure.
     */
    public interface MeetingLockCallback {
        void onCancel();

        void onFinish();
    }
}
