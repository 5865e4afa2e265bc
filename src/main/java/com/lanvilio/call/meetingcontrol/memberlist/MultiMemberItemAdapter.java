/*
 * Feeds an expandable member list. setData copies a ChildItemsWrapper into the adapter's own
 * wrapper and builds the group headers from it. Each group's item type then picks which of the
 * wrapper's lists (participant, lobby, audience or invited) supplies its children. Group headers
 * use GroupRender or EmptyGroupRender depending on the wrapper's label flag, and each child row
 * uses a render chosen by the child model's own item type. Renders are stored as the view tag, so
 * a recycled view is reused only when its tag fits the current case, and the item callback and
 * search key are pushed into the render on every bind.
 */
package com.lanvilio.call.meetingcontrol.memberlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.call.meetingcontrol.render.AudienceRender;
import com.lanvilio.call.meetingcontrol.render.BaseItemRender;
import com.lanvilio.call.meetingcontrol.render.ChildItemsWrapper;
import com.lanvilio.call.meetingcontrol.render.EmptyGroupRender;
import com.lanvilio.call.meetingcontrol.render.FollowRender;
import com.lanvilio.call.meetingcontrol.render.GroupModel;
import com.lanvilio.call.meetingcontrol.render.GroupRender;
import com.lanvilio.call.meetingcontrol.render.IItemModel;
import com.lanvilio.call.meetingcontrol.render.InvitedRender;
import com.lanvilio.call.meetingcontrol.render.LobbyRender;
import com.lanvilio.call.meetingcontrol.render.ParticipantRender;

import java.util.ArrayList;
import java.util.List;

