/*
 * Base observer for presence events, registered through Presence.addObserver. Its callbacks are
 * empty, so a subclass overrides only the notifications it handles.
 */
package com.lanvilio.aqua.presence;

import java.util.ArrayList;

public class PresenceObserver {
    public void onCurrentUserPresenceChanged(PresenceData oldPresence, PresenceData newPresence) {
    }
    public void onUserPresenceChanged(ArrayList<String> subj) {
    }
    public void onPcIdleStateChanged(boolean isIdle, boolean changed) {
    }
    public void onMeetingDeviceChanged() {
    }

}
