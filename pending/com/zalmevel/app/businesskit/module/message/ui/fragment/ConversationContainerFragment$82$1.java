/*
 * Opens the group conversation for the outer object's topic group id. Then, if the captured group
 * lists inviters awaiting approval, it schedules the inviter dialog with a localized prompt.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.text.TextUtils;

import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.SensitiveUtils;
import com.zalmevel.app.util.language.LanguageUtil;

class ConversationContainerFragment$82$1 implements Runnable {
    final ConversationContainerFragment$82 this$1;

    ConversationContainerFragment$82$1(ConversationContainerFragment$82 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Long.parseLong throws on a non-numeric id. The exception is printed and the inviter
        // check below still runs, so the dialog can appear without the conversation opening.
        try {
            WeaverIM.startConversation(this.this$1.this$0.requireActivity(), ChatTarget.getGroupMsgTarget(Long.parseLong(this.this$1.val$topicGroupId), 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires a non-null, non-empty getNeed_inviters() list and a non-empty
        // getInviter_id18n() value; otherwise nothing is scheduled.
        if (this.this$1.val$groupInfo.getNeed_inviters() != null && !this.this$1.val$groupInfo.getNeed_inviters().isEmpty() && !TextUtils.isEmpty(this.this$1.val$groupInfo.getInviter_id18n())) {
            SensitiveUtils.showCreateGroupInviterDialogInDelay(IMUtils.getShowErrorMsgByI18n(this.this$1.val$groupInfo.getInviter_id18n(), LanguageUtil.getTextFromId("335700", "当前群聊人数较多。为减少打扰，对方同意邀请后才会进入群聊，现在邀请？")), this.this$1.val$groupInfo.getNeed_inviters(), this.this$1.val$groupInfo.groupId, new ConversationContainerFragment$82$1$1(this), 1000);
        }
    }
}
