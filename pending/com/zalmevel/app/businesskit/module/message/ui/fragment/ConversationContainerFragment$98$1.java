/*
 * Puts focus on the conversation fragment's message input and then shows the soft keyboard for the
 * activity, so the keyboard opens on that field.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imkit.utils.KeyboardUtils;

class ConversationContainerFragment$98$1 implements Runnable {
    final ConversationContainerFragment$98 this$1;

    ConversationContainerFragment$98$1(ConversationContainerFragment$98 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.conversationFragment.getMessageInput().requestFocus();
        KeyboardUtils.showSoftInput(this.this$1.this$0.getActivity());
    }
}
