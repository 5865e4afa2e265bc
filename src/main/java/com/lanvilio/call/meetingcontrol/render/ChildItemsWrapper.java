/*
 * Collects the member entries of one list refresh in four buckets, lobby, participants, audience
 * and invited, plus two display flags, and turns the non-empty buckets into group header models.
 * The set methods append rather than replace, so callers clear() before refilling; the getters
 * return the live lists, and changes made through them show up in the next createGroupModels call.
 */
package com.lanvilio.call.meetingcontrol.render;

import java.util.ArrayList;
import java.util.List;

public class ChildItemsWrapper {
    private final List<ItemMemberModel> mParticipantList = new ArrayList<>();
    private final List<ItemMemberModel> mLobbyList = new ArrayList<>();
    private final List<ItemMemberModel> mAudienceList = new ArrayList<>();
    private final List<InvitedModel> mInvitedList = new ArrayList<>();
    private boolean mShowGroupLabels = false;
    private boolean mShowGroupItemBt = true;

    public boolean isShowGroupItemBt() {
        return mShowGroupItemBt;
    }

    public void setShowGroupItemBt(boolean showGroupItemBt) {
        this.mShowGroupItemBt = showGroupItemBt;
    }

    public boolean shouldShowGroupLabels() {
        return mShowGroupLabels;
    }

    public void setShowGroupLabels(boolean showGroupLabels) {
        this.mShowGroupLabels = showGroupLabels;
    }

    /**
     * Appends to the existing entries; calling it twice with two members each leaves four.
     */
    public void setParticipantList(List<ItemMemberModel> data) {
        mParticipantList.addAll(data);
    }

    public void setLobbyList(List<ItemMemberModel> data) {
        mLobbyList.addAll(data);
    }

    public void setAudienceList(List<ItemMemberModel> data) {
        mAudienceList.addAll(data);
    }

    public void setInvitedList(List<InvitedModel> data) {
        mInvitedList.addAll(data);
    }

    public void clear() {
        mParticipantList.clear();
        mLobbyList.clear();
        mAudienceList.clear();
        mInvitedList.clear();
    }

    /**
     * Appends the other wrapper's four lists to these, keeping any current entries; clear first to
     * make this a copy.
     */
    public void setData(ChildItemsWrapper childItemsWrapper) {
        mParticipantList.addAll(childItemsWrapper.getParticipantList());
        mLobbyList.addAll(childItemsWrapper.getLobbyList());
        mAudienceList.addAll(childItemsWrapper.getAudienceList());
        mInvitedList.addAll(childItemsWrapper.getInvitedList());
    }

    /**
     * Builds headers in the fixed order lobby, participants, audience, invited, skipping empty
     * buckets, each carrying its bucket size and the shared button flag. With 2 lobby, 0
     * participant and 3 audience entries and no invites the result is a lobby header with count 2
     * followed by an audience header with count 3.
     */
    public List<GroupModel> createGroupModels() {
        List<GroupModel> result = new ArrayList<>();
        if (mLobbyList.size() != 0) {
            result.add(new GroupModel().setCount(mLobbyList.size()).setItemType(GroupModel.TYPE_LOBBY_GROUP).setShowBt(mShowGroupItemBt));
        }
        if (mParticipantList.size() != 0) {
            result.add(new GroupModel().setCount(mParticipantList.size()).setItemType(GroupModel.TYPE_PARTICIPANT_GROUP).setShowBt(mShowGroupItemBt));
        }
        if (mAudienceList.size() != 0) {
            result.add(new GroupModel().setCount(mAudienceList.size()).setItemType(GroupModel.TYPE_AUDIENCE_GROUP).setShowBt(mShowGroupItemBt));
        }
        if (!mInvitedList.isEmpty()) {
            result.add(new GroupModel().setCount(mInvitedList.size()).setItemType(GroupModel.TYPE_UNJOINED_GROUP).setShowBt(mShowGroupItemBt));
        }
        return result;
    }

    public List<ItemMemberModel> getParticipantList() {
        return mParticipantList;
    }

    public List<ItemMemberModel> getLobbyList() {
        return mLobbyList;
    }

    public List<ItemMemberModel> getAudienceList() {
        return mAudienceList;
    }

    public List<InvitedModel> getInvitedList() {
        return mInvitedList;
    }

}
