// Stand-in for the EGL renderer of the relocated WebRTC Java API (org.lanvilio.webrtc): keeps the last frame, draws nothing.
package org.lanvilio.webrtc;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EglRenderer implements VideoSink {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final String name;
    private final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    private DrawFrameParams lastFrameParams;
    private Object sourceId;
    private boolean mirror;
    private boolean paused;
    private float layoutAspectRatio;
    private VideoFrame lastFrame;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        synchronized (this) {
            if (paused) {
                return;
            }
            frame.retain();
            if (lastFrame != null) {
                lastFrame.release();
            }
            lastFrame = frame;
        }
    }

    public void addFrameListener(FrameListener listener, float scale) {
        frameListeners.add(listener);
    }

    public void addFrameListener(FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        frameListeners.add(listener);
    }

    public void removeFrameListener(FrameListener listener) {
        frameListeners.remove(listener);
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
    }

    public void releaseEglSurface(Runnable completionCallback) {
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    public synchronized void clearImage() {
        if (lastFrame != null) {
            lastFrame.release();
            lastFrame = null;
        }
    }

    public void release() {
        clearImage();
        frameListeners.clear();
    }

    public synchronized void pauseVideo() {
        paused = true;
    }

    public synchronized void setFpsReduction(float fps) {
        paused = fps == 0;
    }

    public synchronized void disableFpsReduction() {
        paused = false;
    }

    public void setLayoutAspectRatio(float layoutAspectRatio) {
        this.layoutAspectRatio = layoutAspectRatio;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public DrawFrameParams getLastFrameParams() {
        return lastFrameParams;
    }

    public void renderLastFrameParams(DrawFrameParams frameParams) {
        this.lastFrameParams = frameParams;
    }

    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }
}
