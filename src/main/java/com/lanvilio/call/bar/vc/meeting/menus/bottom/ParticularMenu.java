package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.MemberListActivity;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.NewUserGuider;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.utils.ChangeObserver;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.util.Arrays;
import java.util.List;

/**
 * 参会者按钮
 */
public class ParticularMenu extends MeetingBottomMenuImpl {
    private final String TAG = "ParticularMenu";

    private MeetingAction mMeetingAction;
    private MeetingMemberAction mMeetingMemberAction;
    private IMeetingHandler mCallApi;

    private CommonPopupWindow mBottomTip;

    @Override
    public int getId() {
        return R.id.rl_particular;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_tk_icon_member;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_member_title;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();

        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.scheduleOverLayAutoHide();
        onClickMenuMemberList();
    }

    void showBottomBarTips() {
        if (!MeetingConfig.View.isShowInvite()) {
            return;
        }

        if (MeetingUiController.getInstance().getCallIntent().getCallType() != 1) {
            return;
        }

        if (mBottomTip != null && mBottomTip.isShowing()) {
            return;
        }

        try {
            if (menuTextView.getVisibility() != View.VISIBLE || !mMeetingAction.hasSeeMemberPermission()) {
                return;
            }

            if (NewUserGuider.getInstance().hasShowMeetingBottomTips()) {
                return;
            }

            MeetingMemberRole role = mMeetingMemberAction.getSelfRole();
            if (!MeetingMemberRole.HOST.equals(role)) {
                return;
            }
            menuTextView.post(() -> {
                if (isDestroyed()) {
                    return;
                }

                if (mMeetingAction.hasSeeMemberPermission() && menuTextView.getVisibility() == View.VISIBLE) {
                    if (mBottomTip == null) {
                        mBottomTip = NewUserGuider.getBottomBarTipsPop(context, true, R.string.tk_meeting_bottom_bar_tips, R.layout.tk_bottom_bar_tips_layout, ((view, level) -> view.setOnClickListener(v -> {
                            if (mBottomTip != null) {
                                mBottomTip.dismiss();
                            }
                        })));
                    }

                    NewUserGuider.getInstance().setHasShowMeetingBottomTips(true);

                    mBottomTip.getContentView().measure(0, 0);
                    int y = -(mBottomTip.getHeight() + menuTextView.getMeasuredHeight() - DensityUtils.dp2px(context, 5));
                    int x = (menuTextView.getMeasuredWidth() / 2) - (mBottomTip.getContentView().getMeasuredWidth() / 2);
                    mBottomTip.showAsDropDown(menuTextView, x, y);
                }
            });
        } catch (Exception e) {
            YLog.e(TAG, "showAsDropDown: " + e.toString());
        }
    }

    void onClickMenuMemberList() {
        MemberListActivity.start(mUIProvider.getActivity(), 202);
        AnalyticsManager.onEvent(context, "Meeting_ManagementMember");
    }

    private ChangeObserver<Integer[]> mParticularChangeObserver = new ChangeObserver<Integer[]>() {

        @Override
        public void onTargetChange(Integer[] old, Integer[] target) {
            YLog.i(TAG, "updateMenuParticular(total,handUp,lobby) " + Arrays.toString(old) + " -> " + Arrays.toString(target));
        }
    };

    private void updateMenuParticular() {
        if (!MeetingConfig.View.isShowMemberList()) {
            setMenuVisible(false);
            return;
        }

        //在等候室中不显示参会者入口
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby()) {
            setMenuVisible(false);
            return;
        }

        if (BuildConfigInfo.getInstance().isUc() && mMeetingAction.isAudienceInWebinar()) {
            setMenuVisible(false);
            return;
        }

        setMenuVisible(true);
        msgView.setVisibility(View.GONE);

