/*
 * Binds each group member row of a list to its views: display name, avatar, role tag, online
 * status, subscription mark, outer team tag, group identity line and a right-edge swipe menu whose
 * actions depend on the viewer's role. A selection mode lets the user pick members by their
 * reminder status; picks live in selectedMap keyed by "cid-uid" and every change is reported
 * through OnItemSelectChanged. Swipe listeners track a single open menu in openSwipeLayout and
 * close the previously opened one when another row starts opening. setChatTarget should come
 * before setNewData, setAllData and binding, because the identity views and identity loading are
 * skipped while chatTarget is null.
 */
package com.zalmevel.app.imkit.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.widget.avatar.UserInfoRenderTask;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfo;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfoManager;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.ConversationPersonInfoView;
import com.zalmevel.app.imkit.widget.conversationPersonInfo.PersonInfoStyle;
import com.zalmevel.app.imkit.widget.swipe.SwipeLayout;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.result.IdentityItem;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.GroupMember;
import com.zalmevel.app.imlib.domain.UiDeviceInfo;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.GroupMemberRoleHelper;
import com.zalmevel.app.imlib.utils.OnlineStatusOrderHelper;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.dialog.CustomCheckBox;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.utils.StringUtil;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.widget.roundimageview.HeaderImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows come from the adapter's own data, while select-all and the all-selected check walk
 * mAllData, so both setNewData and setAllData are expected to be fed.
 */
public class GroupMemberListAdapter extends BaseAdapter<GroupMember, BaseViewHolder> {

    private OnClickImp mOnClickImp;
    /**
     * Online info per member, keyed by cid and uid joined without a separator; the first value
     * stored for a key is reused on later binds instead of the member's current getOnlineInfo.
     */
    private Map<String, UiDeviceInfo> mMap = new HashMap<>();
    private int myRoleType;
    /**
     * Selected members keyed by getMemberKey, so the same cid and uid appearing twice count as one
     * selection.
     */
    private HashMap<String, GroupMember> selectedMap = new HashMap<>();
    /**
     * 0 means no selection; 1 allows members whose getReminder status is 2; 2 allows the rest (see
     * canSelect).
     */
    private int selectMode = 0;
    /**
     * Full member list used by selectAll and isAllSelected; selectAll iterates it without a null
     * check, so setAllData must run first.
     */
    private List<GroupMember> mAllData;
    private OnItemSelectChanged mOnItemSelectChanged;
    /**
     * Keys in getReminderStatusKey format; a member whose key is present gets status 0, any other
     * member gets 2, and a null set gives 0 for everyone.
     */
    private Set<String> reminderUsersSet;
    private int mask;
    /**
     * The row whose swipe menu is open or opening, or null when none is.
     */
    private SwipeLayout openSwipeLayout;
    /**
     * Updated by the swipe callbacks and by close methods; true after any layout pass since
     * onLayout closes the row.
     */
    private boolean isClosed = true;
    /**
     * Kept in step with isAllSelected() by selectItem, toggled directly by selectAll, and reset by
     * switchSelectMode only when leaving to mode 0.
     */
    public boolean isAllSelected = false;
    private int contextMenuIndex;
    private ChatTarget chatTarget;
    private long groupId;

    private IGetBusinessKitService mService;

    /**
     * The loaded service may be null, and every use of mService in this adapter checks for null
     * before calling it.
     */
    public GroupMemberListAdapter(List<GroupMember> data) {
        super(R.layout.et_list_item_group_member, data);
        mService = EmobileServiceLoader.load(IGetBusinessKitService.class);
    }

    public void setMyRoleType(int myRoleType) {
        this.myRoleType = myRoleType;
    }

    public int getContextMenuIndex() {
        return contextMenuIndex;
    }

