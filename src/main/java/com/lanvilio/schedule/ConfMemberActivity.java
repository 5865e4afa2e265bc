/*
 * Shows the participants of one scheduled meeting in a pinned-header list with two sections.
 * start() puts the schedule in ValueManager's temporary store and passes only its key in the
 * intent, and onCreateCustom reads the schedule back, closing the page if it is missing. Loading
 * is chained: the enterprise config request sets the interpretation flag first, then loadMember
 * fetches the meeting detail, groups the members and fills the adapter. Three listeners are
 * registered in onCreateCustom and removed in onDestroy; they reload the list or close the page
 * when the schedule is updated or deleted, its meeting record is deleted, or the device presence
 * changes.
 */
package com.lanvilio.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.view.pinnedheaderlistview.PinnedHeaderListView;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.adapter.ConfMemberAdapter;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.model.ScheduleMemberBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.listener.ScheduleLsnrAdapter;
import com.lanvilio.ylschedule.IScheduleListener;
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel;
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity;
import com.lanvilio.ylservice.schedule.bean.InterpreterInfoEntity;
import com.lanvilio.ylservice.schedule.bean.MemberInfoEntity;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.ylservice.utils.CallBackCode;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示会议成员
 */
public class ConfMemberActivity extends YlTitleBarActivity {

    private static final String TAG = "ConfMemberActivity";
    private PinnedHeaderListView mListView;
    private ConfMemberAdapter mMemberAdapter;

    /**
     * Schedule being shown. It is set from the temporary store in onCreateCustom and replaced by
     * scheduleListener with the newer entity whenever an update for the same plan id and sequence
     * arrives.
     */
    private SimpleEntity mScheduleItem;

    /**
     * The intent extra under this key holds the ValueManager key string, not the schedule object
     * itself.
     */
    private static final String KEY_SCHEDULEITEM = "KEY_SCHEDULEITEM";

    /**
     * 为 true 时，会议不在设备列表中则关闭页面
     */
    private boolean isTransfer;

    /**
     * Enterprise-wide interpretation switch. It stays false until the config request succeeds.
     * loadMember combines it with the meeting's own flag and the interpreter list, so with it
     * false no member is marked as an interpreter.
     */
    private boolean enableInterpretationAbility;
    private IContactServieOf10WRouter contactServiceRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");

