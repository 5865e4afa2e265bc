package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base for the phone call screen states. Every callback is a no-op by default, and the class keeps
 * only the UI provider and an exited flag.
 */
public abstract class AbsState implements IState {
    protected AbsUIProvider mUIProvider;

    private boolean mIsExited = false;

    @Override
    public IState bindFragment(AbsUIProvider provider) {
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
        return obj != null && obj.getClass().equals(getClass());
    }
}
