/*
 * Contract for a call-screen bar. init receives the UI provider, talking state and saved bundle;
 * the host then forwards visibility, lifecycle, touch, orientation, activity-result, permission,
 * media-type and state-saving events, and destroy ends the bar.
 */
package com.lanvilio.call.bar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;

public interface IBar {
    void init(UIProvider provider, AbsTalkingState talking, Bundle bundle);
    void show();
    void hide();
    void pause();
    void resume();
    void destroy();

    boolean isVisible();
    boolean isOverLayer();

    void onTouchInView(MotionEvent motionEvent);

    void onScreenOrientationChanged(int orientation);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void switchMediaType(int type);

    void onSaveInstanceState(Bundle outState);
}
