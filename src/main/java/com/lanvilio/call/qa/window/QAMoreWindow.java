/*
 * Builds the pop-up action menu for one question or answer in the Q&A list and carries out the
 * chosen action. The constructor picks the entries from the bean's runtime type and the hosting
 * fragment. onMenuClick routes each tap by the entry's tag, either to a local copy or to a Q&A
 * service call keyed by question or answer id. The server reply comes back through getCallBack,
 * which closes the window on success and shows a toast on failure. show and dismiss register and
 * remove a meeting listener, which closes the menu when the user's own role stops being host or
 * co-host.
 */
package com.lanvilio.call.qa.window;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.dialog.menu.InnerListView;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.qa.bean.BaseQABean;
import com.lanvilio.call.qa.bean.ChildAnswerBean;
import com.lanvilio.call.qa.bean.GroupQuestionBean;
import com.lanvilio.call.qa.fragment.AnsweredQAFragment;
import com.lanvilio.call.qa.fragment.BaseQAFragment;
import com.lanvilio.call.qa.fragment.UnansweredQAFragment;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.yltalk.R;

public class QAMoreWindow extends PopWindow implements InnerListView.OnItemClickListener {
    /**
     * The question or answer the menu acts on; its runtime type decides which service call each
     * entry makes and how copyText formats the text.
     */
    private BaseQABean mBaseQABean;

    /**
     * Tag values stored on each Item and matched in onMenuClick, so they must stay distinct from
     * one another.
     */
    public static final int TYPE_TOP = 1000;
    public static final int TYPE_CANCEL_TOP = 1001;
    public static final int TYPE_CLOSE = 1002;
    public static final int TYPE_COPY = 1003;
    public static final int TYPE_DELETE = 1004;

