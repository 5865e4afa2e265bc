/*
 * Callback for permission changes. The screen-capture configuration callback is optional through
 * an empty default.
 */
package com.lanvilio.ylim.listener;

public interface IPermissionSecurityListener {

    void onPermissionChanged();

    default void onScreenCaptureConfigChanged(){

    }
}
