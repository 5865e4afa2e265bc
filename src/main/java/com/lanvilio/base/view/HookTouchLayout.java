/*
 * A FrameLayout that hands every touch event to a callback before normal dispatch; when the
 * callback returns true, the event counts as consumed and never reaches the children or the
 * layout's own handling.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;


public class HookTouchLayout extends FrameLayout {

    public HookTouchLayout(Context context) {
        super(context);
    }

    public HookTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean event = false;
        if (mDispatchTouchEvent != null) {
            event = mDispatchTouchEvent.onDispatch(ev);
        }
        // With no callback set, or when it returns false, dispatch runs exactly as in FrameLayout.
        return event || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private OnDispatchTouchEvent mDispatchTouchEvent;

    public void setDispatchTouchEvent(OnDispatchTouchEvent dispatchTouchEvent) {
        mDispatchTouchEvent = dispatchTouchEvent;
    }

    public interface OnDispatchTouchEvent {
        boolean onDispatch(MotionEvent event);
    }

}
