/*
 * Drives the member-list screen by filling four reusable MemberListFragment pages and deciding
 * which of them appear as tabs in a ViewPager. mFragmentEntries is the same list object handed to
 * MemberListPagerAdapter. Each setWebinarData or setMeetingData call clears it, re-adds the
 * visible entries, then notifies both the pager adapter and the tab strip. The title shows a total
 * taken from the service's participant counts, while tab labels carry per-list counts. Callers
 * read or change the selected tab by list type through getCurrentListType, getListTypeAt and
 * selectTab.
 */
package com.lanvilio.call.meetingcontrol.memberlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.view.SlidingTabLayout2;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class MemberListHelper2 {

    public static final String TAG = "MeetingControlMember";

    private final FragmentActivity mActivity;

    private final TextView mTitleView;
    private final SlidingTabLayout2 mTabLayout;
    private final View mDivider;
    private final ViewPager mViewPager;

    /**
     * These fragments live as long as the helper and are only added to or dropped from
     * mFragmentEntries, so a hidden tab's fragment still receives data.
     */
    private final MemberListFragment mParticipantListFragment = new MemberListFragment();
    private final MemberListFragment mAudienceListFragment = new MemberListFragment();
    private final MemberListFragment mLobbyListFragment = new MemberListFragment();
    private final MemberListFragment mInvitedListFragment = new MemberListFragment();
    /**
     * Shared by reference with mPagerAdapter. Its order defines tab positions, and any change must
     * be followed by notifyDataSetChanged.
     */
    private final ArrayList<MemberListPagerAdapter.Entry> mFragmentEntries = new ArrayList<>();
    private final ItemEventCallback mEventCallback;

    private final MemberListPagerAdapter mPagerAdapter;

    public MemberListHelper2(FragmentActivity activity, TextView titleView, SlidingTabLayout2 tabLayout, ViewPager viewPager, View dividerView,
                             ItemEventCallback eventCallback) {
        mActivity = activity;
        mTitleView = titleView;
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mDivider = dividerView;
        FragmentManager fm = mActivity.getSupportFragmentManager();
        mPagerAdapter = new MemberListPagerAdapter(fm, mFragmentEntries);
        mEventCallback = eventCallback;
        viewPager.setAdapter(mPagerAdapter);
        // Either method shows at most three tabs, so a limit of two keeps every page attached
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Rebuilds the tabs for a webinar, and returns without changes when any of the three lists is
     * null.
     */
    public void setWebinarData(List<MeetingSimpleMemberInfo> participants, List<MeetingSimpleMemberInfo> lobbys,
                               List<MeetingSimpleMemberInfo> audiences, int searchCount) {

        if (participants == null || lobbys == null || audiences == null) {
            YLog.e(TAG, "setWebinarData error");
            return;
        }
        // Read before clearing, since getCurrentListType looks up mFragmentEntries and would
        // return LIST_TYPE_NONE afterward.
        boolean isCurrentLobby = getCurrentListType() == MemberListConstants.LIST_TYPE_LOBBY;
        mFragmentEntries.clear();

        ParticipantCountEntity participantCountInfo = ServiceManager.getActiveCall().getMeeting().getParticipantCountInfo();
        int hostAttendeeCount, audienceCount;
        boolean showLobby = false;
        // For an audience member, the counts and the panelist tab depend on the audience settings.
        // The participant fragment is filled even when its tab is hidden.
        if (ServiceManager.getActiveCall().getMeeting().selfGetRole().equals(MeetingMemberRole.AUDIENCE)) {
            AudienceSettingEntity audienceSetting = ServiceManager.getActiveCall().getMeeting().getAudienceSetting();
            if (audienceSetting.isAllowViewParticipantCount()) {
                hostAttendeeCount = participantCountInfo.getHostAttendeeCount();
                audienceCount = participantCountInfo.getAudienceCount();
            } else {
                // Example: with counts hidden and panelists visible, 5 hosts and attendees give a
                // title total of 5 + 1 = 6.
                hostAttendeeCount = audienceSetting.isAllowViewPanelist() ? participantCountInfo.getHostAttendeeCount() : 0;
                // Only the audience member itself is counted
                audienceCount = 1;
            }
            mTitleView.setText(mActivity.getString(R.string.tk_member_list) + "(" + (hostAttendeeCount + audienceCount) + ")");
            mParticipantListFragment.setItemCallback(mEventCallback);
            mParticipantListFragment.setParticipantListData(participants);
            if (audienceSetting.isAllowViewPanelist()) {
                mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_PARTICIPANT, getLimitedTabStr(R.string.tk_member_list_panelists, hostAttendeeCount), mParticipantListFragment));
            }
            mAudienceListFragment.setItemCallback(mEventCallback);
            mAudienceListFragment.setAudienceListData(audiences);
            mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_AUDIENCE, getLimitedTabStr(R.string.tk_member_list_audience, audienceCount), mAudienceListFragment));

        } else {
            // Other roles see service-wide counts in the title, but the tab labels use the sizes
            // of the lists passed in, which can differ.
            hostAttendeeCount = participantCountInfo.getHostAttendeeCount();
            audienceCount = participantCountInfo.getAudienceCount();
            mTitleView.setText(mActivity.getString(R.string.tk_member_list) + "(" + (hostAttendeeCount + audienceCount) + ")");
            mParticipantListFragment.setItemCallback(mEventCallback);
            mParticipantListFragment.setParticipantListData(participants);
            mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_PARTICIPANT, getLimitedTabStr(R.string.tk_member_list_panelists, participants.size()), mParticipantListFragment));

            // 设置观众列表
            mAudienceListFragment.setItemCallback(mEventCallback);
            mAudienceListFragment.setAudienceListData(audiences);
            mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_AUDIENCE, getLimitedTabStr(R.string.tk_member_list_audience, audiences.size()), mAudienceListFragment));

            // The lobby fragment is kept current even when its tab is left out.
            mLobbyListFragment.setItemCallback(mEventCallback);
            mLobbyListFragment.setLobbyListData(lobbys);
            // The waiting-room tab appears only to the host, and only while someone is waiting.
            if (!lobbys.isEmpty() && ServiceManager.getActiveCall().getMeeting().selfIsHoster()) {
                showLobby = true;
                mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_LOBBY, getLimitedTabStr(R.string.tk_waiting_room, lobbys.size()), mLobbyListFragment));
            }
        }

        // With a single tab there is nothing to switch to, so the strip and its divider are
        // hidden.
        if (mFragmentEntries.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        // Both must be notified: the pager re-queries getItemPosition for each fragment, and the
        // tab strip redraws its titles.
        mPagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // The lobby tab was selected but no longer exists, so selection returns to the first tab.
        if (isCurrentLobby && !showLobby) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Returns early only when participants or lobbys is null. invited must be non-null because its
     * size is read.
     */
    public void setMeetingData(List<MeetingSimpleMemberInfo> participants, List<MeetingSimpleMemberInfo> lobbys,
                               List<MeetingInvitedMemberInfo> invited, int searchCount) {
        if (participants == null || lobbys == null) {
            YLog.e(TAG, "setMeetingData error");
            return;
        }
        boolean isCurrentLobby = getCurrentListType() == MemberListConstants.LIST_TYPE_LOBBY;
        ParticipantCountEntity participantCountInfo = ServiceManager.getActiveCall().getMeeting().getParticipantCountInfo();
        // Example: 4 hosts and attendees plus 10 audience members show as (14).
        int participantCount = participantCountInfo.getHostAttendeeCount() + participantCountInfo.getAudienceCount();
        mTitleView.setText(mActivity.getString(R.string.tk_member_list) + "(" + participantCount + ")");

        mFragmentEntries.clear();
        mParticipantListFragment.setItemCallback(mEventCallback);
        mParticipantListFragment.setParticipantListData(participants);
        mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_PARTICIPANT, getLimitedTabStr(R.string.meeting_in_meeting, participants.size()), mParticipantListFragment));

        mLobbyListFragment.setItemCallback(mEventCallback);
        mLobbyListFragment.setLobbyListData(lobbys);
        boolean showLobby = false;
        if (!lobbys.isEmpty() && ServiceManager.getActiveCall().getMeeting().selfIsHoster()) {
            showLobby = true;
            mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_LOBBY, getLimitedTabStr(R.string.tk_waiting_room, lobbys.size()), mLobbyListFragment));

        }

        mInvitedListFragment.setItemCallback(mEventCallback);
        mInvitedListFragment.setInvitedListData(invited);
        // The unjoined tab is added only when the bid from the active meeting's getBoMeetingInfo()
        // is empty.
        if (TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid())) {
            mFragmentEntries.add(new MemberListPagerAdapter.Entry(MemberListConstants.LIST_TYPE_UNJOINED, getLimitedTabStr(R.string.meeting_unjoined, invited.size()), mInvitedListFragment));
        }

        if (mFragmentEntries.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        mPagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        if (isCurrentLobby && !showLobby) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Caps the label at 15 characters plus an ellipsis, then appends the count. For example, a
     * 20-character title with count 7 becomes its first 15 characters followed by "...(7)".
     */
    private String getLimitedTabStr(@StringRes int res, int count) {
        StringBuilder builder = new StringBuilder(mActivity.getString(res));
        if (builder.length() > 15) {
            builder.setLength(15);
            builder.trimToSize();
            builder.append("...");
        }
        builder.append('(');
        builder.append(count);
        builder.append(')');
        return builder.toString();
    }

    @MemberListConstants
    public int getCurrentListType() {
        return getListTypeAt(mViewPager.getCurrentItem());
    }

    @MemberListConstants
    public int getListTypeAt(int position) {
        // Positions past the end, such as one left over after the entries shrink, map to
        // LIST_TYPE_NONE.
        if (position < mFragmentEntries.size()) {
            return mFragmentEntries.get(position).id;
        }
        return MemberListConstants.LIST_TYPE_NONE;
    }

    /**
     * Selects the first tab whose id matches, and does nothing when that type is not currently
     * shown.
     */
    public void selectTab(@MemberListConstants int listType) {
        for (int i = 0; i < mFragmentEntries.size(); i++) {
            if (mFragmentEntries.get(i).id == listType) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
