/*
 * A RelativeLayout that can size itself to a video frame's aspect ratio inside the space offered,
 * and hands itself to WaterMarkManager to draw or remove a watermark. When mFrameRatio is
 * positive, onMeasure shrinks one side to match it; otherwise standard RelativeLayout measuring
 * applies.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.render.manager.WaterMarkManager;

/**
 * <h1>水印container</h1>
 */
public class WaterMarkContainerView extends RelativeLayout {
    private static String TAG = "WaterMarkContainerView";
    /**
     * Frame width divided by height; zero or below keeps default measuring.
     */
    protected float mFrameRatio;
    private int mMeasureWidth;
    private int mMeasureHeight;

    private BaseVideoSession mShareVideoSession;
    private final Object layoutLock = new Object();
    private int preFrameWidth;
    private int preFrameHeight;
    private int preFrameRotation;

    public WaterMarkContainerView(Context context) {
        super(context);
        init();
    }

    public WaterMarkContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterMarkContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }


// START: Support Video Ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the ratio inside the offered spec sizes: 1000x1000 with ratio 1.6 gives 1000x625,
        // and 1920x800 (ratio 2.4) gives 1280x800; both results are clamped to the offered size.
        if (mFrameRatio > 0) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            mMeasureWidth = maxWidth;
            mMeasureHeight = maxHeight;

            // A zero spec size on either side falls through to the default measuring below.
            if (maxWidth > 0 && maxHeight > 0) {
                float containerRatio = maxWidth * 1f / maxHeight;
                if (containerRatio < mFrameRatio) {
                    mMeasureHeight = (int) (maxWidth / mFrameRatio);
                } else if (containerRatio > mFrameRatio) {
                    mMeasureWidth = (int) (maxHeight * mFrameRatio);
                }
                mMeasureWidth = Math.min(mMeasureWidth, maxWidth);
                mMeasureHeight = Math.min(mMeasureHeight, maxHeight);
                setMeasuredDimension(mMeasureWidth, mMeasureHeight);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private boolean getNewRotatedSize() {
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }
        int fWidth = (preFrameRotation == 0 || preFrameRotation  == 180) ? preFrameWidth : preFrameHeight;
        int fHeight = (preFrameRotation == 0 || preFrameRotation == 180) ? preFrameHeight : preFrameWidth;
        mFrameRatio = fWidth * 1f / fHeight;
        return true;
    }

    /**
     * 如果当前线程是主线程，立即执行传入的runnable，否则使用post
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

// END: Support Video Ratio

    public void show() {
        // Passes this view with true to WaterMarkManager; the overload below also supplies
        // explicit watermark settings.
        WaterMarkManager.getInstance().createWatermark(this, true);
    }

    public void show(WatermarkSettingEntity entity) {
        WaterMarkManager.getInstance().createWatermark(this, true, entity);
    }

    public void hide() {
        // Removal is delegated to WaterMarkManager for this container.
        WaterMarkManager.getInstance().hide(this);
    }
}
