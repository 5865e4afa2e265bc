/*
 * Collects callback methods, grouped into regions for sessions, local capture, screen share,
 * preview and video status, in a concrete class where every method has an empty body. A listener
 * subclasses it and overrides only the callbacks it needs; any callback left alone is silently
 * ignored. The two boolean callbacks return false by default, so a different answer requires an
 * override.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public class VideoObserver {
    //region onSessionEstablished
    /**
     * Session建立回调
     *
     * @param sessionId   会话ID
     * @param mediaType   媒体类型
     * @param reason      原因
     */
    public void onSessionStarted(int sessionId, int mediaType, int reason) { }

    /**
     * The session callbacks share the sessionId and mediaType pair, but onSessionLeaved, unlike
     * its neighbours, takes no reason argument.
     */
    public void onSessionRecovering(int sessionId, int mediaType, int reason) { }

    public void onSessionBroken(int sessionId, int mediaType, int reason) { }

    public void onSessionJoined(int sessionId, int mediaType, int reason) { }

    public void onSessionLeaved(int sessionId, int mediaType) { }

    public void onSessionStopped(int sessionId, int mediaType, int reason) { }

    public void onSubscribeEnable(int sessionId, boolean enable) { }
    //endregion

    //region Local capture status
    public void onCameraCaptureFailed(String reason) { }

    public void onUpdateCaptureFrameRate(int sessionId, int videoType, int fps) { }

    public void onLocalVideoFrame(int sessionId, int videoType, VideoFrame frame) { }

    /**
     * The 2 variant adds a streamId. Both are separate no-ops, so a subclass must override each
     * form it expects to receive.
     */
    public void onLocalVideoFrame2(int sessionId, int videoType, int streamId, VideoFrame frame) { }
    //endregion

    //region ScreenShare capture status
    public void onShareSmoothConfigChanged(boolean isLowSmoothMode) { }

    public void onShareModeConfigChanged(int mode) { }

    public void onShareCaptureFailed() { }

    public void onShareCapturePause() { }

    public void onShareCaptureResume() { }

    public void onImageCaptureFailed(String reason) { }
    //endregion

    //region Local preview status
    /**
     * @param frame data of the 'VideoFrame' struct pointer .
     */
    public void onLocalPreviewFrame(VideoFrame frame) { }

    public void onLocalPreviewFrame2(int videoType, VideoFrame frame) { }
    //endregion


    //region Video status
    public void onVideoEnhanceCacheInitFinish(int videoType, int status) { }

    public void onVideoCursorChanged(int sessionId, int videoType, CursorFrame cursor, int serverCursorShape) { }

    public void onVideoCursorHideState(int sessionId, int videoType, boolean isHide) { }

    public void onShareCursorHideState(int sessionId, int videoType, boolean isHide) { }
    
    public void onVideoFrameLayout(int sessionId, VideoFrame frame) { }
    //endregion

    public void onSubscribeRequest(int sessionId, int videoType, ArrayList<Integer> streamIds, ArrayList<Integer> profiles) { }
    public void onVideoCursorFrame(int sessionId, int videoType, CursorFrame cursor, int serverCursor) { }

    public void onVideoEvent(int sessionId, int videoType, int videoEvent, int data) { }

    public void onVideoScreenInfo(int sessionId, VideoScreenInfo bandBWState) { }

    public void onSfuCpuStatus(int bandwidth, int rate) { }

    /**
     * This and the other String-keyed callbacks identify the session by a String, whereas most
     * callbacks here use an int sessionId. They are separate methods, so overriding one form does
     * not cover the other.
     */
    public void onVideoCursorChanged2(String sessionId, CursorFrame cursor)  { }

    public void onVideoScreenInfo2(VideoScreenInfo bandBWState)  { }

    public void onFrameIncoming(String sessionId, VideoFrame videoFrame) { }

    /**
     * Returns false unless overridden.
     */
    public boolean onGetVideoFrameData2(String sessionId, int qsnType, long ts, int width, int height){ return false; }

    public void onCursorInfoIncoming(String sessionId, CursorFrame cursor) { }

    public void onCursorHideStateChanged(String sessionId, boolean isHide) { }

    /**
     * Also returns false by default. Here ts follows the source sizes, while in
     * onGetVideoFrameData2 it precedes width and height, so the argument order differs between the
     * two.
     */
    public boolean onGetVideoFrameData(int sessionId, int videoType, int sourceWidth, int sourceHeight, long ts, int width, int height) { return false; }

    public void onVideoFrame(int sessionId, int videoType, VideoFrameProperties bandBWState, VideoFrame frame) { }

    /**
     * Empty by default: the long argument is received and nothing in this class acts on it.
     */
    public void onReleaseVideoFrame(long raw) { }


}