    /**
     * Fully rebinds a recycled row, so every view touched in one branch is also set in the other;
     * otherwise a row would keep visibility or listeners from the member it showed before.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final GroupMember user) {
        final SwipeLayout swipeLayout = helper.getView(R.id.group_member_swipe_layout);
        final ImageView ivGroupRule = helper.getView(R.id.et_tv_group_rule);
        final View spaceSubscribe = helper.getView(R.id.space_subscribe);
        final LinearLayout roleLayout = helper.getView(R.id.et_tv_role_layout);
        final TextView mRoleTv = helper.getView(R.id.et_tv_role);
        final TextView mOuterTagTv = helper.getView(R.id.et_tv_outer_tag);
        final ImageView mDeleteView = helper.getView(R.id.et_avatar_delete);
        final HeaderImageView mAvatar = helper.getView(R.id.et_avatar);
        final ImageView imgSubscribe = helper.getView(R.id.img_subscribe);

        CustomCheckBox checkBox = helper.getView(R.id.et_checkbox);
        RelativeLayout layoutMemberContent = helper.getView(R.id.layout_member_content);
        TextView mReminderMenu = helper.getView(R.id.et_menu_reminder);
        TextView mRemoveAdminMenu = helper.getView(R.id.et_menu_remove_admin);
        TextView mTransferMenu = helper.getView(R.id.et_menu_transfer);
        TextView mRemoveMenu = helper.getView(R.id.et_menu_remove_in_group);

        // The menu layout is attached to the right edge; swiping is disabled while selecting and
        // on the add/remove placeholder rows.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.setSwipeEnabled(swipeEnable(user));
        swipeLayout.setDrag(SwipeLayout.DragEdge.Right, helper.getView(R.id.group_member_menu_layout));

        // Reminder menu appears only for a host or admin viewer, on another member whose reminder
        // status is 2, and only when the service reports topic notices are off.
        if (mService != null
            && mService.isTopicNotNotice()
            && GroupMemberRoleHelper.isGroupHostOrAdmin(myRoleType)
            && getReminder(user) == 2
            && !user.isLoginUser()) {
            mReminderMenu.setText(LanguageUtil.getTextFromId("254037", "添加订阅"));
            mReminderMenu.setVisibility(View.VISIBLE);
        } else {
            mReminderMenu.setVisibility(View.GONE);
        }

        // Only a host viewer may toggle admin on other members; the label depends on whether the
        // member is already an admin.
        if (GroupMemberRoleHelper.isGroupHost(myRoleType) && !user.isLoginUser()) {
            if (GroupMemberRoleHelper.isGroupAdmin(user.getRoleType())) {
                mRemoveAdminMenu.setText(LanguageUtil.getTextFromId("116882", "移除管理员"));
            } else {
                mRemoveAdminMenu.setText(LanguageUtil.getTextFromId("116883", "设为管理员"));
            }
            mRemoveAdminMenu.setVisibility(View.VISIBLE);
        } else {
            mRemoveAdminMenu.setVisibility(View.GONE);
        }

        if (GroupMemberRoleHelper.isGroupHost(myRoleType) && !user.isLoginUser()) {
            mTransferMenu.setText(LanguageUtil.getTextFromId("84751", "转让群主"));
            mTransferMenu.setVisibility(View.VISIBLE);
        } else {
            mTransferMenu.setVisibility(View.GONE);
        }

        // Remove menu shows only when the member's role is not 3, the viewer is role 3 or is role
        // 2 facing a non-role-2 member, the member is not the login user, and mask has neither
        // flag 1 nor 2; e.g. viewer 2 with member 2 hides it, viewer 2 with member 0 shows it.
        if (user.getRoleType() == 3
            || (!(myRoleType == 3
            || (myRoleType == 2 && user.getRoleType() != 2)))
            || user.isLoginUser() || WeaverIMClient.isInclude(mask, 1)
            || WeaverIMClient.isInclude(mask, 2)) {
            mRemoveMenu.setVisibility(View.GONE);
        } else {
            mRemoveMenu.setText(LanguageUtil.getTextFromId("240614", "移出群聊"));
            mRemoveMenu.setVisibility(View.VISIBLE);
        }

        // The tag marks a view that already has its listeners, so a recycled view is not given a
        // second set on each bind.
        if (swipeLayout.getTag(R.id.group_member_swipe_layout) == null) {
            swipeLayout.setTag(R.id.group_member_swipe_layout, Boolean.TRUE);
            swipeLayout.addOnLayoutListener(new SwipeLayout.OnLayout() {
                @Override
                public void onLayout(SwipeLayout swipeLayout) {
                    // Every layout pass snaps the row shut without animation, so a recycled view
                    // never appears with a stale open menu.
                    swipeLayout.close(false, false);
                    isClosed = true;
                }
            });

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // The old row is closed on a later frame and only if the new row is still the
                    // open one and differs from it, which leaves a single menu open.
                    final SwipeLayout previousOpenLayout = openSwipeLayout;
                    openSwipeLayout = layout;
                    if (previousOpenLayout != null) {
                        previousOpenLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (openSwipeLayout != null) {
                                    if (previousOpenLayout != openSwipeLayout) {
                                        previousOpenLayout.close(true, false);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    isClosed = false;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    // Only clears the tracker if the closing row is the tracked one, so closing an
                    // old row does not forget a newly opened row.
                    if (openSwipeLayout == layout) {
                        openSwipeLayout = null;
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    isClosed = true;
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        }
        //群成员冻结群规订阅状态展示
        if (mService != null && mService.isTopicNotNotice()
            && getReminder(user) == 2) {
            imgSubscribe.setVisibility(View.VISIBLE);
        } else {
            imgSubscribe.setVisibility(View.GONE);
        }
        checkBox.setCheckedColor(ImThemeUtils.getPrimaryColor(mContext));
        // The checkbox is not clickable itself; taps reach selectItem through the row's click
        // handling.
        checkBox.setClickable(false);
        String userId = getMemberKey(user);
        if (canSelect(user)) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(selectedMap.containsKey(userId));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Role tags are hidden in either selection mode so the checkbox has room.
        roleLayout.setVisibility((selectMode == 1
            || selectMode == 2) ? View.GONE : View.VISIBLE);

        // Placeholder rows with uid and cid both "remove_99" or both "add_98" and role 0 show only
        // an add or remove icon and pass their own member to mOnClickImp on row click.
        if ((user.getUid().equals("remove_99") && user.getCid().equals("remove_99")
            || user.getUid().equals("add_98") && user.getCid().equals("add_98"))
            && user.getRoleType() == 0) {
            mDeleteView.setVisibility(View.VISIBLE);
            mAvatar.setVisibility(View.GONE);
            mOuterTagTv.setVisibility(View.GONE);
            final TextView mUserName = helper.getView(R.id.et_tv_username);
            mUserName.setVisibility(View.INVISIBLE);
            if (user.getUid().equals("remove_99") && user.getCid().equals("remove_99")) {
                mDeleteView.setImageResource(R.drawable.et_ic_remove_group_member);
            } else {
                mDeleteView.setImageResource(R.drawable.et_ic_add_group_member);
            }
            helper.getView(R.id.et_iv_online_status).setVisibility(View.GONE);
            mRoleTv.setVisibility(View.GONE);
            imgSubscribe.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickImp != null) {
                        mOnClickImp.onClick(user);
                    }
                }
            });

            ivGroupRule.setVisibility(View.GONE);
        } else {
            // 群规标志
            if (user.getRuleTag() == 1
                && !GroupMemberRoleHelper.isGroupHost(user.getRoleType())) {
                ivGroupRule.setVisibility(View.VISIBLE);
            } else {
                ivGroupRule.setVisibility(View.GONE);
            }
            mDeleteView.setVisibility(View.GONE);
            mAvatar.setVisibility(View.VISIBLE);
            // Clears a row click left by a placeholder that previously used this view; normal rows
            // report clicks through the child ids registered next.
            helper.itemView.setOnClickListener(null);
            helper.addOnClickListener(R.id.et_menu_reminder, R.id.et_menu_remove_admin, R.id.et_menu_transfer, R.id.et_menu_remove_in_group, R.id.layout_member_content);

            // Name falls back to the cached user detail name, then to the uid.
            String displayName = user.getName();
            if (StringUtil.isEmpty(displayName)) {
                UserInfo userInfo = AppCache.getCachedUserDetail(user.getCid(), user.getUid());
                if (userInfo != null) {
                    displayName = userInfo.getName();
                } else {
                    displayName = user.getUid();
                }
            }
            helper.getView(R.id.et_tv_username).setVisibility(View.VISIBLE);
            helper.setText(R.id.et_tv_username, displayName);

            UiDeviceInfo uiDeviceInfo = user.getOnlineInfo();
            // Stores the member's online info on first sight, otherwise reuses the stored value.
            if (mMap.get(user.getCid() + user.getUid()) == null) {
                mMap.put(user.getCid() + user.getUid(), uiDeviceInfo);
            } else {
                uiDeviceInfo = mMap.get(user.getCid() + user.getUid());
            }
            int res = OnlineStatusOrderHelper.getOnlineInfoIcon(uiDeviceInfo);
            // The status icon is hidden when the service turns online state off or the icon is
            // either offline drawable, so only non-offline states are drawn.
            if (mService != null && !mService.isChatInfoOnlineStateOpen()) {
                helper.getView(R.id.et_iv_online_status).setVisibility(View.GONE);
            } else if (res == com.zalmevel.app.imlib.R.drawable.et_online_status_offline
                || res == com.zalmevel.app.imlib.R.drawable.et_online_status_offline_dark) {
                helper.getView(R.id.et_iv_online_status).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.et_iv_online_status).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.et_iv_online_status, res);
            }

            // A role with no tag text hides the tag view entirely.
            String role = GroupMemberRoleHelper.getTagByRole(user.getRoleType());
            if (!TextUtils.isEmpty(role)) {
                mRoleTv.setText(role);
                mRoleTv.setVisibility(View.VISIBLE);
                mRoleTv.setText(GroupMemberRoleHelper.getTagByRole(user.getRoleType()));
                mRoleTv.setTextColor(ContextCompat.getColor(mContext, GroupMemberRoleHelper.getTextColorByRole(user.getRoleType())));
                GradientDrawable gradientDrawable = Utils.getGradientDrawable(3, ContextCompat.getColor(mContext, GroupMemberRoleHelper.getBgColorByRole(user.getRoleType())));
                mRoleTv.setBackground(gradientDrawable);
            } else {
                mRoleTv.setVisibility(View.GONE);
            }
            // The spacer is only needed when both the role tag and subscription icon are visible
            // side by side.
            if (mRoleTv.getVisibility() == View.VISIBLE && imgSubscribe.getVisibility() == View.VISIBLE) {
                spaceSubscribe.setVisibility(View.VISIBLE);
            } else {
                spaceSubscribe.setVisibility(View.GONE);
            }

            UserInfoRenderTask.with(mContext).render(user, mAvatar, false, user.isRobot());
            //outerTag
            if (mService != null && !TextUtils.isEmpty(mService.getCId())
                && !mService.getCId().equals(user.getCid())
                && !TextUtils.isEmpty(user.getTeam())) {
                mOuterTagTv.setVisibility(View.VISIBLE);
                mOuterTagTv.setTextColor(ImThemeUtils.getPrimaryColor(mContext));
                mOuterTagTv.setText("@" + user.getTeam());
            } else {
                mOuterTagTv.setVisibility(View.GONE);
            }
        }
        // Runs for placeholder rows too; it returns early only when chatTarget or the holder's
        // context is missing.
        handlePersonInfo(helper, user);
    }

    /**
     * The identity view is always shown once chatTarget is set, using show location 7, 10f text
     * and cached identity items for this group and member; the person info line uses location 8
     * and 12f only when the manager enables it on group members.
     */
    private void handlePersonInfo(BaseViewHolder holder, GroupMember member) {
        if (holder == null
                || mContext == null
                || chatTarget == null
                || member == null) {
            return;
        }

        ConversationPersonInfoView viewGroupIdentify = holder.getView(R.id.view_group_identify);
        viewGroupIdentify.setVisibility(View.VISIBLE);
        ConversationPersonInfo groupIdentity = new ConversationPersonInfo();
        groupIdentity.setShowLocation(7);
        groupIdentity.setChatTarget(chatTarget);

        // Identity items are only set when the cache returns a non-empty list.
        List<IdentityItem> groupMemberIdentitys = AppCache.getGroupMemberIdentitys(chatTarget.getGroupId(), new User(member.getCid(), member.getUid()));
        if (groupMemberIdentitys != null && !groupMemberIdentitys.isEmpty()) {
            groupIdentity.setIdentityItems(groupMemberIdentitys);
        }

        groupIdentity.addStyle(7, "groupIdentity", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 10f));
        viewGroupIdentify.setData(groupIdentity);
        viewGroupIdentify.handle();

