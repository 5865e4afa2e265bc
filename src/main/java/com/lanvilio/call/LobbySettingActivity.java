/*
 * Android screen that shows and edits the active meeting's waiting-room settings: whether the
 * lobby is on and which groups are admitted automatically. On creation it registers a meeting
 * listener and copies the current lobby setting into a switch and three checkboxes. It closes
 * itself when the meeting state is not IN_MEETING. Each lobby-change event re-runs the same
 * refresh, so changes made elsewhere replace unsaved edits on screen. Saving, from the title-bar
 * button or the turn-off dialog, sends the switch and checkbox states in one setLobby call:
 * success leaves the screen, failure shows a toast.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

public class LobbySettingActivity extends YlTitleBarActivity implements ICallActivity, View.OnClickListener {

    private static final String TAG = "LobbySettingActivity";
    private TextView mTvLobby;
    private Switch mScLobby;
    private LinearLayout mOptionGroup;
    private CheckBox mAllMemberCheckView;
    private CheckBox mInviterCheckView;
    private CheckBox mTrunkCheckView;
    private IMeetingHandler mCallApi;
    /**
     * Created on the first turn-off and reused; its title, texts and listeners are set again on
     * every show.
     */
    private ConfirmDialog mUnlockWindow;

    public static void start(Activity activity) {
        final Intent intent = new Intent();
        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, LobbySettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_meeting_lobby_activity);
        mTvLobby = findViewById(R.id.tv_lobby);
        mScLobby = findViewById(R.id.sw_lobby);
        mOptionGroup = findViewById(R.id.ll_options);

        mAllMemberCheckView = findViewById(R.id.ck_all_member);
        mInviterCheckView = findViewById(R.id.ck_invitor);
        mTrunkCheckView = findViewById(R.id.ck_trunk);

        // The click listener handles only user taps, for the turn-off confirmation. The
        // checked-change listener also fires on programmatic setChecked calls, so refreshes show
        // or hide the options too.
        mScLobby.setOnClickListener(this);
        mScLobby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOptionGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Registered before the state check, so a screen that finishes at once still unregisters
        // it in onDestroy.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        // Cached once here; modifyLobbySetting looks up the active handler again at save time
        // instead of using this field.
        mCallApi = MeetingUiController.getInstance().getActiveHandler();
        initData();

        // The check runs after initData, which already dereferences mCallApi and its meeting, so
        // both must exist even when the screen is about to close.
        if (!MeetingState.IN_MEETING.equals(MeetingUiController.getInstance().getMeetingState())) {
            YLog.i(TAG, "finish when not meeting!");
            finish();
        }
    }

    private void initData() {
        initTitleBar();
        updateLobbySetting();
    }

    private void initTitleBar() {
        setTitle(R.string.tk_waiting_room);
        setTitleBarText(2, R.string.save);
        setTitleBarTextColorStateList(2, R.drawable.selector_button_text_green);
        // Slot 2 is the same title-bar element whose visibility updateTitleBarVisible toggles.
        setTitleBarOnClickListener(2, v -> modifyLobbySetting());
        updateTitleBarVisible();
    }

    private void updateTitleBarVisible() {
        MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
        // With no lobby setting the save button keeps whatever visibility it already had.
        if (lobbySetting != null) {
            // Nothing can be saved while the lobby is locked and disabled
            if (lobbySetting.getLocked() && !lobbySetting.getEnable()) {
                setTitleBarVisibility(2, View.INVISIBLE);
            } else {
                setTitleBarVisibility(2, View.VISIBLE);
            }
        }
    }

    /**
     * A null setting or null auto-admit data leaves the matching controls untouched. Example:
     * locked=true and enable=false gives an unchecked, disabled switch, hidden options and the
     * locked label.
     */
    private void updateLobbySetting() {
        MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
        if (lobbySetting != null) {
            if (lobbySetting.getEnable()) {
                mScLobby.setChecked(true);
                mOptionGroup.setVisibility(View.VISIBLE);
            } else {
                mScLobby.setChecked(false);
                mOptionGroup.setVisibility(View.GONE);
            }
            if (lobbySetting.getLocked()) {
                mTvLobby.setText(AppWrapper.getString(R.string.tk_meeting_lobby_locked));
                // Disabling the switch stops the user from toggling a locked lobby, while the
                // checkboxes stay editable.
                mScLobby.setEnabled(false);
            } else {
                mTvLobby.setText(AppWrapper.getString(R.string.tk_meeting_lobby));
                mScLobby.setEnabled(true);
            }

            MeetingAutoAdmitted meetingAutoAdmitted = lobbySetting.getAutoAdmitted();
            if (meetingAutoAdmitted != null) {
                mAllMemberCheckView.setChecked(meetingAutoAdmitted.getColleague());
                mInviterCheckView.setChecked(meetingAutoAdmitted.getInvitee());
                mTrunkCheckView.setChecked(meetingAutoAdmitted.getTrunk());
            }
        }
    }

    /**
     * The reason and the old and new values are ignored; both refreshes read the handler's current
     * setting.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onLobbySettingChanged(int reason, MeetingLobbySetting oldValue, MeetingLobbySetting newValue) {
            updateTitleBarVisible();
            updateLobbySetting();
        }
    };

    /**
     * Sends the on-screen state, not the stored setting. Example: switch off with all three boxes
     * checked sends setLobby(false, colleague=true, invitee=true, trunk=true), because hidden
     * checkboxes keep their values.
     */
    public void modifyLobbySetting() {
        showLoading(false);

        boolean lobbyEnabled = mScLobby.isChecked();

        MeetingAutoAdmitted meetingAutoAdmitted = new MeetingAutoAdmitted();
        boolean internalChecked = mAllMemberCheckView.isChecked();
        boolean guestChecked = mInviterCheckView.isChecked();
        boolean trunkChecked = mTrunkCheckView.isChecked();

        meetingAutoAdmitted.setColleague(internalChecked);
        meetingAutoAdmitted.setInvitee(guestChecked);
        meetingAutoAdmitted.setTrunk(trunkChecked);

        MeetingUiController.getInstance().getActiveHandler().getMeeting().setLobby(lobbyEnabled, meetingAutoAdmitted, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void data) {
                hideLoading();
                // Leaving on success relies on the loading indicator being hidden first.
                onBackPressed();
            }

            @Override
            public void onFailure(BizCodeModel error) {
                hideLoading();
                ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Turning the lobby off asks for confirmation first
        if (v.getId() == R.id.sw_lobby && !mScLobby.isChecked()) {
            setLobbyUnable(mScLobby);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }

    /**
     * The dialog cannot be dismissed by the back key or outside taps, so the user must either
     * confirm or cancel.
     */
    public void setLobbyUnable(Switch ctvLobby) {
        if (mUnlockWindow == null) {
            mUnlockWindow = new ConfirmDialog(this);
        }
        mUnlockWindow.setCancelable(false);
        mUnlockWindow.setTitle(R.string.tk_submenu_unlock_conference);
        mUnlockWindow.setSubTitle(R.string.tk_submenu_unlock_conference_msg);
        mUnlockWindow.setConfirmListener(new ConfirmDialog.IConfirmListener() {
            @Override
            public boolean onConfirm(Object extras) {
                // Confirming saves at once with the switch already off.
                modifyLobbySetting();
                return true;
            }
        });
        mUnlockWindow.setCancelListener(new ConfirmDialog.ICancelListener() {
            @Override
            public boolean onCancel() {
                // Revert the switch when the user backs out
                ctvLobby.setChecked(true);
                return true;
            }
        });
        mUnlockWindow.show();
    }
}
