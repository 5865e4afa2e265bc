/*
 * Adapter for a group-member picker list that shows ordinary members with checkboxes and a few
 * special rows, which it recognises by reference equality with the SelectGroupMemberView constants
 * ALL, SELECT_MORE and IDENTITY. Member selection lives in checkMap, keyed by uid and toggled by
 * the checkItem variants. The IDENTITY row hosts a nested RecyclerView driven by a
 * SelectIdentityAdapter, which pages in more identities from WeaverIMClient.getIdentityList when
 * scrolled to its end. Choices made inside that nested list come back through the public
 * callbacks: a fully selected identity goes into identityMaps, a partly selected one into
 * identity_check_users, and getCheckedItemArray merges both with checkMap. setMyRole's mode flags
 * decide whether the group host is left out of results and how role labels, checkboxes and rule
 * tags are shown.
 */
package com.zalmevel.app.imkit.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmevel.app.imkit.R;
import com.zalmevel.app.imkit.emoji.LQREmotionKit;
import com.zalmevel.app.imkit.event.IdentityAllCheckedEvent;
import com.zalmevel.app.imkit.event.IdentityUserCheckEvent;
import com.zalmevel.app.imkit.fragment.SelectIdentityAdapter;
import com.zalmevel.app.imkit.utils.DensityUtils;
import com.zalmevel.app.imkit.utils.ImThemeUtils;
import com.zalmevel.app.imkit.utils.RenderSearchKeyUtils;
import com.zalmevel.app.imkit.widget.LinearLayoutManager;
import com.zalmevel.app.imkit.widget.RoundTextImgLayout;
import com.zalmevel.app.imkit.widget.SelectGroupMemberView;
import com.zalmevel.app.imkit.widget.avatar.UserInfoRenderTask;
import com.zalmevel.app.imkit.widget.stickyheader.StickyDecoration;
import com.zalmevel.app.imkit.widget.stickyheader.listener.GroupListener;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.cache.AppCache;
import com.zalmevel.app.imlib.callback.result.IdentityInfo;
import com.zalmevel.app.imlib.callback.result.IdentityListResult;
import com.zalmevel.app.imlib.domain.GroupMember;
import com.zalmevel.app.imlib.domain.UserInfo;
import com.zalmevel.app.imlib.sdk.param.IdentityListParam;
import com.zalmevel.app.imlib.utils.GroupMemberRoleHelper;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.autoservice.IGetBusinessKitService;
import com.zalmevel.app.util.dialog.CustomCheckBox;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;
import com.zalmevel.app.util.utils.StringUtil;
import com.zalmevel.app.widget.roundimageview.HeaderImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The adapter registers itself as the item-child click listener of the nested identity adapter, so
 * clicks inside the IDENTITY row arrive at onItemChildClick below.
 */
