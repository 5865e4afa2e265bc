/*
 * Forwards lifecycle, input and activity callbacks to a single current IBaseState and switches
 * between states. enter exits the previous state, unless it already reports itself exited, and
 * then enters the new one with the caller's Bundle. exit, resume and pause act on whichever state
 * is current. Every dispatch method does nothing when no state has been entered.
 */
package com.lanvilio.service.meeting.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;

public class BaseStateManager {
    private static final String TAG = "StateManager";
    private static BaseStateManager mIntance;


    private IBaseState mCurrentState;

    public IBaseState getCurrentState() {
        return mCurrentState;
    }

    /**
     * Entering a state equal to the current one returns at once, so neither exit nor enter runs
     * again and the bundle is dropped.
     */
    public synchronized void enter(IBaseState state, Bundle bundle) {
        if (mCurrentState != null && mCurrentState.equals(state)) {
            return;
        }
        // The isExited check stops a state that was already exited, for example through exit()
        // below, from getting a second exit call.
        if (null != mCurrentState && !mCurrentState.isExited()) {
            YLog.i(TAG, "exit " + mCurrentState);
            mCurrentState.exit();
        }

        mCurrentState = state;
        YLog.i(TAG, "enter " + mCurrentState);
        mCurrentState.enter(bundle);
    }

    /**
     * The reference is kept after exit, so getCurrentState still returns the exited state, and
     * resume, pause and the dispatch methods still reach it until another state is entered.
     */
    public synchronized void exit() {
        if (null != mCurrentState && !mCurrentState.isExited()) {
            YLog.i(TAG, "exit " + mCurrentState);
            mCurrentState.exit();
        }
    }

    public synchronized void resume() {
        if (mCurrentState != null) {
            YLog.i(TAG, "resume " + mCurrentState);
            mCurrentState.onResume();
        }
    }


    public synchronized void pause() {
        if (mCurrentState != null) {
            YLog.i(TAG, "pause " + mCurrentState);
            mCurrentState.onPause();
        }
    }

    /**
     * Returns the current state's consumed flag, or false when no state is set so the key keeps
     * propagating.
     */
    public boolean performKeyEvent(View view, int keyCode, KeyEvent event) {
        if (null != mCurrentState) {
            YLog.i(TAG, "performKeyEvent " + mCurrentState + ",keyCode " + keyCode + ",event " + event);
            return mCurrentState.onKey(view, keyCode, event);
        }
        return false;
    }

    public void performScreenOrientationChanged(int newConfig) {
        if (null != mCurrentState) {
            YLog.i(TAG, "performScreenOrientationChanged " + mCurrentState + ",orientation " + newConfig);
            mCurrentState.onScreenOrientationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (null != mCurrentState) {
            YLog.i(TAG, "performOnSaveInstanceState ");
            mCurrentState.onSaveInstanceState(outState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mCurrentState) {
            YLog.i(TAG, "onActivityResult ");
            mCurrentState.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void release() {
        mIntance = null;
    }

    public void onTouchInView(MotionEvent motionEvent) {
        if (null != mCurrentState) {
            mCurrentState.onTouchInView(motionEvent);
        }
    }

}
