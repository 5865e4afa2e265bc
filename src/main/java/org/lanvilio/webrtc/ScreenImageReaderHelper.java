package org.lanvilio.webrtc;

import org.lanvilio.projection.ProjectionImageReaderHelper;

/**
 * The hardware-buffer surface helper of screen capture: the same ImageReader helper that
 * projection uses, its frames marked with the given image reader id.
 */
public class ScreenImageReaderHelper {

    public static ISurfaceHelper create(String threadName, EglBase.Context sharedContext, int imageReaderId) {
        ProjectionImageReaderHelper helper = ProjectionImageReaderHelper.create(threadName, sharedContext);
        if (helper != null) {
            helper.setImageReaderId(imageReaderId);
        }
        return helper;
    }
}
