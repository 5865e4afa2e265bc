/*
 * Confirm listener for a message dialog. It closes the dialog and calls setRepeatMessage on the
 * conversation fragment with the captured message and operation type.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.dialog.EMobileDialog;

class ConversationContainerFragment$137 implements EMobileDialog.OnDialogClickListener {
    final ConversationContainerFragment this$0;
    final UIMessage val$message;
    final int val$opType;

    ConversationContainerFragment$137(ConversationContainerFragment conversationContainerFragment, UIMessage uiMessage, int opType) {
        this.this$0 = conversationContainerFragment;
        this.val$message = uiMessage;
        this.val$opType = opType;
    }

    @Override
    public void onClick(EMobileDialog dialog) {
        // Dismissal comes first, so the dialog is already closing even if setRepeatMessage throws.
        dialog.dismissWithAnimation();
        this.this$0.conversationFragment.setRepeatMessage(this.val$message, this.val$opType);
    }
}
