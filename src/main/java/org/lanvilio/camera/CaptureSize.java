/*
 * Holds a width and height pair, with shared constants for the sizes the camera code returns.
 * Equality and hashing use both dimensions, so a size built with new, as getMixCaptureSize does,
 * compares equal to the matching constant. No setter exists in this class.
 */
package org.lanvilio.camera;

public class CaptureSize {
    public final static CaptureSize S_640x480 = new CaptureSize(640, 480);
    public final static CaptureSize S_640x360 = new CaptureSize(640, 360);
    public final static CaptureSize S_1280x720 = new CaptureSize(1280, 720);
    public final static CaptureSize S_1920x1080 = new CaptureSize(1920, 1080);
    public final static CaptureSize S_3840x2160 = new CaptureSize(3840, 2160);
    public final static CaptureSize S_720x1280 = new CaptureSize(720, 1280);

    private int width;
    private int height;

    public CaptureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CaptureSize other = (CaptureSize) obj;

        if (other == null) {
            return false;
        }
        return this.getWidth() == other.getWidth() && this.getHeight() == other.getHeight();
    }

    @Override
    public int hashCode() {
        // Example: 1920x1080 hashes to 31 * 1920 + 1080 = 60600, the same for the constant and any
        // new instance.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "CaptureSize{" +
                width +
                "x" + height +
                '}';
    }
}
