/*
 * Lists the local user's own questions, each followed by its child rows, and every row gets false
 * for its flags. Like the all-questions page, it adds a second QA listener after the base view
 * setup and removes it after the base teardown. When the user's own question is added and this
 * page is visible, the listener reloads the list and scrolls to the bottom.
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
 * 问答模块-我的问题
 */
public class MyQuestionFragment extends BaseQAFragment {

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
        return R.string.tk_qa_empty_my_question_sub;
    }

    @Override
    protected List<BaseQABean> convertToAdapterData() {
        List<BaseQABean> data = new ArrayList<>();
        List<QuestionEntity> myQuestionList = ServiceManager.getActiveCall().getQA().getMyQuestionList();
        for (QuestionEntity entity : myQuestionList) {
            //构建Question
            GroupQuestionBean grouBean = new GroupQuestionBean(entity, false, false);
            data.add(grouBean);
            //构建answer
            List<BaseQABean> childAdapterList = getChildAdapterList(grouBean, false);
            data.addAll(childAdapterList);
        }
        return data;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // This must follow super.initView, so the adapter exists before a reload can be requested.
        ServiceManager.getMeetingService().addQAListener(mQAListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base teardown has removed the shared meeting and QA listeners.
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
    }
}
