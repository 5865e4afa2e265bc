/*
 * Screen for setting up an instant meeting: the user edits the subject, sets camera and mic, may
 * pick a conference mode, invites contacts and other terminals, then taps start, which hands
 * everything to CallEntrance.createMeeting. An optional MeetingParam arrives in the intent, and
 * when MeetingManager says to skip this screen the meeting is created at once and the activity
 * finishes. Contact picks come back through a select listener attached to the contact config,
 * while terminal picks come back through onActivityResult. Listeners registered in onCreateCustom
 * and removed in onDestroy drive the loading indicator and close the screen once the call is in a
 * meeting.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.model.AbsDataSource;
import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.meetingcontrol.InviteOtherActivity;
import com.lanvilio.call.meetingcontrol.InviteThirdClientActivity;
import com.lanvilio.call.view.MeetingModelDialog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.CallEntrance;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.model.InviteSelectInfoModel;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylcontact.MeetingContactConfig;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.IContactConfig;
import com.lanvilio.ylcontact.listener.IContactSelectListener;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.ConferenceModeConfig;
import com.lanvilio.ylservice.model.ConferenceModelEntity;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingNowActivity extends YlTitleBarActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemHolderClickListener {

    public static final String TAG = "MeetingNowActivity";
    public static final int REQUEST_INVITE_THIRD = 201;
    /**
     * Equals 202. Contact picks for this request are delivered through mContactSelectListener,
     * since onActivityResult only checks REQUEST_INVITE_THIRD.
     */
    public static final int REQUEST_INVITE_ACCOUNT = REQUEST_INVITE_THIRD + 1;
    public static final String INVITE_IDS = "invite_ids";
    private static final String KEY_PARAM = "KEY_PARAM";

    /**
     * Starts without KEY_PARAM, so mMeetingParam ends up null and the parameterless createMeeting
     * paths are used. A non-Activity context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
     * added for that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        if (context instanceof Activity) {
            intent.setClass(context, MeetingNowActivity.class);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, MeetingNowActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * The param travels as a parcelable extra under KEY_PARAM. REORDER_TO_FRONT brings an existing
     * instance of this screen forward instead of stacking another one.
     */
    public static void start(Activity context, MeetingParam param) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, MeetingNowActivity.class);
        intent.putExtra(KEY_PARAM, param);
        context.startActivity(intent);
    }

    private IAccountServiceRouter iAccountServiceRouter;
    private EditText mEtMeetingSubject;
    private Switch mSwitchCamera;
    private Switch mSwitchMic;
    private ViewGroup mContainerCamera;
    private ViewGroup mContainerMic;
    private TextView mTvMeetingNow;
    private ViewGroup mContainerContact;
    private ViewGroup mContainerOtherTerminal;
    private TextView mTvInvitedTerminalCount;
    private TextView mTvInvitedContactCount;
    /**
     * Each model holds a list of contact ids; getInvitedContactSize sums these lists.
     */
    private List<InviteInfoModel> mInvitedContactModels;
    /**
     * Set from the terminal invite screen's result and passed back to it on the next open, so
     * earlier picks are shown again.
     */
    private InviteInfoModel mInvitedThirdModel;
    /**
     * Overwritten in onCreateCustom by the intent extra, which is null when no param was sent;
     * null selects the simple creation paths.
     */
    private MeetingParam mMeetingParam = new MeetingParam();

    private IContactConfig mContactConfig;
    /**
     * Selection state handed to the contact picker through mContactConfig; rebuilt from
     * mTempSelectUser in getContactConfig.
     */
    private AbsDataSource<SelectableModel> mDataSource;
    //存储临时选择的联系人，用进入邀请联系人时传递已选的联系人id
    private List<? extends ContactEntity> mTempSelectUser;
    private IContactSelectListener mContactSelectListener;

    private TextView mTvMeetingModel;
    /**
     * Index 0 is always a local default entry named by tk_meeting_now, followed by the enterprise
     * modes; onItemClick treats position 0 as the default mode.
     */
    private final List<ConferenceModelEntity> mConferenceModeList = new ArrayList<>();
    private MeetingModelDialog mMeetingModelDialog;
    private LinearLayout mLlMeetingModel;

    //排除邀请自己这端
    private ArrayList<String> excludeContact = new ArrayList<>();//需要排除的联系人id

    /**
     * Clears the loading indicator once the service reports that joining is ready, whatever the
     * state or error reason.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onReadyJoinMeeting(int confState, int errReason) {
            hideLoading();
        }
    };

    private ArrayList<InviteSelectInfoModel> memberInfos;

    /**
     * IN_MEETING also finishes this screen because the meeting UI takes over. IDLE only clears
     * loading. For pre-meeting changes, LOADING shows a non-cancelable indicator and every other
     * state hides it.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {

        @Override
        public void onMeetingStateChange(MeetingState state) {
            switch (state) {
                case IDLE:
                    hideLoading();
                    break;
                case IN_MEETING:
                    hideLoading();
                    finish();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPreMeetingStateChange(PreMeetingState preMeetingState, int reason, String message) {
            if (preMeetingState == PreMeetingState.LOADING) {
                showLoading(false);
            } else {
                hideLoading();
            }
        }
    };

    /**
     * The contact config and its listener are built before onCreate, so they exist before any
     * click can open the picker.
     */
    public MeetingNowActivity() {
        mContactConfig = new MeetingContactConfig();
        mDataSource = new AbsDataSource<>();
        mContactSelectListener = new IContactSelectListener() {
            @Override
            public boolean onSelectedResult(List<? extends ContactEntity> selectedList) {

                // Kept so the next getContactConfig call can reselect these contacts in the
                // picker.
                mTempSelectUser = selectedList;

                IContactUIRouter router = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
                if (router != null) {
                    // When the contact UI module is absent, mInvitedContactModels keeps its
                    // previous value, but the count is still refreshed below.
                    mInvitedContactModels = router.getInvitedContactModels(selectedList);
                }
                onAfterSelectContact();
                return true;
            }
        };
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // Replaces the default instance; may be null when the screen was opened with
        // start(Context).
        mMeetingParam = getIntent().getParcelableExtra(KEY_PARAM);
        setContentView(R.layout.tk_meeting_now_activity);
        setTitle(R.string.tk_pre_meeting_title);
        setTitleBarText(1, com.lanvilio.basic.resource.R.string.bs_cancel);
        setTitleBarTextColorStateList(1, com.lanvilio.basic.resource.R.color.com_gray_13);
        setTitleBarDrawable(1, 0, 0);

        iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");

        mEtMeetingSubject = findViewById(R.id.et_meeting_subject);
        mLlMeetingModel = findViewById(R.id.ll_meeting_model);
        mTvMeetingModel = findViewById(R.id.tv_meeting_model);
        mLlMeetingModel.setOnClickListener(this);

        findViewById(R.id.tv_meetingNow).setOnClickListener(this);
        findViewById(R.id.ll_contact).setOnClickListener(this);
        mContainerCamera = findViewById(R.id.ll_camera);
        mContainerMic = findViewById(R.id.ll_mic);
        mTvMeetingNow = findViewById(R.id.tv_meetingNow);
        mContainerContact = findViewById(R.id.ll_contact);
        mContainerOtherTerminal = findViewById(R.id.ll_otherTerminal);
        mTvMeetingNow.setOnClickListener(this);
        mContainerContact.setOnClickListener(this);
        mContainerOtherTerminal.setOnClickListener(this);

        mSwitchMic = findViewById(R.id.sw_mic);
        mSwitchCamera = findViewById(R.id.sw_camera);

        boolean bOpenVideo = MeetingManager.getInstance().isDefaultOpenCamera();
        boolean bOpenAudio = MeetingManager.getInstance().isDefaultOpenMic();

        mSwitchMic.setChecked(bOpenAudio);
        mSwitchCamera.setChecked(bOpenVideo);

        mTvInvitedContactCount = findViewById(R.id.tv_contactCount);
        mTvInvitedTerminalCount = findViewById(R.id.tv_terminalCount);
        IContactServieOf10WRouter service = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (service != null) {
            try {
                // The logged-in user's own node id is added to excludeContact so this end is not
                // offered as an invitee; a failure only logs.
                service.getMyInfo(new CallBack<ContactNodeEntity, Void>(getReleasable()) {
                    @Override
                    public void onSuccess(ContactNodeEntity data) {
                        super.onSuccess(data);
                        if (data != null) {
                            excludeContact.add(data.getId());
                        }
                    }

                    @Override
                    public void onFailure(Void error) {
                        super.onFailure(error);
                        YLog.e(TAG, "getCurLoginInfo onFailure");
                    }
                });
            } catch (Exception e) {
                YLog.e(TAG, "getCurLoginInfo", e);
            }
        }

        // finish() does not stop the rest of this method, so listeners are still registered here
        // and later removed in onDestroy.
        if (MeetingManager.getInstance().getSkipMeetnowInvite()) {
            if (mMeetingParam == null) {
                CallEntrance.createMeeting(this);
            } else {
                CallEntrance.createMeeting(this, mMeetingParam);
            }
            finish();
        }
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        initData();
        initOemView();
    }

    /**
     * With no account router the user name is empty, and the default subject is formatted with an
     * empty string.
     */
    private void initData() {
        String curUserName = "";
        if (iAccountServiceRouter != null) {
            curUserName = iAccountServiceRouter.getCurUserName();
        }
        String defaultSubject = AppWrapper.getString(R.string.calllog_default_video_meetting_title, curUserName);
        mEtMeetingSubject.setText(defaultSubject);
        initMeetingModel();
    }

    /**
     * The mode row's visibility follows the local setting first; the enterprise mode list then
     * arrives asynchronously and does not change visibility.
     */
    private void initMeetingModel() {
        boolean conferenceModeEnable = SettingsManager.getInstance().isEnableConferenceMode();
        refreshConferenceModeView(conferenceModeEnable);
        if (iAccountServiceRouter != null) {
            iAccountServiceRouter.queryEnterpriseConferenceModeConfig(new CallBack<ConferenceModeConfig, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(ConferenceModeConfig conferenceModeConfig) {
                    if (conferenceModeConfig == null) {
                        YLog.w(TAG, "queryEnterpriseConferenceModeConfig: conferenceModeConfig is null");
                        return;
                    }
                    // Cleared before rebuilding so a repeated callback does not duplicate entries
                    // or the default entry.
                    mConferenceModeList.clear();
                    ConferenceModelEntity entity = new ConferenceModelEntity();
                    entity.setModelName(getString(R.string.tk_meeting_now));
                    mConferenceModeList.add(entity);
                    if (conferenceModeConfig.getConferenceModeList() != null && !conferenceModeConfig.getConferenceModeList().isEmpty()) {
                        mConferenceModeList.addAll(conferenceModeConfig.getConferenceModeList());
                    }
                    // Refreshes an already created dialog; if it was never opened,
                    // showMeetingModelDialog loads the list when it is first shown.
                    if (mMeetingModelDialog != null) {
                        mMeetingModelDialog.setData(mConferenceModeList);
                    }
                }
            });
        }
    }

    /**
     * The subject field is hidden together with the mode row and divider, yet its text is still
     * read when the meeting starts.
     */
    private void refreshConferenceModeView(boolean enable) {
        mLlMeetingModel.setVisibility(enable ? View.VISIBLE : View.GONE);
        mEtMeetingSubject.setVisibility(enable ? View.VISIBLE : View.GONE);
        findViewById(R.id.divider1).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Each row follows its MeetingConfig.View flag, except that a meeting profile of 3 hides the
     * camera row regardless of the flag.
     */
    private void initOemView() {
        mContainerCamera.setVisibility(MeetingConfig.View.isShowMeetingNowCamera() ? View.VISIBLE : View.GONE);
        if (mMeetingParam != null && mMeetingParam.getMeetingProfile() != null && mMeetingParam.getMeetingProfile().intValue() == 3) {
            mContainerCamera.setVisibility(View.GONE);
        }
        mContainerMic.setVisibility(MeetingConfig.View.isShowMeetingNowMic() ? View.VISIBLE : View.GONE);
        mTvMeetingNow.setVisibility(MeetingConfig.View.isShowMeetingNowJoin() ? View.VISIBLE : View.GONE);
        mContainerContact.setVisibility(MeetingConfig.View.isShowMeetingNowEnterpriseContact() ? View.VISIBLE : View.GONE);
        mContainerOtherTerminal.setVisibility(MeetingConfig.View.isShowMeetingNowOtherTerminal() ? View.VISIBLE : View.GONE);
    }


    /**
     * Unregisters the same listener instances added in onCreateCustom and clears any loading
     * indicator left showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        // Contact models are added only when the list is non-empty, and the terminal model only
        // when it has contacts, so infoList may be empty. With a param, a fresh MeetingParam
        // copies only the meeting profile from it and takes camera, mic, invitees and the trimmed
        // subject from the current UI.
        if (v.getId() == R.id.tv_meetingNow) {
            boolean bOpenVideo = mSwitchCamera.isChecked();
            boolean bOpenAudio = mSwitchMic.isChecked();
            List<InviteInfoModel> infoList = new ArrayList<>();

            if (mInvitedContactModels != null && mInvitedContactModels.size() > 0) {
                infoList.addAll(mInvitedContactModels);
            }

            if (mInvitedThirdModel != null && mInvitedThirdModel.getContacts() != null && mInvitedThirdModel.getContacts().size() > 0) {
                infoList.add(mInvitedThirdModel);
            }
            String subject = mEtMeetingSubject.getText().toString().trim();
            if (mMeetingParam == null) {
                CallEntrance.createMeeting(getActivity(), subject, bOpenVideo, bOpenAudio, infoList);
            } else {
                MeetingParam param = new MeetingParam();
                param.setMeetingProfile(mMeetingParam.getMeetingProfile());
                param.setCameraOn(bOpenVideo);
                param.setMicOn(bOpenAudio);
                param.setInfoModels(infoList);
                param.setSubjectName(subject);
                CallEntrance.createMeeting(getActivity(), param);
            }
            // Values are the strings "true" and "false". is_invite is "true" when at least one
            // contact or at least one terminal was invited.
            Map<String, String> bundle = new HashMap<>();
            bundle.put("is_camera_open", (bOpenVideo ? "true" : "false"));
            bundle.put("is_mic_open", (bOpenAudio ? "true" : "false"));
            bundle.put("is_invite", ((getInvitedContactSize() > 0 || (mInvitedThirdModel != null && mInvitedThirdModel.getContacts() != null && mInvitedThirdModel.getContacts().size() > 0)) ? "true" : "false"));
            AnalyticsManager.uploadBuriedPointEvent("QuickMeetingClick", "quickmeeting", bundle);
        } else if (v.getId() == R.id.ll_contact) {
            IContactUIRouter router = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
            if (router != null) {
                // getContactConfig is called each time so the picker opens with the current
                // selection restored.
                router.startMeetingNowInviteSelectingActivity(getActivity(), getContactConfig(), REQUEST_INVITE_ACCOUNT);
            }
        } else if (v.getId() == R.id.ll_otherTerminal) {
            // The screen is chosen by isYmsVersion; both receive the current terminal model and
            // report back under REQUEST_INVITE_THIRD.
            if (SettingsManager.getInstance().isYmsVersion()) {
                InviteOtherActivity.startAc(this, mInvitedThirdModel, false, REQUEST_INVITE_THIRD);
            } else {
                InviteThirdClientActivity.meetingNowInvite(MeetingNowActivity.this, mInvitedThirdModel, REQUEST_INVITE_THIRD);
            }
        } else if (v.getId() == R.id.ll_meeting_model) {
            showMeetingModelDialog();
        }
    }

    /**
     * The dialog is created once and reused, and its data is reset on every show so modes loaded
     * later appear.
     */
    private void showMeetingModelDialog() {
        if (mMeetingModelDialog == null) {
            mMeetingModelDialog = new MeetingModelDialog(getActivity());
            mMeetingModelDialog.setOnItemHolderClickListener(this);
        }
        mMeetingModelDialog.setData(mConferenceModeList);
        mMeetingModelDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful terminal invites with data are handled; the model is read from
        // "extra_arg1". For example, 3 terminal contacts set the count text to "3", and none
        // clears it.
        if (requestCode == REQUEST_INVITE_THIRD && resultCode == RESULT_OK && data != null) {
            mInvitedThirdModel = (InviteInfoModel) data.getParcelableExtra("extra_arg1");
            List<String> contacts = mInvitedThirdModel.getContacts();
            if (contacts != null && contacts.size() > 0) {
                mTvInvitedTerminalCount.setText(String.valueOf(contacts.size()));
            } else {
                mTvInvitedTerminalCount.setText("");
            }
        }
    }

    /**
     * Cleared first so a count of zero shows empty text instead of "0".
     */
    private void onAfterSelectContact() {
        mTvInvitedContactCount.setText("");
        int count = getInvitedContactSize();
        if (count > 0) {
            mTvInvitedContactCount.setText(count + "");
        }
    }

    /**
     * Re-selects the last confirmed contacts in the data source, then drops other selections.
     * Example: selected A and B, last confirmed A only, gives B cancelled and A kept.
     */
    private IContactConfig getContactConfig() {
        mContactConfig.setSelectListener(mContactSelectListener);
        if (mTempSelectUser != null && !mTempSelectUser.isEmpty()) {
            for (ContactEntity entity : mTempSelectUser) {
                mDataSource.select(entity);
            }
        }
        findContactAndRemoveNotExists();
        mContactConfig.setDataManager(mDataSource);
        return mContactConfig;
    }

    /**
     * Counts contacts, not models. Example: two models with 2 and 3 contacts give 5. Each model's
     * getContacts() must be non-null, since it is dereferenced directly.
     */
    private int getInvitedContactSize() {
        if (mInvitedContactModels == null) {
            return 0;
        }
        int size = 0;
        for (InviteInfoModel model : mInvitedContactModels) {
            size += model.getContacts().size();
        }
        return size;
    }

    //从已选择的联系人中 过滤只属于本次邀请列表中的联系人
    private void findContactAndRemoveNotExists() {
        // Returns without changes when nothing is selected or no confirmed selection exists, so an
        // empty confirmed list never clears the data source.
        if (mDataSource.getSelectedList() == null || mDataSource.getSelectedList().isEmpty()) {
            return;
        }
        if (mTempSelectUser == null || mTempSelectUser.isEmpty()) {
            return;
        }
        for (SelectableModel model : mDataSource.getSelectedList()) {
            if (!mTempSelectUser.contains(model)) {
                mDataSource.cancelSelected(model);
            }
        }
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, Object entity, View view, int position) {
        if (!(entity instanceof ConferenceModelEntity)) {
            return;
        }
        ConferenceModelEntity conferenceModelEntity = (ConferenceModelEntity) entity;
        mTvMeetingModel.setText(conferenceModelEntity.getModelName());
        String curUserName = "";
        if (iAccountServiceRouter != null) {
            curUserName = iAccountServiceRouter.getCurUserName();
        }
        boolean defaultModel = position == 0;
        String defaultSubject = AppWrapper.getString(defaultModel ? R.string.calllog_default_video_meetting_title : R.string.tk_default_meeting_subject_name, curUserName, conferenceModelEntity.getModelName());
        mEtMeetingSubject.setText(defaultSubject);
        if (mMeetingModelDialog != null) {
            mMeetingModelDialog.dismiss();
        }
    }
}
