/*
 * RelativeLayout that hosts a full-size MyViewPager and hands lifecycle events, release and
 * indicator setup to an IPagerController. setPagerController calls initialize with this view and
 * the pager, then passes any indicator already set. setIndicatorBar forwards to a controller that
 * is already present, so the two calls can come in either order. MyViewPager lets the controller
 * decide when to take over swipes, and it turns single taps into clicks reported to the
 * IUiProviderListener.
 */
package com.lanvilio.service.phone.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import com.lanvilio.service.phone.layout.inf.IPagerController;
import com.lanvilio.service.phone.layout.inf.IUiProviderListener;

public class VideoPagerView extends RelativeLayout {
    private static final String TAG = "VideoPagerView";
    private MyViewPager mViewPager;
    private IPagerController mPagerController;
    private IIndicatorController mIndicatorBar;

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the pager is never created, so mViewPager stays null.
        if (isInEditMode())
            return;
        if (mViewPager == null) {
            mViewPager = new MyViewPager(getContext(), null);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, params);
        mViewPager.setFocusable(false);
    }

    public void setUiProviderListener(IUiProviderListener l) {
        mViewPager.setUiProviderListener(l);
    }

    /**
     * Colors the inner pager instead of this layout; the superclass is not called.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        if (mViewPager != null)
            mViewPager.setBackgroundColor(backgroundColor);
    }

    /**
     * The controller must be non-null because it is used right away.
     */
    public void setPagerController(IPagerController pagerController) {
        mPagerController = pagerController;
        mPagerController.initialize(this, mViewPager);
        if (mIndicatorBar != null)
            mPagerController.setIndicatorBar(mIndicatorBar);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (mPagerController != null)
            mPagerController.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPagerController != null)
            mPagerController.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPagerController != null)
            mPagerController.onDetachedFromWindow();
    }

    /**
     * Returns the inner MyViewPager under its base type.
     */
    public YLViewPager getViewPager() {
        return mViewPager;
    }

    public void release() {
        if (mPagerController != null)
            mPagerController.release();
    }

    public void setIndicatorBar(IIndicatorController indicatorBar) {
        mIndicatorBar = indicatorBar;
        if (mPagerController != null) {
            mPagerController.setIndicatorBar(mIndicatorBar);
        }
    }

    public class MyViewPager extends YLViewPager implements OnClickListener {
        private IUiProviderListener mUiProviderListener;
        /**
         * A single tap that completes becomes performClick, which reaches onClick and then the UI
         * provider listener. Double taps are not consumed here.
         */
        private final GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        };

        private final GestureDetector mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);

        public MyViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOnClickListener(this);
            setBackgroundColor(Color.parseColor("#131315"));
        }

        private void setUiProviderListener(IUiProviderListener uiProviderListener) {
            mUiProviderListener = uiProviderListener;
        }

        /**
         * Checks run in order. The pager steals a gesture only when a controller exists, no drag
         * target is pressed, a single finger is down and the controller reports the touch inside
         * its area; in all other cases children keep the events.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (mPagerController == null) {
                return false;
            }

            if (mPagerController.isDragTargetTouchDown()) {
                return false;
            }

            if (!mPagerController.isSingleFinger()) {
                return false;
            }

            //添加一个拦截的开关
            if (mPagerController.isInSide()) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        }


        /**
         * Without a controller, every event is refused. Otherwise taps recognized by the gesture
         * detector are consumed before the normal paging handling.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mPagerController == null) {
                return false;
            }

            if (mGestureDetector.onTouchEvent(ev)) {
                return true;
            }
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            //完全禁止ViewPager缓存
            setChildrenDrawingCacheEnabled(false);
            super.onDraw(canvas);
        }

        @Override
        public void onClick(View view) {
            if (mUiProviderListener != null) {
                mUiProviderListener.onClickListener();
            }
        }
    }

    /**
     * Always -1.
     */
    public int getCurrentPageType() {
        return -1;
    }

    /**
     * Defers to the controller and returns false when none is set.
     */
    boolean interceptSwapEvent(MotionEvent event) {
        if (mPagerController != null) {
            return mPagerController.intercept(event);
        }
        return false;
    }

    /**
     * Unlike the adapter, which assumes single-finger with no current view, this returns false
     * when there is no controller.
     */
    boolean isSingleFinger() {
        if (mPagerController != null) {
            return mPagerController.isSingleFinger();
        }
        return false;
    }
}
