/*
 * Shows a two-party call as a full-size zoomable video with a smaller picture-in-picture window
 * pinned bottom-right, which the user can drag and tap. A PagerModel passed to setData decides
 * which video model goes to the big PipItemView and which to the small one, and mSwitched swaps
 * them; page-listener and camera-mute callbacks re-run setData with the stored model. Tapping the
 * small window swaps the two views' video wrappers in place. The small window's size comes from a
 * width-to-height ratio, either an orientation default or a clamped frame ratio the small view
 * reports, and resetSmallVideoContainer applies it with the margins. init registers the listeners
 * that release removes, so each init needs a matching release.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.OrientationUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.DragLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;
import com.lanvilio.basic.resource.R;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemController;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemView;
import com.lanvilio.service.phone.media.PagerModel;
import com.lanvilio.service.phone.media.UnitVideoModel;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;
import com.lanvilio.service.phone.media.ViewPagerPageManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.HashMap;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

public class SvcDoubleVideoView extends DragLayout implements View.OnClickListener, View.OnLongClickListener, IDoubleVideoView {
    /**
     * Bounds that onUpdateSmallVideoFrameRatio clamps a reported width/height ratio into, so a
     * very wide or very tall stream cannot make the small window extreme.
     */
    protected static final float DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO = 2.17f;
    protected static final float DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO = 0.46f;
    private static final String TAG = "SvcDoubleVideoView";
    private static final float DEFAULT_SMALL_VIDEO_FRAME_RATIO = 0.75f;

    /**
     * Orientation defaults for the small window ratio (width divided by height), as returned by
     * getSmallVideoFrameRatio: 3:4 in portrait and about 16:9 otherwise.
     */
    private static final float PORTRAIT_SMALL_VIDEO_FRAME_RATIO = 0.75f;
    private static final float HOR_SMALL_VIDEO_FRAME_RATIO = 1.77777f;

    /**
     * One map instance is handed to both PipItemViews at creation; switchBigAndSmall later
     * exchanges whatever maps the two views hold.
     */
    private final HashMap<String, Float> videoRatioMap = new HashMap<>();

    protected PagerModel mPagerModel;
    private int mScreenOrientation;
    protected boolean mHideSmallVideo = false;
    /**
     * Width over height of the small window; values above 1 give a landscape-shaped frame in
     * calculateSmallVideoSize.
     */
    protected float mCurrSmallVideoFrameRatio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;
    protected int mSmallLocalVideoWidth;
    protected int mSmallLocalVideoHeight;
    protected int mSmallVideoMarginBottom;
    protected int mSmallVideoMarginRight;
    protected boolean mIsSmallVideoVisible = false;

    protected IPipItemView mBigVideo;
    protected RelativeLayout.LayoutParams mParams;
    protected ZoomLayout mBigVideoContainer;
    protected ScalableLayout mSmallVideoContainer;
    protected IPipItemView mSmallVideo;
    protected RelativeLayout mSmallVideoRoot;
    protected LinearLayout mIconArrowContainer;
    protected boolean mIsBigVideoVisible = false;
    protected int mCurPos = 0;
    protected RelativeLayout.LayoutParams mArrowParams;
    protected boolean mIsAssistDisplay = false;
    protected boolean isExitThumbnail;
    /**
     * True when the models from setData are placed crossed (index 1 in the big view); cleared
     * whenever the page has only one model.
     */
    protected boolean mSwitched = false;
    private boolean isP2p = false;

    public SvcDoubleVideoView(Context context, AttributeSet attrs, boolean isP2p) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // isP2p must be stored before init runs, because init is called from this constructor.
        this.isP2p = isP2p;
        init();
    }


    @Override
    public void init() {
        YLog.i(TAG, "init");
        mParams = null;

        Configuration configuration = getResources().getConfiguration();
        mScreenOrientation = configuration.orientation;
        YLog.i(TAG, "updateLayout mScreenOrientation : " + isPortrait());

        // The big container is built first and added at child index 0, so the small window added
        // afterwards draws above it.
        initBigVideoView();
        initSmallVideoView();
        setBigVideoContainerVisible(true);
        // forceUpdate and saveState are true here, so the small window is attached even with no
        // model yet and gets its default margins.
        setSmallVideoVisible(true, true, true);

        // At this point isExitThumbnail is still false, so switchPosition only flips mSwitched;
        // the swap takes effect when a later setData call with two models exchanges them.
        if (MeetingConfig.isShowLocalVideoInBigWindow()) {
            switchPosition(!mSwitched, false);
        }

        // Runs on a later UI-thread pass and reapplies the default size and margins via
        // resetSmallVideoContainer(true).
        post(new Runnable() {
            @Override
            public void run() {
                resetSmallVideoContainer(true);
            }
        });

        // Registered together with the camera listener below; release removes both using the same
        // mIsAssistDisplay flag.
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, mIsAssistDisplay);

        YppCameraManager.getInstance().addCameraEvent(mCameraListener);
    }

    /**
     * Any camera mute change re-applies the last PagerModel; setData returns at once if no model
     * has arrived yet.
     */
    private final ICameraEvent mCameraListener = new ICameraEvent.CameraEvent() {

        @Override
        public void onCameraMuteChanged(boolean b, String s) {
            setData(mPagerModel);
        }
    };


    @Override
    public void setData(PagerModel newData) {
        if (newData == null) {
            PUtils.eLog(TAG, "setData", "data is null");
            return;
        }
        PUtils.eLog(TAG, "setData", "mIsAssistDisplay:" + mIsAssistDisplay + ", switched:" + mSwitched + " newData:" + newData);
        mPagerModel = newData;
        mCurPos = newData.getPagePosition();

        UnitVideoModel smallViewModel = null;
        UnitVideoModel bigViewModel = null;
        if (newData.getVideoModelSize() == 2) {
            setSmallVideoVisible(true, true, false);
            setBigVideoContainerVisible(true);
            bigViewModel = newData.getVideoModelIndexOf(0);
            smallViewModel = newData.getVideoModelIndexOf(1);

            if (mSwitched) {
                UnitVideoModel tempVideoModel = bigViewModel;
                bigViewModel = smallViewModel;
                smallViewModel = tempVideoModel;
            }
            // Records that a small window exists, which switchBigAndSmallWindow requires before it
            // swaps.
            isExitThumbnail = true;
        } else if (newData.getVideoModelSize() == 1) {
            setBigVideoContainerVisible(true);
            setSmallVideoVisible(false, true, false);
            bigViewModel = newData.getVideoModelIndexOf(0);
            isExitThumbnail = false;
            mSwitched = false;
        } else {
            setBigVideoContainerVisible(false);
            setSmallVideoVisible(false, false, false);
            isExitThumbnail = false;
        }

        // Each data update re-enables touch and resets zoom on the big view.
        mBigVideo.setCanTouch(true);
        mBigVideo.scale(0);
        // With two models this returns early because the window is already visible; with fewer
        // models the model-count check in setSmallVideoVisible turns it into a hide.
        setSmallVideoVisible(true, false, false);

        if (bigViewModel != null) {
            VideoSession.VideoType type = bigViewModel.getVideoType();
            int sourceId = bigViewModel.getSourceId();

            VideoViewInfoWrapper videoInfo = new VideoViewInfoWrapper(
                    type,
                    sourceId,
                    0,
                    mPagerModel.getPagePosition(),
                    false,
                    mPagerModel.getType(), !mIsAssistDisplay);
            mBigVideo.setVideoInfoWrapper(videoInfo);
            mBigVideo.refreshUI();
        }
        if (smallViewModel != null) {
            VideoSession.VideoType pipType = smallViewModel.getVideoType();
            int pipEpId = smallViewModel.getSourceId();
            VideoViewInfoWrapper videoInfo = new VideoViewInfoWrapper(
                    pipType,
                    pipEpId,
                    0,
                    mPagerModel.getPagePosition(),
                    false,
                    mPagerModel.getType(), !mIsAssistDisplay);
            mSmallVideo.setVideoInfoWrapper(videoInfo);
            mSmallVideo.refreshUI();
        }
    }

    @Override
    public void initBigVideoView() {
        mBigVideoContainer = new ZoomLayout(getContext(), null);
        mBigVideoContainer.setAlwaysCanScrollHorizontally(1);
        mBigVideoContainer.setMaxScale(1);

        mBigVideo = new PipItemView(getContext());
        mBigVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        mBigVideo.setIsBigView(true);
        mBigVideo.setRecvVideoRatioMap(videoRatioMap);
        mBigVideo.setPipViewSizeChangedListener(new IPipItemController.PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(boolean mute, float ratio, float height) {
            }
        });
        // mParams is reused as a scratch field; initSmallVideoView overwrites it for the small
        // view.
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBigVideo.updateTypeAndVid(VideoSession.VideoType.REMOTE, -100);
        mBigVideoContainer.addZoomView((View) mBigVideo, mParams);
    }

    @Override
    public void initSmallVideoView() {
        mCurrSmallVideoFrameRatio = getSmallVideoFrameRatio();
        mSmallVideoMarginRight = getResources().getDimensionPixelSize(R.dimen.uc_tk_small_video_margin_right);

        mSmallVideoContainer = new ScalableLayout(getContext(), null);
        mSmallVideoContainer.setId(com.lanvilio.ui.phone.mobile.R.id_2.container_small_video);
        mSmallVideoContainer.setOnClickListener(this);
        mSmallVideoContainer.setOnLongClickListener(this);

        mSmallVideo = new PipItemView(getContext());
        mSmallVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        mSmallVideo.setIsBigView(false);
        mSmallVideo.setRecvVideoRatioMap(videoRatioMap);
        mSmallVideo.setPipViewSizeChangedListener(new IPipItemController.PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(final boolean mute, final float ratio, final float height) {
                // The callback may arrive off the UI thread, so the ratio update is posted to the
                // hosting Activity's UI thread before touching layout.
                Activity mContext = (Activity) getContext();
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUpdateSmallVideoFrameRatio(mute, ratio);
                        }
                    });
                }
            }
        });
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSmallVideo.updateTypeAndVid(VideoSession.VideoType.LOCAL, -100);
        mSmallVideoContainer.addView((View) mSmallVideo, 0, mParams);

        // Makes the small container the view DragLayout moves; isInDragTargetRect decides whether
        // a touch starts a drag.
        setDragTarget(mSmallVideoContainer);
    }

    private void calculateSmallVideoSize(boolean orientationChanged) {

        mSmallVideoMarginRight = getResources().getDimensionPixelSize(com.lanvilio.ui.phone.mobile.R.dimen.tk_small_video_margin_right);
        mSmallVideoMarginBottom = getResources().getDimensionPixelSize(com.lanvilio.ui.phone.mobile.R.dimen.phone_tk_small_video_margin_bottom);

        boolean showLocalVideo = mSmallVideo.getVideoType() == VideoSession.VideoType.LOCAL;
        boolean isLandscape = OrientationUtil.getInstance().isLandscape();
        if (showLocalVideo && orientationChanged) {
            mCurrSmallVideoFrameRatio = 1f / mCurrSmallVideoFrameRatio;
        }

        if (mCurrSmallVideoFrameRatio > 1) {
            if (showLocalVideo) {
                if (isLandscape || orientationChanged) {
                    setLandscapeFrame();
                }
                if (!isLandscape) {
                    mCurrSmallVideoFrameRatio = 1f / mCurrSmallVideoFrameRatio;
                    setPortraitFrame();
                }
            } else {
                setLandscapeFrame();
            }
        } else {
            if (showLocalVideo) {
                if (!isLandscape || orientationChanged) {
                    setPortraitFrame();
                }
                if (isLandscape) {
                    mCurrSmallVideoFrameRatio = 1 / mCurrSmallVideoFrameRatio;
                    setLandscapeFrame();
                }
            } else {
                setPortraitFrame();
            }
        }

        YLog.i(TAG, "calculateSmallVideoSize, mSmallFrameRatio: " + mCurrSmallVideoFrameRatio
                + ", isLandscape: " + isLandscape
                + ", width: " + mSmallLocalVideoWidth
                + ", height: " + mSmallLocalVideoHeight);
    }

    /**
     * Fixes the width to the dimension and derives the height; with width 300 px and ratio 0.75
     * the height is floor(300 / 0.76) = 394.
     */
    private void setPortraitFrame() {
        mSmallLocalVideoWidth = getResources().getDimensionPixelSize(com.lanvilio.ui.phone.mobile.R.dimen.tk_small_video_width);
        mSmallLocalVideoHeight = (int) Math.floor(mSmallLocalVideoWidth * 1f / (mCurrSmallVideoFrameRatio + 0.01));
    }

    /**
     * Fixes the height to the same dimension and derives the width; with height 300 px and ratio
     * 1.77777 the width is floor(300 × 1.76777) = 530.
     */
    private void setLandscapeFrame() {
        mSmallLocalVideoHeight = getResources().getDimensionPixelSize(com.lanvilio.ui.phone.mobile.R.dimen.tk_small_video_width);
        mSmallLocalVideoWidth = (int) Math.floor(mSmallLocalVideoHeight * (mCurrSmallVideoFrameRatio - 0.01));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            YLog.i(TAG, "onWindowFocusChanged resetSmallVideoContainer");
            // On regaining focus the size is recomputed but the dragged position is kept and only
            // clamped, then the last model is re-applied.
            resetSmallVideoContainer(false);
            if (mPagerModel != null) {
                setData(mPagerModel);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
            mCurrSmallVideoFrameRatio = getSmallVideoFrameRatio();
            YLog.i(TAG, "onConfigurationChanged resetSmallVideoContainer");
            resetSmallVideoContainer(true, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
            if (mSmallVideoContainer == null) {
                return false;
            }
            Rect rect = new Rect(mSmallVideoContainer.getLeft(),
                    mSmallVideoContainer.getTop(),
                    mSmallVideoContainer.getRight(),
                    mSmallVideoContainer.getBottom());
            return rect.contains((int) event.getX(), (int) event.getY());
    }


    @Override
    public boolean isInside() {
        if (mBigVideoContainer == null) {
            return true;
        }
        return mBigVideoContainer.isInSide();
    }

    @Override
    public boolean isSingleFinger() {
        return mBigVideoContainer.isSingleFinger();
    }

    @Override
    public void release() {
        if (mSmallVideo != null) {
            mSmallVideo.release();
        }
        if (mBigVideo != null) {
            mBigVideo.release();
        }
        videoRatioMap.clear();

        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, mIsAssistDisplay);
        YppCameraManager.getInstance().removeCameraEvent(mCameraListener);
    }


    @Override
    public void resetBigVideoScale() {
        YLog.i(TAG, "resetBigVideoScale");
        if (mBigVideoContainer != null) {
            mBigVideoContainer.scale(0);
        }
    }

    /**
     * Only a whiteboard in the big view is affected: while annotation is open its zoom is reset
     * and touch is disabled so strokes are not taken as pans.
     */
    private void updateBigVideoCanTouchable(boolean isAnnotateOpen) {
        boolean isWhiteboard = mBigVideo != null && mBigVideo.getVideoType() == VideoSession.VideoType.WHITEBOARD;
        YLog.i(TAG, "updateBigVideoCanTouchable: isWhiteboard = " + isWhiteboard
                + ", isAnnotateOpen = " + isAnnotateOpen);
        if (isWhiteboard) {
            if (isAnnotateOpen) {
                mBigVideo.scale(0);
            }
            mBigVideo.setCanTouch(!isAnnotateOpen);
        }
    }

    private boolean isPortrait() {
        return mScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * @return 小窗口宽高比
     */
    @Override
    public float getSmallVideoFrameRatio() {
        if (isPortrait()) {
            return PORTRAIT_SMALL_VIDEO_FRAME_RATIO;
        } else {
            return HOR_SMALL_VIDEO_FRAME_RATIO;
        }
    }

    @Override
    public void onUpdateSmallVideoFrameRatio(boolean mute, float ratio) {
        YLog.i(TAG, "onUpdateSmallVideoFrameRatio");
        float tmp = getSmallVideoFrameRatio();
        if (!mute && ratio != 0) {
            if (ratio > DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO) {
                tmp = DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO;
            } else if (ratio < DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO) {
                tmp = DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO;
            } else {
                tmp = ratio;
            }
        }

        if (mCurrSmallVideoFrameRatio != tmp) {
            mCurrSmallVideoFrameRatio = Float.isNaN(tmp) ? getSmallVideoFrameRatio() : tmp;
            resetSmallVideoContainer(false);
        }
    }

    @Override
    public ViewGroup.LayoutParams resetSmallVideoContainer(boolean isInit) {
        return resetSmallVideoContainer(isInit, false);
    }


    /**
     * @return The LayoutParams used by smallVideoContainer
     */
    public ViewGroup.LayoutParams resetSmallVideoContainer(boolean isInit, boolean orientationChanged) {
        YLog.i(TAG, "resetSmallVideoContainer");
        // Returns null before the small view exists; setSmallVideoVisible passes that result
        // straight to addView.
        if (mSmallVideo == null || mSmallVideoContainer == null) {
            return null;
        }

        calculateSmallVideoSize(orientationChanged);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSmallVideoContainer.getLayoutParams();
        if (params == null) {
            // Used on the first call, before the container has been added to a parent.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params.width = mSmallLocalVideoWidth;
        params.height = mSmallLocalVideoHeight;

        YLog.i(TAG, "resetSmallVideoContainer -> width: " + params.width + "   height: " + params.height);
        // set layout parameters
        if (isInit) {
            params.rightMargin = mSmallVideoMarginRight;
            params.bottomMargin = mSmallVideoMarginBottom;
            YLog.i(TAG, "restoreMargin params.bottomMargin: " + params.bottomMargin);
        } else {
            // check if small layout out of big layout bounds or not
            if ((params.width + params.rightMargin) > getWidth()) {
                params.rightMargin = Math.max(getWidth() - params.width, 0);
            }
            if ((params.height + params.bottomMargin > getHeight())) {
                // The bottom margin never drops below the default bottom margin, even if the
                // window then extends past the top edge.
                params.bottomMargin = Math.max(getHeight() - params.height, mSmallVideoMarginBottom);
                YLog.i(TAG, "unrestoreMargin params.bottomMargin: " + params.bottomMargin);
            }
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // In this mode the initial bottom margin equals the right margin rather than the bottom
        // dimension.
        if (SettingsManager.getInstance().isYmsVersion()) {
            params.bottomMargin = isInit ? mSmallVideoMarginRight : params.bottomMargin;
        }

        YLog.i(TAG, "params.bottomMargin: " + params.bottomMargin);
        mSmallVideoContainer.setLayoutParams(params);
        return params;
    }

    @Override
    public void hideAndShowSmall(boolean hideSmallVideo, boolean isVisible, boolean forceUpdate, boolean saveState) {
        mHideSmallVideo = hideSmallVideo;
        setSmallVideoVisible(isVisible, forceUpdate, saveState);
    }

    @Override
    public void setSmallVideoVisible(boolean isVisible) {
        setSmallVideoVisible(isVisible, false, false);
    }

    @Override
    public void setBigVideoContainerVisible(boolean isVisible) {
        if (mIsBigVideoVisible == isVisible) {
            return;
        }
        if (mBigVideoContainer == null) {
            YLog.e(TAG, "setBigVideoContainerVisible error!");
        }

        YLog.i(TAG, "setBigVideoContainerVisible " + isVisible);
        mIsBigVideoVisible = isVisible;

        if (isVisible) {
            if (mBigVideoContainer.getParent() != null) {
                return;
            }
            RelativeLayout.LayoutParams mContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addView(mBigVideoContainer, 0, mContainerParams);
        } else {
            removeView(mBigVideoContainer);
        }
    }

    @Override
    public boolean isSmallVideoVisible() {
        return mIsSmallVideoVisible;
    }

    @Override
    public ScalableLayout getSmallVideoContainer() {
        return mSmallVideoContainer;
    }

    @Override
    public void switchPosition(boolean switched, boolean saveState) {
        mSwitched = switched;
        if (mSmallVideo instanceof View) {
            ((View) mSmallVideo).setVisibility(View.VISIBLE);
        }
        mBigVideoContainer.scale(0);
        mBigVideo.scale(0);
        switchBigAndSmallWindow();
    }

    private void switchBigAndSmallWindow() {
        if (isExitThumbnail) {
            switchBigAndSmall();
        }
    }

    private void switchBigAndSmall() {
        // Both containers must hold a PipItemView as their first child, or nothing is swapped.
        if (mBigVideoContainer.getChildCount() < 1 || !(mBigVideoContainer.getChildAt(0) instanceof PipItemView)) {
            YLog.e(TAG, "switchBigAndSmall-bView is empty");
            return;
        }

        if (mSmallVideoContainer.getChildCount() < 1 || !(mSmallVideoContainer.getChildAt(0) instanceof PipItemView)) {
            YLog.e(TAG, "switchBigAndSmall-sView is empty");
            return;
        }

        if (mSmallVideo instanceof View) {
            ((View) mSmallVideo).setVisibility(View.VISIBLE);
        }

        PipItemView bView = (PipItemView) mBigVideoContainer.getChildAt(0);
        PipItemView sView = (PipItemView) mSmallVideoContainer.getChildAt(0);
        // Swaps which stream each view renders instead of moving the views, so the containers and
        // their layout stay put; the ratio maps travel with the streams.
        VideoViewInfoWrapper temp = bView.getVideoViewInfoWrapper();
        bView.setVideoInfoWrapper(sView.getVideoViewInfoWrapper());
        sView.setVideoInfoWrapper(temp);

        HashMap<String, Float> tempMap = sView.getRecvVideoRatioMap();
        HashMap<String, Float> videoRatioMap = bView.getRecvVideoRatioMap();
        bView.setRecvVideoRatioMap(tempMap);
        sView.setRecvVideoRatioMap(videoRatioMap);

        bView.refreshUI();
        sView.refreshUI();
        // The small window may now show a stream of a different shape, so it is resized while
        // keeping its dragged position.
        resetSmallVideoContainer(false, false);
    }

    @Override
    public void setSmallVideoVisible(boolean isVisible, boolean forceUpdate, boolean saveState) {
        if (mSmallVideoContainer == null) {
            YLog.e(TAG, "[setSmallVideoVisible] deny, mSmallVideoContainer is null");
            return;
        }

        if (mIsSmallVideoVisible == isVisible && !forceUpdate) {
            YLog.w(TAG, "[setSmallVideoVisible] mIsSmallVideoVisible == visible");
            return;
        }

        if (mPagerModel != null && mPagerModel.getVideoModelSize() < 2 && !forceUpdate) {
            YLog.w(TAG, "[setSmallVideoVisible] mPagerModel dun has second viewModel");
            isVisible = false;
        }

        YLog.i(TAG, "setSmallVideoVisible: " + isVisible + ",force: " + forceUpdate);
        mIsSmallVideoVisible = isVisible;

        if (isVisible) {
            // Already attached, so it is not added again.
            if (mSmallVideoContainer.getParent() != null) {
                return;
            }
            ViewGroup.LayoutParams params = resetSmallVideoContainer(saveState);
            addView(mSmallVideoContainer, params);
        } else {
            removeView(mSmallVideoContainer);
        }
    }


    @Override
    public void onClick(View v) {
        // Debounces repeated taps; a tap on the small window toggles which stream is big.
        if (YLUtils.isInvalidClick()) {
            PUtils.eLog("SvcDoubleVideoView", "onClick", "Repeat click");
            return;
        }
        if (v == mSmallVideoContainer) {
            switchPosition(!mSwitched, false);
            return;
        }
    }

    /**
     * Bound to page mCurPos: a page change back to this position re-applies the stored model, and
     * a change to another position clears both views' render sinks.
     */
    protected final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {

        @Override
        public boolean isTheSame(int curPos) {
            return mCurPos == curPos;
        }

        @Override
        public void onTheSame(int curPos) {
            setData(mPagerModel);
        }

        @Override
        public void onDifferent(int curPos) {
            super.onDifferent(curPos);
            if (mBigVideo != null) {
                mBigVideo.clearSinkRender();
            }
            if (mSmallVideo != null) {
                mSmallVideo.clearSinkRender();
            }
        }
    };

    public ZoomLayout getZoomLayout() {
        return mBigVideoContainer;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
