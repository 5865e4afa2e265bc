/*
 * Runnable that broadcasts a refresh of the message list for the outer object's chatTargets, then
 * a refresh of the conversation list, both against the application instance.
 */
package com.zalmevel.app.businesskit.module.message.manager;

import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.imkit.WeaverIM;

class MessageManager$57$2 implements Runnable {
    final MessageManager$57 outer;

    MessageManager$57$2(final MessageManager$57 outer) {
        this.outer = outer;
    }

    public final void run() {
        WeaverIM.broadcastRefreshMessageList(AppApplication.getInstance(), outer.chatTargets);
        WeaverIM.broadcastRefreshConversationList(AppApplication.getInstance());
    }
}
