/*
 * Listener for app-state, notify, request and profile-change events; only onAppState must be
 * implemented.
 */
package com.lanvilio.appcommunication;

public interface IAppCommunicationListener {
    void onAppState(String appMode, int state);

    default void onNotify(String appMode, String method, String data) {
    }

    default void onRequest(long id, String method, String data) {
    }

    default void onProfileChanged(String key) {
    }
}
