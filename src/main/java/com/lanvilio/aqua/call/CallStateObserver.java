/*
 * Receives call lifecycle callbacks, each keyed by an int call id. Every method here is an empty
 * no-op, so a subclass overrides only the events it needs.
 */
package com.lanvilio.aqua.call;

public class CallStateObserver {


    public void onPreRing(int callId) {}

    public void onConnecting(int callId) {}

    public void onRing(int callId) {}

    public void onAnswering(int callId) {}

    public void onRingBack(int callId) {}

    public void onRingBack183(int callId) {}

    public void onEstablished(int callId) {}

    public void onFinished(int callId, FinishInfo info) {}

    public void onRedirectToMeeting(int callId, int meetingType, String data) {}

    public void onRedirectToJoinMeeting(int callId, String meetingNumber, String password) {}

}
