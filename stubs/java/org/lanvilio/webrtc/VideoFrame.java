// Stand-in for the video frame of the relocated WebRTC Java API (org.lanvilio.webrtc); ref-counted buffer plus the maker's extras.
package org.lanvilio.webrtc;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();

        I420Buffer toI420();

        void retain();

        void release();

        void setFrameId(long frameId);

        long getFrameId();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public interface TextureBuffer extends Buffer {
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private final boolean inPicture;
    private boolean mirror;
    private int imageReaderId;
    private List<FaceInfo> faceInfoList;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this(buffer, rotation, timestampNs, false);
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, boolean inPicture) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.inPicture = inPicture;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }

    public boolean isInPicture() {
        return inPicture;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public int getImageReaderId() {
        return imageReaderId;
    }

    public void setImageReaderId(int imageReaderId) {
        this.imageReaderId = imageReaderId;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    /** Reference count shared by the buffers of this stand-in; runs the release action at zero. */
    static final class RefCount {
        private final AtomicInteger count = new AtomicInteger(1);
        private final Runnable onZero;

        RefCount(Runnable onZero) {
            this.onZero = onZero;
        }

        void retain() {
            count.incrementAndGet();
        }

        void release() {
            if (count.decrementAndGet() == 0 && onZero != null) {
                onZero.run();
            }
        }

        int get() {
            return count.get();
        }
    }
}
