/*
 * Receives the users chosen for a call and opens the call screen when they pass the chat-limit
 * check and the fragment's host is still alive. The meeting path calls startCallOutByMeetingSdk;
 * otherwise PreCallActivity.newInstance runs with the outer object's chat target.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.callkit.view.PreCallActivity;
import com.zalmevel.app.imlib.model.User;
import com.zalmevel.app.imlib.utils.ChatLimitManager;
import com.zalmevel.app.util.AppCommonParams.Config;
import com.zalmevel.app.util.task.Callback;

import java.util.ArrayList;

class ConversationContainerFragment$117$1 implements Callback<ArrayList<User>> {
    final ConversationContainerFragment$117 this$1;

    ConversationContainerFragment$117$1(ConversationContainerFragment$117 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onCallback(ArrayList<User> pCallbackValue) {
        // All four checks must pass. The finishing and destroyed checks keep the call screen from
        // starting on objects from access$12000 and access$12100 that are being torn down.
        if (!ChatLimitManager.getInstance().isPrivateNulOrOnlyLoginUser(pCallbackValue, false) && ConversationContainerFragment.access$11900(this.this$1.this$0) != null && !ConversationContainerFragment.access$12000(this.this$1.this$0).isFinishing() && !ConversationContainerFragment.access$12100(this.this$1.this$0).isDestroyed()) {
            // Config.isMeetingVideo is compared to the string "1", so any other value, including
            // null, takes the PreCallActivity branch.
            if ("1".equals(Config.isMeetingVideo)) {
                PreCallActivity.startCallOutByMeetingSdk(4, pCallbackValue, ConversationContainerFragment.access$12200(this.this$1.this$0));
            } else {
                PreCallActivity.newInstance(ConversationContainerFragment.access$12300(this.this$1.this$0), pCallbackValue, this.this$1.val$chatTarget);
            }
        }
    }
}
