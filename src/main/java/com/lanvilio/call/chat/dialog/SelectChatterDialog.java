/*
 * Shows a full-screen dialog that lets a meeting participant pick a chat target: the group chat or
 * one person. The caller passes prepared entries into setData or refresh. A background Job
 * arranges them under header rows chosen by the user's role and chat permission, and the result is
 * kept in mList. Typing a search key hands control to a throttled task. That task queries the
 * active call's chat service for members and private dialogs, merges the two in updateSearchData
 * and shows the merge in place of mList until the key is cleared. Both jobs check that the
 * activity and dialog are still alive before touching views.
 */
package com.lanvilio.call.chat.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.basic.resource.R;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.schedule.view.guide.util.ScreenUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatDialogWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberSimpleInfo;
import com.lanvilio.ylservice.config.MeetingConfig;

import java.util.ArrayList;
import java.util.List;

public class SelectChatterDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextWatcher mTextWatcher;
    /**
     * Last arranged list from setData. The search watcher restores it when the key is cleared, so
     * it is replaced in finish even while search results are on screen.
     */
    private List<ChatItemWrapper> mList = new ArrayList<>();
    private SelectChatPersonAdapter mAdapter;
    /**
     * Trimmed contents of the search box. It is read by the throttled task and by both jobs, so a
     * key cleared mid-search stops stale results from being applied.
     */
    private String mSearchKey;
    private final ChatActivity mActivity;
    private final MeetingChatAction mChatAction = new MeetingChatAction();
    private final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    private MeetingAction mMeetingAction;


    /**
     * Header rows, built once in initView and reused by every setData run. Each uses view type 2,
     * which sets them apart from the group and private entries.
     */
    private ChatItemWrapper mHeadItemOnlyChatToHoster;
    private ChatItemWrapper mHeadItemHistory;
    private ChatItemWrapper mHeadItemOnlyGroup;
    private ChatItemWrapper mHeadItemAudienceOnlyGroup;
    private ChatItemWrapper mHeadItemAudienceNotAllowGroup;
    private ChatItemWrapper mHeadItemGroupAndPrivate;
    private ChatItemWrapper mHeadItemAllForbid;
    private EditText mEtSearch;
    private View mTvNoData;
    /**
     * Scratch lists that are cleared and refilled at the start of each setData job. They are
     * fields rather than locals, so two overlapping jobs share them.
     */
    private final List<ChatItemWrapper> mInHistoryList = new ArrayList<>();
    private final List<ChatItemWrapper> mNotInHistoryList = new ArrayList<>();

    /**
     * Each trigger() call funnels into this runnable, so fast typing does not start a search per
     * keystroke. It reads mSearchKey when it runs, not when triggered.
     */
    private final ThrottleTask mSearchTask = new ThrottleTask<>(new Runnable() {
        @Override
        public void run() {
            ServiceManager.getActiveCall().getChat().searchAvailableChatMembers(mSearchKey, new CallBack<List<MeetingMemberSimpleInfo>, BizCodeModel>() {
                @Override
                public void onSuccess(List<MeetingMemberSimpleInfo> data) {
                    // The dialog search runs only after the member search succeeds, so
                    // updateSearchData always receives both lists for the same key. No failure
                    // callback is given here, so a failed lookup leaves the current list on
                    // screen.
                    ServiceManager.getActiveCall().getChat().searchPrivateDialogWrapperList(mSearchKey, new CallBack<List<MeetingChatDialogWrapper>, BizCodeModel>() {
                        @Override
                        public void onSuccess(List<MeetingChatDialogWrapper> chatDialogWrappers) {
                            updateSearchData(data, chatDialogWrappers);
                        }
                    });
                }
            });
        }
    });

    private OnClickListener mOnClickListener;


    public SelectChatterDialog(ChatActivity context) {
        super(context, R.style.uc_chat_person_dialog);
        mActivity = context;

    }


    @Override
    protected int getLayoutId() {
        return com.lanvilio.yltalk.R.layout.dialog_select_chat_person;
    }

    /**
     * Must run before the adapter setters and the search watcher are used, because it creates
     * mAdapter and attaches the watcher.
     */
    @Override
    protected void initView(View contentView) {
        mDialog.getWindow().setWindowAnimations(com.lanvilio.yltalk.R.style.anim_left_right);
        ImageView ivClose = contentView.findViewById(com.lanvilio.yltalk.R.id.iv_close);
        mRecyclerView = contentView.findViewById(com.lanvilio.yltalk.R.id.recycler_view);
        mTvNoData = contentView.findViewById(com.lanvilio.yltalk.R.id.tv_noData);
        mEtSearch = contentView.findViewById(com.lanvilio.yltalk.R.id.et_search);
        ivClose.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SelectChatPersonAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(getTextWatcher());
        mMeetingAction = new MeetingAction();
        // Webinar mode combined with MeetingConfig.isShowGuest() picks the panelist wording for
        // three of the headers; otherwise the participant wording is used.
        boolean isWebinar = mMeetingAction.isWebinar();

        mHeadItemOnlyChatToHoster = new ChatItemWrapper();
        mHeadItemOnlyChatToHoster.setViewType(2);
        mHeadItemOnlyChatToHoster.setName(AppWrapper.getString(isWebinar && MeetingConfig.isShowGuest() ? com.lanvilio.yltalk.R.string.tk_panelist_chat_only_hoster : com.lanvilio.yltalk.R.string.tk_participant_chat_only_hoster));

        mHeadItemHistory = new ChatItemWrapper();
        mHeadItemHistory.setViewType(2);
        mHeadItemHistory.setName(AppWrapper.getString(com.lanvilio.yltalk.R.string.chat_history));

        mHeadItemOnlyGroup = new ChatItemWrapper();
        mHeadItemOnlyGroup.setViewType(2);
        mHeadItemOnlyGroup.setName(AppWrapper.getString(isWebinar && MeetingConfig.isShowGuest() ? com.lanvilio.yltalk.R.string.tk_panelist_chat_only_group : com.lanvilio.yltalk.R.string.tk_participant_chat_only_group));

        mHeadItemAudienceOnlyGroup = new ChatItemWrapper();
        mHeadItemAudienceOnlyGroup.setViewType(2);
        mHeadItemAudienceOnlyGroup.setName(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_audience_chat_only_group));

        mHeadItemAudienceNotAllowGroup = new ChatItemWrapper();
        mHeadItemAudienceNotAllowGroup.setViewType(2);
        mHeadItemAudienceNotAllowGroup.setName(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_audience_not_allow_group));

        mHeadItemGroupAndPrivate = new ChatItemWrapper();
        mHeadItemGroupAndPrivate.setViewType(2);
        mHeadItemGroupAndPrivate.setName(AppWrapper.getString(isWebinar && MeetingConfig.isShowGuest() ? com.lanvilio.yltalk.R.string.tk_panelist_chat_group_and_private : com.lanvilio.yltalk.R.string.tk_participant_chat_group_and_private));

        mHeadItemAllForbid = new ChatItemWrapper();
        mHeadItemAllForbid.setViewType(2);
        mHeadItemAllForbid.setName(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_all_chat_forbid));
    }

    /**
     * Pins the window to the bottom and sizes it to the activity's screen width and height. It is
     * called on each show and after orientation changes, so the size follows rotation.
     */
    private void fitActivitySize() {
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ScreenUtils.getScreenWidth(mActivity);
        attributes.height = ScreenUtils.getScreenHeight(mActivity);
        mDialog.getWindow().setAttributes(attributes);

    }

    @Override
    public void onClick(View view) {
        // The close icon dismisses first and then notifies the listener. Other clicked views are
        // ignored.
        if (view.getId() == com.lanvilio.yltalk.R.id.iv_close) {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClickClose();
            }
        }

    }

    /**
     * Creates the watcher lazily and caches it, so onDestroy removes the same instance that
     * initView attached.
     */
    private TextWatcher getTextWatcher() {
        if (mTextWatcher == null) {
            mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    mSearchKey = charSequence.toString().trim();
                    // An empty key shows mList again straight away, without going through the
                    // throttle. A stale search still in flight is then dropped by the empty-key
                    // checks in updateSearchData and its job.
                    if (TextUtils.isEmpty(mSearchKey)) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTvNoData.setVisibility(View.GONE);
                        mAdapter.setData(mList);
                    } else {
                        mSearchTask.trigger();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
        }
        return mTextWatcher;
    }

    /**
     * Merges search hits with existing private dialogs by user id. Example: members {7, 9} and
     * dialogs {9, 12} give 7 (member info looked up), then 9 (dialog attached, not in history),
     * then 12 appended as in history, because 12 was not among the online hits.
     */
    private void updateSearchData(List<MeetingMemberSimpleInfo> data, List<MeetingChatDialogWrapper> chatDialogWrappers) {
        // A null list or a key already cleared ends the merge before any background work is
        // posted.
        if (data == null || chatDialogWrappers == null || TextUtils.isEmpty(mSearchKey)) {
            return;
        }
        ThreadPool.post(new Job<List<ChatItemWrapper>>("updateSearchData") {
            @Override
            public List<ChatItemWrapper> run() {
                List<ChatItemWrapper> tmpList = new ArrayList<>();
                List<Integer> hasHistory = new ArrayList<>();
                List<Integer> noHistoryIds = new ArrayList<>();
                SparseArray<ChatItemWrapper> noHistoryMap = new SparseArray<>();
                for (MeetingMemberSimpleInfo onlineInfo : data) {
                    ChatItemWrapper item = ChatItemWrapper.createPrivateItem(onlineInfo.getUserId(), onlineInfo.getDisplayName());
                    boolean hasDialog = false;
                    //这里去掉离会者的标识
                    item.setHasLeave(false);
                    // The loop does not break, so if several dialogs share a user id, the last one
                    // is kept and the id is added to hasHistory more than once.
                    for (MeetingChatDialogWrapper dialog : chatDialogWrappers) {
                        if (dialog.getDialogInfo().getUserId() == onlineInfo.getUserId()) {
                            hasHistory.add(onlineInfo.getUserId());
                            item.setChatDialog(dialog);
                            item.setInHistory(false);//在线
                            hasDialog = true;
                        }
                    }
                    if (!hasDialog) {
                        noHistoryMap.append(onlineInfo.getUserId(), item);
                        noHistoryIds.add(onlineInfo.getUserId());
                    }
                    tmpList.add(item);
                }
                // Only members without a dialog get a member lookup, in a single batched
                // findMembers call. The sparse array maps each returned user id back to its item.
                if (noHistoryIds.size() > 0) {
                    List<MeetingMemberInfo> meetingMemberInfos = ServiceManager.getActiveCall().getMeeting().findMembers(noHistoryIds);
                    for (MeetingMemberInfo meetingMemberInfo : meetingMemberInfos) {
                        // Null entries and ids missing from noHistoryMap are skipped, so a partial
                        // lookup still leaves every item in tmpList.
                        if (meetingMemberInfo != null) {
                            ChatItemWrapper wrapper = noHistoryMap.get(meetingMemberInfo.getUserId());
                            if (wrapper != null) {
                                wrapper.setMemberInfo(meetingMemberInfo);
                            }
                        }
                    }
                }

                // A second pass adds dialogs whose user was not found online. Each gets a fresh
                // item flagged in history, and these come after all online hits.
                for (MeetingChatDialogWrapper dialog : chatDialogWrappers) {
                    MeetingChatDialogInfo dialogInfo = dialog.getDialogInfo();
                    ChatItemWrapper item = ChatItemWrapper.createPrivateItem(dialogInfo.getUserId(), dialogInfo.getDisplayName());
                    if (!hasHistory.contains(dialogInfo.getUserId())) {//离会
                        item.setChatDialog(dialog);
                        item.setInHistory(true);
                        tmpList.add(item);
                    }
                }
                return tmpList;
            }

            @Override
            public void finish(List<ChatItemWrapper> list) {
                // The job finishes after the background work. If the activity is gone, the
                // dialog was closed or the key was cleared, the result is dropped so views are
                // not touched.
                if (mActivity == null || mActivity.isDestroyed() || !isShowing() || TextUtils.isEmpty(mSearchKey)) {
                    return;
                }
                // An empty merge hides the list and shows the no-data view. A non-empty one
                // reverses that.
                if (list.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.setData(list);
                    mTvNoData.setVisibility(View.GONE);
                } else {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * The size is fixed before super.show() so the window opens at full size. The search box is
     * cleared after showing so any previous key is dropped.
     */
    @Override
    public void show() {
        fitActivitySize();
        super.show();
        if (mEtSearch != null) {
            mEtSearch.setText("");
        }
    }

    /**
     * Resizing is posted to the activity's root view, so it runs in a later message, after the
     * configuration change is handled, rather than inside this call.
     */
    public void onConfigurationChanged(int orientation) {
        mActivity.getRootView().post(new Runnable() {
            @Override
            public void run() {
                fitActivitySize();
            }
        });
    }

    /**
     * Returns null when initView has not yet built the adapter.
     */
    public List<ChatItemWrapper> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    /**
     * Replaces the adapter contents directly, bypassing the role-based arrangement and mList.
     */
    public void updateData(List<ChatItemWrapper> data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(data);
    }

    /**
     * Does nothing while hidden. When shown, it re-arranges the data and, if a key is active,
     * re-runs the search so the visible results also reflect the change.
     */
    public void refresh(List<ChatItemWrapper> data) {
        if (isShowing()) {
            setData(data);
            if (!TextUtils.isEmpty(mSearchKey)) {
                mSearchTask.trigger();
            }
        }
    }

    /**
     * Arranges onlineUsers off the caller's thread. Entries are split by getInHistory() into
     * current and history groups, and header rows are placed according to whether the user is
     * host, attendee or audience.
     */
    public void setData(List<ChatItemWrapper> onlineUsers) {
        if (onlineUsers == null) {
            return;
        }
        ThreadPool.post(new Job<List<ChatItemWrapper>>("updateChatList") {
            @Override
            public List<ChatItemWrapper> run() {
                List<ChatItemWrapper> showList = new ArrayList<>();
                //此处获取状态需要从使用最新的
                int permission = mChatAction.getAttenderChatPermissionType();
                int unreadCount = ServiceManager.getActiveCall().getChat().getPublicTotalUnReadCount(null);
                mNotInHistoryList.clear();
                mInHistoryList.clear();
                MeetingChatDialogWrapper publicDialogWrapper = ServiceManager.getActiveCall().getChat().getPublicChatDialogWrapper();
                // Public history counts only when the public dialog has a non-null, non-empty
                // message list. It decides whether the group entry appears in some restricted
                // branches.
                boolean hasPublicHistory = publicDialogWrapper.getMessageList() != null && publicDialogWrapper.getMessageList().size() > 0;
                // Host layout: group entry first, then current entries, then the history header
                // and history entries only when at least one exists.
                if (mMemberAction.getSelfIsHoster()) {
                    showList.add(ChatItemWrapper.createGroupItem(unreadCount));
                    for (ChatItemWrapper item : onlineUsers) {
                        if (item.getInHistory()) {
                            mInHistoryList.add(item);
                        } else {
                            mNotInHistoryList.add(item);
                        }
                    }
                    showList.addAll(mNotInHistoryList);
                    if (mInHistoryList.size() > 0) {
                        showList.add(mHeadItemHistory);
                        showList.addAll(mInHistoryList);
                    }

                } else if (MeetingMemberRole.ATTENDEE.equals(mMemberAction.getSelfRole())) {
                    // Each attendee permission value picks one header. A value outside 1 to 4
                    // leaves showList empty, so the adapter shows nothing.
                    switch (permission) {
                        // Under this header, current entries are dropped. The history header
                        // appears when there is public history or at least one history entry. The
                        // group entry follows it only with public history, and then come the
                        // history entries.
                        case 4:
                            //不能群聊和私聊
                            showList.add(mHeadItemAllForbid);

                            for (ChatItemWrapper item : onlineUsers) {
                                if (item.getInHistory()) {
                                    mInHistoryList.add(item);
                                }
                            }
                            if (hasPublicHistory || mInHistoryList.size() > 0) {
                                showList.add(mHeadItemHistory);
                            }
                            if (hasPublicHistory) {
                                showList.add(ChatItemWrapper.createGroupItem(unreadCount));
                            }
                            if (mInHistoryList.size() > 0) {
                                showList.addAll(mInHistoryList);
                            }
                            break;

                        // Under this header the group entry always appears, followed by current
                        // entries and then history, as in the host layout.
                        case 1:
                            //可以群发和私聊
                            showList.add(mHeadItemGroupAndPrivate);
                            showList.add(ChatItemWrapper.createGroupItem(unreadCount));

                            for (ChatItemWrapper item : onlineUsers) {
                                if (item.getInHistory()) {
                                    mInHistoryList.add(item);
                                } else {
                                    mNotInHistoryList.add(item);
                                }
                            }
                            showList.addAll(mNotInHistoryList);

                            if (mInHistoryList.size() > 0) {
                                showList.add(mHeadItemHistory);
                                showList.addAll(mInHistoryList);
                            }
                            break;

                        // Under this header current entries are listed, and the group entry
                        // appears only under history when public history exists, as in the first
                        // branch.
                        case 3:
                            //只与主持人私聊
                            showList.add(mHeadItemOnlyChatToHoster);

                            for (ChatItemWrapper item : onlineUsers) {
                                if (item.getInHistory()) {
                                    mInHistoryList.add(item);
                                } else {
                                    mNotInHistoryList.add(item);
                                }
                            }
                            if (mNotInHistoryList.size() > 0) {
                                showList.addAll(mNotInHistoryList);
                            }

                            if (hasPublicHistory || mInHistoryList.size() > 0) {
                                showList.add(mHeadItemHistory);
                            }
                            if (hasPublicHistory) {
                                showList.add(ChatItemWrapper.createGroupItem(unreadCount));
                            }
                            if (mInHistoryList.size() > 0) {
                                showList.addAll(mInHistoryList);
                            }
                            break;

                        // Under this header the group entry always appears, current entries are
                        // dropped, and only history entries are listed.
                        case 2:
                            //只可群发不可私聊
                            showList.add(mHeadItemOnlyGroup);
                            showList.add(ChatItemWrapper.createGroupItem(unreadCount));

                            for (ChatItemWrapper item : onlineUsers) {
                                if (item.getInHistory()) {
                                    mInHistoryList.add(item);
                                }
                            }
                            if (mInHistoryList.size() > 0) {
                                showList.add(mHeadItemHistory);
                                showList.addAll(mInHistoryList);
                            }
                            break;

                        default:
                    }
                } else if (mMemberAction.getSelfIsAudience()) {
                    for (ChatItemWrapper item : onlineUsers) {
                        if (item.getInHistory()) {
                            mInHistoryList.add(item);
                        }
                    }
                    if (mChatAction.getAudienceGroupChatAvailable()) {
                        //可以加群
                        showList.add(mHeadItemAudienceOnlyGroup);
                        showList.add(ChatItemWrapper.createGroupItem(unreadCount));
                        if (mInHistoryList.size() > 0) {
                            showList.add(mHeadItemHistory);
                            showList.addAll(mInHistoryList);
                        }
                    } else {
                        //不允许加群
                        showList.add(mHeadItemAudienceNotAllowGroup);
                        // Here the history header is added only with public history. History
                        // entries without public history therefore follow the not-allowed header
                        // directly.
                        if (hasPublicHistory) {
                            showList.add(mHeadItemHistory);
                            showList.add(ChatItemWrapper.createGroupItem(unreadCount));
                        }

                        if (mInHistoryList.size() > 0) {
                            showList.addAll(mInHistoryList);
                        }
                    }
                }

                return showList;
            }

            @Override
            public void finish(List<ChatItemWrapper> showList) {
                // Results that arrive after the activity is destroyed or the dialog has closed are
                // discarded. mList keeps its old value then.
                if (mActivity == null || mActivity.isDestroyed() || !isShowing()) {
                    return;
                }
                if (mAdapter != null && showList != null) {
                    mList = showList;
                    // mList is updated even during a search, so clearing the key later shows the
                    // newest arrangement, not the one from before the search.
                    if (!TextUtils.isEmpty(mSearchKey)) {
                        return;
                    }
                    mAdapter.setData(mList);
                }
            }
        });

    }

    /**
     * Also hides the activity's loading indicator, but only while the activity is not destroyed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.hideLoading();
        }
    }

    /**
     * Both adapter setters need initView to have run, since they call mAdapter directly.
     */
    public void setOnItemHolderClickListener(BaseRecyclerAdapter.OnItemHolderClickListener listener) {
        mAdapter.setOnItemHolderClickListener(listener);
    }

    public void setOnItemChildHolderClickListener(BaseRecyclerAdapter.OnItemChildHolderClickListener listener) {
        mAdapter.setOnItemChildHolderClickListener(listener);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Detaches the cached watcher from the search box. The dialog itself is not dismissed here.
     */
    public void onDestroy() {
        if (mEtSearch != null) {
            mEtSearch.removeTextChangedListener(mTextWatcher);
        }
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for the close icon, fired after the dialog has been dismissed.
     */
    public interface OnClickListener {
        void onClickClose();
    }
}
