/*
 * No-op callbacks for the newer add-device flow; override the steps you need and register through
 * CtiClient.addCompatibleRemoteEndpointAddStateObserver.
 */
package com.lanvilio.aqua.cti_client;

public class CompatibleRemoteEndpointAddStateObserver {
    public void onAuthorizing(RemoteEndpointInfo remoteEndpoint) {}
    public void onConnectAuthored(int result, String message) {}
    public void onConnectAuthorizing() {}
    public void onFinished(int state, String reason) {}
}
