/*
 * Opens the group conversation for the outer object's topic group id, with no inviter dialog. An
 * id that Long.parseLong cannot parse is printed and no conversation opens.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imlib.domain.ChatTarget;

class ConversationContainerFragment$82$2 implements Runnable {
    final ConversationContainerFragment$82 this$1;

    ConversationContainerFragment$82$2(ConversationContainerFragment$82 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        try {
            WeaverIM.startConversation(this.this$1.this$0.requireActivity(), ChatTarget.getGroupMsgTarget(Long.parseLong(this.this$1.val$topicGroupId), 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
