/*
 * Callback base whose change hook does nothing unless a subclass overrides it.
 */
package com.lanvilio.aqua.im_flag;

public class ImFlagObserver {
    public void onImFlagChange() {

    }
}
