/*
 * Renders one video stream of the active call inside a FrameLayout whose only built-in child is a
 * VideoTextureView. Rendering needs two conditions: the view is attached to a window and its size
 * is non-zero. onAttachedToWindow and onSizeChanged each set their flag and then call
 * refreshViews. That call re-applies the stored wrapper through updateTypeAndVid, which builds one
 * RenderCommitInfo, has StreamInfoProvider size and place it on the surface, and passes the list
 * to the video view. While attached, the view is registered with StreamStatusManager. A stream
 * size callback is forwarded to the frame-size listener and raises the frame-rate cap.
 */
package com.lanvilio.service.phone.layout.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.SingleWindowSizeProvider;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;

public class VideoContainerView extends FrameLayout implements StreamStatusCallback {
    private static final String TAG = "VideoContainerView";
    protected IVideoView mVideoView;
    /**
     * Set up in init with a single-window size provider and one entry per side, so it lays out one
     * sub-window for the single commit info.
     */
    private final StreamInfoProvider mProvider = new StreamInfoProvider();
    /**
     * Returned from getStreamInfo to StreamStatusManager and updated in place by updateTypeAndVid,
     * so it always describes the stream last submitted for rendering.
     */
    private final StreamInfoEntity mCurStreamInfo = new StreamInfoEntity();
    protected boolean mSizeAvailable;
    protected boolean mAttachedToWindow;
    protected int mRootWidth, mRootHeight;
    protected boolean mIsAssistDisplay = false;
    private VideoSession.VideoType mVideoType = VideoSession.VideoType.INVALID;
    protected float mSizeRatio;
    protected VideoViewInfoWrapper mInfoWrapper = new VideoViewInfoWrapper();

    protected boolean isSmaller16_9 = false;
    /**
     * When true, updateSurfaceSize also resizes the child video view to the exact pixel size of
     * this container.
     */
    protected boolean isFacePip = false;

    private FrameSizeChangedEvent mFrameSizeChangedEvent;

    public VideoContainerView(Context context) {
        super(context);
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs, boolean isAssistDisplay) {
        super(context, attrs);
        // Assigned before init so that init's log line reports the real flag value.
        mIsAssistDisplay = isAssistDisplay;
        init(context);
    }

