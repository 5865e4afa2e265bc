/*
 * Base class with empty callbacks: a subclass overrides only the events it needs and is registered
 * through FusionApp.addObserver.
 */
package com.lanvilio.aqua.fusion_app;

public class FusionAppObserver {

    public void onConnectService(String serviceName) {}

    public void onDisconnectService(String serviceName) {}

    public void onAppStateChanged(String appId,int state) {}

    public void onRequest(long requestId, String appId, String jsonData) {}

    public void onProfileChanged(String key) {}
}
