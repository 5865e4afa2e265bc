/*
 * Draws a vertical line through the horizontal center of the view, with an indicator drawable on
 * it. The gravity attribute plus an offset places the indicator at the top or bottom. The line is
 * split at the indicator's center into a header part above and a footer part below, and each part
 * can be hidden.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;

public class TimeLineView extends View {

    private static final String TAG = "TimeLineView";
    private static final boolean DEBUG = false;

    private Paint mLinePaint;
    private Drawable mIndicator;
    private int mLineBg;
    private int mLineSize;
    private int mIndicatorGravity;
    private int mIndicatorOffset;
    private boolean mShowHeader = true;
    private boolean mShowFooter = true;
    
    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The line size defaults to 1 px and the color to light gray. Without a drawable
        // attribute, onDraw draws nothing.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLine, 0, 0);
        try {
            mLineBg = ta.getColor(R.styleable.TimeLine_timeLineBg, Color.LTGRAY);
            mLineSize = ta.getDimensionPixelSize(R.styleable.TimeLine_timeLineSize, 1);
            mIndicator = ta.getDrawable(R.styleable.TimeLine_timeLineDrawable);
            mIndicatorGravity = ta.getInt(R.styleable.TimeLine_android_gravity, Gravity.TOP);
            mIndicatorOffset = ta.getDimensionPixelSize(R.styleable.TimeLine_timeLineDrawableOffset, 0);
        } finally {
            ta.recycle();
        }

        mLinePaint = new Paint();
        mLinePaint.setColor(mLineBg);
        mLinePaint.setStrokeWidth(mLineSize);
    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setShowHeaderLine(boolean show) {
        if (mShowHeader == show)
            return;

        mShowHeader = show;
        invalidate();
    }

    public void setShowFooterLine(boolean show) {
        if (mShowFooter == show)
            return;
        mShowFooter = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator == null) {
            YLog.e(TAG, "no time line indicator, skip draw!!");
            return;
        }
        
        final int width = getWidth();
        final int height = getHeight();

        // Centers the indicator horizontally at its intrinsic size. Example: view width 40 and
        // indicator width 20 give left 10.
        int left = (width - mIndicator.getIntrinsicWidth()) / 2;
        int top;

        final int vGravity = mIndicatorGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Only the vertical part of the gravity counts. Any value other than TOP or BOTTOM,
        // including CENTER_VERTICAL, puts the indicator at top 0 with no offset.
        switch (vGravity) {
            case Gravity.TOP:
                top = mIndicatorOffset;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                top = 0;
                break;
            case Gravity.BOTTOM:
                // The offset is measured up from the bottom edge. Example: height 100, offset 8
                // and indicator height 20 give top 72.
                top = height - mIndicatorOffset - mIndicator.getIntrinsicHeight();
                break;
        }

        mIndicator.setBounds(left, top, left + mIndicator.getIntrinsicWidth(),
                top + mIndicator.getIntrinsicHeight());

        int hw = width / 2;

        // Both segments meet at the indicator's vertical center, which is y 82 in the example
        // above.
        if (mShowHeader) {
            canvas.drawLine(hw, 0, hw, mIndicator.getBounds().centerY(), mLinePaint);
        }

        if (mShowFooter) {
            canvas.drawLine(hw, mIndicator.getBounds().centerY(), hw, height, mLinePaint);
        }
        // Drawn last, so the indicator covers the line where the two overlap.
        mIndicator.draw(canvas);
    }
}
