/*
 * Draws a row of page-indicator dots that scrolls horizontally and reports which dot was tapped.
 * setNum rebuilds one LittleDot child per page in an inner LinearLayout, and setSelected recolours
 * the old and new dots and scrolls the new one toward the screen centre. Each dot reads size,
 * colour and text settings from the enclosing view, so those fields must be final before setNum
 * runs. When a nonzero selected-text size is styled, the selected dot is drawn larger and shows
 * its 1-based page number.
 */
package com.lanvilio.base.view.indicator;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lanvilio.base.R;

public class IndicatorView extends HorizontalScrollView implements PagerIndicator {

    /**
     * mCurrent is the zero-based selected dot and mTotal the count last passed to setNum.
     */
    private int mTotal,mCurrent;

    private OnDotClickHandler mOnDotClickHandler;

    private LinearLayout mLinearLayout;

    private int mSelectedColor,mUnSelectedColor,mSelectedTxtColor;

    /**
     * Width in pixels of each dot's cell, recomputed at the end of the constructor from the radius
     * and span.
     */
    private int mLittleDotSize = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int mDotSpan = 36;

    private float mDotRadius = 6 ;

    /**
     * Used as the viewport width when centring a dot, and refreshed after a configuration change.
     */
    private int mScreenWidth;

    private float mSelectedTxtSize = 0;

