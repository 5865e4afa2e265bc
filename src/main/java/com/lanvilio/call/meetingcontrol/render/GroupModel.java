/*
 * Header model for one member group, holding its member count, whether it is expanded, and whether
 * its action button may show.
 */
package com.lanvilio.call.meetingcontrol.render;

/**
 * 分组栏的子Model
 */
public class GroupModel extends IItemModel {
    /**
     * 成员区 -1未知，0参会人列表，1等候室，2旁听者
     */
    public static final int GROUP_TYPE_COUNT = 99;
    /**
     * These values share the item-type field with IItemModel's member types and overlap them
     * numerically, e.g. 0 is a participant group here but a lobby member there, so the model class
     * must be checked as well.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_PARTICIPANT_GROUP = 0;
    public static final int TYPE_LOBBY_GROUP = 1;
    public static final int TYPE_AUDIENCE_GROUP = 2;
    public static final int TYPE_ONLY_SINGLE_GROUP = 3;
    public static final int TYPE_UNJOINED_GROUP = 4;

    private boolean mIsExpanded;
    private int mCount;
    private boolean mShowBt = true;

    public int getCount() {
        return mCount;
    }

    public GroupModel setCount(int mCount) {
        this.mCount = mCount;
        return this;
    }

    @Override
    public GroupModel setItemType(int mItemType) {
        super.setItemType(mItemType);
        return this;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.mIsExpanded = expanded;
    }

    public boolean isShowBt() {
        return mShowBt;
    }

    public GroupModel setShowBt(boolean showBt) {
        this.mShowBt = showBt;
        return this;
    }
}
