/*
 * No-op callbacks for connection progress, registered through
 * CtiClient.addRemoteEndpointConnectStateObserver; subclasses override the steps they need.
 */
package com.lanvilio.aqua.cti_client;

public class RemoteEndpointConnectStateObserver {
    public void onConnecting(RemoteEndpointInfo remoteEndpoint) {}
    public void onAuthorizing(RemoteEndpointInfo remoteEndpoint) {}
    public void onConnectAuthored(int result, String message) {}
    public void onFinished(RemoteEndpointInfo remoteEndpoint, int state) {}
}
