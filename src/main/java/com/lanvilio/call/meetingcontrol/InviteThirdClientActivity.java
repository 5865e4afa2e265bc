/*
 * Collects invitees either as semicolon-separated accounts under one protocol (account, Teams, SIP
 * or H323) or as one phone number with an area code. The result goes back as an InviteInfoModel
 * under extra_arg1 with RESULT_OK. mType and isPhoneCall hold the selection: onClick changes them,
 * updateView redraws marks and swaps the account box for the phone area, and updateRightTitleBar
 * enables the invite button when the active field has text. initView must run before initData,
 * which writes into those views. A meeting listener closes the screen when the user is in the
 * lobby or the meeting ends.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.arouters.IMainARouter;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;

public class InviteThirdClientActivity extends YlTitleBarActivity implements View.OnClickListener,
        ICallActivity {

    /**
     * 邀请标示
     */
    public static final String IN_MEETING_INVITE = "IN_MEETING_INVITE";
    /**
     * 立即会议邀请
     */
    public static final String MEETING_NOW_INVITE = "MEETING_NOW_INVITE";

    /**
     * Request code for the country picker, whose result carries the chosen area code under
     * AREA_CODE.
     */
    public static final int REQUEST_CODE_COUNTRY = 1000;
    public static final String AREA_CODE = "area_code";

    /**
     * Selected invite protocol, ACCOUNT until the intent or a click changes it; a click on the
     * phone option sets it to NUMBER or PSTN.
     */
    private MeetingInviteType mType = MeetingInviteType.ACCOUNT;
    /**
     * True while the phone-number area replaces the account box; updateView, updateRightTitleBar
     * and invite all branch on it.
     */
    private boolean isPhoneCall;

    private View mLanvilioContainer;
    private View mTeamsContainer;
    private View mSipContainer;
    private View mCallContainer;
    private View mH323Container;

    private EditText mInputView;
    private View mCallContent;
    private TextView mAreaCode;
    private EditText mCallEditText;

    private ImageView mLanvilioCheck;
    private ImageView mTeamsCheck;
    private ImageView mSipCheck;
    private ImageView mCallCheck;
    private ImageView mH323Check;
    private TextWatcher mInputTextWatcher;
    private TextWatcher mCallTextWatcher;
    private boolean isInMeetingInvite;

    /**
     * Active call handle, read only for the in-meeting PSTN checks.
     */
    private IMeetingHandler mApi;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfInfoChange(int infoMembers, MeetingMemberInfo oldInfo,
                MeetingMemberInfo newInfo) {
            // Being moved to the lobby closes the screen, whether it is reported as a self-info
            // change or as a lobby change.
            if (newInfo.getInLobby()) {
                finish();
            }
        }

        @Override
        public void onSelfLobbyChange(int reason, boolean inLobby) {
            if (inLobby) {
                finish();
            }
        }

        @Override
        public void onMeetingFinished(int errorCode, int resultCode, String msg,
                MeetingFinishEntity meetingFinishModel) {
            // Each way of ending the meeting keeps the adapter's default handling and then closes
            // this screen.
            super.onMeetingFinished(errorCode, resultCode, msg, meetingFinishModel);
            finish();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int errorCode, int resultCode, String msg,
                int finishReason) {
            super.onMeetingFinishedByBeforeHost(errorCode, resultCode, msg, finishReason);
            finish();
        }

        @Override
        public void onMeetingFinishedByConflict(int errorCode, int resultCode, String msg,
                String conflictMsg) {
            super.onMeetingFinishedByConflict(errorCode, resultCode, msg, conflictMsg);
            finish();
        }
    };

    /**
     * 会中邀请
     */
    public static void inMeetingInvite(Activity context, int requestCode) {
        // Sets no extra_arg1, so initData only records the in-meeting flag and the screen opens in
        // account mode.
        CallIntent intent = new CallIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("extra_arg2", IN_MEETING_INVITE);
        intent.setClass(context, InviteThirdClientActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 立即会议邀请
     */
    public static void meetingNowInvite(Activity context, InviteInfoModel model, int requestCode) {
        // The model under extra_arg1 prefills either the account box or the phone fields.
        Intent intent = new Intent();
        intent.putExtra("extra_arg1", model);
        intent.putExtra("extra_arg2", MEETING_NOW_INVITE);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, InviteThirdClientActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_invite_third_client_activity);
        // The listener added here is paired with its removal in onDestroy.
        mApi = ServiceManager.getActiveCall();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        initView();
        initData();
        initToolBar();
        // Without PSTN, a phone prefill falls back to ACCOUNT mode and both phone views are
        // hidden. The number stays in mCallEditText, but invite() no longer reads it.
        if (!isPhoneContainerVisible()) {
            if (isPhoneCall) {
                isPhoneCall = false;
                mType = MeetingInviteType.ACCOUNT;
            }
            mCallContent.setVisibility(View.GONE);
            mCallContainer.setVisibility(View.GONE);
        } else {
            mCallContainer.setVisibility(View.VISIBLE);
        }
        // Runs last so the check marks, input area and invite button reflect the final mType and
        // isPhoneCall.
        updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal needs the same instance that was added, which is why the listener is a final
        // field.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }

    private void initView() {
        mInputView = findViewById(R.id.invite_content);
        mCallContent = findViewById(R.id.call_content);
        mAreaCode = findViewById(R.id.tv_area_code);
        mCallEditText = findViewById(R.id.call_edit);

        mLanvilioCheck = findViewById(R.id.lanvilio_check_tag);
        mTeamsCheck = findViewById(R.id.teams_check_tag);
        mSipCheck = findViewById(R.id.sip_check_tag);
        mCallCheck = findViewById(R.id.call_check_tag);
        mH323Check = findViewById(R.id.h323_check_tag);

        mLanvilioContainer = findViewById(R.id.lanvilio);
        mTeamsContainer = findViewById(R.id.teams);
        mSipContainer = findViewById(R.id.sip);
        mCallContainer = findViewById(R.id.call);
        mH323Container = findViewById(R.id.h323);

        mLanvilioContainer.setOnClickListener(this);
        mTeamsContainer.setOnClickListener(this);
        mSipContainer.setOnClickListener(this);
        mCallContainer.setOnClickListener(this);
        mH323Container.setOnClickListener(this);
        mAreaCode.setOnClickListener(this);
        // Both watchers refresh the invite button, so it follows whichever field updateView left
        // visible.
        mInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRightTitleBar();
            }
        };
        mCallTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRightTitleBar();
            }
        };
        mInputView.addTextChangedListener(mInputTextWatcher);
        mCallEditText.addTextChangedListener(mCallTextWatcher);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String markTag = intent.getStringExtra("extra_arg2");
        // Only the exact IN_MEETING_INVITE tag sets the flag; MEETING_NOW_INVITE leaves it false.
        if (markTag.equals(IN_MEETING_INVITE)) {
            isInMeetingInvite = true;
        }
        // Without a model, mType stays ACCOUNT and the fields stay empty.
        InviteInfoModel inviteInfoModel = intent.getParcelableExtra("extra_arg1");
        if (inviteInfoModel == null) {
            return;
        }
        // Phone mode needs both an area code and a number. Otherwise the contacts are joined with
        // ';' into the account box, e.g. [a, b] becomes "a;b", the form invite() splits again.
        if (TextUtils.isEmpty(inviteInfoModel.getAreaCode()) || TextUtils.isEmpty(
                inviteInfoModel.getNumber())) {
            if (inviteInfoModel.getContacts() != null && inviteInfoModel.getContacts().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < inviteInfoModel.getContacts().size(); i++) {
                    builder.append(inviteInfoModel.getContacts().get(i));
                    if (i != inviteInfoModel.getContacts().size() - 1) {
                        builder.append(";");
                    }
                }
                mInputView.setText(builder.toString());
            }
        } else {
            isPhoneCall = true;
            // Shown with a leading '+', which invite() strips again: area code "44" shows as
            // "+44".
            mAreaCode.setText(String.format("+%s", inviteInfoModel.getAreaCode()));
            mCallEditText.setText(inviteInfoModel.getNumber());
        }
        // The prefilled type is kept even in phone mode, so this path does not consult
        // getPhoneCallInviteType. An INVALID or absent type falls back to ACCOUNT.
        MeetingInviteType type = inviteInfoModel.getInviteType();
        if (type != null && !MeetingInviteType.INVALID.equals(type)) {
            mType = type;
        } else {
            mType = MeetingInviteType.ACCOUNT;
        }
    }

    /**
     * In-meeting invites ask the current meeting's info. Other invites ask the enterprise
     * conference config from the account service, and the result is false when ModuleManager
     * returns no service.
     */
    private boolean isPhoneContainerVisible() {
        if (isInMeetingInvite) {
            return mApi.getMeeting().getMeetingInfo().isPstnCallEnable();
        } else {
            IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService(
                    "/account/service");
            if (accountServiceRouter != null) {
                return accountServiceRouter.getEnterpriseConferenceCfg().isEnablePstnCall();
            }
        }
        return false;
    }

    /**
     * Uses the same source as isPhoneContainerVisible. Mode 2 gives NUMBER; any other mode, or a
     * missing account service, gives PSTN.
     */
    private MeetingInviteType getPhoneCallInviteType() {
        MeetingInviteType inviteType;
        if (isInMeetingInvite) {
            // PSTN call mode 2 means number invitation
            if (mApi.getMeeting().getMeetingInfo().getPstnCallMode() == 2) {
                inviteType = MeetingInviteType.NUMBER;
            } else {
                inviteType = MeetingInviteType.PSTN;
            }
        } else {
            IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService(
                    "/account/service");
            if (accountServiceRouter != null && accountServiceRouter.getEnterpriseConferenceCfg()
                    .getPstnCallMode() == 2) {
                inviteType = MeetingInviteType.NUMBER;
            } else {
                inviteType = MeetingInviteType.PSTN;
            }
        }
        return inviteType;
    }

    /**
     * The account, SIP and H323 marks follow mType, and the phone mark follows isPhoneCall.
     * Exactly one of the account box and the phone area is shown.
     */
    private void updateView() {
        mLanvilioCheck.setVisibility(MeetingInviteType.ACCOUNT.equals(mType) ? View.VISIBLE
                : View.GONE);
        mSipCheck.setVisibility(MeetingInviteType.SIP.equals(mType) ? View.VISIBLE : View.GONE);
        mH323Check.setVisibility(MeetingInviteType.H323.equals(mType) ? View.VISIBLE : View.GONE);
        mCallCheck.setVisibility(isPhoneCall ? View.VISIBLE : View.GONE);
        if (isPhoneCall) {
            mInputView.setVisibility(View.GONE);
            mCallContent.setVisibility(View.VISIBLE);
        } else {
            mInputView.setVisibility(View.VISIBLE);
            mCallContent.setVisibility(View.GONE);
        }
        updateRightTitleBar();
    }

    private void initToolBar() {
        setTitle(getString(R.string.tk_invite_ip));
        setTitleBarDrawable(1, 0, 0);
        // Slot 2 carries the invite action and slot 1 cancels; updateRightTitleBar toggles slot 2.
        setTitleBarText(2, R.string.tk_meeting_invite);
        setTitleBarTextColorStateList(2, com.lanvilio.basic.resource.R.drawable.cloud_selector_button_text_green);
        setTitleBarText(1, com.lanvilio.basic.resource.R.string.bs_cancel);
        setTitleBarOnClickListener(2, view -> {
            invite();
        });
        setTitleBarOnClickListener(1, view -> {
            finish();
        });
    }

    private void updateRightTitleBar() {
        // The check is untrimmed, so whitespace alone enables the button; invite() then rejects an
        // all-blank account entry.
        String content = isPhoneCall ? mCallEditText.getText().toString()
                : mInputView.getText().toString();
        if (content.isEmpty()) {
            getTitleBarView(2).setEnabled(false);
        } else {
            getTitleBarView(2).setEnabled(true);
        }
    }

    private void invite() {
        List<String> contacts = new ArrayList<>();
        InviteInfoModel inviteInfoModel = new InviteInfoModel();
        if (isPhoneCall) {
            // Drops the first character, the '+' added for display, only when more than one
            // character is present: "+44" gives "44", while "+" stays "+".
            String areaCode = String.valueOf(mAreaCode.getText());
            if (areaCode.length() > 1) {
                areaCode = areaCode.substring(1);
            }
            inviteInfoModel.setAreaCode(areaCode);
            inviteInfoModel.setNumber(mCallEditText.getText().toString());
            // The contact is the area code and number joined with no separator, e.g. "44" and
            // "5550" give "445550".
            contacts.add(areaCode + mCallEditText.getText());
        } else {
            String inputStr = mInputView.getText().toString().trim();
            // Blank input clears the field, shows a toast and keeps the screen open without a
            // result.
            if (TextUtils.isEmpty(inputStr)) {
                mInputView.setText("");
                ToastUtil.toast(this, R.string.tk_plz_enter_accunt);
                return;
            }
            // Pieces are trimmed and those left empty are dropped.
            String[] split = inputStr.split(";");

            for (String item : split) {
                String trimmed = item.trim();
                if (!TextUtils.isEmpty(trimmed)) {
                    contacts.add(trimmed);
                }
            }
        }
        inviteInfoModel.setContacts(contacts);
        // In phone mode this is NUMBER or PSTN after a click on the phone option; otherwise it is
        // whatever type initData chose.
        inviteInfoModel.setInviteType(mType);
        Intent intent = new Intent();
        intent.putExtra("extra_arg1", inviteInfoModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // The success toast appears only for in-meeting invites and uses the application context,
        // after finish has been requested.
        if (isInMeetingInvite) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.conference_invite_success);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The Teams, account, H323 and SIP rows each leave phone mode and set mType directly.
        if (id == R.id.teams) {
            mType = MeetingInviteType.TEAMS;
            isPhoneCall = false;
            updateView();
        } else if (id == R.id.lanvilio) {
            mType = MeetingInviteType.ACCOUNT;
            isPhoneCall = false;
            updateView();
        } else if (id == R.id.h323) {
            mType = MeetingInviteType.H323;
            isPhoneCall = false;
            updateView();
        } else if (id == R.id.sip) {
            mType = MeetingInviteType.SIP;
            isPhoneCall = false;
            updateView();
        } else if (id == R.id.call) {
            isPhoneCall = true;
            // Choosing phone recomputes the type from the PSTN settings rather than keeping the
            // last protocol.
            mType = getPhoneCallInviteType();
            updateView();
        } else if (id == R.id.tv_area_code) {
            // The picker starts only when the router service is found; its result returns through
            // onActivityResult with REQUEST_CODE_COUNTRY.
            IMainARouter mainARouter = (IMainARouter) ModuleManager.getService(
                    "/yrouter/router");
            if (mainARouter != null) {
                mainARouter.startCountryListActivity(getActivity(),
                        REQUEST_CODE_COUNTRY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for the country request updates the area code; the
        // '+' is re-added so invite() can strip it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_COUNTRY) {
                String area_code = data.getStringExtra(AREA_CODE);
                if (mAreaCode != null) {
                    mAreaCode.setText("+" + area_code);
                }
            }
        }
    }
}
