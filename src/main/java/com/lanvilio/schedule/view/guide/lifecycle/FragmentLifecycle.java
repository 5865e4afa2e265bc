/*
 * Callbacks mirroring a fragment's start, stop, destroy and view-destroy lifecycle events.
 */
package com.lanvilio.schedule.view.guide.lifecycle;

public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroy();

    void onDestroyView();
}
