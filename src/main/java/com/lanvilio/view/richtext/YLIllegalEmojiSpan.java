/*
 * Draws a fixed string in place of the characters it covers, reporting that string's measured
 * width as the span's size so layout reserves exactly that room; with an empty string the span
 * takes no width and draws nothing.
 */
package com.lanvilio.view.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

public class YLIllegalEmojiSpan extends ReplacementSpan {

    private String mText;
    private int length;

    public YLIllegalEmojiSpan(String text, int length) {
        mText = text;
        this.length = length;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!TextUtils.isEmpty(mText)) {
            return (int) paint.measureText(mText, 0, mText.length());
        } else {
            return 0;
        }
    }

    public int getLength() {
        if (!TextUtils.isEmpty(mText)) {
            // Gives the stored length less the replacement text's length, e.g. 5 with "ab" yields
            // 3.
            return length - mText.length();
        } else {
            return length;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!TextUtils.isEmpty(mText)) {
            canvas.save();
            // Shifts drawing down by the gap from baseline to line bottom minus the font descent,
            // so the text's descent sits on the line's bottom.
            canvas.translate(0, bottom - y - paint.getFontMetricsInt().descent);
            canvas.drawText(mText, 0, mText.length(), x, y, paint);
            canvas.restore();
        }
    }
}
