/*
 * Callback that calls onMessageTranformTopic with the captured message when given true; false does
 * nothing.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.task.Callback;

class ConversationContainerFragment$56$1 implements Callback<Boolean> {
    final ConversationContainerFragment$56 this$1;
    final UIMessage val$message;

    ConversationContainerFragment$56$1(ConversationContainerFragment$56 conversationContainerFragment$56, UIMessage uiMessage) {
        this.this$1 = conversationContainerFragment$56;
        this.val$message = uiMessage;
    }

    @Override
    public void onCallback(Boolean pCallbackValue) {
        // booleanValue() on a null value throws, so the caller must pass a non-null Boolean.
        if (pCallbackValue.booleanValue()) {
            this.this$1.this$0.onMessageTranformTopic(this.val$message);
        }
    }
}
