/*
 * SurfaceView that measures itself to a frame aspect ratio and gives its surface a fixed buffer
 * size whose long side matches the display's long side. onMeasure fits the ratio inside the
 * offered size. onLayout then derives the buffer size from the measured orientation and records in
 * mCoopDrawScale how much wider the buffer is than the view. Subclasses set mFrameRatio and may
 * override the empty log methods.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;

public class FixedRatioSurfaceView extends SurfaceView {
    protected float mFrameRatio;

    /**
     * 上一次measure的实际大小
     */
    private int mMeasureWidth;
    private int mMeasureHeight;
    /**
     * Larger of the display's pixel width and height, read once in init.
     */
    private int mLongSide;

    /**
     * Buffer width divided by measured width; it stays 1 until a layout with a known ratio has
     * run.
     */
    protected float mCoopDrawScale = 1f;

    public FixedRatioSurfaceView(Context context) {
        super(context);
        init();
    }

    public FixedRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mLongSide = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFrameRatio > 0) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            log("FixedRatioSurfaceView_onMeasure_spec_width", width);
            log("FixedRatioSurfaceView_onMeasure_spec_height", height);

            mMeasureWidth = width;
            mMeasureHeight = height;
            if (width > 0 && height > 0) {
                float viewRatio = width / (float) height;
                // 默认是宽度占满了，所以要根据比例算高度
                if (viewRatio < mFrameRatio) {
                    mMeasureHeight = (int) (width / mFrameRatio);
                } else if (viewRatio > mFrameRatio) {
                    mMeasureWidth = (int) (height * mFrameRatio);
                }
                mMeasureWidth = Math.min(mMeasureWidth, width);
                mMeasureHeight = Math.min(mMeasureHeight, height);

                log("FixedRatioSurfaceView_onMeasure: AspectRatio: " + mFrameRatio + "  setMeasuredDimension size：width: " + mMeasureWidth + "  height：" + mMeasureHeight);

                setMeasuredDimension(mMeasureWidth, mMeasureHeight);
                return;
            }
        }
        log("FixedRatioSurfaceView_super.onMeasure");

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Without a ratio or a fitted measure, the surface size is left as it is.
        if (mFrameRatio <= 0 || mMeasureWidth <= 0) {
            return;
        }
        int fixedWidth, fixedHeight;
        // Example of the landscape branch: measured 1080x607, long side 2340 and ratio 1.778 give
        // a 2340x1316 buffer and a scale of 2340/1080 = 2.17. The portrait branch derives the
        // width the same way, whichever way round the ratio is expressed.
        if (mMeasureWidth > mMeasureHeight) {
            fixedWidth = mLongSide;
            fixedHeight = (int) (mFrameRatio > 1 ? fixedWidth / mFrameRatio : fixedWidth * mFrameRatio);

        } else {
            fixedHeight = mLongSide;
            fixedWidth = (int) (mFrameRatio > 1 ? fixedHeight / mFrameRatio : fixedHeight * mFrameRatio);

        }
        mCoopDrawScale = fixedWidth / (float) mMeasureWidth;

        log("FixedRatioSurfaceView_onLayout：CoopDrawScale" + mCoopDrawScale + "  fixedWidth：" +fixedWidth+ "  fixedHeight：" +fixedHeight);
        // The fixed size is applied only while attached; the scale is updated either way.
        if (isAttachedToWindow()) {
            getHolder().setFixedSize(fixedWidth, fixedHeight);
        }
    }

    /**
     * Both log methods are empty here so that subclasses can route the measure and layout traces.
     */
    protected void log(Object log) {
    }

    protected void log(String name, Object log) {
    }
}
