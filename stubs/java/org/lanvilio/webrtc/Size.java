// Stand-in for the size class of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Size)) {
            return false;
        }
        Size size = (Size) other;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 1 + 65537 * width + height;
    }
}
