/*
 * Maps the list of per-target forward results to an empty or failing stream. Every failed result
 * is toasted with its own message. When forwardType is 0 the first failure returns an error
 * immediately, which routes the chain to its error handler rather than its completion.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.businesskit.module.message.model.ForwardMessageResult;
import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class ConversationContainerFragment$122$3 implements Function<List<ForwardMessageResult>, ObservableSource<UIMessage>> {
    final ForwardMsgParam val$forwardMsgParam;
    final ConversationContainerFragment$122 this$1;

    ConversationContainerFragment$122$3(ConversationContainerFragment$122 this$1, ForwardMsgParam forwardMsgParam) {
        this.this$1 = this$1;
        this.val$forwardMsgParam = forwardMsgParam;
    }

    @Override
    public ObservableSource<UIMessage> apply(List<ForwardMessageResult> forwardResults) throws Exception {
        // No results means an immediate empty completion.
        if (forwardResults.isEmpty()) {
            return Observable.empty();
        }
        for (ForwardMessageResult fr : forwardResults) {
            if (!(fr.isSuccess())) {
                AppToast.toastShort(fr.getMessage());
                // For any other forwardType failures do not stop the scan. For example, three
                // results with one failure give one toast and then complete empty.
                if (this.val$forwardMsgParam.forwardType == 0) {
                    return Observable.error(new RuntimeException("转发失败"));
                }
            }
        }
        return Observable.empty();
    }
}
