/*
 * Base observer whose every hook has an empty body, so a subclass overrides only the events it
 * needs and inherits no-ops for the rest.
 */
package com.lanvilio.aqua.meeting_im;

import java.util.ArrayList;

public class MeetingImObserver {
    public void onSessionListChanged(int sessionListChangedType, ArrayList<Session> sessionList, boolean isInitSession) {
    }

    public void onStatusChanged(int sessionType, int status) {
    }

    public void onAllSessionUnReadCountChanged(int count) {
    }

    public void onJoinPublicSessionResult(int sessionType, int result, long sessionId) {
    }

    public void onJoinPublicSession(int sessionType, long sessionId) {
    }
}
