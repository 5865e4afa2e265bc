/*
 * Writes a message's translation text into the video part of its first data entry. It then
 * serializes the whole message object with GsonUtil and sends it as an edit through EditMsgRequest
 * for the fragment's chat target, passing the same JSON in both text arguments.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import com.zalmevel.app.imlib.WeaverIMClient;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.imlib.model.Msg;
import com.zalmevel.app.imlib.model.MsgDataValue;
import com.zalmevel.app.util.cache.GsonUtil;

class ConversationContainerFragment$141 implements Runnable {
    final ConversationContainerFragment this$0;
    final UIMessage val$message;

    ConversationContainerFragment$141(ConversationContainerFragment outer, UIMessage message) {
        this.this$0 = outer;
        this.val$message = message;
    }

    @Override
    public void run() {
        String translation_str = this.val$message.translation_str;
        Msg msgO = this.val$message.message.getMsgO();
        // This needs getDt() to have at least one element, and that element must be a
        // MsgDataValue. Otherwise the get or the cast throws and no edit is sent.
        MsgDataValue msgDataValue = ((MsgDataValue) msgO.getDt().get(0));
        msgDataValue.getVideo().setV(translation_str);
        String newMsg = GsonUtil.toJson(msgO);
        WeaverIMClient.getInstance().EditMsgRequest(this.val$message, null, this.this$0.chatTarget, newMsg, newMsg, 3001, null, 2);
    }
}
