/*
 * Hosts a GroupMemberListFragment as a child, passes it the launch Uri, and serves as its behavior
 * callback so the list can report members, clicks and add requests back here. When the child calls
 * onReturnInfo, the group id and chat target are stored and updateView fetches group info, then
 * picks the top-bar right icon and tells the child whether add and kick buttons appear. A
 * NoticeHandler registered in onViewCreated reacts to IM group events for the same group id by
 * rerunning updateView and refreshing the child list, and onDestroyView unregisters it. Adding
 * members loads the current member data, opens a user picker through SelectUserHelper, and invites
 * the picked users through WeaverIMClient. Until onReturnInfo runs, mGroupId keeps its default 0
 * and mChatTarget stays null, so notices and invites before then do not match this group.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.zalmevel.app.basekit.view.TopBar;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.activity.PBaseFragment;
import com.zalmevel.app.businesskit.event.GroupNumberRefreshEvent;
import com.zalmevel.app.businesskit.module.employee.select.SelectUserHelper;
import com.zalmevel.app.businesskit.module.message.GroupInfoTask;
import com.zalmevel.app.businesskit.theme.ThemeUtils;
import com.zalmevel.app.businesskit.util.OfflineAppHelper;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imkit.fragment.GroupMemberListFragment;
import com.zalmevel.app.imkit.listener.GroupMemberListBehavior;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.NoticeHandler;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.callback.result.GroupMemberOperateResult;
import com.zalmevel.app.imlib.callback.result.SetGroupAdminResult;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.domain.GroupMember;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.model.Group;
import com.zalmevel.app.imlib.model.GroupMemberData;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.GroupMemberRoleHelper;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseSingleObservable;
import com.zalmevel.app.util.rx.RxLifecycleUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements GroupMemberListBehavior so the child list fragment can call back into this container;
 * the container owns the top bar and the IM notice subscription.
 */
public class GroupMemberListContainerFragment extends PBaseFragment implements GroupMemberListBehavior {

    /**
     * Kept as a field so onDestroyView can unregister the same instance that initListener
     * registered.
     */
    private NoticeHandler mNoticeHandler;

    /**
     * The Uri is stored under EXTRA_URI and read back in onCreate, where its "title" and
     * "selectMode" query parameters are extracted and the whole Uri is handed to the child.
     */
    public static GroupMemberListContainerFragment newInstance(Uri uri) {
        GroupMemberListContainerFragment fragment = new GroupMemberListContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_URI, uri);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String EXTRA_URI = "EXTRA_URI";
    /**
     * Created in onCreate and attached to fl_root in onViewCreated; the null checks elsewhere
     * guard callbacks that run outside that window.
     */
    GroupMemberListFragment groupMemberListFragment;
     /**
      * Null until the child reports it through onReturnInfo; the onGroupOnOff handler and the
      * invite path both require it.
      */
     ChatTarget mChatTarget;
    /**
     * Last member list reported by the child, cast from the List passed to onReturnInfo.
     */
    private ArrayList<GroupMember> mMemberList;
    // 是否选择模式，选择模式下点击成员不打开名片
    private boolean isSelectMode = false;
    /**
     * Starts as an empty GroupInfo rather than null so reads before the first fetch still have an
     * object; replaced by each updateView result and by cached info in onClickAddGroupMember.
     */
    private GroupInfo mGroupInfo = new GroupInfo();
    /**
     * Taken from the Uri; when it is empty, initListener falls back to the localized default
     * title.
     */
    private String title;
    /**
     * Every notice handler except onGroupOnOff compares incoming group ids against this value.
     */
    private long mGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child is built here and receives the Uri before onViewCreated attaches it, so it
        // already has its arguments when it is added.
        groupMemberListFragment = new GroupMemberListFragment();
        if (getArguments() != null) {
            Uri uri = getArguments().getParcelable(EXTRA_URI);
            title = uri.getQueryParameter("title");
            // Only the exact string "true" turns select mode on; a missing parameter or any other
            // value leaves it false.
            isSelectMode = "true".equals(uri.getQueryParameter("selectMode"));
            groupMemberListFragment.setUri(uri);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commit schedules the replace asynchronously, but the behavior listener is set on the
        // instance directly, so it is in place whenever the child starts.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_root, groupMemberListFragment).commit();

        groupMemberListFragment.setGroupMemberListBehavior(this);

        initListener();
    }