    private void init(final Context context) {
        PUtils.iLog(getTagStr(), "init", "mIsAssistDisplay:" + mIsAssistDisplay);
        mVideoView = new VideoTextureView(context);
        mVideoView.getVideoView().setFocusable(false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Index 0 keeps the video view below any children added later, and
        // resetScreenWidthAndHeight depends on this when it uses getChildAt(0).
        addView(mVideoView.getVideoView(), 0, params);
        this.setFocusable(false);

        mProvider.setSizeProvider(new SingleWindowSizeProvider());
        mProvider.setPerSideMaxCount(1);
        // Starts capped at 15 fps; updateFps raises the cap to 60 once the stream reports a frame
        // size.
        mVideoView.setMaxFps(15);
    }

    private void updateSurfaceSize(int width, int height) {
        mRootWidth = width;
        mRootHeight = height;
        // Skipping zero sizes avoids a division by zero and keeps the previous ratio; for example
        // 1280x720 gives a ratio of about 1.78.
        if (width != 0 && height != 0) {
            mSizeRatio = 1f * width / height;
        }
        if (isFacePip) {
            resetScreenWidthAndHeight(width, height);
        }
        iLog("updateSurfaceSize", "surfaceWidth:" + mRootWidth + ", surfaceHeight:" + mRootHeight + ", SizeRatio:" + mSizeRatio);
        mProvider.setSurfaceSize(mRootWidth, mRootHeight);
    }

    protected void resetScreenWidthAndHeight(final int width, final int height) {
        mProvider.setSurfaceSize(width, height);
        // Posted so the layout change runs after the current size-change pass finishes, not inside
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                setViewParams(getChildAt(0), width, height);
            }
        });
    }

    protected void setViewParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setVideoTransparent(boolean isTransparent) {
        ((VideoTextureView) mVideoView.getVideoView()).setTransparent(isTransparent);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        iLog("onSizeChanged", "newWidth:" + width + ", newHeight:" + height + ", oldW:" + oldw + ", oldH:" + oldh);
        // A zero width or height marks the size as unusable, so updateTypeAndVid does not render
        // until a later non-zero size arrives.
        if (width != 0 && height != 0) {
            updateSurfaceSize(width, height);
            mSizeAvailable = true;
        } else {
            mSizeAvailable = false;
        }
        // Runs in both branches; when the size is unusable it only logs a warning.
        refreshViews();
    }

    protected void refreshViews() {
        iLog("refreshViews", "SizeAvailable:" + mSizeAvailable + ", AttachedToWindow:" + mAttachedToWindow);
        if (availableShow()) {
            setVideoInfoWrapper(mInfoWrapper);
        } else {
            wLog("refreshViews", "not attached or invalid size");
        }
    }

    protected boolean availableShow() {
        return mSizeAvailable && mAttachedToWindow;
    }

    public void setPreviewInfo() {
        // Replaces the current wrapper with a freshly constructed default one and renders it if
        // the view can show it.
        setVideoInfoWrapper(new VideoViewInfoWrapper());
    }

    public void setVideoInfoWrapper(VideoViewInfoWrapper wrapper) {
        // Stored even when the view cannot show it yet, so a later refreshViews re-applies this
        // wrapper.
        mInfoWrapper = wrapper;
        updateTypeAndVid(wrapper.getVideoType(), mInfoWrapper.getSourceId());
    }

    public boolean updateTypeAndVid(VideoSession.VideoType videoType, int vid) {
        iLog("updateTypeAndVid", "mAttachedToWindow:" + mAttachedToWindow + ", mSizeAvailable:" + mSizeAvailable);
        if (mAttachedToWindow && mSizeAvailable) {
            // mVideoType changes only when rendering actually proceeds, so getVideoType can lag
            // behind the stored wrapper.
            mVideoType = videoType;
            // Cleared first so the provider holds exactly one commit info, the one built below.
            mProvider.clearRenderCommitList();
            RenderCommitInfo commitInfo = new RenderCommitInfo();
            boolean isLocal = videoType == VideoSession.VideoType.LOCAL;
            boolean isShare = (videoType == VideoSession.VideoType.SHARE);
            // 1: auxiliary (share) stream, 0: main stream
            int streamType = (isShare ? 1 : 0);
            int talkId = PhoneUIController.getInstance().getActiveCallId();
            // the local stream is addressed with user id -1
            int userId = isLocal ? -1 : vid;
            commitInfo.updateStreamInfo(talkId,
                    userId, streamType, mInfoWrapper.isNeedSetBg(), mInfoWrapper.getNeedAddSteam());
            mCurStreamInfo.setStreamType(streamType);
            mCurStreamInfo.setUserId(userId);
            mCurStreamInfo.setTalkId(talkId);
            PUtils.iLog(getTagStr(), "updateTypeAndVid mCurStreamInfo:" + mCurStreamInfo);
            mProvider.addRenderCommitInfo(commitInfo);
            mProvider.calculateSize();
            mProvider.calculatePos(0, 0, mRootWidth, mRootWidth, mRootHeight);
            ArrayList<RenderCommitInfo> infoArrayList = mProvider.getRenderCommitList();
            int subWindowSize = mProvider.getSubWindowSizeList().size();
            int commitInfoSize = infoArrayList.size();
            iLog("updateTypeAndVid", "subWindowSize:" + subWindowSize + ", commitInfoSize:" + commitInfoSize);
            // The list reaches the video view only when every commit info has a computed
            // sub-window; otherwise the view keeps whatever it rendered before.
            if (!infoArrayList.isEmpty() && subWindowSize == commitInfoSize) {
                mVideoView.setRenderCommitInfo(infoArrayList);
            }
            // Returns true whenever the view is showable, even if the list was not passed to the
            // video view.
            return true;
        }
        wLog("updateTypeAndVid", "dun need subscribe and render cos of not attached to window or invalid size");
        return false;
    }

    @Override
    public void onCurStreamSizeChanged(int width, int height) {
        iLog("onCurStreamSizeChanged", "recvWidth:" + width + ", recvHeight:" + height);
        if (null != mFrameSizeChangedEvent) {
            mFrameSizeChangedEvent.onFrameSizeChanged(width, height);
        }
        // Every size callback sets the cap to 60, so the initial 15 fps limit applies only until
        // the first frame size is reported.
        updateFps();
    }

    @Override
    public void onCurStreamStatusChanged(int isPlay) {

    }

    @Override
    public StreamInfoEntity getStreamInfo() {
        return mCurStreamInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        PUtils.iLog(getTagStr(), "onDetachedFromWindow");
        // The flag is cleared and the callback removed so updateTypeAndVid stops rendering and the
        // manager stops calling this view once it is detached.
        mAttachedToWindow = false;
        super.onDetachedFromWindow();
        StreamStatusManager.getInstance().removeCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        PUtils.iLog(getTagStr(), "onAttachedToWindow");
        // The flag must be set before refreshViews, because availableShow checks it.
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

    public void release() {
        mVideoView.release();

        // Drops the listener so it is no longer held after release.
        mFrameSizeChangedEvent = null;
    }

    public void clearSinkRender() {
        // Stops rendering but does not release the video view, unlike release.
        mVideoView.stop();
    }

    protected void iLog(String method, Object detail) {
        PUtils.iLog(getTagStr(), method, detail);
    }


    protected void iLog(String method) {
        PUtils.iLog(getTagStr(), method);
    }

    protected void wLog(String method, Object detail) {
        PUtils.wLog(getTagStr(), method, detail);
    }

    public interface FrameSizeChangedEvent {
        void onFrameSizeChanged(int frameWidth, int frameHeight);
    }

    public void setFrameSizeChangedEvent(FrameSizeChangedEvent frameSizeChangedEvent) {
        this.mFrameSizeChangedEvent = frameSizeChangedEvent;
    }

    private void updateFps() {
        int maxFps = 60;
        mVideoView.setMaxFps(maxFps);
    }

    protected String getTagStr() {
        return TAG;
    }
}
