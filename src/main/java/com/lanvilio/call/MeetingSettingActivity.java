/*
 * Builds and runs the in-meeting settings screen. Rows for meeting management, participant and
 * audience permissions, personal preferences and network checks are inflated into four
 * LinearLayout groups. Each group's update method creates its rows the first time it runs; later
 * calls only refresh visibility and checked state from the active meeting, MeetingConfig and the
 * local settings managers. onCreateCustom registers a meeting listener and a settings listener
 * whose callbacks call those same update methods, so changes made elsewhere redraw the matching
 * rows, and onDestroy removes both listeners. Switch clicks write straight to MeetingAction, the
 * meeting object or SettingsManager, and lobby, hand-up speaking and watermark changes go through
 * confirmation dialogs. Pressing back reports changed personal settings in the activity result.
 */
package com.lanvilio.call;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.calldata.CallDataActivity;
import com.lanvilio.call.chat.dialog.ChatPermissionWindow;
import com.lanvilio.call.pop.ChatShowModeWindow;
import com.lanvilio.call.pop.MeetingLobbyWindow;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.call.view.AutoMuteTypeWindow;
import com.lanvilio.core.ISettingsListener;
import com.lanvilio.core.SettingsLsnAdapter;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAutoAdmitted;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.ComNewConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.ylservice.watermark.WatermarkService;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import java.util.List;

public class MeetingSettingActivity extends YlTitleBarActivity implements ICallActivity {
    private static final String TAG = "MeetingSettingActivity";
    public static final int REQUEST_CODE_MEETING_SETTING = 301;
    /**
     * Derived from the request code: 301 - 200 = 101. In this class, onBackPressed is the only
     * place that sets a result, and it always uses this code.
     */
    public static final int RESULT_CODE_PERSONAL_SETTING = REQUEST_CODE_MEETING_SETTING - 200;
    public static final int REQUEST_CODE_SHARE_PERMISSION = 1000;
    /**
     * Extra keys for the result Intent built in onBackPressed. The first two each carry a
     * two-element boolean array {changed, current value}. The third carries its own key string as
     * a marker value.
     */
    public static final String KEY_PERSONAL_SETTING_SHOW_BARS_CHANGED = "key_personal_setting_show_bars_changed";
    public static final String KEY_PERSONAL_SETTING_SHOW_SMALL_WINDOW_CHANGED = "key_personal_setting_show_small_window_changed";
    public static final String KEY_PERSONAL_SETTING_SET_FOCUS = "key_personal_setting_set_focus";
    /**
     * Set in onCreateCustom before updateGroupsByRole runs; every inflaterXxxItem helper depends
     * on it.
     */
    private LayoutInflater mInflater;
    private OptionHolder mNetQualityDetectHolder;

    /**
     * Containers the rows are added to. Group visibility is set in updateGroupsByRole and
     * updateAudienceChatPermission, while each row's own visibility is set by its update method.
     */
    private LinearLayout mMeetingManagerGroup;
    private LinearLayout mPersonalSettingGroup;
    private LinearLayout mNetworkSettingGroup;

    /**
     * Each holder stays null until its group's update method first runs, then keeps the same
     * inflated row for the life of the activity. The null checks in those methods stop rows being
     * added twice when updateGroupsByRole runs again after a role change.
     */
    private SwitchHolder mAllowAnnotationHolder;
    private SwitchHolder mAllowAudienceGroupChatHolder;
    private SwitchHolder mSpeakModeHolder;
    private SwitchHolder mAllowShareHolder;
    private SwitchHolder mAllowRenameHolder;
    private SwitchHolder mForbidNewJoinHolder;
    /**
     * Only one of mMuteOnJoinHolder and mUcMuteOnJoinHolder is built, chosen by
     * MeetingConfig.isJoinAutoMuteMoreThanSix(): an option row with three states or a plain on/off
     * switch. updateMuteOnJoin branches on the same flag, so it only touches the one that exists.
     */
    private OptionHolder mMuteOnJoinHolder;
    private SwitchHolder mShowBarsHolder;
    private SwitchHolder mShowSmallWindowHolder;
    private OptionHolder mChatShowModeHolder;
    private SwitchHolder mBacklightHolder;
    private SwitchHolder mAudioModeHolder;
    private SwitchHolder mOpenMicView;
    private SwitchHolder mShowAvatarHolder;
    private SwitchHolder mAllowUnMuteSelfVideoHolder;
    private SwitchHolder mFreeSpeakModeHolder;
    private SwitchHolder mSelfShowInspireHolder;

    /**
     * Dialogs and windows are created on first use and reused; the show methods reassign titles
     * and listeners on every show, so each listener acts on the switch passed in that time.
     */
    private ConfirmDialog mUnlockWindow;
    private ConfirmDialog mConfirmSpeakModeWindow;
    private ConfirmDialog mWaterMarkWindow;
    private ChatPermissionWindow mChatPermissionWindow;
    private ChatShowModeWindow mChatShowModeWindow;
    private AutoMuteTypeWindow mAutoMuteTypeWindow;
    private MeetingLobbyWindow mLockWindow;
    private ComNewConfirmDialog mFocusDialog;

    private SwitchHolder mFocusLayoutHolder;
    private LinearLayout mAudiencepPermissionGroup;
    private LinearLayout mParticipantPermissionGroup;

    /**
     * mUcLobbyHolder and mLobbyHolder are alternatives chosen by
     * MeetingConfig.isNewLobbySetting(). In a webinar neither is built, which is why
     * updateLobbySetting checks them for null.
     */
    private OptionHolder mUcLobbyHolder;
    private OptionHolder mAllowChatHolder;
    private SwitchHolder mUcMuteOnJoinHolder;
    private SwitchHolder mWaterMarkHolder;
    /**
     * Notice text row placed under the watermark switch; updateWaterMark shows and hides it
     * together with that switch.
     */
    private TextViewHolder mWaterMarkText;
    private SwitchHolder mLobbyHolder;
    private TextView mTvMeetingManager;
    private TextView mTvParticipantOrPanelistsPermission;
    private TextView mTvAudiencePermission;
    private TextView mTvPersonalSetting;

    /**
     * Both snapshots are taken only when their switch rows are first created, so onBackPressed
     * compares against the values at screen open and not against later refreshes.
     */
    private boolean mInitialShowBarsEnable;//初始化开启悬浮菜单栏
    private boolean mInitialShowSmallWindowEnable;//初始开启小窗

    /**
     * Supplies the host check in updateGroupsByRole and updateAudienceChatPermission and the
     * member list scanned in openWatermark; released in onDestroy.
     */
    private final MeetingMemberAction mMeetingMemberAction = new MeetingMemberAction();
    /**
     * Created in onCreateCustom before any row is built, because the update methods call isWebinar
     * and send actions through it; released in onDestroy.
     */
    private MeetingAction mMeetingAction;
    /**
     * Active meeting handle read once in onCreateCustom. Every update method reads the current
     * meeting state through it.
     */
    private IMeetingHandler mCallApi;

