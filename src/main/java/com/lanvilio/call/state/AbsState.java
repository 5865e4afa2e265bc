/*
 * Base state that keeps the UIProvider handed to bindFragment and an exited flag that exit sets.
 * Every lifecycle, result, key and touch hook is an empty default, so subclasses override only the
 * ones they need.
 */
package com.lanvilio.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class AbsState implements IState {
    protected UIProvider mUIProvider;

    private boolean mIsExited = false;

    @Override
    public IState bindFragment(UIProvider provider) {
        mUIProvider = provider;
        return this;
    }

    @Override
    public void onScreenOrientationChanged(int screenOrientation) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void exit() {
        mIsExited = true;
    }

    @Override
    public boolean isExited() {
        return mIsExited;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false marks the key as unhandled, so the Activity goes on processing it.
        return false;
    }

    @Override
    public void onTouchInView(MotionEvent event) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the runtime class. Any two instances of the same state class
        // compare equal, whatever their fields hold.
        if (obj == null || !(obj.getClass().equals(AbsState.this.getClass()))) {
            return false;
        }
        return true;
    }
}
