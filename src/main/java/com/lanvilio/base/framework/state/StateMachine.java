/*
 * Keeps one current State and forwards activity lifecycle, back, result, new-intent and
 * instance-state callbacks to it. transitTo swaps states by exiting the old one and then entering
 * the new one. shutDown exits the current state and clears both references. Every forwarder does
 * nothing while no state is current, and onBackPressed then reports false.
 */
package com.lanvilio.base.framework.state;

import android.content.Intent;
import android.os.Bundle;

/**
 * 状态机
 */
public class StateMachine {

    private State mCurrentState;
    private State mPreState; //前一个状态

    /**
     * 切换到状态
     *
     * @param state
     */
    public void transitTo(State state) {
        // A null target is ignored, and the current state stays active without exiting.
        if (state == null) {
            return;
        }
        mPreState = mCurrentState;
        // Exit comes before enter so the old state releases its work before the new one starts.
        // Passing the same instance again makes it exit and then re-enter.
        if (mPreState != null) {
            mPreState.exit();
        }
        mCurrentState = state;
        mCurrentState.enter();
    }

    /**
     * 所有状态退出
     */
    public void shutDown() {
        // Only the current state exits; the previous one already exited when it was left. Both
        // references are cleared, so later callbacks do nothing.
        if (mCurrentState != null) {
            mCurrentState.exit();
        }
        mCurrentState = null;
        mPreState = null;
    }

    public void onResume() {
        if (mCurrentState != null) {
            mCurrentState.resume();
        }
    }

    public void onPause() {
        if (mCurrentState != null) {
            mCurrentState.pause();
        }
    }

    public boolean onBackPressed() {
        if (mCurrentState != null) {
            return mCurrentState.onBackPressed();
        }
        return false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mCurrentState != null) {
            mCurrentState.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mCurrentState != null) {
            mCurrentState.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentState != null) {
            mCurrentState.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent data) {
        if (mCurrentState != null) {
            mCurrentState.onNewIntent(data);
        }
    }

    public void onActivityFinish() {
        if (mCurrentState != null) {
            mCurrentState.onActivityFinish();
        }
    }
}
