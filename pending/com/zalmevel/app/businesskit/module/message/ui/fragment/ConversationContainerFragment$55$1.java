/*
 * Opens the system share chooser for a message's text. It uses a plain-text ACTION_SEND intent and
 * a localized choose prompt as the chooser title.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.task.Callback;

class ConversationContainerFragment$55$1 implements Callback {
    final ConversationContainerFragment$55 this$1;
    final UIMessage val$message;
    final UIMessage val$uiMessage;

    ConversationContainerFragment$55$1(ConversationContainerFragment$55 conversationContainerFragment$55, UIMessage message, UIMessage uiMessage) {
        this.this$1 = conversationContainerFragment$55;
        this.val$message = message;
        this.val$uiMessage = uiMessage;
    }

    @Override
    public void onCallback(Object pCallbackValue) {
        // Nothing is shared when message is null or when uiMessage.content is null or empty. The
        // value passed to onCallback is not consulted.
        if (this.val$message != null && !TextUtils.isEmpty(this.val$uiMessage.content)) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", this.val$uiMessage.content);
            // createChooser makes the user pick a target app each time instead of falling back to
            // a default.
            this.this$1.this$0.startActivity(Intent.createChooser(shareIntent, LanguageUtil.getTextFromId("53501", "请选择")));
        }
    }
}