    /**
     * Returns true only when the business-kit service loads, its operation switch is open and the
     * current group info is marked setting-read-only; any missing piece gives false.
     */
    private boolean isGroupViewsOnlyReadStyle() {
        IGetBusinessKitService getBusinessKitService = EmobileServiceLoader.load(IGetBusinessKitService.class);
        if (getBusinessKitService != null && getBusinessKitService.isChatInfoE9OperationOpen() && mGroupInfo != null && mGroupInfo.isGroupSettingOnlyRead) {
            return true;
        }
        return false;
    }

    /**
     * Sets the title, wires the right top-bar button and registers the IM notice handler; runs on
     * every onViewCreated.
     */
    private void initListener() {
        // 设置标题栏的内容
        if (TextUtils.isEmpty(title)) {
            getTopBar().setTitle(LanguageUtil.getTextFromId(getActivity(), "41558", "群成员"));
        } else {
            getTopBar().setTitle(title);
        }
        getTopBar().setToolBarClickListener(new TopBar.ToolBarClickListener() {
            @Override
            public void onClick(View view, TopBar.Type type) {
                // The right button's icon is chosen by setBatchSubscribeTopBar; a tap hands
                // control to the child's batch subscribe flow.
                if (type == TopBar.Type.RIGHT_TYPE_1 && groupMemberListFragment != null) {
                    groupMemberListFragment.batchSubscribe();
                }
            }

        });

        // Each callback first drops events for other groups, then reruns updateView so permissions
        // are recomputed, and most also reload the child's list.
        mNoticeHandler = new NoticeHandler() {

            @Override
            public void onGroupOnOff(long group_id, int flag, int on_off) {
                super.onGroupOnOff(group_id, flag, on_off);
                if (mChatTarget != null && group_id == mChatTarget.getGroupId()) {
                    // Only flag 5 is handled: on_off 1 sets manageInviteJoin true and any other
                    // value sets it false. updateView then refetches, and the fetched info
                    // replaces mGroupInfo when it arrives.
                    if (flag == 5) {
                        mGroupInfo.manageInviteJoin = on_off == 1;
                        updateView();
                    }
                }
            }

            @Override
            public void onSetGroupAdmin(SetGroupAdminResult result) {
                super.onSetGroupAdmin(result);

                if (result.getGroup_id() != mGroupId) {
                    return;
                }
                updateView();
                if (groupMemberListFragment != null) {
                    groupMemberListFragment.refreshList();
                }

            }

            @Override
            public void onGroupInfoChanged(GroupInfo newGroupInfo, int changeType) {
                if (newGroupInfo.groupId == mGroupId) {
                    // Only change type 4 triggers a refresh; other change types for this group are
                    // ignored.
                    if (changeType == 4) {
                        UserInfo host = newGroupInfo.host;
                        updateView();
                        if (groupMemberListFragment != null) {
                            groupMemberListFragment.refreshList();
                        }
                    }
                }
            }

            /**
             * 在群里邀请好友
             *
             * @param group   群
             * @param inviter 邀请者
             * @param invitee 被邀请者
             */
            @Override
            public void onPeopleInvited(Group group, User inviter, List<User> invitee) {
                if (group.getGroup_id() != mGroupId) {
                    return;
                }
                // A null or empty invitee list causes no refresh, and the same rule applies to
                // kickees below.
                if (invitee != null && !invitee.isEmpty()) {
                    updateView();
                    if (groupMemberListFragment != null) {
                        groupMemberListFragment.refreshList();
                    }
                }
            }

            /**
             * 用户被踢出群聊的通知
             *
             * @param group  群
             * @param kicker 踢人的人
             * @param kickee 被踢的人
             */
            @Override
            public void onPeopleBeKickGroup(Group group, User kicker, List<User> kickee) {
                if (group.getGroup_id() != mGroupId) {
                    return;
                }
                if (kickee != null && !kickee.isEmpty()) {
                    updateView();
                    if (groupMemberListFragment != null) {
                        groupMemberListFragment.refreshList();
                    }
                }
            }

            /**
             * 用户主动退出群聊
             *
             * @param group 群
             * @param user  主动退出群聊的用户
             */
            @Override
            public void onPeopleExitGroup(Group group, User user) {
                // An exit always refreshes, since one named user left.
                if (group.getGroup_id() != mGroupId) {
                    return;
                }
                updateView();
                if (groupMemberListFragment != null) {
                    groupMemberListFragment.refreshList();
                }

            }

        };
        // Paired with the unregister call in onDestroyView, so a recreated view registers a fresh
        // handler after the old one is removed.
        WeaverIMClient.registerNoticeHandler(mNoticeHandler);

    }

