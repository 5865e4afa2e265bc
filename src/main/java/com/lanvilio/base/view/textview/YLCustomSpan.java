/*
 * Clickable span that carries a list of string parameters and, on click, hands the whole array to
 * an OnCustomSpanListener. Its styling matches the parent: a nonzero color and no underline.
 */
package com.lanvilio.base.view.textview;

import android.text.TextPaint;
import android.view.View;

public class YLCustomSpan extends YLClickableSpan {
    private int mColor;
    private String[] mParams;
    private OnCustomSpanListener mSpanClickListener;

    /**
     * When no params are passed, the varargs array is empty rather than null, so the listener
     * always receives an array.
     */
    public YLCustomSpan(int color, OnCustomSpanListener spanClickListener, String... params) {
        super(color);
        mColor = color;
        mSpanClickListener = spanClickListener;
        mParams = params;
    }

    @Override
    public void onClick(View widget) {
        // Without a listener a click does nothing.
        if (mSpanClickListener != null) {
            mSpanClickListener.onClickCustomInfo(mParams);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (mColor != 0) {
            tp.setColor(mColor);
            tp.setUnderlineText(false);
        } else {
            tp.setUnderlineText(false);
        }
    }

    public interface OnCustomSpanListener {
        void onClickCustomInfo(String... params);
    }
}
