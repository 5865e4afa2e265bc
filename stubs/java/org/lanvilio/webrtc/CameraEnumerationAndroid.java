// Stand-in for the camera format helpers of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

import java.util.List;

public class CameraEnumerationAndroid {

    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }

            @Override
            public String toString() {
                return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]";
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        @Override
        public String toString() {
            return width + "x" + height + "@" + framerate;
        }
    }

    /** The supported size whose width and height differ least, summed, from the requested ones. */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int requestedWidth, int requestedHeight) {
        Size closest = null;
        int best = Integer.MAX_VALUE;
        for (Size size : supportedSizes) {
            int diff = Math.abs(requestedWidth - size.width) + Math.abs(requestedHeight - size.height);
            if (diff < best) {
                best = diff;
                closest = size;
            }
        }
        return closest;
    }
}
