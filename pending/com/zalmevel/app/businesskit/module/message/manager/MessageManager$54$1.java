/*
 * Adapts a ResultCallback for GroupInfo to an RxJava SingleEmitter. On success it asks WeaverIM to
 * refresh the conversation list and then emits the group. On failure it emits an Exception
 * carrying localized error text.
 */
package com.zalmevel.app.businesskit.module.message.manager;

import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.imkit.WeaverIM;
import com.zalmevel.app.imlib.callback.ResultCallback;
import com.zalmevel.app.imlib.domain.GroupInfo;
import com.zalmevel.app.imlib.model.ErrorMsg;
import com.zalmevel.app.imlib.utils.IMUtils;

import io.reactivex.SingleEmitter;

class MessageManager$54$1 extends ResultCallback<GroupInfo> {
    final MessageManager$54 outer;
    final SingleEmitter emitter;

    MessageManager$54$1(final MessageManager$54 outer, final SingleEmitter emitter) {
        super();
        this.outer = outer;
        this.emitter = emitter;
    }

    public void onSuccess(GroupInfo data) {
        WeaverIM.broadcastRefreshConversationList(AppApplication.getInstance());
        emitter.onSuccess(data);
    }

    /**
     * The Exception's message is whatever IMUtils builds from the ErrorMsg, with the raw error
     * string passed in alongside it.
     */
    public void onError(ErrorMsg errorMsg) {
        emitter.onError(new Exception(IMUtils.getShowErrorMsgByI18n(errorMsg, errorMsg.getErrorMsg())));
    }
}
