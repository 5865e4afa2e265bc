/*
 * Consumes a freshly loaded GroupInfo and stores it as the fragment's mGroupInfo. It then
 * overwrites its ext.status with the status from the captured NotifyModGroupRelInfoResult and
 * refreshes the title tag.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.callback.result.NotifyModGroupRelInfoResult;
import com.zalmevel.app.imlib.domain.GroupInfo;

import io.reactivex.functions.Consumer;

class ConversationContainerFragment$12$1 implements Consumer<GroupInfo> {
    final ConversationContainerFragment$12 this$1;
    final NotifyModGroupRelInfoResult val$result;

    ConversationContainerFragment$12$1(ConversationContainerFragment$12 this$1, NotifyModGroupRelInfoResult result) {
        this.this$1 = this$1;
        this.val$result = result;
    }

    @Override
    public final void accept(GroupInfo groupInfo) throws Exception {
        this.this$1.this$0.mGroupInfo = groupInfo;
        // The status from the notification replaces the loaded one. A null ext, data or groupinfo
        // along either chain throws here, before the title refresh.
        this.this$1.this$0.mGroupInfo.ext.status = this.val$result.data.groupinfo.ext.status;
        this.this$1.this$0.refreshTitleTag(16, true);
    }
}
