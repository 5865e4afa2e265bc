/*
 * Shows the details of one meeting and lets the user join, share, copy details, edit or delete it.
 * The meeting entity arrives through a ValueManager temp key in the launch intent. onCreate builds
 * the view holders, registers schedule, meeting-history and presence listeners, and calls
 * refreshUI, which gets a detail entity (fetching it from the schedule service for scheduled
 * meetings); refreshMeetingDetail then fills each section from that detail and the entity. The
 * fields mMeeting, mMeetingDetailInfo and inMeeting are shared state: listener callbacks replace
 * or re-check them and re-render, and deletable and editable read them to decide which menu
 * actions appear. When the intent carries a client id or meeting number, TransferHandler switches
 * joining to a device-change join, and the presence listener closes the screen once no device
 * reports this meeting; onDestroy removes all three listeners.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.view.ActionSheet;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.order.adapter.MeetingRoomAdapter;
import com.lanvilio.schedule.order.bean.MeetingRoomInfoBean;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.listener.ScheduleLsnrAdapter;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.config.ScheduleConfig;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.PasswordFreeConfigEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.utils.CallBackCode;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CountDownUtil;
import com.lanvilio.yltvcommon.abs.utils.StatusBarUtil;
import com.lanvilio.ylweb.IWorkBenchUIRouter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailActivity extends YlStatusBarActivity {

    private static final String TAG = "ScheduleDetailActivity";
    /**
     * Intent extra keys for the transfer case. TransferHandler reads both back in onCreate, and a
     * non-empty value in either one puts the screen in transfer mode.
     */
    public static final String KEY_CLIENTID = "KEY_CLIENTID";
    public static final String KEY_NUMBER = "KEY_NUMBER";

    private AudienceHolder audienceHolder;
    private LiveHolder liveHolder;
    private TextHolder mNoteHolder;
    private ListHolder mMeetingRoomHolder;
    private TranslationHolder translationHolder;
    /**
     * One click handler shared by the video call button and the meeting-id copy icon; it branches
     * on the id of the clicked view.
     */
    private ListenerAdapter mListenerAdapter = new ListenerAdapter();
    private TextView mTvMeetingCycleNotice;

    private View moreBtn;
    /**
     * Meeting being shown. It comes from the launch intent and is swapped for the incoming entity
     * whenever onScheduleUpdate reports an update with the same plan id and sequence.
     */
    private SimpleEntity mMeeting;
    /**
     * Null until refreshUI assigns either the fetched detail or an empty DetailInfoEntity; the
     * share window, the more menu and the single-delete dialog do nothing while it is null.
     */
    private DetailInfoEntity mMeetingDetailInfo;
    private View mRlScheduleDetailMeetingMember;
    private View mRlScheduleDetailMeetingPresent;

    private View mCopyId;
    private View mRlHostKey;
    private TextView mTvHostKey;
    private View mIfvHostKeyCopy;

    private TextView mScheduleDetailTitle;
    private TextView mTvMeetingStartTime;
    private TextView mTvMeetingStartData;

    private TextView mTvMeetingCycle;
    private TextView mTvMeetingEndTime;
    private TextView mTvMeetingEndData;
    private TextView mScheduleDetailMeetingFrequency;
    private TextView mScheduleDetailMeetingNum;

    private TextView mScheduleDetailMeetingPassword;
    private TextView mScheduleDetailMeetingPresent;
    private TextView mScheduleDetailMeetingMember;
    private TextView mVideoCallBtn;
    private View rlMeetingPassword;
    private View mRlRecycle;

    private MeetingMorePopMenu popMenu;

    private Drawable mDraAudioUseful;
    private Drawable mDraAudioUseless;
    private ViewGroup mInfoContainer;
    private AvatarView avatarView;

    /**
     * Whether the meeting is running now. refreshUI seeds it from the entity and
     * requestCurrentMeetingList overwrites it from the service list; while it is true, editable
     * refuses and deletable refuses unless the meeting belongs to a collection.
     */
    private boolean inMeeting;

    /**
     * Plain launch: null for both transfer values makes isTransfer false, so joining takes the
     * normal path.
     */
    public static void start(Activity activity, SimpleEntity entity) {
        startByTransfer(activity, entity, null, null);
    }

    /**
     * The entity is not put into the intent itself: ValueManager stores it and returns a key,
     * which onCreate uses to get it back. REORDER_TO_FRONT brings an existing instance of this
     * activity forward instead of stacking a second one. A null activity makes this a no-op.
     */
    public static void startByTransfer(Activity activity, SimpleEntity entity, String clientId, String clientMeetingNumber) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, ScheduleDetailActivity.class);
        intent.putExtra("param_key", ValueManager.getInstance().putTempValue(entity));
        intent.putExtra(KEY_CLIENTID, clientId);
        intent.putExtra(KEY_NUMBER, clientMeetingNumber);
        activity.startActivity(intent);
    }

    /**
     * Order matters here: TransferHandler is built before the null check because click handlers
     * and listeners read it, initTitleBar runs before refreshUI because refreshMoreBtn uses
     * moreBtn, and init creates the holders that refreshMeetingDetail writes into. If no entity is
     * stored under the key, the screen closes before any listener is registered.
     */
    @Override
    protected void onCreateCustom(@Nullable Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.schedule_activity_detail);
        mInfoContainer = findViewById(R.id.baseInfoContainer);

        mVideoCallBtn = findViewById(R.id.video_call);
        mVideoCallBtn.setOnClickListener(mListenerAdapter);
        String tempKey = getIntent().getStringExtra("param_key");
        transferHandler = new TransferHandler(getIntent());
        mMeeting = (SimpleEntity) ValueManager.getInstance().getTempValue(tempKey);
        YLog.i(TAG, "mMeeting=" + mMeeting);
        // Without the entity every later step has nothing to read, so the screen closes at once.
        if (mMeeting == null) {
            finish();
            return;
        }
        initTitleBar();
        init();
        ServiceManager.getScheduleService().addScheduleListener(scheduleListener);
        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
        PresenceHelper.getInstance().addListener(presenceListener);
        // refreshUI seeds inMeeting from the entity; the request that follows may overwrite it
        // when the service answers, and then re-renders the status notice and the more button.
        refreshUI();
        requestCurrentMeetingList();
    }

    /**
     * The remark text may wrap to two lines, and the remark section starts hidden;
     * refreshMeetingDetail shows it only when the remark is non-empty.
     */
    private void init() {
        initView();
        mMeetingRoomHolder = new ListHolder();
        audienceHolder = new AudienceHolder();
        translationHolder = new TranslationHolder();
        liveHolder = new LiveHolder();
        mNoteHolder = new TextHolder();
        mNoteHolder.value.setMaxLines(2);
        mNoteHolder.value.setSingleLine(false);
        mNoteHolder.content.setVisibility(View.GONE);
        getDrawableIcons();
    }

    private void requestCurrentMeetingList() {
        // Asks the meeting service for the meetings running now and marks this one as running when
        // an entry's meeting number equals the entity's conference number. A failure leaves
        // inMeeting and the UI as they were.
        ServiceManager.getMeetingService().getCurrentMeetingInfoList(new CallBack<ArrayList<CurrentMeetingInfoEntity>, Void>() {
            @Override
            public void onSuccess(ArrayList<CurrentMeetingInfoEntity> infoEntities) {
                super.onSuccess(infoEntities);
                // Reset first so that a meeting which has ended since the last answer is no longer
                // shown as running; a null list also ends up false.
                inMeeting = false;
                if (infoEntities != null) {
                    for (int i = 0; i < infoEntities.size(); i++) {
                        CurrentMeetingInfoEntity infoEntity = infoEntities.get(i);
                        if (infoEntity != null && mMeeting != null) {
                            String conferenceNo = mMeeting.getConferenceNo();
                            if (infoEntity.getMeetingNumber().equals(conferenceNo)) {
                                inMeeting = true;
                                break;
                            }
                        }
                    }
                }
                // deletable and editable both depend on inMeeting, so the more button is
                // recomputed together with the status notice.
                refreshMeetingStatus();
                refreshMoreBtn();
                YLog.i(TAG, "requestCurrentMeetingList-inMeeting=" + inMeeting);
            }

            @Override
            public void onFailure(Void aVoid) {
                super.onFailure(aVoid);
            }
        });
    }

    /**
     * Gives each audio-call drawable bounds equal to its minimum size, since a drawable obtained
     * this way has empty bounds until they are set.
     */
    private void getDrawableIcons() {
        mDraAudioUseful = getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_contact_detail_icon_audiocall);
        mDraAudioUseful.setBounds(0, 0, mDraAudioUseful.getMinimumWidth(), mDraAudioUseful.getMinimumHeight());
        mDraAudioUseless = getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_contact_detail_icon_audiocall_useless);
        mDraAudioUseless.setBounds(0, 0, mDraAudioUseless.getMinimumWidth(), mDraAudioUseless.getMinimumHeight());
    }

    /**
     * Picks one of three ways to get the detail: an empty plan id renders a blank detail through
     * refreshOther; an entry that is not a schedule renders a blank detail with the interpretation
     * row hidden; a schedule fetches the detail by plan id and sequence. A fetched detail is
     * rendered only when it has an organizer id and reports ready. No organizer id falls back to
     * refreshOther, while a null result, a detail that is not ready, or a failed call closes the
     * screen.
     */
    private void refreshUI() {
        YLog.i(TAG, "refreshUI=" + mMeeting);
        if (mMeeting == null) {
            return;
        }
        inMeeting = mMeeting.isInMeeting();
        if (TextUtils.isEmpty(mMeeting.getPlanId())) {
            refreshOther();
        } else if (!mMeeting.isSchedule()) {
            YLog.i(TAG, "curMeeting  isn‘t schedule");
            mMeetingDetailInfo = new DetailInfoEntity();
            translationHolder.item.setVisibility(View.GONE);
            refreshMeetingDetail(mMeetingDetailInfo);
        } else {
            showLoading();
            ServiceManager.getScheduleService().getScheduleDetailInfo(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<DetailInfoEntity, Void>() {
                @Override
                public void onSuccess(DetailInfoEntity detailInfoEntity) {
                    super.onSuccess(detailInfoEntity);
                    // A detail without an organizer id is not used; the screen falls back to the
                    // blank detail of refreshOther.
                    if (detailInfoEntity != null && (detailInfoEntity.getOrganizer() == null || TextUtils.isEmpty(detailInfoEntity.getOrganizer().getId()))) {
                        refreshOther();
                    } else {
                        if (detailInfoEntity != null && detailInfoEntity.isReady()) {
                            mMeetingDetailInfo = detailInfoEntity;
                            // The interpretation row needs both the enterprise ability switch and
                            // the meeting's own flag; for example, ability on but meeting flag off
                            // keeps it hidden. The loading indicator is dismissed in this second
                            // callback, not after the detail call.
                            ServiceManager.getScheduleService().getScheduleEnterpriseConfig(new CallBackCode<ScheduleEnterpriseConfigModel, String>(getReleasable()) {
                                @Override
                                public void onSuccess(ScheduleEnterpriseConfigModel model) {
                                    boolean enableInterpretationAbility = model.isEnableInterpretationAbility();
                                    boolean enableInterpretation = mMeetingDetailInfo.isEnableInterpretation();
                                    YLog.i(TAG, "enableInterpretationAbility:" + enableInterpretationAbility + " enableInterpretation:" + enableInterpretation);
                                    translationHolder.item.setVisibility(enableInterpretation && enableInterpretationAbility ? View.VISIBLE : View.GONE);
                                    hideLoading();
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    hideLoading();
                                    YLog.e(TAG, "getScheduleEnterpriseConfig: failure");
                                }
                            });
                            // Rendering does not wait for the enterprise config; only the
                            // interpretation row and the loading indicator depend on it.
                            refreshMeetingDetail(mMeetingDetailInfo);
                        } else {
                            hideLoading();
                            YLog.e(TAG, "Get ScheduleDeitailInfo failed");
                            finish();
                        }
                    }
                }

                // A failed detail call closes the screen and shows the generic failure toast.
                @Override
                public void onFailure(Void v) {
                    super.onFailure(v);
                    YLog.e(TAG, "Get ScheduleDeitailInfo failed");
                    finish();
                    ToastUtil.toast(ScheduleDetailActivity.this, R.string.operate_failed);
                }
            });
        }
    }

    /**
     * Renders from an empty DetailInfoEntity, so every section is driven by mMeeting alone. It
     * then asks for the enterprise config only to decide the interpretation row, using the empty
     * detail's interpretation flag.
     */
    private void refreshOther() {
        mMeetingDetailInfo = new DetailInfoEntity();
        refreshMeetingDetail(mMeetingDetailInfo);
        ServiceManager.getScheduleService().getScheduleEnterpriseConfig(new CallBackCode<ScheduleEnterpriseConfigModel, String>(getReleasable()) {
            @Override
            public void onSuccess(ScheduleEnterpriseConfigModel model) {
                boolean enableInterpretationAbility = model.isEnableInterpretationAbility();
                boolean enableInterpretation = mMeetingDetailInfo.isEnableInterpretation();
                YLog.i(TAG, "enableInterpretationAbility:" + enableInterpretationAbility + " enableInterpretation:" + enableInterpretation);
                translationHolder.item.setVisibility(enableInterpretation && enableInterpretationAbility ? View.VISIBLE : View.GONE);
                hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                YLog.e(TAG, "getScheduleEnterpriseConfig: failure");
            }
        });
    }

    /**
     * Only looks up views and wires two copy icons; no data is bound here. The host key copy icon
     * copies whatever text the host key view holds at click time.
     */
    private void initView() {
        mScheduleDetailTitle = findViewById(R.id.schedule_detail_title);
        mTvMeetingStartTime = findViewById(R.id.tv_meeting_start_time);
        mTvMeetingStartData = findViewById(R.id.tv_meeting_start_data);
        mTvMeetingCycle = findViewById(R.id.tv_meeting_cycle);
        mTvMeetingCycleNotice = findViewById(R.id.tv_meeting_cycle_notice);
        mTvMeetingEndTime = findViewById(R.id.tv_meeting_end_time);
        mTvMeetingEndData = findViewById(R.id.tv_meeting_end_data);
        mScheduleDetailMeetingFrequency = findViewById(R.id.schedule_detail_meeting_frequency);
        mScheduleDetailMeetingNum = findViewById(R.id.schedule_detail_meeting_num);

        mScheduleDetailMeetingPassword = findViewById(R.id.schedule_detail_meeting_password);
        mScheduleDetailMeetingPresent = findViewById(R.id.schedule_detail_meeting_present);
        mScheduleDetailMeetingMember = findViewById(R.id.schedule_detail_meeting_member);
        mRlScheduleDetailMeetingMember = findViewById(R.id.rl_schedule_detail_meeting_member);
        mRlScheduleDetailMeetingPresent = findViewById(R.id.rl_schedule_detail_meeting_present);
        rlMeetingPassword = findViewById(R.id.rl_meeting_password);
        mRlRecycle = findViewById(R.id.rl_schedule_detail_recycle);
        mCopyId = findViewById(R.id.icon_font_copy_id);
        mCopyId.setOnClickListener(mListenerAdapter);

        mRlHostKey = findViewById(R.id.rl_schedule_detail_host_key);
        mTvHostKey = findViewById(R.id.tv_schedule_detail_host_key);
        avatarView = findViewById(R.id.avatar_view);
        mIfvHostKeyCopy = findViewById(R.id.ifv_schedule_detail_host_key_copy);
        mIfvHostKeyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyHostKeyToClipboard();
            }
        });
    }

    /**
     * Fills each section from detailInfo and mMeeting, then calls refreshCollection last so that
     * its hiding of rows overrides the visibility set earlier in this method. refreshUI reruns it
     * after every matching schedule update, so most sections set visibility for both outcomes
     * instead of only showing.
     */
    private void refreshMeetingDetail(DetailInfoEntity detailInfo) {
        // 会议备注
        if (TextUtils.isEmpty(detailInfo.getRemark())) {
            mNoteHolder.content.setVisibility(View.GONE);
        } else {
            mNoteHolder.content.setVisibility(View.VISIBLE);
            mNoteHolder.name.setText(R.string.schedule_detail_note);
            // Remarks longer than 100 characters start collapsed. For example, a 150-character
            // remark shows its first 99 characters plus "..." and gets the open toggle, while a
            // remark of exactly 100 characters is shown whole with no toggle.
            if (detailInfo.getRemark().length() > 100) {
                String shortStr = detailInfo.getRemark().substring(0, 99) + "...";
                mNoteHolder.value.setText(shortStr);
                // The toggle listener flips TextHolder's expanded flag. When expanded, a click
                // restores the 99-character preview, the open label and the down arrow; when
                // collapsed, it shows the full remark, the close label and the up arrow.
                mNoteHolder.setVisiable(View.VISIBLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mNoteHolder.isVisiable()) {
                            mNoteHolder.value.setText(detailInfo.getRemark().substring(0, 99) + "...");
                            mNoteHolder.open.setText(getResources().getString(R.string.schedule_detail_open_remark));
                            mNoteHolder.setVisiable(false);
                            mNoteHolder.ivCollapse.setText(getResources().getString(com.lanvilio.basic.resource.R.string.ic_triangle_down));
                        } else {
                            mNoteHolder.value.setText(detailInfo.getRemark());
                            mNoteHolder.open.setText(getResources().getString(R.string.detail_close));
                            mNoteHolder.setVisiable(true);
                            mNoteHolder.ivCollapse.setText(getResources().getString(com.lanvilio.basic.resource.R.string.ic_triangle_up));
                        }
                    }
                });
            } else {
                mNoteHolder.value.setText(detailInfo.getRemark());
                // Empty icon text leaves no arrow beside a short remark.
                mNoteHolder.ivCollapse.setText(null);
            }
        }

        //参会人
        if (detailInfo.getParticipants() != null && detailInfo.getParticipants().size() > 0) {
            mRlScheduleDetailMeetingMember.setVisibility(View.VISIBLE);
            // The count shown is the size of the participant list; tapping opens the member screen
            // and passes along whether this screen is in transfer mode.
            mRlScheduleDetailMeetingMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfMemberActivity.start(ScheduleDetailActivity.this, mMeeting, transferHandler.isTransfer());
                }
            });
            mScheduleDetailMeetingMember.setText(String.valueOf(detailInfo.getParticipants().size()));
        } else {
            mRlScheduleDetailMeetingMember.setVisibility(View.GONE);
        }

        // 创建人
        String organizeName = getOrganizeName(detailInfo);
        if (!TextUtils.isEmpty(organizeName)) {
            mRlScheduleDetailMeetingPresent.setVisibility(View.VISIBLE);
            mScheduleDetailMeetingPresent.setText(organizeName);
        } else {
            mRlScheduleDetailMeetingPresent.setVisibility(View.GONE);
        }
        loadAvatar(detailInfo);

        // 房主码
        mRlHostKey.setVisibility(detailInfo.getHostKeyEnable() ? View.VISIBLE : View.GONE);
        mTvHostKey.setText(detailInfo.getHostKey());

        // 重复会议
        if (mMeeting.getRecurrenceType() == 0 || 1 == mMeeting.getRecurrenceType()) {
            mRlRecycle.setVisibility(View.GONE);
        } else {
            mRlRecycle.setVisibility(View.VISIBLE);
            int frequencyCode = mMeeting.getRecurrenceType();
            String interval = getIntervalStr(mMeeting.getInterval());
            String frequency = "";
            if (frequencyCode == 2) { //每天
                frequency = mMeeting.getInterval() > 1 ? String.format(getString(R.string.order_meeting_every_day), interval) : getString(R.string.sch_cycle_day);
            } else if (frequencyCode == 3) { //每周
                if (mMeeting.getInterval() > 1) {
                    frequency = String.format(getString(R.string.order_meeting_every_week_1), interval, getWeekRepeatStr(mMeeting.getDayOfWeek()));
                } else {
                    frequency = String.format(getString(R.string.order_meeting_every_week_2), getWeekRepeatStr(mMeeting.getDayOfWeek()));
                }
            } else if (frequencyCode == 4) { //每月
                if (mMeeting.getInterval() > 1) {
                    frequency = String.format(getString(R.string.order_meeting_every_mohth_1), interval, String.valueOf(mMeeting.getDayOfMonth()));
                } else {
                    frequency = String.format(getString(R.string.order_meeting_every_month_2), String.valueOf(mMeeting.getDayOfMonth()));
                }
            }

            String endDateTime = TimeUtils.getDateServer(mMeeting.getRangeEndDate());
            TimeUtils.getDate(mMeeting.getRangeStartDate());
            // The final text is the frequency, then frequency1, a comma and a space, then
            // frequency2 and the formatted range end date.
            mScheduleDetailMeetingFrequency.setText(String.format("%s%s, %s%s", frequency, getString(R.string.schedule_detail_frequency1),
                    getString(R.string.schedule_detail_frequency2), endDateTime));
        }

        // 网络研讨观众报名链接
        refreshAudienceRegisterLinkView(detailInfo);

        // 直播地址
        if (TextUtils.isEmpty(detailInfo.getRtmpWatchUrl()) || !ScheduleConfig.View.isShowRtmp()) {
            liveHolder.item.setVisibility(View.GONE);
        } else {
            liveHolder.item.setVisibility(View.VISIBLE);
            liveHolder.tvUrl.setText(detailInfo.getRtmpWatchUrl());
            if (2 == detailInfo.getRtmpWatchLimitType()) {
                liveHolder.layoutPwd.setVisibility(View.VISIBLE);
                liveHolder.tvPwd.setText(detailInfo.getRtmpWatchPwd());
            } else {
                liveHolder.tvPwd.setText(R.string.no_data);
            }

            liveHolder.copy.setOnClickListener(v -> copyLive());
        }

        //同声传译
        translationHolder.item.setOnClickListener(v -> InterpretersActivity.start(ScheduleDetailActivity.this, mMeeting));

        // 会议主题
        if (!TextUtils.isEmpty(mMeeting.getSubject())) {
            mScheduleDetailTitle.setText(mMeeting.getSubject());
        }

        // Re-applies the status notice from inMeeting, which refreshUI has just reset from the
        // entity.
        refreshMeetingStatus();

        // The conference number is formatted by PhoneUtil. The password row is made visible here,
        // with a placeholder when the entity has no password, and stays so unless
        // refreshCollection hides it.
        mScheduleDetailMeetingNum.setText(PhoneUtil.getFormatNumber(mMeeting.getConferenceNo()));
        // password
        if (TextUtils.isEmpty(mMeeting.getConferencePwd())) {
            mScheduleDetailMeetingPassword.setText(AppWrapper.getString(R.string.schedule_password_none));
        } else {
            mScheduleDetailMeetingPassword.setText(mMeeting.getConferencePwd());
        }
        rlMeetingPassword.setVisibility(View.VISIBLE);

        // 时间
        mTvMeetingStartTime.setText(MeetingUtil.getTimeHm(mMeeting.getStartDateTime()));
        mTvMeetingStartData.setText(TimeUtils.getDateServer(mMeeting.getStartDateTime()));
        int minutes = TimeUtils.getBetweenMinutes(mMeeting.getStartDateTime(), mMeeting.getEndDateTime());
        int hours = (int) Math.floor(minutes / 60);
        int endMinutes = minutes % 60;
        if (hours >= 1) {
            if (endMinutes == 0) {
                mTvMeetingCycle.setText(hours + AppWrapper.getString(com.lanvilio.basic.resource.R.string.hour));
            } else {
                mTvMeetingCycle.setText(hours + AppWrapper.getString(com.lanvilio.basic.resource.R.string.hour) + endMinutes + AppWrapper.getString(com.lanvilio.basic.resource.R.string.minute));
            }
        } else {
            mTvMeetingCycle.setText(minutes + AppWrapper.getString(com.lanvilio.basic.resource.R.string.minute));
        }
        mTvMeetingEndTime.setText(MeetingUtil.getTimeHm(mMeeting.getEndDateTime()));
        mTvMeetingEndData.setText(TimeUtils.getDateServer(mMeeting.getEndDateTime()));

        // 填充更多
        refreshMoreBtn();
        // 填充按钮
        refreshVideoCallBtn(detailInfo);
        // 会议室列表
        refreshMeetingRoom(detailInfo);

        refreshCollection(detailInfo);
    }

    /**
     * Shows the in-progress notice only while inMeeting is true; it is called both while rendering
     * and from the current-meeting callback.
     */
    private void refreshMeetingStatus() {
        if (!inMeeting) {
            mTvMeetingCycleNotice.setVisibility(View.GONE);
        } else {
            mTvMeetingCycleNotice.setVisibility(View.VISIBLE);
            mTvMeetingCycleNotice.setTextColor(getResources().getColor(com.lanvilio.basic.resource.R.color.com_vc_5));
            mTvMeetingCycleNotice.setText(getResources().getString(R.string.meeting_go_on));
        }
    }

    /**
     * A meeting with a collection id hides the member, host key, password, repeat, room, audience
     * and live rows whatever the detail says; detailInfo itself is not read.
     */
    private void refreshCollection(DetailInfoEntity detailInfo) {
        if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
            mRlScheduleDetailMeetingMember.setVisibility(View.GONE);
            mRlHostKey.setVisibility(View.GONE);
            rlMeetingPassword.setVisibility(View.GONE);
            mRlRecycle.setVisibility(View.GONE);
            mMeetingRoomHolder.content.setVisibility(View.GONE);
            audienceHolder.item.setVisibility(View.GONE);
            liveHolder.item.setVisibility(View.GONE);
        }
    }

    /**
     * Rooms of type 1 are left out of the list. The section starts hidden and is shown only when
     * at least one room remains; a null or empty room list leaves it hidden and the adapter
     * untouched.
     */
    private void refreshMeetingRoom(DetailInfoEntity detailInfo) {
        mMeetingRoomHolder.content.setVisibility(View.GONE);
        List<MeetingRoomInfoBean> rooms = new ArrayList<>();
        if (detailInfo != null) {
            ArrayList<RoomInfoEntity> roomInfoEntities = detailInfo.getRooms();
            if (roomInfoEntities != null && roomInfoEntities.size() > 0) {
                mMeetingRoomHolder.mTvTitle.setText(getString(R.string.schedule_detail_room));
                for (int i = 0; i < roomInfoEntities.size(); i++) {
                    RoomInfoEntity roomInfoEntity = roomInfoEntities.get(i);
                    if (roomInfoEntity.getType() != 1) {
                        rooms.add(new MeetingRoomInfoBean(roomInfoEntity.getRoomId(), roomInfoEntity.getName(), roomInfoEntity.getLocations(), roomInfoEntity.getType()));
                    }
                }
                // For example, three rooms of which one has type 1 give two entries: the section
                // shows, and the collapse toggle stays hidden because there are no more than
                // three.
                mMeetingRoomHolder.content.setVisibility(rooms.size() > 0 ? View.VISIBLE : View.GONE);
                mMeetingRoomHolder.meetingRoomAdapter.setData(rooms);
                mMeetingRoomHolder.refreshMeetingRoomCollapse();
            }
        }
    }

    /**
     * The join button is shown for every meeting; detailInfo does not affect it.
     */
    private void refreshVideoCallBtn(DetailInfoEntity detailInfo) {
        mVideoCallBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 填充更多按钮
     */
    private void refreshMoreBtn() {
        // The more button appears when either action is allowed; the pop menu re-checks each
        // action separately every time it opens.
        if (deletable() || editable()) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新网络研讨观众报名链接显示
     */
    private void refreshAudienceRegisterLinkView(DetailInfoEntity detailInfo) {
        // The copy icon puts the label, a full-width colon and the link on the clipboard. An empty
        // link hides the whole row.
        String registerLink = detailInfo.getWebinarRegisterLink();
        YLog.i(TAG, "refreshAudienceRegisterLinkView: registerLink=" + registerLink);
        if (TextUtils.isEmpty(registerLink)) {
            audienceHolder.item.setVisibility(View.GONE);
        } else {
            audienceHolder.item.setVisibility(View.VISIBLE);
            audienceHolder.tvAudienceUrl.setText(registerLink);
            String finalRegisterLink = registerLink;
            audienceHolder.iconCopyAudience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = String.format("%s：%s", getString(R.string.schedule_detail_copy_audience), finalRegisterLink);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(result);
                    ToastUtil.toast(ScheduleDetailActivity.this, R.string.schedule_detail_copyed_audience);
                }
            });
        }
    }

    /**
     * 检查当前人是否为组织者
     *
     * @param detailInfo 会议的详细信息
     * @return true/false
     */
    public boolean isOrganizer(DetailInfoEntity detailInfo) {
        // Compares the logged-in user's uid with the identifier of each role-1 participant. A null
        // detail or a null participant list gives false.
        if (detailInfo == null) {
            return false;
        }
        String l_id = ((IAccountServiceRouter) ModuleManager.getService("/account/service")).getCurLoginInfo().getSubject().getUid();
        ArrayList<MemberInfoEntity> memberInfoEntities = detailInfo.getParticipants();

        if (memberInfoEntities == null) {
            return false;
        }

        for (MemberInfoEntity memberInfo : memberInfoEntities) {
            if (1 == memberInfo.getRole()) {
                if (memberInfo.getIdentifier().equals(l_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查当前人是否为主讲人
     *
     * @param detailInfo 会议的详细信息
     * @return true/false
     */
    public boolean isPresenter(DetailInfoEntity detailInfo) {
        // Same check as isOrganizer but for role 2; detailInfo must not be null here.
        String l_id = ((IAccountServiceRouter) ModuleManager.getService("/account/service")).getCurLoginInfo().getSubject().getUid();
        ArrayList<MemberInfoEntity> memberInfoEntities = detailInfo.getParticipants();

        if (memberInfoEntities == null) {
            return false;
        }

        for (MemberInfoEntity memberInfo : memberInfoEntities) {
            if (2 == memberInfo.getRole()) {
                if (memberInfo.getIdentifier().equals(l_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the shown meeting by plan id and sequence. An updated entry replaces mMeeting,
     * carrying the current share and join links over to the new entity, and triggers a full
     * refreshUI; a removed entry closes the screen. The removal check runs after any replacement,
     * so it compares against the new entity.
     */
    private IScheduleListener scheduleListener = new ScheduleLsnrAdapter() {

        @Override
        public void onScheduleUpdate(ArrayList<SimpleEntity> added, ArrayList<SimpleEntity> updated, ArrayList<SimpleEntity> removed) {
            if (mMeeting == null) {
                YLog.e(TAG, "ScheduleDetailActivity onScheduleUpdate mMeeting == null");
                return;
            }
            boolean endTimeUpdate = false;
            if (updated != null) {
                for (SimpleEntity updateMeeting : updated) {
                    if (StringUtils.equal(mMeeting.getPlanId(), updateMeeting.getPlanId()) && mMeeting.getSequence() == updateMeeting.getSequence()) {
                        endTimeUpdate = true;
                        String shareLink = mMeeting.getShareLink();
                        String joinLink = mMeeting.getJoinLink();
                        updateMeeting.setShareLink(shareLink);
                        updateMeeting.setJoinLink(joinLink);
                        mMeeting = updateMeeting;
                        break;
                    }
                }
            }
            if (endTimeUpdate) {
                refreshUI();
            }
            if (removed != null) {
                for (SimpleEntity item : removed) {
                    if (mMeeting.getPlanId() != null && mMeeting.getPlanId().equals(item.getPlanId())
                            && mMeeting.getSequence() == item.getSequence()) {
                        YLog.i(TAG, "onScheduleUpdate: " + getString(R.string.order_meeting_deleted));
                        ScheduleDetailActivity.this.finish();
                    }
                }
            }
        }
    };

    /**
     * Any change to the running-meeting list reruns the request that recomputes inMeeting. A
     * deletion whose ids include this meeting's id closes the screen; a null or empty id list is
     * ignored.
     */
    private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onCurrentMeetingInfoListChanged() {
            requestCurrentMeetingList();
        }

        @Override
        public void onCurrentMeetingInfoDeleted(ArrayList<String> meetingIds) {
            super.onCurrentMeetingInfoDeleted(meetingIds);
            YLog.i(TAG, "onCurrentMeetingInfoDeleted-meetingIds=" + meetingIds);
            if (mMeeting == null) {
                return;
            }
            boolean isInMeetingList = false;
            if (meetingIds != null && !meetingIds.isEmpty()) {
                for (int index = 0; index < meetingIds.size(); index++) {
                    String id = meetingIds.get(index);
                    if (!TextUtils.isEmpty(id) && id.equals(mMeeting.getMeetingId())) {
                        isInMeetingList = true;
                        break;
                    }
                }
            }
            if (isInMeetingList) {
                finish();
            }
        }
    };

    /**
     * The organizer id comes from the role-1 participant, else from the entity; with neither, the
     * avatar is left as it is. The contact lookup answers asynchronously: node type 0 draws a
     * header from the organizer name with the mobile endpoint type, and any other type loads the
     * contact's avatar and replaces the organizer name text with the contact's name when it has
     * one.
     */
    private void loadAvatar(DetailInfoEntity detailInfo) {
        String organizeId = "";
        MemberInfoEntity organizer = getOrganizer(detailInfo);
        if (organizer != null) {
            organizeId = organizer.getId();
        }
        if (TextUtils.isEmpty(organizeId) && mMeeting != null) {
            organizeId = mMeeting.getOrganizerId();
        }
        if (TextUtils.isEmpty(organizeId)) {
            return;
        }
        IContactServieOf10WRouter router = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (router != null) {
            router.getContactDetailInfoById(organizeId, new CallBack<ContactNodeEntity, String>() {
                @Override
                public void onSuccess(ContactNodeEntity contactNodeEntity) {
                    super.onSuccess(contactNodeEntity);
                    if (contactNodeEntity.getNodeType() == 0) {
                        HeaderHelper.setHeader(avatarView, "", getOrganizeName(detailInfo), MeetingEndpointType.MOBILE);
                    } else {
                        avatarView.setUri(contactNodeEntity);
                        if (!TextUtils.isEmpty(contactNodeEntity.getName())) {
                            mScheduleDetailMeetingPresent.setVisibility(View.VISIBLE);
                            mScheduleDetailMeetingPresent.setText(contactNodeEntity.getName());
                        }

                    }
                }
            });
        } else {
            YLog.i(TAG, "IContactServiceRouter is null");
        }
    }

    /**
     * Prefers the role-1 participant's display name and falls back to mMeeting's organizer name
     * when that is empty; callers test the result with TextUtils.isEmpty.
     */
    public String getOrganizeName(DetailInfoEntity detailInfo) {
        String organizeName = "";
        MemberInfoEntity organizer = getOrganizer(detailInfo);
        if (organizer != null) {
            organizeName = organizer.getShowName();
        }
        if (TextUtils.isEmpty(organizeName) && mMeeting != null) {
            organizeName = mMeeting.getOrganizerName();
        }
        return organizeName;
    }

    /**
     * Returns the first participant with role 1, or null when there is none or the list is null;
     * detailInfo must not be null.
     */
    private MemberInfoEntity getOrganizer(DetailInfoEntity detailInfo) {
        ArrayList<MemberInfoEntity> memberInfoEntities = detailInfo.getParticipants();
        if (memberInfoEntities == null) {
            return null;
        }
        for (MemberInfoEntity memberInfo : memberInfoEntities) {
            if (1 == memberInfo.getRole()) {
                return memberInfo;
            }
        }
        return null;
    }

    /**
     * 频率
     */
    public String getIntervalStr(int interval) {
        String data = "";
        if (interval <= 1) {
            return data;
        }
        return String.valueOf(interval);
    }

    /**
     * 获取每周的重复字符串
     */
    public String getWeekRepeatStr(ArrayList<Integer> days) {
        if (com.lanvilio.ylservice.utils.StringUtils.isEmpty(days)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] weeks = TimeUtils.getWeekArray();
        for (Integer index : days) {
            sb.append("、");
            sb.append(weeks[index - 1]);
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.deleteCharAt(0);
            return sb.toString();
        }

        return "";
    }

    /**
     * Kept so that a window left from an earlier tap is dismissed before a new one is built.
     */
    ScheduleShareWindow shareWindow;

    /**
     * Without a live watch URL there is nothing to choose between, so the QR screen opens
     * directly: the webinar variant when a register link exists, the meeting variant otherwise.
     * With a URL, a fresh share window lets the user pick the meeting, live or webinar QR. Every
     * path passes the transfer flag along.
     */
    private void showShareWindow() {
        if (mMeetingDetailInfo == null) {
            YLog.i(TAG, "mMeetingDetailInfo == null");
            return;
        }
        if (TextUtils.isEmpty(mMeetingDetailInfo.getRtmpWatchUrl())) {
            if (!TextUtils.isEmpty(mMeetingDetailInfo.getWebinarRegisterLink())) {
                ScheduleQrCodeActivity.startWebinar(this, mMeeting, transferHandler.isTransfer());
            } else {
                ScheduleQrCodeActivity.startMeeting(this, mMeeting, transferHandler.isTransfer());
            }

            return;
        }

        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }

        shareWindow = new ScheduleShareWindow();
        shareWindow.setDetailInfoEntity(mMeetingDetailInfo);
        shareWindow.setEditEvent(new ScheduleShareWindow.EditEvent() {
            @Override
            public void onShareMeetingQr() {
                ScheduleQrCodeActivity.startMeeting(ScheduleDetailActivity.this, mMeeting, transferHandler.isTransfer());
            }

            @Override
            public void onShareLiveQr() {
                ScheduleQrCodeActivity.startLive(ScheduleDetailActivity.this, mMeeting, transferHandler.isTransfer());
            }

            @Override
            public void onShareWebinarQr() {
                ScheduleQrCodeActivity.startWebinar(ScheduleDetailActivity.this, mMeeting, transferHandler.isTransfer());
            }
        });
        // Showing an already added fragment again is skipped.
        if (shareWindow.isAdded()) {
            return;
        }
        shareWindow.show(getSupportFragmentManager());
    }

    /**
     * Hides the base class status bar and sizes the layout's own status bar view through
     * StatusBarUtil. moreBtn is looked up here, which is why this has to run before refreshUI. The
     * share button's visibility follows ScheduleConfig.
     */
    private void initTitleBar() {
        getStatusBarView().setVisibility(View.GONE);
        StatusBarUtil.setFakeStatusBarHeight(findViewById(R.id.status_bar), this);
        findViewById(R.id.icon_back).setOnClickListener(v -> finish());
        View share = findViewById(R.id.tv_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareWindow();
            }
        });
        moreBtn = findViewById(R.id.iv_meeting_more);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeetingMorePopMenu();
            }
        });
        share.setVisibility(ScheduleConfig.View.isShowShare() ? View.VISIBLE : View.GONE);
    }

    /**
     * 自行处理是否可以删除权限
     */
    private boolean deletable() {
        if (mMeeting == null) {
            return false;
        }
        if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
            return true;
        }
        if (inMeeting) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime >= mMeeting.getEndDateTime()) { //预定会议已经结束了
            return true;
        }
        //组织者可以删除
        boolean canDelete = isOrganizer(mMeetingDetailInfo);
        if (canDelete) {
            return true;
        }
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (service != null) {
            //创建者可以删除
            String userId = service.getCurLoginInfo().getSubject().getUid();
            if (mMeeting.getOrganizerId() != null && mMeeting.getOrganizerId().equals(userId)) {
                return true;
            }
        } else {
            YLog.i(TAG, "canDelete-IAccountServiceRouter is null");
        }
        return false;
    }


    /**
     * 会议编辑权限
     */
    private boolean editable() {
        if (mMeetingDetailInfo == null) {
            return false;
        }
        if (inMeeting) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime >= mMeeting.getEndDateTime()) { //预定会议已经结束了
            return false;
        }
        return isOrganizer(mMeetingDetailInfo);
    }

    /**
     * Collection meetings and non-repeating ones (types 0 and 1) get a single confirm dialog;
     * repeating ones get the action sheet offering this occurrence or the whole series.
     */
    private void deleteSchedule() {
        int recurrenceType = mMeeting.getRecurrenceType();
        if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
            showDeleteSingleMeetingDialog(true);
        } else if (recurrenceType == 0 || recurrenceType == 1) {
            showDeleteSingleMeetingDialog(false);
        } else {
            showConfirmDialog(false);
        }
    }

    /**
     * The wording depends on who deletes. An organizer sees the cancel description and cancel
     * button text, a collection meeting gets the delete description with a plain cancel label, and
     * anyone else gets the generic confirm text. The right button passes isCollection to
     * deleteSchedule(boolean), whose collection branch is checked first anyway; false deletes only
     * this occurrence.
     */
    void showDeleteSingleMeetingDialog(boolean isCollection) {
        if (mMeetingDetailInfo == null) {
            return;
        }
        String msg;
        String title = getString(R.string.delete);
        String cancel = getString(R.string.schedule_delete_cancel);
        if (isOrganizer(mMeetingDetailInfo)) {
            msg = getString(R.string.schedule_cancel_desc);
            title = getString(R.string.schedule_cancel_btn);
        } else if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
            msg = getString(R.string.schedule_delete_desc);
            cancel = getString(R.string.tk_cancel);
        } else {
            msg = getString(R.string.confirm_to_delete_this_meeting);
        }

        YlAlertDialog dialog = new YlAlertDialog.Builder(this).setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setContent(msg).setLeftText(cancel).setLeftTextColor(getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_13))
                .setRightText(title).setRightTextColor(getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_red))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String s) {
                        super.onRightBtnClick(s);
                        deleteSchedule(isCollection);
                    }
                }).create();
        dialog.show();
    }

    /**
     * The menu and its callbacks are built once and reused. Edit on a non-repeating meeting opens
     * the editor for this occurrence at once, while a repeating one asks first through the action
     * sheet. Item visibility is recomputed from editable and deletable on every opening, after
     * show.
     */
    public void showMeetingMorePopMenu() {
        if (mMeetingDetailInfo == null) {
            return;
        }
        if (popMenu == null) {
            popMenu = new MeetingMorePopMenu();
            popMenu.setEditEvent(new MeetingMorePopMenu.EditEvent() {
                @Override
                public void onEdit() {
                    int recurrenceType = mMeeting.getRecurrenceType();
                    if (recurrenceType == 0 || recurrenceType == 1) {
                        IWorkBenchUIRouter router = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
                        if (router != null) {
                            router.startScheduleEdit(getActivity(), mMeeting.getPlanId(), mMeeting.getSequence(), true);
                        }
                    } else {
                        showConfirmDialog(true);
                    }
                }

                @Override
                public void onDelete() {
                    deleteSchedule();
                }
            });
        }
        if (popMenu.isAdded()) {
            return;
        }
        popMenu.show(getSupportFragmentManager());
        popMenu.setVisiable(editable());
        popMenu.setDeleteVisiable(deletable());
        popMenu.setIsCollector(!TextUtils.isEmpty(mMeeting.getCollectionId()));
    }

    /**
     * Handles the join and copy-id clicks. For a collection meeting the password-free config is
     * fetched first: when it allows skipping the password check, its own password is used,
     * otherwise the entity's. Camera and mic defaults are passed as 1 for on and 2 for off.
     */
    private class ListenerAdapter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.video_call) {
                IMeetingUIRouter meetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                if (meetingRouter == null) {
                    ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
                    return;
                }
                // A transfer join that starts ends the click here; on any false result the normal
                // join follows.
                if (transferHandler.joinByTransfer()) {
                    return;
                }
                boolean openCamera = MeetingManager.getInstance().isDefaultOpenCamera();
                boolean openMic = MeetingManager.getInstance().isDefaultOpenMic();
                if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
                    ServiceManager.getScheduleService().getPasswordFreeConfig(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBack<PasswordFreeConfigEntity, String>(getReleasable()) {
                        @Override
                        public void onSuccess(PasswordFreeConfigEntity entity) {
                            super.onSuccess(entity);
                            if (entity.isSkipCheckConferencePassword()) {
                                JoinParam joinParam = new JoinParam();
                                joinParam.setPassword(entity.getConferencePassword());
                                joinParam.setDefaultOpenCamera(openCamera ? 1 : 2);
                                joinParam.setDefaultOpenMic(openMic ? 1 : 2);
                                meetingRouter.joinMeeting(ScheduleDetailActivity.this, mMeeting.getConferenceNo(), joinParam);
                            } else {
                                JoinParam joinParam = new JoinParam();
                                joinParam.setPassword(mMeeting.getConferencePwd());
                                joinParam.setDefaultOpenCamera(openCamera ? 1 : 2);
                                joinParam.setDefaultOpenMic(openMic ? 1 : 2);
                                meetingRouter.joinMeeting(ScheduleDetailActivity.this, mMeeting.getConferenceNo(), joinParam);
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            super.onFailure(s);
                            ToastUtil.toast(ScheduleDetailActivity.this, R.string.operate_failed);
                        }
                    });
                } else {
                    JoinParam joinParam = new JoinParam();
                    joinParam.setPassword(mMeeting.getConferencePwd());
                    joinParam.setDefaultOpenCamera(openCamera ? 1 : 2);
                    joinParam.setDefaultOpenMic(openMic ? 1 : 2);
                    meetingRouter.joinMeeting(ScheduleDetailActivity.this, mMeeting.getConferenceNo(), joinParam);
                }

            } else if (v.getId() == R.id.icon_font_copy_id) {
                // The clipboard text is the formatted conference number, a newline, then either
                // the formatted password or the no-password text.
                String meetingPassword = mMeeting.getConferencePwd();
                String result = String.format(getString(R.string.schedule_detail_id), mMeeting.getConferenceNo()) + "\n";
                result += TextUtils.isEmpty(meetingPassword) ? getString(R.string.tk_desc_password_none) : String.format(getString(R.string.schedule_detail_pwd), meetingPassword);
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(result);
                ToastUtil.toast(ScheduleDetailActivity.this, R.string.schedule_detail_copy_id);
            }
        }
    }

    /**
     * Views of the remark section. The visiable flag records whether the long remark is currently
     * expanded and starts collapsed.
     */
    private class TextHolder {
        View content;
        TextView name;
        TextView value;
        YLIconFontView ivCollapse;
        TextView open;
        boolean visiable = false;

        public TextHolder() {
            content = findViewById(R.id.layout_remark);
            name = findViewById(R.id.name);
            value = findViewById(R.id.value);
            open = findViewById(R.id.open);
            ivCollapse = findViewById(R.id.iv_collapse);
        }

        public boolean isVisiable() {
            return visiable;
        }

        public void setVisiable(boolean visiable) {
            this.visiable = visiable;
        }

        /**
         * Resets the toggle label to the open text each time; the listener is attached only when
         * the toggle is made visible.
         */
        public void setVisiable(int state, View.OnClickListener listener) {
            mNoteHolder.open.setText(getResources().getString(R.string.schedule_detail_open_remark));
            open.setVisibility(state);
            if (state == View.VISIBLE) {
                open.setOnClickListener(listener);
            }
        }
    }

    /**
     * Webinar register-link row, hidden on creation until refreshAudienceRegisterLinkView finds a
     * link.
     */
    private class AudienceHolder {
        View item;
        TextView tvAudienceUrl;
        View iconCopyAudience;

        public AudienceHolder() {
            item = findViewById(R.id.layout_audience);
            item.setVisibility(View.GONE);
            tvAudienceUrl = findViewById(R.id.tv_audience_url);
            iconCopyAudience = findViewById(R.id.icon_copy_audience);
        }
    }

    /**
     * Live watch section, hidden on creation until refreshMeetingDetail finds a watch URL that the
     * config allows to show.
     */
    private class LiveHolder {
        View item;
        View layoutUrl;
        View layoutPwd;
        TextView tvPwd;
        TextView tvUrl;
        View copy;

        public LiveHolder() {
            item = findViewById(R.id.layout_live);
            item.setVisibility(View.GONE);
            layoutUrl = findViewById(R.id.layout_live_url);
            layoutPwd = findViewById(R.id.layout_live_pwd);
            tvPwd = findViewById(R.id.tv_live_pwd);
            tvUrl = findViewById(R.id.tv_live_url);
            copy = findViewById(R.id.copy_live_url);
        }
    }

    /**
     * Interpretation row, hidden on creation until an enterprise config callback enables it.
     */
    private class TranslationHolder {
        View item;

        public TranslationHolder() {
            item = findViewById(R.id.layout_translation);
            item.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps a row view, looks up its name, icon and count views inside it, and forwards click
     * listeners to it.
     */
    private class NextHolder {
        View content;
        TextView name;
        AppCompatImageView icon;
        TextView tvCount;

        public NextHolder(View v) {
            content = v;
            name = v.findViewById(R.id.name);
            icon = v.findViewById(R.id.icon);
            tvCount = content.findViewById(R.id.tv_count);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            content.setOnClickListener(listener);
        }
    }

    /**
     * Meeting room list with a collapse toggle. isMeetingCollapse starts true; each toggle click
     * flips it, passes it to the adapter and updates the toggle's label and arrow.
     */
    private class ListHolder {
        boolean isMeetingCollapse = true;
        View content;
        MeetingRoomAdapter meetingRoomAdapter;
        LinearLayout mLlCollapse;
        TextView mTvCollapse;
        YLIconFontView mIconCollapse;
        TextView mTvTitle;
        RecyclerView rvMeetingRoom;

        public ListHolder() {
            content = findViewById(R.id.layout_meeting_room);
            mLlCollapse = findViewById(R.id.ll_collapse);
            mTvCollapse = findViewById(R.id.tv_collapse);
            mTvTitle = findViewById(R.id.tv_title);
            mIconCollapse = findViewById(R.id.icon_collapse);
            rvMeetingRoom = findViewById(R.id.rv_meeting_room);
            meetingRoomAdapter = new MeetingRoomAdapter();
            meetingRoomAdapter.setDetail(true);
            rvMeetingRoom.setAdapter(meetingRoomAdapter);
            mLlCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isMeetingCollapse = !isMeetingCollapse;
                    meetingRoomAdapter.setCollapse(isMeetingCollapse);
                    refreshMeetingRoomCollapse();
                }
            });
        }

        public void setOnClickListener(View.OnClickListener listener) {
            content.setOnClickListener(listener);
        }

        /**
         * The toggle is shown only for more than three rooms; for example, five rooms show it with
         * the open or close text by state. Three or fewer hide it and force the adapter back to
         * collapsed, so a later, longer list starts collapsed.
         */
        public void refreshMeetingRoomCollapse() {
            if (meetingRoomAdapter.getData() != null && meetingRoomAdapter.getData().size() > 3) {
                mLlCollapse.setVisibility(View.VISIBLE);
                if (isMeetingCollapse) {
                    mTvCollapse.setText(getString(R.string.detail_open));
                    mIconCollapse.setText(getString(com.lanvilio.basic.resource.R.string.ic_triangle_down));
                } else {
                    mTvCollapse.setText(getString(R.string.detail_close));
                    mIconCollapse.setText(getString(com.lanvilio.basic.resource.R.string.ic_triangle_up));
                }
            } else {
                isMeetingCollapse = true;
                meetingRoomAdapter.setCollapse(isMeetingCollapse);
                mLlCollapse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds a view that is itself a TextView under both fields.
     */
    private class SingleLineHolder {
        View content;
        TextView text;

        public SingleLineHolder(View v) {
            content = v;
            text = (TextView) v;
        }
    }

    /**
     * Looks up the name, URL, password, password title and copy views inside the given row view.
     */
    private class RtmpHolder {
        View content;
        TextView name, url, pwd, pwdTitle;
        View copy;

        public RtmpHolder(View v) {
            content = v;
            name = content.findViewById(R.id.tv_name);
            copy = content.findViewById(R.id.copy);
            url = content.findViewById(R.id.tv_url);
            pwd = content.findViewById(R.id.tv_pwd);
            pwdTitle = content.findViewById(R.id.tv_pwd_title);
        }
    }

    /**
     * Builds the live clipboard text: the label, " : " and the URL, then a new line with the
     * password line (limit type 2 with a password) or the no-password text (type 2 without a
     * password, or any other type). Without an entity, a detail or a URL it only logs.
     */
    private void copyLive() {
        if (mMeeting != null && mMeetingDetailInfo != null && !TextUtils.isEmpty(mMeetingDetailInfo.getRtmpWatchUrl())) {
            StringBuilder result = new StringBuilder();
            result.append(AppWrapper.getString(R.string.schedule_detail_broadcast_address)).append(" : ").append(mMeetingDetailInfo.getRtmpWatchUrl());
            String pwd = mMeetingDetailInfo.getRtmpWatchPwd();
            if (2 == mMeetingDetailInfo.getRtmpWatchLimitType()) {
                result.append("\n");
                if (TextUtils.isEmpty(pwd)) {
                    result.append(getString(R.string.tk_desc_password_none));
                } else {
                    result.append(getString(R.string.schedule_detail_broadcast_pwd)).append("：").append(pwd);
                }
            } else {
                result.append("\n");
                result.append(getString(R.string.tk_desc_password_none));
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(result.toString());
            ToastUtil.toast(AppWrapper.getApp(), R.string.schedule_detail_copy_live);
        } else {
            YLog.i(TAG, "copyToClipboard: mMeeting=" + mMeeting + " mMeetingDetailInfo=" + mMeetingDetailInfo);
        }
    }

    /**
     * Copies the text currently shown in the host key view, so it matches the last rendered
     * detail.
     */
    private void copyHostKeyToClipboard() {
        String hostKeyText = mTvHostKey.getText().toString();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(hostKeyText);
        ToastUtil.toast(AppWrapper.getApp(), R.string.schedule_detail_host_key_copy_tip);
    }

    /**
     * Offers two choices for a repeating meeting, this occurrence or the series, for either edit
     * or delete. A click is matched by comparing the chosen title with each resource string, so
     * the titles added here and the checks below must use the same strings. Single edit opens the
     * editor with true and series edit with false; single delete calls deleteSchedule(false) and
     * series delete deleteSchedule(true).
     */
    public void showConfirmDialog(boolean isEdit) {
        final ArrayList<String> titles = new ArrayList<>();
        if (isEdit) {
            titles.add(getResources().getString(R.string.tk_schedule_single_edit));
            titles.add(getResources().getString(R.string.tk_schedule_time_edit));
        } else {
            titles.add(getResources().getString(R.string.tk_schedule_single_delete));
            titles.add(getResources().getString(R.string.tk_schedule_time_delete));
        }
        ActionSheet.createBuilder(this)
                .setOtherButtonTitles(titles)
                .setOtherButtonWarning(false)
                .setCancelButtonTitle(com.lanvilio.basic.resource.R.string.bs_cancel)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetAdapter() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Ignores out-of-range indexes and clicks that arrive after the activity
                        // is finishing or destroyed.
                        if (index < titles.size() && !isFinishing() && !isDestroyed()) {
                            if (getResources().getString(R.string.tk_schedule_single_edit).equals(titles.get(index))) {
                                IWorkBenchUIRouter router = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
                                if (router != null) {
                                    router.startScheduleEdit(getActivity(), mMeeting.getPlanId(), mMeeting.getSequence(), true);
                                }
                            } else if (getResources().getString(R.string.tk_schedule_time_edit).equals(titles.get(index))) {
                                IWorkBenchUIRouter router = (IWorkBenchUIRouter) ModuleManager.getService("/yworkbenchui/router");
                                if (router != null) {
                                    router.startScheduleEdit(getActivity(), mMeeting.getPlanId(), mMeeting.getSequence(), false);
                                }
                            } else if (getResources().getString(R.string.tk_schedule_single_delete).equals(titles.get(index))) {
                                deleteSchedule(false);
                            } else if (getResources().getString(R.string.tk_schedule_time_delete).equals(titles.get(index))) {
                                deleteSchedule(true);
                            }
                        }
                    }
                })
                .create(TAG + "showMore").show(getSupportFragmentManager());
    }

    /**
     * Matters only in transfer mode. The device list is read in a worker job; in finish, the
     * screen closes unless some device's meeting id equals this meeting's id, so an empty list
     * closes it too. A released activity ignores the result.
     */
    private PresenceHelper.PresenceListener presenceListener = new PresenceHelper.PresenceListener() {
        @Override
        public void onMeetingDeviceChanged() {
            YLog.i(TAG, "onMeetingDeviceChanged");
            ThreadPool.postCommonJob(new Job<List<MeetingDevicesModel>>(TAG + "onMeetingDeviceChanged---getOnMeetingDevices") {
                @Override
                public List<MeetingDevicesModel> run() {
                    return PresenceHelper.getInstance().getOnMeetingDevices();
                }

                @Override
                public void finish(List<MeetingDevicesModel> onMeetingDevices) {
                    if (ScheduleDetailActivity.this.getReleasable() == null || ScheduleDetailActivity.this.getReleasable().isRelease()) {
                        return;
                    }
                    if (!transferHandler.isTransfer()) {
                        return;
                    }
                    boolean isEnd = true;
                    for (MeetingDevicesModel model : onMeetingDevices) {
                        String notifyId = model.getMeetingData().getMeetingId();
                        if (!TextUtils.isEmpty(notifyId) && notifyId.equals(mMeeting.getMeetingId())) {
                            isEnd = false;
                            break;
                        }
                    }

                    if (isEnd) {
                        ScheduleDetailActivity.this.finish();
                    }
                }
            });
        }

    };

    /**
     * Unregisters the three listeners added in onCreate so that their callbacks stop reaching this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownUtil.onDestroy();
        ServiceManager.getScheduleService().removeScheduleListner(scheduleListener);
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
        PresenceHelper.getInstance().removeListener(presenceListener);
    }

    /**
     * A collection id wins over isChecked and deletes the whole collection. Otherwise true deletes
     * the series by plan id and false only this occurrence by plan id and sequence. Each callback
     * returns early once the activity is destroyed; success closes the screen, and failure shows
     * the message mapped from the business code.
     */
    public void deleteSchedule(boolean isChecked) {
        showLoading();
        if (!TextUtils.isEmpty(mMeeting.getCollectionId())) {
            ServiceManager.getScheduleService().deleteCollectionSchedulePlan(mMeeting.getCollectionId(), new CallBackCode<Boolean, String>(getReleasable()) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String s) {
                    super.onFailure(errorCode, s);
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    String msg = ErrorUtils.getBizCodeMessage(errorCode);
                    ToastUtil.toast(AppWrapper.getApp(), msg);
                }
            });
        } else if (isChecked) {
            ServiceManager.getScheduleService().deleteSerialSchedulePlan(mMeeting.getPlanId(), new CallBackCode<Boolean, String>(getReleasable()) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String s) {
                    super.onFailure(errorCode, s);
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    String msg = ErrorUtils.getBizCodeMessage(errorCode);
                    ToastUtil.toast(AppWrapper.getApp(), msg);
                }
            });
        } else {
            ServiceManager.getScheduleService().deleteSingleSchedulePlan(mMeeting.getPlanId(), mMeeting.getSequence(), new CallBackCode<Boolean, String>(getReleasable()) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String s) {
                    super.onFailure(errorCode, s);
                    if (isDestroyed()) {
                        return;
                    }
                    hideLoading();
                    String msg = ErrorUtils.getBizCodeMessage(errorCode);
                    ToastUtil.toast(AppWrapper.getApp(), msg);
                }
            });
        }
    }

    /**
     * Built in onCreate from the launch intent before the entity check, so click handlers and the
     * presence listener can rely on it.
     */
    private TransferHandler transferHandler;

    /**
     * Holds the client id and meeting number passed in for a transfer.
     */
    class TransferHandler {
        String clientId;
        String clientMeetingNumber;

        public TransferHandler(Intent intent) {
            clientId = intent.getStringExtra(KEY_CLIENTID);
            clientMeetingNumber = intent.getStringExtra(KEY_NUMBER);
            YLog.i(TAG, "TransferHandler-clientId=" + clientId
                    + "  clientMeetingNumber=" + clientMeetingNumber);
        }

        /**
         * Needs both values, a logged-in account and the meeting router. It returns true only
         * after the device-change join has been started, so the normal join runs on any false
         * result. The replace client id and meeting number come from the intent, not from
         * mMeeting.
         */
        public boolean joinByTransfer() {
            if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientMeetingNumber)) {
                return false;
            }

            IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            if (service == null) {
                YLog.i(TAG, "IAccountServiceRouter is null");
                return false;
            }
            if (!service.isLogined()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
                return false;
            }

            IMeetingUIRouter meetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
            if (meetingRouter == null) {
                ToastUtil.toast(AppWrapper.getApp(), "未找到通话模块");
                return false;
            }

            if (getActivity() != null) {
                JoinWhenChangeDeviceParam joinWhenChangeDeviceParam = new JoinWhenChangeDeviceParam();
                joinWhenChangeDeviceParam.setReplaceClientId(clientId);
                joinWhenChangeDeviceParam.setMeetingNumber(clientMeetingNumber);
                boolean openCamera = MeetingManager.getInstance().isDefaultOpenCamera();
                boolean openMic = MeetingManager.getInstance().isDefaultOpenMic();
                joinWhenChangeDeviceParam.setDefaultOpenCamera(openCamera ? 1 : 2);
                joinWhenChangeDeviceParam.setDefaultOpenMic(openMic ? 1 : 2);
                YLog.i(TAG, "joinMeetingWhenDeviceChange-clientId=" + clientId + " clientMeetingNumber=" + clientMeetingNumber);
                meetingRouter.joinMeetingWhenDeviceChange(getActivity(), joinWhenChangeDeviceParam);
                return true;
            }
            return false;
        }

        /**
         * True when either value is set, which is looser than joinByTransfer: with only a client
         * id, this returns true while joinByTransfer returns false and the normal join runs.
         */
        public boolean isTransfer() {
            return !TextUtils.isEmpty(clientId) || !TextUtils.isEmpty(clientMeetingNumber);
        }
    }
}
