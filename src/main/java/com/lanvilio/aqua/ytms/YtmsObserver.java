/*
 * Base observer with empty callbacks; subclasses override only the events they need.
 */
package com.lanvilio.aqua.ytms;

/**
 * @ingroup Ytms
 */
public class YtmsObserver {
    public void onRegisterStateChanged(int state) {}

    public void onYtmsEnableChanged(boolean enable) {}
}
