/*
 * Implements every lifecycle callback with an empty body, so a subclass overrides only the events
 * it cares about.
 */
package com.lanvilio.schedule.view.guide.lifecycle;

public abstract class FragmentLifecycleAdapter implements FragmentLifecycle {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDestroyView() {
    }

}
