/*
 * No-op callbacks for the add-device flow, registered through
 * CtiClient.addRemoteEndpointAddStateObserver; override only the steps you need.
 */
package com.lanvilio.aqua.cti_client;

public class RemoteEndpointAddStateObserver {
    public void onDeploying() {}
    public void onSelectLineKey(int index) {}
    public void onPairing() {}
    public void onAuthorizing(RemoteEndpointInfo remoteEndpoint) {}
    public void onFinished(int state, String reason) {}
}
