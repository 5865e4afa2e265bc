/*
 * Completion handler for voice-to-text conversions, which run one file at a time. It updates the
 * message of the finished path. It then removes that path from the map from access$14000 and
 * starts the next remaining one. When none is left it clears the running flag, so a later download
 * can start a new run.
 */
package com.zalmevel.app.businesskit.module.message.ui.fragment;

import android.text.TextUtils;

import com.zalmevel.app.businesskit.module.me.db.IMTranslateDao;
import com.zalmevel.app.imkit.utils.audio.VoiceToTextUtils;
import com.zalmevel.app.imlib.domain.UIMessage;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.toast.AppToast;

import java.util.Iterator;

class ConversationContainerFragment$140 implements VoiceToTextUtils.VoiceToTextCallBack {
    final ConversationContainerFragment this$0;

    ConversationContainerFragment$140(ConversationContainerFragment conversationContainerFragment) {
        this.this$0 = conversationContainerFragment;
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void onCompelte(String filePath, String result, int type) {
        // A path missing from the map gives null. That skips the message update, but the queue
        // step below still runs.
        UIMessage uiMessage = (UIMessage) ConversationContainerFragment.access$14000(this.this$0).get(filePath);
        boolean isFirst = true;
        String first_key = null;
        if (uiMessage != null) {
            // Types 1 and 3 are treated as success. Type 3 stores a fixed no-content text and type
            // 1 stores result. Both set translation_state 1 and voiceRed true.
            if (type == 1 || type == 3) {
                if (type == 3) {
                    uiMessage.translation_str = LanguageUtil.getTextFromId("230129", "「无内容」");
                } else {
                    uiMessage.translation_str = result;
                }
                uiMessage.translation_state = 1;
                uiMessage.voiceRed = true;
                this.this$0.conversationFragment.setVoiceToTextView(uiMessage);
                ConversationContainerFragment.access$6200(this.this$0, uiMessage);
                // Only type 1 passes the message to access$14300, so a no-content result is not
                // sent there.
                if (type == 1) {
                    ConversationContainerFragment.access$14300(this.this$0, uiMessage);
                }
                // The record is keyed by the group id as text when access$6100 is true, otherwise
                // by the target's uid.
                IMTranslateDao.getInstance(ConversationContainerFragment.access$14400(this.this$0)).asyncInsertUsageRecord(uiMessage.id, uiMessage.translation_str, ConversationContainerFragment.access$6100(this.this$0) ? "" + this.this$0.chatTarget.getGroupId() : this.this$0.chatTarget.getUid(), true, ConversationContainerFragment.access$6100(this.this$0));
            } else if (type == 2) {
                uiMessage.translation_state = 2;
                uiMessage.voiceRed = false;
                this.this$0.conversationFragment.setVoiceToTextView(uiMessage);
                AppToast.toastShort(LanguageUtil.getTextFromId("182663", "转换失败或没有识别到内容"));
            }
        }
        // drop the finished file and pick the next pending one
        Iterator it = ConversationContainerFragment.access$14000(this.this$0).keySet().iterator();
        // For example, if iteration yields a, b, c and b just finished, b is removed and first_key
        // becomes a. The map keeps a and c.
        while (it.hasNext()) {
            String temp = (String) it.next();
            if (temp.equals(filePath)) {
                it.remove();
            } else if (isFirst) {
                first_key = temp;
                isFirst = false;
            }
        }
        // Ending the run clears the map and the running flag, so the next download in
        // ConversationContainerFragment$139 can start converting again.
        if (ConversationContainerFragment.access$14000(this.this$0).size() <= 0 || TextUtils.isEmpty(first_key)) {
            ConversationContainerFragment.access$14102(this.this$0, false);
            ConversationContainerFragment.access$14000(this.this$0).clear();
            return;
        }
        ConversationContainerFragment.access$14200(this.this$0, first_key);
    }
}
