/*
 * UI callbacks for window minimizing and active call changes; onResumeIncoming defaults to a
 * no-op.
 */
package com.lanvilio.service.phone.listener;

public interface IPhoneUIEventListener {

    void onPhoneWindowMinimizeChange(boolean isMinimize);

    default void onResumeIncoming(int callId) {
    }
    void onActiveCallChange(int activeCallId);
}
