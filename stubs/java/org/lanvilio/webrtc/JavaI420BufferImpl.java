// Stand-in for the Java-heap I420 buffer of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JavaI420BufferImpl implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideUV;
    private final VideoFrame.RefCount refCount;
    private long frameId;
    private final List<ByteBuffer> issued = new CopyOnWriteArrayList<>();

    private JavaI420BufferImpl(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int strideY, int strideUV) {
        this.width = width;
        this.height = height;
        this.dataY = y;
        this.dataU = u;
        this.dataV = v;
        this.strideY = strideY;
        this.strideUV = strideUV;
        this.refCount = new VideoFrame.RefCount(() -> JniCommon.forget(issued.toArray()));
    }

    public static JavaI420BufferImpl allocate(int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        return new JavaI420BufferImpl(width, height, y, u, v, width, chromaWidth);
    }

    @Override
    public ByteBuffer getDataY() {
        return issue(dataY);
    }

    @Override
    public ByteBuffer getDataU() {
        return issue(dataU);
    }

    @Override
    public ByteBuffer getDataV() {
        return issue(dataV);
    }

    private ByteBuffer issue(ByteBuffer plane) {
        ByteBuffer slice = plane.slice();
        issued.add(slice);
        return slice;
    }

    @Override
    public int getStrideY() {
        return strideY;
    }

    @Override
    public int getStrideU() {
        return strideUV;
    }

    @Override
    public int getStrideV() {
        return strideUV;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        retain();
        return this;
    }

    @Override
    public void retain() {
        refCount.retain();
    }

    @Override
    public void release() {
        refCount.release();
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
