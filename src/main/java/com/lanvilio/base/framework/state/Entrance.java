package com.lanvilio.base.framework.state;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A way into a screen: start it, or start it for a result.
 */
public interface Entrance {

    void enter();

    void enter(Activity activity, int requestCode);

    void enter(Fragment fragment, int requestCode);
}
