/*
 * Lays children out left to right in rows, wrapping when the next child would pass the available
 * width, and can stop after a row limit. onMeasure measures the children and sums row widths and
 * heights to size the layout. onLayout regroups the children into rows kept in four parallel
 * lists, then places them, shifting whole rows by the layout gravity and each child by its own
 * vertical gravity within its row. Children past the limit get empty bounds and clear isEnough,
 * which a global layout listener hands to OnDisplayListener after each layout.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * isIcs always returns true, so the default is START | TOP.
     */
    private int mGravity = (isIcs() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
    /**
     * Per-row data, rebuilt on every onLayout: the four lists share indexes, one entry per row
     * holding its views, height, starting x and width.
     */
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();
    private final List<Integer> mLineMargins = new ArrayList<>();
    private final List<Integer> mLineWidths = new ArrayList<>();

    /**
     * -1 (MATCH_PARENT) means no row limit; the measure and layout loops compare against -1.
     */
    private int mMaxLines = LayoutParams.MATCH_PARENT;

    /**
     * Set false by onLayout when at least one child doesn't fit within mMaxLines.
     */
    private boolean isEnough = true;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr,
                0);
        try {
            // Default -1, and only positive values are applied, so a missing or zero attribute
            // keeps START | TOP.
            int gravity = a.getInt(R.styleable.FlowLayout_android_gravity, -1);
            mMaxLines = a.getInt(R.styleable.FlowLayout_maxLines, LayoutParams.MATCH_PARENT);
            if (gravity > 0) {
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set here is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Row space excludes horizontal padding; height starts from the vertical padding and grows
        // by one row height each time a row closes.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        int lineCount = 1;
        for (int i = 0; i < cCount; i++) {
            // This check stops the loop only when mMaxLines is below 1 and not -1, since the wrap
            // branch breaks as soon as a row would pass the limit; maxLines 0 measures padding
            // only.
            if (mMaxLines != -1 && lineCount > mMaxLines) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                break;
            }
            View child = getChildAt(i);
            boolean isLastItem = i == cCount - 1;
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to close the open row, because the usual close at
                // the end of the loop body is skipped.
                if (isLastItem) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }
            // This call tracks used space, but the child is measured again below with specs of its
            // own, and that second result is the one used.
            measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, height);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidthMeasureSpec;
            // MATCH_PARENT fills the row minus margins, other negative widths such as WRAP_CONTENT
            // get at most the row width, and fixed widths are exact.
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize - (params
                        .leftMargin + params.rightMargin), MeasureSpec.EXACTLY);
            } else if (params.width < 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.AT_MOST);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width,
                        MeasureSpec.EXACTLY);
            }

            int childHeightMeasureSpec;
            if (params.height >= 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height,
                        MeasureSpec.EXACTLY);
            } else if (heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            lineWidth += childWidth;
            // Overflow starts a new row with this child. Example: row space 300, children 120, 120
            // and 100 wide; the third makes 340, so row one closes at width 240 and row two starts
            // at 100. A child wider than the row also lands here on an empty first row, closing a
            // row of width and height 0 first.
            if (lineWidth > widthSize) {
                lineCount++;
                // Once the limit is passed, this child and every later one are left out of the
                // size.
                if (mMaxLines != -1 && lineCount > mMaxLines) {
                    width = Math.max(width, lineWidth - childWidth);
                    height += lineHeight;
                    break;
                }
                width = Math.max(width, lineWidth - childWidth);
                height += lineHeight;
                // A new row keeps its child's top margin; only first-row children drop it.
                lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                lineWidth = childWidth;
            } else {
                int topMargin = params.topMargin;
                if (lineCount == 1) {
                    // First-line children lose their top margin in this pass, as in onLayout;
                    // their params keep it for later passes.
                    topMargin = 0;
                }
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + topMargin
                        + params.bottomMargin);
            }
            // The last child closes the open row, adding its height and width.
            if (isLastItem) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        // Only an EXACTLY spec overrides the content size.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? MeasureSpec.getSize(widthMeasureSpec) : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached so OnDisplayListener hears the isEnough of each layout, and
        // removed on detach so the tree observer keeps no reference to this view.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        mLines.clear();
        mLineHeights.clear();
        mLineMargins.clear();
        mLineWidths.clear();

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();

        int lineWidth = 0;
        int lineHeight = 0;

        float xRatio = 0;
        // The horizontal mask drops the relative bit, so START and END fall into the LEFT and
        // RIGHT cases whatever the layout direction.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                xRatio = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                xRatio = 0.5f;
                break;
            case Gravity.RIGHT:
                xRatio = 1.0f;
                break;
        }

        int lineCount = 1;

        int lineTop = getPaddingTop();
        List<View> lineViews = new ArrayList<View>();

        // Reset on every pass, so it reflects only the current children and limit.
        isEnough = true;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            if (mMaxLines != -1 && lineCount > mMaxLines) {
                isEnough = false;
                // Children past the line limit get no room, so none keeps an earlier place.
                getChildAt(i).layout(0, 0, 0, 0);
                continue;
            }
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            // Same wrap rule as onMeasure, here against the final width minus padding.
            if (lineWidth + childWidth > width) {
                lineCount++;
                if (mMaxLines != -1 && lineCount > mMaxLines) {
                    isEnough = false;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                mLineHeights.add(lineHeight);
                mLines.add(lineViews);
                // The row's starting x shares its leftover width by xRatio: width 300, row 240 and
                // centered gives padding left plus 30.
                mLineMargins.add(getPaddingLeft() + (int) ((width - lineWidth) * xRatio));
                mLineWidths.add(lineWidth);
                lineTop += lineHeight;

                lineWidth = 0;
                lineHeight = childHeight;
                lineViews = new ArrayList<View>();
            }
            if (lineCount == 1) {
                // As in onMeasure, first-line children lose their top margin.
                childHeight -= params.topMargin;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        // The open row is always recorded, so mLines has at least one entry, empty when no child
        // is visible.
        mLineHeights.add(lineHeight);
        mLines.add(lineViews);
        mLineMargins.add(getPaddingLeft() + (int) ((width - lineWidth) * xRatio));
        mLineWidths.add(lineWidth);

        // lineTop now ends at padding top plus all row heights, the content bottom used for
        // vertical gravity.
        lineTop += lineHeight;

        float yRatio = 0;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                yRatio = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                yRatio = 1 / 2.0f;
                break;
            case Gravity.BOTTOM:
                yRatio = 1.0f;
                break;
        }

        // One vertical offset shared by all rows: height 500, content bottom 210 and centered
        // gives (500 - 210) / 2 = 145.
        int start = (int) ((height - lineTop) * yRatio);

        int lineNum = mLines.size();

        lineTop = getPaddingTop();
        for (int i = 0; i < lineNum; i++) {
            lineHeight = mLineHeights.get(i);
            lineViews = mLines.get(i);
            int left = mLineMargins.get(i);
            lineWidth = mLineWidths.get(i);
            int lineViewNum = lineViews.size();

            for (int j = 0; j < lineViewNum; j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // The first item of each line and every first-line item lose their left or top
                // margin in this pass; the params keep them for later passes.
                int leftMargin = params.leftMargin;
                int topMargin = params.topMargin;
                if (j == 0) {
                    leftMargin = 0;
                }

                if (i == 0) {
                    topMargin = 0;
                }
                // MATCH_PARENT height children are measured again to fill the row height less
                // their margins; a MATCH_PARENT width here means the row's total width.
                if (params.height == LayoutParams.MATCH_PARENT) {
                    int childWidthMeasureSpec;
                    if (params.width == LayoutParams.MATCH_PARENT) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lineWidth,
                                MeasureSpec.EXACTLY);
                    } else if (params.width >= 0) {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width,
                                MeasureSpec.EXACTLY);
                    } else {
                        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lineWidth,
                                MeasureSpec.AT_MOST);
                    }

                    child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(lineHeight
                            - (topMargin + params.bottomMargin), MeasureSpec.EXACTLY));
                }

                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();

                int childLeft = left;
                int childTop = lineTop;

                int gravity = 0;
                // Only a layout_gravity equal to CENTER, CENTER_VERTICAL or BOTTOM moves a child
                // within its row; other values, including ones combined with horizontal bits, keep
                // it at the top. Example: row 60, child 40, no margins, centered gives an offset
                // of 10.
                if (Gravity.isVertical(params.gravity)) {
                    int vGravity = params.gravity;
                    if (vGravity == Gravity.CENTER || vGravity == Gravity.CENTER_VERTICAL) {
                        gravity = (lineHeight - cHeight - (topMargin + params
                                .bottomMargin)) / 2;
                    } else if (vGravity == Gravity.BOTTOM) {
                        gravity = lineHeight - cHeight - topMargin - params.bottomMargin;
                    }
                }

                child.layout(childLeft + leftMargin, childTop + topMargin + gravity
                        + start, childLeft + cWidth + leftMargin, childTop + cHeight +
                        topMargin + gravity + start);

                // The next child starts after this one's width and margins; a first-in-row child
                // adds no left margin.
                left += cWidth + leftMargin + params.rightMargin;
            }

            lineTop += lineHeight;

        }
    }


    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Used when checkLayoutParams rejects a child's params, so every child ends up with this
        // LayoutParams type, which onMeasure and onLayout cast to.
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params take MATCH_PARENT width and height, so each fills a whole
        // row.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            // Missing horizontal bits become START and missing vertical bits TOP before storing
            // and relaying out.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= isIcs() ? Gravity.START : Gravity.LEFT;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            mGravity = gravity;

            requestLayout();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * -1 removes the limit; the new value applies from the next measure and layout.
     */
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    public interface OnDisplayListener {
        void onDisplay(boolean isEnough);
    }

    @Override
    public void onGlobalLayout() {
        if (mOnDisplayListener != null) {
            mOnDisplayListener.onDisplay(isEnough);
        }
    }

    private OnDisplayListener mOnDisplayListener;

    public OnDisplayListener getOnDisplayListener() {
        return mOnDisplayListener;
    }

    public void setOnDisplayListener(OnDisplayListener onDisplayListener) {
        mOnDisplayListener = onDisplayListener;
    }

    private static boolean isIcs() {
        return true;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * -1 means unset; filled from android:layout_gravity, and onLayout uses it only for
         * vertical placement within a row.
         */
        public int gravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                gravity = a.getInt(R.styleable.FlowLayout_Layout_android_layout_gravity, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
