/*
 * Sends two refresh broadcasts with the application context: one for the message lists of
 * outer.chatTargets, passed as a raw ArrayList, and one for the conversation list.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.basekit.base.BaseApplication;
import com.zalmevel.app.imkit.WeaverIM;

import java.util.ArrayList;

class ForwardRefreshRunnable implements Runnable {
    final SearchResultFragment$19 outer;

    ForwardRefreshRunnable(final SearchResultFragment$19 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        WeaverIM.broadcastRefreshMessageList(BaseApplication.getInstance(), (ArrayList) outer.chatTargets);
        WeaverIM.broadcastRefreshConversationList(BaseApplication.getInstance());
    }
}
