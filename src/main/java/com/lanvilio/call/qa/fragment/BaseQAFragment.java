/*
 * Shared list page for the QA tabs. Subclasses supply an empty-state text and a
 * convertToAdapterData that flattens questions into rows. This class runs that conversion as a
 * pool job, applies the result in the job's finish step, toggles the empty view and pushes the
 * question count to the host QAListActivity. Meeting and QA events all feed one throttle task
 * built with a 1000 ms interval. Expansion state is kept only in mExpandItems, keyed by question
 * id, and getChildAdapterList reads it on every rebuild, so clicks just edit the map and reload.
 * Answers are sent through a reused input dialog, and a successful send marks the question
 * expanded.
 */
package com.lanvilio.call.qa.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarFragment;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.qa.activity.QAListActivity;
import com.lanvilio.call.qa.adapter.BaseQAAdapter;
import com.lanvilio.call.qa.bean.AnswerBtnBean;
import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.call.qa.bean.ChildAnswerBean;
import com.lanvilio.call.qa.bean.ExpandBtnBean;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.call.qa.window.AnswerInputDialog;
import com.lanvilio.call.qa.window.BaseInputDialog;
import com.lanvilio.call.qa.window.QAMoreWindow;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QALsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.AnswerEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问答模块-基类fragment
 */
public abstract class BaseQAFragment extends YlTitleBarFragment implements BaseRecyclerAdapter.OnItemChildHolderClickListener {

