/*
 * Clickable span that only styles its text: it applies a nonzero color, always turns the underline
 * off, and does nothing on click unless a subclass overrides onClick.
 */
package com.lanvilio.base.view.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class YLClickableSpan extends ClickableSpan implements YLClickableSpanInterface {

    private int mColor;

    public YLClickableSpan(int color) {
        mColor = color;
    }

    public void updateDrawState(TextPaint tp) {
        if (mColor != 0) {
            tp.setColor(mColor);
        }
        tp.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