    /**
     * Each callback redraws only the rows tied to the setting that changed. The meeting-finished
     * and enter-lobby callbacks close the screen instead.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingFinished(int mid, int result, String subMsg, MeetingFinishEntity entity) {
            MeetingSettingActivity.this.finish();
        }

        @Override
        public void onSelfRoleChange(int mid, MeetingMemberRole old, MeetingMemberRole role, boolean self) {
            // A role change can move the user between host and attendee, so the whole group layout
            // is worked out again rather than single rows.
            updateGroupsByRole();
        }

        @Override
        public void onMediaSettingChanged(int mid, MeetingMediaSetting oldSetting, MeetingMediaSetting newSetting) {
            // A single media setting object covers annotation, share, speaking mode, mute on join
            // and self video, so all five rows are refreshed together.
            updateAllowAnnotation();
            updateSharePermission();
            updateSpeakMode();
            updateMuteOnJoin();
            updateAllowUnMuteSelfVideo();
        }

        @Override
        public void onWatermarkSettingChanged(int mid, WatermarkSettingEntity old, WatermarkSettingEntity settingEntity) {
            updateWaterMark();
        }

        @Override
        public void onChatSettingChanged(int mid, MeetingChatSetting oldSetting, MeetingChatSetting newSetting) {
            // Chat settings hold both the audience permission and the attendee permission, so both
            // rows are redrawn.
            updateAudienceChatPermission();
            updateAllowChat();
        }


        @Override
        public void onLockChanged(int mid, boolean old, boolean lock) {
            updateForbidNewJoin();
        }

        @Override
        public void onAllowRenameSelfChanged(int mid, boolean old, boolean allow) {
            updateAllowRename();
        }

        @Override
        public void onLobbySettingChanged(int mid, MeetingLobbySetting oldSetting, MeetingLobbySetting newSetting) {
            updateLobbySetting();
        }

        @Override
        public void onUpdateShowAvatar(int mid) {
            updateShowAvatar();
        }

        @Override
        public void onSelfLobbyChange(int meetingId, boolean isInSelfLobby) {
            // Only moving into the lobby closes the screen; leaving the lobby changes nothing
            // here.
            if (isInSelfLobby) {
                finish();
            }
        }

    };

    /**
     * Keeps the chat-show-mode value label in step when the mode is changed through
     * ChatShowModeWindow or anywhere else that notifies SettingsManager.
     */
    private final ISettingsListener mSettingsListener = new SettingsLsnAdapter() {
        @Override
        public void onChatShowModeChange(int mode) {
            updateChatShowMode(mode);
        }
    };

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of this activity to the front
     * instead of stacking a new one. The caller later gets REQUEST_CODE_MEETING_SETTING back in
     * onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, MeetingSettingActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_MEETING_SETTING);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        mMeetingAction = new MeetingAction();
        setContentView(R.layout.tk_meeting_setting_activity);

        mMeetingManagerGroup = findViewById(R.id.meeting_manager);
        mAudiencepPermissionGroup = findViewById(R.id.meeting_audience_permission);
        mParticipantPermissionGroup = findViewById(R.id.meeting_participant_permission);
        mPersonalSettingGroup = findViewById(R.id.meeting_personal_setting);
        mTvMeetingManager = findViewById(R.id.tv_meeting_manager);
        mNetworkSettingGroup = findViewById(R.id.meeting_network_setting);
        mTvParticipantOrPanelistsPermission = findViewById(R.id.tv_participant_or_panelists_permission);
        mTvAudiencePermission = findViewById(R.id.tv_audience_permission);
        mTvPersonalSetting = findViewById(R.id.tv_personal_setting);

        mInflater = LayoutInflater.from(this);
        // Read before updateGroupsByRole because every update method dereferences mCallApi.
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

        setTitle(R.string.tk_more_title);

        // Registered before the first build and removed in onDestroy, so callbacks stop once the
        // activity is gone.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        SettingsManager.getInstance().addSettingsListener(mSettingsListener);
        // First call: creates every row and fills it with current values.
        updateGroupsByRole();
        // The meeting-state check runs after the rows are built. When the UI state is not
        // IN_MEETING, the screen is still inflated and then finishes at once.
        if (!MeetingState.IN_MEETING.equals(MeetingUiController.getInstance().getMeetingState())) {
            YLog.i(TAG, "finish when not meeting!");
            finish();
        }
    }

    /**
     * Reached only from the watermark switch, when the meeting's OnlyAuthUserCanJoinEnable is off.
     * Confirm goes through openWatermark. Cancel turns the switch off and sends
     * setWatermark(false), so the switch and the meeting agree again.
     */
    private void showWaterMarkDialog() {
        if (mWaterMarkWindow == null) {
            mWaterMarkWindow = new ConfirmDialog<>(this);
        }

        mWaterMarkWindow.setTitle(R.string.tk_meeting_watermark_title);
        mWaterMarkWindow.setSubTitle(R.string.tk_meeting_watermark_content);
        mWaterMarkWindow.setTvRight(R.string.tk_meeting_watermark_open);

        mWaterMarkWindow.setConfirmListener(value -> {
            openWatermark();
            return true;
        });

        mWaterMarkWindow.setCancelListener(() -> {
            mWaterMarkHolder.switchView.setChecked(false);
            mCallApi.getMeeting().setWatermark(false);
            return true;
        });
        mWaterMarkWindow.show();
    }

    /**
     * Turns the meeting watermark on first. Then, if the switch is still checked, it scans the
     * member list through a ThreadPool job. If any member matches the guest check below, the
     * switch and the meeting setting are turned off again and a toast explains why.
     */
    private void openWatermark() {
        mCallApi.getMeeting().setWatermark(true);
        if (mWaterMarkHolder.switchView.isChecked()) {
            //判断与会人中是否存在会议来宾
            ThreadPool.post(new Job<Boolean>("getAllSimpleMembers") {
                // Returns true at the first member with an empty subjectId and parentUserId 0, and
                // false for an empty list or when none match. Example: if the third member
                // matches, the loop returns true at index 2 without reading the rest.
                @Override
                public Boolean run() {
                    List<MeetingSimpleMemberInfo> meetingMemberInfoList = mMeetingMemberAction.getAllSimpleMembers();
                    for (int i = 0; i < meetingMemberInfoList.size(); i++) {
                        MeetingSimpleMemberInfo meetingSimpleMemberInfo = meetingMemberInfoList.get(i);
                        //来宾的subjectId为空且parentUserId为0
                        if (TextUtils.isEmpty(meetingSimpleMemberInfo.getSubjectId()) && meetingSimpleMemberInfo.getParentUserId() == 0) {
                            YLog.i(TAG, "getSubjectId: " + meetingMemberInfoList.get(i));
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void finish(Boolean isGuest) {
                    // Only a true result changes anything. With no matching member, the watermark
                    // stays on as set at the start of openWatermark.
                    if (isGuest) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_water_mark_toast);
                        mWaterMarkHolder.switchView.setChecked(false);
                        mCallApi.getMeeting().setWatermark(false);
                    }
                }
            });
        }
    }

    private void updateGroupsByRole() {
        // isSchedule is true only when the active meeting's BoMeetingInfo bid is empty. The
        // host-only groups can be shown only when this is true and the user is host.
        boolean isSchedule = TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());
        //根据主持人、普通入会者分别处理项
        if (mMeetingMemberAction.getSelfIsHoster() && isSchedule) {
            //判断Forbidnewjoin，wait,mute,hand up这四项有没有一个显示，都不显示则隐藏会议管理
            boolean allHide = !MeetingConfig.View.isShowSettingForbidNew()
                    && !MeetingConfig.View.isShowSettingWaitingRoom()
                    && !MeetingConfig.View.isShowSettingSpeakNeedHandUp()
                    && !MeetingConfig.View.isShowSettingAutoMute();
            // Example: with only the forbid-new row enabled in config and the other three hidden,
            // allHide is false and the management group stays VISIBLE.
            int visibility = allHide ? View.GONE : View.VISIBLE;
            mMeetingManagerGroup.setVisibility(visibility);

            // The audience group exists only for webinars. There the participant title switches to
            // the panelists wording when MeetingConfig.isShowGuest() is set.
            mAudiencepPermissionGroup.setVisibility(mMeetingAction.isWebinar() ? View.VISIBLE : View.GONE);
            if (mMeetingAction.isWebinar()) {
                mTvParticipantOrPanelistsPermission.setText(MeetingConfig.isShowGuest() ? R.string.tk_meeting_panelists_permission : R.string.tk_meeting_participant_permission);
            }

            //以下各项都不显示，则隐藏参会人权限组
            boolean isShow = !MeetingConfig.View.isShowSettingShare()
                    && !MeetingConfig.View.isShowSettingModifyName()
                    && !MeetingConfig.View.isShowSettingNotePermission()
                    && !MeetingConfig.View.isShowSettingChatPermission();
            // isShow is true when all four permission rows are configured hidden, and that hides
            // the group; if any one is shown, the group stays VISIBLE.
            mParticipantPermissionGroup.setVisibility(isShow ? View.GONE : View.VISIBLE);
        } else {
            //普通与会者
            //设置-会议管理、听众权限、参会人权限/来宾权限均不显示
            mMeetingManagerGroup.setVisibility(View.GONE);

            mAudiencepPermissionGroup.setVisibility(View.GONE);
            mParticipantPermissionGroup.setVisibility(View.GONE);
        }
        // These run after either branch. On the first call they create the rows, and later they
        // refresh them. Each row also checks host status on its own, so rows inside a hidden group
        // still hold current values.
        updateMeetingManager();
        updateParticipantPermission();
        updateAudienceChatPermission();
        updatePersonalSetting();
        updateNetworkSetting();
    }

    /**
     * Inflates with the parent to get its layout params, then attaches with addView, so rows
     * appear in the order the update methods create them. A non-zero id is put on the switch
     * itself, not on the row; 0 keeps the layout's own id.
     */
    private SwitchHolder inflaterSwitchItem(ViewGroup vg, String name, int id) {
        SwitchHolder holder = new SwitchHolder();
        holder.contentView = mInflater.inflate(R.layout.tk_meeting_setting_switch, vg, false);
        vg.addView(holder.contentView);
        holder.switchView = holder.contentView.findViewById(R.id.setting_switch);
        holder.nameView = holder.contentView.findViewById(R.id.setting_name);
        holder.nameView.setText(name);
        if (id != 0) {
            holder.switchView.setId(id);
        }

        return holder;
    }

    /**
     * Same as inflaterSwitchItem, but uses a layout with a "new" badge image, stored in newTag.
     * Only rows built here have a non-null newTag.
     */
    private SwitchHolder inflaterNewSwitchItem(ViewGroup vg, String name, int id) {
        SwitchHolder holder = new SwitchHolder();
        holder.contentView = mInflater.inflate(R.layout.tk_meeting_setting_new_switch, vg, false);
        vg.addView(holder.contentView);
        holder.switchView = holder.contentView.findViewById(R.id.setting_switch);
        holder.nameView = holder.contentView.findViewById(R.id.setting_name);
        holder.newTag = holder.contentView.findViewById(R.id.iv_new);
        holder.nameView.setText(name);
        if (id != 0) {
            holder.switchView.setId(id);
        }

        return holder;
    }

    /**
     * When describe and other are both null, the row shows name as plain text. Otherwise name is
     * not used: the text is describe, a space and other, and the clickable range runs from
     * describe.length() to the end. Example: describe "ab" and other "cd" give "ab cd" (length 5),
     * with the span over offsets 2 to 5, that is " cd".
     */
    private TextViewHolder inflaterTextItem(ViewGroup vg, String name, String describe, String other) {
        TextViewHolder holder = new TextViewHolder();
        holder.contentView = mInflater.inflate(R.layout.tk_meeting_setting_text, vg, false);
        vg.addView(holder.contentView);
        holder.nameView = holder.contentView.findViewById(R.id.setting_name);
        if (describe == null && other == null) {
            holder.nameView.setText(name);
        } else {
            // Precondition: a caller that passes other must also pass a non-null describe, because
            // describe.length() is read when the span is set.
            String content = describe + " " + other;
            //用SpannableStringBuilder去处理截取点击事件
            SpannableStringBuilder spannable = new SpannableStringBuilder(content);
            spannable.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(@NonNull View widget) {
                                      // A tap clears the badge on the focus-layout row, stores
                                      // that it has been seen, then shows the focus dialog, which
                                      // is created once. This relies on mFocusLayoutHolder already
                                      // existing; that holds for the one caller that passes link
                                      // text, which inflates the focus row just before.
                                      mFocusLayoutHolder.newTag.post(() -> mFocusLayoutHolder.newTag.setVisibility(View.GONE));
                                      SettingsManager.getInstance().setShowFocusNew(false);
                                      if (mFocusDialog == null) {
                                          mFocusDialog = new ComNewConfirmDialog(MeetingSettingActivity.this);
                                      }
                                      mFocusDialog.show();
                                  }

                                  @Override
                                  public void updateDrawState(@NonNull TextPaint ds) {
                                      ds.setColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.com_vc_6));
                                      super.updateDrawState(ds);
                                      ds.setUnderlineText(false);
                                  }
                              }
                    , describe.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A zero-width space follows the span, so the text ends with a character outside the
            // clickable range.
            spannable.append("\u200B");
            holder.nameView.setHighlightColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_tk_bg_ai_transcribe_open));
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            holder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.nameView.setText(spannable);
        }
        return holder;
    }

    /**
     * Option rows are clicked as a whole, so a non-zero id goes on contentView rather than on an
     * inner view.
     */
    private OptionHolder inflaterOptionItem(ViewGroup vg, String name, int id) {
        OptionHolder holder = new OptionHolder();
        holder.contentView = mInflater.inflate(R.layout.tk_meeting_setting_option, vg, false);
        vg.addView(holder.contentView);
        holder.valueView = holder.contentView.findViewById(R.id.setting_value);
        holder.nameView = holder.contentView.findViewById(R.id.setting_name);
        holder.nameView.setText(name);
        if (id != 0) {
            holder.contentView.setId(id);
        }
        return holder;
    }

    /**
     * Creation order gives display order: forbid new join, lobby, speaking mode, mute on join,
     * watermark with its notice, then show avatar. Rows are created even when the group is hidden.
     * The refresh calls at the end then set each row's visibility and value.
     */
    private void updateMeetingManager() {
        mTvMeetingManager.setVisibility(MeetingConfig.View.isShowSettingMeetingControl() ? VISIBLE : GONE);
        if (mForbidNewJoinHolder == null) {
            mForbidNewJoinHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_forbid_new_join), R.id.tk_meeting_setting_forbid_new_join);
            // In a Switch click listener, isChecked() already holds the new state, so each branch
            // sends the state the user just chose.
            mForbidNewJoinHolder.switchView.setOnClickListener(v -> {
                if (mForbidNewJoinHolder.switchView.isChecked()) {
                    mMeetingAction.setForbidNewbieJoinOn();
                } else {
                    mMeetingAction.setForbidNewbieJoinOff();
                }
            });
        }
        // Webinars get no lobby row at all.
        if (!mMeetingAction.isWebinar()) {
            if (MeetingConfig.isNewLobbySetting()) {
                if (mLobbyHolder == null) {
                    mLobbyHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_lobby), R.id.tk_meeting_setting_lobby);
                    mLobbyHolder.switchView.setOnClickListener(v -> {
                        if (mLobbyHolder.switchView.isChecked()) {
                            // Turning the lobby on opens MeetingLobbyWindow, and cancelling it
                            // turns the switch off. Turning it off asks for confirmation, and
                            // cancelling turns the switch back on.
                            setLobbyEnable(getSupportFragmentManager(), mLobbyHolder.switchView);
                        } else {
                            setLobbyUnable(MeetingSettingActivity.this, mLobbyHolder.switchView);
                        }
                    });
                }
            } else {
                if (mUcLobbyHolder == null) {
                    mUcLobbyHolder = inflaterOptionItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_waiting_room), R.id.tk_meeting_setting_lobby);
                    mUcLobbyHolder.contentView.setOnClickListener(v -> LobbySettingActivity.start(MeetingSettingActivity.this));
                }
            }
        }

        if (mSpeakModeHolder == null) {
            mSpeakModeHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_speakmode), R.id.tk_meeting_setting_speak_mode);
            // Hidden for webinars, which use mFreeSpeakModeHolder with the opposite meaning, and
            // also when config hides hand-up speaking.
            mSpeakModeHolder.contentView.setVisibility(mMeetingAction.isWebinar() ? View.GONE : View.VISIBLE);
            if (!MeetingConfig.View.isShowSettingSpeakNeedHandUp()) {
                mSpeakModeHolder.contentView.setVisibility(GONE);
            }
            mSpeakModeHolder.switchView.setOnClickListener(v ->
            {
                AnalyticsManager.onEvent(MeetingSettingActivity.this, "Meeting_More_CallSettings_SpeakingMode");
                if (mSpeakModeHolder.switchView.isChecked()) {
                    // Turning on needs confirmation: confirm sets HAND_UP on the meeting, cancel
                    // turns the switch off. Turning off is sent at once.
                    showSpeakModeOnDialog(MeetingSettingActivity.this, mSpeakModeHolder.switchView);
                } else {
                    mMeetingAction.setHandupSpeakModeOff(mSpeakModeHolder.switchView);
                }
            });
        }

        if (mMuteOnJoinHolder == null) {
            // With the six-user option enabled, the row opens a picker with three modes. Otherwise
            // it is a switch that sends on or off at once.
            if (MeetingConfig.isJoinAutoMuteMoreThanSix()) {
                mMuteOnJoinHolder = inflaterOptionItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_mute_when_join), R.id.tk_meeting_setting_mute_on_join);
                mMuteOnJoinHolder.contentView.setOnClickListener(v -> showAutoMuteTypeWindow());
            } else {
                mUcMuteOnJoinHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_mute_when_join), R.id.tk_meeting_setting_mute_on_join);
                mUcMuteOnJoinHolder.switchView.setOnClickListener(v -> {
                    if (mUcMuteOnJoinHolder.switchView.isChecked()) {
                        mMeetingAction.setJoinAutoMuteOn(mUcMuteOnJoinHolder.switchView);
                    } else {
                        mMeetingAction.setJoinAutoMuteOff(mUcMuteOnJoinHolder.switchView);
                    }
                });
            }
        }

        if (mWaterMarkHolder == null) {
            mWaterMarkHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.schedule_water_mark), R.id.tk_meeting_setting_water_mark);
            mWaterMarkText = inflaterTextItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_watermark_notice), null, null);
            // Turning on passes two gates, and each one turns the switch off again with a toast:
            // auth-only joining is locked while switched off, or the global watermark config is
            // enabled for phones. After that, the confirmation dialog appears only when auth-only
            // joining is off; when it is on, openWatermark runs directly. Turning off is sent
            // without confirmation.
            mWaterMarkHolder.switchView.setOnClickListener(v -> {
                if (mWaterMarkHolder.switchView.isChecked()) {
                    if (mCallApi.getMeeting().getOnlyAuthUserCanJoinLock() && !mCallApi.getMeeting().getOnlyAuthUserCanJoinEnable()) {
                        ToastUtil.toast(MeetingSettingActivity.this, R.string.only_auth_user_can_join_lock);
                        mWaterMarkHolder.switchView.setChecked(false);
                        return;
                    }
                    WatermarkConfigEntity entity = WatermarkService.getInstance().getWatermarkConfig();
                    if (null != entity && entity.isEnable() && entity.isPhoneEnable()) {
                        ToastUtil.toast(MeetingSettingActivity.this, R.string.setting_meeting_water_mark_when_global_open);
                        mWaterMarkHolder.switchView.setChecked(false);
                        return;
                    }
                    if (!mCallApi.getMeeting().getOnlyAuthUserCanJoinEnable()) {
                        showWaterMarkDialog();
                    } else {
                        openWatermark();
                    }
                } else {
                    mCallApi.getMeeting().setWatermark(false);
                }
            });
        }

        if (mShowAvatarHolder == null) {
            mShowAvatarHolder = inflaterSwitchItem(mMeetingManagerGroup, AppWrapper.getString(R.string.tk_meeting_show_header), R.id.tk_meeting_setting_show_avatar);
            // updateShowAvatar always hides this row, so this handler only runs if the row is made
            // visible elsewhere.
            mShowAvatarHolder.switchView.setOnClickListener(v -> {
                if (mShowAvatarHolder.switchView.isChecked()) {
                    mMeetingAction.setShowAvatarOn();
                } else {
                    mMeetingAction.setShowAvatarOff();
                }
            });
        }

        // Runs only after all rows exist, because each of these dereferences its holder.
        updateForbidNewJoin();
        updateLobbySetting();
        updateMuteOnJoin();
        updateSpeakMode();
        updateShowAvatar();
        updateWaterMark();
    }

    private void showAutoMuteTypeWindow() {
        if (mAutoMuteTypeWindow == null) {
            mAutoMuteTypeWindow = new AutoMuteTypeWindow();
            // The menu listener is set once, when the window is created. Tags map to modes as 302
            // → Opened, 301 → Close, 303 → AutoMuteOverSixUsers, and the label is set right away
            // rather than waiting for onMediaSettingChanged. An item with type 2, or any other
            // tag, only closes the window.
            mAutoMuteTypeWindow.setMenuListner((a, v, pos, itemId) -> {
                mAutoMuteTypeWindow.dismiss();
                PopWindow.Item item = (PopWindow.Item) a.getItem(pos);
                if (item.type == 2) {
                    return;
                }
                if (item.tag == 302) {
                    mMeetingAction.setMuteMode(MuteModeEntity.Opened);
                    mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_text_open));
                } else if (item.tag == 301) {
                    mMeetingAction.setMuteMode(MuteModeEntity.Close);
                    mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_qa_close));
                } else if (item.tag == 303) {
                    mMeetingAction.setMuteMode(MuteModeEntity.AutoMuteOverSixUsers);
                    mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_text_more_than_six));
                }
            });
        }
        mAutoMuteTypeWindow.show(getSupportFragmentManager());
    }

    /**
     * Rows in display order: allow share, allow rename, allow annotation, allow self video, free
     * speaking, chat permission. They are refreshed at the end.
     */
    private void updateParticipantPermission() {
        //参会人权限/来宾权限
        mTvParticipantOrPanelistsPermission.setVisibility(MeetingConfig.View.isShowSettingAttendeePriority() ? VISIBLE : GONE);
        //添加允许他人共享
        if (mAllowShareHolder == null) {
            mAllowShareHolder = inflaterSwitchItem(mParticipantPermissionGroup, AppWrapper.getString(R.string.tk_meeting_show_share_menu), R.id.tk_meeting_setting_allow_share);
            mAllowShareHolder.switchView.setOnClickListener(v -> {
                if (mAllowShareHolder.switchView.isChecked()) {
                    mMeetingAction.setAttenderShareOn();
                } else {
                    mMeetingAction.setAttenderShareOff();
                }
            });
        }
        //允许改名
        if (mAllowRenameHolder == null) {
            // Webinars use the panelists wording for the rename row.
            int nameRes = mMeetingAction.isWebinar() ? R.string.tk_meeting_allow_rename_panelists : R.string.tk_meeting_allow_rename;
            mAllowRenameHolder = inflaterSwitchItem(mParticipantPermissionGroup, AppWrapper.getString(nameRes), R.id.tk_meeting_setting_allow_rename);
            mAllowRenameHolder.switchView.setOnClickListener(v -> {
                if (mAllowRenameHolder.switchView.isChecked()) {
                    mMeetingAction.setAllowRenameSelfOn();
                } else {
                    mMeetingAction.setAllowRenameSelfOff();
                }
            });
        }

        //允许注释
        if (mAllowAnnotationHolder == null) {
            mAllowAnnotationHolder = inflaterSwitchItem(mParticipantPermissionGroup, AppWrapper.getString(R.string.tk_meeting_allow_annotation), R.id.tk_meeting_setting_allow_annotation);
            mAllowAnnotationHolder.switchView.setOnClickListener(v -> {
                if (mAllowAnnotationHolder.switchView.isChecked()) {
                    mMeetingAction.setAllowAnnotationOn();
                } else {
                    mMeetingAction.setAllowAnnotationOff();
                }
            });
        }

        //允许成员视频
        if (mAllowUnMuteSelfVideoHolder == null) {
            mAllowUnMuteSelfVideoHolder = inflaterSwitchItem(mParticipantPermissionGroup, AppWrapper.getString(R.string.tk_meeting_allow_open_video), R.id.tk_meeting_setting_allow_open_video);
            // First visibility follows host status only; updateAllowUnMuteSelfVideo at the end
            // also hides it for UC builds and webinars.
            mAllowUnMuteSelfVideoHolder.contentView.setVisibility(mMeetingAction.selfIsHoster() ? VISIBLE : GONE);
            mAllowUnMuteSelfVideoHolder.switchView.setOnClickListener(v -> {
                    // The request result is logged. A failed request puts the switch back to its
                    // previous position.
                    boolean allow = mAllowUnMuteSelfVideoHolder.switchView.isChecked();
                    mMeetingAction.setAllowUnMuteSelfVideo(allow, new CallBack<Void, BizCodeModel>() {
                        @Override
                        public void onSuccess(Void data) {
                            YLog.i(TAG, "setAllowUnMuteSelfVideo: onSuccess");
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            YLog.i(TAG, "setAllowUnMuteSelfVideo: onFailure, bizCode = " + bizCodeModel.getBizCode() + ", msg = " + bizCodeModel.getMsg());
                            mAllowUnMuteSelfVideoHolder.switchView.post(() -> mAllowUnMuteSelfVideoHolder.switchView.setChecked(!allow));
                        }
                    });
            });
        }

        //允许自我解除静音
        if (mFreeSpeakModeHolder == null) {
            mFreeSpeakModeHolder = inflaterSwitchItem(mParticipantPermissionGroup, AppWrapper.getString(R.string.tk_meeting_setting_unmute_themselves), R.id.tk_meeting_setting_free_speak_mode);
            // Shown only in webinars. Checked means free speaking, so checking turns hand-up mode
            // off and unchecking turns it on. updateSpeakMode sets it to the inverse of the main
            // speaking-mode switch.
            mFreeSpeakModeHolder.contentView.setVisibility(mMeetingAction.isWebinar() ? VISIBLE : GONE);
            mFreeSpeakModeHolder.switchView.setOnClickListener(v -> {
                if (mFreeSpeakModeHolder.switchView.isChecked()) {
                    mMeetingAction.setHandupSpeakModeOff(mFreeSpeakModeHolder.switchView);
                } else {
                    mMeetingAction.setHandupSpeakModeOn(mFreeSpeakModeHolder.switchView);
                }
            });
        }
        if (mAllowChatHolder == null) {
            mAllowChatHolder = inflaterOptionItem(mParticipantPermissionGroup, AppWrapper.getString(R.string.tk_meeting_allow_chat), R.id.tk_meeting_setting_allow_chat);
            // Opens ChatPermissionWindow; the value label is redrawn by updateAllowChat when
            // onChatSettingChanged arrives.
            mAllowChatHolder.contentView.setOnClickListener(v -> MeetingSettingActivity.this.showChatPermissionDialog(MeetingSettingActivity.this.getSupportFragmentManager()));
        }
        updateSharePermission();
        updateAllowRename();
        updateAllowAnnotation();
        updateAllowUnMuteSelfVideo();
        updateAllowChat();
        updateSpeakMode();
    }

    /**
     * Shows the audience chat row only to a host in a webinar. For a non-host the method returns
     * before the row is created, so mAllowAudienceGroupChatHolder can remain null.
     */
    private void updateAudienceChatPermission() {
        //切换与会人，来宾后，不能访问的群组不能显示
        if (!mMeetingMemberAction.getSelfIsHoster()) {
            //非主持人隐藏“听众权限”组
            mAudiencepPermissionGroup.setVisibility(View.GONE);
            return;
        }
        //听众权限
        if (mMeetingAction.isWebinar()) {
            mAudiencepPermissionGroup.setVisibility(View.VISIBLE);

            if (mAllowAudienceGroupChatHolder == null) {
                mAllowAudienceGroupChatHolder = inflaterSwitchItem(mAudiencepPermissionGroup, AppWrapper.getString(R.string.tk_meeting_allow_group_chat), R.id.tk_meeting_setting_allow_audience_group_chat);
                mAllowAudienceGroupChatHolder.switchView.setOnClickListener(v -> {
                    if (mAllowAudienceGroupChatHolder.switchView.isChecked()) {
                        mMeetingAction.setAudienceGroupChatPermissionOn();
                    } else {
                        mMeetingAction.setAudienceGroupChatPermissionOff();
                    }
                });
            }
            if (mCallApi.getMeeting().selfIsHoster()) {
                mAllowAudienceGroupChatHolder.contentView.setVisibility(View.VISIBLE);
                MeetingChatPermission meetingAudienceChatPermission = mCallApi.getMeeting().getAudienceChatPermission();
                // Checked only for PUBLIC; any other audience permission shows unchecked.
                mAllowAudienceGroupChatHolder.switchView.setChecked(MeetingChatPermission.PUBLIC.equals(meetingAudienceChatPermission));
            } else {
                mAllowAudienceGroupChatHolder.contentView.setVisibility(View.GONE);
            }
        } else {
            //标准会议只有一个群组，听众权限组要隐藏
            mAudiencepPermissionGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The network row is added for every role. A click starts CallDataActivity from whatever
     * activity is on top of the stack, with 201 as the request code, and does nothing when the
     * stack has no top activity.
     */
    private void updateNetworkSetting() {
        if (mNetQualityDetectHolder == null) {
            mNetQualityDetectHolder = inflaterOptionItem(mNetworkSettingGroup, AppWrapper.getString(R.string.tk_net_quality_detect), R.id.tk_meeting_setting_network);
            mNetQualityDetectHolder.contentView.setOnClickListener(v -> {
                if(ActivityStackManager.getInstance().getTopActivity() != null) {
                    CallDataActivity.start(ActivityStackManager.getInstance().getTopActivity(), 201);
                }
            });
        }
    }

    /**
     * Rows in display order: show bars, small window, self voice incentive, focus layout with its
     * description, open mic view, chat show mode, backlight with its notice, then audio mode with
     * its description. On later calls each existing switch only takes its current value again.
     */
    private void updatePersonalSetting() {
        //个人设置
        mTvPersonalSetting.setVisibility(MeetingConfig.View.isShowSettingPersonalSetting() ? VISIBLE : GONE);
        //显示菜单栏
        boolean isAlwaysShowBars = SettingConfig.isAlwaysShowMeetingBar();
        if (mShowBarsHolder == null) {
            mShowBarsHolder = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_show_bars), R.id.tk_meeting_setting_show_bars);
            // Snapshot taken only when the row is first built; onBackPressed compares against it.
            mInitialShowBarsEnable = isAlwaysShowBars;
            mShowBarsHolder.switchView.setChecked(isAlwaysShowBars);
            mShowBarsHolder.switchView.setOnClickListener(v -> SettingConfig.setAlwaysShowMeetingBar(mShowBarsHolder.switchView.isChecked()));
        } else {
            mShowBarsHolder.switchView.setChecked(isAlwaysShowBars);
        }
        mShowBarsHolder.contentView.setVisibility(MeetingConfig.View.isShowSettingControlBar() ? VISIBLE : GONE);
        //开启小窗
        boolean isDisplayPipSmallWindow = SettingsManager.getInstance().isDisplayPipSmallWindow();
        if (mShowSmallWindowHolder == null) {
            mShowSmallWindowHolder = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_show_small_window), R.id.tk_meeting_setting_show_small_window);
            mShowSmallWindowHolder.switchView.setChecked(isDisplayPipSmallWindow);
            mInitialShowSmallWindowEnable = isDisplayPipSmallWindow;
            mShowSmallWindowHolder.switchView.setOnClickListener(v -> SettingsManager.getInstance().setDisplayPipSmallWindow(mShowSmallWindowHolder.switchView.isChecked()));
        } else {
            mShowSmallWindowHolder.switchView.setChecked(isDisplayPipSmallWindow);
        }
        mShowSmallWindowHolder.contentView.setVisibility(MeetingConfig.View.isShowSettingMiniWindow() ? VISIBLE : GONE);
        // In audio meetings the small-window row is hidden, whatever the config says.
        if (MeetingTypes.AUDIO.equals(mCallApi.getMeeting().getMeetingInfoDatum().getMeetingType())) {
            mShowSmallWindowHolder.contentView.setVisibility(View.GONE);
        }
        //自己显示声音激励
        boolean selfShowInspire = MeetingSettingServiceImpl.getInstance().getAudioIncentiveShowSelf();
        if (mSelfShowInspireHolder == null) {
            mSelfShowInspireHolder = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.meeting_self_show_inspire), R.id.tk_meeting_setting_self_show_inspire);
            mSelfShowInspireHolder.switchView.setChecked(selfShowInspire);
            // When no layout manager exists, the click returns before saving anything, so the
            // switch shows the toggled state while both the layout config and the stored setting
            // keep the old value.
            mSelfShowInspireHolder.switchView.setOnClickListener(v -> {
                MeetingLayoutManager layoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
                if (layoutManager == null) {
                    PUtils.eLog(TAG, "updatePersonalSetting", "layout manager is null");
                    return;
                }
                layoutManager.getLayoutConfig().setInspiredAudioShowSelf(mSelfShowInspireHolder.switchView.isChecked());
                MeetingSettingServiceImpl.getInstance().setAudioIncentiveShowSelf(mSelfShowInspireHolder.switchView.isChecked());
            });
        } else {
            mSelfShowInspireHolder.switchView.setChecked(selfShowInspire);
        }
        mSelfShowInspireHolder.contentView.setVisibility(View.VISIBLE);

        //聚焦布局
        boolean changFace = SettingsManager.getInstance().getFaceFocusEnable();
        if (mFocusLayoutHolder == null) {
            mFocusLayoutHolder = inflaterNewSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_focus_layout_mode), R.id.tk_meeting_setting_focus_layout_mode);
            TextViewHolder mDescribeFocusLayoutHolder = inflaterTextItem(mPersonalSettingGroup, "", AppWrapper.getString(R.string.tk_focus_layout_mode_describe), AppWrapper.getString(R.string.tk_focus_layout_mode_describe_open));
            mFocusLayoutHolder.switchView.setChecked(changFace);
            // A click clears the new badge for good. Face focus is switched on the meeting manager
            // only when the current layout is not CUSTOM. The preference is always saved. Only
            // turning on is pushed to the meeting's face-focus layout; turning off sends nothing
            // there.
            mFocusLayoutHolder.switchView.setOnClickListener(v -> {
                mFocusLayoutHolder.newTag.setVisibility(View.GONE);
                SettingsManager.getInstance().setShowFocusNew(false);
                if (!isCustomLayout()) {
                    MeetingManager.getInstance().enableFaceFocus(mFocusLayoutHolder.switchView.isChecked());
                }
                SettingsManager.getInstance().setFaceFocusEnable(mFocusLayoutHolder.switchView.isChecked());
                if (mFocusLayoutHolder.switchView.isChecked()) {
                    ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setFaceFocusLayout(true);
                }
            });
            // Both the focus switch row and its description are added in the GONE state.
            mFocusLayoutHolder.contentView.setVisibility(View.GONE);
            mDescribeFocusLayoutHolder.contentView.setVisibility(View.GONE);
        } else {
            mFocusLayoutHolder.switchView.setChecked(changFace);
        }
        boolean isShowNew = SettingsManager.getInstance().getShowFocusNew();
        // The badge is refreshed from SettingsManager on every call, so it stays hidden once the
        // flag is cleared.
        mFocusLayoutHolder.newTag.setVisibility(isShowNew ? View.VISIBLE : View.GONE);

        boolean isOpenMicView = SettingsManager.getInstance().isOpenMicView();
        if (mOpenMicView == null) {
            mOpenMicView = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_open_mic_view), R.id.tk_meeting_setting_open_mic);
            mOpenMicView.switchView.setChecked(isOpenMicView);
            mOpenMicView.switchView.setOnClickListener(v -> SettingsManager.getInstance().setOpenMicView(mOpenMicView.switchView.isChecked()));
        } else {
            mOpenMicView.switchView.setChecked(isOpenMicView);
        }
        // Unlike isSchedule in updateGroupsByRole, this is true when the bid is non-empty. It
        // hides the chat show mode row when new IM is disabled and decides whether the audio mode
        // row is built.
        boolean isScheduleMeeting = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());

        //消息显示方式
        if (mChatShowModeHolder == null) {
            mChatShowModeHolder = inflaterOptionItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_meeting_chat_show_mode), R.id.tk_meeting_setting_chat_show_mode);
            mChatShowModeHolder.contentView.setOnClickListener(v -> {
                MeetingSettingActivity.this.showChatShowModeDialog(MeetingSettingActivity.this.getSupportFragmentManager());
            });
        }
        // Hidden when new IM is disabled and the bid is non-empty; otherwise the config flag
        // decides.
        if (!MeetingConfig.isEnableNewIm() && isScheduleMeeting) {
            mChatShowModeHolder.contentView.setVisibility(GONE);
        } else {
            mChatShowModeHolder.contentView.setVisibility(MeetingConfig.View.isShowSettingTipType() ? VISIBLE : GONE);
        }
        int chatShowMode = SettingsManager.getInstance().getChatShowMode();
        updateChatShowMode(chatShowMode);

        //背光补偿
        boolean isBacklightCompensationStart = MediaSettingManager.getInstance().isBacklightCompensationStart();
        // A fresh holder is made on every call, but it gets a view only on the call that inflates
        // the backlight rows.
        TextViewHolder mBacklightNoticeHolder = new TextViewHolder();
        if (mBacklightHolder == null) {
            mBacklightHolder = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_meeting_backlight), R.id.tk_meeting_setting_backlight);
            mBacklightNoticeHolder = inflaterTextItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_meeting_backlight_notice), null, null);
            mBacklightHolder.switchView.setChecked(isBacklightCompensationStart);
            mBacklightHolder.switchView.setOnClickListener(v -> {
                MediaSettingManager.getInstance().enableBacklightCompensation(mBacklightHolder.switchView.isChecked());
            });
        } else {
            mBacklightHolder.switchView.setChecked(isBacklightCompensationStart);
        }

        //语音会议不需要显示 背光补偿
        if (MeetingTypes.AUDIO.equals(mCallApi.getMeeting().getMeetingInfoDatum().getMeetingType())) {
            mBacklightHolder.contentView.setVisibility(View.GONE);
            // On later calls the notice holder's contentView is null, so only the backlight switch
            // row is hidden here.
            if (mBacklightNoticeHolder.contentView != null) {
                mBacklightNoticeHolder.contentView.setVisibility(View.GONE);
            }
        }

        //语音模式
        int meetingId = MeetingUiController.getInstance().getActiveMeetingId();
        boolean isSubscribeEnableOrg = MediaSettingManager.getInstance().isSubscribeEnable(meetingId);
        if (mAudioModeHolder == null) {
            // Built only when the bid is empty. Later calls refresh the switch only if it was
            // built, and the click handler keeps the meetingId read when the row was first
            // created.
            if (!isScheduleMeeting) {
                mAudioModeHolder = inflaterSwitchItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_meeting_audio_mode), R.id.tk_meeting_setting_audio_mode);
                //不勾选时，相当于开启订阅模式，客户端收到语音与视频；勾选时，相当于打开纯语音模式，客户端只收到语音数据
                inflaterTextItem(mPersonalSettingGroup, AppWrapper.getString(R.string.tk_meeting_audio_mode_describe), null, null);
                mAudioModeHolder.switchView.setChecked(!isSubscribeEnableOrg);
                mAudioModeHolder.switchView.setOnClickListener(v -> {
                    MediaSettingManager.getInstance().setSubscribeEnable(meetingId, !mAudioModeHolder.switchView.isChecked());
                });
            }
        } else {
            mAudioModeHolder.switchView.setChecked(!isSubscribeEnableOrg);
        }
    }

    /**
     * Returns false when no layout manager exists, so the focus click then does call
     * enableFaceFocus.
     */
    private boolean isCustomLayout() {
        boolean isCustomLayout = false;
        MeetingLayoutManager layoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (layoutManager == null) {
            PUtils.eLog(TAG, "updatePersonalSetting", "layout manager is null");
            return isCustomLayout;
        }
        isCustomLayout = layoutManager.getCurrentLayoutMode() == MeetingLayoutModeEnum.CUSTOM;
        return isCustomLayout;
    }

    /**
     * Mode 0 shows the barrage label and 1 the bubble label; any other value leaves the current
     * text unchanged.
     */
    private void updateChatShowMode(int mode) {
        YLog.i(TAG, "updateChatShowMode " + mode);
        switch (mode) {
            case 0:
                mChatShowModeHolder.valueView.setText(AppWrapper.getString(R.string.tk_meeting_chat_show_mode_barrage));
                break;
            case 1:
                mChatShowModeHolder.valueView.setText(AppWrapper.getString(R.string.tk_meeting_chat_show_mode_bubble));
                break;
            default:
                break;
        }
    }

    /**
     * Shown only when config allows it and the user is host; the switch reflects the meeting's
     * lock flag.
     */
    private void updateForbidNewJoin() {
        if (MeetingConfig.View.isShowSettingForbidNew() && mCallApi.getMeeting().selfIsHoster()) {
            mForbidNewJoinHolder.contentView.setVisibility(View.VISIBLE);
            boolean isForbid = mCallApi.getMeeting().getLock();
            YLog.i(TAG, "updateForbidNewJoin " + isForbid);
            mForbidNewJoinHolder.switchView.setChecked(isForbid);
        } else {
            mForbidNewJoinHolder.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * In both lobby styles, the row is hidden unless config shows the waiting room and the user is
     * host. A null lobby setting leaves the switch or label as it was. The new style sets the
     * switch from getEnable(); the old style shows an empty label when disabled and the opened
     * text when enabled.
     */
    private void updateLobbySetting() {
        if (MeetingConfig.isNewLobbySetting()) {
            if (!mMeetingAction.isWebinar() && mLobbyHolder != null) {
                if (!MeetingConfig.View.isShowSettingWaitingRoom() || !mCallApi.getMeeting().selfIsHoster()) {
                    mLobbyHolder.contentView.setVisibility(View.GONE);
                } else {
                    mLobbyHolder.contentView.setVisibility(View.VISIBLE);
                    MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
                    YLog.i(TAG, "updateLobbySetting " + lobbySetting);
                    if (lobbySetting != null) {
                        if (!lobbySetting.getEnable()) {
                            mLobbyHolder.switchView.setChecked(false);
                        } else {
                            mLobbyHolder.switchView.setChecked(true);
                        }
                    }
                    mLobbyHolder.contentView.setVisibility(MeetingConfig.View.isShowSettingWaitingRoom() ? VISIBLE : GONE);
                }
            }
        } else {
            if (!mMeetingAction.isWebinar() && mUcLobbyHolder != null) {
                if (!MeetingConfig.View.isShowSettingWaitingRoom() || !mCallApi.getMeeting().selfIsHoster()) {
                    mUcLobbyHolder.contentView.setVisibility(View.GONE);
                } else {
                    mUcLobbyHolder.contentView.setVisibility(View.VISIBLE);
                    MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
                    YLog.i(TAG, "updateLobbySetting " + lobbySetting);
                    if (lobbySetting != null) {
                        if (!lobbySetting.getEnable()) {
                            mUcLobbyHolder.valueView.setText("");
                        } else {
                            mUcLobbyHolder.valueView.setText(AppWrapper.getString(R.string.settings_opened));
                        }
                    }
                    mUcLobbyHolder.contentView.setVisibility(MeetingConfig.View.isShowSettingWaitingRoom() ? VISIBLE : GONE);
                }
            }
        }

    }

    /**
     * Six-user style: the label follows MuteModeEntity, and any other mode leaves it unchanged.
     * Switch style: checked follows getMuteOnJoin(). Both are hidden unless config shows auto mute
     * and the user is host.
     */
    private void updateMuteOnJoin() {
        if (MeetingConfig.isJoinAutoMuteMoreThanSix()) {
            if (!MeetingConfig.View.isShowSettingAutoMute() || !mCallApi.getMeeting().selfIsHoster()) {
                mMuteOnJoinHolder.contentView.setVisibility(View.GONE);
            } else {
                mMuteOnJoinHolder.contentView.setVisibility(View.VISIBLE);
                MuteModeEntity mute = mCallApi.getMeeting().getMuteMode();
                switch (mute) {
                    case Opened:
                        mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_text_open));
                        break;
                    case Close:
                        mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_qa_close));
                        break;
                    case AutoMuteOverSixUsers:
                        mMuteOnJoinHolder.valueView.setText(AppWrapper.getString(R.string.tk_text_more_than_six));
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (!MeetingConfig.View.isShowSettingAutoMute() || !mCallApi.getMeeting().selfIsHoster()) {
                mUcMuteOnJoinHolder.contentView.setVisibility(View.GONE);
            } else {
                mUcMuteOnJoinHolder.contentView.setVisibility(View.VISIBLE);
                boolean isAutoMute = mCallApi.getMeeting().getMuteOnJoin();
                YLog.i(TAG, "updateMuteOnJoin " + isAutoMute);
                mUcMuteOnJoinHolder.switchView.setChecked(isAutoMute);
            }
        }

    }

    /**
     * For a host: off and force-locked hides the switch and notice. Any other case shows them,
     * with the switch checked from isEnabled() and disabled when force-locked, so on and locked
     * shows a checked switch that cannot be changed. For a non-host both rows are hidden.
     */
    private void updateWaterMark() {
        boolean isMeetingHost = mCallApi.getMeeting().selfIsHoster();
        WatermarkSettingEntity watermark = mCallApi.getMeeting().getWatermarkSetting();
        if (isMeetingHost) {
            //未开启且被强制锁定时隐藏水印设置
            if (!watermark.isEnabled() && watermark.isForceLock()) {
                mWaterMarkHolder.contentView.setVisibility(View.GONE);
                mWaterMarkText.contentView.setVisibility(GONE);
            } else {
                mWaterMarkHolder.contentView.setVisibility(View.VISIBLE);
                mWaterMarkText.contentView.setVisibility(VISIBLE);
            }
            boolean isEnable = watermark.isEnabled();
            YLog.i(TAG, "watermark " + isEnable);
            mWaterMarkHolder.switchView.setChecked(isEnable);
            mWaterMarkHolder.switchView.setEnabled(!watermark.isForceLock());
        } else {
            mWaterMarkHolder.contentView.setVisibility(View.GONE);
            mWaterMarkText.contentView.setVisibility(GONE);
        }
    }

    /**
     * When hidden by config or non-host status, only the switch views are set GONE. Otherwise
     * webinars show the free-speaking row and other meetings the hand-up row. HAND_UP checks the
     * hand-up switch and unchecks the free-speaking switch, and other modes do the opposite.
     */
    private void updateSpeakMode() {
        if (!MeetingConfig.View.isShowSettingSpeakNeedHandUp() || !mCallApi.getMeeting().selfIsHoster()) {
            mSpeakModeHolder.switchView.setVisibility(View.GONE);
            if (mFreeSpeakModeHolder != null) {
                mFreeSpeakModeHolder.switchView.setVisibility(View.GONE);
            }
        } else {
            mSpeakModeHolder.contentView.setVisibility(mMeetingAction.isWebinar() ? GONE : VISIBLE);
            if (!MeetingConfig.View.isShowSettingSpeakNeedHandUp()) {
                mSpeakModeHolder.contentView.setVisibility(GONE);
            }
            mSpeakModeHolder.switchView.setVisibility(mMeetingAction.isWebinar() ? GONE : VISIBLE);
            if (mFreeSpeakModeHolder != null) {
                mFreeSpeakModeHolder.contentView.setVisibility(mMeetingAction.isWebinar() ? VISIBLE : GONE);
                mFreeSpeakModeHolder.switchView.setVisibility(mMeetingAction.isWebinar() ? VISIBLE : GONE);
            }
            MeetingSpeakMode speak = mCallApi.getMeeting().getMeetingSpeakMode();
            YLog.i(TAG, "updateSpeakMode " + speak);
            mSpeakModeHolder.switchView.setChecked(MeetingSpeakMode.HAND_UP.equals(speak));
            if (mFreeSpeakModeHolder != null) {
                mFreeSpeakModeHolder.switchView.setChecked(!MeetingSpeakMode.HAND_UP.equals(speak));
            }
        }
    }

    /**
     * Called from updateMeetingManager and onUpdateShowAvatar; the result is the same each time.
     */
    private void updateShowAvatar() {
        //显示头像设置项始终隐藏
        mShowAvatarHolder.contentView.setVisibility(View.GONE);
    }

    /**
     * Checked only for ALL_GRAB; any other share permission shows unchecked.
     */
    private void updateSharePermission() {
        if (!MeetingConfig.View.isShowSettingShare() || !mCallApi.getMeeting().selfIsHoster()) {
            mAllowShareHolder.contentView.setVisibility(View.GONE);
        } else {
            mAllowShareHolder.contentView.setVisibility(View.VISIBLE);
            MeetingSharePermission sharePermission = mCallApi.getMeeting().getSharePermission();
            YLog.i(TAG, "updateSharePermission " + sharePermission);
            mAllowShareHolder.switchView.setChecked(MeetingSharePermission.ALL_GRAB.equals(sharePermission));
        }
    }

    /**
     * Shown only when config allows renaming and the user is host; checked follows
     * getAllowRenameSelf().
     */
    private void updateAllowRename() {
        if (!MeetingConfig.View.isShowSettingModifyName() || !mCallApi.getMeeting().selfIsHoster()) {
            mAllowRenameHolder.contentView.setVisibility(View.GONE);
        } else {
            mAllowRenameHolder.contentView.setVisibility(View.VISIBLE);
            boolean isAllowRename = mCallApi.getMeeting().getAllowRenameSelf();
            YLog.i(TAG, "updateAllowRename " + isAllowRename);
            mAllowRenameHolder.switchView.setChecked(isAllowRename);
        }
    }

    /**
     * Audio meetings hide the annotation row before config or host status is checked.
     */
    private void updateAllowAnnotation() {

        if (MeetingTypes.AUDIO.equals(mCallApi.getMeeting().getMeetingInfoDatum().getMeetingType())) {
            mAllowAnnotationHolder.contentView.setVisibility(View.GONE);
            return;
        }

        if (!MeetingConfig.View.isShowSettingNotePermission() || !mCallApi.getMeeting().selfIsHoster()) {
            mAllowAnnotationHolder.contentView.setVisibility(View.GONE);
        } else {
            mAllowAnnotationHolder.contentView.setVisibility(View.VISIBLE);
            MeetingAnnotationPermission meetingAnnotation = mCallApi.getMeeting().getAnnotationPermission();
            YLog.i(TAG, "updateAllowAnnotation " + meetingAnnotation);
            // Checked only for ALL; any other annotation permission shows unchecked.
            mAllowAnnotationHolder.switchView.setChecked(MeetingAnnotationPermission.ALL.equals(meetingAnnotation));
        }

    }

    /**
     * UC builds always hide this row. Otherwise it is shown only to a host outside webinars,
     * checked from getAllowUnMuteSelfVideo().
     */
    private void updateAllowUnMuteSelfVideo() {
        if (BuildConfigInfo.getInstance().isUc()) {
            mAllowUnMuteSelfVideoHolder.contentView.setVisibility(View.GONE);
        } else {
            boolean isShow = mMeetingAction.selfIsHoster() && !mMeetingAction.isWebinar();
            if (isShow) {
                mAllowUnMuteSelfVideoHolder.contentView.setVisibility(View.VISIBLE);
                boolean enable = mCallApi.getMeeting().getAllowUnMuteSelfVideo();
                mAllowUnMuteSelfVideoHolder.switchView.setChecked(enable);
            } else {
                mAllowUnMuteSelfVideoHolder.contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVALID and DISABLED share the "all forbidden" label; any value outside the listed cases
     * leaves the label unchanged.
     */
    private void updateAllowChat() {
        if (!MeetingConfig.View.isShowSettingChatPermission() || !mCallApi.getMeeting().selfIsHoster()) {
            mAllowChatHolder.contentView.setVisibility(View.GONE);
        } else {
            mAllowChatHolder.contentView.setVisibility(View.VISIBLE);
            MeetingChatPermission permission = mCallApi.getMeeting().getAttendeeChatPermission();
            YLog.i(TAG, "updateAllowChat " + permission);
            switch (permission) {
                case INVALID:
                case DISABLED:
                    mAllowChatHolder.valueView.setText(AppWrapper.getString(R.string.chat_all_forbid));
                    break;
                case PUBLIC:
                    mAllowChatHolder.valueView.setText(AppWrapper.getString(R.string.chat_allow_only_group));
                    break;
                case ALL:
                    mAllowChatHolder.valueView.setText(AppWrapper.getString(R.string.chat_allow_group_and_private));
                    break;
                case HOST:
                    mAllowChatHolder.valueView.setText(AppWrapper.getString(R.string.chat_allow_only_with_presenter));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The callback is replaced on every call, so cancel turns off the switch passed this time. The
     * isAdded check returns before show when the window is already attached, so it is never shown
     * twice; onFinish leaves the switch checked.
     */
    public void setLobbyEnable(FragmentManager fm, Switch switchBtn) {
        if (mLockWindow == null) {
            mLockWindow = new MeetingLobbyWindow();
        }
        mLockWindow.setMeetingLockCallback(new MeetingLobbyWindow.MeetingLockCallback() {
            @Override
            public void onCancel() {
                switchBtn.setChecked(false);
            }

            @Override
            public void onFinish() {
            }
        });
        if (mLockWindow.isAdded()) return;
        mLockWindow.show(fm);
    }

    /**
     * Confirm turns the lobby off on the meeting; cancel turns the switch back on.
     */
    public void setLobbyUnable(Activity context, Switch switchBtn) {
        if (mUnlockWindow == null) {
            mUnlockWindow = new ConfirmDialog<>(context);
        }
        mUnlockWindow.setTitle(R.string.tk_submenu_unlock_conference);
        mUnlockWindow.setSubTitle(R.string.tk_submenu_unlock_conference_msg);
        mUnlockWindow.setConfirmListener(new ConfirmDialog.IConfirmListener() {
            @Override
            public boolean onConfirm(Object value) {
                //没有等候室设置时，默认只允许受邀用户直接入会
                MeetingLobbySetting setting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getLobbySetting();
                // With no lobby setting, an auto-admit object is built that lets invitees in and
                // not colleagues. Otherwise the current auto-admit rules are passed along
                // unchanged.
                MeetingAutoAdmitted autoAdmitted;
                if (setting == null) {
                    autoAdmitted = new MeetingAutoAdmitted();
                    autoAdmitted.setInvitee(true);
                    autoAdmitted.setColleague(false);
                } else {
                    autoAdmitted = setting.getAutoAdmitted();
                }
                mCallApi.getMeeting().setLobby(false, autoAdmitted, new GeneralCallback<>());
                return true;
            }

        });
        mUnlockWindow.setCancelListener(new ConfirmDialog.ICancelListener() {
            @Override
            public boolean onCancel() {
                switchBtn.setChecked(true);
                return true;
            }
        });
        mUnlockWindow.show();
    }

    /**
     * The panelists subtitle is used only in a webinar with isShowGuest() set. Confirm sends
     * HAND_UP straight to the meeting, and cancel turns the switch off.
     */
    public void showSpeakModeOnDialog(Activity context, Switch switchView) {
        if (mConfirmSpeakModeWindow == null) {
            mConfirmSpeakModeWindow = new ConfirmDialog<>(context);
        }
        mConfirmSpeakModeWindow.setTitle(R.string.tk_submenu_handup_mode);
        int subTitleId = mMeetingAction.isWebinar() && MeetingConfig.isShowGuest()
                ? R.string.tk_submenu_handup_mode_msg_panelists
                : R.string.tk_submenu_handup_mode_msg;
        mConfirmSpeakModeWindow.setSubTitle(subTitleId);
        mConfirmSpeakModeWindow.setConfirmListener(new ConfirmDialog.IConfirmListener() {
            @Override
            public boolean onConfirm(Object value) {
                mCallApi.getMeeting().setSpeakMode(MeetingSpeakMode.HAND_UP, new GeneralCallback<>());
                return true;
            }
        });
        mConfirmSpeakModeWindow.setCancelListener(new ConfirmDialog.ICancelListener() {
            @Override
            public boolean onCancel() {
                switchView.setChecked(false);
                return true;
            }
        });
        mConfirmSpeakModeWindow.show();
    }

    /**
     * Both chat windows are created once and shown again on each click through the given
     * FragmentManager.
     */
    public void showChatPermissionDialog(FragmentManager fm) {
        if (mChatPermissionWindow == null) {
            mChatPermissionWindow = new ChatPermissionWindow();
        }
        mChatPermissionWindow.show(fm);
    }

    public void showChatShowModeDialog(FragmentManager fm) {
        if (mChatShowModeWindow == null) {
            mChatShowModeWindow = new ChatShowModeWindow();
        }
        mChatShowModeWindow.show(fm);
    }

    /**
     * newTag is set only by inflaterNewSwitchItem and stays null for rows made by
     * inflaterSwitchItem.
     */
    private class SwitchHolder {
        public View contentView;
        public Switch switchView;
        public TextView nameView;
        public ImageView newTag;
    }


    private class OptionHolder {
        public View contentView;
        public TextView nameView;
        public TextView valueView;
    }

    private class TextViewHolder {
        public View contentView;
        public TextView nameView;
    }

    @Override
    public void onBackPressed() {
        //悬浮菜单栏是否改变
        //开启小窗是否改变
        Intent intent = new Intent();
        // The bars and small-window rows are created in the same updatePersonalSetting call, so
        // checking one holder is enough. If either value changed, both extras are written.
        // Example: bars true at open and false now, window unchanged and true, gives {true,false}
        // and {false,true}.
        if (mShowBarsHolder != null) {
            boolean isChangeBar = mInitialShowBarsEnable != mShowBarsHolder.switchView.isChecked();
            boolean isChangeWindow = mInitialShowSmallWindowEnable != mShowSmallWindowHolder.switchView.isChecked();

            if (isChangeBar || isChangeWindow) {
                intent.putExtra(KEY_PERSONAL_SETTING_SHOW_BARS_CHANGED, new boolean[]{isChangeBar, mShowBarsHolder.switchView.isChecked()});
                intent.putExtra(KEY_PERSONAL_SETTING_SHOW_SMALL_WINDOW_CHANGED, new boolean[]{isChangeWindow, mShowSmallWindowHolder.switchView.isChecked()});
            }
        }
        // The focus row is always built by updatePersonalSetting, so after onCreateCustom this
        // marker extra is added on every back press.
        if (mFocusLayoutHolder != null) {
            intent.putExtra(KEY_PERSONAL_SETTING_SET_FOCUS, KEY_PERSONAL_SETTING_SET_FOCUS);
        }
        setResult(RESULT_CODE_PERSONAL_SETTING, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The focus, watermark, unlock and hand-up dialogs are dismissed here.
        if (mFocusDialog != null) {
            mFocusDialog.dismiss();
        }
        if (mWaterMarkWindow != null) {
            mWaterMarkWindow.dismiss();
        }
        if (mUnlockWindow != null) {
            mUnlockWindow.dismiss();
        }
        if (mConfirmSpeakModeWindow != null) {
            mConfirmSpeakModeWindow.dismiss();
        }
        // Listeners are removed after the dialogs are dismissed, then both actions are released;
        // no update method runs after this point.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        SettingsManager.getInstance().removeSettingsListener(mSettingsListener);
        mMeetingAction.release();
        mMeetingMemberAction.release();
    }
}
