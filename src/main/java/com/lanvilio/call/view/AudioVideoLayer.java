/*
 * Wraps the call's audio and video area and turns single taps on its free space into its own
 * performClick. Touches that land on registered clickable views are reported through
 * OnTouchClickableView and are kept away from the gesture detector. Touches the TouchEventFilter
 * marks as drag targets are also kept away from it. When locked, every touch outside those views
 * is intercepted before reaching children.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AudioVideoLayer extends RelativeLayout {
    public final static String TAG = "AudioVideoLayer";
    private int mScreenOrientation;
    private GestureDetector mGestureDetector;
    private TouchEventFilter mTouchEventFilter;
    private boolean mIsLock = false;
    //记录可点击的view
    private List<WeakReference<View>> mClickableViewList = new ArrayList<>();
    private OnTouchClickableView mOnTouchClickableView;

    /**
     * Fires only once a tap is confirmed not to be the start of a double tap, so the layer's click
     * listener gets single taps.
     */
    private GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            YLog.i(TAG, "onSingleTapConfirmed");
            performClick();
            return false;
        }
    };

    public AudioVideoLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);
        // The default filter reports no drag target, so until setTouchEventFilter replaces it,
        // every touch outside the clickable views reaches the gesture detector.
        mTouchEventFilter = new TouchEventFilter() {
            @Override
            public boolean isDragTargetTouchDown() {
                return false;
            }

            @Override
            public boolean isInDragTargetRect(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean isVolumnAdjustEnabled() {
                return true;
            }
        };
    }

    public void setTouchEventFilter(TouchEventFilter filter) {
        this.mTouchEventFilter = filter;
    }

    public void setOnTouchClickableView(OnTouchClickableView onTouchClickableView) {
        mOnTouchClickableView = onTouchClickableView;
    }

    /**
     * Views are held weakly so registering one does not keep it alive. The loop drops every
     * cleared entry and stops at the first same-id entry before adding the new one.
     */
    public void addClickableView(View view) {
        if (view == null) return;
        List<WeakReference<View>> removeList = new ArrayList<>();
        for (WeakReference<View> reference : mClickableViewList) {
            View cView = reference.get();
            if (cView == null) {
                removeList.add(reference);
                continue;
            }

            // Views without an id all share View.NO_ID, so registering a second id-less view
            // replaces the first one found.
            if (view.getId() == cView.getId()) {
                removeList.add(reference);
                break;
            }
        }
        mClickableViewList.removeAll(removeList);
        mClickableViewList.add(new WeakReference<>(view));
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;
        setFocusable(false);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Computed for every intercepted event, so the clickable-view callback can fire several
        // times within one gesture, such as on down, move and up.
        boolean inClickableView = isInOtherClickableViewRect(ev);
        // Returning true steals the rest of the gesture from children and routes it to
        // onTouchEvent.
        if (!inClickableView && mIsLock) {
            return true;
        }
        // Feeding the detector here does not consume the event; the return value still comes from
        // super, so children keep receiving it.
        if (!mTouchEventFilter.isInDragTargetRect(ev) && !inClickableView) {
            YLog.i(TAG, "isDragTargetTouchDown");
            mGestureDetector.onTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the remaining events of a gesture coming to this layer, so taps on
        // empty space can be confirmed.
        return true;
    }

    public boolean isInOtherClickableViewRect(MotionEvent ev) {
        for (WeakReference<View> reference : mClickableViewList) {
            View cView = reference.get();
            if (cView != null) {
                int[] location = new int[2];
                cView.getLocationOnScreen(location);
                // Uses screen position plus measured size, in the same frame as the raw touch
                // point. For example, a view at (100,200) measuring 50x40 gives a rect from 100 to
                // 150 and 200 to 240, which contains a touch at (120,230).
                Rect rect = new Rect(location[0], location[1], location[0] + cView.getMeasuredWidth(), location[1] + cView.getMeasuredHeight());
                if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    YLog.i(TAG, "click isInOtherClickableViewRect");
                    if (mOnTouchClickableView != null) {
                        mOnTouchClickableView.onTouchClickableView(cView);
                    }
                    // Returns at the first view that contains the point, so only that view is
                    // reported.
                    return true;
                }
            }
        }
        return false;
    }

    public interface TouchEventFilter {
        boolean isInDragTargetRect(MotionEvent event);

        boolean isDragTargetTouchDown();

        boolean isVolumnAdjustEnabled();
    }

    public interface OnTouchClickableView {
        void onTouchClickableView(View clickView);
    }
}
