/*
 * Callback that tracks the message's voiceRed flag. Success sets it true and refreshes the
 * voice-to-text view for the message. An error only clears the flag and leaves the view unchanged.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.callback.Callback;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.ErrorMsg;

class ConversationContainerFragment$138 extends Callback {
    final ConversationContainerFragment this$0;
    final UIMessage val$message;

    ConversationContainerFragment$138(ConversationContainerFragment conversationContainerFragment, UIMessage uiMessage) {
        this.this$0 = conversationContainerFragment;
        this.val$message = uiMessage;
    }

    @Override
    public void onSuccess() {
        this.val$message.voiceRed = true;
        this.this$0.conversationFragment.setVoiceToTextView(this.val$message);
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        this.val$message.voiceRed = false;
    }
}
