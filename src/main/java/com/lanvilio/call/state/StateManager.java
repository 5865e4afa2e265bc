/*
 * Keeps one current IState and passes enter and exit, resume, pause, keys, orientation, saved
 * state, activity and permission results, and touches to it. enter does nothing when the new state
 * equals the current one by equals; otherwise it exits the current state if it has not exited,
 * then enters the new one. enter, exit, resume and pause are synchronized; the event forwarders
 * are not. With no state set, each forwarder does nothing and performKeyEvent returns false.
 */
package com.lanvilio.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;

public class StateManager {

    private static StateManager mIntance;
    private static final String TAG = "StateManager";
    private IState mCurrentState;

    public IState getCurrentState() {
        return mCurrentState;
    }

    /**
     * Example: entering a second MeetingState while one is current returns at once, because
     * MeetingState.equals matches any MeetingState.
     */
    synchronized public void enter(IState newState, Bundle param) {
        if (mCurrentState != null && mCurrentState.equals(newState)) {
            return;
        }
        // The isExited check keeps a state that was already exited through exit() from being
        // exited twice.
        if (mCurrentState != null && !mCurrentState.isExited()) {
            YLog.i(TAG, "exit " + mCurrentState + "@" + mCurrentState.hashCode());
            mCurrentState.exit();
        }
        mCurrentState = newState;
        YLog.i(TAG, "enter " + mCurrentState + "@" + mCurrentState.hashCode());
        mCurrentState.enter(param);
    }

    synchronized public void exit() {
        if (mCurrentState != null && !mCurrentState.isExited()) {
            YLog.i(TAG, "exit " + mCurrentState + "@" + mCurrentState.hashCode());
            mCurrentState.exit();
        }
    }

    synchronized public void resume() {
        if (mCurrentState != null) {
            YLog.i(TAG, "resume " + mCurrentState + "@" + mCurrentState.hashCode());
            mCurrentState.onResume();
        }
    }

    synchronized public void pause() {
        if (mCurrentState != null) {
            YLog.i(TAG, "pause " + mCurrentState + "@" + mCurrentState.hashCode());
            mCurrentState.onPause();
        }
    }

    /**
     * Returns the state's consumed flag, or false when no state is set, leaving the key to the
     * caller.
     */
    public boolean performKeyEvent(View view, int keyCode, KeyEvent event) {
        if (mCurrentState != null) {
            YLog.i(TAG, "performKeyEvent " + mCurrentState + ",keyCode " + keyCode + ",event " + event);
            return mCurrentState.onKey(view, keyCode, event);
        }
        return false;
    }

    public void performScreenOrientationChanged(int rotation) {
        if (mCurrentState != null) {
            YLog.i(TAG, "performScreenOrientationChanged " + mCurrentState + ",orientation " + rotation);
            mCurrentState.onScreenOrientationChanged(rotation);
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCurrentState != null) {
            YLog.i(TAG, "onRequestPermissionResult");
            mCurrentState.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only clears the static mIntance field; the current state is neither exited nor cleared.
     */
    public void release() {
        mIntance = null;
    }

    public void onTouchInView(MotionEvent ev) {
        if (mCurrentState != null) {
            mCurrentState.onTouchInView(ev);
        }
    }
}
