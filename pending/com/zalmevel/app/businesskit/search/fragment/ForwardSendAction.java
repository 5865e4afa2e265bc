/*
 * Completion step of a forward. Unless the cached SENSITIVE_FILTER_FAIL flag is set, it writes the
 * forwarded messages into every chosen chat, toasts that they were sent and broadcasts
 * message-list and conversation-list refreshes. A set flag is only cleared. Either way it then
 * dismisses the progress dialog, backs out of the search screen and opens groupMsgTarget. If the
 * group lists members needing an invite and has an inviter i18n key, it schedules the invite
 * dialog with delay 1000.
 */
package com.zalmevel.app.businesskit.search.fragment;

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

class ForwardSendAction implements Action {
    final SearchResultFragment$28 outer;
    final ArrayList chatTargets;

    final ForwardMsgParam forwardMsgParam;

    final ChatTarget groupMsgTarget;

    final GroupInfo groupInfo;

    ForwardSendAction(final SearchResultFragment$28 outer, final ArrayList chatTargets, final ForwardMsgParam forwardMsgParam, final ChatTarget groupMsgTarget, final GroupInfo groupInfo) {
        this.outer = outer;
        this.chatTargets = chatTargets;
        this.forwardMsgParam = forwardMsgParam;
        this.groupMsgTarget = groupMsgTarget;
        this.groupInfo = groupInfo;
    }

    @Override
    public void run() throws Exception {
        // The flag defaults to false when absent, so a missing cache entry counts as a pass.
        if (!AppCacheUtils.get("SENSITIVE_FILTER_FAIL", false).booleanValue()) {
            // 1. 扇出写入群聊/单聊消息
            WeaverIMClient.getInstance().addEntityShareDatasWithMessages(chatTargets, forwardMsgParam.messageList);

            // 2. 成功吐司
            AppToast.toastShort(LanguageUtil.getTextFromId(outer.fragment.requireActivity(), "72979", "已发送"));

            WeaverIM.broadcastRefreshMessageList(SearchResultFragment.access$3600(outer.fragment), chatTargets);

            WeaverIM.broadcastRefreshConversationList(outer.fragment.requireActivity(), chatTargets);

        } else {
            // Clearing here means one flagged failure suppresses only this forward's writes, toast
            // and broadcasts.
            AppCacheUtils.putBoolean("SENSITIVE_FILTER_FAIL", false);
        }

        // 3. 关闭等待弹窗
        outer.fragment.dismissDelayProgressDialog();
        outer.fragment.onBackClick();
        // 5. 跳转到群聊
        AppLandModeManager.getInstance().startConversation(outer.fragment.getActivity(), groupMsgTarget);

        // groupInfo is read with no null check, so it must be non-null when this action is built.
        if (groupInfo.getNeed_inviters() != null && !groupInfo.getNeed_inviters().isEmpty() && !TextUtils.isEmpty(groupInfo.getInviter_id18n())) {
            SensitiveUtils.showCreateGroupInviterDialogInDelay(IMUtils.getShowErrorMsgByI18n(groupInfo.getInviter_id18n(), LanguageUtil.getTextFromId("335700", "当前群聊人数较多。为减少打扰，对方同意邀请后才会进入群聊，现在邀请？")), groupInfo.getNeed_inviters(), groupInfo.groupId, new ForwardDialogCallback(this), 1000);
        }
    }
}
