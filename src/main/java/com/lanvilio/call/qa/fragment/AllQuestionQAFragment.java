/*
 * Shows every question in the session as a flat list: each question row is followed by its child
 * rows from the base class, and every row gets false as its permission flag. The base class runs
 * convertToAdapterData on a pool thread and applies the result. A second QA listener is added
 * after the base view setup and removed after the base teardown. When the user's own question is
 * added and this page is visible, it reloads the list and scrolls to the bottom.
 */
package com.lanvilio.call.qa.fragment;

import android.view.View;

import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QALsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答模块-所有问题
 */
public class AllQuestionQAFragment extends BaseQAFragment {

    private IQAListener mQAListener = new QALsnAdapter() {

        @Override
        public void onMyQuestionAddSuccess(int callInstanceId, String id) {
            // Pages that are not visible to the user skip this reload and scroll.
            if (!isVisibleToUser()) {
                return;
            }
            loadQADataList(true);
        }
    };

    @Override
    protected int initEmptyTips() {
        return R.string.tk_qa_empty_all_question_sub;
    }

    @Override
    protected List<BaseQABean> convertToAdapterData() {
        List<BaseQABean> data = new ArrayList<>();
        // Questions come from the active call in the service's order, and one group row is emitted
        // per question.
        List<QuestionEntity> allQuestionList = ServiceManager.getActiveCall().getQA().getAllQuestionList();
        for (QuestionEntity questionEntity : allQuestionList) {
            GroupQuestionBean questionBean = new GroupQuestionBean(questionEntity, false);
            data.add(questionBean);
            // The base class supplies the child rows: an expand button when the question has
            // answers, plus the answer rows when its id is in the expanded map.
            List<BaseQABean> childAdapterList = getChildAdapterList(questionBean, false);
            data.addAll(childAdapterList);
        }
        return data;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // This must follow super.initView, so the base listeners and the adapter exist before this
        // page reacts to its own events.
        ServiceManager.getMeetingService().addQAListener(mQAListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
    }
}
