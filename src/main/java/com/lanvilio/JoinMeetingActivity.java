/*
 * Lets a user enter or pick a meeting number and join a meeting, with the camera, microphone and
 * preview choices taken from switches, settings or a launch link. onCreateCustom wires the views
 * and listeners. onResume loads the join history for the current type. The first load result fills
 * in the number and then calls autoJoin with the launch intent, so link values can replace
 * prefilled ones. A join click runs clickJoinMeeting, then joinMeeting or joinThirdMeeting, then
 * joinLanvilioMeeting after an auto-login check, then startJoin, which hands a CallIntent to
 * CallEntrance. Meeting state listeners hide the loading view and close the screen once a meeting
 * starts.
 */
package com.lanvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.menu.InnerListView;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.InputUtil;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.ClearEditText;
import com.lanvilio.base.view.DropEditText;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.module.common.LaunchSkipParser;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.joinrecord.TeamsCallRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDataEntity;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.DevType;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.view.JoinMeetingDropEditText;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Join screen whose fields mMeetingId, mPassword and mToken carry link data between autoJoin and a
 * later manual join.
 */
public class JoinMeetingActivity extends YlTitleBarActivity {

    private static final String TAG = "JoinMeetingActivity";
    /**
     * Preference key under which onMenuClick saves the chosen join type.
     */
    public static final String KEY_TYPE = "key_type";
    /**
     * Type values double as PopWindow item tags, which onMenuClick compares against them.
     */
    public static final int TYPE_LANVILIO = 0;
    public static final int TYPE_TEAMS = 1;
    /**
     * Request code matched in onActivityResult to pick up the server settings result.
     */
    private static final int REQUEST_SERVER_SETTING = 1;
    private int mType = TYPE_LANVILIO;
    private final boolean mSupportTeams = false; // 是否支持加入teams会议
    /**
     * Ensures onFirstLoadData runs once per history load cycle; onMenuClick resets it so a type
     * switch prefills again.
     */
    private boolean mHasFirstLoaded = false;
    /**
     * Guards autoJoin so the launch extras are handled once; onNewIntent clears it to process a
     * new intent.
     */
    private boolean mHasAutoJoin = false;
    private PopWindow mEnterTypePopWindow;
    private TextView mDisplayNameView;
    private ClearEditText mEtServerAddr;
    private ClearEditText mEtServerPort;
    private JoinMeetingDropEditText mNumInputView;
    private TextView mJoinBtn;
    private Switch mCameraSwitch;
    private Switch mMicSwitch;
    private JoinMeetingAdapter mAdapter;
    /**
     * Password from the launch link; joinMeeting clears it together with mToken when the typed
     * number differs from mMeetingId.
     */
    private String mPassword = "";
    private String mToken = "";
    private IAccountServiceRouter mAccountServiceRouter;
    /**
     * Number last joined or read from the link, compared in joinMeeting to decide whether link
     * credentials still apply.
     */
    private String mMeetingId = "";
    private boolean mIsSkipPreview = false;
    /**
     * Set once link extras are parsed; in a UC build without login it makes joinMeeting reuse the
     * link password, token and skip flag.
     */
    private boolean mIsAutoJoin = false;

