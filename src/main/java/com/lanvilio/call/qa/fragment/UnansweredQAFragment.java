/*
 * Builds the unanswered-questions page from the active call's unanswered list. Each question gets
 * its row, then its expand or answer rows, then an answer-button row, all using one permission
 * read per build.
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
 * 问答模块-未回答
 */
public class UnansweredQAFragment extends BaseQAFragment {

    @Override
    protected int initEmptyTips() {
        return R.string.tk_qa_empty_unanswered;
    }

    @Override
    protected List<BaseQABean> convertToAdapterData() {
        List<BaseQABean> data = new ArrayList<>();
        List<QuestionEntity> unanswerList = ServiceManager.getActiveCall().getQA().getUnanswerList();
        // Read once per build, so every row in this pass carries the same manager permission.
        boolean hasPermission = hasManagerPermission();

        for (QuestionEntity entity : unanswerList) {
            //构建Question
            GroupQuestionBean grouBean = new GroupQuestionBean(entity, hasPermission);
            data.add(grouBean);
            //构建answer
            List<BaseQABean> childAdapterList = getChildAdapterList(grouBean, hasPermission);
            data.addAll(childAdapterList);
            //构建回答按钮
            data.add(new AnswerBtnBean(grouBean));
        }
        return data;
    }


}
