/*
 * Shows the member list of the active meeting as tabbed pages, with a bottom action bar, a search
 * entry and a roll-call banner, and turns button clicks into member and meeting actions. A refresh
 * goes through the throttled mGetSimpleMembersTask, which is blocked until the first resume sets
 * mUiRefreshAvailable. It then builds a Lists snapshot in a ThreadPool job, and the job's finish
 * hands that snapshot to MemberListHelper2 and to the bottom bar. The snapshot is kept in
 * mShowingList, which page changes and re-invite-all read later. Roll-call data is fetched by its
 * own throttled task into mRollCallUserInfo, and the member refresh reads it to mark rows and
 * rebuild the banner text.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.meetingcontrol.dialog.HostKeyInputDialog;
import com.lanvilio.call.meetingcontrol.memberlist.MemberListHelper2;
import com.lanvilio.call.utils.NewUserGuider;
import com.lanvilio.call.view.SlidingTabLayout2;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListActivity extends BaseMemberListActivity implements ICallActivity {
    private static final long REFRESH_ROLL_CALL_DELAY = 600;
    /**
     * One instance handles both the button clicks and the pager page changes, so initView can
     * attach it again after a configuration change.
     */
    private final ListenerWrapper mListenerWrapper = new ListenerWrapper();
    private MemberListBottomBar mBotActionBar;

    /**
     * Stays null until mGetRollCallUserTask first runs; the background member job and its finish
     * step both read it.
     */
    private MeetingRollCallUserInfoEntity mRollCallUserInfo;

    /**
     * Only a first value: initView replaces it with the in-layout title in landscape or the title
     * bar's text view in portrait.
     */
    private TextView mTitleTextView = getTitleBarDelegate().getTitleTextView();
    private TextView mTvRollCallTitle;
    private View mContainer;
    private View mViewRollCallLayout;

    private MemberListHelper2 mMemberListHelper;

    /**
     * Starts as empty lists so the bottom bar and reinviteAll have a valid snapshot to read before
     * the first refresh finishes.
     */
    private Lists mShowingList = new Lists(
            Collections.<MeetingSimpleMemberInfo>emptyList(),
            Collections.<MeetingMemberInfo>emptyList(),
            Collections.<MeetingSimpleMemberInfo>emptyList(),
            Collections.<MeetingSimpleMemberInfo>emptyList(),
            Collections.<MeetingInvitedMemberInfo>emptyList(),
            false);

    private View mBlankView;
    private boolean mUiRefreshAvailable;
    /**
     * Set just before opening search so that onPause keeps the blank view visible; onPause then
     * clears it.
     */
    private boolean enterSearch = false;
    /**
     * Makes sure one reinviteAll batch shows at most one failure toast, however many of its invite
     * calls fail.
     */
    private boolean hasToast;

    /**
     * Sorts by join time, oldest first; join times 300, 100, 200 come out as 100, 200, 300.
     */
    private Comparator<MeetingMemberInfo> comparator = new Comparator<MeetingMemberInfo>() {
        @Override
        public int compare(MeetingMemberInfo o1, MeetingMemberInfo o2) {
            return Long.compare(o1.getJoinTime(), o2.getJoinTime());
        }
    };

    /**
     * A snapshot of one refresh. The list fields are final, but hasHoster is not, and the lists
     * themselves are whatever the member action returned.
     */
    static class Lists {
        public Lists(
                List<MeetingSimpleMemberInfo> participantList,
                List<MeetingMemberInfo> followingList,
                List<MeetingSimpleMemberInfo> audienceList,
                List<MeetingSimpleMemberInfo> lobbyList,
                List<MeetingInvitedMemberInfo> invitedList,
                boolean hasHoster) {
            this.participantList = participantList;
            this.followingList = followingList;
            this.audienceList = audienceList;
            this.lobbyList = lobbyList;
            this.invitedList = invitedList;
            this.hasHoster = hasHoster;
        }

        final List<MeetingSimpleMemberInfo> participantList;
        final List<MeetingMemberInfo> followingList;
        final List<MeetingSimpleMemberInfo> audienceList;
        final List<MeetingSimpleMemberInfo> lobbyList;
        final List<MeetingInvitedMemberInfo> invitedList;
        boolean hasHoster;
    }


    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent();
        // If an instance already exists in the task, REORDER_TO_FRONT brings it forward instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, MemberListActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.tk_attendee_activity);

        View leftBarView = LayoutInflater.from(this).inflate(R.layout.tk_member_title_left_bar, null, false);
        TextView text = leftBarView.findViewById(R.id.add_contact);
        text.setText(R.string.tk_member_list_close);
        View titleBarView = LayoutInflater.from(this).inflate(R.layout.tk_member_title_right_bar, null, false);
        setTitle(R.string.tk_member_title);

        // 1 = left slot, 2 = right slot of the title bar
        setTitleBarView(1, leftBarView);
        setTitleBarView(2, titleBarView);

        // Runs after the title bar slots are filled, because initView shows or hides that title
        // bar by orientation.
        initView();
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        YLog.i("MeetingControlMember", "onActivityResult: req=" + request + ", res=" + result + ", data=" + data);
        super.onActivityResult(request, result, data);
        // If either request succeeds, the helper switches to tab index 4; request 201 first has to
        // invite the returned contacts.
        if (request == 202) {
            if (result == Activity.RESULT_OK) {
                mMemberListHelper.selectTab(4);
            }
        } else if (request == 201) {
            if (result == Activity.RESULT_OK && data != null) {
                // The extra is cast without a check. The invite's failure is left to the CallBack
                // defaults, so only success changes the tab.
                InviteInfoModel inviteInfoModel = (InviteInfoModel) data.getParcelableExtra("extra_arg1");
                ServiceManager.getActiveCall().getMeeting().invite(inviteInfoModel.getContacts(), inviteInfoModel.getInviteType(), new CallBack<Void, BizCodeModel>() {
                    @Override
                    public void onSuccess(Void inviteMemberResult) {
                        mMemberListHelper.selectTab(4);
                    }
                });
            }
        }
    }

    @Override
    protected void RefreshRollCallTipView(boolean show) {
        // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
        mViewRollCallLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Synchronized because it is called from the member job's finish step. A non-empty or null
     * current name uses the current-speaker format. An empty name, which finish passes when the
     * member is not found, uses the off-line format. A non-empty next name is appended, so ("A",
     * "") gives only the current line.
     */
    private synchronized void refreshRollCallTip(String currentUser, String nextUser) {
        YLog.i("MeetingControlMember", "refreshRollCallTip currentUserName:" + currentUser);
        String showText;
        if (currentUser == null || !currentUser.isEmpty()) {
            showText = String.format(getString(R.string.tk_meeting_roll_call_member_list_current), currentUser);
        } else {
            showText = String.format(AppWrapper.getString(R.string.tk_meeting_roll_call_member_list_off_line), currentUser);
        }
        if (nextUser != null && !nextUser.isEmpty()) {
            showText += String.format(getString(R.string.tk_meeting_roll_call_member_list_next), nextUser);
        }
        mTvRollCallTitle.setText(showText);
        YLog.i("MeetingControlMember", "refreshRollCallTip currentUserName:" + currentUser);
    }

    /**
     * Called from onCreateCustom and again after each configuration change. In landscape it hides
     * the title and status bars, uses the in-layout title and wires a blank area that goes back to
     * the call. Each call builds a new MemberListHelper2 over the tab layout and pager it finds.
     */
    private void initView() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            getTitleBarDelegate().getTitleBarView().setVisibility(View.GONE);
            getStatusBarView().setVisibility(View.GONE);
            mTitleTextView = findViewById(R.id.tv_title_member_list);
            mBlankView = findViewById(R.id.bg_blank);
            mBlankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP closes any activities above an existing MeetingCallActivity, so a
                    // tap on the blank area goes back to the running call instead of opening a
                    // second one.
                    Intent intent = new Intent(getActivity(), MeetingCallActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
            });
        } else {
            getStatusBarView().setVisibility(View.VISIBLE);
            getTitleBarDelegate().getTitleBarView().setVisibility(View.VISIBLE);
            mTitleTextView = getTitleBarDelegate().getTitleTextView();
        }
        findViewById(R.id.tv_debug).setVisibility(View.GONE);
        mTvRollCallTitle = findViewById(R.id.tk_member_list_roll_call_title);
        mViewRollCallLayout = findViewById(R.id.layout_roll_call);

        mSearch = findViewById(R.id.search);
        TextView tvSearch = mSearch.findViewById(R.id.tv_search);
        if (tvSearch != null) {
            tvSearch.setHint(R.string.tk_member_seach_member);
        }
        mSearch.setOnClickListener(mListenerWrapper);
        mContainer = findViewById(R.id.container);

        mBotActionBar = findViewById(R.id.botActionBar);
        mBotActionBar.setButtonClickEvent(mListenerWrapper);
        // Gives the bar list type 0 with the current snapshot, which is the empty one on first
        // creation, until the pager or a refresh reports the real type.
        mBotActionBar.updateOnListTypeChanged(0, mShowingList);

        final View tabsDivider = findViewById(R.id.tabs_divider);
        SlidingTabLayout2 tabs = findViewById(R.id.bottom_tab_layout);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(mListenerWrapper);

        mMemberListHelper = new MemberListHelper2(this, mTitleTextView, tabs, viewPager, tabsDivider, getItemClickCallback());

        // Audience members get no search entry.
        mSearch.setVisibility(mMemberAction.getSelfIsAudience() ? View.GONE : View.VISIBLE);
    }


    public class ListenerWrapper implements View.OnClickListener, ViewPager.OnPageChangeListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.invite_button_1 || id == R.id.invite_button_2) {
                // A host who clicks invite marks the bottom-bar guide tip as already shown.
                if (MeetingMemberRole.HOST.equals(mMemberAction.getSelfRole())) {
                    NewUserGuider.getInstance().setHasShowMeetingBottomTips(true);
                }
                // A locked meeting lets only the host through, with control dialog 11; everyone
                // else gets a toast. An unlocked meeting opens dialog 2.
                if (ServiceManager.getActiveCall().getMeeting().getLock()) {
                    if (mMemberAction.getSelfIsHoster()) {
                        mControlDialog.show(11);
                    } else {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_is_locked);
                    }
                } else {
                    mControlDialog.show(2);
                }
            } else if (id == R.id.mute_all_button || id == R.id.mute_all_button2) {
                mControlDialog.show(3);
            } else if (id == R.id.unmute_all_button2) {
                mControlDialog.show(10);
            } else if (id == R.id.more_operations_button) {
                mControlDialog.show(1);
            } else if (id == R.id.mute_button) {
                // Toggles your own microphone. If audio is being sent, it mutes unless another use
                // holds the mic. If not, hand-up mode and audience members toggle a raised hand;
                // everyone else is unmuted unless the mic is held.
                MeetingMemberInfo meetingMemberInfo = mMemberAction.getSelfInfo();
                if (meetingMemberInfo.getAudioSendOn()) {
                    // Any non-zero occupy type blocks the change and only shows a toast.
                    if (meetingMemberInfo.getAudioOccupyType() != 0) {
                        ToastUtil.toast(MemberListActivity.this, R.string.tk_mic_be_occupied);
                    } else {
                        mMemberAction.mute(meetingMemberInfo.getUserId(), true);
                    }
                } else {
                    if (mMeetingAction.getIsHandUpSpeakMode() || mMemberAction.getSelfIsAudience()) {
                        if (mMemberAction.getSelfInfo().getHandingUp()) {
                            mMemberAction.selfHandDown();
                        } else {
                            mMemberAction.selfHandUp();
                        }
                    } else {
                        if (meetingMemberInfo.getAudioOccupyType() != 0) {
                            ToastUtil.toast(MemberListActivity.this, R.string.tk_mic_be_occupied);
                        } else {
                            mMemberAction.unMute(meetingMemberInfo, true);
                        }
                    }
                }
            } else if (id == R.id.cancel_all_handup_button) {
                mMemberAction.refuseAllHandUp();
            } else if (id == R.id.search) {
                // Set before the launch so the onPause that the new activity triggers leaves the
                // blank view visible.
                enterSearch = true;
                SearchMemberActivity.start(MemberListActivity.this);
            } else if (id == R.id.tv_debug) {
                mControlDialog.show(-1);
            } else if (id == R.id.be_host_button) {
                constructHostKeyDialog()
                        .show();
            } else if (id == R.id.allow_all_button) {
                mMemberAction.allowAllLobbyMoveToParticipant();
            } else if (id == R.id.refuse_all_button) {
                mMemberAction.refuseAllLobbyMoveToParticipant();
            } else if (id == R.id.reinvite_all_button) {
                // Re-inviting is refused while the meeting is locked, and this check comes before
                // any dialog.
                if (ServiceManager.getActiveCall().getMeeting().getLock()) {
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_host_lock_meeting));
                    return;
                }
                createReInviteAllDialog();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a page event that arrives before initView has built the helper,
            // because the listener is attached to the pager first.
            if (mMemberListHelper != null) {
                mBotActionBar.updateOnListTypeChanged(mMemberListHelper.getListTypeAt(position), mShowingList);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void refreshRollCallUser() {
        // The call goes through the throttled task, so many roll-call events close together lead
        // to fewer reads of the roll-call state.
        mGetRollCallUserTask.trigger();
    }

    /**
     * The banner is shown only when the roll-call user id is positive. Nothing in this task hides
     * it again; that is left to RefreshRollCallTipView(false) from elsewhere.
     */
    private final ThrottleTask mGetRollCallUserTask = new ThrottleTask(new Runnable() {
        @Override
        public void run() {
            mRollCallUserInfo = mMemberAction.getRollCallUserInfo();
            if (mRollCallUserInfo.getUserId() > 0) {
                RefreshRollCallTipView(true);
            }
        }
    });

    @Override
    protected void fullRefresh() {
        super.fullRefresh();
        // The base refresh runs first, then the member lists are rebuilt through the throttle.
        mGetSimpleMembersTask.trigger();
    }

    @Override
    protected void forceFullRefresh() {
        // The pending throttled run is dropped first, so the forced trigger is not followed by a
        // leftover queued refresh.
        mGetSimpleMembersTask.cancel();
        mGetSimpleMembersTask.trigger(true, null);
    }

    private final ThrottleTask mGetSimpleMembersTask = new ThrottleTask(new Runnable() {
        @Override
        public void run() {
            // Before the first onResume post, and for any trigger before then, nothing is loaded;
            // onResume triggers again once the flag is set.
            if (!mUiRefreshAvailable) {
                YLog.i("MeetingControlMember", "mUiRefreshAvailable = false, not allow refresh ui");
                return;
            }
            ThreadPool.post(new Job<Lists>("MeetingControlMember-mGetSimpleMembersTask") {
                @Override
                public Lists run() {
                    // Both reads happen inside the job, so the member queries run on the thread
                    // pool and not on the caller's thread.
                    List<MeetingMemberInfo> allList = mMemberAction.getInteractiveMembers(false, true, BuildConfigInfo.getInstance().isUc());
                    List<MeetingSimpleMemberInfo> participantList = mMemberAction.getParticipantSimpleMembers(true, false, BuildConfigInfo.getInstance().isUc());
                    YLog.i("MeetingControlMember", allList.size() + "-" + participantList.size());
                    // The sort must come before the merge below, because the merge's order decides
                    // where children sit under their parent.
                    Collections.sort(allList, comparator);
                    List<MeetingSimpleMemberInfo> tempList = new ArrayList<>();
                    for (int i = 0; i < allList.size(); i++) {
                        MeetingSimpleMemberInfo meetingSimpleMemberInfo = new MeetingSimpleMemberInfo();
                        meetingSimpleMemberInfo.setUserId(allList.get(i).getUserId());
                        meetingSimpleMemberInfo.setParentUserId(allList.get(i).getParentUserId());
                        meetingSimpleMemberInfo.setDisplayName(allList.get(i).getDisplayName());
                        tempList.add(meetingSimpleMemberInfo);
                    }
                    boolean hasHoster = mMemberAction.isExistHost();
                    // Each interactive entry is inserted right after the participant whose user id
                    // equals its parent id. Entries with no matching parent are left out. Walking
                    // backwards keeps join order: with parent P and children a then b, b goes in
                    // first as [P,b], then a gives [P,a,b]. This needs a mutable participantList.
                    for (int i = tempList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < participantList.size(); j++) {
                            if (tempList.get(i).getParentUserId() == participantList.get(j).getUserId()) {
                                participantList.add(j + 1, tempList.get(i));
                                break;
                            }
                        }
                    }
                    List<MeetingSimpleMemberInfo> audienceList = new ArrayList<>();
                    // Marks the rows that match the roll-call user, reading the current
                    // mRollCallUserInfo from this background job.
                    setRollCallingUser(participantList);
                    if (mMeetingAction.isWebinar()) {
                        audienceList = mMemberAction.getAudienceSimpleMembers(BuildConfigInfo.getInstance().isUc());
                        setRollCallingUser(audienceList);
                        // An audience member sees only its own entry in the audience list.
                        if (mMemberAction.getSelfIsAudience()) {
                            audienceList.clear();
                            audienceList.add(ModelUtil.convert(mMemberAction.getSelfInfo()));
                        }
                    }
                    // The sorted interactive list becomes followingList; finish uses only its
                    // size.
                    return new Lists(participantList, allList, audienceList, getLobbyList(), getInvitedList(), hasHoster);
                }

                @Override
                public void finish(Lists lists) {
                    // The webinar layout takes the audience list, and the meeting layout takes the
                    // invited list instead.
                    if (mMeetingAction.isWebinar()) {
                        mMemberListHelper.setWebinarData(lists.participantList, lists.lobbyList,
                                lists.audienceList, lists.followingList.size());
                    } else {
                        mMemberListHelper.setMeetingData(lists.participantList, lists.lobbyList, lists.invitedList,
                                lists.followingList.size());
                    }
                    // The new snapshot is stored after the helper has its data, so
                    // getCurrentListType matches the updated tabs before the bar is refreshed.
                    mShowingList = lists;
                    mBotActionBar.updateOnListTypeChanged(mMemberListHelper.getCurrentListType(), lists);

                    // A member who can't be found gives an empty name, so an unknown current user
                    // takes the off-line format in refreshRollCallTip.
                    if (mRollCallUserInfo != null && mRollCallUserInfo.getUserId() > 0) {
                        MeetingMemberInfo meetingMemberInfo = mMemberAction.findMember(mRollCallUserInfo.getUserId());
                        MeetingMemberInfo meetingMemberNext = mMemberAction.findMember(mRollCallUserInfo.getNextUserId());
                        String currentUser = "";
                        String nextUser = "";
                        if (meetingMemberInfo != null) {
                            currentUser = meetingMemberInfo.getDisplayName();
                        }
                        if (meetingMemberNext != null) {
                            nextUser = meetingMemberNext.getDisplayName();
                        }
                        refreshRollCallTip(currentUser, nextUser);
                    }
                }

                private List<MeetingSimpleMemberInfo> getLobbyList() {
                    List<MeetingSimpleMemberInfo> lobbyList = new ArrayList<>();
                    // Only the hoster gets lobby members; everyone else gets an empty, mutable
                    // list.
                    if (mMemberAction.getSelfIsHoster()) {
                        lobbyList = mMemberAction.getLobbySimpleMembers(BuildConfigInfo.getInstance().isUc());
                    }
                    return lobbyList;
                }

                private List<MeetingInvitedMemberInfo> getInvitedList() {
                    // Webinars have no invited tab, so an immutable empty list is returned.
                    if (mMeetingAction.isWebinar()) {
                        return Collections.emptyList();
                    }
                    return mMemberAction.getInvitedMembers(BuildConfigInfo.getInstance().isUc());
                }
            });
        }
    });

    /**
     * Sets the roll-calling flag on each entry whose user id matches the roll-call user, and
     * clears no flags. A null list or no roll-call info changes nothing.
     */
    private void setRollCallingUser(List<MeetingSimpleMemberInfo> memberList) {
        if (memberList != null && mRollCallUserInfo != null) {
            for (int i = 0; i < memberList.size(); i++) {
                MeetingSimpleMemberInfo memberInfo = memberList.get(i);
                if (memberInfo != null) {
                    if (mRollCallUserInfo == null) return;
                    if (memberList.get(i).getUserId() == mRollCallUserInfo.getUserId()) {
                        memberList.get(i).setRollCalling(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The post runs after the current resume work finishes. Only the first pass enables
        // refresh and triggers both tasks; nothing shown resets the flag, so later resumes trigger
        // nothing here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!mUiRefreshAvailable) {
                    mUiRefreshAvailable = true;
                    MemberListActivity.this.refreshRollCallUser();
                    mGetSimpleMembersTask.trigger();
                }
            }
        });
        // Shows the blank view again after onPause hid it.
        if (mBlankView != null) {
            mBlankView.setVisibility(View.VISIBLE);
        }
    }

    private void createReInviteAllDialog() {
        YlAlertDialog.Builder builder = new YlAlertDialog.Builder(this)
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setContent(AppWrapper.getString(R.string.tk_member_re_invite_all_tip))
                .setLeftText(AppWrapper.getString(R.string.order_meeting_continue_edit))
                .setRightText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_confirm))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String content) {
                        // Only the right-hand confirm button starts the re-invite; the left button
                        // just closes the dialog.
                        reinviteAll();
                    }
                });
        builder.create().show();
    }

    private HostKeyInputDialog constructHostKeyDialog() {
        HostKeyInputDialog ret = new HostKeyInputDialog(this);
        // The entered key is passed to claimBeHost; success is only logged.
        ret.setConfirmListener(hostKey -> {
            YLog.i("MeetingControlMember", "onHostKeyConfirm");
            mMemberAction.claimBeHost(hostKey, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void aVoid) {
                    YLog.i("MeetingControlMember", "claimBeHost: onSuccess");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    YLog.i("MeetingControlMember", "claimBeHost: onFailure, bizCode = " + bizCodeModel.getBizCode()
                            + ", msg = " + bizCodeModel.getMsg());
                    int code = bizCodeModel.getBizCode();
                    // Each of these three business codes maps to its own toast; any other failure
                    // code is only logged here.
                    if (code == 901392) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_key_err);
                    } else if (code == 901393) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_exist);
                    } else if (code == 901395) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_close);
                    }
                }
            });
        });
        return ret;
    }

    /**
     * Groups the pending invitees from the last snapshot by invite type and sends one invite call
     * per type, skipping entries whose inviteState is 2. For example, two state-0 invitees of one
     * type and one state-2 invitee of another lead to a single call with two contacts.
     */
    private void reinviteAll() {
        // Group by InviteType
        Map<MeetingInviteType, List<MeetingInvitedMemberInfo>> typeGroup = new HashMap<>();
        for (MeetingInvitedMemberInfo invitedMemberInfo : mShowingList.invitedList) {
            if (invitedMemberInfo.inviteState == 2) {
                continue;
            }
            List<MeetingInvitedMemberInfo> group = typeGroup.get(invitedMemberInfo.type);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(invitedMemberInfo);
            // Putting the list back is harmless when it already existed; for a new group it stores
            // the list just made.
            typeGroup.put(invitedMemberInfo.type, group);
        }

        // Reset before the batch so that the first failing call in it toasts and later failures
        // stay silent.
        hasToast = false;
        for (Map.Entry<MeetingInviteType, List<MeetingInvitedMemberInfo>> entry : typeGroup.entrySet()) {
            List<String> contactsList = new ArrayList<>();
            for (MeetingInvitedMemberInfo invitedMemberInfo : entry.getValue()) {
                contactsList.add(invitedMemberInfo.contact);
            }

            // The callback is tied to the activity's releasable, so its lifetime follows the
            // activity.
            ServiceManager.getActiveCall().getMeeting().invite(contactsList, entry.getKey(), new CallBack<Void, BizCodeModel>(getReleasable()) {
                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                    if (!hasToast) {
                        ToastUtil.toast(MemberListActivity.this, ErrorUtils.getBizCodeMessageNotEmpty(bizCodeModel.getBizCode()));
                        hasToast = true;
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the current container for a freshly inflated copy of the whole layout, so the
        // layout for the new orientation is used.
        getLayoutContent().removeView(mContainer);
        mContainer = LayoutInflater.from(this).inflate(R.layout.tk_attendee_activity, null);
        getLayoutContent().addView(mContainer);
        // Rebinds every view and builds a new helper, then loads the roll-call state and member
        // lists again to fill the empty new views.
        initView();
        refreshRollCallUser();
        fullRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The blank view is hidden when leaving, except when the search page is the one being
        // opened.
        if (!enterSearch && mBlankView != null) {
            mBlankView.setVisibility(View.GONE);
        }
        enterSearch = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is released here, after the base teardown.
        if (mControlDialog != null) {
            mControlDialog.onDestroy();
        }
    }
}
