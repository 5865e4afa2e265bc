/*
 * Empty callback handlers, so subclasses passed to Rtsp.addObserver override only the events they
 * need.
 */
package com.lanvilio.aqua.rtsp;

public class RtspObserver {
    public RtspObserver() {
    }

    public void onServiceStatusChanged(@ServiceStatus int status) {
    }

    public void onMediaStreamAddressesChanged() {
    }

    public void onCaptureScreen(int screen, boolean enable) {
    }
}
