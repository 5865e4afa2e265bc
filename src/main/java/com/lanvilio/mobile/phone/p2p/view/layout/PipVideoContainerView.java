/*
 * Extends VideoContainerView for picture-in-picture tiles, adding a big/small flag, zoom callbacks
 * and tagged logging. While the tile is small, every touch is intercepted so child views never
 * receive it; only in the big state does normal dispatch apply. mZoomListener, exposed through
 * getZoomListener, records the zoom scale and turns off pinch and double-tap zoom for whiteboard
 * streams.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylservice.utils.PUtils;

public class PipVideoContainerView extends VideoContainerView {

    public PipVideoContainerView(Context context) {
        super(context);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs, boolean isLocalView) {
        super(context, attrs, isLocalView);
    }

    /**
     * Max and min zoom notifications are ignored.
     */
    private final ZoomLayout.ZoomListener mZoomListener = new ZoomLayout.ZoomListener() {

        @Override
        public void onZoomMax() {

        }

        @Override
        public void onZoomMin() {

        }

        @Override
        public void onZoomScaleChanged(float scale) {
            // The stored scale is passed to onViewScaleRatioChanged, an empty hook here for
            // subclasses.
            PipVideoContainerView.this.mScaleRatio = scale;
            onViewScaleRatioChanged(PipVideoContainerView.this.mScaleRatio);
        }

        @Override
        public boolean scaleEnable() {
            // mInfoWrapper comes from the parent class; whiteboard content may not be
            // pinch-zoomed.
            return mInfoWrapper.getVideoType() != VideoSession.VideoType.WHITEBOARD;
        }

        @Override
        public boolean doubleTapEnable() {
            return mInfoWrapper.getVideoType() != VideoSession.VideoType.WHITEBOARD;

        }
    };
    /**
     * Set and read only through the accessors below; no other code in this class reads it.
     */
    protected float mRecvShareSizeRatio;
    protected float mScaleRatio = 1.0f;
    protected boolean mIsBigView;//是否是大视频
    protected boolean mIsSmallViewInfo;//是否是小窗口类型
    public ZoomLayout.ZoomListener getZoomListener() {
        return mZoomListener;
    }

    public void setRecvShareSizeRatio(float sizeRatio) {
        this.mRecvShareSizeRatio = sizeRatio;
    }

    public float getRecvShareSizeRatio() {
        return this.mRecvShareSizeRatio;
    }

    /**
     * Only stores the flag. PipItemView calls this from setIsBigView and setup, and the flag
     * decides touch interception below.
     */
    public void setup(boolean isBigView) {
        mIsBigView = isBigView;
    }

    public boolean getIsBigView() {
        return mIsBigView;
    }

    public void setSmallViewInfo(boolean isSmallViewInfo) {
        mIsSmallViewInfo = isSmallViewInfo;
    }

    public boolean getIsSmallType() {
        return mIsSmallViewInfo;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true in the small state takes every gesture from the children, so the tile
        // itself receives them.
        if (!mIsBigView) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void iLog(String msg, Object obj) {
        // Log lines carry the big-view flag and mIsAssistDisplay, a field of the parent class.
        PUtils.iLog(getTagStr(), msg, "isBigV:" + mIsBigView + ", isAssist:"+mIsAssistDisplay+", " + obj);
    }

    @Override
    protected void wLog(String msg, Object obj) {
        PUtils.wLog(getTagStr(), msg, "isBigV:" + mIsBigView + ", isAssist:"+mIsAssistDisplay+", " + obj);
    }

    @Override
    protected String getTagStr() {
        return "PipVideoContainerView";
    }

    protected void onViewScaleRatioChanged(float scale){

    }

}
