/*
 * Resend callback that runs before a message is forwarded. It shows the delayed progress dialog
 * while the resend reports progress and hides it on error or success. On success it opens the
 * conversation picker with a ForwardMsgParam built from the returned message and the fragment's
 * chat target, with common_forward set to 1.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.text.TextUtils;

import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.callback.ResendFailMsgCallback;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.util.cache.GsonUtil;

class ConversationContainerFragment$21$1 extends ResendFailMsgCallback<UIMessage> {
    final ConversationContainerFragment$21 this$1;
    final UIMessage val$message;

    ConversationContainerFragment$21$1(ConversationContainerFragment$21 this$1, UIMessage uiMessage) {
        this.this$1 = this$1;
        this.val$message = uiMessage;
    }

    @Override
    public void showProgressDialog(int progress) {
        this.this$1.this$0.showDelayProgressDialog();
    }

    @Override
    public void onError(UIMessage data) {
        this.this$1.this$0.dismissDelayProgressDialog();
    }

    @Override
    public void onSuccess(UIMessage messageInfo) {
        if ((IMUtils.isCooperateFileMsg(messageInfo))) {
            // For cooperate-file messages the original is patched only if it has no entityId yet.
            // It takes the returned data list, re-serializes its message text and copies the
            // entityId, so later reads of the original see the returned values.
            if (TextUtils.isEmpty(this.val$message.entityId)) {
                try {
                    this.val$message.message.getMsgO().setDt(messageInfo.message.getMsgO().getDt());
                    this.val$message.message.setMsg(GsonUtil.toJson(this.val$message.message.getMsgO()));
                    this.val$message.entityId = messageInfo.entityId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.this$1.this$0.dismissDelayProgressDialog();
        ForwardMsgParam forwardMsgParam = new ForwardMsgParam(1, messageInfo, this.this$1.this$0.chatTarget);
        forwardMsgParam.common_forward = 1;
        AppLandModeManager.getInstance().startSelectConversation(this.this$1.this$0.getActivity(), forwardMsgParam);
    }
}
