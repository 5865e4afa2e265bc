/*
 * Base class with empty event handlers; subclass it, override only the events you need, and
 * register it through AppCommunication.addObserver.
 */
package com.lanvilio.aqua.app_communication;

public class AppCommunicationObserver {
    public void onRequest(long token, String data, String timeoutData) {
    }

    public void onReady() {
    }

    public void onAppState(String appId, int state) {
    }

    public void onNotify(String appId, String subject, String data) {
    }

    public void onProfileChanged(String forwardData) {
    }
}
