/*
 * SendMessageCallback whose message-action and error callbacks both have empty bodies, so any send
 * that uses it does not act on its result or its failure.
 */
package com.zalmevel.app.businesskit.module.message.manager;

import com.zalmevel.app.imlib.callback.SendMessageCallback;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.ErrorMsg;

class MessageManager$60$1 extends SendMessageCallback {
    final MessageManager$60 outer;

    MessageManager$60$1(final MessageManager$60 outer) {
        super();
        this.outer = outer;
    }

    public void onMessageAction(UIMessage uiMessage) {
    }

    public void onError(ErrorMsg errorMsg) {
    }
}
