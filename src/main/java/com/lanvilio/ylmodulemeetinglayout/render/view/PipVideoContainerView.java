/*
 * Adds picture-in-picture behavior to VideoContainerView: a big/small flag set through setup
 * decides whether touches reach child views, and subclasses get a received-content aspect ratio
 * and a zoom factor for sizing. The listener from getZoomListener stores each new scale in
 * mScaleRatio, then calls the onViewScaleRatioChanged hook, and it turns off double tap and pinch
 * zoom when the wrapped video is a whiteboard. The log helpers add the big-view flag and display
 * id to every message.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylservice.utils.PUtils;

public class PipVideoContainerView extends VideoContainerView {
    /**
     * Set only through setup; false makes this view intercept every touch.
     */
    protected boolean mIsBigView;
    /**
     * Width over height of the received content; 0 means not known yet.
     */
    protected float mRecvShareSizeRatio;
    /**
     * Zoom factor from the zoom listener; 1 means unzoomed.
     */
    protected float mScaleRatio = 1;

    public PipVideoContainerView(Context context) {
        super(context);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipVideoContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoomLayout.ZoomListener getZoomListener() {
        return mZoomListener;
    }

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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!mIsBigView) {
            // small views keep touch events away from their children
            return true;
        }

        return super.onInterceptTouchEvent(e);
    }

    /**
     * Hook called after each zoom change; it does nothing here.
     */
    protected void onViewScaleRatioChanged(float ratio) {

    }

    @Override
    protected void wLog(String message, Object obj) {
        PUtils.wLog(getTagStr(), message, "isBigV:" + mIsBigView + ", displayId:" + mDisplayId + ", " + obj);
    }
    @Override
    protected void iLog(String message, Object obj) {
        PUtils.iLog(getTagStr(), message, "isBigV:" + mIsBigView + ", displayId:" + mDisplayId + ", " + obj);
    }

    @Override
    protected String getTagStr() {
        return "PipVideoContainerView";
    }

    private final ZoomLayout.ZoomListener mZoomListener = new ZoomLayout.ZoomListener() {
        @Override
        public void onZoomScaleChanged(float ratio) {
            // Stored before the hook runs, so an override reading mScaleRatio sees the new value.
            mScaleRatio = ratio;
            onViewScaleRatioChanged(mScaleRatio);
        }

        @Override
        public void onZoomMin() {

        }

        @Override
        public void onZoomMax() {

        }

        @Override
        public boolean doubleTapEnable() {
            // Whiteboard video disables double tap here and pinch zoom below.
            return mInfoWrapper.getVideoType() != BaseVideoSession.VideoType.WHITEBOARD;
        }

        @Override
        public boolean scaleEnable() {
            return mInfoWrapper.getVideoType() != BaseVideoSession.VideoType.WHITEBOARD;
        }
    };
}
