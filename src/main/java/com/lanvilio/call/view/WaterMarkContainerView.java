/*
 * A RelativeLayout that hands itself to WaterMarkManager as the container for a watermark, through
 * the show and hide methods. When mFrameRatio is positive, onMeasure shrinks the measured size to
 * the largest box with that aspect ratio that fits inside the size offered. Otherwise it measures
 * as a plain RelativeLayout. getNewRotatedSize derives that ratio from the stored frame size,
 * swapping width and height for rotations other than 0 and 180.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanvilio.call.WaterMarkManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoSession;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

public class WaterMarkContainerView extends RelativeLayout {

    private static final String TAG = "WaterMarkContainerView";

    /**
     * Width divided by height of the video frame; 0 means no frame is known, and onMeasure then
     * falls back to default measuring.
     */
    protected float mFrameRatio =0;

    private int mMeasureWidth;
    private int mMeasureHeight;

    private int preFrameRotation;
    private int preFrameHeight;
    private int preFrameWidth;

    private VideoSession mShareVideoSession;

    private final Object layoutLock = new Object();


    public WaterMarkContainerView(Context context) {
        super(context);
        init();
    }

    public WaterMarkContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterMarkContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFrameRatio > 0) { // 有采集数据
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            mMeasureWidth = width;
            mMeasureHeight = height;
            // A zero spec size on either axis skips the fitting and falls through to default
            // measuring.
            if (width > 0 && height > 0) {
                float ratio = (float) width / height;
                // Example: offered 1080x1080 (ratio 1.0) with a frame ratio of 16/9 (about 1.778):
                // the height becomes 1080 / 1.778, or 607, giving 1080x607.
                if (ratio < mFrameRatio) { // 测量大小比实际视频窄
                    mMeasureHeight = (int) (mMeasureWidth / mFrameRatio);
                } else if (ratio > mFrameRatio) { // 测量大小比实际视频宽
                    mMeasureWidth = (int) (mMeasureHeight * mFrameRatio);
                }
                // Keeps the fitted size inside the offered size on both axes.
                mMeasureWidth = Math.min(mMeasureWidth, width);
                mMeasureHeight = Math.min(mMeasureHeight, height);
                // 设置测量高度和宽度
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
        // Returns false, leaving mFrameRatio unchanged, only when both stored dimensions are 0.
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false; // 没有数据采集
        }
        int frameRotation = preFrameRotation;

        // Example: a 1280x720 frame at rotation 90 swaps to 720x1280, giving a ratio of 0.5625.
        float fFrameW = (frameRotation == 0 || frameRotation == 180) ? preFrameWidth : preFrameHeight;
        float fFrameH = (frameRotation == 0 || frameRotation == 180) ? preFrameHeight : preFrameWidth;
        mFrameRatio = fFrameW / fFrameH;
        return true;
    }

    /**
     * Runs the task at once on the main thread; from any other thread it is posted to this view's
     * message queue.
     */
    private void postOrRun(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    /**
     * Same as the two-argument overload with isWatermarkV3 false.
     */
    public void show(WatermarkSettingEntity settingEntity) {
        WaterMarkManager.getInstance().createWatermark(this, true, settingEntity,false);
    }

    public void show(WatermarkSettingEntity settingEntity,boolean isWatermarkV3) {
        WaterMarkManager.getInstance().createWatermark(this, true, settingEntity,isWatermarkV3);
    }


    public void hide() {
        WaterMarkManager.getInstance().hide(this);
    }

    public void show(WatermarkConfigEntity configEntity,boolean isWatermarkV3) {
        WaterMarkManager.getInstance().createWatermark(this, true, configEntity,isWatermarkV3);
    }
}
