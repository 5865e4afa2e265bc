/*
 * Builds the closed-questions page, where each question is followed by its child rows and a
 * reopen-button row, and handles taps on that button. The base click handling runs first. A tap on
 * the reopen view then asks the active call to reopen the question by its id, with a loading
 * indicator shown until the callback. The callback only dismisses loading, and on failure it shows
 * a toast; it does not reload the list itself.
 */
package com.lanvilio.call.qa.fragment;

import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.call.qa.bean.ReopenBtnBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QuestionEntity;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答模块-已关闭
 */
public class ClosedQAFragment extends BaseQAFragment {

    @Override
    protected int initEmptyTips() {
        return R.string.tk_qa_empty_ignored;
    }

    @Override
    protected List<BaseQABean> convertToAdapterData() {
        List<BaseQABean> data = new ArrayList<>();
        List<QuestionEntity> closedList = ServiceManager.getActiveCall().getQA().getClosedList();
        // Read once per build, so all rows in this pass share the same permission.
        boolean hasPermission = hasManagerPermission();
        for (QuestionEntity entity : closedList) {
            //构建Question
            GroupQuestionBean grouBean = new GroupQuestionBean(entity, hasPermission);
            // The reopen row always comes after the children, so it closes each question's block.
            data.add(grouBean);
            //构建answer
            List<BaseQABean> childAdapterList = getChildAdapterList(grouBean, hasPermission);
            data.addAll(childAdapterList);
            //构建重新打开按钮
            data.add(new ReopenBtnBean(grouBean));
        }
        return data;
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, Object data, View child, int position) {
        // The base class still handles the more, answer and expand taps; the reopen id is the only
        // one added here.
        super.onItemChildClick(holder, data, child, position);

        if (child.getId() == R.id.tv_reopen) {
            reopenQuestion(data);
        }
    }

    private void reopenQuestion(Object data){
        // Taps whose row data is not a reopen button are ignored.
        if (!(data instanceof ReopenBtnBean)){
            return ;
        }
        ReopenBtnBean bean = (ReopenBtnBean)data;
        showLoading();
        // The request carries only the question id, and the callback is tied to the fragment's
        // releasable.
        ServiceManager.getActiveCall().getQA().reOpenQuestion(bean.getQuestionId(),
                new CallBack<Void, BizCodeModel>(getReleasable()) {

                    @Override
                    public void onSuccess(Void aVoid) {
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(BizCodeModel errCode) {
                        dismissLoading();
                        ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
                    }
                });
    }


}
