package com.lanvilio.call.view.more;

import android.graphics.drawable.Drawable;

/**
 * One entry of the More panel: its unread count, text, icon and the menu tag it stands for.
 */
public class MoreItemEntity {
    private int count;
    private final String text;
    private final Drawable icon;
    private final int tag;

    public MoreItemEntity(int count, String text, Drawable icon, int tag) {
        this.count = count;
        this.text = text;
        this.icon = icon;
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getTag() {
        return tag;
    }
}
