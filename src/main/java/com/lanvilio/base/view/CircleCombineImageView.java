package com.lanvilio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvilio.base.imageloader.IImageLayoutManager;

import java.util.List;

/**
 * A group avatar: up to four CircleImageViews inside a frame of six lines (start, centre and end,
 * vertical and horizontal). An IImageLayoutManager places the images for a member count.
 */
public class CircleCombineImageView extends RelativeLayout {

    private final CircleImageView[] mImageViews = new CircleImageView[4];
    private final View mVerticalStartLine;
    private final View mVerticalLine;
    private final View mVerticalEndLine;
    private final View mHorizontalStartLine;
    private final View mHorizontalLine;
    private final View mHorizontalEndLine;
    private int mDefaultBigTextSize = 36;
    private int mDefaultSmallTextSize = 24;
    private int mRoundCorner;

    public CircleCombineImageView(Context context) {
        this(context, null);
    }

    public CircleCombineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        mVerticalStartLine = addLine(0, LayoutParams.MATCH_PARENT, ALIGN_PARENT_LEFT);
        mVerticalLine = addLine(gap, LayoutParams.MATCH_PARENT, CENTER_HORIZONTAL);
        mVerticalEndLine = addLine(0, LayoutParams.MATCH_PARENT, ALIGN_PARENT_RIGHT);
        mHorizontalStartLine = addLine(LayoutParams.MATCH_PARENT, 0, ALIGN_PARENT_TOP);
        mHorizontalLine = addLine(LayoutParams.MATCH_PARENT, gap, CENTER_VERTICAL);
        mHorizontalEndLine = addLine(LayoutParams.MATCH_PARENT, 0, ALIGN_PARENT_BOTTOM);
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i] = new CircleImageView(context);
            mImageViews[i].setId(View.generateViewId());
            addView(mImageViews[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private View addLine(int width, int height, int rule) {
        View line = new View(getContext());
        line.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(rule);
        addView(line, lp);
        return line;
    }

    public List<CircleImageView> layout(IImageLayoutManager layoutManager, int count) {
        return layoutManager.combineImageView(this, count);
    }

    public CircleImageView getOneImageView() {
        return mImageViews[0];
    }

    public CircleImageView getTwoImageView() {
        return mImageViews[1];
    }

    public CircleImageView getThreeImageView() {
        return mImageViews[2];
    }

    public CircleImageView getFourImageView() {
        return mImageViews[3];
    }

    public View getVerticalStartLine() {
        return mVerticalStartLine;
    }

    public View getVerticalLine() {
        return mVerticalLine;
    }

    public View getVerticalEndLine() {
        return mVerticalEndLine;
    }

    public View getHorizontalStartLine() {
        return mHorizontalStartLine;
    }

    public View getHorizontalLine() {
        return mHorizontalLine;
    }

    public View getHorizontalEndLine() {
        return mHorizontalEndLine;
    }

    /** Text size in px of a single image that fills the frame. */
    public int getDefaultBigTextSize() {
        return mDefaultBigTextSize;
    }

    public void setDefaultBigTextSize(int size) {
        mDefaultBigTextSize = size;
    }

    /** Text size in px of an image that shares the frame. */
    public int getDefaultSmallTextSize() {
        return mDefaultSmallTextSize;
    }

    public void setDefaultSmallTextSize(int size) {
        mDefaultSmallTextSize = size;
    }

    /** Shown by the first image, the one that fills the frame for a single avatar. */
    public void setImageResource(int resId) {
        mImageViews[0].setImageResource(resId);
    }

    public void setDefaultText(String text) {
        mImageViews[0].setDefaultText(text);
    }

    public void setDefaultTextColor(int colorResId) {
        for (CircleImageView view : mImageViews) {
            view.setDefaultTextColor(colorResId);
        }
    }

    public void setDefaultColorBackground(int colorResId) {
        for (CircleImageView view : mImageViews) {
            view.setDefaultColorBackground(colorResId);
        }
    }

    public int getRoundCorner() {
        return mRoundCorner;
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
        for (CircleImageView view : mImageViews) {
            view.setRoundCorner(roundCorner);
        }
    }

    public void setIsRound(boolean isRound) {
        for (CircleImageView view : mImageViews) {
            view.setIsRound(isRound);
        }
    }
}
