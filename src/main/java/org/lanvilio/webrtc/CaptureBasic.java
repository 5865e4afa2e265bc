/*
 * Base for capture implementations that holds the init and capturing flags, the surface helper and
 * the capturer. Subclasses supply these and the lifecycle of initialize, startCapture, stopCapture
 * and unInitialize.
 */
package org.lanvilio.webrtc;

import org.lanvilio.camera.CaptureSize;

public abstract class CaptureBasic implements IBaseCapture{

    protected boolean mInit = false;
    protected volatile boolean mIsCapturing = false;
    @Override
    public boolean isCapturing() {
        return mIsCapturing;
    }

    protected volatile ISurfaceHelper mSurfaceHelper;
    protected volatile VideoCapturer mCapturer;

    protected abstract ISurfaceHelper getSurfaceTextureHelper();

    /**
     * This initializer calls the abstract method while CaptureBasic is being constructed, before
     * subclass fields are set, so an override sees those fields at their defaults.
     */
    protected CapturerObserver mCaptureObserver = initCaptureObserver();
    protected abstract CapturerObserver initCaptureObserver();

    protected abstract VideoCapturer getVideoCapture();

    @Override
    public abstract void initialize(CaptureSize captureSize,int frameRate);

    @Override
    public abstract void unInitialize();

    @Override
    public abstract boolean isInit();

    @Override
    public abstract boolean startCapture();

    @Override
    public abstract void stopCapture();
}
