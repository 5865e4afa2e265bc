/*
 * Hosts a full-size view pager inside a relative layout and hands its setup, lifecycle callbacks
 * and touch decisions to an IPagerController supplied later through setPagerController. The inner
 * pager refuses to intercept or handle touches unless the controller reports several pages and a
 * single-finger touch inside the content area, with no drag target pressed and no annotation open.
 * An indicator bar can be given before or after the controller, and whichever arrives second
 * passes it on. Most delegating methods return a default when no controller is set.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;
import com.lanvilio.mobile.phone.p2p.view.layout.pager.IIndicatorController;
import com.lanvilio.mobile.phone.p2p.view.layout.pager.IPagerController;
import com.lanvilio.service.phone.layout.YLViewPager;

public class VideoPagerView extends RelativeLayout {

    private static final String TAG = "VideoPagerView";
    private IPagerController mPagerController;
    private MyViewPager mViewPager;
    private IIndicatorController mIndicatorBar;

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the pager is neither created nor added, so mViewPager stays
        // null.
        if (isInEditMode()) return;
        if (null == mViewPager) {
            mViewPager = new MyViewPager(getContext(),null);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, params);
        mViewPager.setFocusable(false);
    }

    /**
     * Reads the controller without a null check, so setPagerController must run before anything
     * asks for this value, such as the adapter building its single view.
     */
    public boolean getIsBackgroundTransparent(){
        return mPagerController.getIsBackgroundTransparent();
    }

    /**
     * The controller receives this view and the inner pager together. An indicator bar stored
     * earlier is forwarded here, because setIndicatorBar could only store it.
     */
    public void setPagerController(IPagerController pagerController) {
        mPagerController = pagerController;
        mPagerController.initialize(this, mViewPager);
        if (mIndicatorBar != null) {
            mPagerController.setIndicatorBar(mIndicatorBar);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (null != mPagerController) {
            mPagerController.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mPagerController) {
            mPagerController.onConfigurationChanged(newConfig);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPagerController != null) {
            mPagerController.onDetachedFromWindow();
        }
    }

    public IDoubleVideoView getDoubleVideoView() {
        if (null != mPagerController) {
            return mPagerController.getDoubleVideoView();
        }
        return null;
    }

    public YLViewPager getViewPager() {
        return mViewPager;
    }

    public void release(){
        if(null != mPagerController){
            mPagerController.release();
        }
    }


    public class MyViewPager extends YLViewPager {

        public MyViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {
                if(mPagerController == null){
                    return false;
                }
                YLog.i(TAG,"onInterceptTouchEvent[ ");
                if(!mPagerController.isMultiPage()){
                    YLog.i(TAG,"isMultiPage ");
                    return false;
                }
                if (mPagerController.isDragTargetTouchDown()) {
                    YLog.i(TAG,"isDragTargetTouchDown ");
                    return false;
                }
                if(!mPagerController.isSingleFinger()){
                    YLog.i(TAG,"isSingleFinger ");
                    return false;
                }
                if(!mPagerController.isInSide()){
                    YLog.i(TAG,"isInSide ");
                    return false;
                }
                if(mPagerController.isAnnotateOpen(ev)){
                    YLog.i(TAG,"isAnnotateOpen ");
                    return false;
                }
            } finally {
                YLog.i(TAG,"]");
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if(mPagerController == null){
                return false;
            }
            try {
                if (!mPagerController.isMultiPage() ) {
                    return false;
                }
                if(!VideoPagerView.this.isSingleFinger()){
                    int ac = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    ev.setAction(ac);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Child drawing caches are turned off before every draw.
            setChildrenDrawingCacheEnabled(false);
            super.onDraw(canvas);
        }

    }

    public void setIndicatorBar(IIndicatorController indicatorBar){
        mIndicatorBar = indicatorBar;
        if(mPagerController != null){
            mPagerController.setIndicatorBar(mIndicatorBar);
        }
    }

    /**
     * Returns false when no controller is set.
     */
    boolean interceptSwapEvent(MotionEvent ev) {
        if(mPagerController != null){
           return mPagerController.intercept(ev);
        }
        return false;
    }

    /**
     * Unlike the adapter's version, this answers false when there is no controller.
     */
    boolean isSingleFinger(){
        if(mPagerController != null){
            return mPagerController.isSingleFinger();
        }
        return false;
    }

    /**
     * Always -1, which the adapter's isSingleFinger and isInSide both treat as true.
     */
    public int getCurrentPageType(){
        return -1;
    }

}