    /**
     * Builds the picker's lists from current members. Members with the logged-in cid are
     * preselected and go into selectType, and all others are excluded and disabled. For example,
     * with A under the login cid and B under another, preSelected and selectType hold A, while
     * exclude and disabled hold B.
     */
    private void addGroupNumber(List<GroupMemberData> memberList) {
        ArrayList<String> excludeList = new ArrayList<>();     //不可选用户(已在群聊中)
        ArrayList<String> preSelectedUidList = new ArrayList<>();  //已选中用户
        ArrayList<String> selectType = new ArrayList<>();
        ArrayList<String> disabledUidList = new ArrayList<>();     //不可取消用户
        if (memberList != null) {
            for (GroupMemberData member : memberList) {
                if (member.getCid().equals(LoginClient.getLoginCid())) {
                    selectType.add(member.getUid());
                    preSelectedUidList.add(member.getUid());
                    continue;
                }
                excludeList.add(member.getUid());
                disabledUidList.add(member.getUid());
            }
        }
        // True only when group info exists, flag 4 is not set and the group allows outer joins;
        // the value is passed to the picker.
        boolean inner = mGroupInfo != null && !mGroupInfo.isInclude(4) && mGroupInfo.groupEnableOuterJoin;
        SelectUserHelper.selectUser(3, mGroupInfo.maxNum, requireActivity(), preSelectedUidList, disabledUidList, selectType, null, excludeList, null, null, inner, new SelectUserHelper.SelectUserCallback() {
            @Override
            public void onSelectCallback(HashSet<User> userSet) {
                // A null or empty selection returns silently; otherwise the set is copied to a
                // list for the IMUtils helpers.
                if (userSet == null || userSet.isEmpty()) {
                    return;
                }
                List<User> users = new ArrayList<>(userSet);
                if (users.isEmpty() || mChatTarget == null) {
                    return;
                }
                int totalUserCount = IMUtils.getRenderAddTotalUserCountForMember(memberList, users);
                // The check is strictly greater than maxNum: with maxNum 50, a count of 51 shows
                // the limit toast and sends nothing, while 50 proceeds.
                if (totalUserCount > mGroupInfo.maxNum) {
                    AppToast.toastShort(LanguageUtil.getTextFromId("86316", "超过人数上限"));
                } else {
                    List<User> realSelectedUsers = IMUtils.getRealSelectedUsersForMember(memberList, users);
                    // When IMUtils leaves no users to invite, a toast is shown and no request is
                    // sent.
                    if (realSelectedUsers.isEmpty()) {
                        AppToast.toastShort(LanguageUtil.getTextFromId("87022", "已加入群聊"));
                        return;
                    }
                    // The returned handle is added to the base class's compositeCallbackWrapper.
                    compositeCallbackWrapper.add(WeaverIMClient.getInstance().inviteToGroup(mChatTarget.getGroupId(), mChatTarget.getGroupType(), realSelectedUsers, new ResultCallback<GroupMemberOperateResult>() {
                        @Override
                        public void onSuccess(GroupMemberOperateResult result) {
                            // On success, the group mark and the child list are refreshed, and the
                            // event is posted so other subscribers update their member counts.
                            WeaverIM.refreshGroupMark(mChatTarget.getGroupId());
                            groupMemberListFragment.refreshList();
                            EventBus.getDefault().post(new GroupNumberRefreshEvent("refresh"));
                        }

                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            // An empty server message is replaced with a localized fallback before
                            // it is shown.
                            if (TextUtils.isEmpty(errorMsg.getErrorMsg())) {
                                errorMsg.setErrorMsg(LanguageUtil.getTextFromId("92123", "邀请失败"));
                            }
                            showMessage(errorMsg.getErrorMsg());
                        }
                    }));
                }
            }
        });
    }

    @Override
    public void onReturnInfo(List<GroupMember> memberList, ChatTarget chatTarget) {
        mMemberList = (ArrayList<GroupMember>) memberList;
        mChatTarget = chatTarget;
        mGroupId = chatTarget.getGroupId();
        updateView();

    }

    /**
     * Fetches group info for mGroupId and applies it on the main thread. onFail is empty, so on
     * failure mGroupInfo and the buttons keep their previous state.
     */
    private void updateView() {
        Single<GroupInfo> groupinfo = GroupInfoTask.getInstance().renderGroupInfoFromAdmin(mGroupId, false);
        groupinfo
                .compose(RxThreadUtils.singleToMain())
                .subscribe(new BaseSingleObservable<GroupInfo>() {
                    @Override
                    public void onSuccessful(GroupInfo groupInfo) {
                        mGroupInfo = groupInfo;
                        IGetBusinessKitService getBusinessKitService = EmobileServiceLoader.load(IGetBusinessKitService.class);
                        // State 2 (close icon) takes priority while the child is selecting. State
                        // 1 needs host or admin role, the service's topic switch and mask bit 16.
                        // Anything else gives state 0.
                        if (groupMemberListFragment != null && groupMemberListFragment.inSelecting) {
                            setBatchSubscribeTopBar(2);
                        } else if (GroupMemberRoleHelper.isGroupHostOrAdmin(mGroupInfo.roleType) && getBusinessKitService != null && getBusinessKitService.isTopicNotNotice() && WeaverIMClient.isInclude(mGroupInfo.mask, 16)) {
                            setBatchSubscribeTopBar(1);
                        } else {
                            setBatchSubscribeTopBar(0);
                        }

                        // Adding is allowed when there is no chat target or group info. Otherwise
                        // flags 1, 2 and 128 must all be clear, and either invite management is
                        // off or the user is host or admin. For example, an ordinary member in a
                        // group with manageInviteJoin on gets false.
                        boolean canAddMember = mChatTarget == null
                                || mGroupInfo == null
                                || (!mGroupInfo.isInclude(1)
                                        && !mGroupInfo.isInclude(2)
                                        && !mGroupInfo.isInclude(128)
                                        && (!mGroupInfo.manageInviteJoin || GroupMemberRoleHelper.isGroupHostOrAdmin(mGroupInfo.roleType)));
                        // Kicking requires a role that GroupMemberRoleHelper allows to kick, with
                        // flags 128, 1 and 2 all clear.
                        boolean canBeKickIMember = GroupMemberRoleHelper.canKickGroupMember(mGroupInfo.roleType)
                                && !mGroupInfo.isInclude(128)
                                && !mGroupInfo.isInclude(1)
                                && !mGroupInfo.isInclude(2);
                        groupMemberListFragment.showOperateMemberBtn(canAddMember, canBeKickIMember);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });

    }

    @Override
    public void onItemClick(View view, GroupMember groupMember) {

    }

    @Override
    public void refreshGroupMember() {
        // Only posts the refresh event; this fragment's own list and buttons are not reloaded
        // here.
        EventBus.getDefault().post(new GroupNumberRefreshEvent("refresh"));

    }

    @Override
    public void onClickGroupMember(GroupMember groupMember) {
        // In select mode, tapping a member does nothing, so the card stays closed.
        if (!this.isSelectMode) {
            OfflineAppHelper.openCard(groupMember.getCid(), groupMember.getUid(), getActivity());
        }

    }

    @Override
    public void onClickAddGroupMember() {
        // Cached group info, when present, replaces mGroupInfo so the maxNum check below uses it;
        // otherwise the last fetched or default info is used.
        if (AppCache.getCachedGroup(mGroupId) != null) {
            mGroupInfo = AppCache.getCachedGroup(mGroupId);
        }
        // Members load on the io scheduler and are delivered on the main thread, bound to the
        // lifecycle of mContext. That cast requires the host context to be a LifecycleOwner.
        WeaverIMClient.getInstance().getGroupMemberData(mGroupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.autoBindLifecycle(((LifecycleOwner) mContext)))
                .subscribe(new Consumer<List<GroupMemberData>>() {
                    @Override
                    public void accept(final List<GroupMemberData> memberList) throws Exception {
                        if (memberList != null && memberList.size() > 0) {
                            // A null or empty list does nothing. With maxNum 50, a group of 50
                            // members gets the limit toast before the picker opens, while 49
                            // members opens it.
                            if (memberList.size() >= mGroupInfo.maxNum) {
                                AppToast.toastShort(LanguageUtil.getTextFromId("86316", "超过人数上限"));
                            } else {
                                addGroupNumber(memberList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Load errors are swallowed and no picker is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    @Override
    public void setBatchSubscribeTopBar(int inSelectState) {
        if (inSelectState == 1) {
            if (GroupMemberRoleHelper.isGroupHostOrAdmin(this.mGroupInfo.roleType)) {
                getTopBar().setRight1Drawable(ThemeUtils.getBatchSubscribeIcon());
            } else {
                getTopBar().setRight1Drawable(0);
            }
        } else if (inSelectState == 2) {
            getTopBar().setRight1Drawable(ThemeUtils.getCloseIcon());
        } else {
            getTopBar().setRight1Drawable(0);
        }
    }

    @Override
    protected boolean showFragTopBar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mNoticeHandler is null only when the view was never created, so the check skips
        // unregistering in that case.
        if (mNoticeHandler != null)
            WeaverIMClient.unregisterNoticeHandler(mNoticeHandler);
    }

}
