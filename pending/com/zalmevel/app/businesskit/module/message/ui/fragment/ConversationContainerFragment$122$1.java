/*
 * Completion step of a group forward. When the cached sensitive-filter failure flag is false, it
 * stores share data, toasts success and broadcasts message and conversation list refreshes. For
 * those broadcasts the message list context comes from access$12500. Afterwards, on either branch,
 * it closes the progress dialog, leaves the screen and opens the group. If the group lists
 * inviters awaiting approval, it schedules the inviter dialog.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.text.TextUtils;

import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.utils.IMUtils;
import com.zalmevel.app.imlib.utils.SensitiveUtils;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.functions.Action;

import java.util.ArrayList;

class ConversationContainerFragment$122$1 implements Action {
    final ChatTarget val$groupMsgTarget;
    final GroupInfo val$groupInfo;
    final ArrayList val$chatTargets;
    final ForwardMsgParam val$forwardMsgParam;
    final ConversationContainerFragment$122 this$1;

    ConversationContainerFragment$122$1(ConversationContainerFragment$122 this$1, ArrayList chatTargets, ForwardMsgParam forwardMsgParam, ChatTarget groupMsgTarget, GroupInfo groupInfo) {
        this.this$1 = this$1;
        this.val$chatTargets = chatTargets;
        this.val$forwardMsgParam = forwardMsgParam;
        this.val$groupMsgTarget = groupMsgTarget;
        this.val$groupInfo = groupInfo;
    }

    @Override
    public void run() throws Exception {
        // A missing flag counts as false. A true flag suppresses the success effects and is
        // cleared, so only this forward is affected.
        if (!AppCacheUtils.get("SENSITIVE_FILTER_FAIL", Boolean.valueOf(false)).booleanValue()) {
            WeaverIMClient.getInstance().addEntityShareDatasWithMessages(this.val$chatTargets, this.val$forwardMsgParam.messageList);
            AppToast.toastShort(LanguageUtil.getTextFromId(this.this$1.this$0.requireActivity(), "72979", "已发送"));
            WeaverIM.broadcastRefreshMessageList(ConversationContainerFragment.access$12500(this.this$1.this$0), this.val$chatTargets);
            WeaverIM.broadcastRefreshConversationList(this.this$1.this$0.requireActivity(), this.val$chatTargets);
        } else {
            // reset the sensitive-filter failure flag
            AppCacheUtils.putBoolean("SENSITIVE_FILTER_FAIL", Boolean.valueOf(false));
        }
        // Shared by both branches: even a filtered forward ends in the group conversation.
        this.this$1.this$0.dismissDelayProgressDialog();
        this.this$1.this$0.onBackClick();
        AppLandModeManager.getInstance().startConversation(this.this$1.this$0.getActivity(), this.val$groupMsgTarget);
        // Needs a non-null, non-empty getNeed_inviters() list and a non-empty getInviter_id18n()
        // value. Otherwise no dialog is scheduled.
        if (this.val$groupInfo.getNeed_inviters() != null && !this.val$groupInfo.getNeed_inviters().isEmpty() && !TextUtils.isEmpty(this.val$groupInfo.getInviter_id18n())) {
            SensitiveUtils.showCreateGroupInviterDialogInDelay(IMUtils.getShowErrorMsgByI18n(this.val$groupInfo.getInviter_id18n(), LanguageUtil.getTextFromId("335700", "当前群聊人数较多。为减少打扰，对方同意邀请后才会进入群聊，现在邀请？")), this.val$groupInfo.getNeed_inviters(), this.val$groupInfo.groupId, new ConversationContainerFragment$122$1$1(this), 1000);
        }
    }
}
