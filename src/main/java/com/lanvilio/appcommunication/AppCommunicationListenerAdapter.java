/*
 * Gives empty bodies for onAppState, onNotify and onRequest, so a subclass overrides only what it
 * needs; onProfileChanged keeps the interface default.
 */
package com.lanvilio.appcommunication;

public class AppCommunicationListenerAdapter implements IAppCommunicationListener {
    @Override
    public void onAppState(String appMode, int state) {
    }

    @Override
    public void onNotify(String appMode, String method, String data) {
    }

    @Override
    public void onRequest(long id, String method, String data) {
    }
}
