/*
 * Holds the single current call-screen state and forwards activity lifecycle, key, touch,
 * orientation, permission and result events to it. enter exits the old state before entering the
 * new one, and release exits and leaves no state. Only enter, exit, resume and pause are
 * synchronized; the other forwards read the field without the lock and do nothing while no state
 * is set.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;

public class StateManager {

    private static final String TAG = "StateManager";

    private IState mCurrentState;

    public IState getCurrentState() {
        return mCurrentState;
    }

    public synchronized void enter(IState state, Bundle savedState) {
        YLog.i(TAG, "enter current:" + mCurrentState + ",to:" + state);
        // Re-entering the same instance is a no-op, so its enter never runs twice in a row.
        if (mCurrentState == state) {
            return;
        }
        // The old state exits while still current, before the field moves to the new one.
        exit();

        mCurrentState = state;

        // Passing null exits the current state and leaves none set.
        if (state != null) {
            state.enter(savedState);
        }
    }

    private synchronized void exit() {
        // The isExited check keeps exit from running twice on a state that already left on its
        // own.
        if (mCurrentState != null && !mCurrentState.isExited()) {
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

    public boolean performKeyEvent(View v, int keyCode, KeyEvent event) {
        if (mCurrentState != null) {
            YLog.i(TAG, "performKeyEvent " + mCurrentState + ",keyCode " + keyCode + ",event " + event);
            return mCurrentState.onKey(v, keyCode, event);
        }
        // False with no state lets the caller handle the key itself.
        return false;
    }

    public void performScreenOrientationChanged(int orientation) {
        if (mCurrentState != null) {
            YLog.i(TAG, "performScreenOrientationChanged " + mCurrentState + ",orientation " + orientation);
            mCurrentState.onScreenOrientationChanged(orientation);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mCurrentState != null) {
            YLog.i(TAG, "performOnSaveInstanceState ");
            mCurrentState.onSaveInstanceState(outState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentState != null) {
            YLog.i(TAG, "onActivityResult ");
            mCurrentState.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (mCurrentState != null) {
            YLog.i(TAG, "onRequestPermissionResult");
            mCurrentState.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void release() {
        exit();
        // After release every forward is a no-op until enter is called again.
        mCurrentState = null;
    }

    public void onTouchInView(MotionEvent event) {
        // Reading the field once into a local means a release between the check and the call
        // cannot null it.
        IState currentState = mCurrentState;
        if (currentState != null) {
            currentState.onTouchInView(event);
        }
    }
}
