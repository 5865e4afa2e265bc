/*
 * Hosts the shared-screen or whiteboard stream in a picture-in-picture container and lays an
 * annotation canvas over it, sized to match the picture. The annotation channel and the bar
 * broadcast notify it when an annotation starts, updates or stops, when annotating is toggled and
 * when the pager page changes. updateTypeAndVid and those callbacks choose the current annotation
 * and call updateSubViews, which posts showAnnotate to attach the matching canvas;
 * calculateShareAnnotateSize then fits it. Frame size and aspect-ratio fields are shared across
 * threads under layoutLock. Only pager page 0 drives any of this work.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.annotate.MobileAssistOverlayController;
import com.lanvilio.call.view.SpeakerHighlightBorderView;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.entity.ColorEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.view.AnnotateTextureView;
import com.lanvilio.ylannotate.view.IAnnotateView;
import com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView;
import com.lanvilio.ylannotateui.overlay.IAssistOverlayController;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.render.seting.CanvasColorEnum;
import com.lanvilio.ylmodulemeetinglayout.render.view.PipVideoContainerView;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;

public class WhiteBoardContainerView extends PipVideoContainerView {

    /**
     * Type of the stream now shown; it starts as INVALID, so no annotation is correct for it until
     * updateTypeAndVid runs.
     */
    private BaseVideoSession.VideoType mCurrentType = BaseVideoSession.VideoType.INVALID;
    private int mCurrentVid;
    /**
     * Last known stream frame size; 0 by 0 means unknown, and the renderer is then queried for it.
     * These are read and written under layoutLock.
     */
    private int preFrameWidth;
    private int preFrameHeight;
    /**
     * Every shown writer sets this to 0, so getNewRotatedSize never swaps width and height.
     */
    private int preFrameRotation;

    /**
     * Fixed width-to-height ratio that calculateShareAnnotateSize gives the whiteboard canvas,
     * whatever the stream size.
     */
    private final double mProportion = 1.7777;
    /**
     * Guards the frame-size fields, mRecvShareSizeRatio and isCalculateContainerSize, which
     * onCurStreamSizeChanged may write from a thread other than the UI thread.
     */
    private final Object layoutLock = new Object();
    protected VideoPreLoadView mVideoPreLoadView;
    private boolean isLowLatancy = false;

    private static final String TAG = "WhiteBoardContainerView";
    /**
     * Pager page from the bar broadcast; every update path returns early or does nothing unless
     * this is 0.
     */
    private int currentPosition = 0;
    /**
     * Becomes true once mRecvShareSizeRatio comes from a real frame size; showAnnotate will not
     * attach the share canvas before then, and resetData clears it.
     */
    private boolean isCalculateContainerSize = false;
    /**
     * Records only whether the share sub-views count as shown; it gates the log text in
     * updateSubViews, not the canvas work that follows.
     */
    private boolean mShowingShareSubViews;

    /**
     * Annotation the canvas is bound to, or null when there is none; null makes ifAddAnnotateView
     * detach both canvases and interceptAnnotate take every touch.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;
    private IAnnotateView mWhiteboardAnnotateView;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here and the controller wraps this same container.
     */
    private final AssistOverlayContainerView mOverlayContainerView = new AssistOverlayContainerView(getContext());
    private final IAssistOverlayController mOverlayController = new MobileAssistOverlayController(mOverlayContainerView);

    /**
     * Registers on both broadcasters before any view exists; release is the only shown place that
     * unregisters them.
     */
    public WhiteBoardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVideoTransparent(false);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);

        mHandler = new Handler();

        // Creates the whiteboard canvas but does not add it; showAnnotate adds a canvas only when
        // it has no parent.
        newWhiteboardAnnotateView();

        // The share canvas is built once and reused; unlike the whiteboard canvas it is never
        // recreated per annotation id.
        mShareAnnotateView = new AnnotateTextureView(context);
        mShareAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback() {
            @Override
            public void onTouch(MotionEvent ev) {

            }

            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onOuterConsumed(MotionEvent event) {
                return false;
            }
        });
        // Transparent so the shared video beneath stays visible through the strokes.
        mShareAnnotateView.setTransparent(true);

        // Child order at this point is overlay, highlight border, loading view; canvases added
        // later are pushed below by bringChildToFront in showAnnotate.
        addView(mOverlayContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        mHighlightBorderView = new SpeakerHighlightBorderView(context);
        addView(mHighlightBorderView);

        mVideoPreLoadView = new VideoPreLoadView(getContext());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVideoPreLoadView, layoutParams2);
        // The loading view is shown only while a whiteboard canvas is being set up, from
        // showAnnotate until calculateShareAnnotateSize.
        hideLoading();
    }

    /**
     * Posts to the UI thread so it can be called from any thread.
     */
    protected void hideLoading() {
        ThreadPool.runOnUiThread(() -> {
            if (mVideoPreLoadView != null) {
                mVideoPreLoadView.hide();
            }
        });
    }

    protected void showLoading() {
        ThreadPool.runOnUiThread(() -> {
            if (mVideoPreLoadView != null) {
                mVideoPreLoadView.show();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "showAnnotate onAttachedToWindow position:" + currentPosition);
        // onDetachedFromWindow removed both canvases, so this call re-adds the right one when the
        // view returns on page 0.
        if (currentPosition == 0) {
            updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");
        }

        // Only the big view keeps overlay tools; a small copy drops any it had.
        if (mIsBigView) {
            mOverlayController.attach();
        } else {
            mOverlayController.clearOverlays();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the canvases means showAnnotate will see no parent and resize and re-add them
        // on the next show.
        removeView(mShareAnnotateView.getAnnotateView());
        removeView(mWhiteboardAnnotateView.getAnnotateView());
        mOverlayController.detach();
    }

    /**
     * Bound to the looper of the thread that ran the constructor; updateSubViews posts
     * showAnnotate through it.
     */
    private final Handler mHandler;
    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean isEnable) {
            // Flips whether the render engine follows the sender's view for the current
            // annotation.
            updateFollowSenderView(isEnable);
        }

        @Override
        public void onCurrentPageChanged(int position) {
            currentPosition = position;
            // Coming back to page 0 re-runs the show path, because updates are dropped while
            // another page is selected.
            if (currentPosition == 0) {
                updateSubViews(mCurrentType, mCurrentVid, "onViewPagerSelected");
            }
        }
    };

    @Override
    protected String getTagStr() {
        return TAG + "@" + hashCode();
    }

    /**
     * Returns false, with no local changes, when not on page 0; the superclass update has already
     * run by then.
     */
    @Override
    public boolean updateTypeAndVid(BaseVideoSession.VideoType videoType, int vId, int position, boolean isBigView, String streamId) {
        super.updateTypeAndVid(videoType, vId, position, isBigView, streamId);
        if (currentPosition != 0) {
            YLog.e(TAG, "updateTypeAndVid return position:" + currentPosition);
            return false;
        }

        // A new type or user means the old frame size and ratio are stale, so they are cleared and
        // fetched again below.
        if (mCurrentType != videoType || mCurrentVid != vId) {
            resetData();
        }
        mCurrentType = videoType;
        mCurrentVid = vId;


        // The highlight border is hidden for every type and shown again only for a whiteboard.
        if (mHighlightBorderView != null) {
            mHighlightBorderView.setVisibility(GONE);
        }

        AnnotateInfoEntity tempAnnotateEntity = null;
        // Asks the channel for its current annotation of the matching kind; any other type leaves
        // tempAnnotateEntity null.
        if (mCurrentType == BaseVideoSession.VideoType.SHARE) {
            tempAnnotateEntity = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (mCurrentType == BaseVideoSession.VideoType.WHITEBOARD) {
            tempAnnotateEntity = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
            if (mHighlightBorderView != null) {
                mHighlightBorderView.setVisibility(VISIBLE);
            }
        }
        StringBuilder builder = new StringBuilder(" curAnnotateId:")
            .append(mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
            .append(", newAnnotateId:")
            .append(tempAnnotateEntity == null ? "null" : tempAnnotateEntity.getAnnotationId())
            .append(", newVid:").append(vId)
            .append(", preVid:").append(this.mCurrentVid)
            .append(", newType:").append(videoType)
            .append(", preType:").append(this.mCurrentType);

        // Three outcomes: no annotation clears the current one; a correct and different one
        // replaces it; an incorrect one keeps the previous entity.
        if (tempAnnotateEntity == null) {
            mCurAnnotateInfo = null;
            builder.append(", update CurAnnotateEntity = null");
        } else if (isCorrectAnnotate(tempAnnotateEntity)) {
            if (!tempAnnotateEntity.equals(mCurAnnotateInfo)) {
                // Overlays are cleared only when the id really changes, so a refreshed entity for
                // the same id keeps its selection and eraser overlays.
                if (mCurAnnotateInfo != null && tempAnnotateEntity.getAnnotationId() != mCurAnnotateInfo.getAnnotationId()) {
                    mOverlayController.clearOverlays();
                    builder.append(", remove sunia views: selectView, eraserPointView");
                }
                builder.append(", update CurAnnotateEntity");
                mCurAnnotateInfo = tempAnnotateEntity;
            } else {
                builder.append(", equals CurAnnotateEntity, dun need update CurAnnotateEntity");
            }
        } else {
            builder.append(", not the correct Annotate dun need update CurAnnotateEntity");
        }
        YLog.i(TAG, "updateTypeAndVid" + builder.toString());

        // The check is read under the lock, but the renderer query below runs outside it and the
        // lock is taken again only to store the result.
        boolean frameSizeUnknown;
        synchronized (layoutLock) {
            frameSizeUnknown = preFrameWidth == 0 && preFrameHeight == 0;
        }
        if (frameSizeUnknown) {
            StreamInfoEntity info = new StreamInfoEntity();
            info.setUserId(vId);
            info.setStreamId(streamId);
            // Stream type is 1 for a share and 0 for anything else, including a whiteboard.
            info.setStreamType(videoType == BaseVideoSession.VideoType.SHARE ? 1 : 0);
            // The talk id defaults to the layout component's resource id and is swapped for the
            // main room's talk id when this annotation's conference id is a main-room share being
            // received.
            int talkId = LayoutComponentManager.getInstance().getMeetingLayoutComponent().getResourceID();
            if (tempAnnotateEntity != null) {
                if (MeetingUiController.getInstance().getActiveHandler().getMeeting().isMainRoomShareRecv(tempAnnotateEntity.getCid())) {
                    talkId = ServiceManager.getMeetingService().getMainRoomTalkId();
                }
            }

            info.setTalkId(talkId);
            SubWindowSize size = RenderingEngine.getInstance().getStreamFrameSize(info);
            // A zero width or height from the renderer is ignored, leaving the size unknown until
            // onCurStreamSizeChanged reports it.
            if (size.getHeight() != 0 && size.getWidth() != 0) {
                synchronized (layoutLock) {
                    preFrameHeight = size.getHeight();
                    preFrameWidth = size.getWidth();
                    preFrameRotation = 0;
                    // For a 1280 by 720 frame the ratio becomes 1280 / 720 = 1.7777778 and
                    // isCalculateContainerSize becomes true, which lets the share canvas be
                    // attached.
                    if (getNewRotatedSize()) {
                        isCalculateContainerSize = true;
                    }
                }
            }
        }
        updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");
        return true;
    }

    /**
     * Clears mRecvShareSizeRatio to 0 along with the frame size, so share sizing waits for a fresh
     * frame size.
     */
    private void resetData() {
        YLog.i(TAG, "resetData");
        synchronized (layoutLock) {
            preFrameWidth = 0;
            preFrameHeight = 0;
            mRecvShareSizeRatio = 0f;
            isCalculateContainerSize = false;
        }
    }

    /**
     * The share flag work only logs and updates mShowingShareSubViews; the canvas work after it
     * runs for every type and every caller.
     */
    public void updateSubViews(BaseVideoSession.VideoType currentType, int currentVid, String from) {
        final BaseVideoSession.VideoType finalVideoType = currentType;
        final String fromStr = from;
        boolean shouldShowShareSubViews = finalVideoType == BaseVideoSession.VideoType.SHARE || finalVideoType == BaseVideoSession.VideoType.WHITEBOARD;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("from:").append(fromStr).append(", ");
        stringBuilder.append("isShowingShare:").append(shouldShowShareSubViews).append(", ");
        stringBuilder.append("isShowingShareSubViews:").append(mShowingShareSubViews);
        if (shouldShowShareSubViews) {
            boolean needUpdate = true;
            // Once shown, the flag is set again only if the vid argument differs from mCurrentVid.
            if (mShowingShareSubViews) {
                needUpdate = mCurrentVid != currentVid;
                if (needUpdate) {
                    stringBuilder.append("; not the same vid, need update shareSubVies");
                } else {
                    stringBuilder.append("; the same vid, avoid repeated invoke");
                }
            }
            if (needUpdate) {
                stringBuilder.append(" -> show ShareSubVies ");
                mShowingShareSubViews = true;
            }
        } else {
            if (mShowingShareSubViews) {
                stringBuilder.append(" -> hide ShareSubVies");
                mShowingShareSubViews = false;
            } else {
                stringBuilder.append("; there is no shareSubVies showing");
            }
        }
        YLog.i(TAG, "updateSubViews " + stringBuilder.toString());

        // A null result has already detached both canvases and cleared overlays, so nothing is
        // posted.
        final AnnotateInfoEntity annotateInfoEntity = ifAddAnnotateView();
        if (annotateInfoEntity != null) {
            // Posted, not run directly, so showAnnotate runs later on the handler thread, after
            // the current layout pass and callback have finished.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // availableShow is inherited; when it is false the show is skipped, and a
                    // later update must call this method again.
                    if (availableShow()) {
                        showAnnotate(annotateInfoEntity, fromStr);
                    } else {
                        YLog.i(TAG, "updateSubViews no availableShow, SizeAvailable:" + mSizeAvailable);
                    }
                }
            });
        }

    }

    /**
     * Picks the whiteboard or share canvas, detaches the other, binds the annotation id, adds the
     * canvas centred if it has no parent, then posts a resize and redraw.
     */
    public void showAnnotate(AnnotateInfoEntity annotateInfoEntity, String from) {
        YLog.i(TAG, "showAnnotate " + annotateInfoEntity.toString());
        int annotateId = annotateInfoEntity.getAnnotationId();
        // An invalid entity leaves the views as they are, without showing the loading view.
        if (!annotateInfoEntity.isValid()) {
            YLog.w(TAG, "showAnnotate, this annotate is invalid");
            return;
        }
        StringBuilder createLog = new StringBuilder("Add annotateView");
        IAnnotateView annotateView;
        // The loading view shown here is hidden by calculateShareAnnotateSize, which the post at
        // the end of this method runs.
        if (annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard()) {
            showLoading();
            createLog.append("(Whiteboard)");
            // A whiteboard canvas is recreated whenever the annotation id changes, and the old one
            // is released and removed first; the same id reuses it.
            if (mWhiteboardAnnotateView.getAnnotationId() != annotateInfoEntity.getAnnotationId()) {
                createLog.append(", reNew WhiteboardView in diff annotateId");
                newWhiteboardAnnotateView();

                ColorEntity colorEntity = AnnotateService.INSTANCE.getRender().getBackgroundColor(annotateId);
                // The new canvas follows the sender's view unless the user is annotating on page
                // 0.
                AnnotateService.INSTANCE.getRender().enableAlwaysFollowSenderView(annotateId, !BarBroadcast.INSTANCE.getIsAnnotating(0));

                // Only a light-gray background is replaced by white; any other colour the
                // annotation already has is kept.
                CanvasColorEnum colorEnum = CanvasColorEnum.findColor(colorEntity);
                if (colorEnum == CanvasColorEnum.LIGHT_GRAY) {
                    AnnotateService.INSTANCE.getRender().setDefaultBackgroundColor(annotateId, CanvasColorEnum.WHITE.createEntity());
                } else {
                    createLog.append(", no need set default color, cos of it has set bg color:").append(colorEnum);
                }
            }
            annotateView = mWhiteboardAnnotateView;
            if (mShareAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mShareAnnotateView.getAnnotateView());
            }
        } else {
            createLog.append("(Share)");
            annotateView = mShareAnnotateView;
            if (mWhiteboardAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mWhiteboardAnnotateView.getAnnotateView());
            }
            // A share canvas sized before the frame ratio is known would have the wrong shape, so
            // it waits; onCurStreamSizeChanged calls updateSubViews once the ratio arrives.
            if (!isCalculateContainerSize) {
                YLog.w(TAG, "showAnnotate share must calculateSize");
                return;
            }
        }

        createLog.append(", bindAnnotateId:").append(annotateId);
        View temp = annotateView.getAnnotateView();
        // The overlay controller and the canvas are bound to the id even when the canvas is
        // already attached.
        mOverlayController.setAnnotateId(annotateId);
        annotateView.bindAnnotationId(annotateId);
        if (temp.getParent() == null) {
            // Recomputes the surface size only when the stored ratio differs from the container's
            // width over height, for example 1920 / 1080 = 1.7777778.
            if (mRootWidth != 0 && mRootHeight != 0) {
                float containerRatio = mRootWidth * 1.0f / mRootHeight;
                if (mSizeRatio != containerRatio) {
                    updateSurfaceSize();
                }
            }

            // Copies the frame ratio under the lock; a 1440 by 1080 frame gives 1.3333334.
            synchronized (layoutLock) {
                if (preFrameHeight != 0 && preFrameWidth != 0) {
                    float recvSizeRatio = (float) preFrameWidth / (float) preFrameHeight;
                    if (recvSizeRatio != mRecvShareSizeRatio) {
                        YLog.i(TAG, "share size ratio change:" + mRecvShareSizeRatio + "->" + recvSizeRatio);
                        mRecvShareSizeRatio = recvSizeRatio;
                    }
                }
            }

            int tempWindowSurfaceW, tempWindowSurfaceH;
            // Fits the frame inside the surface: with mSizeRatio 1.78 above 1.3333334 and height
            // 1080, width is (int)(1080 × 1.3333334) = 1440; a taller frame fills the width
            // instead.
            if (mSizeRatio > mRecvShareSizeRatio) {
                tempWindowSurfaceH = mRootHeight;
                tempWindowSurfaceW = (int) (tempWindowSurfaceH * mRecvShareSizeRatio);
            } else {
                tempWindowSurfaceW = mRootWidth;
                tempWindowSurfaceH = (int) (tempWindowSurfaceW / mRecvShareSizeRatio);
            }

            int newWindowSurfaceW = (int) (tempWindowSurfaceW * mScaleRatio);
            int newWindowSurfaceH = (int) (tempWindowSurfaceH * mScaleRatio);

            // When mRecvShareSizeRatio is still 0, as for a whiteboard before any frame size, the
            // width works out to 0 and falls back to MATCH_PARENT.
            if (newWindowSurfaceW == 0) {
                newWindowSurfaceW = LayoutParams.MATCH_PARENT;
            }
            if (newWindowSurfaceH == 0) {
                newWindowSurfaceH = LayoutParams.MATCH_PARENT;
            }

            iLog("showAnnotate", "mRootWidth:" + mRootWidth + " mRootHeight:" + mRootHeight
                + " newWidth:" + newWindowSurfaceW
                + ",newHeight:" + newWindowSurfaceH
                + ",SizeRatio:" + mSizeRatio + ",RecvShareSizeRatio:" + mRecvShareSizeRatio);

            // One LayoutParams instance is shared by the canvas and the overlay, so the overlay
            // covers exactly the canvas area.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWindowSurfaceW, newWindowSurfaceH);
            layoutParams.gravity = Gravity.CENTER;
            addView(temp, layoutParams);

            mOverlayContainerView.setLayoutParams(layoutParams);
            // Keeps the overlay and the highlight border drawn above the canvas that was just
            // added.
            bringChildToFront(mOverlayContainerView);
            bringChildToFront(mHighlightBorderView);
        }

        IAnnotateView finalAnnotateView = annotateView;
        // Posted so the resize runs after addView; calculateShareAnnotateSize reads the canvas's
        // own LayoutParams and returns if they are null.
        post(() -> {
            calculateShareAnnotateSize();
            finalAnnotateView.redrawWindow();
        });
        YLog.i(TAG, "showAnnotate " + createLog.toString());
    }

    /**
     * Following the sender's view is on exactly when the user is not annotating; with no current
     * annotation nothing is sent.
     */
    private void updateFollowSenderView(boolean isAnnotate) {
        boolean alwaysFollowSenderView = !isAnnotate;
        if (mCurAnnotateInfo != null) {
            AnnotateService.INSTANCE.getRender().enableAlwaysFollowSenderView(mCurAnnotateInfo.getAnnotationId(), alwaysFollowSenderView);
        }
    }

    private void logI(String msg) {
        YLog.i(TAG, msg + getNameDesc());
    }

    private void logE(String msg) {
        YLog.e(TAG, msg + getNameDesc());
    }

    private String getNameDesc() {
        return " @[" + hashCode() + "]";
    }

    /**
     * Unregisters both listeners and releases both canvases; the superclass release runs first.
     */
    @Override
    public void release() {
        super.release();
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        mShareAnnotateView.release();
        mWhiteboardAnnotateView.release();
    }

    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfoEntity) {
            // A start is accepted only if its type matches the shown stream and it belongs to this
            // conference or a received main-room share; otherwise the current annotation is kept.
            if (isCorrectAnnotate(annotateInfoEntity)) {
                YLog.i(TAG, "onAnnotateStart update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfoEntity;
                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStart");
            } else {
                YLog.i(TAG, "onAnnotateStart update deny!" +
                    " Cos of curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId()) +
                    ", newAnnotateId:" + annotateInfoEntity.getAnnotationId() +
                    ", mCurType:" + mCurrentType);
            }
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfoEntity) {
            // Updates and stops are matched by annotation id alone, so events for other
            // annotations are ignored.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId())) {
                YLog.i(TAG, "onAnnotateUpdate update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfoEntity;
                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateUpdate");
            }
        }

        @Override
        public void onViewChanged(AnnotateInfoEntity annotateInfoEntity, int panX, int panY, float zoom) {

        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfoEntity) {
            // Clearing the annotation before updateSubViews makes ifAddAnnotateView detach both
            // canvases and clear overlays.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId())) {
                mCurAnnotateInfo = null;
                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStop");
            } else {
                YLog.i(TAG, "not the same annotateId, " +
                    "curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId()) +
                    ", stoppedAnnotateId:" + annotateInfoEntity.getAnnotationId());
            }
        }
    };

    /**
     * Returns the current annotation, or detaches both canvases, clears overlays and returns null
     * when there is none.
     */
    public AnnotateInfoEntity ifAddAnnotateView() {
        AnnotateInfoEntity tempAnnotateEntity = mCurAnnotateInfo;
        final StringBuilder builder = new StringBuilder("CurrentInfo => ");
        builder.append("userId:, ")
            .append("page:, ")
            .append("currentType:").append(mCurrentType)
            .append(", ")
            .append(tempAnnotateEntity == null ? "AnnotateInfo:null" : tempAnnotateEntity.toString());
        YLog.i(TAG, "ifAddAnnotateView " + builder.toString());
        if (tempAnnotateEntity == null) {
            YLog.i(TAG, "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            removeView(mShareAnnotateView.getAnnotateView());
            removeView(mWhiteboardAnnotateView.getAnnotateView());
            mOverlayController.clearOverlays();
            tempAnnotateEntity = null;
        }

        return tempAnnotateEntity;
    }


    /**
     * A new size or any non-zero rotation recomputes the ratio; the first real size sets
     * isCalculateContainerSize and re-runs the show path, while later sizes only resize.
     */
    @Override
    public void onCurStreamSizeChanged(int streamWidth, int streamHeight) {
        synchronized (layoutLock) {
            // Comparing with the stored size avoids resizing when the stream repeats an unchanged
            // frame size.
            if (this.preFrameWidth != streamWidth || this.preFrameHeight != streamHeight || preFrameRotation != 0) {
                this.preFrameRotation = 0;
                this.preFrameWidth = streamWidth;
                this.preFrameHeight = streamHeight;
                if (getNewRotatedSize()) {
                    // Runs inline on the main thread or posts to it otherwise, because the view
                    // hierarchy may only be changed there.
                    postOrRun(() -> {
                        if (isCalculateContainerSize) {
                            calculateShareAnnotateSize();
                        } else {
                            isCalculateContainerSize = true;
                            updateSubViews(mCurrentType, mCurrentVid, "onCurStreamSizeChanged");
                        }
                    });
                }
            }
        }
        // The superclass update runs after the lock is released, so it never runs while layoutLock
        // is held.
        super.onCurStreamSizeChanged(streamWidth, streamHeight);
    }


    /**
     * Resizes the canvas that matches the current annotation type, in place on its own
     * LayoutParams, and gives the overlay and highlight border the same size.
     */
    public void calculateShareAnnotateSize() {
        // Also ends any loading view showAnnotate started, even when there is no annotation to
        // size.
        hideLoading();
        if (mCurAnnotateInfo == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: mCurAnnotateInfo == null");
            return;
        }
        int tempWindowSurfaceW = 0, tempWindowSurfaceH = 0;
        // Same fit as in showAnnotate, scaled by mScaleRatio; these sizes are used only by the
        // share case below.
        if (mSizeRatio > mRecvShareSizeRatio) {
            tempWindowSurfaceH = mRootHeight;
            tempWindowSurfaceW = (int) (tempWindowSurfaceH * mRecvShareSizeRatio);
        } else {
            tempWindowSurfaceW = mRootWidth;
            tempWindowSurfaceH = (int) (tempWindowSurfaceW / mRecvShareSizeRatio);
        }

        int newWindowSurfaceW = (int) (tempWindowSurfaceW * mScaleRatio);
        int newWindowSurfaceH = (int) (tempWindowSurfaceH * mScaleRatio);

        ViewGroup.LayoutParams layoutParams;
        // Any type that is not a plain or interacted share reads the whiteboard canvas's
        // parameters.
        if (mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.SHARE) ||
            mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.INTERACTED_SHARE)) {
            layoutParams = mShareAnnotateView.getAnnotateView().getLayoutParams();
        } else {
            layoutParams = mWhiteboardAnnotateView.getAnnotateView().getLayoutParams();
        }
        // Null means the canvas has not been added yet; showAnnotate sizes it when it adds it.
        if (layoutParams == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: layoutParams == null");
            return;
        }

        int preWidth = layoutParams.width;
        int preHeight = layoutParams.height;

        iLog("calculateShareAnnotateSize", "annotateType = " + mCurAnnotateInfo.getAnnotateTypeEntity() + ", mSizeRatio = " + mSizeRatio
            + ", mRecvShareSizeRatio = " + mRecvShareSizeRatio + ", mRootWidth = " + mRootWidth + ", mRootHeight = " + mRootHeight + ", mScaleRatio = " + mScaleRatio);
        switch (mCurAnnotateInfo.getAnnotateTypeEntity()) {
            case WHITEBOARD:
            // A 1920 by 1000 container gives (int)(1000 × 1.7777) = 1777, below 1920, so 1777 by
            // 1000; a 1080 by 1920 portrait gives 1080 by (int)(1080 / 1.7777) = 607.
            case INTERACTED_WHITEBOARD:{
                // fit the fixed-ratio whiteboard into the container, limited by height or width
                if (mRootWidth > mRootHeight && (int) (mRootHeight * mProportion) < mRootWidth) {
                    layoutParams.width = (int) (mRootHeight * mProportion);
                    layoutParams.height = mRootHeight;
                } else {
                    layoutParams.width = mRootWidth;
                    layoutParams.height = (int) (mRootWidth / mProportion);
                }
                mOverlayContainerView.setLayoutParams(layoutParams);
                mWhiteboardAnnotateView.getAnnotateView().setLayoutParams(layoutParams);
                mWhiteboardAnnotateView.setWindowSize(layoutParams.width, layoutParams.height);
                YLog.i(TAG, "calculateShareAnnotateSize-whiteboard: setBaseViewSize, width = " + layoutParams.width + ", height = " + layoutParams.height);

                break;
            }
            // The share canvas takes the fitted, scaled surface size, and setWindowSize passes the
            // same numbers to the renderer.
            case SHARE:
            case INTERACTED_SHARE:
                layoutParams.width = newWindowSurfaceW;
                layoutParams.height = newWindowSurfaceH;
                mOverlayContainerView.setLayoutParams(layoutParams);
                mShareAnnotateView.getAnnotateView().setLayoutParams(layoutParams);

                mShareAnnotateView.setWindowSize(newWindowSurfaceW, newWindowSurfaceH);
                YLog.i(TAG, "calculateShareAnnotateSize-share: setBaseViewSize, width = " + layoutParams.width + ", height = " + layoutParams.height);

                break;
        }
        // The highlight border is sized after the switch so it follows whichever canvas was
        // resized.
        mHighlightBorderView.setBorderSize(layoutParams);
        YLog.i(TAG, "calculateShareAnnotateSize: setWindowSize, "
            + "newSize -> [width = " + layoutParams.width + ", height = " + layoutParams.height + "], "
            + "preSize -> [width = " + preWidth + ", height = " + preHeight + "]");
    }

    /**
     * Reads the active conference id and main-room share state from the active meeting handler on
     * every call.
     */
    public boolean isCorrectAnnotate(AnnotateInfoEntity annotateInfoEntity) {
        boolean isCorrect;
        AnnotateTypeEntity annotateTypeEntity = annotateInfoEntity.getAnnotateTypeEntity();
        boolean theSameType = (annotateTypeEntity.isWhiteboard() && mCurrentType == BaseVideoSession.VideoType.WHITEBOARD);
        // For a share annotation this replaces the whiteboard test, so only a SHARE stream matches
        // it.
        if (annotateTypeEntity.isShare()) {
            theSameType = (mCurrentType == BaseVideoSession.VideoType.SHARE);
        }
        int currentCid = MeetingUiController.getInstance().getActiveHandler().getCid();
        boolean mainRoomShareRecv = MeetingUiController.getInstance().getActiveHandler().getMeeting().isMainRoomShareRecv(annotateInfoEntity.getCid());
        // An annotation from conference 12 while conference 12 is active passes when the type
        // matches; one from another conference passes only as a received main-room share.
        isCorrect = theSameType && (annotateInfoEntity.getCid() == currentCid || mainRoomShareRecv);
        YLog.i(TAG, "isCorrectAnnotate isCorrect:" + isCorrect +
            ", theSameType:" + theSameType +
            ", annotateCId:" + annotateInfoEntity.getCid() +
            ", activeCid:" + currentCid +
            ", annotateSenderId:" + annotateInfoEntity.getSenderId() + ", isMainRoomShareRecv:" + mainRoomShareRecv);
        return isCorrect;
    }

    /**
     * Returns false when nothing is current, so stop and update events are ignored then.
     */
    public boolean isTheSameAnnotate(int id) {
        if (mCurAnnotateInfo == null) {
            return false;
        }
        return mCurAnnotateInfo.getAnnotationId() == id;
    }

    /**
     * Releases and detaches the previous whiteboard canvas before building a new one; the caller
     * must add and bind the new one.
     */
    public void newWhiteboardAnnotateView() {
        if (mWhiteboardAnnotateView != null) {
            mWhiteboardAnnotateView.release();
            YLog.i(TAG, "newWhiteboardAnnotateView remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            removeView(mWhiteboardAnnotateView.getAnnotateView());
            mWhiteboardAnnotateView = null;
        }
        mWhiteboardAnnotateView = new AnnotateTextureView(getContext());
        mWhiteboardAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback() {
            @Override
            public void onTouch(MotionEvent ev) {
            }

            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onOuterConsumed(MotionEvent event) {
                return false;
            }
        });
    }


    /**
     * Only a share canvas depends on the video's scale ratio; the whiteboard keeps its fixed
     * proportion.
     */
    @Override
    protected void onViewScaleRatioChanged(float ratio) {
        super.onViewScaleRatioChanged(ratio);
        if (mCurrentType == BaseVideoSession.VideoType.SHARE && mCurAnnotateInfo != null && mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
            calculateShareAnnotateSize();
        }
    }

    /**
     * Whatever the superclass intercepts wins; otherwise interceptAnnotate decides whether the
     * canvas sees the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept) {
            return intercept;
        }

        return interceptAnnotate();
    }

    /**
     * True keeps touches in this container when there is no annotation or the user is not
     * annotating; false lets them reach the canvas so strokes can be drawn.
     */
    public boolean interceptAnnotate() {
        if (mCurAnnotateInfo == null) {
            return true;
        }

        return !BarBroadcast.INSTANCE.getIsAnnotating(0);
    }

    /**
     * Must be called with layoutLock held, as every shown caller does; it returns false and leaves
     * the ratio unchanged while the size is unknown.
     */
    private boolean getNewRotatedSize() {
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }

        int displayWidth;
        int displayHeight;
        // Rotations of 0 and 180 keep width and height; 90 or 270 swaps them, so 1280 by 720 at 90
        // gives 720 / 1280 = 0.5625.
        if (preFrameRotation == 0 || preFrameRotation == 180) {
            displayWidth = preFrameWidth;
            displayHeight = preFrameHeight;
        } else {
            displayWidth = preFrameHeight;
            displayHeight = preFrameWidth;
        }
        mRecvShareSizeRatio = (float) displayWidth / (float) displayHeight;
        YLog.i(TAG, " preFrameWidth = " + preFrameWidth + " preFrameHeight = " + preFrameHeight + " preFrameRotation = " + preFrameRotation + " mRecvShareSizeRatio=" + mRecvShareSizeRatio);
        return true;
    }


    /**
     * Runs at once on the main thread so the caller sees the result straight away, and posts
     * otherwise.
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }


    private boolean isShowingWhiteBoard() {
        return false;
    }

    /**
     * Created in the constructor and kept above the canvas; visible only while a whiteboard is
     * shown.
     */
    private final SpeakerHighlightBorderView mHighlightBorderView;

    /**
     * Built once in the constructor and reused for every share annotation until release.
     */
    private final IAnnotateView mShareAnnotateView;

    public void notifyBigViewAnnotateChanged(AnnotateInfoEntity annotateInfoEntity) {

    }
}
