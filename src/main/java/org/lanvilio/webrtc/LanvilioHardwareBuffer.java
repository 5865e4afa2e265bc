package org.lanvilio.webrtc;

import android.hardware.HardwareBuffer;
import android.media.Image;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A frame buffer held in a HardwareBuffer, either taken from an ImageReader image or given
 * directly. When the last reference is released the release callback gets the HardwareBuffer.
 */
public class LanvilioHardwareBuffer implements VideoFrame.Buffer {

    public interface ReleaseCallback {
        void onRelease(HardwareBuffer buffer);
    }

    private final HardwareBuffer hardwareBuffer;
    private final int width;
    private final int height;
    private final int imgPrimaries;
    private final int imgRange;
    private final ReleaseCallback releaseCallback;
    private final AtomicInteger refCount = new AtomicInteger(1);
    private volatile long frameId;

    public LanvilioHardwareBuffer(Image image, int imgPrimaries, int imgRange, ReleaseCallback releaseCallback) {
        this.hardwareBuffer = image.getHardwareBuffer();
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.imgPrimaries = imgPrimaries;
        this.imgRange = imgRange;
        this.releaseCallback = releaseCallback;
    }

    public LanvilioHardwareBuffer(HardwareBuffer hardwareBuffer, int width, int height, ReleaseCallback releaseCallback) {
        this.hardwareBuffer = hardwareBuffer;
        this.width = width;
        this.height = height;
        this.imgPrimaries = 0;
        this.imgRange = 0;
        this.releaseCallback = releaseCallback;
    }

    public HardwareBuffer getHardwareBuffer() {
        return hardwareBuffer;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getImgPrimaries() {
        return imgPrimaries;
    }

    public int getImgRange() {
        return imgRange;
    }

    /** The pixels stay in the hardware buffer: there is no CPU copy. */
    @Override
    public VideoFrame.I420Buffer toI420() {
        return null;
    }

    @Override
    public void retain() {
        refCount.incrementAndGet();
    }

    @Override
    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) {
            releaseCallback.onRelease(hardwareBuffer);
        }
    }

    @Override
    public void setFrameId(long frameId) {
        this.frameId = frameId;
    }

    @Override
    public long getFrameId() {
        return frameId;
    }
}