    /**
     * The schedule travels through ValueManager rather than as a parcel, and isTrasfer goes into
     * "extra_arg1". REORDER_TO_FRONT brings an existing instance of this activity forward instead
     * of stacking a new one.
     */
    public static void start(Activity activity, SimpleEntity schedule, boolean isTrasfer) {
        Intent intent = new Intent();
        String key = ValueManager.getInstance().putTempValue(schedule);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, ConfMemberActivity.class);
        intent.putExtra(KEY_SCHEDULEITEM, key);
        intent.putExtra("extra_arg1",isTrasfer);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.schedule_conference_member);
        mListView = (PinnedHeaderListView) findViewById(R.id.list_view);
        mMemberAdapter = new ConfMemberAdapter();
        // Ties the adapter to this activity's releasable, which the network callbacks below also
        // receive.
        mMemberAdapter.setReleasable(getReleasable());
        mListView.setAdapter(mMemberAdapter);
        Intent intent = getIntent();
        String key = intent.getStringExtra(KEY_SCHEDULEITEM);
        mScheduleItem = (SimpleEntity) ValueManager.getInstance().getTempValue(key);
        isTransfer = getIntent().getBooleanExtra("extra_arg1", false);
        // Returning here skips the title, the loading and the listener registration, so nothing is
        // left registered for a page that closes at once.
        if (mScheduleItem == null) {
            YLog.e(TAG, "Finish by ScheduleItem is null!");
            finish();
            return;
        }
        // Plain title for now; initTitle adds the member count once the detail has loaded.
        setTitle(AppWrapper.getString(R.string.schedule_detail_member_title));
        // Starts the load chain. The spinner shown there is hidden only when loadMember succeeds.
        getScheduleEnterpriseConfig();
        // Each of these three registrations is matched by a removal in onDestroy.
        ServiceManager.getScheduleService().addScheduleListener(scheduleListener);
        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
        PresenceHelper.getInstance().addListener(presenceListener);
    }

    /**
     * Appends the count only when it is positive, so 5 members give "title (5)". With 0 members
     * the plain title set in onCreateCustom stays.
     */
    private void initTitle(int size) {
        String title = AppWrapper.getString(R.string.schedule_detail_member_title);
        if (size > 0) {
            title += " (" + size + ")";
            setTitle(title);
        }
    }

    //获取是否支持同声传译
    private void getScheduleEnterpriseConfig() {
        showLoading(false);
        ServiceManager.getScheduleService().getScheduleEnterpriseConfig(new CallBackCode<ScheduleEnterpriseConfigModel, String>(getReleasable()) {
            @Override
            public void onSuccess(ScheduleEnterpriseConfigModel model) {
                enableInterpretationAbility = model.isEnableInterpretationAbility();
                YLog.i(TAG, "enableInterpretationAbility:" + enableInterpretationAbility);
                loadMember();
            }

            @Override
            public void onFailure(int i, String message) {
                // A failed config request still loads the members, and with the flag false no
                // member is marked as an interpreter.
                loadMember();
                enableInterpretationAbility = false;
                YLog.e(TAG, "getScheduleEnterpriseConfig: failure");
            }
        });
    }

    /**
     * 加载成员列表
     */
    private void loadMember() {
        // The detail is keyed by the schedule's plan id and sequence. The same pair identifies the
        // schedule in the update and delete events handled below.
        ServiceManager.getScheduleService().getScheduleDetailInfo(mScheduleItem.getPlanId(), mScheduleItem.getSequence(), new CallBack<DetailInfoEntity, Void>(getReleasable()) {
            @Override
            public void onSuccess(DetailInfoEntity entity) {
                super.onSuccess(entity);
                List<MemberInfoEntity> participants = entity.getParticipants();
                List<List<ScheduleMemberBean>> members = new ArrayList<List<ScheduleMemberBean>>();
                List<ScheduleMemberBean> primaryList = new ArrayList<>();
                List<ScheduleMemberBean> secondList = new ArrayList<>();
                for (MemberInfoEntity item : participants) {
                    ScheduleMemberBean memberBean = new ScheduleMemberBean();
                    memberBean.setMemberInfoEntity(item);
                    // A participant counts as an interpreter when its identifier equals the
                    // identifier of any entry in the meeting's interpreter list. A null or empty
                    // list, or a null participant, leaves it false.
                    ArrayList<InterpreterInfoEntity> interpreters = entity.getInterpreters();
                    boolean isInterpreter = false;
                    if (interpreters != null && !interpreters.isEmpty() && item != null) {
                        for (InterpreterInfoEntity interData : interpreters) {
                            if (interData.getIdentifier().equals(item.getIdentifier())) {
                                isInterpreter = true;
                                break;
                            }
                        }
                    }

                    // All three conditions must hold. For example, a listed interpreter in a
                    // meeting whose isEnableInterpretation is false is shown as an ordinary
                    // member.
                    boolean canInterpret = entity.isEnableInterpretation() && enableInterpretationAbility && isInterpreter;
                    memberBean.setInterpreter(canInterpret);

                    //角色为 1 或 2 的成员放在第一组
                    if (1 == item.getRole() || 2 == item.getRole()) {
                        primaryList.add(memberBean);
                    } else {
                        secondList.add(memberBean);
                    }
                }

                // Outer list index is the section order: index 0 is the role 1/2 group and index 1
                // is the rest. Both are added even when empty.
                members.add(primaryList);
                members.add(secondList);
                hideLoading();
                mMemberAdapter.setData(members);

                // Count covers all participants across both sections.
                initTitle(entity.getParticipants().size());
            }
        });
    }

    /**
     * Reacts to schedule changes pushed by the schedule service. An update with the same plan id
     * and sequence replaces mScheduleItem and reloads the list. A deletion with the same plan id
     * and sequence closes the page.
     */
    private IScheduleListener scheduleListener = new ScheduleLsnrAdapter() {
        @Override
        public void onScheduleUpdate(ArrayList<SimpleEntity> addItem, ArrayList<SimpleEntity> updateItem, ArrayList<SimpleEntity> deleteItem) {

            if (mScheduleItem == null) {
                YLog.e(TAG, "ScheduleDetailActivity onScheduleUpdate mMeeting == null");
                return;
            }
            //更新会议
            if (updateItem != null) {
                boolean update = false;
                for (SimpleEntity item : updateItem) {
                    if (StringUtils.equal(mScheduleItem.getPlanId(), item.getPlanId())
                            && mScheduleItem.getSequence() == item.getSequence()) {
                        // Storing the new entity keeps later reloads and meeting-id comparisons on
                        // the latest data.
                        mScheduleItem = item;
                        update = true;
                        break;
                    }
                }
                if (update) {
                    loadMember();
                }
            }
            //删除会议
            if (deleteItem != null) {
                for (SimpleEntity item : deleteItem) {
                    // Unlike the update branch, this match requires a non-null plan id on the
                    // current schedule.
                    if (mScheduleItem.getPlanId() != null
                            && mScheduleItem.getPlanId().equals(item.getPlanId())
                            && mScheduleItem.getSequence() == item.getSequence()) {
                        YLog.i(TAG, "onScheduleUpdate: " + getString(R.string.order_meeting_deleted));
                        finish();
                    }
                }
            }

        }
    };
    /**
     * Closes the page when any non-empty id in the deleted list equals the schedule's meeting id.
     */
    private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onCurrentMeetingInfoDeleted(ArrayList<String> meetingIds) {
            super.onCurrentMeetingInfoDeleted(meetingIds);
            YLog.i(TAG, "onCurrentMeetingInfoDeleted-meetingIds=" + meetingIds);
            if (mScheduleItem == null) {
                return;
            }
            if (meetingIds != null && !meetingIds.isEmpty()) {
                for (int i = 0; i < meetingIds.size(); i++) {
                    String meetingId = meetingIds.get(i);
                    if (!TextUtils.isEmpty(meetingId) && meetingId.equals(mScheduleItem.getMeetingId())) {
                        finish();
                        return;
                    }
                }
            }
        }

    };

    /**
     * On a device change, reads the devices now in meetings on a ThreadPool job and handles the
     * list in the job's finish callback.
     */
    private PresenceHelper.PresenceListener presenceListener = new PresenceHelper.PresenceListener() {
        @Override
        public void onMeetingDeviceChanged() {
            YLog.i(TAG, "onMeetingDeviceChanged");
            ThreadPool.postCommonJob(new Job<List<MeetingDevicesModel>>("ConfMemberActivityonMeetingDeviceChanged---getOnMeetingDevices") {
                @Override
                public List<MeetingDevicesModel> run() {
                    return PresenceHelper.getInstance().getOnMeetingDevices();
                }

                @Override
                public void finish(List<MeetingDevicesModel> result) {
                    // Nothing happens after the activity is released, or when it was started with
                    // isTrasfer false.
                    if (ConfMemberActivity.this.getReleasable() == null || ConfMemberActivity.this.getReleasable().isRelease() || !isTransfer) {
                        return;
                    }
                    // The flag starts true and becomes false once any device's meeting id equals
                    // the schedule's meeting id. For example, with devices in meetings A and B and
                    // the schedule on meeting C, it stays true and the page closes.
                    boolean isInMeetingId = true;
                    for (MeetingDevicesModel model : result) {
                        String _meetingId = model.getMeetingData().getMeetingId();
                        if (!TextUtils.isEmpty(_meetingId) && _meetingId.equals(mScheduleItem.getMeetingId())) {
                            isInMeetingId = false;
                            break;
                        }
                    }
                    if (isInMeetingId) {
                        ConfMemberActivity.this.finish();
                    }
                }
            });
        }
    };

    /**
     * Unregisters the three listeners added in onCreateCustom.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceManager.getScheduleService().removeScheduleListner(scheduleListener);
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
        PresenceHelper.getInstance().removeListener(presenceListener);
    }
}