    /**
     * One listener instance serves the join button, the drop-down edit callbacks and the history
     * and menu item clicks.
     */
    private final ListenerAdapter mListenerAdapter = new ListenerAdapter();

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_join_meeting_activity);
        // The router may be null, so every later use checks it before calling.
        mAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        setTitleBarText(1, com.lanvilio.basic.resource.R.string.bs_cancel);
        setTitleBarDrawable(1, 0, 0);
        mNumInputView = findViewById(R.id.et_meeting_id);
        mNumInputView.setTvClearAllVisiable(View.VISIBLE);
        // Anchor 0 drops the LEFT_OF relation, so the edit text is no longer laid out to the left
        // of a sibling.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNumInputView.getEditText().getLayoutParams();
        lp.addRule(RelativeLayout.LEFT_OF, 0);
        mNumInputView.getEditText().setLayoutParams(lp);

        // 输入框左右内边距各增加65dp
        int paddingLength = ScreenUtils.dp2px(this, 65);
        // The extra padding is added to the existing values, so padding set in the layout is kept.
        EditText editText = mNumInputView.getEditText();
        editText.setPadding(editText.getPaddingLeft() + paddingLength, editText.getPaddingTop(),
                editText.getPaddingRight() + paddingLength, editText.getPaddingBottom());

        mDisplayNameView = findViewById(R.id.et_name);
        mEtServerAddr = findViewById(R.id.et_server_addr);
        mEtServerPort = findViewById(R.id.et_server_port);
        mCameraSwitch = findViewById(R.id.open_camera);
        mMicSwitch = findViewById(R.id.open_mic);
        mJoinBtn = findViewById(R.id.btn_join);

        mJoinBtn.setOnClickListener(mListenerAdapter);

        // Typing a name re-evaluates whether the join button is enabled; the number watcher
        // inserts display blanks.
        mDisplayNameView.addTextChangedListener(mNickNameTextWatcher);
        mNumInputView.getEditText().addTextChangedListener(mNumberInputWatcher);
        if (DevType.isSamSung()) {
            mNumInputView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Logged-in users join with their account name, so the name field is hidden and
        // validityCheck skips it.
        if (mAccountServiceRouter != null && mAccountServiceRouter.isLogined()) {
            mDisplayNameView.setVisibility(View.GONE);
        } else {
            mDisplayNameView.setVisibility(View.VISIBLE);
            // Unless config wants an empty name, the stored nickname is prefilled; with an
            // empty-name config it is prefilled only when nickname caching is on.
            if (!MeetingConfig.isJoinMeetingNameEmpty()) {
                mDisplayNameView.setText(SettingsManager.getInstance().getNickName());
            } else {
                if (MeetingManager.getInstance().isCacheNickname()) {
                    mDisplayNameView.setText(SettingsManager.getInstance().getNickName());
                }
            }
        }

        // History rows feed the drop-down under the number field, which stays hidden until
        // updateDropInputView has data.
        mAdapter = new JoinMeetingAdapter(this);
        mAdapter.setRemoveClickListener(mListenerAdapter);
        mNumInputView.setAdapter(mAdapter);
        mNumInputView.setDropEditListener(mListenerAdapter);
        mNumInputView.hideDrop();

        addTeamsEnter();
        // The screen starts in the Lanvilio type, which sets the title and the digits-only key
        // listener.
        mType = TYPE_LANVILIO;
        updateViewsByType();

        // Switch defaults come from MeetingManager; autoJoin may overwrite them with flags from a
        // link.
        mCameraSwitch.setChecked(MeetingManager.getInstance().isDefaultOpenCamera());
        mMicSwitch.setChecked(MeetingManager.getInstance().isDefaultOpenMic());

        // Both listeners are removed again in onDestroy.
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        initYmsView();

        // Permissions are requested while the screen is created, before any join.
        applyPermission();

        // Runs after initYmsView and before onResume, so history and link values loaded later can
        // still replace these server defaults.
        refreshServerView();
    }

    private void applyPermission() {
        List<PermissionHelper.PermissionModel> permissionModels = new ArrayList<>();
        // BLUETOOTH_CONNECT is a runtime permission from Android 12 (S); on older versions nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionModels.add(PermissionHelper.PermissionModelFactory.BLUETOOTH_CONNECT);
            getActivityDelegate().getPermissionHelper().applyPermission(permissionModels);
        }
    }

    /**
     * Activity重复启动时重新尝试自动入会
     *
     * @param intent intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the guard first lets autoJoin parse the extras of the new intent right away,
        // without waiting for a history load.
        mHasAutoJoin = false;
        autoJoin(intent);
    }

    /**
     * Applies mType to the title and to the allowed number characters; setKeyListener replaces the
     * previous listener, so switching back to Lanvilio restricts input again.
     */
    private void updateViewsByType() {
        if (mType == TYPE_TEAMS) {
            setTitle(R.string.tk_enter_teams);
            // Teams numbers accept letters, digits, star, hash and dot. Lanvilio numbers accept
            // only digits, star, hash and dot.
            mNumInputView.getEditText().setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789*#."));
        } else {
            setTitle(R.string.tk_enter_lanvilio);
            mNumInputView.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789*#."));
        }
    }

    private void addTeamsEnter() {
    }

    /**
     * 如果会议号不为空，立即加入会议
     *
     * @param intent intent
     */
    private void autoJoin(Intent intent) {
        if (mHasAutoJoin) {
            return;
        }
        // The guard is set before the extras are checked, so an intent without link data also uses
        // up the single attempt.
        mHasAutoJoin = true;
        if (intent != null && intent.getExtras() != null && intent.getExtras().getParcelable("launchSkipParser_key") != null) {
            mIsAutoJoin = true;
            LaunchSkipParser launchSkipParser = intent.getExtras().getParcelable("launchSkipParser_key");
            mMeetingId = launchSkipParser.getMeetingNum();
            mPassword = launchSkipParser.getMeetingPassword();
            String skipParserName = launchSkipParser.getName();
            // A non-empty password is logged only as *** so the real value does not reach the log.
            YLogHelper.logE(TAG, "autoJoin", "meetingNum:" + mMeetingId + ",password:"
                    + (TextUtils.isEmpty(mPassword) ? "" : "***") + ",skipParserName" + skipParserName);
            // A name from the link is applied only for users who are not logged in, since the name
            // field is hidden otherwise.
            if (!TextUtils.isEmpty(skipParserName) && mAccountServiceRouter != null && !mAccountServiceRouter.isLogined()) {
                mDisplayNameView.setText(skipParserName);
            }
            mToken = launchSkipParser.getMeetingTk();
            // Server fields from the link are used only in the UC state without login, where those
            // fields are shown.
            if (isYmsNotLogin()) {
                String server = launchSkipParser.getServer();
                mEtServerAddr.setText(StringUtils.getServerIP(server));
                mEtServerPort.setText(StringUtils.getServerPort(server));
            }
            if (!TextUtils.isEmpty(mMeetingId)) {
                // The number is shown in display format and read back through getInputMeetingNum,
                // which strips the blanks again.
                mNumInputView.setText(PhoneUtil.getFormatNumber(mMeetingId));
                String num = getInputMeetingNum();
                String name = mDisplayNameView.getText().toString().trim();
                //将url解析的音视频开关写入默认页面
                if (launchSkipParser.isOpenCameraExist()) {
                    mCameraSwitch.setChecked(launchSkipParser.isOpenCamera());
                }
                if (launchSkipParser.isOpenMicExist()) {
                    mMicSwitch.setChecked(launchSkipParser.isOpenMic());
                }
                boolean openCamera = mCameraSwitch.isChecked();
                boolean openMic = mMicSwitch.isChecked();

                // A skip-preview flag in the link wins over the stored setting.
                mIsSkipPreview = launchSkipParser.isSkipPreviewExist() ? launchSkipParser.isSkipPreview() : isSkipPreviewSetting();
                // Without login and without a token, the form stays filled and the user must press
                // join.
                if ((mAccountServiceRouter != null && mAccountServiceRouter.isLogined()) || !TextUtils.isEmpty(mToken)) {
                    joinLanvilioMeeting(num, name, mPassword, mToken, openCamera, openMic, mIsSkipPreview);
                }
            }
            // Removing the extra keeps this intent from carrying the same link into a later
            // autoJoin call.
            intent.removeExtra("launchSkipParser_key");
        } else {
            YLogHelper.logE(TAG, "autoJoin", "data is null");
        }
    }

    private boolean isSkipPreviewSetting() {
        return MeetingManager.getInstance().getSkipPreviewEnable();
    }

    /**
     * Server fields are offered only in the UC state without login; logged-in users join through
     * their account's server.
     */
    private void initYmsView() {
        if (isYmsNotLogin()) {
            mEtServerAddr.setVisibility(MeetingConfig.View.isShowLogoutJoinMeetingServerInput() ? View.VISIBLE : View.GONE);
            mEtServerPort.setVisibility(MeetingConfig.View.isShowLogoutJoinMeetingPortInput() ? View.VISIBLE : View.GONE);
            // The server setting screen edits the typed server and the login proxy.
            setTitleBarText(LOC_RIGHT, R.string.login_server_setting);
            // The settings screen gets the typed address merged with the port plus the stored
            // proxy values; its answer comes back in onActivityResult.
            setTitleBarOnClickListener(LOC_RIGHT, v -> JoinMeetingServerSettingActivity.start(this, REQUEST_SERVER_SETTING,
                    StringUtils.getServerWithPort(mEtServerAddr.getText().toString(), mEtServerPort.getText().toString()),
                    SettingsManager.getInstance().getLoginProxyAddress(), SettingsManager.getInstance().getLoginProxyPort()));
        } else {
            mEtServerAddr.setVisibility(View.GONE);
            mEtServerPort.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or a missing data intent leave the fields and proxy settings
        // unchanged.
        if (requestCode == REQUEST_SERVER_SETTING && resultCode == RESULT_OK && data != null) {
            String server = data.getStringExtra(JoinMeetingServerSettingActivity.KEY_SERVER_ADDRESS);
            mEtServerAddr.setText(StringUtils.getServerIP(server));
            mEtServerPort.setText(StringUtils.getServerPort(server));
            SettingsManager.getInstance().setLoginProxyAddress(data.getStringExtra(JoinMeetingServerSettingActivity.KEY_PROXY_ADDRESS));
            // A result without a proxy port stores 0.
            SettingsManager.getInstance().setLoginProxyPort(data.getIntExtra(JoinMeetingServerSettingActivity.KEY_PROXY_PORT, 0));
        }
    }

    /**
     * Seeds the server fields either from the account router's dispatcher host or from a
     * configured address; if both are unavailable the fields keep their text.
     */
    private void refreshServerView() {
        if (MeetingConfig.isUseLoginServerJoinMeeting() && mAccountServiceRouter != null) {
            String local = mAccountServiceRouter.getDispatcherHost();
            mEtServerAddr.setText(StringUtils.getServerIP(local));
            mEtServerPort.setText(StringUtils.getServerPort(local));
        } else {
            String customAddress = MeetingConfig.getLogoutJoinMeetingAddress();
            // An empty configured address leaves the fields untouched instead of clearing them.
            if (!TextUtils.isEmpty(customAddress)) {
                mEtServerAddr.setText(StringUtils.getServerIP(customAddress));
                mEtServerPort.setText(StringUtils.getServerPort(customAddress));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on each resume so the list shows meetings joined meanwhile; the
        // first load also starts autoJoin.
        loadHistoryRecord();
    }


    /**
     * Routes view clicks, drop-down edit events, history row clicks and type menu clicks to the
     * activity.
     */
    private class ListenerAdapter implements View.OnClickListener,
            DropEditText.DropEditListener, InnerListView.OnItemClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_join) {
                // A click rejected as too fast is only logged; a call that is already running
                // shows a toast instead of joining.
                if (YLUtils.isInvalidClick()) {
                    YLog.i(TAG, "isInvalidClick");
                } else if (MeetingUiController.getInstance().isBusy()) {
                    ToastUtil.toast(getActivity(), R.string.tk_alredy_in_meeting);
                } else {
                    clickJoinMeeting();
                }
            } else if (id == R.id.title) {
                // Does nothing while no type menu has been created; otherwise the keyboard is
                // hidden before the menu shows.
                if (mEnterTypePopWindow != null) {
                    InputUtil.hideInputMethod(JoinMeetingActivity.this);
                    mEnterTypePopWindow.show(getSupportFragmentManager());
                }
            }
        }

        @Override
        public void onTextChange(CharSequence s, int start, int before, int count) {
            // An emptied number field takes focus back so the user can type again.
            if (TextUtils.isEmpty(s)) {
                requestNumberInputFocus();
            }
            mJoinBtn.setEnabled(validityCheck());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Fills the number from the chosen record in display format.
            HistoryRecord item = mAdapter.getItem(pos);
            mNumInputView.setText(PhoneUtil.getFormatNumber(item.getMeetingNumber()));
            if (MeetingConfig.isShowNotLoggedInJoinMeetingHistory()) {
                String serverAddress = item.getServerAddress();
                // The record's server replaces the fields only if config shows history without
                // login, the user is in the UC state without login, and the record has a server.
                if (isYmsNotLogin() && !TextUtils.isEmpty(serverAddress)) {
                    mEtServerAddr.setText(StringUtils.getServerIPWithoutHttp(serverAddress));
                    mEtServerPort.setText(StringUtils.getServerPort(serverAddress));
                }
            }
        }

        @Override
        public void onClearAll() {
            // In the Lanvilio type with common join enabled, two clears share this callback, so it
            // may run twice. Each run only empties the field and the list.
            VoidCallback callback = new VoidCallback() {
                @Override
                protected void onSuccessGetResult(Void result) {
                    mNumInputView.setText("");
                    // The list is emptied locally in the callback, which runs only after the
                    // service reports success.
                    updateDropInputView(new ArrayList<HistoryRecord>());
                }
            };

            if (mType == TYPE_TEAMS) {
                ServiceManager.getJoinHistoryService().clearTeamsHistory(callback);
            } else {
                ServiceManager.getJoinHistoryService().clearMeetingHistory(callback);
                if (MeetingConfig.getEnableCommonJoinMeeting()) {
                    ServiceManager.getJoinHistoryService().clearThirdHistory(callback);
                }
            }
        }

        @Override
        public void onMenuClick(BaseAdapter parent, View view, int position, long id) {
            PopWindow.Item item = (PopWindow.Item) parent.getItem(position);
            // Only the two known type tags change state; other items just close the menu.
            if (item.tag == TYPE_LANVILIO || item.tag == TYPE_TEAMS) {
                mType = item.tag;
                SharedPreferencesHelper.getInstance().putInt(KEY_TYPE, mType);
                // Clearing the list and resetting mHasFirstLoaded lets the reload prefill the
                // number for the new type through onFirstLoadData.
                updateDropInputView(new ArrayList<HistoryRecord>());
                mHasFirstLoaded = false;
                loadHistoryRecord();
                updateViewsByType();
            }
            if (mEnterTypePopWindow != null) {
                mEnterTypePopWindow.dismiss();
            }
        }

        @Override
        public void onWindowShow() {
            // do nothing
        }
    }

    /**
     * Recomputes the join button state on each change to the name field.
     */
    private final TextWatcher mNickNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mJoinBtn.setEnabled(validityCheck());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void clickJoinMeeting() {
        // With common join enabled, the server is asked first what kind of meeting the number
        // belongs to; a failure is only logged and no join starts.
        if (MeetingConfig.getEnableCommonJoinMeeting()) {
            String meetingNum = getInputMeetingNum();
            ServiceManager.getMeetingService().getMeetingData(meetingNum, new CallBack<MeetingDataEntity, BizCodeModel>() {
                @Override
                public void onSuccess(MeetingDataEntity meetingDataEntity) {
                    // 3:h323 2:sip 1:云会议
                    switch (meetingDataEntity.getType()) {
                        // Types 2 and 3 take the third-party path, type 1 the normal join, and any
                        // other value is logged without joining.
                        case 2:
                        case 3:
                            joinThirdMeeting(meetingDataEntity);
                            break;
                        case 1:
                            joinMeeting();
                            break;
                        default:
                            YLog.w(TAG, "[getMeetingData] join meeting failed, rule: " + meetingDataEntity);
                            break;
                    }
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                    YLog.e(TAG, "[getMeetingData] bizCodeModel: " + bizCodeModel);
                }
            });
        } else {
            joinMeeting();
        }
    }

    /**
     * 加入会议
     *
     */
    private void joinMeeting() {
        String num = getInputMeetingNum();
        // 逻辑：当用户改变会议号时，清除原来的tk和pwd，防止tk pwd错误；
        String tk = "";
        if (!num.equals(mMeetingId)) {
            mToken = "";
            mPassword = "";
        }
        mMeetingId = num;
        // A password stored with a matching history record replaces mPassword here.
        String pwd = getInputMeetingPassword();
        String name = mDisplayNameView.getText().toString().trim();
        boolean openCamera = mCameraSwitch.isChecked();
        boolean openMic = mMicSwitch.isChecked();
        if (mType == TYPE_TEAMS) {
            joinTeams(num, openCamera, openMic);
        } else {
            boolean isSkip = isSkipPreviewSetting();
            // After a link join in the UC state without login, the link password, token and skip
            // flag replace the history password and the setting.
            if (mIsAutoJoin && isYmsNotLogin()) {
                pwd = mPassword;
                tk = mToken;
                isSkip = mIsSkipPreview;
            }
            joinLanvilioMeeting(num, name, pwd, tk, openCamera, openMic, isSkip);
            // Analytics event with the switch states as "true"/"false" strings and a label telling
            // logged-in from anonymous joins.
            Map<String, String> map = new HashMap<>();
            map.put("is_camera_open", openCamera ? "true" : "false");
            map.put("is_mic_open", openMic ? "true" : "false");
            String type = mAccountServiceRouter != null && mAccountServiceRouter.isLogined() ? "登录后加入会议" : "未登录加入会议";
            map.put("service_type", type);
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick", "joinmeeting", map);
        }
    }

    /**
     * Joins a SIP or H323 meeting by its URL; this path requires a logged-in account.
     */
    private void joinThirdMeeting(MeetingDataEntity dataEntity) {
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // With no account router the check is skipped and the join goes ahead.
        if (accountServiceRouter != null && !accountServiceRouter.isLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }
        MeetingInviteType type = MeetingInviteType.SIP;
        // Only types 2 and 3 reach here, so anything other than 3 is treated as SIP.
        if (dataEntity.getType() == 3) {
            type = MeetingInviteType.H323;
        }
        boolean openCamera = mCameraSwitch.isChecked();
        boolean openMic = mMicSwitch.isChecked();
        CallIntent callIntent = new CallIntent();
        callIntent.setOpenCamera(openCamera);
        callIntent.setOpenMic(openMic);
        callIntent.setNumber(dataEntity.getUrl());
        callIntent.setInviteType(type);
        // Skip preview here comes from the stored setting, not from a link.
        callIntent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
        callIntent.setCallType(28);
        CallEntrance.joinMeeting(getActivity(), callIntent);
    }


    /**
     * Joins a Teams meeting after the auto-login check; the join goes ahead only when auto-login
     * is enabled and the user is logged in.
     */
    private void joinTeams(final String num, final boolean openCamera, final boolean openMic) {
        if (TextUtils.isEmpty(num)) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_id_error);
            return;
        }
        if (mAccountServiceRouter != null) {
            //加入should检查是否需要自动登录
            mAccountServiceRouter.getAutoLogin(new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        if (mAccountServiceRouter != null && !mAccountServiceRouter.isLogined()) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
                        } else {
                            CallEntrance.joinTeams(getActivity(), num, openCamera, openMic);
                        }
                    } else {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order: system call, empty number, then server (which also stores the
     * dispatcher), so a failure in one stops the later ones.
     */
    private void joinLanvilioMeeting(final String num, String name, final String pwd, String tk,
                                    final boolean openCamera, final boolean openMic, boolean isSkipPreview) {
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(getActivity(), R.string.tk_on_system_calling);
            return;
        }
        if (TextUtils.isEmpty(num)) {
            // 入会号码为空
            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_id_error);
            return;
        }
        if (!checkAndCacheYmsServerCorrect()) {
            return;
        }

        final String tempName = StringUtils.stringLineWrap(name);
        YLog.i(TAG, "tempName: " + tempName);

        // The loading view shown here is hidden on each failure path below, or by the meeting
        // listeners once the join progresses.
        showLoading(false);

        // An empty name does not overwrite the stored nickname.
        if (!TextUtils.isEmpty(tempName)) {
            SettingsManager.getInstance().setNickName(tempName);
        }
        if (mAccountServiceRouter != null) {
            //加入should检查是否需要自动登录
            mAccountServiceRouter.getAutoLogin(new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Boolean data) {
                    // With auto-login on but no account logged in, the join is refused; with
                    // auto-login off, an anonymous user must have a name.
                    if (data) {
                        if (mAccountServiceRouter != null && !mAccountServiceRouter.isLogined()) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
                            hideLoading();
                            return;
                        }
                    } else if (mAccountServiceRouter != null && !mAccountServiceRouter.isLogined()) {
                        // 自动登录失败，未登录，名称为空，直接退出入会
                        if (TextUtils.isEmpty(tempName)) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_nickname_blank);
                            hideLoading();
                            return;
                        }
                    }
                    startJoin(num, tempName, pwd, tk, openCamera, openMic, isSkipPreview);
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // A failed auto-login query only hides the loading view; no join starts.
                    hideLoading();
                }
            });
        } else if (TextUtils.isEmpty(tempName)) {
            // Without the account module nobody is logged in, so a name is needed as above.
            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_nickname_blank);
            hideLoading();
        } else {
            startJoin(num, tempName, pwd, tk, openCamera, openMic, isSkipPreview);
        }
    }

    /**
     * Packs the join data into a CallIntent and hands it to CallEntrance; the number is passed
     * through getShortNumberWithStar first.
     */
    private void startJoin(String num, String tempName, String pwd, String tk,
                           boolean openCamera, boolean openMic, boolean isSkipPreview) {
        CallIntent callIntent = new CallIntent();
        callIntent.setCallType(2);
        callIntent.setDisplayName(tempName);
        callIntent.setOpenCamera(openCamera);
        callIntent.setOpenMic(openMic);
        callIntent.setNumber(StringUtils.getShortNumberWithStar(num));
        callIntent.setPassword(pwd);
        callIntent.setTk(tk);
        // The token is passed both as tk and inside a credential model.
        CredentialModel credentialModel = new CredentialModel();
        credentialModel.setToken(tk);
        callIntent.setCredential(credentialModel);
        callIntent.setSkipPreview(isSkipPreview);
        callIntent.setCallType(2);
        CallEntrance.joinMeeting(getActivity(), callIntent);
    }

    /**
     * In the UC state without login, requires a typed address and stores it, with port and http
     * scheme added, as the meeting dispatcher before the join goes on; in any other state it
     * returns true and does nothing.
     */
    private boolean checkAndCacheYmsServerCorrect() {
        if (isYmsNotLogin()) {
            String addr = mEtServerAddr.getText().toString();
            String port = mEtServerPort.getText().toString();
            if (TextUtils.isEmpty(addr)) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.login_input_server_addr);
                return false;
            }
            // The port may be empty; the address is still combined and prefixed by the helpers.
            String serWithPort = StringUtils.getServerWithPort(addr, port);
            String newServerUrl = StringUtils.getUrlWithHttp(serWithPort);
            ServiceManager.getMeetingService().setMeetingDispatcher(newServerUrl);
        }
        return true;
    }

    /**
     * Loads the history list for mType into the drop-down, then runs onFirstLoadData once per
     * cycle, on failure as well, so autoJoin is not blocked by a failed load.
     */
    private void loadHistoryRecord() {
        if (mType == TYPE_TEAMS) {
            ServiceManager.getJoinHistoryService().getTeamsHistory(new BizCodeCallback<List<TeamsCallRecordEntity>>(getReleasable()) {
                @Override
                protected void onSuccessGetResult(List<TeamsCallRecordEntity> result) {
                    List<HistoryRecord> historyRecordList = new ArrayList<>();
                    for (TeamsCallRecordEntity entity : result) {
                        // Teams records carry no password, so an empty one is stored.
                        historyRecordList.add(new HistoryRecord(entity.getMeetingNumber(), entity.getRecordId(), entity.getTitle(), ""));
                    }
                    updateDropInputView(historyRecordList);
                    if (!mHasFirstLoaded) {
                        onFirstLoadData();
                    }
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    if (!mHasFirstLoaded) {
                        onFirstLoadData();
                    }
                }
            });
        } else {
            // Lanvilio history asks for the "all" topic, plus "third_party" when common join is
            // enabled.
            ArrayList<String> topics = new ArrayList<>();
            topics.add("all");
            if (MeetingConfig.getEnableCommonJoinMeeting()) {
                topics.add("third_party");
            }
            ServiceManager.getJoinHistoryService().getMeetingHistory(topics, new BizCodeCallback<List<MeetingRecordEntity>>(getReleasable()) {
                @Override
                protected void onSuccessGetResult(List<MeetingRecordEntity> result) {
                    List<HistoryRecord> historyRecordList = new ArrayList<>();
                    for (MeetingRecordEntity entity : result) {
                        HistoryRecord record = new HistoryRecord(entity.getMeetingNumber(), entity.getRecordId(),
                                entity.getTitle(), entity.getPassword());
                        record.setServerAddress(entity.getServerAddress());
                        historyRecordList.add(record);
                    }
                    updateDropInputView(historyRecordList);
                    if (!mHasFirstLoaded) {
                        onFirstLoadData();
                    }
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    if (!mHasFirstLoaded) {
                        onFirstLoadData();
                    }
                }
            });
        }
    }

    /**
     * Replaces the adapter data and decides whether the drop-down may open.
     */
    private void updateDropInputView(List<HistoryRecord> historyRecordList) {
        mAdapter.setData(historyRecordList);
        // 因为更新了数据,手动刷新窗口大小
        mNumInputView.setPopWindowSize();

        // Empty lists hide the drop-down; in the UC state without login, a list shows only if
        // config allows history without login.
        if (historyRecordList.size() == 0) {
            mNumInputView.hideDrop();
        } else {
            if (isYmsNotLogin()) {
                if (MeetingConfig.isShowNotLoggedInJoinMeetingHistory()) {
                    mNumInputView.showDrop();
                } else {
                    mNumInputView.hideDrop();
                }
            } else {
                mNumInputView.showDrop();
            }
        }
    }

    /**
     * Prefills the form once after a history load and then runs autoJoin, so link values override
     * the prefilled ones.
     */
    private void onFirstLoadData() {
        mHasFirstLoaded = true;

        boolean showHistory = false;
        if (mAdapter.getDataList().size() > 0) {
            // In a UC build, the latest number is prefilled only for logged-in users; other builds
            // prefill it whenever history exists.
            if (BuildConfigInfo.getInstance().isUc()) {
                showHistory = mAccountServiceRouter != null && mAccountServiceRouter.isLogined();
            } else {
                showHistory = true;
            }
        }

        if (showHistory) {
            HistoryRecord historyRecord = mAdapter.getItem(0);
            mNumInputView.setText(PhoneUtil.getFormatNumber(historyRecord.getMeetingNumber()));
            mJoinBtn.setEnabled(validityCheck());
            autoJoin(getIntent());
        } else if (mAdapter.getDataList().size() > 0 && MeetingConfig.isShowNotLoggedInJoinMeetingHistory()) {
            HistoryRecord historyRecord = mAdapter.getItem(0);
            mNumInputView.setText(PhoneUtil.getFormatNumber(historyRecord.getMeetingNumber()));
            String serverAddress = historyRecord.getServerAddress();
            if (!TextUtils.isEmpty(serverAddress)) {
                mEtServerAddr.setText(StringUtils.getServerIPWithoutHttp(serverAddress));
                mEtServerPort.setText(StringUtils.getServerPort(serverAddress));
            }
            mJoinBtn.setEnabled(validityCheck());
            autoJoin(getIntent());
        } else {
            mNumInputView.setText("");
            mJoinBtn.setEnabled(validityCheck());
            autoJoin(getIntent());
        }
    }

    private void requestNumberInputFocus() {
        // The focus request can arrive from a text callback after the screen is destroyed, so it
        // is skipped then.
        if (!isDestroyed() && mNumInputView != null) {
            mNumInputView.requestFocus();
        }
    }

    /**
     * Join is allowed when a number is present and, for users not logged in, a name as well; for
     * example, not logged in with number "123" and an empty name gives false.
     */
    private boolean validityCheck() {
        String num = getInputMeetingNum();
        String name = mDisplayNameView.getText().toString();
        if (mAccountServiceRouter != null && mAccountServiceRouter.isLogined()) {
            if (TextUtils.isEmpty(num)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(num)) {
                return false;
            }
            if (TextUtils.isEmpty(name)) {
                return false;
            }
        }
        return true;
    }

    public String getInputMeetingNum() {
        // Strips the blanks that the number watcher inserts for display, so comparisons and joins
        // use the bare number.
        return com.lanvilio.base.utils.StringUtils.removeBlankContent(mNumInputView.getText());
    }

    /**
     * Returns the non-empty password of a history record whose number equals the input, else
     * mPassword; if several match, the last in the list wins, e.g. two records for "123" with "a"
     * and "b" give "b".
     */
    private String getInputMeetingPassword() {
        List<HistoryRecord> dataList = mAdapter.getDataList();
        String result = mPassword;
        String inputNum = getInputMeetingNum();
        if (dataList != null && dataList.size() > 0) {
            if (!TextUtils.isEmpty(inputNum)) {
                for (HistoryRecord historyRecord : dataList) {
                    if (inputNum.equals(historyRecord.getMeetingNumber())) {
                        String password = historyRecord.getPassword();
                        if (!TextUtils.isEmpty(password)) {
                            result = password;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * REORDER_TO_FRONT moves an instance already in the task to the front, where it receives the
     * extras through onNewIntent and retries autoJoin.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, JoinMeetingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisplayNameView != null) {
            mDisplayNameView.removeTextChangedListener(mNickNameTextWatcher);
        }
        // Unregisters the listeners added in onCreateCustom.
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }

    private final TextWatcher mNumberInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Release builds insert display blanks into the number while typing; debug builds
            // leave the input as typed.
            if (!BuildConfigInfo.getInstance().isDebug()) {
                PhoneUtil.setMeetingNumberBlank(mNumInputView.getEditText(), s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * True only in a UC build whose account router is present and not logged in; a null router
     * gives false.
     */
    private boolean isYmsNotLogin() {
        boolean isUc = false;
        if (BuildConfigInfo.getInstance().isUc()) {
            if (mAccountServiceRouter != null) {
                isUc = !mAccountServiceRouter.isLogined();
            }
        }
        return isUc;
    }

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onReadyJoinMeeting(int meetingId, int meetingType) {
            // Hides the loading view shown by joinLanvilioMeeting once the meeting is ready to
            // join.
            hideLoading();
        }
    };

    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState meetingState) {
            switch (meetingState) {
                // Returning to idle, such as after a failed join, hides the loading view; entering
                // a meeting also closes this screen.
                case IDLE:
                    hideLoading();
                    break;
                case IN_MEETING:
                    hideLoading();
                    finish();
                    break;
            }
        }

        @Override
        public void onPreMeetingStateChange(PreMeetingState preMeetingState, int meetingType, String extra) {
            switch (preMeetingState) {
                // Pre-meeting loading shows the spinner, and every other pre-meeting state hides
                // it.
                case LOADING:
                    showLoading(false);
                    break;
                default:
                    hideLoading();
            }
        }
    };
}
