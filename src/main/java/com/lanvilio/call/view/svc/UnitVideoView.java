/*
 * Renders one video stream (local camera, preview, remote or share) on a texture view, and tracks
 * first-frame state for each type and vid pair it shows. `updateTypeAndVid` switches the stream.
 * It sets the vid, type, mirroring, source id and a 30 fps render rate on the owned
 * `VideoSession`. The view is reused across sessions, so first-frame flags are kept in a map keyed
 * by `VideoSession`. The inner renderer callbacks write this map, and `updateFirstFrameRendered`
 * reads it back. `bindMultiVideoModel` removes entries whose session no longer appears in the
 * current models. A camera listener keeps local mirroring in step and pauses or resumes rendering
 * when the camera mutes. `release` removes that listener.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.utils.ContextUtil;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.VideoSession;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.lanvilio.camera.CaptureSize;
import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.webrtc.EglBase;
import org.lanvilio.webrtc.RendererCommon;
import org.lanvilio.webrtc.VideoFrame;

public class UnitVideoView extends YLTextureView {
    private static final String TAG = "UnitVideoView";
    private VideoSession videoSession;
    /**
     * -100 marks "no vid". `setVid` refuses this value, so the field keeps its last valid vid.
     */
    private int vid = -100;
    private BaseVideoSession.VideoType vType = BaseVideoSession.VideoType.INVALID;
    /**
     * Height over width of 1280x720, so 720/1280 = 0.5625. Used only for full-screen measuring.
     */
    private float mRadio; //view的长宽比
    private static final int RENDER_FPS = 30;
    private EglBase mEglBase;

    /**
     * Wraps the caller's `MultiRendererEvents`. Before forwarding, it records for
     * `mCurCachedSession` whether its first frame was drawn (true) or its surface went away
     * (false).
     */
    protected RendererCommon.RendererEvents mInnerRendererEvents = new RendererCommon.RendererEvents() {

        @Override
        public void onFirstFrameRendered() {
            // If `mCurCachedSession` is still null because `updateFirstFrameRendered` has not run
            // yet, the state is only logged as an error. The event is still forwarded.
            if (null != mCurCachedSession) {
                YLog.i(name, "[onFirstFrameRendered] put mCurCachedSession true :" + mCurCachedSession.getVidTypeStr());
                mMultiFirstFrameRendereds.put(mCurCachedSession, true);
            } else {
                YLog.e(name, "[onFirstFrameRendered] mCurCachedSession == null");
            }

            if (null != mRendererEvents) {
                mRendererEvents.onFirstFrameRendered();
            }
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            if (null != mRendererEvents) {
                mRendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
            }
        }

        @Override
        public void onSurfaceDestroy() {
            if (null != mCurCachedSession) {
                YLog.i(name, "[onSurfaceDestroy] put mCurCachedSession false :" + mCurCachedSession.getVidTypeStr());
                mMultiFirstFrameRendereds.put(mCurCachedSession, false);
            } else {
                YLog.e(name, "[onSurfaceDestroy] mCurCachedSession == null");
            }

            if (null != mRendererEvents) {
                mRendererEvents.onSurfaceDestroy();
            }
        }
    };
    private MultiRendererEvents mRendererEvents;
    /**
     * Counts nested `lockRender` calls. Frames are drawn only while the count is 0.
     */
    private final AtomicInteger mRenderLock = new AtomicInteger();
    private boolean isFullScreen = false;
    /**
     * The type and vid key of the session currently shown. It is a separate object from
     * `videoSession`, so the key stays fixed while `videoSession` is changed.
     */
    private VideoSession mCurCachedSession;
    /**
     * First-frame flag for each session key. It is thread-safe because renderer callbacks and UI
     * calls can touch it from different threads.
     */
    private final ConcurrentHashMap<VideoSession, Boolean> mMultiFirstFrameRendereds = new ConcurrentHashMap<>();

    public UnitVideoView(Context context) {
        super(context);
        init();
    }

    public UnitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnitVideoView(Context context, boolean isFullScreen) {
        super(context);
        this.isFullScreen = isFullScreen;
        init();
    }

    protected void init() {
        CaptureSize size = CaptureSize.S_1280x720;
        mRadio = (size.getHeight()) * 1.0f / size.getWidth();
        videoSession = new VideoSession();
        // The session sends its frames to this view through `onFrame`.
        videoSession.setVideoSink(this);
        // Registered once per instance. `release` must be called to unregister it.
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    public VideoSession getVideoSession() {
        return videoSession;
    }

    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {

        @Override
        public void onCameraMuteChanged(boolean isMute, String reason) {
            // Camera events matter only when this view shows the local camera. Preview and remote
            // views ignore them.
            if (videoSession != null && BaseVideoSession.VideoType.LOCAL.equals(videoSession.getVideoType())) {
                setLocalMirror();
                // Muting pauses the video, and unmuting turns frame-rate reduction off. The mirror
                // setting is re-applied in both cases.
                if (isMute) {
                    pauseVideo();
                } else {
                    disableFpsReduction();
                }
            }
        }

        @Override
        public void onCameraSwitch(boolean isSuccess, boolean isNewFront, String error) {
            if (videoSession != null && BaseVideoSession.VideoType.LOCAL.equals(videoSession.getVideoType())) {
                if (!isSuccess) {
                    YLog.e(TAG, error);
                }
                setLocalMirror();
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In full screen the view takes the 16:9 frame shape instead of the parent's measure.
        if (isFullScreen) {
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);

            int width = getWidth();
            int height = getHeight();
            // Before the first layout, width and height are 0, so the spec sizes are used
            // directly.
            if (width == 0 || height == 0) {
                setMeasuredDimension(specWidth, specHeight);
            } else {
                // orientation is given in degrees
                int orientation = ContextUtil.getInstance().getDeviceOrientation(AppWrapper.getApp());
                switch (orientation) {
                    case 0:
                    case 180:
                        // For orientation 0 or 180, height is kept and width is derived. A
                        // specHeight of 1920 gives 1920*0.5625 = 1080, so the view is 1080x1920.
                        setMeasuredDimension((int) (specHeight * mRadio), specHeight);
                        break;
                    case 90:
                    case 270:
                        // For orientation 90 or 270, width is kept and height is derived. A
                        // specWidth of 1920 gives 1920x1080.
                        setMeasuredDimension(specWidth, (int) (specWidth * mRadio));
                        break;
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void release() {
        super.release();
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
        // Drops both callback objects, so renderer events after release are not forwarded or
        // recorded.
        mRendererEvents = null;
        mInnerRendererEvents = null;
    }

    private UnitVideoView setVid(int vid) {

        if (vid == -100) {
            YLog.e(name, "setVid VID_INVALID");
            return this;
        }

        this.vid = vid;
        // Keeps the field and the session's vid in step. `getVid` returns the field.
        videoSession.setVid(vid);
        return this;
    }

    /**
     * UnitVideoView是页面复用，所以当videoSession变化的时候需要更新当前mCurCachedSession和从mMultiFirstFrameRendereds中查询对应的mIsFirstFrameRendered
     */
    public void updateFirstFrameRendered() {
        // Builds a new key from the current type and vid, so changing `videoSession` later does
        // not change keys already in the map. Equality of keys depends on `VideoSession.equals`.
        VideoSession videoSession = new VideoSession(this.videoSession.getVideoType(), this.videoSession.getVid());
        boolean videoSessionChanged = !videoSession.equals(mCurCachedSession);
        if (videoSessionChanged) mCurCachedSession = videoSession;

        // A session seen for the first time starts as "not yet rendered".
        if (!mMultiFirstFrameRendereds.containsKey(mCurCachedSession)) {
            YLog.i(name, "[updateFirstFrameRendered] put new :" + mCurCachedSession.getVidTypeStr());
            mMultiFirstFrameRendereds.put(mCurCachedSession, false);
        }
        Boolean isRendered = mMultiFirstFrameRendereds.get(mCurCachedSession);
        mIsFirstFrameRendered = (isRendered != null) ? isRendered : false;

        // Listeners are told only when the key changed, passing the stored flag. Repeat calls with
        // the same session just refresh `mIsFirstFrameRendered`.
        if (videoSessionChanged) {
            YLog.i(name, "[updateFirstFrameRendered] videoSessionChanged, mIsFirstFrameRendered:" + mIsFirstFrameRendered);

            if (null != mRendererEvents) {
                mRendererEvents.onCurCachedSessionChanged(mIsFirstFrameRendered);
            }
        }

        YLog.i(name, "[updateFirstFrameRendered] mCurCachedSession:" + mCurCachedSession.getVidTypeStr() + ", mIsFirstFrameRendered:" + mIsFirstFrameRendered);
    }

    public void setRendererEvents(MultiRendererEvents events) {
        this.mRendererEvents = events;
    }

    private UnitVideoView setVideoType(BaseVideoSession.VideoType type) {

        if (type == null) {
            YLog.e(name, "setVideoType is null");
            return this;
        }
        this.vType = type;
        videoSession.setVideoType(type);
        // Every type change resets scaling to aspect-fit on both settings.
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT,
                RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // Local and preview views follow the user's mirror setting. Remote and share views are
        // never mirrored. Any other type leaves the mirror as it was.
        switch (type) {
            case LOCAL:
            case PREVIEW_LOCAL:
                setLocalMirror();
                break;
            case REMOTE:
            case SHARE:
                setMirror(false);
                break;
        }

        return this;
    }

    private void setLocalMirror() {
        if (videoSession != null && (BaseVideoSession.VideoType.LOCAL.equals(videoSession.getVideoType()) || BaseVideoSession.VideoType.PREVIEW_LOCAL.equals(videoSession.getVideoType()))) {
            setMirror(SettingsManager.getInstance().isEnableMirror());
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (getVisibility() != View.VISIBLE) {
            YLog.e(name, "onFrame：not visible");
            return;
        }
        // Frames are dropped while the view is not visible or while any render lock is held.
        if (mRenderLock.get() == 0) {
            super.onFrame(videoFrame);
        } else {
            YLog.e(name, "onFrame：no lock");
        }
    }

    public void lockRender() {
        // Calls nest: each `lockRender` needs a matching `unlockRender` before frames draw again.
        mRenderLock.incrementAndGet();
    }

    public void unlockRender() {
        mRenderLock.decrementAndGet();
    }

    public int getVid() {
        return vid;
    }

    public BaseVideoSession.VideoType getVideoType() {
        return vType;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            YLog.i(TAG, "onWindowFocusChanged setLocalMirror");
            setLocalMirror();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(name, "surfaceCreated");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.i(name, "surfaceDestroyed");
    }

    @Override
    protected String getViewId() {
        // Builds a new id string on every call, from a newly generated surface id.
        return "[UnitVideoView " + YLUtils.genSurfaceId() + "]";
    }

    public void updateTypeAndVid(BaseVideoSession.VideoType videoType, int vid) {
        YLog.i(name, "updateTypeAndVid, VideoType:" + videoType + ", vid:" + vid + ", RenderFps:" + RENDER_FPS);
        // The vid is set before the type, and the source id reads both. For example, REMOTE with
        // vid 3 gives "REMOTE[3]" when the type prints its name.
        setVid(vid);
        setVideoType(videoType);
        setSourceId(videoType + "[" + vid + "]");
        setFpsReduction(RENDER_FPS);
    }

    /**
     * 绑定当前页面显示的VideoModel，并且更新mMultiFirstFrameRendereds中已经废弃的VideoSession
     */
    public void bindMultiVideoModel(List<UnitVideoModel> unitVideoModels) {
        // A null or empty list returns early, so no entries are removed.
        if (null == unitVideoModels || unitVideoModels.size() == 0) {
            YLog.e(name, "[bindMultiVideoModel] List<UnitVideoModel> is empty");
            return;
        }

        YLog.i(name, "[bindMultiVideoModel] mMultiFirstFrameRendereds:" + mMultiFirstFrameRendereds.toString() + " List<UnitVideoModel>:" + unitVideoModels.toString());
        // Removing keys while iterating is allowed here because the map is a `ConcurrentHashMap`,
        // whose key-set iterators do not throw `ConcurrentModificationException`.
        for (VideoSession videoSession : mMultiFirstFrameRendereds.keySet()) {
            boolean isDeprecated = true;
            for (UnitVideoModel unitVideoModel : unitVideoModels) {
                // A key stays only if some model has the same video type and a source id equal to
                // the key's vid.
                if (videoSession.getVideoType() != unitVideoModel.getVideoType()) {
                    continue;
                }

                if (videoSession.getVid() != unitVideoModel.getSourceId()) {
                    continue;
                }

                isDeprecated = false;
                break;
            }

            if (isDeprecated) {
                //remove deprecated session
                YLog.i(name, "[bindMultiVideoModel] remove deprecated session:" + videoSession.toString());
                mMultiFirstFrameRendereds.remove(videoSession);
            }
        }
        YLog.i(name, "[bindMultiVideoModel] mMultiFirstFrameRendereds:" + mMultiFirstFrameRendereds.toString());
    }

    /**
     * Adds a callback for when the view switches to a different session. It carries the
     * first-frame state already recorded for that session.
     */
    public interface MultiRendererEvents extends RendererCommon.RendererEvents {

        void onCurCachedSessionChanged(boolean isFirstFrameRendered);
    }
}