public class SelectGroupMemberAdapter extends BaseAdapter<GroupMember, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Role of the current user, set by setMyRole; convert checks it with
     * GroupMemberRoleHelper.isGroupHost to decide whether admins can be selected while editing the
     * group number.
     */
    private int mCurrentRole = 0;
    /**
     * The three mode flags are only ever set to true by setMyRole, so a second call with another
     * type leaves the earlier flag set as well.
     */
    private boolean isEditGroupNumber;
    private boolean isGroupTransfer;
    private boolean isSelectAdmin;
    /**
     * Same list object that was handed to the superclass; the divider logic in convert indexes it
     * by layout position to look at neighbouring rows.
     */
    private List<GroupMember> mDatas;
    /**
     * Index of the last identity page requested; it is raised before each request and lowered
     * again on a null result or an error, so after any failure it is back at the last page that
     * loaded.
     */
    private int pageNumber;
    private boolean isSearchMode;
    private boolean isAtSelect;
    /**
     * Loaded once in the constructor; every use checks it for null first.
     */
    private IGetBusinessKitService mService;
    private String mKeyWords;
    private AttentionUserItemClick attentionItemListen;
    /**
     * constraintLayout, et_identity_recycler and identity_icon are overwritten each time convert
     * binds a row, so they always hold the views of the most recently bound row, whatever row that
     * was.
     */
    private ConstraintLayout constraintLayout;
    private RecyclerView et_identity_recycler;
    private SelectIdentityAdapter mIdentityAdapter;
    private ImageView identity_icon;
    private long groupId;
    private ProgressBar bar;
    private TextView textView;
    private View footerLoadView;
    private boolean hasNext;//是否还有下一页身份数据
    /**
     * Running total of identities received so far, seeded by setIdentityMoreTags and compared with
     * the server's total to work out hasNext.
     */
    private int count;
    /**
     * Guards the scroll listener so that only one page request is pending at a time.
     */
    private boolean isIdentityloading = false;
    /**
     * Set by setIdentityRecyclerNeedRefresh; the next bind of the IDENTITY row rebuilds the nested
     * list and clears the flag.
     */
    private boolean needRefresh = false;


    public SelectGroupMemberAdapter(List<GroupMember> data, int pageNumber) {
        super(R.layout.et_list_item_select_group_member, data);
        mDatas = data;
        this.pageNumber = pageNumber;
        mService = EmobileServiceLoader.load(IGetBusinessKitService.class);
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    /**
     * Maps uid to its selected state. A missing uid counts as unselected, and a deselected uid
     * stays in the map with the value false, which is why the counting loops test the value and
     * not the key.
     */
    private Map<String, Boolean> checkMap = new HashMap<>();

    /**
     * Identities whose whole member set is selected, each represented by a single GroupMember and
     * keyed by that member's uid.
     */
    private Map<String, GroupMember> identityMaps = new HashMap<>();

    /**
     * Maps an identity id to the members picked one by one inside that identity;
     * updateCheckedMemberDatas always stores true as the value, so only the keys matter.
     */
    private Map<String, Map<GroupMember, Boolean>> identity_check_users = new HashMap<>();


    /**
     * desc:选择和取消选择；身份栏位则切换展开/收起
     *
     * @param groupMember
     */
    public void checkItem(GroupMember groupMember, int position) {

        // The IDENTITY sentinel only expands or collapses and returns before checkMap is touched.
        // Status 2 means collapsed, 1 means expanded and 0 means not yet rendered, so a status of
        // 0 or 1 is treated as open and gets collapsed here.
        if (groupMember == SelectGroupMemberView.IDENTITY) {
            // If no row has been bound yet these views are still null, and the click then changes
            // neither the views nor the status.
            if (identity_icon != null && et_identity_recycler != null) {
                if (groupMember.getIdentity_open_status() != 2) {//当前是展开的
                    et_identity_recycler.setVisibility(View.GONE);
                    identity_icon.setImageResource(R.drawable.et_arrow_up1);
                    groupMember.setIdentity_open_status(2);
                } else {//当前关闭的
                    et_identity_recycler.setVisibility(View.VISIBLE);
                    identity_icon.setImageResource(R.drawable.et_arrow_down);
                    groupMember.setIdentity_open_status(1);
                }

                // The rebind lets convert read the new status and apply the same visibility, so
                // the state survives recycling.
                notifyItemChanged(position);
            }

            return;
        }

        String uid = groupMember.getUid();

        // Unboxing with a null check, because uids never toggled have no entry.
        boolean isChecked = checkMap.get(uid) == null ? false : checkMap.get(uid);

        // The listener sees the state from before the toggle: a member that was checked is
        // reported as removed, an unchecked one as added.
        if (attentionItemListen != null) {

            if (isChecked) {
                attentionItemListen.delAttentionUser(groupMember);
            } else {

                attentionItemListen.addAttentionUser(groupMember);
            }
        }

        checkMap.put(uid, !isChecked);
        notifyItemChanged(position);
    }


    /**
     * desc:用于群管理员的选择，选中数量不能超过 maxCount
     *
     * @param uid
     * @param maxCount
     */
    public void checkItem(String uid, int maxCount) {
        //查看当前条目的选中状态
        boolean isChecked = checkMap.get(uid) == null ? false : checkMap.get(uid);
        /**
         * 未选中状态：限制超过
         * 选中状态:无限制取消
         */
        if (!isChecked) {
            //循环查找当前一共已经选择了多少个
            int checkedCount = 0;
            // Counts every true entry in checkMap, including uids that are not in the current
            // list. For example, with maxCount 3 and entries {a:true, b:true, c:false},
            // checkedCount is 2, so a third selection is allowed and a fourth is refused.
            for (Map.Entry<String, Boolean> entry : checkMap.entrySet()) {
                if (entry.getValue()) {
                    checkedCount++;
                }
            }

            // Deselecting never reaches this check, because the limit only applies inside the
            // not-yet-checked branch.
            if (checkedCount >= maxCount) {
                AppToast.toastShort(String.format(LanguageUtil.getTextFromId("86091", "群管理员不能超过%d个人"), maxCount));
                return;
            }
        }
        checkMap.put(uid, !isChecked);
        // Rebinds every row, not just the toggled one.
        notifyDataSetChanged();
    }

    public void setCheckMap(String uid) {
        // Marks a uid as preselected without notifying, so the caller has to refresh the list
        // afterwards.
        checkMap.put(uid, true);
    }

    /**
     * Returns the live map, so changes made by the caller change the adapter's selection.
     */
    public Map<String, Boolean> getCheckMap() {
        return checkMap;
    }

    public void clearCheckMap() {
        checkMap.clear();
    }


    /**
     * desc: 如果选中表示要选中这个，就会清空其它兄弟的选中状态保留这个
     * 用于转移群主的功能，同时只能选择一个人
     *
     * @param uid
     */
    public void checkItemGroupTransfer(String uid) {
        // Clearing and then putting a single key keeps at most one selection. Clicking the uid
        // that is already selected leaves {uid:false}, which means nothing is selected.
        boolean isChecked = checkMap.get(uid) == null ? false : checkMap.get(uid);
        checkMap.clear();
        checkMap.put(uid, !isChecked);
        notifyDataSetChanged();
    }


    public void setMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }


    /**
     * type 0 turns on group-number editing, 1 host transfer, 2 admin selection and 3 @-selection;
     * any other value only stores the role.
     */
    public void setMyRole(int role, int type) {
        this.mCurrentRole = role;
        if (type == 0) {
            isEditGroupNumber = true;
        } else if (type == 1) {
            isGroupTransfer = true;
        } else if (type == 2) {
            isSelectAdmin = true;
        } else if (type == 3) {
            isAtSelect = true;
        }
    }

    private boolean canNotDeleteRule(GroupMember groupMember) {
        // True only in group-number editing mode, for members with rule tag 1 whose role type is
        // not 3. Such members are left out of getCheckedItemArray, and convert shows them with a
        // rule tag instead of a checkbox.
        return isEditGroupNumber && groupMember != null && groupMember.getRuleTag() == 1 && groupMember.getRoleType() != 3;
    }

    /**
     * desc:按照checkMap的值 从 原始data中获取到其中被选中的集合  checkedItemArray，并加入身份栏位的选择
     *
     * @param orginList
     * @param lastOne   特殊item，被选中时追加在结果末尾
     * @return
     */
    public GroupMember[] getCheckedItemArray(List<GroupMember> orginList, GroupMember lastOne) {
        // An empty or null list returns null, so in that case even the identity selections are not
        // returned; getCheckedItems returns an empty list instead.
        if (orginList == null || orginList.size()==0)
            return null;
        List<GroupMember> checkedItemList = new ArrayList<>();
        for (int i = 0; i < orginList.size(); i++) {
            String uid = orginList.get(i).getUid();
            // Role type 3 is the host value tested here; in transfer, admin and group-number modes
            // host rows are never returned even if they are checked.
            if (!ignoreGroupHost() || orginList.get(i).getRoleType() != 3) { //不考虑群主时或者当前item不是群主时
                if(!canNotDeleteRule(orginList.get(i))) {
                    if (checkMap.get(uid) != null && checkMap.get(uid)) {
                        checkedItemList.add(orginList.get(i));

                    }
                }
            }
        }
        // lastOne is tested against checkMap on its own, so it is appended whether or not it also
        // appears in orginList.
        if (lastOne != null && !TextUtils.isEmpty(lastOne.getUid()) && checkMap.get(lastOne.getUid()) != null && checkMap.get(lastOne.getUid())) {
            checkedItemList.add(lastOne);
        }

        // The result order is: list members, then lastOne, then whole identities, then
        // individually picked identity members. Within the last two groups the order follows
        // HashMap iteration and is not fixed.
        if (identityMaps != null && !identityMaps.isEmpty()) {
            for (Map.Entry<String, GroupMember> entry : identityMaps.entrySet()) {
                checkedItemList.add(entry.getValue());
            }
        }

        //获取身份栏位的成员(排除已经选择整个身份栏位的了)
        if (identity_check_users != null && !identity_check_users.isEmpty()) {
            for (Map.Entry<String, Map<GroupMember, Boolean>> entry : identity_check_users.entrySet()) {
                Map<GroupMember, Boolean> innerMap = entry.getValue();
                for (Map.Entry<GroupMember, Boolean> entryGroupMember : innerMap.entrySet()) {
                    checkedItemList.add(entryGroupMember.getKey());
                }
            }
        }

        // The sized array is filled by toArray, so the result length equals the number of
        // selections gathered.
        GroupMember[] checkedItemArray = checkedItemList.toArray(new GroupMember[checkedItemList.size()]);

        return checkedItemArray;
    }

    /**
     * desc:按照checkMap的值 从 原始data中获取到其中被选中的集合
     *
     * @param orginList
     * @param lastOne   特殊item，被选中时追加在结果末尾
     * @return
     */
    public List<GroupMember> getCheckedItems(List<GroupMember> orginList, GroupMember lastOne) {
        // Unlike getCheckedItemArray, this skips the rule-tag filter and leaves out all identity
        // selections.
        List<GroupMember> checkedItemList = new ArrayList<>();
        if (orginList == null || orginList.size()==0)
            return checkedItemList;
        for (int i = 0; i < orginList.size(); i++) {
            String uid = orginList.get(i).getUid();
            if (!ignoreGroupHost() || orginList.get(i).getRoleType() != 3) { //不考虑群主时或者当前item不是群主时
                if (checkMap.get(uid) != null && checkMap.get(uid)) {
                    checkedItemList.add(orginList.get(i));
                }
            }
        }
        if (lastOne != null && !TextUtils.isEmpty(lastOne.getUid()) && checkMap.get(lastOne.getUid()) != null && checkMap.get(lastOne.getUid())) {
            checkedItemList.add(lastOne);
        }
        return checkedItemList;
    }

    /**
     * desc:是否要忽略群主，在群主转让 ，群编号编辑，群管理员 选择时不选群主
     *
     * @return
     */
    private boolean ignoreGroupHost() {
        // Host transfer, group-number editing and admin selection all exclude the host from the
        // returned selections.
        return isEditGroupNumber || isGroupTransfer || isSelectAdmin;
    }

    private RecyclerView.ItemDecoration buildIndexDecoration() {
        // getGroupName returns null for every position and the group height is 0 px, so the
        // decoration adds no visible section header.
        return StickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                //不展示分组标题
                return null;
            }
        }).setGroupBackground(ContextCompat.getColor(mContext, R.color.et_common_section_bg))
                .setGroupTextColor(Color.parseColor("#888888"))
                .setGroupTextSize(DensityUtils.sp2px(12))
                .setGroupHeight(LQREmotionKit.dip2px(0))
                .build();
    }

    /**
     * Seeds the paging state from the first identity page, which is loaded elsewhere; until this
     * is called, hasNext is false and the scroll listener never fetches more.
     */
    public void setIdentityMoreTags(int count, boolean hasNext) {
        this.count = count;
        this.hasNext = hasNext;
    }

    private void initFootView(View footerView) {
        // A new footer means a new nested adapter, so any loading flag left over from an earlier
        // one is cleared.
        isIdentityloading = false;
        bar = footerView.findViewById(R.id_2.pb_loading);
        textView = footerView.findViewById(R.id_2.et_tv_content);
    }

    private void showloadingView() {
        if (bar != null && textView != null) {
            bar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(LanguageUtil.getTextFromId("93369", "加载中···"));
        }
    }

    private void hidenLoadingViews() {
        if (bar != null && textView != null) {
            // INVISIBLE keeps the footer's height so the list does not jump between pages;
            // loadAllEndView uses GONE so the space collapses once no more pages remain.
            bar.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadAllEndView() {
        if (bar != null && textView != null) {
            bar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * desc:初始化身份栏位列表，滑到底部时分页加载更多身份
     *
     * @param recyclerView
     */
    private void renderIdentityViews(RecyclerView recyclerView) {
        // Clones the constraints of the last bound row's layout. Outside search the nested list is
        // capped at 200 dp and scrolls inside the row; in search mode it wraps its content with no
        // cap.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        if (isSearchMode) {
            constraintSet.constrainMaxHeight(recyclerView.getId(), ConstraintSet.WRAP_CONTENT);
        } else {
            constraintSet.constrainMaxHeight(recyclerView.getId(), SizeUtils.dp2px(200));
        }
        // The transition has to begin before applyTo so that the height change is animated and not
        // applied at once.
        TransitionManager.beginDelayedTransition(constraintLayout);
        constraintSet.applyTo(constraintLayout);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        // This method can run again on the same RecyclerView (first bind, when the adapter is
        // missing, or when needRefresh is set). Removing the old decorations and scroll listeners
        // stops them from stacking, which would otherwise fire several page loads per scroll.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.clearOnScrollListeners();
        recyclerView.addItemDecoration(buildIndexDecoration());
        List<IdentityInfo> identityInfos = AppCache.getGroupIdentityInfos(groupId);
        // In search mode identities whose name does not match the keywords by pinyin are removed
        // from the list returned by AppCache before it is shown.
        if (isSearchMode) {
            //搜索时只保留名称匹配关键字的身份
            Iterator<IdentityInfo> iterator = identityInfos.iterator();
            while (iterator.hasNext()) {
                if (!IMUtils.filterPinyin(iterator.next().name, mKeyWords)) {
                    iterator.remove();
                }
            }
        }
        // A fresh adapter is built on every render, and any search caches saved through
        // resetIdentityCache* are pushed into it so selections survive the rebuild.
        mIdentityAdapter = new SelectIdentityAdapter(identityInfos, groupId, mKeyWords);
        if (stamp_search_cache_checkMap != null && !stamp_search_cache_checkMap.isEmpty()) {
            mIdentityAdapter.setCheckMap(stamp_search_cache_checkMap);
        }
        if (stamp_search_cache_identity_all != null && !stamp_search_cache_identity_all.isEmpty()) {
            mIdentityAdapter.setIdentity_all(stamp_search_cache_identity_all);
        }
        recyclerView.setAdapter(mIdentityAdapter);
        // Inflated with no parent; a footer is attached to each new adapter, and initFootView
        // points the loading views at it.
        footerLoadView = LayoutInflater.from(mContext).inflate(R.layout.identity_item_footer, null);
        mIdentityAdapter.addFooterView(footerLoadView);
        initFootView(footerLoadView);
        mIdentityAdapter.setOnItemChildClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: 20 identities plus 1 footer gives getItemCount 21, so the threshold is 21 -
            // 1 - 1 = 19, the last data row. Loading starts when that row is visible and the list
            // is idle or settling, not while the user is still dragging.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑到最后一条且不在拖动时，加载下一页
                if (hasNext && !isIdentityloading
                        && layoutManager.findLastVisibleItemPosition() >= mIdentityAdapter.getItemCount() - mIdentityAdapter.getFooterViewsCount() - 1
                        && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    showloadingView();
                    // The flag is set before the one-second delay, so further scroll events during
                    // the wait do not queue more requests.
                    isIdentityloading = true;
                    // Handler() with no arguments binds to the calling thread's looper, here the
                    // thread that delivered the scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageNumber = pageNumber + 1;
                            IdentityListParam param = new IdentityListParam();
                            param.group_id = "" + groupId;
                            // Requests up to 100 identities per page, with up to 20 users listed
                            // for each identity.
                            param.page_size = 100;
                            param.page_code = pageNumber;
                            param.users_count = 20;
                            WeaverIMClient.getInstance().getIdentityList(param).subscribe(new Consumer<IdentityListResult>() {
                                @Override
                                public void accept(IdentityListResult identityListResult) throws Exception {
                                    if (identityListResult != null && identityListResult.datas != null) {
                                        List<IdentityInfo> datas = identityListResult.datas;
                                        // count grows by the raw page size before the filtering
                                        // below, so identities that get dropped still count toward
                                        // the total. Example: total 250 and count 100; a page of
                                        // 100 gives 200 < 250, so hasNext is true; a page of 50
                                        // gives 250, so hasNext is false.
                                        count = count + datas.size();
                                        if (identityListResult.total > count) {
                                            hasNext = true;
                                        } else {
                                            hasNext = false;
                                        }
                                        if (!datas.isEmpty()) {
                                            //去掉没有成员或只有当前登录用户的身份
                                            Iterator<IdentityInfo> iterator = datas.iterator();
                                            while (iterator.hasNext()) {
                                                IdentityInfo info = iterator.next();
                                                // Drops identities with no users, those whose only
                                                // user is the logged-in user, and, in search mode,
                                                // those whose name does not match the keywords.
                                                if (info.user_total == 0 || (info.user_total == 1 && info.users.get(0).isLoginUser())
                                                        || (isSearchMode && !IMUtils.filterPinyin(info.name, mKeyWords))) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        // Appends to the existing rows, so earlier pages stay in
                                        // place.
                                        mIdentityAdapter.addData(datas);
                                        if (hasNext) {
                                            hidenLoadingViews();
                                        } else {
                                            loadAllEndView();
                                        }
                                        isIdentityloading = false;
                                    } else {
                                        // A null result or null data counts as a failure: the page
                                        // number is rolled back so the same page is requested
                                        // again next time.
                                        pageNumber = pageNumber - 1;
                                        hidenLoadingViews();
                                        isIdentityloading = false;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Same rollback on error, and the guard is cleared so a later
                                    // scroll can retry.
                                    pageNumber = pageNumber - 1;
                                    hidenLoadingViews();
                                    isIdentityloading = false;
                                }
                            });
                        }
                    }, 1000L);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, final GroupMember groupMember) {
        // A member without a name is shown by its uid.
        String name = groupMember.getName();
        if (StringUtil.isEmpty(name)) {
            name = groupMember.getUid();
        }
        // These fields are reassigned for whichever row is being bound; see their declarations.
        identity_icon = holder.getView(R.id_2.iv_identity);
        TextView textView = holder.getView(R.id_2.et_tv_name);
        CustomCheckBox checkBox = holder.getView(R.id_2.et_checkbox);
        HeaderImageView avatar = holder.getView(R.id_2.et_avatar);
        TextView role = holder.getView(R.id_2.et_tv_out_tag);
        TextView roleName = holder.getView(R.id_2.role_name);
        ImageView groupRuleTag = holder.getView(R.id_2.et_tv_group_rule);
        constraintLayout = holder.getView(R.id_2.constraint_layout);
        et_identity_recycler = holder.getView(R.id_2.et_identity_recycler);
        LinearLayout et_content_layout = holder.getView(R.id_2.et_content_layout);
        // In search mode the IDENTITY row hides its header and shows only the nested identity
        // list.
        et_content_layout.setVisibility(isSearchMode && groupMember == SelectGroupMemberView.IDENTITY ? View.GONE : View.VISIBLE);
        if (groupMember == SelectGroupMemberView.SELECT_MORE) {
            textView.setMaxWidth(DensityUtils.dp2px(200));
            holder.setGone(R.id_2.tv_selectmore_subtitle,true);
            checkBox.setVisibility(View.GONE);
            identity_icon.setVisibility(View.VISIBLE);
            identity_icon.setImageResource(R.drawable.et_ic_arrow_right_black);
            // The subtitle is shown only on the SELECT_MORE row; every other branch hides it.
            holder.setText(R.id_2.tv_selectmore_subtitle, LanguageUtil.getTextFromId("204418", "选择的群外人员在发送@消息时会被邀请入群"));
        } else if (groupMember == SelectGroupMemberView.IDENTITY) { //身份栏位
            holder.setGone(R.id_2.tv_selectmore_subtitle,false);
            textView.setMaxWidth(DensityUtils.dp2px(200));
            // In search mode the identity list is always expanded. It is rebuilt only when it has
            // no adapter yet or a refresh was requested, so rebinding does not reset its paging.
            if (isSearchMode) {
                identity_icon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                identity_icon.setImageResource(R.drawable.et_arrow_down);
                et_identity_recycler.setVisibility(View.VISIBLE);
                if(et_identity_recycler.getAdapter()==null || needRefresh) {
                    needRefresh = false;
                    renderIdentityViews(et_identity_recycler);
                }
            } else {
                // On the first bind the nested list is built while hidden, and the status moves to
                // 2 (collapsed) so later binds take the branch below without rebuilding.
                if (groupMember.getIdentity_open_status() == 0) { //未打开
                    identity_icon.setVisibility(View.VISIBLE);
                    identity_icon.setImageResource(R.drawable.et_arrow_up1);
                    checkBox.setVisibility(View.GONE);
                    et_identity_recycler.setVisibility(View.GONE);

                    renderIdentityViews(et_identity_recycler);

                    groupMember.setIdentity_open_status(2);
                } else {
                    if (groupMember.getIdentity_open_status() == 2) {
                        identity_icon.setVisibility(View.VISIBLE);
                        identity_icon.setImageResource(R.drawable.et_arrow_up1);
                        checkBox.setVisibility(View.GONE);
                        et_identity_recycler.setVisibility(View.GONE);
                    } else {
                        identity_icon.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                        identity_icon.setImageResource(R.drawable.et_arrow_down);
                        et_identity_recycler.setVisibility(View.VISIBLE);
                    }
                    // A row that was already opened still gets an adapter if the recycled view has
                    // none, or if needRefresh was set.
                    if(et_identity_recycler.getAdapter()==null || needRefresh){
                           needRefresh = false;
                        renderIdentityViews(et_identity_recycler);
                    }
                }
            }
        } else {
            holder.setGone(R.id_2.tv_selectmore_subtitle,false);
            // ALL gets the wider 200 dp name limit like the other special rows; ordinary members
            // are limited to 120 dp.
            if (groupMember == SelectGroupMemberView.ALL) {
                textView.setMaxWidth(DensityUtils.dp2px(200));
            } else {
                textView.setMaxWidth(DensityUtils.dp2px(120));
            }
            identity_icon.setVisibility(View.GONE);
            et_identity_recycler.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);

            // Missing entries show as unchecked, the same rule checkItem uses.
            boolean checked = checkMap.get(groupMember.getUid()) == null ? false : checkMap.get(groupMember.getUid());

            holder.setChecked(R.id_2.et_checkbox, checked);
            RoundTextImgLayout roundTextImgLayout = holder.getView(R.id_2.et_tag_layout);
            // Only robot members show the tag layout, with a robot label and icon.
            if (groupMember.isRobot()) {
                roundTextImgLayout.setTextString(LanguageUtil.getTextFromId("250092", "机器人"));
                roundTextImgLayout.setImageIcon(R.drawable.robot_icon);
                roundTextImgLayout.setViewGone(false);
            } else {
                roundTextImgLayout.setViewGone(true);
            }
        }
        // Clicks on the content area go to the item-child click listener set on this adapter by
        // its owner.
        holder.addOnClickListener(R.id_2.et_content_layout);
        textView.setText(name);
        // Re-renders the name already set above so that text matching the search keywords,
        // directly or by pinyin, is highlighted.
        RenderSearchKeyUtils.renderNameWithSearchKey(mContext, textView, name, groupMember.getPinyin(), mKeyWords);
        if (groupMember == SelectGroupMemberView.ALL) {
            avatar.setImageResource(R.drawable.at_all_new);
            avatar.setDrawBackColor(ImThemeUtils.getPrimaryColor(mContext));
            avatar.setShouldDrawBackGround(true);
        } else if (groupMember == SelectGroupMemberView.SELECT_MORE) {
            avatar.setImageResource(R.drawable.select_more_icon);
            avatar.setDrawBackColor(ImThemeUtils.getPrimaryColor(mContext));
            avatar.setShouldDrawBackGround(true);
        } else if (groupMember == SelectGroupMemberView.IDENTITY) {
            avatar.setImageResource(R.drawable.identity_icon);
            avatar.setDrawBackColor(ImThemeUtils.getPrimaryColor(mContext));
            avatar.setShouldDrawBackGround(true);
        } else {
            avatar.setShouldDrawBackGround(false);
            // Uses cached user details when there are any; otherwise the avatar task renders from
            // the GroupMember itself.
            UserInfo userInfo = AppCache.getCachedUserDetail(groupMember.getCid(), groupMember.getUid());
            if (userInfo == null) {
                getAvatarTask(mContext).render(groupMember, avatar);
            } else {
                UserInfoRenderTask.getInstance().render(userInfo, avatar, false, userInfo.isRobot());
            }
        }

        role = holder.getView(R.id_2.et_tv_out_tag);
        // A member whose cid differs from the service's cid and who has a team name gets an
        // "@team" tag in the theme colour.
        if (mService != null && !TextUtils.isEmpty(mService.getCId()) && !mService.getCId().equals(groupMember.getCid())
                && !TextUtils.isEmpty(groupMember.getTeam())) {
            role.setVisibility(View.VISIBLE);
            role.setTextColor(ImThemeUtils.getPrimaryColor(mContext));
            role.setText("@" + groupMember.getTeam());

        } else {
            role.setVisibility(View.GONE);
        }

        checkBox.setCheckedColor(ImThemeUtils.getPrimaryColor(mContext));

        // In group-number editing mode, members with rule tag 1 who are not the host show only the
        // rule icon. This overrides every checkbox and icon setting made earlier in this method.
        if (isEditGroupNumber && groupMember.getRuleTag() == 1 && !GroupMemberRoleHelper.isGroupHost(groupMember.getRoleType())) {
            //编辑群编号时，带规则标记的非群主成员只显示规则标记
            roleName.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            identity_icon.setVisibility(View.GONE);
            groupRuleTag.setVisibility(View.VISIBLE);
        } else {
            groupRuleTag.setVisibility(View.GONE);
            // Admin rows show the admin label unless the user is choosing admins. The checkbox and
            // arrow settings below repeat the sentinel checks so that the last visibility applied
            // wins for each kind of row.
            if (GroupMemberRoleHelper.isGroupAdmin(groupMember.getRoleType())) {
                roleName.setVisibility(isSelectAdmin ? View.GONE : View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                if (groupMember == SelectGroupMemberView.IDENTITY) {
                    identity_icon.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    identity_icon.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                }
                roleName.setText(LanguageUtil.getTextFromId(mContext, "57300", "管理员"));
                if (groupMember == SelectGroupMemberView.SELECT_MORE) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    // While editing the group number, a user who is not the host cannot pick
                    // admins. INVISIBLE keeps the checkbox's space so the row stays aligned.
                    if (isEditGroupNumber && !GroupMemberRoleHelper.isGroupHost(mCurrentRole)) {
                        // 编辑群编号规则，非群主时群管理员不可选
                        checkBox.setVisibility(View.INVISIBLE);
                        identity_icon.setVisibility(View.GONE);
                    } else {
                        if (groupMember == SelectGroupMemberView.IDENTITY) {
                            identity_icon.setVisibility(View.VISIBLE);
                            checkBox.setVisibility(View.GONE);
                        } else {
                            identity_icon.setVisibility(View.GONE);
                            checkBox.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else if (GroupMemberRoleHelper.isGroupHost(groupMember.getRoleType())) {
                // Host rows show the host label unless admins are being chosen. In host-transfer
                // mode the host still gets a checkbox here, but ignoreGroupHost leaves it out of
                // the results.
                roleName.setVisibility(isSelectAdmin ? View.GONE : View.VISIBLE);
                if (groupMember == SelectGroupMemberView.SELECT_MORE) {
                    checkBox.setVisibility(View.GONE);
                    identity_icon.setVisibility(View.GONE);
                } else {
                    if (groupMember == SelectGroupMemberView.IDENTITY) {
                        identity_icon.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    } else {
                        identity_icon.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    }
                }
                roleName.setText(LanguageUtil.getTextFromId(mContext, "57301", "群主"));
            } else {
                // Ordinary members have no role label. SELECT_MORE keeps its arrow icon visible,
                // which the admin and host branches hide.
                roleName.setVisibility(View.GONE);

                if (groupMember == SelectGroupMemberView.SELECT_MORE) {
                    checkBox.setVisibility(View.GONE);
                    identity_icon.setVisibility(View.VISIBLE);
                } else {
                    if (groupMember == SelectGroupMemberView.IDENTITY) {
                        identity_icon.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    } else {
                        identity_icon.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    }
                }
            }
        }



        //画分割线
        try {
            // Any exception while working out dividers is printed, and the row keeps whatever
            // divider visibility it had before.
            View lineView = holder.getView(R.id_2.bottom_line);
            View selectMoreLine = holder.getView(R.id_2.select_more_line);
            if (isSearchMode) {//搜索的列表
                // In search results every row gets a divider except the last row and the IDENTITY
                // row.
                int position = holder.getLayoutPosition();//当前position
                selectMoreLine.setVisibility(View.GONE);
                if (position==mDatas.size()-1 || groupMember == SelectGroupMemberView.IDENTITY){
                    lineView.setVisibility(View.GONE);
                }else{
                        lineView.setVisibility(View.VISIBLE);
                }
            } else {
                if (groupMember == SelectGroupMemberView.SELECT_MORE) {
                    lineView.setVisibility(View.GONE);

                    // The extra line under SELECT_MORE appears only when the next row is ALL or
                    // IDENTITY, separating it from those special rows.
                    if (mDatas.size() == 1) {
                        selectMoreLine.setVisibility(View.GONE);
                    } else {
                        int position = holder.getLayoutPosition();
                        GroupMember next = mDatas.get(position + 1);

                        if (next != null && (next == SelectGroupMemberView.ALL ||next==SelectGroupMemberView.IDENTITY)) {
                            selectMoreLine.setVisibility(View.VISIBLE);
                        } else {
                            selectMoreLine.setVisibility(View.GONE);
                        }
                    }
                } else if (groupMember == SelectGroupMemberView.ALL || groupMember == SelectGroupMemberView.IDENTITY) {
                    lineView.setVisibility(View.VISIBLE);
                    selectMoreLine.setVisibility(View.GONE);
                } else {
                    selectMoreLine.setVisibility(View.GONE);
                    // position now indexes the next row; the last row never gets a divider.
                    int position = holder.getLayoutPosition();
                    position = position + 1;
                    //先默认是画出来，然后判断是否应该隐藏
                    lineView.setVisibility(View.VISIBLE);
                    if (position >= mDatas.size()) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        // Dividers are drawn only between neighbours in the same pinyin group: if
                        // getPinyinIndex gives different strings for this row and the next, the
                        // line is hidden, so group boundaries carry no divider.
                        GroupMember currentMember = mDatas.get(position - 1);
                        GroupMember nextMember = mDatas.get(position);
                        String currentChar = SelectGroupMemberView.getPinyinIndex(currentMember.getPinyin());
                        String nextChar = SelectGroupMemberView.getPinyinIndex(nextMember.getPinyin());
                        //分割线只在同一拼音分组内画
                        if (!currentChar.equals(nextChar)) {
                            lineView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * True only when the service exists, its login id is not empty and it equals otherCid.
     */
    private boolean isMySelf(String otherCid) {
        return mService != null && (!TextUtils.isEmpty(mService.getLoginId()))
                && otherCid.equals(mService.getLoginId());
    }

    /**
     * Called from the single-item checkItem before checkMap flips, so a host can keep a separate
     * list of chosen members in step.
     */
    public interface AttentionUserItemClick {
        void addAttentionUser(GroupMember groupMember);

        void delAttentionUser(GroupMember groupMember);
    }

    public void setAttentionUserItemClickListener(AttentionUserItemClick attentionItemListen) {
        this.attentionItemListen = attentionItemListen;
    }

    /**
     * 身份栏位的条目点击事件
     *
     * @param adapter  the adapter the item view belongs to
     * @param view     the item view that is clicked
     * @param position position of the item view
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks coming from the nested identity adapter are handled. The members already
        // chosen for the clicked identity are passed along, which is null when none have been
        // picked.
        if (adapter instanceof SelectIdentityAdapter) {
            SelectIdentityAdapter selectIdentityAdapter = (SelectIdentityAdapter) adapter;
            IdentityInfo identityInfo = (IdentityInfo) selectIdentityAdapter.getItem(position);
            //交给 SelectIdentityAdapter 处理，并把该身份已选的成员传过去
            selectIdentityAdapter.onItemChildClick(view, position, identity_check_users.get(identityInfo.id), this);
        }
    }


    /**
     * desc: 身份栏位整体勾选变更时，更新 identityMaps
     *
     * @param checked
     * @param groupMember
     */
    public void setParentGroupMemberClick(boolean checked, GroupMember groupMember, boolean orignalAllSelect) {
        /**
         * 只有在非取消全选成员的情况下才去更新缓存
         */
        if(!orignalAllSelect) {
            // When the caller reports that everything was originally selected, nothing changes;
            // otherwise the identity is added to or removed from the whole-identity selections.
            if (checked) {
                identityMaps.put(groupMember.getUid(), groupMember);
            } else {
                // 取消身份栏位选择
                identityMaps.remove(groupMember.getUid());
            }
        }
    }


    /**
     * 子级 checkbox 被触发 选择的时候 执行这个逻辑
     *
     * @param
     */
    public void onIdentityUserItemChildClick(IdentityUserCheckEvent identityUserCheckEvent) {
        // Ignored until the IDENTITY row has been rendered at least once and the nested adapter
        // exists.
        if (mIdentityAdapter != null)
            mIdentityAdapter.onIdentityItemChildClick(identityUserCheckEvent, this);
    }


    /**
     * 从人员选择界面返回时，身份栏位的处理事件
     */
    public void onResultIdentityMemberCheckSureClick(boolean isOrignalMemberSelect) {
        if (mIdentityAdapter != null)
            mIdentityAdapter.onResultIdentityMemberCheckedSure(this, isOrignalMemberSelect);
    }

    /**
     * desc:更新身份栏位的全选状态，并通知父级从 identityMaps 中去除该身份
     *
     * @param event
     */
    public void onSetIdentityItemAllCheckedEvent(IdentityAllCheckedEvent event) {
        // The nested adapter updates its own all-checked state first. The entry is then removed
        // from identityMaps using a GroupMember built from the same sid, id and type 6 as in
        // updateCheckedMemberDatas, so the uid keys match.
        if (mIdentityAdapter != null) {
            mIdentityAdapter.onSetIdentityItemAllCheckedEvent(event);
            setParentGroupMemberClick(false, new GroupMember(event.identitySid, event.identityId, 6), event.orignalAllSelect);
        }
    }


    /**
     * 用于保存 全选的情况，和未全选的情况，未全选的时候，需要更新最小级别的成员数据
     *
     * @param identityInfo
     * @param stringGroupMemberMap
     */
    public void updateCheckedMemberDatas(boolean orignalAllSelect, IdentityInfo identityInfo, Map<GroupMember, Boolean> stringGroupMemberMap) {
        //全选的情况，把整个身份作为一个成员保存
        if (orignalAllSelect) {
            // A fully selected identity becomes a single GroupMember of type 6 named after it. Its
            // individual picks are dropped so its members are not listed twice in
            // getCheckedItemArray.
            GroupMember entity = new GroupMember(identityInfo.sid, identityInfo.id, 6);
            entity.setName(identityInfo.name);
            identity_check_users.remove(identityInfo.id);
            setParentGroupMemberClick(true, entity, false);
        } else {
            /**
             * 如果是个空的，自动忽略就行
             */
            if (stringGroupMemberMap != null) {

                //首先清空  identity_check_users，然后把stringGroupMemberMap赋值给identity_check_users
                identity_check_users.remove(identityInfo.id);

                /**
                 * 第一层以身份的id为键，第二层是该身份中被选中的成员集合
                 */
                if (!stringGroupMemberMap.isEmpty()) {
                    // Copies only the keys, each stored with true, so later changes to the
                    // caller's map do not affect the stored selection.
                    Map<GroupMember, Boolean> datas = new HashMap<>();
                    Iterator<Map.Entry<GroupMember, Boolean>> iterator = stringGroupMemberMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<GroupMember, Boolean> groupMemberBooleanEntry = iterator.next();
                        datas.put(groupMemberBooleanEntry.getKey(), true);
                    }
                    identity_check_users.put(identityInfo.id, datas);
                }


                // Picking fewer members than the identity has means it is no longer fully
                // selected. For example, user_total 5 with 3 picked removes the identity's
                // whole-selection entry.
                if(identityInfo.user_total>stringGroupMemberMap.size()) {
                    identityMaps.remove(identityInfo.id);
                }
            }
        }
    }


    /**
     * Copies the nested adapter's all-selected flags and per-identity member maps into the
     * caller's maps. The inner member maps are the same objects, not copies.
     */
    public void initDataForSearchIdentityCache(Map<String, Map<GroupMember, Boolean>> stamp_search_cache_checkMap, Map<String, Boolean> stamp_search_cache_identity_all) {
        if (mIdentityAdapter != null) {
            //先缓存用于识别是否全选的数据
            if (mIdentityAdapter.getIdentity_all() != null) {
                Map<String, Boolean> identity_all = mIdentityAdapter.getIdentity_all();
                if (identity_all != null) {
                    for (Map.Entry<String, Boolean> entry : identity_all.entrySet()) {
                        stamp_search_cache_identity_all.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            //缓存用户身份的用户信息
            if (mIdentityAdapter.getCheckMap() != null) {
                Map<String, Map<GroupMember, Boolean>> checkMap = mIdentityAdapter.getCheckMap();
                if (checkMap != null) {
                    for (Map.Entry<String, Map<GroupMember, Boolean>> entrySubMap : checkMap.entrySet()) {
                        stamp_search_cache_checkMap.put(entrySubMap.getKey(), entrySubMap.getValue());
                    }
                }
            }
        }
    }


    public void resetIdentityCacheAll(Map<String, Boolean> stamp_search_cache_identity_all) {
        // Creates the cache lazily, then replaces its contents with the given map; a null argument
        // just leaves it empty.
        if (this.stamp_search_cache_identity_all == null) {
            this.stamp_search_cache_identity_all = new HashMap<>();
        }
        this.stamp_search_cache_identity_all.clear();
        if (stamp_search_cache_identity_all != null) {
            for (Map.Entry<String, Boolean> subMap : stamp_search_cache_identity_all.entrySet()) {
                this.stamp_search_cache_identity_all.put(subMap.getKey(), subMap.getValue());
            }
        }
    }


    /**
     * Same pattern for the per-identity member cache; the inner maps are shared with the argument,
     * not copied.
     */
    public void resetIdentityCacheCheckMap(Map<String, Map<GroupMember, Boolean>> stamp_search_cache_checkMap) {
        if (this.stamp_search_cache_checkMap == null) {
            this.stamp_search_cache_checkMap = new HashMap<>();
        }
        this.stamp_search_cache_checkMap.clear();
        if (stamp_search_cache_checkMap != null) {
            for (Map.Entry<String, Map<GroupMember, Boolean>> subEntryMap : stamp_search_cache_checkMap.entrySet()) {
                this.stamp_search_cache_checkMap.put(subEntryMap.getKey(), subEntryMap.getValue());
            }
        }
    }


    /**
     * Both caches are read only by renderIdentityViews, and only when they are non-empty, to
     * restore selections into a newly built identity adapter.
     */
    private Map<String, Boolean> stamp_search_cache_identity_all;

    private Map<String, Map<GroupMember, Boolean>> stamp_search_cache_checkMap;


    /**
     * Takes effect at the next bind of the IDENTITY row, where the nested list is rebuilt and the
     * flag is cleared.
     */
    public void setIdentityRecyclerNeedRefresh() {
        needRefresh = true;
    }

}
