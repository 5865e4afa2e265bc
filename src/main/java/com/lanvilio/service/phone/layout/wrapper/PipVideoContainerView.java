/*
 * Adds picture-in-picture behaviour on top of VideoContainerView. A ZoomLayout listener stores
 * each new zoom scale and passes it to onViewScaleRatioChanged, which does nothing here. The same
 * listener turns off double-tap and pinch zoom while the current wrapper's video type is
 * WHITEBOARD. setup marks the view as the big or the small window, and a small window takes every
 * touch gesture for itself. The log helpers add the big-view and assist-display flags to each
 * message.
 */
package com.lanvilio.service.phone.layout.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvilio.service.phone.layout.ZoomLayout;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylservice.utils.PUtils;

public class PipVideoContainerView extends VideoContainerView {
    protected float mScaleRatio = 1f;
    protected boolean mIsBigView;
    protected boolean mIsSmallViewInfo;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    protected float mRecvShareSizeRatio;
    /**
     * 图像缩放比的监听器
     */
    private final ZoomLayout.ZoomListener mZoomListener = new ZoomLayout.ZoomListener() {
        @Override
        public void onZoomScaleChanged(float scaleFactor) {
            mScaleRatio = scaleFactor;
            onViewScaleRatioChanged(mScaleRatio);
        }

        @Override
        public void onZoomMax() {
        }

        @Override
        public void onZoomMin() {
        }

        @Override
        public boolean doubleTapEnable() {
            // Reads the inherited mInfoWrapper, which setVideoInfoWrapper replaces, so the answer
            // always follows the most recently applied wrapper.
            return mInfoWrapper.getVideoType() != VideoSession.VideoType.WHITEBOARD;
        }

        @Override
        public boolean scaleEnable() {
            return mInfoWrapper.getVideoType() != VideoSession.VideoType.WHITEBOARD;
        }
    };

    public PipVideoContainerView(Context context) {
        super(context);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs, boolean isAssistDisplay) {
        super(context, attrs, isAssistDisplay);
    }

    public ZoomLayout.ZoomListener getZoomListener() {
        return mZoomListener;
    }

    /**
     * 远端共享内容的宽高比（width / height）
     */
    public void setRecvShareSizeRatio(float recvShareSizeRatio) {
        mRecvShareSizeRatio = recvShareSizeRatio;
    }

    public float getRecvShareSizeRatio() {
        return mRecvShareSizeRatio;
    }

    public void setup(boolean isBigView) {
        mIsBigView = isBigView;
    }

    public boolean getIsBigView() {
        return mIsBigView;
    }

    public void setSmallViewInfo(boolean isSmallDisplay) {
        this.mIsSmallViewInfo = isSmallDisplay;
    }

    public boolean getIsSmallType() {
        return mIsSmallViewInfo;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this view's own onTouchEvent, so the child texture
        // view never receives touches while the view is the small window.
        if (!mIsBigView) { //自己处理小窗触摸事件
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void iLog(String method, Object detail) {
        PUtils.iLog(getTagStr(), method, "isBigV:" + mIsBigView + ", isAssist:" + mIsAssistDisplay + ", " + detail);
    }

    @Override
    protected void wLog(String method, Object detail) {
        PUtils.wLog(getTagStr(), method, "isBigV:" + mIsBigView + ", isAssist:" + mIsAssistDisplay + ", " + detail);
    }

    /**
     * Hook for subclasses; it runs on every zoom scale change with the same value just stored in
     * mScaleRatio.
     */
    protected void onViewScaleRatioChanged(float scaleRatio) {

    }

    @Override
    protected String getTagStr() {
        return "PipVideoContainerView";
    }
}
