/*
 * Builds the answered-questions page from the active call's answered list. Each question is
 * emitted as its row, then its expand button or expanded answers, then an answer-button row, so an
 * expanded question with three answers becomes six rows.
 */
package com.lanvilio.call.qa.fragment;

import com.lanvilio.call.qa.bean.AnswerBtnBean;
import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答模块-已回答
 */
public class AnsweredQAFragment extends BaseQAFragment {

    @Override
    protected int initEmptyTips() {
        return R.string.tk_qa_empty_answered ;
    }

    @Override
    protected List<BaseQABean> convertToAdapterData() {
        List<BaseQABean> data = new ArrayList<>();
        List<QuestionEntity> answeredList = ServiceManager.getActiveCall().getQA().getAnsweredList();
        // Read once per build, so every row in this pass carries the same manager permission.
        boolean hasPermission = hasManagerPermission();

        for (QuestionEntity entity : answeredList) {
            //构建Question
            GroupQuestionBean questionBean = new GroupQuestionBean(entity, hasPermission);
            data.add(questionBean);
            //构建answer
            List<BaseQABean> childAdapterList = getChildAdapterList(questionBean, hasPermission);
            // The answer button comes after the children, so it always closes its question's
            // block, whether the question is expanded or not.
            data.addAll(childAdapterList);
            //构建回答按钮
            data.add(new AnswerBtnBean(questionBean));
        }
        return data;
    }
}
