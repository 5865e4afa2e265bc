/*
 * Singleton LinkMovementMethod that highlights the span under a press and clicks it on release,
 * checking only the span classes set in setSpanClazzArray. Press timing (mLastTouchUpTime,
 * mLongTap, mDoubleTap) lives in the one shared instance, so every TextView using it shares that
 * state. setSpanClazzArray must be called before the first touch arrives, because each action
 * loops over the array. DOWN and UP are handled here; every action except UP then goes on to
 * Touch.onTouchEvent for scrolling.
 */
package com.lanvilio.base.view.textview;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;

/**
 * 统一处理Span点击事件
 */
public class YLLinkMovementMethod extends LinkMovementMethod {

    private final static String TAG = "YLLinkMovementMethod";
    private boolean mFirstTouch = true;
    private boolean mDoubleTap;
    private boolean mLongTap;
    private long mLastTouchUpTime = 0;
    /**
     * Order matters: on DOWN and UP the first class with a span at the touch offset wins.
     */
    private Class<? extends YLClickableSpanInterface>[] mSpanClazzArray;

    private static YLLinkMovementMethod mInstance;

    private YLLinkMovementMethod() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized YLLinkMovementMethod getInstance() {
        if (null == mInstance) {
            mInstance = new YLLinkMovementMethod();
        }
        return mInstance;
    }

    public void setSpanClazzArray(Class<? extends YLClickableSpanInterface>[] clazzs) {
        this.mSpanClazzArray = clazzs;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Padding and scroll are applied so the offset is the character under the finger inside
        // the layout.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                Selection.removeSelection(buffer);
                YLog.d(TAG, "ACTION_CANCEL");
                for (Class<? extends YLClickableSpanInterface> clazz : mSpanClazzArray) {
                    YLClickableSpanInterface[] link = buffer.getSpans(off, off, clazz);
                    if (link == null || link.length == 0) {
                        continue;
                    }
                    YLClickableSpanInterface pressSpan = link[link.length - 1];
                    // A transparent background span is laid over the pressed span when the gesture
                    // is cancelled.
                    buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT),
                            buffer.getSpanStart(pressSpan), buffer.getSpanEnd(pressSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                break;
            case MotionEvent.ACTION_UP:
                boolean spanClick = false;
                Selection.removeSelection(buffer);
                // 点击时间不合格
                if (SystemClock.uptimeMillis() - mLastTouchUpTime >= ViewConfiguration.getLongPressTimeout()) {
                    // 长按
                    mLongTap = true;
                } else {
                    mLongTap = false;
                }
                YLog.d(TAG, "ACTION_UP " + "mDoubleTap = " + mDoubleTap + ",mLongTap = " + mLongTap);

                // On a long tap the view's long click runs instead of any span or view click.
                if (mLongTap && widget.isLongClickable()) {
                    // 长按事件交给 Text 自身进行处理
                    widget.performLongClick();
                    mDoubleTap = false;
                    return true;
                }
                for (Class<? extends YLClickableSpanInterface> clazz : mSpanClazzArray) {
                    YLClickableSpanInterface[] link = buffer.getSpans(off, off, clazz);
                    if (null != link && link.length != 0) {
                        link[link.length - 1].onClick(widget);
                        spanClick = true;
                        break;
                    }
                }

                // The view's own click runs only when no configured span was at the offset.
                if (!spanClick && widget.isClickable()) {
                    widget.performClick();
                }
                mDoubleTap = false;
                // UP is consumed here and never reaches Touch.onTouchEvent.
                return true;
            case MotionEvent.ACTION_DOWN:
                YLog.d(TAG, "ACTION_DOWN");
                // 双击时间合格
                if (mLastTouchUpTime != 0
                        && SystemClock.uptimeMillis() - mLastTouchUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    mDoubleTap = true;
                } else {
                    mDoubleTap = false;
                }
                mLastTouchUpTime = SystemClock.uptimeMillis();
                boolean spanPress = false;
                for (Class<? extends YLClickableSpanInterface> clazz : mSpanClazzArray) {
                    YLClickableSpanInterface[] link = buffer.getSpans(off, off, clazz);
                    if (null == link || link.length == 0) {
                        continue;
                    }

                    YLClickableSpanInterface pressSpan = link[link.length - 1];
                    // Selecting the span's range marks the pressed span until UP or CANCEL clears
                    // the selection.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(pressSpan), buffer.getSpanEnd(pressSpan));
                    spanPress = true;
                    break;
                }
                if (!spanPress) {
                    Selection.removeSelection(buffer);
                }
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }
}
