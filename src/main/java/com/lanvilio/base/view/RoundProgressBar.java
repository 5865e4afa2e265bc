package com.lanvilio.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress grows towards the maximum.
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCricleColor = Color.LTGRAY;
    private int mCricleProgressColor = Color.WHITE;
    private long mMax = 100;
    private long mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCricleColor(int color) {
        mCricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        mCricleProgressColor = color;
        invalidate();
    }

    public synchronized void setMax(long max) {
        mMax = Math.max(max, 0);
    }

    public synchronized void setProgress(long progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, getWidth() / 12f);
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(mCricleColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        if (mMax > 0) {
            mPaint.setColor(mCricleProgressColor);
            canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
        }
    }
}
