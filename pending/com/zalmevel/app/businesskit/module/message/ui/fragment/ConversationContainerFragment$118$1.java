/*
 * Dialog callback. On confirm it calls addMsgWatch with the outer object's chat target, its
 * messages and the value 1. Cancel runs nothing.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.util.callback.DialogCallback;

class ConversationContainerFragment$118$1 implements DialogCallback {
    final ConversationContainerFragment$118 this$1;

    ConversationContainerFragment$118$1(ConversationContainerFragment$118 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.this$1.this$0.addMsgWatch(this.this$1.val$chatTarget, this.this$1.val$messages, 1);
    }
}
