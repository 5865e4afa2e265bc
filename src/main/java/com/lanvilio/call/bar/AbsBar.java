/*
 * Default base for call-screen bars: every IBar callback is a no-op except init, which stores the
 * UI provider and talking state and creates a Releasable, and destroy, which marks that Releasable
 * released. Subclasses read it through getReleasable. init has to run before destroy, since the
 * Releasable does not exist until then.
 */
package com.lanvilio.call.bar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;

public abstract class AbsBar implements IBar {
    protected UIProvider mUIProvider;
    protected AbsTalkingState mTalkingState;
    protected boolean mInit = false;

    private CallBack.Releasable mReleasable;

    @Override
    public void init(UIProvider provider, AbsTalkingState talking, Bundle bundle) {
        // Lets subclasses tell whether init has run; nothing here resets it.
        mInit = true;
        mUIProvider = provider;
        mTalkingState = talking;
        mReleasable = new CallBack.Releasable();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Marks shared work tied to this bar as released, so callbacks checking the Releasable can
        // tell the bar is gone.
        mReleasable.setRelease(true);
    }

    @Override
    public boolean isVisible() {
        // Bars count as visible and as non-overlays unless a subclass overrides these.
        return true;
    }

    @Override
    public boolean isOverLayer() {
        return false;
    }

    @Override
    public void onTouchInView(MotionEvent event) {

    }

    @Override
    public void onScreenOrientationChanged(int screenOrientation) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {

    }

    @Override
    public void switchMediaType(int type) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    protected CallBack.Releasable getReleasable() {
        return mReleasable;
    }
}
