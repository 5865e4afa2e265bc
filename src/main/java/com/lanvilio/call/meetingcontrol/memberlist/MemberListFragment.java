/*
 * Shows one kind of meeting member list, or a mixed search result, in an expandable list. Service
 * member records are turned into item models, wrapped in a ChildItemsWrapper and handed to a
 * MultiMemberItemAdapter. Each set*ListData call builds a fresh wrapper and replaces the adapter's
 * data through updateList, which expands every group. Child clicks go to an ItemEventCallback that
 * must be set before initView runs. A media listener registered in initView and removed in
 * onDestroy refreshes rows whenever the active speakers change.
 */
package com.lanvilio.call.meetingcontrol.memberlist;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.call.meetingcontrol.render.ChildItemsWrapper;
import com.lanvilio.call.meetingcontrol.render.IItemModel;
import com.lanvilio.call.meetingcontrol.render.InvitedModel;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.view.XExpandableListView;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class MemberListFragment extends YlCompatFragment implements ExpandableListView.OnChildClickListener {
    public static final String TAG = "MeetingControlMember";

    /**
     * The adapter is created with the fragment, so data can be pushed in before the view exists;
     * initView binds it to the list later.
     */
    private final MultiMemberItemAdapter mAdapter = new MultiMemberItemAdapter();
    private XExpandableListView mListView;
    /**
     * This flag is read only when a participant, lobby, invited or search wrapper is built, so a
     * change takes effect on the next set*ListData call. The audience list never applies it.
     */
    private boolean mShowGroupItemBt = true;
    private ItemEventCallback mItemCallback;

    /**
     * Any active-speaker change redraws every row instead of locating the affected member.
     */
    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onAudioSpeakerId(int activeAudioSpeakerId, List<Integer> allActiveAudioSpeakerId) {
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.telecom_tk_fragment_member;
    }

    @Override
    protected void initView(View view) {
        // This registration is paired with removeMediaListener in onDestroy.
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        // The adapter gets the callback as it is at this moment. A later setItemCallback updates
        // only the field that onChildClick reads, not the adapter.
        mAdapter.setItemEventCallback(mItemCallback);
        mListView = view.findViewById(R.id.member_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(this);

        // Data set before the view existed skipped expansion in updateList, so groups already in
        // the adapter are opened here.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (!mListView.isGroupExpanded(i)) {
                mListView.expandGroup(i);
            }
        }
    }

    public void showGroupItemBt(boolean showGroupItemBt) {
        mShowGroupItemBt = showGroupItemBt;
    }

    public void setItemCallback(ItemEventCallback itemCallback) {
        mItemCallback = itemCallback;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The click is consumed only when a model exists and a callback is set. Returning false
        // lets the list handle it as usual.
        IItemModel itemModel = mAdapter.getChild(groupPosition, childPosition);
        if (itemModel != null && mItemCallback != null) {
            mItemCallback.onItemClick(itemModel, v);
            return true;
        }
        return false;
    }

    public void setAudienceListData(List<MeetingSimpleMemberInfo> audiences) {
        YLog.i(TAG, "setAudienceListData audiences.size:" + audiences.size());
        // Audience conversion passes 2 as the int argument (participants use 1, lobby 0), the
        // current time, and whether the active meeting's type equals AUDIO. This requires an
        // active meeting to be present.
        List<ItemMemberModel> audienceModels = ItemMemberModel.convert(audiences,
                2, System.currentTimeMillis(), MeetingTypes.AUDIO.equals(ServiceManager.getMeetingService().getActiveMeeting()
                        .getMeeting().getMeetingInfoDatum().getMeetingType()));
        ChildItemsWrapper childItemsWrapper = new ChildItemsWrapper();
        // Group labels stay hidden because the wrapper holds a single list; only search results
        // turn them on.
        childItemsWrapper.setShowGroupLabels(false);
        childItemsWrapper.setAudienceList(audienceModels);
        updateList(childItemsWrapper);
    }

    public void setParticipantListData(List<MeetingSimpleMemberInfo> participants) {
        YLog.i(TAG, "setParticipantListData participants.size:" + participants.size());
        List<ItemMemberModel> participantModels = ItemMemberModel.convert(participants,
                1, System.currentTimeMillis(), MeetingTypes.AUDIO.equals(ServiceManager.getMeetingService().getActiveMeeting()
                        .getMeeting().getMeetingInfoDatum().getMeetingType()));
        ChildItemsWrapper childItemsWrapper = new ChildItemsWrapper();
        childItemsWrapper.setShowGroupItemBt(mShowGroupItemBt);
        childItemsWrapper.setShowGroupLabels(false);
        childItemsWrapper.setParticipantList(participantModels);
        updateList(childItemsWrapper);
    }

    public void setLobbyListData(List<MeetingSimpleMemberInfo> lobby) {
        YLog.i(TAG, "setLobbyListData lobby.size:" + lobby.size());
        List<ItemMemberModel> lobbyModels = ItemMemberModel.convert(lobby,
                0, System.currentTimeMillis(), MeetingTypes.AUDIO.equals(ServiceManager.getMeetingService().getActiveMeeting()
                        .getMeeting().getMeetingInfoDatum().getMeetingType()));
        ChildItemsWrapper childItemsWrapper = new ChildItemsWrapper();
        childItemsWrapper.setShowGroupItemBt(mShowGroupItemBt);
        childItemsWrapper.setShowGroupLabels(false);
        childItemsWrapper.setLobbyList(lobbyModels);
        updateList(childItemsWrapper);
    }

    public void setInvitedListData(List<MeetingInvitedMemberInfo> invitedMembers) {
        YLog.i(TAG, "setInvitedListData invited.size:" + invitedMembers.size());
        List<InvitedModel> invitedModels = new ArrayList<>();
        // Names are collected only for the log line below.
        StringBuilder builder = new StringBuilder("Invited members: ");
        for (MeetingInvitedMemberInfo invitedMember : invitedMembers) {
            invitedModels.add(new InvitedModel(invitedMember));
            builder.append(invitedMember.displayName).append(", ");
        }
        YLog.i(TAG, builder.toString());
        ChildItemsWrapper childItemsWrapper = new ChildItemsWrapper();
        childItemsWrapper.setShowGroupItemBt(mShowGroupItemBt);
        childItemsWrapper.setShowGroupLabels(false);
        childItemsWrapper.setInvitedList(invitedModels);
        updateList(childItemsWrapper);
    }

    /**
     * Builds one wrapper holding all four groups with their labels shown.
     */
    public void setSearchListData(List<MeetingSimpleMemberInfo> participants, List<MeetingSimpleMemberInfo> lobbys,
                                  List<MeetingSimpleMemberInfo> audiences, List<MeetingInvitedMemberInfo> invited) {
        YLog.i(TAG, "setSearchListData participants.size:" + participants.size() + " lobbys.size:"
                + lobbys.size() + " audiences.size:" + audiences.size() + " invited.size:" + invited.size());
        // One timestamp and one audio-meeting flag are shared by the three conversions, so all
        // models are built from the same moment and meeting type.
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAudioMeeting = MeetingTypes.AUDIO.equals(ServiceManager.getMeetingService().getActiveMeeting()
                .getMeeting().getMeetingInfoDatum().getMeetingType());

        List<ItemMemberModel> participantModels = ItemMemberModel.convert(participants,
                1, currentTimeMillis, isAudioMeeting);
        List<ItemMemberModel> lobbyModels = ItemMemberModel.convert(lobbys,
                0, currentTimeMillis, isAudioMeeting);
        List<ItemMemberModel> audienceModels = ItemMemberModel.convert(audiences,
                2, currentTimeMillis, isAudioMeeting);
        List<InvitedModel> invitedModels = new ArrayList<>();
        for (MeetingInvitedMemberInfo invitedMember : invited) {
            invitedModels.add(new InvitedModel(invitedMember));
        }

        ChildItemsWrapper childItemsWrapper = new ChildItemsWrapper();
        childItemsWrapper.setShowGroupItemBt(mShowGroupItemBt);
        childItemsWrapper.setShowGroupLabels(true);
        childItemsWrapper.setParticipantList(participantModels);
        childItemsWrapper.setLobbyList(lobbyModels);
        childItemsWrapper.setAudienceList(audienceModels);
        childItemsWrapper.setInvitedList(invitedModels);

        updateList(childItemsWrapper);
    }

    public void clear() {
        mAdapter.clear();
    }

    /**
     * setData returns how many groups the new wrapper produced, and each one is expanded so its
     * children show. When there is no view yet, expansion waits for initView.
     */
    private void updateList(ChildItemsWrapper childItemsWrapper) {
        int groupCount = mAdapter.setData(childItemsWrapper);
        if (mListView != null) {
            for (int i = 0; i < groupCount; i++) {
                mListView.expandGroup(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
    }

    /**
     * Only forwards the key; any filtering or highlighting happens in the adapter.
     */
    public void setSearchKey(String searchKey) {
        mAdapter.setSearchKey(searchKey);
    }
}
