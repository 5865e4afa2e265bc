/*
 * Download callback that feeds the voice-to-text queue kept in the fragment. On success it stores
 * the local path on the message and queues the message under that path in the map from
 * access$14000. It starts a conversion only when the running flag from access$14100 is false. On
 * error it sets translation_state to 2 and refreshes the message's view.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.net.Uri;

import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.network.callback.FileCallBack;
import com.zalmevel.app.network.utils.NetException;

import java.io.File;

class ConversationContainerFragment$139 extends FileCallBack {
    final ConversationContainerFragment this$0;
    final UIMessage val$message;

    ConversationContainerFragment$139(ConversationContainerFragment conversationContainerFragment, String destFileDir, String destFileName, UIMessage uiMessage) {
        super(destFileDir, destFileName);
        this.this$0 = conversationContainerFragment;
        this.val$message = uiMessage;
    }

    @Override
    public void onResponse(File response, int id) {
        Uri uri = Uri.parse("file://" + response.getPath());
        if (this.val$message != null) {
            this.val$message.file = uri.getPath();
            // Keys are file paths, so a second download of the same path keeps the message queued
            // first.
            if (!ConversationContainerFragment.access$14000(this.this$0).containsKey(this.val$message.file)) {
                ConversationContainerFragment.access$14000(this.this$0).put(this.val$message.file, this.val$message);
            }
            // start converting only if no conversion is running yet
            if (ConversationContainerFragment.access$14000(this.this$0).size() > 0 && !ConversationContainerFragment.access$14100(this.this$0)) {
                // The flag is set before the conversion starts, so downloads that finish meanwhile
                // only queue. The completion handler in ConversationContainerFragment$140 clears
                // it when nothing is left.
                ConversationContainerFragment.access$14102(this.this$0, true);
                ConversationContainerFragment.access$14200(this.this$0, this.val$message.file);
            }
        }
    }

    @Override
    public void onError(NetException exception) {
        this.val$message.translation_state = 2;
        this.this$0.conversationFragment.setVoiceToTextView(this.val$message);
    }
}
