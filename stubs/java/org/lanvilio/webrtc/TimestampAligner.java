// Stand-in for the timestamp aligner of the relocated WebRTC Java API (org.lanvilio.webrtc): camera timestamps pass through.
package org.lanvilio.webrtc;

public class TimestampAligner {

    public long translateTimestamp(long cameraTimeNs) {
        return cameraTimeNs;
    }

    public void dispose() {
    }
}
