/*
 * Hosts a full-size swipeable video pager and hands all paging decisions to a pluggable
 * IPagerController. setPagerController gives the controller both this container and the inner
 * pager, and from then on visibility, configuration, detach and release callbacks are forwarded to
 * it. On every touch, the inner MyViewPager asks the same controller whether it may take the
 * gesture. Until a controller is set, each delegating method falls back to false, null or -1, and
 * the pager handles no touches.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.schedule.view.guide.util.GuidePagerView;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.utils.ActionLog;
import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import com.lanvilio.call.view.svc.controller.IPagerController;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;

public class VideoPagerView extends RelativeLayout implements GuidePagerView {

    private final static String TAG = "VideoPagerView";

    private MyViewPager mViewPager;
    /**
     * Null until setPagerController. Each other method checks for null before delegating.
     */
    private IPagerController mPagerController;
    private IIndicatorController mIndicatorBar;

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout editor preview the pager is never built, so the preview shows an empty
        // layout and mViewPager stays null.
        if(isInEditMode()){
            return;
        }
        if (mViewPager == null) {
            mViewPager = new MyViewPager(getContext(),null);
        }
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, layoutParams);
        mViewPager.setFocusable(false);
    }

    /**
     * The argument must be non-null because initialize is called on it at once. It receives this
     * view and the pager so it can set up pages on them.
     */
    public void setPagerController(IPagerController pagerController) {
        mPagerController = pagerController;
        mPagerController.initialize(this, mViewPager);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (mPagerController != null) {
            mPagerController.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPagerController != null) {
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
        if (mPagerController != null) {
            return mPagerController.getDoubleVideoView();
        }
        return null;
    }

    public YLViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Only a MeetingPagerController knows a page type, so any other controller, or none at all,
     * yields -1.
     */
    public int getCurrentPageType(){
        if(mPagerController instanceof MeetingPagerController){
            return ((MeetingPagerController)mPagerController).getCurrentPageType();
        }
        return -1;
    }

    public void release(){
        if (mPagerController != null) {
            mPagerController.release();
        }
    }

    /**
     * An inner class rather than a static one, so its touch handlers read the outer
     * mPagerController directly.
     */
    public class MyViewPager extends YLViewPager implements GuidePagerView {

        public MyViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cloud_tk_bg_whole_background));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // The finally block logs the closing bracket on every exit, including the early
            // returns below.
            try {
                if (mPagerController == null) {
                    return false;
                }
                ActionLog.i(TAG, "onInterceptTouchEvent[ ");
                // The checks run in this order, and the first one that fails returns false so the
                // gesture stays with the children. Only when all of them pass does the ViewPager's
                // own swipe detection decide.
                boolean multiPage = mPagerController.isMultiPage();
                if (!multiPage) {
                    ActionLog.i(TAG, "isMultiPage ");
                    return false;
                }
                //当手指选中Tip、截录条、角标 时, 不拦截事件
                if (mPagerController.isDragTargetTouchDown()) {
                    ActionLog.i(TAG, "isDragTargetTouchDown ");
                    return false;
                }
                //多指操作，不拦截事件
                if (!mPagerController.isSingleFinger()) {
                    ActionLog.i(TAG, "isSingleFinger ");
                    return false;
                }
                if (!mPagerController.isInSide()){
                    ActionLog.i(TAG, "isInSide ");
                    return false;
                }
                if (mPagerController.isAnnotateOpen(event)){
                    ActionLog.i(TAG, "isAnnotateOpen ");
                    return false;
                }
            } finally {
                ActionLog.i(TAG, "]");
            }
            return super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            ActionLog.logAction(event, "VideoPagerViewonTouchEvent");
            // Without a controller the event is reported as unhandled.
            if (mPagerController == null) {
                return false;
            }
            try {
                ActionLog.i(TAG, "onTouchEvent [");
                boolean multiPage = mPagerController.isMultiPage();
                if (!multiPage) {
                    ActionLog.i(TAG, "isMultiPage ");
                    return false;
                }
                // Calls the outer isSingleFinger, which asks the same controller. Since the
                // controller was checked non-null above, its false fallback is not reached here.
                if (!VideoPagerView.this.isSingleFinger()) {
                    ActionLog.i(TAG, "isSingleFinger ");
                    // cancel the pager's own gesture handling for multi-finger input
                    int action = event.getAction();
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(event);
                    // The original action is put back so that handlers seeing this same event
                    // object after the false return get the real action.
                    event.setAction(action);
                    return false;
                }
            } finally {
                ActionLog.i(TAG, "] ");
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Child drawing caches are switched off before every draw.
            setChildrenDrawingCacheEnabled(false);
            super.onDraw(canvas);
        }
    }

    /**
     * mIndicatorBar is stored, but the shown code does not read it again. The bar reaches the
     * controller only if one is already attached, so attach the controller first.
     */
    public void setIndicatorBar(IIndicatorController indicatorBar) {
        mIndicatorBar = indicatorBar;
        if (mPagerController != null) {
            mPagerController.setIndicatorBar(indicatorBar);
        }
    }

    boolean interceptSwapEvent(MotionEvent event) {
        if (mPagerController != null) {
            return mPagerController.intercept(event);
        }
        return false;
    }

    /**
     * Returns false when no controller is attached, so callers treat that case like a multi-finger
     * touch.
     */
    boolean isSingleFinger() {
        if (mPagerController != null) {
            return mPagerController.isSingleFinger();
        }
        return false;
    }
}
