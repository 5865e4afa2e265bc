package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;

import java.util.ArrayList;
import java.util.List;

/**
 * IMeetingSessionListener with every callback empty, so a listener overrides only what it needs.
 */
public abstract class MeetingSessionListener implements IMeetingSessionListener {

    @Override
    public void onAllSessionUnReadCountChanged() {
    }

    @Override
    public void onSessionListChanged(ArrayList<MeetingSession> sessions, boolean isComplete) {
    }

    @Override
    public void onIMStatusChanged(int status) {
    }

    @Override
    public void onJoinPublicSessionSuccess(int flag, long sessionId) {
    }

    @Override
    public void onJoinPublicSessionFailed(int flag, long sessionId) {
    }

    @Override
    public void onSessionChanged(List<MeetingSession> sessions) {
    }
}
