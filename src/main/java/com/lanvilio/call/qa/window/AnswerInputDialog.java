/*
 * Bottom dialog for answering a question. It shows the quoted question and keeps one unsent draft
 * per question id across dismiss and reopen. refreshView must run after the view stub is inflated,
 * because it writes to the quote view. Closing the dialog saves the current text under the bean's
 * question id, and the next refreshView for that id restores it. While shown, it listens for role
 * changes and closes itself when the user loses a role allowed to answer.
 */
package com.lanvilio.call.qa.window;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvilio.call.qa.bean.AnswerBtnBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

import java.util.HashMap;
import java.util.Map;

public class AnswerInputDialog extends BaseInputDialog implements DialogInterface.OnDismissListener {

    private TextView mTvAppointQuestion;

    //缓存每条问题输入框的内容
    private Map<String, String> mInputCacheMap = new HashMap<>();
    /**
     * The question being answered; its id keys the draft cache when the dialog closes.
     */
    private AnswerBtnBean mAnswerBtnBean;

    /**
     * Added in show and removed in dismiss, so role changes are only watched while the dialog is
     * open.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfRoleChange(int vcType, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isSelf) {
            // Co-host, host and attendee keep the dialog open; any other new role closes it, and
            // so does a null role, since equals on a null returns false.
            if (!MeetingMemberRole.CO_HOST.equals(newRole)
                    && !MeetingMemberRole.HOST.equals(newRole)
                    && !MeetingMemberRole.ATTENDEE.equals(newRole)) {
                AnswerInputDialog.this.dismiss();
            }
        }
    };

    public AnswerInputDialog(Context context) {
        super(context);
    }

    @Override
    protected int initTitle() {
        return R.string.tk_qa_input_answer;
    }

    @Override
    protected int initEditTextHint() {
        return R.string.tk_qa_please_input_answer;
    }

    @Override
    protected int initCheckBoxText() {
        return R.string.tk_qa_private_send;
    }

    @Override
    protected boolean isShowCheckBox() {
        return true;
    }


    @Override
    protected void initViewStub(ViewStub viewStub) {
        super.initViewStub(viewStub);
        // The quote layout is set before inflating because a ViewStub inflates its layout resource
        // only once.
        viewStub.setLayoutResource(R.layout.ytalk_dialog_qa_answer_appoint);
        View inflate = viewStub.inflate();
        viewStub.setVisibility(View.VISIBLE);
        mTvAppointQuestion = (TextView) inflate.findViewById(R.id.tv_appoint_question);
        // The dismiss listener is registered here, during view setup, so draft caching follows the
        // dialog's own dismiss events.
        setOnDismissListener(this);
    }

    /**
     * Switches the dialog to another question: it updates the quote and loads that question's
     * draft, or an empty box if none is cached. A null bean is ignored and keeps the previous
     * question and text.
     */
    public void refreshView(AnswerBtnBean answerBtnBean) {
        if (answerBtnBean == null) {
            return;
        }
        mAnswerBtnBean = answerBtnBean;
        String questionContent = answerBtnBean.getQuestionContent();
        // Empty question content shows an empty quote; the draft is still handled per question id.
        mTvAppointQuestion.setText(TextUtils.isEmpty(questionContent) ? "" : questionContent);

        String questionId = mAnswerBtnBean.getQuestionId();
        // containsKey rather than a null check, so a cached empty draft still restores as an empty
        // box.
        if (mInputCacheMap.containsKey(questionId)) {
            String string = mInputCacheMap.get(questionId);
            setInputText(string);
        } else {
            clearInputContent();
        }
    }


    /**
     * Drops the draft for a question and empties the box.
     */
    public void clearInputCacheMap(String questionId) {
        mInputCacheMap.remove(questionId);
        clearInputContent();
    }


    @Override
    public void show() {
        super.show();
        // super.show registers the base listener first; this adds the role listener after it.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void dismiss() {
        // The role listener is removed before the base dismiss, so a role change that arrives
        // during dismissal does not call dismiss again.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Caches the raw, untrimmed text, even when empty, under the current question id,
        // overwriting any earlier draft for that question.
        if (mAnswerBtnBean != null) {
            //关闭后 缓存输入框的内容
            mInputCacheMap.put(mAnswerBtnBean.getQuestionId(), getInputText());
        }
    }
}