public class MultiMemberItemAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "MultiMemberItemAdapter";
    /**
     * Adapter-owned copy of the last data set. getChildrenCount, getChild and both view builders
     * read from it, and only clear and setData change it.
     */
    private final ChildItemsWrapper mChildItemsWrapper = new ChildItemsWrapper();
    /**
     * Group headers in display order. A group position indexes this list, and that model's item
     * type selects the child list.
     */
    private final List<GroupModel> mGroupList = new ArrayList<>();
    private ItemEventCallback mItemEventCallback;
    /**
     * Handed to each child render on bind for name highlighting. setSearchKey does not notify the
     * list, so a new key appears only on the next rebind.
     */
    private String mSearchKey;
    /**
     * Both stores are emptied and the list is notified, so no rows are drawn from old data.
     */
    public void clear() {
        mChildItemsWrapper.clear();
        mGroupList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all content and returns the new group count. The two display flags are copied
     * explicitly along with the data, then group models are built from the copy; for example,
     * three models from createGroupModels make this return 3.
     */
    public int setData(ChildItemsWrapper data){
        clear();
        mChildItemsWrapper.setShowGroupItemBt(data.isShowGroupItemBt());
        mChildItemsWrapper.setShowGroupLabels(data.shouldShowGroupLabels());
        mChildItemsWrapper.setData(data);
        mGroupList.addAll(mChildItemsWrapper.createGroupModels());
        notifyDataSetChanged();
        return mGroupList.size();
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group types 0, 1, 2 and 4 map to the participant, lobby, audience and invited lists. Any
        // other type, including -1 for an out-of-range position, has no children.
        switch (getGroupType(groupPosition)){
            case 0:
                return mChildItemsWrapper.getParticipantList().size();
            case 1:
                return mChildItemsWrapper.getLobbyList().size();
            case 2:
                return mChildItemsWrapper.getAudienceList().size();
            case 4:
                return mChildItemsWrapper.getInvitedList().size();
        }
        return 0;
    }

    @Override
    public GroupModel getGroup(int groupPosition) {
        // A position past the end yields null instead of an exception.
        if (groupPosition >= mGroupList.size()) {
            return null;
        }
        return mGroupList.get(groupPosition);
    }

    @Override
    public IItemModel getChild(int groupPosition, int childPosition) {
        // Any exception while reading a list, such as an index beyond its size, is logged and
        // gives a null result, which getChildType then reports as -1.
        try {
            int groupType = getGroupType(groupPosition);
            // Uses the same group-type-to-list mapping as getChildrenCount, so the two must change
            // together.
            if (groupType == 0) {
                return (IItemModel) mChildItemsWrapper.getParticipantList().get(childPosition);
            } else if (groupType == 1){
                return (IItemModel) mChildItemsWrapper.getLobbyList().get(childPosition);
            } else if (groupType == 2){
                return (IItemModel) mChildItemsWrapper.getAudienceList().get(childPosition);
            } else if (groupType == 4) {
                return (IItemModel) mChildItemsWrapper.getInvitedList().get(childPosition);
            }
        } catch (Exception e) {
            YLog.e(TAG, "getChild: " + StringUtils.getStackTraceDetail(e));
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * All ids are 0 and marked unstable, so the list cannot follow rows by id across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Every type value returned for views must stay below this count for the list's view
        // recycling.
        return 99;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The type comes from the group model, so a null entry or an out-of-range position yields
        // -1.
        if (groupPosition < mGroupList.size()) {
            GroupModel groupModel = mGroupList.get(groupPosition);
            if (groupModel != null) {
                return groupModel.getItemType();
            }
        }

        return -1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The child type is the model's own item type, independent of its group's type, and
        // getChildView picks the render class from it.
        IItemModel childItemMemberModel = getChild(groupPosition, childPosition);
        if (childItemMemberModel != null) {
            return childItemMemberModel.getItemType();
        }
        YLog.e(TAG, "getChildType: childItemMemberModel is null");
        return -1;
    }

    @Override
    public int getChildTypeCount() {
        return 99;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseItemRender groupItemRender = null;
        View view;
        // The render class is chosen from the label flag. A recycled view is reused only if its
        // tagged render matches the current flag; otherwise a new view is created.
        if (convertView == null || !isGroupRenderMatching(convertView.getTag())) {
            if (!mChildItemsWrapper.shouldShowGroupLabels()) {
                groupItemRender = new EmptyGroupRender();
            } else {
                groupItemRender = new GroupRender();
            }
            view = groupItemRender.create(parent.getContext(), parent);
            view.setTag(groupItemRender);
        } else {
            view = convertView;
            groupItemRender = (BaseItemRender) view.getTag();
        }
        // The current expanded state is stored on the model each time the header is drawn, before
        // bindData passes the model to the render.
        GroupModel groupModel = getGroup(groupPosition);

        groupModel.setExpanded(isExpanded);
        groupItemRender.setItemEvent(getItemEvent());
        groupItemRender.bindData(groupModel);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        BaseItemRender childItemRender = null;
        View view = null;
        // The type is worked out first so a recycled view can be checked against it.
        int childType = getChildType(groupPosition, childPosition);
        // A recycled view is kept only if its tag is a render whose class matches the type. Any
        // other tag drops both the render and the view, so a fresh one is inflated.
        if (null != convertView) {
            Object tag = convertView.getTag();
            if (tag instanceof BaseItemRender) {
                childItemRender = (BaseItemRender) tag;
                if (!checkChildRenderAndType(childItemRender, childType)) {
                    childItemRender = null;
                    convertView = null;
                }
            } else {
                convertView = null;
            }
        }

        if (childItemRender == null) {
            childItemRender = createNewChildRender(childType);
            if (childItemRender == null) {
                YLog.w(TAG, "Unknown child type: " + childType);
                // Return an empty view to avoid a crash
                return new View(parent.getContext());
            }
        }

        // A newly created render always arrives here with convertView null, so each new render
        // inflates its own view and stores itself as that view's tag.
        if(convertView == null){
            view = childItemRender.create(parent.getContext(),parent);
            view.setTag(childItemRender);
        }else {
            view = convertView;
        }

        // Callback and search key are set on every bind because a recycled render may still hold
        // values from an earlier bind.
        childItemRender.setItemEvent(getItemEvent());
        childItemRender.setSearchKey(mSearchKey);
        childItemRender.bindData(getChild(groupPosition,childPosition));
        return view;
    }

    /**
     * Pairs child types with render classes: 1 ParticipantRender, 2 AudienceRender, 0 LobbyRender,
     * 3 FollowRender, 4 InvitedRender. This must agree with createNewChildRender.
     */
    private boolean checkChildRenderAndType(BaseItemRender childRender, int type) {
        return childRender instanceof ParticipantRender && type == 1
                || childRender instanceof AudienceRender && type == 2
                || childRender instanceof LobbyRender && type == 0
                || childRender instanceof FollowRender && type == 3
                || childRender instanceof InvitedRender && type == 4;
    }

    /**
     * For example, with labels shown, a tag holding an EmptyGroupRender fails, so the header is
     * rebuilt as a GroupRender.
     */
    private boolean isGroupRenderMatching(Object tag) {
        return mChildItemsWrapper.shouldShowGroupLabels()
                ? tag instanceof GroupRender : tag instanceof EmptyGroupRender;
    }

    /**
     * Returns null for any type outside 0 to 4, and getChildView answers that with a blank view.
     */
    private BaseItemRender createNewChildRender(int type) {
        BaseItemRender render = null;
        switch (type) {
            case 1:
                render = new ParticipantRender();
                break;

            case 2:
                render = new AudienceRender();
                break;

            case 0:
                render = new LobbyRender();
                break;

            case 3:
                render = new FollowRender();
                break;

            case 4:
                render = new InvitedRender();

                break;
        }

        return render;
    }

    /**
     * May be null until setItemEventCallback runs; BaseItemRender.onClick skips the event in that
     * case.
     */
    public ItemEventCallback getItemEvent() {
        return mItemEventCallback;
    }

    public void setItemEventCallback(ItemEventCallback mItemEventCallback) {
        this.mItemEventCallback = mItemEventCallback;
    }


    public void setSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }
}
