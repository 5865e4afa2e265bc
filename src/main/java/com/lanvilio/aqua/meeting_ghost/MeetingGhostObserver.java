/*
 * Callback base class whose connect and finish hooks do nothing until a subclass overrides them.
 */
package com.lanvilio.aqua.meeting_ghost;

public class MeetingGhostObserver {

    public void onConnected(int talkInstance) {
    }

    public void onFinished(int talkInstance) {
    }

}
