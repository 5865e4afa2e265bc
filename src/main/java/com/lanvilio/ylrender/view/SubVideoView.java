/*
 * A FrameLayout that holds one VideoTextureView filling the whole layout and decides what that
 * view renders. Callers choose a stream with setVideoTypeAndId or setVideoTypeAndCameraId. The
 * choice is always saved in fields, but it becomes a RenderCommitInfo only once the layout is
 * attached and has a non-zero size. The StreamInfoProvider then sizes and positions that info and
 * passes it to the video view. onSizeChanged and onAttachedToWindow both call refreshViews, which
 * replays the saved choice, so a stream chosen too early is shown once the layout is ready. While
 * attached, a StreamStatusCallback registered with StreamStatusManager exposes mCurStreamInfo and
 * resets the frame rate when the stream size changes.
 */
package com.lanvilio.ylrender.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylrender.entity.ColorEntity;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.IVideoView;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;
import com.lanvilio.ylrender.view.video.VideoTextureView;
import com.lanvilio.ylrender.view.video.provider.SingleWindowSizeProvider;
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class SubVideoView extends FrameLayout {

    private static final String TAG = "SubVideoView";
    /**
     * Set only in updateSurfaceSize from getWidth/getHeight, and read by both setters when
     * positioning the render window.
     */
    protected int mRootWidth;
    protected int mRootHeight;
    /**
     * Width divided by height, keeping the last value computed from a non-zero size.
     */
    protected float mSizeRatio;
    protected IVideoView mVideoView;
    /**
     * The type, ids and talk id form the saved request that refreshViews replays. A non-empty
     * mStreamId selects the camera-id path.
     */
    private int mVideoType;
    private int mSourceId;
    private int mTalkId;
    private String mStreamId;
    private final StreamInfoProvider mProvider = new StreamInfoProvider(1);
    /**
     * Both flags must be true (see availableShow) before any render info is committed.
     */
    protected boolean mAttachedToWindow;
    protected boolean mSizeAvailable;
    /**
     * One instance for the life of the view. The setters change it in place and the status
     * callback returns this same object, so the manager reads the latest values.
     */
    private final StreamInfoEntity mCurStreamInfo = new StreamInfoEntity();
    /**
     * Both qualities start at 1. Changing them affects only the next commit, not what is already
     * rendering.
     */
    private int mVideoQuality = 1;
    private int mShareVideoQuality = 1;

    public SubVideoView(Context context) {
        super(context);
        init(context);
    }

    public SubVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVideoView = new VideoTextureView(context);
        mVideoView.getVideoView().setFocusable(false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at index 0, so the video sits beneath any children added later.
        addView(mVideoView.getVideoView(), 0, layoutParams);
        setFocusable(false);
        mProvider.setSizeProvider(new SingleWindowSizeProvider());
        mProvider.setPerSideMaxCount(1);
    }

    /**
     * Saves the request and clears mStreamId so later refreshes stay on this id-based path.
     * Returns false and renders nothing when not ready. Otherwise it returns true, even if nothing
     * ends up pushed to the video view.
     */
    public boolean setVideoTypeAndId(int talkId, int type, int id) {

        YLog.i(TAG, "setVideoTypeAndId type " + type + " ,id " + id);
        mVideoType = type;
        mSourceId = id;
        mStreamId = null;
        mTalkId = talkId;

        YLog.i(TAG, "setVideoTypeAndId mAttachedToWindow:" + mAttachedToWindow + ", mSizeAvailable:" + mSizeAvailable);
        if (mAttachedToWindow && mSizeAvailable) {
            // Clears the previous commit list first, so the provider holds exactly the entry built
            // below.
            mProvider.clearRenderCommitList();
            RenderCommitInfo renderCommitInfo = new RenderCommitInfo();
            // type 1 is a share stream, everything else a normal video stream
            int shareType = type == 1 ? 1 : 0;
            // Only type 0 keeps the caller's id. Type -200 maps to -200, type -1 maps to -1, and
            // every other type, including share type 1, maps to -100. For example, type 1 with id
            // 42 commits id -100 at share quality, while type 0 with id 42 commits id 42 at video
            // quality.
            switch (type) {
                case -200:
                    id = -200;
                    break;
                case -1:
                    id = -1;
                    break;
                case 0:
                    break;
                default:
                    id = -100;
                    break;
            }
            renderCommitInfo.updateStreamInfo(talkId, id, shareType, false, true, true);
            if (shareType != 0) {
                renderCommitInfo.setQuality(mShareVideoQuality);
            } else {
                renderCommitInfo.setQuality(mVideoQuality);
            }
            //更新当前streamInfoEntity
            mCurStreamInfo.setStreamType(shareType);
            // Written after the switch, so it records the mapped id, not the caller's one.
            mCurStreamInfo.setUserId(id);
            mCurStreamInfo.setStreamId("");
            mCurStreamInfo.setTalkId(talkId);
            mProvider.addRenderCommitInfo(renderCommitInfo);
            // Size is calculated before position, and the lists are read only after both steps.
            mProvider.calculateSize();
            mProvider.calculatePos(0, 0, mRootWidth, mRootWidth, mRootHeight);
            ArrayList<RenderCommitInfo> renderCommitInfoList = mProvider.getRenderCommitList();
            List<?> subWindowSizeList = mProvider.getSubWindowSizeList();
            // Subclasses see the committed list before it reaches the video view.
            onCommitRenderInfo(renderCommitInfoList);
            int subWindowSize = subWindowSizeList.size();
            int commitInfoSize = renderCommitInfoList.size();
            YLog.i(TAG, "updateTypeAndVid subWindowSize:" + subWindowSize + ", commitInfoSize:" + commitInfoSize);
            if (renderCommitInfoList.isEmpty()) {
                return true;
            }
            // The list reaches the video view only when the window-size count matches the commit
            // count. Otherwise the view keeps whatever it had before.
            if (subWindowSize == commitInfoSize) {
                mVideoView.setRenderCommitInfo(renderCommitInfoList);
            }
            return true;
        } else {
            YLog.w(TAG, "updateTypeAndVid dun need subscribe and render cos of not attached to window or invalid size");
            return false;
        }
    }

    /**
     * Leaves mSourceId as it was. The id stays -100 for every type except -200 and -1, including
     * type 0. The user id in mCurStreamInfo is not touched here, so it keeps whatever an id-based
     * call last set.
     */
    public boolean setVideoTypeAndCameraId(int talkId, int type, String streamId) {

        YLog.i(TAG, "setVideoTypeAndId type " + type + " ,streamId " + streamId);
        mVideoType = type;
        mStreamId = streamId;
        mTalkId = talkId;

        YLog.i(TAG, "setVideoTypeAndId mAttachedToWindow:" + mAttachedToWindow + ", mSizeAvailable:" + mSizeAvailable);
        if (mAttachedToWindow && mSizeAvailable) {
            mProvider.clearRenderCommitList();
            RenderCommitInfo renderCommitInfo = new RenderCommitInfo();
            // type 1 is a share stream, everything else a normal video stream
            int shareType = type == 1 ? 1 : 0;
            int id = -100;
            switch (type) {
                case -200:
                    id = -200;
                    break;
                case -1:
                    id = -1;
                    break;
            }
            renderCommitInfo.updateStreamInfo(talkId, id, streamId, shareType, false, true, true);
            if (shareType != 0) {
                renderCommitInfo.setQuality(mShareVideoQuality);
            } else {
                renderCommitInfo.setQuality(mVideoQuality);
            }
            //更新当前streamInfoEntity
            mCurStreamInfo.setStreamType(shareType);
            mCurStreamInfo.setStreamId(streamId);
            mCurStreamInfo.setTalkId(talkId);
            mProvider.addRenderCommitInfo(renderCommitInfo);
            mProvider.calculateSize();
            mProvider.calculatePos(0, 0, mRootWidth, mRootWidth, mRootHeight);
            ArrayList<RenderCommitInfo> renderCommitInfoList = mProvider.getRenderCommitList();
            List<?> subWindowSizeList = mProvider.getSubWindowSizeList();
            onCommitRenderInfo(renderCommitInfoList);
            int subWindowSize = subWindowSizeList.size();
            int commitInfoSize = renderCommitInfoList.size();
            YLog.i(TAG, "updateTypeAndVid subWindowSize:" + subWindowSize + ", commitInfoSize:" + commitInfoSize);
            if (renderCommitInfoList.isEmpty()) {
                return true;
            }
            if (subWindowSize == commitInfoSize) {
                mVideoView.setRenderCommitInfo(renderCommitInfoList);
            }
            return true;
        } else {
            YLog.w(TAG, "updateTypeAndVid dun need subscribe and render cos of not attached to window or invalid size");
            return false;
        }
    }

    /**
     * Empty hook, run on every commit before the list is handed to the video view.
     */
    protected void onCommitRenderInfo(ArrayList<RenderCommitInfo> renderInfoList) {
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        YLog.i(TAG, "onSizeChanged:newWidth:" + width + ", newHeight:" + height + ", oldW:" + oldW + ", oldH:" + oldH);
        // A zero width or height marks the size unavailable, and refreshViews then only logs.
        if (width != 0 && height != 0) {
            updateSurfaceSize();
            mSizeAvailable = true;
        } else {
            mSizeAvailable = false;
        }
        refreshViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        YLog.i(TAG, "onDetachedFromWindow");
        // Cleared before the status callback is removed, so later refreshes skip committing.
        mAttachedToWindow = false;
        super.onDetachedFromWindow();
        StreamStatusManager.getInstance().removeCallback(mStreamStatusCallback);
    }

    @Override
    protected void onAttachedToWindow() {
        YLog.i(TAG, "onAttachedToWindow");
        // Set first so the refreshViews at the end passes availableShow. bindWindow runs before
        // the replayed commit.
        mAttachedToWindow = true;
        super.onAttachedToWindow();
        mVideoView.bindWindow();
        StreamStatusManager.getInstance().addCallback(mStreamStatusCallback);
        refreshViews();
    }

    public void setOnTop(boolean onTop) {
        if (mVideoView instanceof SurfaceView) {
            ((SurfaceView) mVideoView).setZOrderMediaOverlay(onTop);
        }
    }

    public void setQualityMode(int quality) {
        mVideoQuality = quality;
    }

    public void sinkRender() {
        mVideoView.start();
    }

    /*
     * 清空画面，显示参数中传入的颜色的画面
     * */
    public void clearRender(ColorEntity colorEntity) {
        mVideoView.stop(colorEntity);
    }

    /*
     * 清空画面
     * */
    public void clearRender() {
        mVideoView.stop();
    }

    private StreamStatusCallback mStreamStatusCallback = new StreamStatusCallback() {
        @Override
        public void onCurStreamStatusChanged(int id) {
        }

        @Override
        public void onCurStreamSizeChanged(int width, int height) {
            // Any size change sets the maximum frame rate to 30. The width and height values are
            // not used.
            mVideoView.setMaxFps(30);
        }

        @Override
        public StreamInfoEntity getStreamInfo() {
            // Returns the live object rather than a snapshot.
            return mCurStreamInfo;
        }
    };

    public void setShareVideoQuality(int shareVideoQuality) {
        this.mShareVideoQuality = shareVideoQuality;
    }

    protected void refreshViews() {
        YLog.i(TAG, "refreshViews SizeAvailable:" + mSizeAvailable + ", AttachedToWindow:" + mAttachedToWindow);
        if (availableShow()) {
            // TextUtils.isEmpty treats both null and "" as empty, and either one selects the
            // id-based path.
            if (!TextUtils.isEmpty(mStreamId)) {
                setVideoTypeAndCameraId(mTalkId, mVideoType, mStreamId);
            } else {
                setVideoTypeAndId(mTalkId, mVideoType, mSourceId);
            }
        } else {
            YLog.i(TAG, "refreshViews not attached or invalid size");
        }
    }

    private void updateSurfaceSize() {
        mRootWidth = getWidth();
        mRootHeight = getHeight();
        if (mRootWidth != 0 && mRootHeight != 0) {
            // Example: 1280x720 gives 1.7777778.
            mSizeRatio = mRootWidth * 1.0f / mRootHeight;
        }
        YLog.i(TAG, "updateSurfaceSize surfaceWidth:" + mRootWidth
                + ", surfaceHeight:" + mRootHeight
                + ", SizeRatio:" + mSizeRatio);
        // The provider receives the size even when it is zero, but no commit follows in that case.
        mProvider.setSurfaceSize(mRootWidth, mRootHeight);
    }

    protected boolean availableShow() {
        // The same condition that both setters check before committing.
        return mSizeAvailable && mAttachedToWindow;
    }
}
