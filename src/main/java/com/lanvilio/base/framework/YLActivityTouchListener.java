package com.lanvilio.base.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Sees the touch and key events of an activity before it handles them.
 */
public interface YLActivityTouchListener {

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent event);

    boolean dispatchKeyEvent(KeyEvent event);
}
