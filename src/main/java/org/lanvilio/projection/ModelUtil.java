package org.lanvilio.projection;

import org.lanvilio.projection.data.Resolution;
import org.lanvilio.webrtc.Size;

public class ModelUtil {

    /**
     * The resolution class of a capture size, by its larger side: up to 1280 is 720p, up to 1920
     * 1080p, up to 2560 2K, above that 4K. A missing or empty size is Invalid.
     */
    public static int convertProjectionResolution(Size size) {
        if (size == null || size.width <= 0 || size.height <= 0) {
            return Resolution.Invalid;
        }
        int longSide = Math.max(size.width, size.height);
        if (longSide <= 1280) {
            return Resolution.Pixel720;
        } else if (longSide <= 1920) {
            return Resolution.Pixel1080;
        } else if (longSide <= 2560) {
            return Resolution.Pixel2K;
        }
        return Resolution.Pixel4K;
    }
}
