/*
 * No-op IPermissionSecurityListener, so a subclass can override only the permission callback it
 * needs.
 */
package com.lanvilio.ylim.listener;

public class PermissionSecurityAdapter implements IPermissionSecurityListener {

    @Override
    public void onPermissionChanged() {

    }

    @Override
    public void onScreenCaptureConfigChanged(){

    }
}
