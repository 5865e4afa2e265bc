/*
 * Empty audit-change callbacks; a subclass overrides the ones it needs.
 */
package com.lanvilio.aqua.user_event;

public class UserEventObserver {
    public void onAuditChanged(boolean isEnabled) {
    }

    public void onForceAndroidCaptureAuditChanged(boolean isEnabled) {
    }
}
