/*
 * Error handler for the group forward. It passes a localized forward-failed text to access$12600,
 * then closes the progress dialog, leaves the screen and opens the group anyway, matching where
 * the success path ends.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.util.language.LanguageUtil;

import io.reactivex.functions.Consumer;

class ConversationContainerFragment$122$2 implements Consumer<Throwable> {
    final ChatTarget val$groupMsgTarget;
    final ConversationContainerFragment$122 this$1;

    ConversationContainerFragment$122$2(ConversationContainerFragment$122 this$1, ChatTarget groupMsgTarget) {
        this.this$1 = this$1;
        this.val$groupMsgTarget = groupMsgTarget;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        ConversationContainerFragment.access$12600(this.this$1.this$0, LanguageUtil.getTextFromId("80122", "转发失败，请稍后重试"));
        this.this$1.this$0.dismissDelayProgressDialog();
        this.this$1.this$0.onBackClick();
        // Group target captured when the forward started, the same one the success path uses.
        AppLandModeManager.getInstance().startConversation(this.this$1.this$0.getActivity(), this.val$groupMsgTarget);
    }
}
