/*
 * Replacement span that draws a user name in place of the characters it covers, laid out with a
 * StaticLayout whose wrap width is the measured name width, capped at 650. getSize reports that
 * width and rewrites the font metrics so the line is as tall as the layout. draw rebuilds the same
 * layout and paints it with its bottom on the line bottom. A click forwards the user id and the
 * displayed name to an AiteSpanListener, and start, end and length are stored for callers.
 */
package com.lanvilio.base.view.textview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;

public class YLAiteSpan extends ReplacementSpan implements YLClickableSpanInterface {
    private String mUserId;
    private String mUserName;
    private int mColor;
    /**
     * mStart and mEnd are only stored and returned; measuring and drawing never read them.
     */
    private int mStart;
    private int mEnd;
    private int mLength;
    private AiteSpanListener mSpanClickListener;

    public String getUserId() {
        return mUserId;
    }

    public YLAiteSpan(String userId, String userName, int color, int start, int end, int length, AiteSpanListener
            spanClickListener) {
        this(userId, userName, color, start, end, length, true, spanClickListener);
    }

    public YLAiteSpan(String userId, String userName, int color, int start, int end, int length, boolean addSpace,
                      AiteSpanListener spanClickListener) {
        mUserId = userId;
        // A trailing space is added only for a non-empty name when addSpace is set, so "Ann"
        // becomes "Ann ". The space is then measured, drawn, passed to the listener and subtracted
        // in getLength. A null or empty name stays as given.
        userName = !TextUtils.isEmpty(userName) && addSpace ? (userName + " ") : userName;
        mUserName = userName;
        mColor = color;
        mStart = start;
        mEnd = end;
        mLength = length;
        mSpanClickListener = spanClickListener;
    }

    /**
     * With a null or empty name the span takes zero width and leaves fmi untouched.
     */
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fmi) {
        int width = 0;
        if (!TextUtils.isEmpty(mUserName)) {
            width = (int) paint.measureText(mUserName, 0, mUserName.length());
            // The wrap width is min(measured, 650), so a name measuring 800 wraps onto a second
            // line and the layout height grows to match.
            StaticLayout staticLayout = new StaticLayout(mUserName, (TextPaint) paint, Math.min(width, 650),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            // Layout.getWidth returns the wrap width passed above, so the reported width never
            // exceeds 650.
            width = staticLayout.getWidth();
            int height = staticLayout.getHeight();
            if (fmi != null) {
                // The whole layout height goes above the baseline and nothing below it, which
                // reserves exactly the room that draw fills upward from the line bottom.
                fmi.ascent = -height;
                fmi.descent = 0;
                fmi.top = fmi.ascent;
                fmi.bottom = 0;
            }
        }
        return width;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    public int getLength() {
        // Returns mLength minus the stored name length, appended space included. For example,
        // mLength 10 with "Ann " gives 6. A null or empty name returns mLength unchanged.
        int length = mLength;
        if (!TextUtils.isEmpty(mUserName)) {
            length = mLength - mUserName.length();
        }
        return length;
    }

    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (!TextUtils.isEmpty(mUserName)) {
            // Saving the canvas and the paint color matters because both are shared with the rest
            // of the text; they are restored after drawing.
            int saveCount = canvas.save();
            int oldColor = paint.getColor();
            // A color of 0 keeps the paint's current color.
            if (mColor != 0) {
                paint.setColor(mColor);
            }
            // The layout must use the same width rule as getSize, so the drawn text fills exactly
            // the space that was measured.
            StaticLayout mStaticLayout = new StaticLayout(mUserName, (TextPaint) paint,
                    Math.min((int) paint.measureText(mUserName, 0, mUserName.length()), 650),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            // Moves the layout top to bottom minus its height. For example, bottom 120 and height
            // 40 start it at y 80, which places its last line on the line bottom.
            canvas.translate(x, bottom - mStaticLayout.getHeight());
            mStaticLayout.draw(canvas);
            paint.setColor(oldColor);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onClick(View widget) {
        if (mSpanClickListener != null) {
            mSpanClickListener.onClickAite(mUserId, mUserName);
        }
    }

    /**
     * This listener type is also used by YLAtSpan, so both span kinds report clicks through the
     * same callback.
     */
    public interface AiteSpanListener {
        void onClickAite(String userId, String userName);
    }
}
