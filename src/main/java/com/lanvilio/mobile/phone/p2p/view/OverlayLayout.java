/*
 * A RelativeLayout that turns a confirmed single tap on itself into performClick, unless the touch
 * falls inside one of the views registered with addClickableView. onInterceptTouchEvent checks
 * every event that passes down through the layout against the screen bounds of those views. Events
 * outside them go to the shared GestureDetector. Events inside them are kept from the detector and
 * reported to the OnTouchClickableView listener with the view that was hit. onTouchEvent feeds the
 * detector when no child takes the touch. Views are held through weak references, so a registered
 * view can be collected and its entry is then skipped or pruned.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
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

public class OverlayLayout extends RelativeLayout {

    public static final String TAG = "SupernatantLayer";
    /**
     * Weak references keep registration from holding views alive. Cleared entries are skipped by
     * the hit test and only removed on the next addClickableView.
     */
    private final List<WeakReference<View>> mClickableViewList = new ArrayList<>();
    private OnTouchClickableView mOnTouchClickableView;

    public interface OnTouchClickableView {
        void onTouchClickableView(View view);
    }

    private GestureDetector mGestureDetector;

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), mGestureLsnr);
    }

    public void setOnTouchClickableView(OnTouchClickableView onTouchClickableView) {
        mOnTouchClickableView = onTouchClickableView;
    }

    /**
     * Replaces any earlier entry with the same id and appends the new one at the end, so the hit
     * test checks views in registration order.
     */
    public void addClickableView(View view) {
        if (view == null) {
            return;
        }
        // The loop drops every cleared entry and stops at the first same-id entry. Views are
        // matched by id only, so two views that both have no id replace each other.
        List<WeakReference<View>> viewsToRemove = new ArrayList<>();
        for (WeakReference<View> reference : mClickableViewList) {
            View oldView = reference.get();
            if (oldView == null) {
                viewsToRemove.add(reference);
                continue;
            }
            if (view.getId() == oldView.getId()) {
                viewsToRemove.add(reference);
                break;
            }
        }

        // Removal happens after the loop because changing the list inside a for-each over it would
        // throw ConcurrentModificationException.
        mClickableViewList.removeAll(viewsToRemove);

        mClickableViewList.add(new WeakReference<>(view));
    }

    /**
     * onSingleTapConfirmed fires only once the double-tap timeout passes without a second tap. A
     * double tap therefore never becomes a click.
     */
    private final GestureDetector.OnGestureListener mGestureLsnr = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            YLog.i(TAG, "onSingleTapConfirmed");
            performClick();
            return false;
        }
    };


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        setFocusable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Skipping the detector here for touches on a registered view keeps a tap there from also
        // counting as a tap on the layout.
        if (!isInOtherClickableViewRect(ev)) {
            YLog.i(TAG, "isDragTargetTouchDown");
            mGestureDetector.onTouchEvent(ev);
        }
        // Whether to intercept is left to the RelativeLayout default; this override only observes
        // the event.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);

        // Returning true claims the gesture, so the later move and up events arrive here. The
        // detector needs them to confirm a tap.
        return true;
    }

    public boolean isInOtherClickableViewRect(MotionEvent motionEvent) {
        Rect clickableRect;
        for (WeakReference<View> reference : mClickableViewList) {
            View otherClickableView = reference.get();

            if (otherClickableView != null) {
                int[] location = new int[2];
                otherClickableView.getLocationOnScreen(location);
                // The bounds come from the view's screen position plus its measured size and are
                // compared with the event's raw screen coordinates. For example, a 50x40 view at
                // (100,200) gives the rect 100..150 by 200..240. A touch at raw (120,230) is
                // inside, while x=150 is not, because Rect.contains excludes the right and bottom
                // edges.
                clickableRect = new Rect(location[0], location[1], location[0] + otherClickableView.getMeasuredWidth(),
                        location[1] + otherClickableView.getMeasuredHeight());
                if (clickableRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    YLog.i(TAG, "click isInOtherClickableViewRect");
                    // The listener is notified for every event tested inside the rect, not only
                    // the down event.
                    if (mOnTouchClickableView != null) {
                        mOnTouchClickableView.onTouchClickableView(otherClickableView);
                    }
                    // The first registered view that contains the point wins; later overlapping
                    // views are not checked.
                    return true;
                }
            }
        }
        return false;
    }
}
