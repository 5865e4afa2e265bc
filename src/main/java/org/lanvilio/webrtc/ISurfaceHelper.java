package org.lanvilio.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.List;

/**
 * Gives a capturer the surface it draws into and turns what arrives there into VideoFrames for
 * the listening sink.
 */
public interface ISurfaceHelper {
    void startListening(VideoSink listener);

    void stopListening();

    void setFrameRateControlled(boolean isFrameRateControlled, int framerate);

    void setRoiInfoList(List<RoiCaptureKey.RoiInfo> roiInfoList);

    void setTextureSize(int textureWidth, int textureHeight);

    void getSurface(GetSurfaceCallback callback);

    SurfaceTexture getSurfaceTexture();

    void releaseSurfaceTexture();

    void setColorSpaceInfo(int colorSpaceInfo);

    Handler getHandler();

    boolean isTextureInUse();

    void dispose();

    String getFrameAllocateInfo();
}
