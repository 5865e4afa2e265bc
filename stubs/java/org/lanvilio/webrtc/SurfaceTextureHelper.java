// Stand-in for the texture helper of the relocated WebRTC Java API (org.lanvilio.webrtc): the GL texture path is a renderer's, so it hands out a surface and no frames.
package org.lanvilio.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.List;

public class SurfaceTextureHelper implements ISurfaceHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private SurfaceTexture surfaceTexture;
    private VideoSink listener;
    private int textureWidth;
    private int textureHeight;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    @Override
    public void startListening(VideoSink listener) {
        if (this.listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        this.listener = listener;
    }

    @Override
    public void stopListening() {
        listener = null;
    }

    @Override
    public void setFrameRateControlled(boolean isFrameRateControlled, int framerate) {
    }

    @Override
    public void setRoiInfoList(List<RoiCaptureKey.RoiInfo> roiInfoList) {
    }

    @Override
    public void setTextureSize(int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
        }
    }

    @Override
    public void getSurface(GetSurfaceCallback callback) {
        callback.onSurfaceAvailable(new Surface(getSurfaceTexture()));
    }

    @Override
    public synchronized SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(false);
            if (textureWidth > 0 && textureHeight > 0) {
                surfaceTexture.setDefaultBufferSize(textureWidth, textureHeight);
            }
        }
        return surfaceTexture;
    }

    @Override
    public synchronized void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void setColorSpaceInfo(int colorSpaceInfo) {
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean isTextureInUse() {
        return false;
    }

    @Override
    public void dispose() {
        stopListening();
        releaseSurfaceTexture();
        thread.quitSafely();
    }

    @Override
    public String getFrameAllocateInfo() {
        return "texture " + textureWidth + "x" + textureHeight;
    }
}
