/*
 * Lifecycle hooks for a bottom-bar menu: onCreate receives the UIProvider, the talking state and
 * saved state, alongside resume, pause, activity-result, save-state and destroy callbacks.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom.impl;

import android.content.Intent;
import android.os.Bundle;

import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;

public interface IMeetingBottomMenuLifecycle {
    void onCreate(UIProvider chose, AbsTalkingState highDisplay, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