    public QAMoreWindow(BaseQAFragment baseQAFragment, BaseQABean baseQABean) {
        super();
        // Starts from an empty menu list so that only the entries added below appear, in this
        // order.
        mData.clear();
        this.mBaseQABean = baseQABean;
        // Top/cancel-top and close are offered only for a question shown in the unanswered or
        // answered fragment; an answer, or a question in another fragment, gets only copy, delete
        // and cancel.
        if (baseQABean instanceof GroupQuestionBean) {
            if (baseQAFragment instanceof UnansweredQAFragment ||
                    baseQAFragment instanceof AnsweredQAFragment) {
                // Exactly one of the two entries is shown, based on the question's current state;
                // for example, a question that is already on top gets cancel-top with tag 1001.
                if (((GroupQuestionBean) baseQABean).isShowTop()) {
                    addMenu(new Item(AppWrapper.getString(R.string.tk_qa_cancel_top), TYPE_CANCEL_TOP));
                } else {
                    addMenu(new Item(AppWrapper.getString(R.string.tk_qa_top), TYPE_TOP));
                }
                addMenu(new Item(AppWrapper.getString(com.lanvilio.basic.resource.R.string.bs_close), TYPE_CLOSE));
            }
        }
        addMenu(new Item(AppWrapper.getString(R.string.tk_qa_copy), TYPE_COPY));
        Item deleteItem = new Item(AppWrapper.getString(R.string.tk_qa_delete), TYPE_DELETE);
        // Only the delete entry gets the red color resource.
        deleteItem.color_7 = com.lanvilio.basic.resource.R.color.cloud_red;
        addMenu(deleteItem);
        addCancelMenu();
        // Sends taps on the menu entries to onMenuClick.
        setMenuListner(this);
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onMenuClick(BaseAdapter adapter, View view, int position, long id) {
        Item item = (Item) adapter.getItem(position);
        // A missing item is ignored and the menu stays open.
        if (null == item) {
            return;
        }

        // cancel item
        if (item.type == 2) {
            dismiss();
            return;
        }

        // Copy is local, so it closes the menu at once; the server actions leave the menu open
        // until the callback's onSuccess closes it.
        switch (item.tag) {
            case TYPE_COPY:
                copyText();
                dismiss();
                break;
            case TYPE_DELETE:
                // Deleting a question needs only its id, while deleting an answer needs both the
                // parent question id and the answer id.
                if (mBaseQABean instanceof GroupQuestionBean) {
                    GroupQuestionBean groupQuestionBean = (GroupQuestionBean) mBaseQABean;
                    ServiceManager.getActiveCall().getQA().deleteQuestion(groupQuestionBean.getQuestionId(), getCallBack());
                } else if (mBaseQABean instanceof ChildAnswerBean) {
                    ChildAnswerBean childAnswerBean = (ChildAnswerBean) mBaseQABean;
                    ServiceManager.getActiveCall().getQA().deleteAnswer(childAnswerBean.getQuestionId(),  childAnswerBean.getAnswerId(), getCallBack());
                }
                break;
            // Top, cancel-top and close act only on a question; for any other bean nothing is sent
            // and the menu stays open.
            case TYPE_TOP:
                if (mBaseQABean instanceof GroupQuestionBean) {
                    GroupQuestionBean groupQuestionBean = (GroupQuestionBean) mBaseQABean;
                    ServiceManager.getActiveCall().getQA().topQuestion(groupQuestionBean.getQuestionId(), getCallBack());
                }
                break;
            case TYPE_CANCEL_TOP:
                if (mBaseQABean instanceof GroupQuestionBean) {
                    GroupQuestionBean groupQuestionBean = (GroupQuestionBean) mBaseQABean;
                    ServiceManager.getActiveCall().getQA().cancelTopQuestion(groupQuestionBean.getQuestionId(), getCallBack());
                }
                break;
            case TYPE_CLOSE:
                if (mBaseQABean instanceof GroupQuestionBean) {
                    GroupQuestionBean groupQuestionBean = (GroupQuestionBean) mBaseQABean;
                    ServiceManager.getActiveCall().getQA().closeQuestion(groupQuestionBean.getQuestionId(), getCallBack());
                }
                break;
            default:
                break;
        }

    }

    private void copyText() {
        String text = null;
        if (mBaseQABean instanceof GroupQuestionBean) {
            GroupQuestionBean groupQuestionBean = (GroupQuestionBean) mBaseQABean;
            // Compares the active meeting's own user id with the sender's to decide whether to add
            // the "me" label.
            boolean isMe = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetUserId() == groupQuestionBean.getSenderUserId();
            boolean isAnonymous = groupQuestionBean.isAnonymous();
            // The label goes between the name and the content; for example, name N and content C
            // become "N" + me-label + ":C" for one's own post and "N:C" otherwise.
            String meString = isMe ?
                    getContext().getString(R.string.tk_member_me)+":" : ":";
            if (isAnonymous) {
                // An anonymous question shows the anonymous-audience label in place of the
                // sender's name but still gets the "me" label if it is one's own.
                text = getContext().getString(R.string.tk_qa_anonymous_audience) + meString + groupQuestionBean.getContent();
            } else {
                text = groupQuestionBean.getDisplayName()+meString+groupQuestionBean.getContent();
            }
        } else if	(mBaseQABean instanceof ChildAnswerBean) {
            ChildAnswerBean childAnswerBean = (ChildAnswerBean) mBaseQABean;
            boolean isMe = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetUserId() == childAnswerBean.getSenderUserId();

            String meString = isMe ? getContext().getString(R.string.tk_member_me)+":"  : ":";

            text = childAnswerBean.getDisplayName()+meString+childAnswerBean.getContent();
        }
        // When the bean is neither a question nor an answer, text is still null when it is handed
        // to the copy helper.
        ShareUtils.shareToCopy(getActivity(),text);
    }

    private CallBack<Void, BizCodeModel> getCallBack() {
        // A new callback is made for each request and tied to this window's getReleasable(); on
        // failure the menu stays open so the user can retry.
        return new CallBack<Void, BizCodeModel>(getReleasable()) {

            @Override
            public void onSuccess(Void aVoid) {
                QAMoreWindow.this.dismiss();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // Uses the application context for the toast, so it does not rely on the window's
                // own context.
                ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
            }
        };
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // The listener is added only after the window is shown, and dismiss removes it.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void dismiss() {
        // Every close path (copy, cancel, success callback, role change) goes through here, so the
        // listener is always removed before the window goes away.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.dismiss();
    }

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfRoleChange(int view, MeetingMemberRole oldRole, MeetingMemberRole role, boolean selfChange) {
            // Any new role other than HOST or CO_HOST, such as being moved to audience, closes the
            // menu.
            if (!MeetingMemberRole.CO_HOST.equals(role) && !MeetingMemberRole.HOST.equals(role)) {
                QAMoreWindow.this.dismiss();
            }
        }
    };
}