        ConversationPersonInfoView viewPersonInfo = holder.getView(R.id.view_person_info);
        if (ConversationPersonInfoManager.getInstance().isShowOnGroupMembers()) {
            viewPersonInfo.setVisibility(View.VISIBLE);
            ConversationPersonInfo personInfoChatTarget = new ConversationPersonInfo();
            personInfoChatTarget.setShowLocation(8);
            personInfoChatTarget.setChatTarget(chatTarget);
            personInfoChatTarget.setUser(new User(member.getCid(), member.getUid()));
            personInfoChatTarget.addStyle(8, "personInfo", new PersonInfoStyle(ContextCompat.getColor(mContext, R.color.color_999999), 12f));
            viewPersonInfo.setData(personInfoChatTarget);
            viewPersonInfo.handle();

            TextView tvUserName = holder.getView(R.id.et_tv_username);
            // Caps the name width at 180dp so the person info line keeps space beside it.
            tvUserName.setMaxWidth(SizeUtils.dp2px(180f));
        } else {
            viewPersonInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when the set or user is null or the user's key is in the set, and 2 otherwise.
     */
    private int getReminder(User user) {
        if (reminderUsersSet == null || user == null) {
            return 0;
        }
        String key = getReminderStatusKey(user);
        if (reminderUsersSet.contains(key)) {
            return 0;
        }
        return 2;
    }

    /**
     * Format is cid, a dash, then uid; e.g. cid "c1" and uid "u7" give "c1-u7", the same form
     * getMemberKey uses; null yields an empty string.
     */
    public static String getReminderStatusKey(User user) {
        return user != null ? user.getCid() + "-" + user.getUid() : "";
    }

    /**
     * A "PAYLOAD_CHECKBOX" payload redraws just the checkbox and role layout with the same rules
     * as convert, so a selection change does not rebind the whole row.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, GroupMember item, List<Object> payloads) {
        for (Object payload : payloads) {
            if ("PAYLOAD_CHECKBOX".equals(payload)) {
                final CustomCheckBox checkBox = helper.getView(R.id.et_checkbox);
                final LinearLayout roleLayout = helper.getView(R.id.et_tv_role_layout);
                if (checkBox == null || item == null) {
                    continue;
                }
                checkBox.setCheckedColor(ImThemeUtils.getPrimaryColor(mContext));

                checkBox.setClickable(false);
                String userId = getMemberKey(item);
                if (canSelect(item)) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(selectedMap.containsKey(userId));
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                roleLayout.setVisibility((selectMode == 1
                    || selectMode == 2) ? View.GONE : View.VISIBLE);
            }
        }

    }

    /**
     * Toggles one member in the selection; ignored outside a selection mode or for members
     * canSelect rejects.
     */
    public void selectItem(GroupMember user) {
        if (selectMode == 0) {
            return;
        }

        if (!canSelect(user)) {
            return;
        }

        String userId = getMemberKey(user);
        if (selectedMap.containsKey(userId)) {
            selectedMap.remove(userId);
        } else {
            selectedMap.put(userId, user);
        }

        // Recomputed by a full scan of mAllData after each toggle; the listener receives the live
        // selectedMap itself.
        if (isAllSelected()) {
            isAllSelected = true;
        } else {
            isAllSelected = false;
        }
        if (mOnItemSelectChanged != null) {
            mOnItemSelectChanged.onChanged(selectedMap);
        }
    }

    /**
     * False while any selection mode is active or for placeholder rows.
     */
    private boolean swipeEnable(GroupMember user) {
        if (selectMode != 0 || isPlaceholder(user)) {
            return false;
        }
        return true;
    }

    private boolean isPlaceholder(GroupMember user) {
        return (user.getUid().equals("remove_99") && user.getCid().equals("remove_99")
            || user.getUid().equals("add_98") && user.getCid().equals("add_98"))
            && user.getRoleType() == 0;
    }

    /**
     * Only the long-click listener is cleared on recycle; click listeners are reset in convert.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.setOnLongClickListener(null);
    }

    public void setOnClickImp(OnClickImp onClickImp) {
        mOnClickImp = onClickImp;
    }

    /**
     * Triggers a full rebind because reminder status drives menus, icons and selectability.
     */
    public void setReminderUsersSet(Set<String> reminderUsersSet) {
        this.reminderUsersSet = reminderUsersSet;
        notifyDataSetChanged();
    }


    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setChatTarget(ChatTarget chatTarget) {
        this.chatTarget = chatTarget;
    }

    /**
     * Login user and placeholders are never selectable; with reminderUsersSet null every status is
     * 0, so mode 1 allows nobody and mode 2 allows every other member.
     */
    public boolean canSelect(GroupMember user) {
        if (user == null || user.isLoginUser()) {
            return false;
        }

        //后端用们来区分新增按钮和移除按钮.任何时候都不可选中
        if (isPlaceholder(user)) {
            return false;
        }

        final int status = getReminder(user);

        //未订阅群规的成员才可选中
        if (selectMode == 1 && status == 2) {
            return true;
        }
        if (selectMode == 2 && status != 2) {
            return true;
        }


        return false;
    }

    private String getMemberKey(GroupMember groupMember) {
        return groupMember.getCid() + "-" + groupMember.getUid();
    }

    /**
     * Clears any previous selection and reports the empty map; isAllSelected is reset only when
     * returning to mode 0.
     */
    public void switchSelectMode(int mode) {
        this.selectMode = mode;
        notifyDataSetChanged();
        //切换模式之前先清空
        selectedMap.clear();
        if (selectMode == 0) {
            isAllSelected = false;
        }
        if (mOnItemSelectChanged != null) {
            mOnItemSelectChanged.onChanged(selectedMap);
        }
    }

    public int getSelectMode() {
        return selectMode;
    }


    /**
     * Acts as a toggle driven by the isAllSelected field: when set it clears everything, otherwise
     * it adds every selectable member of mAllData and keeps existing picks.
     */
    public void selectAll() {
        if (isAllSelected) {
            isAllSelected = false;
            selectedMap.clear();
        } else {
            isAllSelected = true;
            for (int i = 0; i < mAllData.size(); i++) {
                GroupMember member = mAllData.get(i);
                if (member != null && canSelect(member)) {
                    String userId = getMemberKey(member);
                    if (!selectedMap.containsKey(userId)) {
                        selectedMap.put(userId, member);
                    }
                }
            }
        }

        notifyDataSetChanged();
        if (mOnItemSelectChanged != null) {
            mOnItemSelectChanged.onChanged(selectedMap);
        }
    }

    /**
     * True only if at least one member of mAllData is selectable and every selectable one is in
     * selectedMap; e.g. three selectable with two picked gives false, and zero selectable gives
     * false.
     */
    public boolean isAllSelected() {
        if (mAllData == null || mAllData.size() == 0) {
            return false;
        }
        boolean allSelected = true;
        // 没有可选成员时为true
        boolean isAllNonMode = true;
        for (GroupMember member : mAllData) {
            if (!canSelect(member)) {
                continue;
            }
            if (!selectedMap.containsKey(getMemberKey(member))) {
                allSelected = false;
                isAllNonMode = false;
                break;
            }
            isAllNonMode = false;
        }
        if (isAllNonMode) {
            return false;
        }
        return allSelected;
    }

    /**
     * Also starts identity loading for the full list when chatTarget is already set.
     */
    public void setAllData(List<GroupMember> data) {
        this.mAllData = data;
        refreshGroupIdentify(data);
    }

    @Override
    public void setNewData(List<GroupMember> data) {
        super.setNewData(data);
        refreshGroupIdentify(data);
    }

    /**
     * Identity loading is skipped for null or empty data or while chatTarget is null; its callback
     * rebinds all rows.
     */
    private void refreshGroupIdentify(List<GroupMember> data) {
        if (data != null && !data.isEmpty()) {
            if (chatTarget != null) {
                ConversationPersonInfoManager.getInstance().loadGroupIdentify(data, chatTarget, () -> {
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Returns a new list; its order follows HashMap iteration, not the list order.
     */
    public List<GroupMember> getSelectMember() {
        List<GroupMember> ret = new ArrayList<>();
        for (GroupMember member : selectedMap.values()) {
            ret.add(member);
        }
        return ret;
    }

    public void setOnItemSelectChanged(OnItemSelectChanged onItemSelectChanged) {
        mOnItemSelectChanged = onItemSelectChanged;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    /**
     * Closes the open menu unless v sits directly inside that row's menu layout; returns true when
     * a menu was closed, e.g. so a tap elsewhere only dismisses the menu.
     */
    public boolean closeOpenMenu(View v) {
        if (openSwipeLayout != null && v.getParent() != openSwipeLayout.findViewById(R.id.group_member_menu_layout)) {
            openSwipeLayout.close(true, false);
            isClosed = true;
            openSwipeLayout = null;
            return true;
        }
        return false;
    }

    /**
     * Same closing as closeOpenMenu without the view check.
     */
    public void close() {
        if (openSwipeLayout != null) {
            openSwipeLayout.close(true, false);
            isClosed = true;
            openSwipeLayout = null;
        }
    }

    /**
     * Reflects the last open, close or layout event, not a live query of any row.
     */
    public boolean isClosed() {
        return isClosed;
    }

    public interface OnClickImp {
        void onClick(GroupMember user);
    }

    public interface OnItemSelectChanged {
        void onChanged(HashMap<String, GroupMember> selectedMap);
    }
}
