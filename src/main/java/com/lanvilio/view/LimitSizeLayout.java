/*
 * LinearLayout whose measured width and height are capped by optional maxWidth and maxHeight
 * limits, read as dimensions from XML or set in pixels through the setters. onMeasure lets
 * LinearLayout measure first, then clamps each side to its limit without going below the minimum
 * size. It then re-measures the visible children against the clamped size, and if the largest
 * child is still under the limit, that side grows to fit it. A limit of -1 means no cap.
 */
package com.lanvilio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvilio.yltalk.R;

public class LimitSizeLayout extends LinearLayout {

    /**
     * Marks "no limit"; it is compared by equality with the float fields, so only exactly -1
     * disables a side.
     */
    private final int UNDEF_VALUE = -1;

    private float mMaxWidth = UNDEF_VALUE;

    private float mMaxHeight = UNDEF_VALUE;

    public LimitSizeLayout(Context context) {
        super(context);
    }

    public LimitSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public LimitSizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public LimitSizeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainAttributes(context, attrs);
    }


    /**
     * Example with maxWidth 200: LinearLayout measures 120 and getWidth keeps 120. If a child then
     * measures 150, which is under 200, the width becomes 150; if the child measured 220, the
     * width would stay 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int width = getWidth(measuredWidth);
        int height = getHeight(measuredHeight);

        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        // Despite the names, these hold the largest child width and height, not their sums.
        int childWidthSum = 0;
        int childHeightSum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                measureChild(childAt, widthMeasureSpec1, heightMeasureSpec1);
                childWidthSum = (int) Math.max(childWidthSum, childAt.getMeasuredWidth());
                childHeightSum = (int) Math.max(childHeightSum, childAt.getMeasuredHeight());
            }
        }
        width = (mMaxWidth == UNDEF_VALUE || childWidthSum >= mMaxWidth) ? width : Math.max(width, childWidthSum);
        height = (mMaxHeight == UNDEF_VALUE || childHeightSum >= mMaxHeight) ? height : Math.max(height, childHeightSum);
        setMeasuredDimension(width, height);
    }

    /**
     * Stored in pixels and read only at the next onMeasure; the setter itself does not request a
     * layout.
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    private int getWidth(int measuredWidth) {
        int minimumWidth = getMinimumWidth();
        if (mMaxWidth == UNDEF_VALUE) {
            return Math.max(minimumWidth, measuredWidth);
        }
        // A width at or above the limit becomes the limit, while one below it still respects the
        // minimum width; for example, a limit of 300 with a measured width of 450 gives 300.
        return measuredWidth >= mMaxWidth ? (int) mMaxWidth : Math.max(minimumWidth, measuredWidth);
    }

    private int getHeight(int measuredHeight) {
        int minimumHeight = getMinimumHeight();
        if (mMaxHeight == UNDEF_VALUE) {
            return Math.max(minimumHeight, measuredHeight);
        }
        return measuredHeight >= mMaxHeight ? (int) mMaxHeight : Math.max(minimumHeight, measuredHeight);
    }

    /**
     * Only the constructors that take an AttributeSet read these, so the single-argument
     * constructor leaves both sides unlimited until a setter is called.
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitSizeLayout);
        mMaxWidth = ta.getDimension(R.styleable.LimitSizeLayout_maxWidth, UNDEF_VALUE);
        mMaxHeight = ta.getDimension(R.styleable.LimitSizeLayout_maxHeight, UNDEF_VALUE);
        ta.recycle();
    }
}
