/*
 * Turns the per-target results of a forward into a completion signal. An empty list, or a list
 * where no failure stops the loop, yields an empty Observable, so downstream simply completes.
 * Each failed result toasts its own message. When forwardType is 0, the first failure ends the
 * stream with an error instead.
 */
package com.zalmevel.app.businesskit.search.fragment;

import com.zalmevel.app.businesskit.module.message.model.ForwardMessageResult;
import com.zalmevel.app.businesskit.module.message.model.ForwardMsgParam;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.toast.AppToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class ForwardResultMapper implements Function<List<ForwardMessageResult>, ObservableSource<UIMessage>> {
    final SearchResultFragment$28 outer;
    final ForwardMsgParam forwardMsgParam;

    ForwardResultMapper(final SearchResultFragment$28 outer, final ForwardMsgParam forwardMsgParam) {
        this.outer = outer;
        this.forwardMsgParam = forwardMsgParam;
    }

    @Override
    public ObservableSource<UIMessage> apply(List<ForwardMessageResult> forwardMessageResults) throws Exception {
        if (forwardMessageResults.isEmpty()) {
            return Observable.empty();
        }
        for (ForwardMessageResult result : forwardMessageResults) {
            if (!result.isSuccess()) {
                AppToast.toastShort(result.getMessage());
                // Example: results [ok, fail, fail] with forwardType 1 toast twice and complete;
                // with forwardType 0 they toast once and error.
                if (forwardMsgParam.forwardType == 0) {
                    return Observable.error(new RuntimeException("转发失败"));
                }
            }
        }

        return Observable.empty();
    }
}
