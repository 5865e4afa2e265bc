/*
 * Item listener for a message action dialog. It turns the tapped position into an operation code
 * and passes it, with the captured message, to access$6900.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.dialog.EMobileDialog;

class ConversationContainerFragment$135 implements EMobileDialog.OnClickItemListener {
    final ConversationContainerFragment this$0;
    final boolean val$isAdded;
    final UIMessage val$message;

    ConversationContainerFragment$135(ConversationContainerFragment conversationContainerFragment, UIMessage uiMessage, boolean isAdded) {
        this.this$0 = conversationContainerFragment;
        this.val$message = uiMessage;
        this.val$isAdded = isAdded;
    }

    @Override
    public void onClick(int position, String content) {
        // The code is 2 only when isAdded is true and position is 0. Every other case gives 3, for
        // example isAdded false at position 0, or position 1.
        ConversationContainerFragment.access$6900(this.this$0, this.val$message, (this.val$isAdded && position == 0) ? 2 : 3);
    }
}