    /**
     * Log tag for the null-adapter, finishing-activity and scroll messages.
     */
    private static final String TAG = "BaseQAFragment";
    public static final int COUNT_DEFAULT_EXPAND = 0;
    private RecyclerView mRecyclerView;
    private TextView mTvEmptyTips;
    /** 列表置空 */
    private ViewGroup mContainerEmptyView;
    /**
     * Created by initAdapter in initView; it stays null until then, which refreshRecycerView
     * guards against.
     */
    private BaseQAAdapter mAdapter;
    /** 回答输入弹出框*/
    private AnswerInputDialog mAnswerInputDialog;
    /**
     * 已展开的问题item
     */
    public Map<String, String> mExpandItems = new HashMap<>();
    /**
     * Source of the manager-permission answer that subclasses pass into question and answer rows.
     */
    private MeetingAction mMeetingAction = new MeetingAction();
    /**刷新列表的节流任务*/
    private ThrottleTask mRefreshThrottleTask = new ThrottleTask<>(1000L, new ThrottleTask.Task() {

        @Override
        public void run() {
            // Throttled reloads do not request a scroll to the bottom; only explicit calls with
            // true do.
            loadQADataList();
        }
    });

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter(){

        @Override
        public void onQaSettingChanged(int callInstanceId, MeetingQASetting oldQASetting, MeetingQASetting newQASetting) {
            // Every meeting event below only triggers the shared throttle task, so several events
            // arriving together lead to throttled reloads rather than one rebuild each.
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onSelfLobbyChange(int callInstanceId, boolean bIn) {
            //离开大厅时刷新页面
            if (!bIn){
                mRefreshThrottleTask.trigger();
            }
        }

        @Override
        public void onSelfRoleChange(int callInstanceId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isSelf) {
            //权限发生变化，刷新界面
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onLobbyUserUpdated(int callInsntanceId, List<MeetingMemberInfo> userInfoList, List<MeetingMemberInfo> list) {
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onBroadcastUserUpdated(int callInstanceId, List<MeetingMemberInfo> userInfoList, List<MeetingMemberInfo> list) {
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onInteractiveUserUpdated(int callInstanceId, List<MeetingMemberInfo> userInfoList, List<MeetingMemberInfo> list) {
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onSelfInfoChange(int callInstanceId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            mRefreshThrottleTask.trigger();
        }
    };

    private IQAListener mQAListener = new QALsnAdapter() {

        @Override
        public void onQuestionEvent(int callInstance, String questionId, QAQuestionEventType eventType) {
            // Any question or answer event, of any type, triggers the same throttled full rebuild
            // rather than a targeted update.
            mRefreshThrottleTask.trigger();
        }

        @Override
        public void onAnswerEvent(int callInstanceId, String questionId, String answerId, QAAnswerEventType eventType) {
            mRefreshThrottleTask.trigger();
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.ytalk_fragment_qa_base;
    }

    @Override
    protected void initView(View rootView) {
        // The title bar and status bar views inherited from the base fragment are hidden for this
        // list page.
        getTitleBarView().setVisibility(View.GONE);
        getStatusBarDelegate().getStatusBarView().setVisibility(View.GONE);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        // initAdapter is an overridable factory, so a subclass can return its own BaseQAAdapter
        // subtype.
        mAdapter = initAdapter();
        mContainerEmptyView = rootView.findViewById(R.id.container_empty);
        mTvEmptyTips = rootView.findViewById(R.id.tv_empty_tips);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Row child taps are routed back to this fragment's onItemChildClick.
        mAdapter.setOnItemChildHolderClickListener(this);

        // These listeners are removed in onDestroy, so each initView needs a matching destroy, or
        // the service keeps references to this fragment.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addQAListener(mQAListener);

        // Must run after the adapter and empty views are bound, because it writes the tip text and
        // starts the first load.
        initData();
    }

    public void initData() {
        // A zero resource id means no tip, and the layout's own text is kept.
        if (initEmptyTips() != 0) {
            mTvEmptyTips.setText(getString(initEmptyTips()));
        }
        //加载数据
        loadQADataList();
    }

    protected BaseQAAdapter initAdapter() {
        return new BaseQAAdapter();
    }

    protected abstract int initEmptyTips();

    protected void showEmptyView() {
        mContainerEmptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        mContainerEmptyView.setVisibility(View.GONE);
    }

    /**
     * 入口函数-加载列表界面数据
     */
    private void loadQADataList() {
        loadQADataList(false);
    }

    /**
     * 入口函数-加载列表界面数据
     * @param isScrollToBottom 是否跳转至底部显示
     */
    public void loadQADataList(boolean isScrollToBottom) {
        // The conversion reads the service lists inside the pool job, and finish receives that
        // list to apply and optionally scroll.
        ThreadPool.post(new Job<List<BaseQABean>>("loadQADataList") {

            @Override
            public List<BaseQABean> run() {
                PerformanceTrack.startTrack("BaseQAFragment_convertToAdapterData");
                List<BaseQABean> dataList = convertToAdapterData();
                PerformanceTrack.endTrack("BaseQAFragment_convertToAdapterData");
                return dataList;
            }

            @Override
            public void finish(List<BaseQABean> list) {
                refreshRecycerView(list);

                if (isScrollToBottom){
                    scrollToBottom();
                }
            }
        });
    }

    /**
     * 获取当前对应的展示的滚动列表数据
     */
    protected List<BaseQABean> convertToAdapterData(){
        // The default yields an empty list, which shows the empty view and reports zero questions.
        return new ArrayList<>();
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, Object data, View child, int position) {
        // Taps are dispatched by child view id, and the row data is cast to the bean type that
        // owns that view, so each id must only appear on rows of that type.
        int id = child.getId();
        //更多按钮
        if (id == R.id.iv_more) {
            QAMoreWindow qaMoreWindow = new QAMoreWindow(this, (BaseQABean)data);
            qaMoreWindow.show(getActivity().getSupportFragmentManager());
        //回答按钮
        } else if (id == R.id.tv_input_answer) {
            showAnswerDialog((AnswerBtnBean)data);
        //展开收缩回答
        } else if (id == R.id.tv_expand_collapse || id == R.id.iv_arrow) {
            // Toggling only edits mExpandItems, and the reload rebuilds the rows from it. When the
            // tapped row is the last one, for example position 9 of 10 rows, expanding adds rows
            // below it, so the reload scrolls to the bottom to show them.
            expandOrCollapseAnswer(data);
            if (position == (mAdapter.getItemCount() - 1)){
                //跳到最低部
                loadQADataList(true);
            } else {
                loadQADataList();
            }
        }

    }
    /**
     * 根据转换好的数据，渲染界面
     * @param adapterList 将需要驱动到界面的列表
     */
    public void refreshRecycerView(List<BaseQABean> adapterList) {
        // These guards cover a result that arrives before initView or while the activity is
        // closing.
        if (mAdapter == null) {
            YLog.w(TAG, "refreshRecycerView: mAdapter is null");
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            YLog.w(TAG, "refreshRecycerView: activity is null");
            return;
        }
        mAdapter.setData(adapterList);
        // Only question rows are counted, so expand, answer and reopen rows change neither the
        // empty view nor the tab count. The host activity must be a QAListActivity, because the
        // count is pushed to it by a cast.
        int questionCount = getQuesetionSize(adapterList);
        if (questionCount > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
        //刷新tv数量
        ((QAListActivity)getActivity()).refreshTabLayout(this, questionCount);
    }

    private void showAnswerDialog(AnswerBtnBean answerBtnBean) {
        // The dialog is created once and reused. Its send listener is replaced on each open, so a
        // send always targets the question of the most recently tapped button.
        if (mAnswerInputDialog == null) {
            mAnswerInputDialog = new AnswerInputDialog(getActivity());
        }
        mAnswerInputDialog.setOnClickListener(new BaseInputDialog.OnClickListener() {

            @Override
            public void onClickSend(String text, boolean isAnonymity) {
                sendAnswerContent(answerBtnBean, text, isAnonymity);
            }

        });
        // The dialog is bound to this question before it is shown.
        mAnswerInputDialog.refreshView(answerBtnBean);
        mAnswerInputDialog.show();
    }

    private void sendAnswerContent(AnswerBtnBean answerBtnBean, String answerContent, boolean isAnonymous) {
        // Loading is dismissed on both success and failure.
        showLoading();
        ServiceManager.getActiveCall().getQA().answer(answerBtnBean.getQuestionId(), answerContent, isAnonymous,
                new CallBack<Void, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // On success, this question's cached draft is cleared and the dialog
                        // closed. The question is then put in the expanded map, so the next
                        // rebuild lists its answers.
                        if (mAnswerInputDialog != null && answerBtnBean != null) {
                            mAnswerInputDialog.clearInputCacheMap(answerBtnBean.getQuestionId());
                            mAnswerInputDialog.dismiss();
                        }
                        //展开收缩图标展开回复列表
                        expandAnswerList(answerBtnBean);
                         dismissLoading();
                    }

                    @Override
                    public void onFailure(BizCodeModel errCode) {
                        dismissLoading();
                        ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
                    }
                });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public BaseQAAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // Skips the scroll when the view or the adapter has not been created yet.
        if (getRecyclerView() == null || getAdapter() == null){
            return;
        }
        YLog.i(TAG, "scrollToBottom: " + getAdapter().getItemCount());
        // Targets the last row index, which is the item count minus one.
        getRecyclerView().scrollToPosition(getAdapter().getItemCount()-1);
    }

    @Override
    public void onDestroy() {
        // The base listeners are removed before the parent teardown, and subclasses remove their
        // own listeners after calling super.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
        super.onDestroy();
    }

    public boolean hasManagerPermission() {
        // Falls back to no permission when there is no action object.
        if (mMeetingAction == null) {
            return false;
        } else {
            return mMeetingAction.hasManagerPermission();
        }
    }

    /**
     * 获取问题对应的回答列表
     */
    public List<BaseQABean> getChildAdapterList(GroupQuestionBean data, boolean hasPermission) {
        List<BaseQABean> result = new ArrayList<>();
        // Null or deleted questions get no child rows.
        if (data == null || data.isDeleted()) {
            return result;
        }
        String messageId = data.getQuestionId();
        //点击展开回答
        if (mExpandItems.containsKey(messageId)) {
            //无回答数量
            if (data.getAnswerNum() <= 0) {
                //更新缓存
                mExpandItems.remove(messageId);
                return result;
            }
            //收缩按钮
            result.add(new ExpandBtnBean(data, true));
            //回答列表
            List<ChildAnswerBean> answerList = getAnswerBeanList(data, messageId, hasPermission);
            result.addAll(answerList);

            return result;
        }

        //有回答数量
        if (data.getAnswerNum() > 0) {
            // A collapsed question with at least one answer shows only an expand button. For
            // example, two answers give 1 child row when collapsed and 3 when expanded, and zero
            // answers give none.
            result.add(new ExpandBtnBean(data, false));
        }

        return result;
    }

    private List<ChildAnswerBean> getAnswerBeanList(GroupQuestionBean groupBean, String questionNo, boolean hasPermission) {
        // Answers are fetched from the active call by question id, giving one row per answer in
        // the service's order.
        List<AnswerEntity> answerEntityList = ServiceManager.getActiveCall().getQA().getAnswerInfoList(questionNo);
        List<ChildAnswerBean> answerList = new ArrayList<>();
        for (AnswerEntity answer : answerEntityList) {
            ChildAnswerBean chileAnswer = new ChildAnswerBean(groupBean, answer, hasPermission);
            answerList.add(chileAnswer);
        }

        return answerList;
    }

    /**
     * 回答后展开回答
     */
    public void expandAnswerList(AnswerBtnBean answerBtnBean) {
        if (answerBtnBean == null) {
            return;
        }

        // This only adds; unlike the toggle, it never collapses a question that is already
        // expanded.
        if (!mExpandItems.containsKey(answerBtnBean.getQuestionId())) {
            mExpandItems.put(answerBtnBean.getQuestionId(), answerBtnBean.getQuestionId());
        }
    }

    /**
     * 展开折叠回答
     */
    public void expandOrCollapseAnswer(Object data) {
        // Only expand/collapse button rows carry a question id to toggle; any other data is
        // ignored.
        if (!(data instanceof ExpandBtnBean)){
            return;
        }
        String messgeId = ((ExpandBtnBean)data).getQuestionId();
        // Present means expanded, so removing the id collapses the question and adding it expands
        // it.
        if (mExpandItems.containsKey(messgeId)) {
            mExpandItems.remove(messgeId);
        } else {
            mExpandItems.put(messgeId, messgeId);
        }
    }

    public int getQuesetionSize(List<BaseQABean> datalist) {
        int size = 0;
        // Counts group rows only, so the count equals the number of questions shown.
        for (BaseQABean bean : datalist){
            if (bean instanceof GroupQuestionBean){
                size ++;
            }
        }
        return size;
    }

}
