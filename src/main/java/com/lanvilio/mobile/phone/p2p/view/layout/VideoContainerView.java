/*
 * Hosts one texture view that renders a single call stream and recomputes its layout whenever the
 * stream, the size or the window attachment changes. Rendering goes ahead only while the view is
 * both attached and non-zero in size; onSizeChanged and onAttachedToWindow set those flags and
 * call refreshViews, which replays the last VideoViewInfoWrapper into updateTypeAndVid. That
 * method resolves a stream id through CaptureBridge, builds one RenderCommitInfo, lets the
 * StreamInfoProvider size and place it, and commits it to the texture view. While attached, the
 * view is registered with StreamStatusManager, and the frame sizes it reports go to an optional
 * FrameSizeChangedEvent listener.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.SingleWindowSizeProvider;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.capture.YppImageManager;
import org.lanvilio.video.stream.CaptureBridge;

public class VideoContainerView extends FrameLayout implements StreamStatusCallback {

    private static final String TAG = "VideoContainerView";

    /**
     * Optional listener for the received frame size; release sets it back to null.
     */
    private FrameSizeChangedEvent mFrameSizeChangedEvent;
    /**
     * Last received frame size. 0 by 0 means not yet known, which makes updateTypeAndVid ask the
     * rendering engine for it.
     */
    private int mRecvWidth;
    private int mRecvHeight;

    protected IVideoView mVideoView;

    /**
     * Current view size in pixels, handed to the provider as the surface size.
     */
    protected int mRootWidth, mRootHeight;


    private final StreamInfoProvider mProvider;
    private final StreamInfoEntity mCurStreamInfo;

    protected boolean mAttachedToWindow;
    protected boolean mSizeAvailable;


    protected float mSizeRatio;

    protected boolean mIsAssistDisplay = false;

    private VideoSession.VideoType mVideoType;

    protected VideoViewInfoWrapper mInfoWrapper;

    protected boolean isSmaller16_9 = false;
    protected boolean isFacePip = false;

    public VideoContainerView(Context context) {
        super(context);
        mProvider = new StreamInfoProvider();
        mCurStreamInfo = new StreamInfoEntity();
        mVideoType = VideoSession.VideoType.INVALID;
        mInfoWrapper = new VideoViewInfoWrapper();
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProvider = new StreamInfoProvider();
        mCurStreamInfo = new StreamInfoEntity();
        mVideoType = VideoSession.VideoType.INVALID;
        mInfoWrapper = new VideoViewInfoWrapper();
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs, boolean isAssistDisplay) {
        super(context, attrs);
        mProvider = new StreamInfoProvider();
        mCurStreamInfo = new StreamInfoEntity();
        mVideoType = VideoSession.VideoType.INVALID;
        mInfoWrapper = new VideoViewInfoWrapper();
        mIsAssistDisplay = isAssistDisplay;
        init(context);
    }

    /**
     * Adds the texture view as child 0, which the posted setViewParams call looks up by index. The
     * provider lays out a single window with at most one per side.
     */
    private void init(Context context) {
        PUtils.iLog(getTagStr(), "init", "mIsAssistDisplay:" + mIsAssistDisplay);
        mVideoView = new VideoTextureView(context);
        mVideoView.getVideoView().setFocusable(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(mVideoView.getVideoView(), 0, params);
        setFocusable(false);
        mProvider.setSizeProvider(new SingleWindowSizeProvider());
        mProvider.setPerSideMaxCount(1);
    }

    /**
     * Only called from onSizeChanged, and only with both sides non-zero.
     */
    private void updateSurfaceSize(int surfaceWidth, int surfaceHeight) {
        mRootWidth = surfaceWidth;
        mRootHeight = surfaceHeight;
        if (surfaceWidth != 0 && surfaceHeight != 0) {
            // For example, 1920 by 1080 gives a ratio of about 1.78.
            mSizeRatio = surfaceWidth * 1.0f / surfaceHeight;
        }
        // When isFacePip is set, the child view also gets explicit pixel dimensions instead of
        // keeping its current layout params.
        if(isFacePip){
            resetScreenWidthAndHeight(surfaceWidth,surfaceHeight);
        }
        iLog("updateSurfaceSize", "surfaceWidth:" + mRootWidth + ", surfaceHeight:" + mRootHeight + ", SizeRatio:" + mSizeRatio);
        mProvider.setSurfaceSize(mRootWidth, mRootHeight);
    }


    // 设置渲染尺寸及视频视图宽高
    protected void resetScreenWidthAndHeight(int width, int height) {
        mProvider.setSurfaceSize(width, height);
        // Posting puts the layout change on the UI thread's message queue, so it is applied after
        // the current call, such as onSizeChanged, has returned.
        post(new Runnable() {
            @Override
            public void run() {
                setViewParams(getChildAt(0), width, height);
            }
        });

    }


    /**
     * Missing layout params default to match-parent, but width and height are overwritten either
     * way.
     */
    protected void setViewParams(View mVideoView, int width, int height) {
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.width = width;
        params.height = height;
        mVideoView.setLayoutParams(params);
    }


    /**
     * Assumes the child built in init is a VideoTextureView; any other IVideoView would fail this
     * cast.
     */
    public void setVideoTransparent(boolean transparent) {
        ((VideoTextureView) mVideoView.getVideoView()).setTransparent(transparent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        iLog("onSizeChanged", "newWidth:" + w + ", newHeight:" + h + ", oldW:" + oldw + ", oldH:" + oldh);
        // A zero side marks the view as not showable and keeps the old surface size.
        if (w == 0 || h == 0) {
            this.mSizeAvailable = false;
        } else {
            this.mSizeAvailable = true;
            updateSurfaceSize(w, h);
        }
        // Runs in both branches, so a valid new size re-renders the stored stream.
        refreshViews();
    }

    /**
     * Replays the stored wrapper, so a stream set while the view was hidden appears once it is
     * attached and sized.
     */
    protected void refreshViews() {
        iLog("refreshViews", "SizeAvailable:" + mSizeAvailable + ", AttachedToWindow:" + mAttachedToWindow);
        if (availableShow()) {
            setVideoInfoWrapper(mInfoWrapper);
        } else {
            wLog("refreshViews", "not attached or invalid size");
        }
    }

    protected boolean availableShow() {
        return this.mSizeAvailable && this.mAttachedToWindow;
    }

    /**
     * Replaces the stored wrapper with a default-constructed one and renders that.
     */
    public void setPreviewInfo() {
        setVideoInfoWrapper(new VideoViewInfoWrapper());
    }

    public void setVideoInfoWrapper(VideoViewInfoWrapper wrapper) {
        mInfoWrapper = wrapper;
        // The wrapper is stored first, so a later refreshViews can replay it even when this call
        // is rejected.
        updateTypeAndVid(wrapper.getVideoType(), mInfoWrapper.getSourceId());
    }


    /**
     * Returns false and changes no state unless the view is attached and sized. Otherwise it
     * returns true, even when the commit list is not handed to the view.
     */
    public boolean updateTypeAndVid(VideoSession.VideoType videoType, int vid) {
        iLog("updateTypeAndVid", "mAttachedToWindow:" + mAttachedToWindow + ", mSizeAvailable:" + mSizeAvailable);
        if (!mAttachedToWindow || !this.mSizeAvailable) {
            wLog("updateTypeAndVid", "dun need subscribe and render cos of not attached to window or invalid size");
            return false;
        }

        mVideoType = videoType;
        int streamType;
        String streamId;
        // Clearing first keeps exactly one commit info in the provider per call.
        mProvider.clearRenderCommitList();
        RenderCommitInfo info = new RenderCommitInfo();
        boolean isPreview = videoType == VideoSession.VideoType.LOCAL;
        // 1: assist (share) stream, 0: main stream
        streamType = videoType == VideoSession.VideoType.SHARE ? 1 : 0;
        // Stream ids are only looked up for the active call.
        int callId = PhoneUIController.getInstance().getActiveCallId();
        // LOCAL is the device's own stream: camera capture when the active handler reports video
        // capture, otherwise the image at YppImageManager's file path. Every other type reads the
        // peer's stream id.
        if (isPreview) {
            if (PhoneUIController.getInstance().getActiveHandler().isVideoCapture()) {
                streamId = CaptureBridge.getInstance().getLocalStreamId(callId, YppCameraManager.getInstance().getMainCameraId(), streamType);
            } else {
                streamId = CaptureBridge.getInstance().getLocalImageStreamId(callId, YppImageManager.getInstance().getFilePath());
            }
        } else {
            streamId = CaptureBridge.getInstance().getPeerStreamId(callId, streamType);
        }
        info.updateStreamInfo(callId, vid, streamId, streamType, mInfoWrapper.isNeedSetBg(), true);

        info.setPolicy(0);
        info.setQuality(1);
        info.setRotation(0);
        info.setMask(0);

        // getStreamInfo returns this entity, so it must describe the stream that was just
        // committed.
        mCurStreamInfo.setStreamType(streamType);
        mCurStreamInfo.setStreamId(streamId);
        mCurStreamInfo.setUserId(vid);
        mCurStreamInfo.setTalkId(callId);
        PUtils.iLog(getTagStr(), "updateTypeAndVid mCurStreamInfo:" + mCurStreamInfo);

        // The engine is only asked while the frame size is unknown and a listener exists. A zero
        // answer leaves the size at 0, so the next call asks again.
        if (mRecvWidth == 0 && mRecvHeight == 0 && mFrameSizeChangedEvent != null) {
            SubWindowSize windowSize = RenderingEngine.getInstance().getStreamFrameSize(mCurStreamInfo);
            mRecvWidth = windowSize.getWidth();
            mRecvHeight = windowSize.getHeight();
            if (mRecvHeight != 0 && mRecvWidth != 0) {
                mFrameSizeChangedEvent.onFrameSizeChanged(mRecvWidth, mRecvHeight);
            }
        }


        // The provider first computes window sizes, then positions them inside the current root
        // size starting at the origin.
        mProvider.addRenderCommitInfo(info);
        mProvider.calculateSize();
        mProvider.calculatePos(0, 0, mRootWidth, mRootWidth, mRootHeight);

        ArrayList<RenderCommitInfo> commitInfoList = mProvider.getRenderCommitList();
        int subWindowSize = mProvider.getSubWindowSizeList().size();
        int commitInfoSize = commitInfoList.size();
        iLog("updateTypeAndVid", "subWindowSize:" + subWindowSize + ", commitInfoSize:" + commitInfoSize);
        // The list is committed only when the provider produced one window per commit info.
        if (!commitInfoList.isEmpty() && subWindowSize == commitInfoSize) {
            mVideoView.setRenderCommitInfo(commitInfoList);
        }
        return true;
    }

    /**
     * Stream status callback. Storing the size lets updateTypeAndVid skip the engine lookup; the
     * listener is then notified.
     */
    @Override
    public void onCurStreamSizeChanged(int recvWidth, int recvHeight) {
        iLog("onCurStreamSizeChanged", "videoType:" + mVideoType + ", recvWidth:" + recvWidth + ", recvHeight:" + recvHeight);
        mRecvWidth = recvWidth;
        mRecvHeight = recvHeight;
        if (mFrameSizeChangedEvent != null) {
            mFrameSizeChangedEvent.onFrameSizeChanged(recvWidth, recvHeight);
        }
    }

    @Override
    public void onCurStreamStatusChanged(int i) {

    }

    @Override
    public StreamInfoEntity getStreamInfo() {
        return mCurStreamInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared first, so later updateTypeAndVid calls are rejected; then stream
        // reports stop arriving.
        PUtils.iLog(getTagStr(), "onDetachedFromWindow");
        mAttachedToWindow = false;
        super.onDetachedFromWindow();
        StreamStatusManager.getInstance().removeCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        PUtils.iLog(getTagStr(), "onAttachedToWindow");
        // The flag is set before refreshViews, which checks it. If onSizeChanged already supplied
        // a size, the stored stream renders right away.
        mAttachedToWindow = true;
        super.onAttachedToWindow();
        StreamStatusManager.getInstance().addCallback(this);
        refreshViews();
    }

    public VideoViewInfoWrapper getVideoViewInfoWrapper() {
        return mInfoWrapper;
    }

    public VideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    /**
     * Releases the texture view and drops the listener. The view stays in the layout and the
     * stream callback stays registered until detach.
     */
    public void release() {
        mVideoView.release();
        mFrameSizeChangedEvent = null;
    }

    /**
     * Stops the texture view's rendering without releasing it.
     */
    public void clearSinkRender() {
        mVideoView.stop();
    }

    protected void iLog(String function, Object msg) {
        PUtils.iLog(getTagStr(), function, msg);
    }

    protected void iLog(String msg) {
        PUtils.iLog(getTagStr(), msg);
    }

    protected void wLog(String function, Object msg) {
        PUtils.wLog(getTagStr(), function, msg);
    }

    public void setFrameSizeChangedEvent(FrameSizeChangedEvent frameSizeChangedEvent) {
        mFrameSizeChangedEvent = frameSizeChangedEvent;
    }

    protected String getTagStr() {
        return TAG;
    }

    public interface FrameSizeChangedEvent {
        void onFrameSizeChanged(int width, int height);
    }

}
