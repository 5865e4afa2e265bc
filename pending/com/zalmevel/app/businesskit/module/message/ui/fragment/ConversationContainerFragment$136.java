/*
 * Cancel listener that dismisses the dialog with its animation, whether or not the cancel button
 * was the trigger.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.util.dialog.EMobileDialog;

class ConversationContainerFragment$136 implements EMobileDialog.OnDialogCancelListener {
    final ConversationContainerFragment this$0;

    ConversationContainerFragment$136(ConversationContainerFragment conversationContainerFragment) {
        this.this$0 = conversationContainerFragment;
    }

    @Override
    public void onClick(EMobileDialog dialog, boolean cancelBtn) {
        dialog.dismissWithAnimation();
    }
}
