/*
 * Declares the image-capture calls that YppImageManager implements. That implementation needs
 * initialize first, and getFilePath exposes the configured image path.
 */
package org.lanvilio.camera.capture;

import org.lanvilio.camera.frame.IFrameReceiver;

public interface ICaptureImageManager {
    void initialize();

    void unInitialize();

    void setImageMute(boolean mute, String from);

    void setImageMute(String tag, boolean mute, boolean captureImg, String from);

    void addFrameSink(IFrameReceiver sink);

    void removeFrameSink(IFrameReceiver sink);

    String getFilePath();
}
