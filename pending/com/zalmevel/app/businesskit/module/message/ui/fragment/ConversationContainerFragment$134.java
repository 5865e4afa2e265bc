/*
 * Reacts to a conversation item by setting the ivDisturb icon's visibility from its disturb flag,
 * then recomputing the title's maximum width.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.domain.ConversationItem;

import io.reactivex.functions.Consumer;

class ConversationContainerFragment$134 implements Consumer<ConversationItem> {
    final ConversationContainerFragment this$0;

    ConversationContainerFragment$134(ConversationContainerFragment conversationContainerFragment) {
        this.this$0 = conversationContainerFragment;
    }

    @Override
    public void accept(ConversationItem conversationItem) throws Exception {
        // 8 is View.GONE and 0 is View.VISIBLE, so the icon is hidden when disturb is true and
        // shown when it is false.
        this.this$0.ivDisturb.setVisibility(conversationItem.disturb ? 8 : 0);
        this.this$0.refreshTitleMaxWidth();
    }
}
