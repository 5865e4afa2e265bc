/*
 * Mutable holder for one string tag, null until setTag is called.
 */
package com.lanvilio.view.messagelist.component.emoji;

public class StickerTag {

    String mTag;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }
}
