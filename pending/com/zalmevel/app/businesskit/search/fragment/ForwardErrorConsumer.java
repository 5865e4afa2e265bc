/*
 * Error step of a forward. It shows a long failure toast, dismisses the delayed progress dialog,
 * backs out of the search screen and still opens the conversation for groupMsgTarget. A failed
 * forward therefore lands on the same chat screen as a successful one in ForwardSendAction.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.util.AppLandModeManager;
import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.functions.Consumer;

class ForwardErrorConsumer implements Consumer<Throwable> {
    final SearchResultFragment$28 outer;
    final ChatTarget groupMsgTarget;

    ForwardErrorConsumer(final SearchResultFragment$28 outer, final ChatTarget groupMsgTarget) {
        this.outer = outer;
        this.groupMsgTarget = groupMsgTarget;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppToast.toastLong(LanguageUtil.getTextFromId("80122", "转发失败，请稍后重试"));
        outer.fragment.dismissDelayProgressDialog();
        outer.fragment.onBackClick();
        // 跳转到群聊/单聊
        AppLandModeManager.getInstance().startConversation(outer.fragment.getActivity(), groupMsgTarget);
    }
}
