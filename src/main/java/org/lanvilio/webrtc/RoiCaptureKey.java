package org.lanvilio.webrtc;

/**
 * Regions of interest that a capturer can hand to its surface helper.
 */
public class RoiCaptureKey {

    public static class RoiInfo {
    }
}