        ThreadPool.post(new Job<Integer[]>("getParticipantCount") {
            @Override
            public Integer[] run() {

                Integer[] count = new Integer[3];
                count[0] = 0;
                int lobbyCount = mMeetingMemberAction.getLobbySimpleMembers().size();

                ParticipantCountEntity participantCount = ServiceManager.getActiveCall().getMeeting().getParticipantCountInfo();
                if (mMeetingMemberAction.getSelfIsAudience()) {
                    AudienceSettingEntity audienceSettingEntity = ServiceManager.getActiveCall().getMeeting().getAudienceSetting();
                    if (audienceSettingEntity.isAllowViewParticipantCount()) {
                        count[0] = participantCount.getHostAttendeeCount() + participantCount.getAudienceCount();
                    } else if (audienceSettingEntity.isAllowViewPanelist()) {
                        count[0] = participantCount.getHostAttendeeCount() + 1;
                    } else {
                        count[0] = 1;
                    }
                } else {
                    count[0] = participantCount.getHostAttendeeCount() + participantCount.getAudienceCount();
                }

                count[1] = mCallApi.getMeeting().getHandingupAllList().size();
                count[2] = lobbyCount;
                return count;
            }

            @Override
            public void finish(Integer[] result) {
                if (isDestroyed()) {
                    return;
                }
                mParticularChangeObserver.compare(result);
                if (menuTextView != null) {
                    int total = result[0];
                    if (total > 0) {
                        menuTextView.setText(AppWrapper.getString(R.string.tk_member_title_with_count, total));
                    } else {
                        menuTextView.setText(R.string.tk_member_title);
                    }
                }

                if (msgView == null) {
                    return;
                }
                if (mMeetingAction.hasManagerPermission()) {
                    msgView.showRedDot(result[1] + result[2]);
                } else {
                    msgView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onHideBarAnimationEnd(Animator animation) {
        super.onHideBarAnimationEnd(animation);
        if (mBottomTip != null && mBottomTip.isShowing()) {
            mBottomTip.dismiss();
        }
    }

    @Override
    public void onShowBarAnimationEnd(Animator animation) {
        super.onShowBarAnimationEnd(animation);
        showBottomBarTips();
    }

    @Override
    public void switchMediaType(int type) {
        super.switchMediaType(type);
        if (type == 0) {
            updateMenuParticular();
        }
    }

    @Override
    public void onCreate(UIProvider provider, AbsTalkingState talkingState, Bundle bundle) {
        super.onCreate(provider, talkingState, bundle);
        mMeetingAction = new MeetingAction();
        mMeetingMemberAction = new MeetingMemberAction();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        showBottomBarTips();
        updateMenuParticular();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        showBottomBarTips();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mBottomTip != null && mBottomTip.isShowing()) {
            mBottomTip.dismiss();
        }
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onInteractiveUserAdded(int count, List<MeetingMemberInfo> memberInfoList) {
            super.onInteractiveUserAdded(count, memberInfoList);
            updateMenuParticular();
        }

        @Override
        public void onInteractiveUserDeleted(int count, List<MeetingDeletedMember> memberInfoList) {
            updateMenuParticular();
        }

        @Override
        public void onHandUpChanged(int count, List<MeetingSimpleMemberInfo> oldHandUpList, List<MeetingSimpleMemberInfo> newHandUpList) {
            updateMenuParticular();
        }

        @Override
        public void onInteractiveUserFullyChanged(int count) {
            updateMenuParticular();
        }

        @Override
        public void onBroadcastUserAdded(int count, List<MeetingMemberInfo> memberInfoList) {
            updateMenuParticular();
        }

        @Override
        public void onBroadcastUserDeleted(int count, List<MeetingDeletedMember> memberInfoList) {
            updateMenuParticular();
        }

        @Override
        public void onBroadcastUserFullyChanged(int count) {
            updateMenuParticular();
        }

        @Override
        public void onLobbyUserAdded(int count, List<MeetingMemberInfo> list) {
            updateMenuParticular();
        }

        @Override
        public void onLobbyUserDeleted(int count, List<MeetingDeletedMember> list) {
            updateMenuParticular();
        }

        @Override
        public void onLobbyUserFullyChanged(int count) {
            updateMenuParticular();
        }

        @Override
        public void onSelfInfoChange(int handle, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            super.onSelfInfoChange(handle, oldInfo, newInfo);
            updateMenuParticular();
        }

        @Override
        public void onSelfRoleChange(int handle, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isAudience) {
            super.onSelfRoleChange(handle, oldRole, newRole, isAudience);
            if (mBottomTip != null && mBottomTip.isShowing()) {
                mBottomTip.dismiss();
            }
        }

        @Override
        public void onParticipantCountChanged(int handle, ParticipantCountEntity count) {
            super.onParticipantCountChanged(handle, count);
            updateMenuParticular();
        }
    };
}
