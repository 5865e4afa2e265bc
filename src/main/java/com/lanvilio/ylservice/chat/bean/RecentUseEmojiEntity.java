/*
 * Wraps a single emoji string, held in emojiStr, as a SelectableModel subclass.
 */
package com.lanvilio.ylservice.chat.bean;

import com.lanvilio.base.model.SelectableModel;

public class RecentUseEmojiEntity extends SelectableModel {
    private String emojiStr;

    public String getEmojiStr() {
        return emojiStr;
    }

    public void setEmojiStr(String emojiStr) {
        this.emojiStr = emojiStr;
    }
}
