package com.lanvilio.service.meeting.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lifecycle contract driven by BaseStateManager: enter runs when the state becomes current, and
 * exit runs when it is replaced or the manager exits.
 */
public interface IBaseState {
    /**
     * enter state
     *
     * @param data The data from previous state
     */
    public void enter(Bundle data);

    public void exit();

    /**
     * Lets the manager skip exit on a state that has already ended itself.
     */
    public boolean isExited();

    public void onResume();

    public void onPause();

    /**
     * key event handler
     *
     * @return true means consumed;false means continue to propagate
     */
    public boolean onKey(View view, int keyCode, KeyEvent event);

    void onScreenOrientationChanged(int newConfig);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onTouchInView(MotionEvent motionEvent);
}
