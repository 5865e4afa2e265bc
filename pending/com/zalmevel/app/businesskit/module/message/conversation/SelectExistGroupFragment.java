/*
 * Lets the user pick groups from either a paged list of joined groups or a group-share list, and
 * hands the final picks to iSelectConversation. initData seeds changedSet with the groups already
 * selected, then loads the first page. After that, the scroll listener fetches more pages, using
 * the last shown group's id as the cursor. changedSet records every item the user toggled; it is
 * counted against the maximum and, on confirm, split into selected and unselected sets.
 * popWindowClick switches tab: it clears the list and raises loadGeneration, so callbacks from the
 * previous tab do nothing.
 */
package com.zalmevel.app.businesskit.module.message.conversation;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.app.businesskit.module.message.GroupInfoTask;
import com.zalmevel.app.businesskit.module.message.manager.MessageManager;
import com.zalmevel.app.businesskit.module.message.model.ConversationItemWithSelected;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.ConversationItem;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.rx.BaseSingleObservable;
import com.zalmevel.app.util.rx.RxBindingUtils;
import com.zalmevel.app.util.rx.RxThreadUtils;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectExistGroupFragment extends
    ForwardBaseListFragment<ConversationItemWithSelected, BaseViewHolder> implements
    ForwardBaseListFragment.popWindowItemClick {

    /**
     * Set when a page returns fewer than 20 items, which stops further page loads. Only a tab
     * switch or onDestroyView clears it.
     */
    boolean isLastPage;
    /**
     * Makes refreshSelectedInfo run only once, after the first successful load. It is cleared in
     * onDestroyView, not on a tab switch.
     */
    boolean isSetInitState;
    /**
     * Holds every toggled item plus the preselected ones from initData, matched by the item's
     * equals and hashCode. Entries keep their selected flag, so deselections are recorded too.
     * Only entries whose flag is true count toward the limit.
     */
    final Set<ConversationItemWithSelected> changedSet = new HashSet<>();

    /**
     * 0 is the joined-groups tab, the only tab that pages. Any other value means the shared list
     * is shown.
     */
    private int groupType = 0;

    /**
     * True while a page request for the current generation is in flight, so the scroll listener
     * does not start a second one.
     */
    boolean isLoading = false;

    /**
     * Raised on every tab switch so results of requests started for an earlier tab are ignored.
     */
    private int loadGeneration = 0;

    private String existGroupEntityId;
    private String selectEntra;

    //群分享是否开启选择功能
    private boolean unSelect;

    /**
     * existGroupEntityId decides in initView whether group-type views are enabled, and it is the
     * key for the shared-group request. selectEntra picks which page loader runs. unSelect true
     * makes a tap open the conversation instead of toggling selection.
     */
    public SelectExistGroupFragment(String existGroupEntityId, String selectEntra,
        boolean unSelect) {
        this.existGroupEntityId = existGroupEntityId;
        this.selectEntra = selectEntra;
        this.unSelect = unSelect;
    }

    @Override
    void initView() {
        initTopBar();
        // Always starts on the joined-groups tab.
        groupType = 0;
        setOnPopWindowItemClickListener(this);
        initViewVisible("select_exist_group");
        // The group-type views are enabled only when a non-empty entity id was passed in.
        if (!TextUtils.isEmpty(this.existGroupEntityId)) {
            setGroupTypeViews(true);
        } else {
            setGroupTypeViews(false);
        }
    }

    private void initTopBar() {
        getTopBar().setTitle(
            LanguageUtil.getTextFromId("57048", "我的群组")
        );
    }

    @Override
    BaseQuickAdapter<ConversationItemWithSelected, BaseViewHolder> initAdapter() {

        // The adapter's load-more hook is left empty; paging is driven by the scroll listener in
        // initListener.
        return new SelectConversationAdapter(displayList,
            new SelectConversationAdapter.SelectConversationAdapterListener() {
                @Override
                public void onLoadMore() {
                }
            });
    }

    @Override
    void initData() {

        // Starts from an empty list. changedSet is reseeded with the existing selection, so counts
        // and limits include groups chosen before this screen opened.
        displayList.clear();
        changedSet.clear();
        changedSet.addAll(getExistGroupSelectedList());

        // If selectEntra equals FRAGMENT_TYPE_EXIST_GROUP, getForwardMyGroupLists is used; any
        // other value uses getGroupInfoWithSelectedList. Both page with the same cursor and end
        // rules.
        if ("FRAGMENT_TYPE_EXIST_GROUP".equals(selectEntra)) {
            loadHomePageDatas(false);
        } else {
            loadMore(false);
        }
    }

    @Override
    void initListener() {
        // 加载更多
        try {
            // The cast expects a LinearLayoutManager. If it throws, the exception is caught below
            // and no paging listener is installed.
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
            rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Loads the next page when the last data row is visible and the list is not
                    // being dragged. Footer rows are excluded: with 20 rows and 1 footer,
                    // getItemCount is 21 and the load fires when position 19 is the last visible
                    // one.
                    if (!isLastPage && !isLoading && layoutManager.findLastVisibleItemPosition()
                        == adapter.getItemCount() - adapter.getFooterLayoutCount() - 1
                        && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        if ("FRAGMENT_TYPE_EXIST_GROUP".equals(selectEntra)) {
                            loadHomePageDatas(false);
                        } else {
                            loadMore(false);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the search field opens the search screen. The group it returns goes through the
        // same group-info check as a list tap, then is sent at once in single-choice mode or added
        // through listenerSelect.
        RxBindingUtils.setViewClicks(etSearchContent, unit ->
            AppLandModeManager.getInstance().startSearchGroupAdvanceFragment(requireActivity(), true,
                conversationItem -> {
                    //进入群组已被群主禁言 则不能进入群聊

                    GroupInfoTask.getInstance()
                        .renderGroupInfo(conversationItem.chatTarget.getGroupId())
                        .compose(RxThreadUtils.singleToMain())
                        .as(autoBindLifecycle())
                        .subscribe(
                            new BaseSingleObservable<GroupInfo>() {
                                @Override
                                public void onSuccessful(GroupInfo groupInfo) {
                                    // A group whose info reports the disabled view cannot be
                                    // picked; only a toast is shown.
                                    if (groupInfo.isShowDisableView()) {
                                        AppToast.toastLong(mActivity,
                                            LanguageUtil.getTextFromId("85741",
                                                "禁言中")
                                        );
                                    } else {
                                        if (isSingleChoiceType()) {
                                            singleChoiceAndSendMessage(
                                                MessageManager.getInstance()
                                                    .wrapperConversationItemWithSelected(
                                                        conversationItem)
                                            );
                                        } else {
                                            listenerSelect(conversationItem);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    // If the group info cannot be fetched, the pick goes ahead as
                                    // though the group were not disabled.
                                    if (isSingleChoiceType()) {
                                        singleChoiceAndSendMessage(MessageManager.getInstance()
                                            .wrapperConversationItemWithSelected(
                                                conversationItem));
                                    } else {
                                        listenerSelect(conversationItem);
                                    }
                                }
                            });
                }));

        // Cancel leaves without passing changedSet on; confirm hands it to iSelectConversation
        // first, then leaves.
        RxBindingUtils.setViewClicks(tvCancel, unit -> onBackClick());
        RxBindingUtils.setViewClicks(tvConfirm2, unit -> {
            changeSelectedGroupInfoList();
            onBackClick();
        });
    }

    @Override
    void handleSelectType() {
        handleSelectedViewVisible();
        refreshAdapterSelectType();
    }

    /**
     * Adds a search result as selected. A new wrapper is built here, so it is the equals match in
     * changedSet and displayList that ties it to an existing row.
     */
    private void listenerSelect(ConversationItem conversationItem) {
        ConversationItemWithSelected conversationItemWithSelected = new ConversationItemWithSelected();
        conversationItemWithSelected.setConversationItem(conversationItem);
        conversationItemWithSelected.setSelected(true);
        //判断是否可以继续添加
        if (judgeEnableAddData(1)) {
            // HashSet.add keeps an existing equal element, so the old entry is removed first and
            // this one is stored with its current selected flag.
            changedSet.remove(conversationItemWithSelected);
            changedSet.add(conversationItemWithSelected);
        } else {
            alertExcessLimit();
        }
        //同步临时集合和当前列表的数据
        syncTempAddData();
        // syncTempAddData has just marked matching rows selected; then the list and the counter
        // are refreshed. This runs even when the limit was reached and nothing was added.
        notifyData();
        updateSelectedNumber();
        // Hides the keyboard 500 ms later, through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard(etSearchContent);
            }
        }, 500);
    }

    /**
     * 将会话列表包装为未选中的列表项
     */
    List<ConversationItemWithSelected> toSelectedList(List<ConversationItem> itemList) {
        // A null list gives null, not an empty list, so callers must check the result.
        if (itemList == null) {
            return null;
        }
        List<ConversationItemWithSelected> selectedList = new ArrayList<>();
        for (ConversationItem conversationItem : itemList) {
            ConversationItemWithSelected conversationItemWithSelected = new ConversationItemWithSelected();
            conversationItemWithSelected.setConversationItem(conversationItem);
            conversationItemWithSelected.setSelected(false);
            selectedList.add(conversationItemWithSelected);
        }
        return selectedList;
    }

    /**
     * 获取群分享群信息
     */
    private void loadSharedData() {
        // The shared list arrives in one request and is not paged. Results are appended to
        // displayList, which popWindowClick has already cleared.
        showDelayProgressDialog();
        // Captures the current generation, so a reply that arrives after another tab switch is
        // dropped.
        final int generation = loadGeneration;
        WeaverIMClient.getInstance().getChatShareGroupList(existGroupEntityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(autoBindLifecycle())
            .subscribe(new Consumer<List<ConversationItem>>() {
                @Override
                public void accept(List<ConversationItem> conversationItems) throws Exception {

                    if (generation != loadGeneration) {
                        return;
                    }
                    dismissDelayProgressDialog();
                    // A null or empty result shows the shared empty view instead of rows.
                    if (conversationItems != null && !conversationItems.isEmpty()) {
                        hideSharedEmptyView();
                        List<ConversationItemWithSelected> selectedList = new ArrayList<>();
                        for (ConversationItem conversationItem : conversationItems) {
                            ConversationItemWithSelected conversationItemWithSelected = new ConversationItemWithSelected();
                            conversationItemWithSelected.setConversationItem(conversationItem);
                            conversationItemWithSelected.setSelected(false);
                            selectedList.add(conversationItemWithSelected);
                        }
                        displayList.addAll(selectedList);
                        notifyData();

                        if (!isSetInitState) {
                            refreshSelectedInfo();
                            isSetInitState = true;
                        }

                    } else {
                        showSharedEmptyView();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The empty view is shown only for the current tab, but the progress dialog is
                    // dismissed in either case.
                    if (generation == loadGeneration) {
                        showSharedEmptyView();
                    }
                    dismissDelayProgressDialog();
                }
            });

    }

    /**
     * Fetches the next page of joined groups. It does nothing once the last page has arrived, or
     * while a tab other than 0 is active.
     */
    private void loadHomePageDatas(final boolean showLoading) {

        if (isLastPage) {
            return;
        }

        if (groupType != 0) {
            return;
        }

        if (showLoading) {
            showDelayProgressDialog();
        }
        isLoading = true;
        // The paging id is the group id of the last shown row; 0 is sent when the list is empty,
        // that is, for the first page.
        long id = 0L;
        if (!displayList.isEmpty()) {
            ConversationItemWithSelected info = displayList.get(displayList.size() - 1);
            id = getGroupId(info);
        }
        final int generation = loadGeneration;
        MessageManager.getInstance()
            .getForwardMyGroupLists(id, 3)
            .compose(RxThreadUtils.singleToMain())
            .as(autoBindLifecycle())
            .subscribe(new Consumer<List<ConversationItemWithSelected>>() {
                @Override
                public void accept(List<ConversationItemWithSelected> conversationItemWithSelecteds)
                    throws Exception {
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (showLoading) {
                        dismissDelayProgressDialog();
                    }

                    isLoading = false;

                    if (conversationItemWithSelecteds != null) {
                        // A short page marks the end: 20 items leave paging open, 7 items close
                        // it. A null result changes nothing except isLoading.
                        isLastPage = conversationItemWithSelecteds.size() < 20;
                        displayList.addAll(conversationItemWithSelecteds);
                        notifyData();

                        if (!isSetInitState) {
                            refreshSelectedInfo();
                            isSetInitState = true;
                        }

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    if (showLoading) {
                        dismissDelayProgressDialog();
                    }

                    // isLoading is reset only for the current generation. popWindowClick already
                    // cleared it for the new tab, and a stale failure must not clear the flag of a
                    // newer request.
                    if (generation == loadGeneration) {
                        isLoading = false;
                    }
                }
            });
    }

    /**
     * Uses the same guards, cursor and end-of-list rule as loadHomePageDatas, but fetches through
     * getGroupInfoWithSelectedList.
     */
    private void loadMore(final boolean showLoading) {

        if (isLastPage) {
            return;
        }

        if (groupType != 0) {
            return;
        }

        if (showLoading) {
            showDelayProgressDialog();
        }
        isLoading = true;
        long id = 0L;
        if (!displayList.isEmpty()) {
            ConversationItemWithSelected info = displayList.get(displayList.size() - 1);
            id = getGroupId(info);
        }
        final int generation = loadGeneration;
        MessageManager.getInstance()
            .getGroupInfoWithSelectedList(id)
            .compose(RxThreadUtils.singleToMain())
            .as(autoBindLifecycle())
            .subscribe(new Consumer<List<ConversationItemWithSelected>>() {
                @Override
                public void accept(List<ConversationItemWithSelected> conversationItemWithSelecteds)
                    throws Exception {
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (showLoading) {
                        dismissDelayProgressDialog();
                    }

                    isLoading = false;

                    if (conversationItemWithSelecteds != null) {
                        isLastPage = conversationItemWithSelecteds.size() < 20;
                        displayList.addAll(conversationItemWithSelecteds);
                        notifyData();


                        if (!isSetInitState) {
                            refreshSelectedInfo();
                            isSetInitState = true;
                        }

                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                    if (showLoading) {
                        dismissDelayProgressDialog();
                    }

                    if (generation == loadGeneration) {
                        isLoading = false;
                    }

                }
            });
    }

    /**
     * A tap opens the conversation when unSelect is set. Otherwise it selects after a group-info
     * check, or deselects at once if the row is already selected.
     */
    @Override
    void onListItemClick(
        BaseQuickAdapter<ConversationItemWithSelected, BaseViewHolder> adapter,
        View view, int position) {
        // The tapped item is read through the fragment's adapter field, not through the adapter
        // parameter.
        if (this.adapter == null) {
            return;
        }

        final ConversationItemWithSelected conversationItemWithSelected = this.adapter.getItem(
            position);

        if (conversationItemWithSelected == null) {
            return;
        }

        if (unSelect) {
            AppLandModeManager.getInstance().startConversation(getActivity(),
                conversationItemWithSelected.getConversationItem(), null);
            return;
        }

        // Selection goes through the group-info check; a failed fetch still lets the selection
        // proceed.
        if (!conversationItemWithSelected.isSelected()) {
            //进入群组已被群主禁言 则不能进入群聊

            GroupInfoTask.getInstance()
                .renderGroupInfo(
                    conversationItemWithSelected.getConversationItem().chatTarget
                        .getGroupId())
                .compose(RxThreadUtils.singleToMain())
                .as(autoBindLifecycle())
                .subscribe(
                    new BaseSingleObservable<GroupInfo>() {
                        @Override
                        public void onSuccessful(GroupInfo groupInfo) {
                            if (groupInfo.isShowDisableView()) {
                                AppToast.toastShort(LanguageUtil.getTextFromId("85741",
                                    "禁言中")
                                );
                            } else {
                                if (isSingleChoiceType()) {
                                    singleChoiceAndSendMessage(
                                        conversationItemWithSelected);
                                } else {
                                    addSelect(conversationItemWithSelected, position);
                                }
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (isSingleChoiceType()) {
                                singleChoiceAndSendMessage(
                                    conversationItemWithSelected);
                            } else {
                                addSelect(conversationItemWithSelected, position);
                            }
                        }
                    });
        } else {
            //取消选中
            conversationItemWithSelected.setSelected(false);
            // The deselection is kept in changedSet as an unselected entry, so confirming removes
            // it from the caller's selection.
            changedSet.remove(conversationItemWithSelected);
            changedSet.add(conversationItemWithSelected);
            updateView(position);
        }
    }

    /**
     * Selects the row if the limit allows, otherwise alerts. The row is redrawn either way.
     */
    private void addSelect(ConversationItemWithSelected conversationItemWithSelected,
        int position) {
        //判断是否可以继续添加
        if (judgeEnableAddData(1)) {
            conversationItemWithSelected.setSelected(true);
            changedSet.remove(conversationItemWithSelected);
            changedSet.add(conversationItemWithSelected);
        } else {
            alertExcessLimit();
        }

        updateView(position);
    }

    /**
     * Redraws one row, then refreshes the selected counter.
     */
    private void updateView(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        updateSelectedNumber();
    }


    @Override
    void updateSelectedNumber() {
        // Fills the format with the selected count from changedSet and the maximum, e.g. 3 and 10.
        tvSelectedBottom.setText(
            String.format(LanguageUtil.getTextFromId(this.requireActivity(), "62208", "已选 (%1$d/%2$d)"),
                getChangeSelectedNumber(),
                getExistGroupMaxNumber()));
    }

    /**
     * With 9 selected and a maximum of 10, adding 1 gives 10, which is allowed. With 10 selected,
     * adding 1 gives 11, which is refused.
     */
    @Override
    boolean judgeEnableAddData(int newSelectedNum) {
        // 分享已经选中 + 目前已经选中的和新选中的
        return getChangeSelectedNumber() + newSelectedNum <= getExistGroupMaxNumber();
    }

    @Override
    boolean dividerDecorationMatchParent() {
        return false;
    }

    @Override
    protected boolean showFragTopBar() {
        return true;
    }

    @Override
    protected boolean isParseArguments() {
        return true;
    }


    /**
     * Resets paging and tab state so a recreated view starts from the first page of the
     * joined-groups tab. changedSet is not cleared here; initData reseeds it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isLastPage = false;
        isSetInitState = false;

        groupType = 0;
        hideSharedEmptyView();
        destoryGroupTypeDialog();
    }

    /**
     * Counts the changedSet entries whose selected flag is true, skipping nulls and deselected
     * entries.
     */
    private int getChangeSelectedNumber() {

        int length = 0;

        for (ConversationItemWithSelected changeItem : changedSet) {
            if (changeItem != null && changeItem.isSelected()) {
                length++;
            }
        }

        return length;
    }

    /**
     * Marks each displayed row that equals a selected changedSet entry as selected. It never
     * clears a flag, and it compares every row with every selected entry.
     */
    private void syncTempAddData() {
        final Set<ConversationItemWithSelected> changedTempSet = new HashSet<>();
        for (ConversationItemWithSelected change : changedSet) {
            if (change != null && change.isSelected()) {
                changedTempSet.add(change);
            }
        }

        for (ConversationItemWithSelected data : displayList) {
            for (ConversationItemWithSelected changed : changedTempSet) {
                if (data != null && data.equals(changed)) {
                    data.setSelected(true);
                }
            }
        }
    }

    /**
     * 改变选中的群组信息
     */
    private void changeSelectedGroupInfoList() {

        // Splits changedSet into selected and unselected sets and passes both to
        // iSelectConversation. Nothing is passed when iSelectConversation is null.
        final Set<ConversationItemWithSelected> groupList = new HashSet<>();
        //最终没有选中的数据
        final Set<ConversationItemWithSelected> noSelectdList = new HashSet<>();
        for (ConversationItemWithSelected changItem : changedSet) {
            if (changItem != null) {
                if (changItem.isSelected()) {
                    groupList.add(changItem);
                } else {
                    noSelectdList.add(changItem);
                }
            }
        }

        if (iSelectConversation != null) {
            iSelectConversation.addConversationItemWithSelectedSet(groupList);

            iSelectConversation.removeConversationItemWithSelectedSet(noSelectdList);
        }
    }

    /**
     * Switches tab: position 0 reloads joined groups with a progress dialog, and any other
     * position loads the shared list. Raising loadGeneration makes callbacks from the old tab's
     * requests return early. isLoading and isLastPage are reset so the new tab can page from the
     * start.
     */
    @Override
    public void popWindowClick(int positon) {
        hideSharedEmptyView();
        groupType = positon;
        isLastPage = false;
        loadGeneration++;
        isLoading = false;
        displayList.clear();
        notifyData();
        if (positon == 0) {
            //我加入的群组
            if ("FRAGMENT_TYPE_EXIST_GROUP".equals(selectEntra)) {
                loadHomePageDatas(true);
            } else {
                loadMore(true);
            }
        } else {
            //群分享
            loadSharedData();
        }
    }
}
