/*
 * Holds a width and height pair for projection capture, plus shared preset sizes and two accessors
 * that both return the 1280x720 preset. Equality compares only the two dimensions, so a newly
 * built size with the same numbers equals a preset.
 */
package org.lanvilio.projection;

public class ProjectionCaptureSize {

    private int width;
    private int height;

    public ProjectionCaptureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Presets are ordinary instances: new ProjectionCaptureSize(640, 480).equals(S_640x480) is
     * true because equals matches on dimensions, not identity.
     */
    public final static ProjectionCaptureSize S_640x480 = new ProjectionCaptureSize(640, 480);
    public final static ProjectionCaptureSize S_640x360 = new ProjectionCaptureSize(640, 360);
    public final static ProjectionCaptureSize S_1280x720 = new ProjectionCaptureSize(1280, 720);
    public final static ProjectionCaptureSize S_1920x1080 = new ProjectionCaptureSize(1920, 1080);
    public final static ProjectionCaptureSize S_3840x2160 = new ProjectionCaptureSize(3840, 2160);
    /**
     * Portrait preset: its width of 720 is smaller than its height of 1280, the reverse of
     * S_1280x720.
     */
    public final static ProjectionCaptureSize S_720x1280 = new ProjectionCaptureSize(720, 1280);

    public static ProjectionCaptureSize getYmPhoneCaptureSize() {
        return S_1280x720;
    }

    public static ProjectionCaptureSize getYmMeetingCaptureSize() {
        return S_1280x720;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The cast throws ClassCastException for any non-null argument of another type, so such a
        // comparison throws rather than returning false.
        ProjectionCaptureSize captureSize = (ProjectionCaptureSize) obj;
        if (captureSize == null) {
            return false;
        }
        return this.getWidth() == captureSize.getWidth() && this.getHeight() == captureSize.getHeight();
    }

    @Override
    public String toString() {
        return "CaptureSize{" + width + "x" + height + "}";
    }
}
