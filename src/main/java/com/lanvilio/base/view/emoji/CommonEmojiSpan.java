package com.lanvilio.base.view.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji shown as its image (static or animated) in place of the characters from start to end.
 */
public class CommonEmojiSpan extends ImageSpan {

    public CommonEmojiSpan(Drawable drawable, int verticalAlignment, int start, int end, int length, int flags) {
        super(drawable, verticalAlignment);
    }
}
