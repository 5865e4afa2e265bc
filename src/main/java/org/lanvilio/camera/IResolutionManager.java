/*
 * Contract for capture size, frame rate and resolution, including main-stream and simulcast mode,
 * mix-layout sizing, and listeners told of resolution changes.
 */
package org.lanvilio.camera;

public interface IResolutionManager {
    void initialize();

    boolean isMultiStreamMode();

    void setMainStreamMode(boolean mainMode, boolean simulcast);

    CaptureSize getCaptureSize();

    int getFrameRate();

    int getResolution();

    void setResolution(int resolution);

    void setAquaResolution(int format);

    CaptureSize getMixCaptureSize(int width, int height, int layoutMode);

    int getMixFrameRate(int frameRate, int layoutMode);

    void addResolutionEvent(IResolutionEvent resolutionEvent);

    void removeResolutionEvent(IResolutionEvent resolutionEvent);
}