    private boolean mShowSelectedTxt;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrent = 0;
        mTotal = 0;
        mSelectedColor = 0xff377BEE;
        mUnSelectedColor = 0xffC5CEDB;
        mSelectedTxtColor = 0xffD81B60;
        mSelectedTxtSize = 0;
        setHorizontalScrollBarEnabled(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mLinearLayout = new LinearLayout(getContext());
        mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mLinearLayout);
        // Radius and span are read as dimensions, so styled values arrive in pixels, while the
        // defaults of 6 and 36 are raw pixels too.
        TypedArray a = context.obtainStyledAttributes(attrs,  R.styleable.IndicatorView, 0, 0);
        if(a != null){
            if (a.hasValue(R.styleable.IndicatorView_dot_radius)){
                mDotRadius = a.getDimension(R.styleable.IndicatorView_dot_radius,mDotRadius);
            }
            if (a.hasValue(R.styleable.IndicatorView_dot_span)){
                mDotSpan = (int) a.getDimension(R.styleable.IndicatorView_dot_span,mDotSpan);
            }
            mSelectedColor = a.getColor(R.styleable.IndicatorView_dot_selected_color,mSelectedColor);
            mUnSelectedColor = a.getColor(R.styleable.IndicatorView_dot_unselected_color,mUnSelectedColor);
            mSelectedTxtColor = a.getColor(R.styleable.IndicatorView_dot_selected_txt_color,mSelectedTxtColor);
            mSelectedTxtSize = a.getDimension(R.styleable.IndicatorView_dot_selected_txt_size,0);
            // Showing the number depends only on whether a text size was styled; a size of 0 turns
            // it off.
            mShowSelectedTxt = mSelectedTxtSize !=0;
            a.recycle();
        }
        // With the defaults this is (int)(6*2 + 36/2) = 30; the span is halved with integer
        // division, so an odd span loses its half pixel.
        mLittleDotSize = (int) (mDotRadius*2+mDotSpan/2);
    }

    @Override
    public final void setNum(int total) {
        // A negative count is ignored and keeps the existing dots; zero clears them all.
        if (total < 0 ) return;
        mTotal = total;
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int ii = 0;ii < total;ii++){
            LittleDot littleDot = new LittleDot(getContext(),ii);
            // Marks the dot at mCurrent, or the last dot when mCurrent lies beyond the new count,
            // e.g. mCurrent 5 with total 3 selects index 2. The label passed is 1-based.
            if (ii == mCurrent || mCurrent >= mTotal && ii == total - 1){
                littleDot.setColorIndex(mSelectedColor,ii+1);
            }else {
                littleDot.setColorIndex(mUnSelectedColor,ii+1);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLittleDotSize,
                    (int) (mDotRadius * 5), Gravity.CENTER_HORIZONTAL);
            littleDot.setLayoutParams(layoutParams);
            littleDot.setClickable(true);
            littleDot.setOnClickListener(mDotClickHandler);
            mLinearLayout.addView(littleDot);
        }
    }

    @Override
    public int getTotal() {
        return mTotal;
    }

    @Override
    public int getCurrentIndex() {
        return mCurrent;
    }

    /**
     * One listener is shared by every dot; it forwards the tapped dot's zero-based index and does
     * nothing until a handler is set.
     */
    private View.OnClickListener mDotClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof LittleDot && mOnDotClickHandler != null){
                mOnDotClickHandler.onDotClick(((LittleDot) v).getIndex());
            }
        }
    };

    public void setOnDotClickHandler(OnDotClickHandler onDotClickHandler) {
        mOnDotClickHandler = onDotClickHandler;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred with post so the scroll uses the width reported after the new configuration is
        // applied.
        post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                mScreenWidth = dm.widthPixels;
                scrollToCenter(mCurrent);
            }
        });

    }

    @Override
    public final void setSelected(int index){
        try {
            // A no-op when the index is outside the current children or already selected.
            if (index < mLinearLayout.getChildCount() && index >= 0 && index != mCurrent){
                // The old dot is cleared only if mCurrent still names an existing child, which may
                // not hold after setNum shrank the row.
                if (mCurrent < mLinearLayout.getChildCount() && mCurrent >= 0){
                    LittleDot littleDot = (LittleDot) mLinearLayout.getChildAt(mCurrent);
                    littleDot.setColorIndex(mUnSelectedColor,mCurrent+1);
                }
                LittleDot littleDot = (LittleDot) mLinearLayout.getChildAt(index);
                littleDot.setColorIndex(mSelectedColor,index+1);
                mCurrent= index;
                scrollToCenter(index);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public void scrollToCenter(int index) {
        try {
            if (index < mLinearLayout.getChildCount() && index >= 0){
                View littleDot = mLinearLayout.getChildAt(index);
                // Offsets the dot's centre by half the screen width, e.g. left 300, width 30 on a
                // 1080 screen gives 300 + 15 - 540 = -225.
                int scroll = littleDot.getLeft() + littleDot.getMeasuredWidth() / 2 - mScreenWidth / 2;
                smoothScrollTo(scroll, 0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public void setSelectedColor(int selectedColor) {
        if (mSelectedColor == selectedColor){
            return;
        }
        mSelectedColor = selectedColor;
        // Only this view is invalidated, and existing dots keep the colour they were given in
        // setColorIndex.
        invalidate();
    }

    public void setColor(int selectedColor, int unSelectedColor) {
        if (mSelectedColor == selectedColor && mUnSelectedColor == unSelectedColor){
            return;
        }
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        invalidate();
    }

    public void setUnSelectedColor(int unSelectedColor) {
        if (mUnSelectedColor == unSelectedColor){
            return;
        }
        mUnSelectedColor = unSelectedColor;
        invalidate();
    }

    public interface OnDotClickHandler{
        void onDotClick(int index);
    }

    /**
     * All geometry is fixed at construction from the outer view's fields, so later changes to
     * radius or text size reach only dots created by a later setNum.
     */
    private class LittleDot extends View{
        final Paint mPaintDot = new Paint();
        final private int mIndex;
        final private float mDotCenterX;
        final private float mDotCenterY;
        final private float mDotRadiusSeleted;
        final private float mDotRadiusUnSeleted;

        final Paint mPaintTxt;
        final private float mIndexTXTCenterX;
        final private float mBaseline;

        private boolean mIsSelected;
        private int mColor;
        private String mShowedIndexStr;

        public LittleDot(Context context, int index) {
            super(context);
            mPaintDot.setAntiAlias(true);
            mIndex = index;
            mDotCenterX = mLittleDotSize / 2.0f;
            mDotCenterY = mDotRadius * 2.5f;
            // A selected dot that carries text grows to 1.8 radii, e.g. 10.8 with radius 6, to fit
            // the number.
            mDotRadiusSeleted = mShowSelectedTxt ? 1.8f * mDotRadius : mDotRadius;
            mDotRadiusUnSeleted = mDotRadius;
            // Square of five radii, matching the cell height. Only its centre y is used; the
            // number is centred on the dot's x.
            RectF rectFTxt = new RectF(0,0,mDotRadius*5,mDotRadius*5);
            mPaintTxt = new Paint();
            mPaintTxt.setStyle(Paint.Style.FILL);
            mPaintTxt.setStrokeWidth(8);
            mPaintTxt.setAntiAlias(true);
            mPaintTxt.setTextSize(mSelectedTxtSize);
            mPaintTxt.setTextAlign(Paint.Align.CENTER);
            mPaintTxt.setColor(mSelectedTxtColor);
            Paint.FontMetrics fontMetrics = mPaintTxt.getFontMetrics();
            float bottom = fontMetrics.bottom;
            float top = fontMetrics.top;
            // Shifts the baseline so the text's vertical midpoint lands on the centre; with top
            // -20 and bottom 5, offset is 12.5 - 5 = 7.5 and the baseline is 15 + 7.5 = 22.5 for
            // radius 6.
            float offset = (bottom - top) / 2 - bottom;
            mBaseline = rectFTxt.centerY() + offset;
            mIndexTXTCenterX = mDotCenterX;
        }
        public int getIndex() {
            return mIndex;
        }
        public void setColorIndex(int color,int index){
            // Repeating the same colour returns early and keeps the previous label.
            if (color == mColor){
                return;
            }
            mColor = color;
            // Selection is inferred by comparing with the outer selected colour, so equal selected
            // and unselected colours mark every dot selected.
            mIsSelected = color == mSelectedColor;
            mShowedIndexStr = String.valueOf(index);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            mPaintDot.setColor(mColor);
            canvas.drawCircle(mDotCenterX,mDotCenterY, mIsSelected ? mDotRadiusSeleted : mDotRadiusUnSeleted,
            mPaintDot);
            // Text is drawn only on the selected dot and only when a text size was styled.
            if (mShowSelectedTxt && mIsSelected && !TextUtils.isEmpty(mShowedIndexStr)){
                canvas.drawText(mShowedIndexStr,mIndexTXTCenterX,mBaseline,mPaintTxt);
            }
        }
    }

}
