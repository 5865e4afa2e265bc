/*
 * Callback passed to the delayed group-inviter dialog. Its confirm and cancel bodies are both
 * empty, so neither choice runs anything here.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.util.callback.DialogCallback;

class ConversationContainerFragment$122$1$1 implements DialogCallback {
    final ConversationContainerFragment$122$1 this$2;

    ConversationContainerFragment$122$1$1(ConversationContainerFragment$122$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
