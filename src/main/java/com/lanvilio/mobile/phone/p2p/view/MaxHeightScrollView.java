/*
 * Provides a ScrollView whose measured height can be capped: it measures as usual, then shrinks
 * the height to maxHeight when that limit is positive and exceeded.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 最大高度可设置的ScrollView
 */

public class MaxHeightScrollView extends ScrollView {

    /**
     * -1, like any value ≤ 0, means no cap.
     */
    private int maxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Width keeps its measured value; e.g. a measured 900 px with maxHeight 600 becomes 600,
        // while 400 stays 400.
        if (maxHeight > 0 && height > maxHeight) {
            setMeasuredDimension(width, maxHeight);
        }
    }

    /**
     * Takes pixels; nothing here requests a layout, so the cap takes effect on the next measure
     * pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
