/*
 * Draws a rectangular frame around its own bounds with a single Paint, as four lines along the
 * top, bottom, left and right edges. The stroke starts at 2dp in the normal border colour, and the
 * colour and width setters call invalidate so the next onDraw picks up the change.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.meetinglayout.R;

public class BorderView extends View {
    private Paint mPaint;
    //边框宽度
    private int mBoarderWidth;
    private int mCorners = 0;

    public BorderView(Context context) {
        super(context);
        init();
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBoarderWidth = DensityUtils.dp2px(getContext(), 2.0f);
        mPaint = new Paint();//初始化画笔
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.layout_tk_border_normal));
        mPaint.setStrokeWidth(mBoarderWidth);

        // Keeps the draw pass from being skipped, since the frame exists only in onDraw.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0, 0, getWidth(), 0, mPaint);//上边
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);//底边
        canvas.drawLine(0, 0, 0, getHeight(), mPaint);//左边
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), mPaint);//右边
    }

    /**
     * Replaces the whole paint, so its colour and stroke width take over from init. mBoarderWidth
     * is left as it was, so getBoarderWidth may no longer match the drawn width, and no redraw is
     * requested.
     */
    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    /**
     * Takes a colour resource id, not a colour int. The null check covers a paint cleared through
     * setPaint(null).
     */
    public void setBorderColor(@ColorRes int color) {
        if (this.mPaint != null) {
            this.mPaint.setColor(getResources().getColor(color));
            invalidate();
        }
    }

    /**
     * Returns the paint's resolved ARGB value, or 0 when there is no paint.
     */
    @ColorInt
    public int getBorderColor() {
        if (this.mPaint != null) {
            return this.mPaint.getColor();
        }
        return 0;
    }

    /**
     * Unlike setBorderColor, this does not check for a null paint.
     */
    public void setBoarderWidth(int boarderWidth) {
        this.mBoarderWidth = boarderWidth;
        this.mPaint.setStrokeWidth(this.mBoarderWidth);
        invalidate();
    }

    public int getBoarderWidth() {
        return mBoarderWidth;
    }

    public void setCorners(int corners) {
        mCorners = corners;
        invalidate();
    }

    public int getCorners() {
        return mCorners;
    }
}
