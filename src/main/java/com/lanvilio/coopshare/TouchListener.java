package com.lanvilio.coopshare;

import android.view.MotionEvent;

/**
 * Receives the touch events that CoopShareViewHelper.dispatchTouchEvent forwards.
 */
public interface TouchListener {
    void onDispatchTouchEvent(MotionEvent ev);
}
