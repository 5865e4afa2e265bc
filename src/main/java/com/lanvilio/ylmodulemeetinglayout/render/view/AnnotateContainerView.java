/*
 * Hosts the annotation drawing layer that sits over one video tile on one display, and decides
 * which live annotation, if any, belongs to that tile. setVideoInfoWrapper derives the tile's
 * stream id and passes it to updateTypeAndVid. That method picks the channel's current share or
 * whiteboard annotation, and updateSubViews then either removes the annotate views at once or
 * posts showAnnotate to attach the whiteboard view or the share view. Channel callbacks, attach,
 * detach and size changes all go back through updateSubViews and share mCurAnnotateInfo, mCurType
 * and mCurVid. Nothing is shown until the view is attached and sized above 1x1, and release() must
 * be called to drop the channel listener that the constructor registers.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.view.AnnotateSurfaceView;
import com.lanvilio.ylannotate.view.AnnotateTextureView;
import com.lanvilio.ylannotate.view.IAnnotateView;
import com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView;
import com.lanvilio.ylannotateui.overlay.IAssistOverlayController;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.render.seting.CanvasColorEnum;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.ylmodulemeetinglayout.utils.AnnotateActionVerifier;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.stream.StreamStatusCallback;
import com.lanvilio.ylrender.stream.StreamStatusManager;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * Implements StreamStatusCallback so StreamStatusManager can match its size reports to
 * mCurStreamInfo through getStreamInfo while the view is attached.
 */
public class AnnotateContainerView extends FrameLayout implements StreamStatusCallback {

    public static final String TAG = "AnnotateContainerView";
    /**
     * Root size and its width/height ratio are written only by updateSurfaceSize; if either side
     * is 0 the ratio keeps its previous value, e.g. 1920x1080 gives 1.777.
     */
    protected int mRootWidth;
    protected int mRootHeight;
    protected float mSizeRatio;
    /**
     * Width/height ratio of the received share stream, where 0 means not known yet; it is filled
     * from stream size callbacks or from the current frame size in showAnnotate, and nothing in
     * this class resets it to 0.
     */
    protected float mRecvShareSizeRatio = 0f;
    /**
     * Starts as an empty wrapper and is replaced by the object passed to setVideoInfoWrapper,
     * which is then edited in place.
     */
    protected VideoViewInfoWrapper mInfoWrapper = new VideoViewInfoWrapper();
    /**
     * Together with mAttachedToWindow this gates availableShow; both must be true before an
     * annotate view is added.
     */
    protected boolean mSizeAvailable;
    protected boolean mAttachedToWindow;
    private final IMeetingLayoutComponent meetingLayoutComponent;
    private final Handler mHandler;
    /**
     * Only one of these two views is a child at any time: showAnnotate removes the other one, and
     * ifAddAnnotateView removes both when no annotation is held.
     */
    private final IAnnotateView mWhiteboardAnnotateView;
    private final IAnnotateView mShareAnnotateView;
    /**
     * Read once from settings, so the share view type is fixed for this instance's life.
     */
    private final boolean mShareAnnotateUseSurfaceView;
    private final IAssistOverlayController mOverlayController;
    private final TextView mTvScaleView;
    /**
     * One mutable instance, rewritten by updateTypeAndVid, handed to StreamStatusManager through
     * getStreamInfo and used to query the frame size in showAnnotate.
     */
    private final StreamInfoEntity mCurStreamInfo = new StreamInfoEntity();
    /**
     * When true, big-picture notifications are skipped and interceptAnnotate always intercepts, so
     * touches never reach the annotate views.
     */
    private boolean onlyShow = false;
    /**
     * Records whether the last updateSubViews call was for a SHARE tile; it only drives that
     * method's bookkeeping and log text.
     */
    private boolean mShowingShareSubViews;
    private boolean inTouchableDisplay = false;
    /**
     * Type and source id from the last updateTypeAndVid call; they are assigned after
     * updateSubViews runs, so during that call they still hold the previous values.
     */
    private BaseVideoSession.VideoType mCurType = BaseVideoSession.VideoType.INVALID;
    private int mCurVid;
    /**
     * Identity key sent with updateBigPicAnnotate so the component can tell this container's
     * reports apart from other containers'.
     */
    private int mHashCode = 0;
    /**
     * Annotation currently matched to this tile; null means none, and that leads ifAddAnnotateView
     * to strip the annotate views.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;
    private int mDisplayId;

    /**
     * A start event is accepted only after the full type/cid/sender check, while update, stop,
     * view-change and version events need only the same annotation id, so they apply only to an
     * annotation already accepted here.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfo) {
            // A rejected start leaves any annotation already held in place.
            if (verifyAnnotate(annotateInfo)) {
                iLog("onAnnotateStart", "update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfo;
                updateSubViews(mCurType, mCurVid, "onAnnotateStart");
            } else {
                wLog("onAnnotateStart", "update deny! Cos of curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                        + ", newAnnotateId:" + annotateInfo.getAnnotationId()
                        + ", curUserId:" + mInfoWrapper.getUserId()
                        + ", mCurType:" + mCurType);
            }
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfo) {
            // Updates for any other annotation id are dropped silently.
            if (isTheSameAnnotate(annotateInfo.getAnnotationId())) {
                iLog("onAnnotateUpdate", "update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfo;
                updateSubViews(mCurType, mCurVid, "onAnnotateUpdate");
            }
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfo) {
            // Clearing the held annotation makes the following updateSubViews remove both annotate
            // views and clear the overlays.
            if (isTheSameAnnotate(annotateInfo.getAnnotationId())) {
                mCurAnnotateInfo = null;
                updateSubViews(mCurType, mCurVid, "onAnnotateStop");
            } else {
                wLog("onAnnotateStop", "not the same annotateId, curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                        + ", stoppedAnnotateId:" + annotateInfo.getAnnotationId());
            }
        }

        @Override
        public void onViewChanged(AnnotateInfoEntity annotateInfo, int velocityX, int velocityY, float scale) {
            // The zoom readout appears only on whiteboard tiles and only for the held annotation.
            if (isTheSameAnnotate(annotateInfo.getAnnotationId()) &&
                    mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD) {
                if (mTvScaleView.getVisibility() == View.GONE) {
                    mTvScaleView.setVisibility(View.VISIBLE);
                }
                // Scale becomes a rounded percentage, e.g. 1.234 gives 123 and shows "123%", 2.0
                // gives 200 and shows the max text, and 0.1 gives 10 and shows the min text.
                int curScale = Math.round(scale * 100);
                // Removing the pending hide before reposting it restarts the 500 ms timer, so the
                // text stays visible while zoom events keep arriving and hides 500 ms after the
                // last one.
                mHandler.removeCallbacks(mHideScaleTextTask);
                mHandler.postDelayed(mHideScaleTextTask, 500);
                if (curScale >= 200) {
                    mTvScaleView.setText(R.string.layout_tk_annotate_scale_max);
                } else if (curScale <= 10) {
                    mTvScaleView.setText(R.string.layout_tk_annotate_scale_min);
                } else {
                    mTvScaleView.setText(curScale + "%");
                }
            }
        }

        @Override
        public void onCoopRequestInCompatible(AnnotateInfoEntity annotateInfo, boolean returnCode) {
            // Toasts only for the annotation this tile holds, with returnCode choosing between the
            // local and remote version message.
            if (isTheSameAnnotate(annotateInfo.getAnnotationId())) {
                if (returnCode) {// 本地回退版本
                    ToastUtil.toast(AppWrapper.getApp(), R.string.layout_tk_local_op_version_low);
                } else { // 对侧回退版本
                    ToastUtil.toast(AppWrapper.getApp(), R.string.layout_tk_remote_op_version_low);
                }
            }
        }
    };
    /**
     * Registered for this display on attach and removed on detach; it forwards the annotate-enable
     * state to the overlay controller when one exists.
     */
    private final BarListener mBarListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean enable) {
            if (mOverlayController != null) {
                mOverlayController.setAnnotateEnabled(enable);
            }
        }
    };
    /**
     * Posted on mHandler by onViewChanged; release() cancels it together with every other pending
     * post.
     */
    private final Runnable mHideScaleTextTask = new Runnable() {
        @Override
        public void run() {
            mTvScaleView.setVisibility(View.GONE);
        }
    };

    /**
     * Setting up in this constructor registers the channel listener right away, and only release()
     * removes it; detaching from the window does not.
     */
    public AnnotateContainerView(Context context, int displayId) {
        super(context, null);
        mHashCode = hashCode();
        mDisplayId = displayId;
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        this.meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        // A Handler built with no Looper argument binds to the constructing thread's looper, so
        // both the posted showAnnotate and the hide task run on that thread.
        mHandler = new Handler();
        boolean enableTouchEventLevels = SettingsManager.getInstance().enableTouchEventLevels();
        // The touch-event-levels setting is read once here and pushed to the shared renderer.
        AnnotateService.INSTANCE.getRender().setEnableTouchEventLevels(enableTouchEventLevels);
        mWhiteboardAnnotateView = new AnnotateSurfaceView(getContext());
        // Every callback of the whiteboard view returns false and onTouch does nothing, so no
        // touch that reaches it is ignored or reported elsewhere.
        mWhiteboardAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback2() {

            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onIgnoreTouch2(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onOuterConsumed(MotionEvent event) {
                return false;
            }

            @Override
            public void onTouch(MotionEvent event) {

            }

        });

        mShareAnnotateUseSurfaceView = SettingsManager.getInstance().enableShareAnnotateUseSurfaceView();
        if (mShareAnnotateUseSurfaceView) {
            mShareAnnotateView = new AnnotateSurfaceView(context);
        } else {
            mShareAnnotateView = new AnnotateTextureView(context);
        }
        mShareAnnotateView.setTransparent(true);
        // The share view's touch policy depends on the display's touch mode and matches
        // interceptAnnotate; a mode outside the switch, or a null component, falls through to
        // ignoring the touch.
        mShareAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback2() {

            // 是否不需要交互事件
            @Override
            public boolean onIgnoreTouch2(MotionEvent event) {
                if (meetingLayoutComponent != null) {
                    TouchMode touchMode = meetingLayoutComponent.getTouchMode(mDisplayId);
                    switch (touchMode) {
                        case ANNOTATE:
                            return false;// 消费
                        case SMART_SWITCH:
                            // Only the pointer that caused this action is checked, e.g. a second
                            // finger in a multi-touch gesture is judged by its own tool type.
                            int toolType = event.getToolType(event.getActionIndex());// 监测事件工具类型
                            return !AnnotateActionVerifier.INSTANCE.checkPointerType(toolType);//工具不同则不消费
                    }
                }

                return true;// 初始状况下不消费
            }

            @Override
            public boolean onOuterConsumed(MotionEvent event) {
                return false;
            }

            @Override
            public void onTouch(MotionEvent event) {
                // Share-view touches that are handled are also reported to the layout component
                // for this display.
                if (meetingLayoutComponent != null) {
                    meetingLayoutComponent.notifyShareAnnotateViewTouch(event, mDisplayId);
                }
            }

            @Override
            public boolean onIgnoreTouch() {
                return false;
            }
        });

        // The overlay container is the first child; annotate views are later inserted at index 0,
        // so they always sit below the overlays and the scale text.
        AssistOverlayContainerView assistOverlayContainerView = new AssistOverlayContainerView(getContext());
        assistOverlayContainerView.setClipChildren(false);
        addView(assistOverlayContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The controller can be null when no layout component exists, so every use below checks
        // for null.
        if (meetingLayoutComponent != null) {
            mOverlayController = meetingLayoutComponent.getAssistOverlayController(assistOverlayContainerView);
        } else {
            mOverlayController = null;
        }


        // Inflated without a parent, so the explicit WRAP_CONTENT params given to addView below
        // are the ones it uses.
        mTvScaleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tk_view_whiteboard_scale, null);
        mTvScaleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Centered and kept GONE until onViewChanged first shows a zoom value.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mTvScaleView, layoutParams);
        mTvScaleView.setVisibility(GONE);

        // Display touch capability is read once and later limits low-latency mode in showAnnotate.
        inTouchableDisplay = MultiDisplayDeviceManager.getInstance().isDisplayTouchCapable(mDisplayId);

        iLog("construct", "displayId:" + mDisplayId
                + ", inTouchableDisplay:" + inTouchableDisplay
                + ", ShareAnnotateUseSurfaceView:" + mShareAnnotateUseSurfaceView);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        iLog("onSizeChanged", "newWidth:" + w + ", newHeight:" + h + ", oldW:" + oldw + ", oldH:" + oldh);
        // Sizes of 0 or 1 pixel on either side count as unusable, and views are not shown at such
        // sizes.
        if (w > 1 && h > 1) {
            updateSurfaceSize();
            mSizeAvailable = true;
        } else {
            mSizeAvailable = false;
        }
        // Runs on every size change; with an unusable size it only logs.
        refreshViews();
    }

    @Override
    protected void onAttachedToWindow() {
        PUtils.iLog(getTagStr(), "onAttachedToWindow");
        // The flag is set before refreshViews so availableShow can already pass in this call.
        mAttachedToWindow = true;
        super.onAttachedToWindow();
        StreamStatusManager.getInstance().addCallback(this);
        refreshViews();
        BarBroadcast.INSTANCE.addListener(mBarListener, mDisplayId);
    }

    private void updateSurfaceSize() {
        mRootWidth = getWidth();
        mRootHeight = getHeight();
        // A zero side would divide by zero, so the previous ratio is kept in that case.
        if (mRootWidth != 0 && mRootHeight != 0) {
            mSizeRatio = mRootWidth * 1.0f / mRootHeight;
        }
        iLog("updateSurfaceSize", "surfaceWidth:" + mRootWidth + ", surfaceHeight:" + mRootHeight + ", SizeRatio:" + mSizeRatio);
    }

    /**
     * Reapplies the wrapper's current type and source id; unlike updateTypeAndVid it does not
     * change mCurType or mCurVid or look up a new annotation.
     */
    protected void refreshViews() {
        iLog("refreshViews", "SizeAvailable:" + mSizeAvailable
                + ", AttachedToWindow:" + mAttachedToWindow);
        if (availableShow()) {
            updateSubViews(mInfoWrapper.getVideoType(), mInfoWrapper.getSourceId(), "refreshViews");
        } else {
            wLog("refreshViews", "not attached or invalid size");
        }

    }

    protected boolean availableShow() {
        return mSizeAvailable && mAttachedToWindow;
    }

    /**
     * Stream ids come from CaptureBridge. Your own tile uses the multi-stream camera mapped to the
     * user, falling back to the main camera, and a local tile whose camera is being shared is
     * turned into a SHARE tile. Remote share tiles use the main-room share talk id unless it is 0,
     * in which case the resource ID is used.
     */
    public void setVideoInfoWrapper(VideoViewInfoWrapper wrapper) {
        iLog("setVideoViewInfo", wrapper.toString());
        // The wrapper is stored as is, so the setStreamId and setVideoType calls below change the
        // caller's object too.
        this.mInfoWrapper = wrapper;
        if (meetingLayoutComponent != null) {
            int resourceId = meetingLayoutComponent.getResourceID();
            if (meetingLayoutComponent.getIsSelf(wrapper.getUserId())) {
                String mediaCameraId = LayoutComponentManager.getInstance().getMultiStreamCameraIdByUser(wrapper.getUserId());
                if (TextUtils.isEmpty(mediaCameraId)) {
                    mediaCameraId = YppCameraManager.getInstance().getMainCameraId();
                }
                if (wrapper.getVideoType() == BaseVideoSession.VideoType.SHARE ||
                    (wrapper.getVideoType() == BaseVideoSession.VideoType.LOCAL && CaptureBridge.getInstance().isInCameraShare(resourceId, mediaCameraId))) {
                    //本地视频被投屏
                    mInfoWrapper.setStreamId(CaptureBridge.getInstance().getCameraShareStreamId(resourceId, mediaCameraId));
                    // The type is forced to SHARE here so updateTypeAndVid below looks up the
                    // share annotation instead of a local one.
                    mInfoWrapper.setVideoType(BaseVideoSession.VideoType.SHARE);

                } else {
                    mInfoWrapper.setStreamId(CaptureBridge.getInstance().getLocalStreamId(resourceId, mediaCameraId, 0));

                }
            } else {
                int talkId;
                boolean isShare = wrapper.getVideoType() == BaseVideoSession.VideoType.SHARE;
                if (isShare) {
                    talkId = meetingLayoutComponent.isMainRoomShareRecvStart();
                    if (talkId == 0) {
                        talkId = resourceId;
                    }
                } else {
                    talkId = resourceId;
                }
                // The last argument is 1 for a share stream and 0 otherwise, the same flag
                // updateTypeAndVid writes as the stream type.
                mInfoWrapper.setStreamId(CaptureBridge.getInstance().getUserStreamId(talkId, wrapper.getUserId(), isShare ? 1 : 0));
            }
        }
        // Uses the type after the rewrite above, so a camera-shared local tile is handled as
        // SHARE.
        updateTypeAndVid(this.mInfoWrapper.getVideoType(), this.mInfoWrapper.getSourceId());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BarBroadcast.INSTANCE.removeListener(mBarListener, mDisplayId);
        mAttachedToWindow = false;
        StreamStatusManager.getInstance().removeCallback(this);
        iLog("onDetachedFromWindow", "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
        // Views and overlays are removed but mCurAnnotateInfo is kept, so a later attach and
        // refreshViews can show the same annotation again.
        mWhiteboardAnnotateView.removeByParent(this);
        mShareAnnotateView.removeByParent(this);
        if (mOverlayController != null) {
            mOverlayController.detach();
        }
        // A null notification always goes through, which clears this container's big-picture
        // annotation entry.
        notifyBigViewAnnotateChanged(null);
    }

    protected boolean updateTypeAndVid(BaseVideoSession.VideoType videoType, int curVId) {
        boolean isSelf = videoType == BaseVideoSession.VideoType.LOCAL;
        boolean isShare = videoType == BaseVideoSession.VideoType.SHARE;
        // cid falls back to 0 when no layout component exists; isCorrectAnnotate uses the same
        // fallback.
        int cid = meetingLayoutComponent != null ? meetingLayoutComponent.getResourceID() : 0;
        // A local tile reports user id -1; every other type reports its source id.
        int senderId = isSelf ? -1 : curVId;
        mCurStreamInfo.setStreamType(isShare ? 1 : 0);
        mCurStreamInfo.setUserId(senderId);
        mCurStreamInfo.setTalkId(cid);
        mCurStreamInfo.setStreamId(mInfoWrapper.getStreamId());
        AnnotateInfoEntity newAnnotate = null;
        // The lookup keys on mInfoWrapper's type rather than the videoType argument; for types
        // other than SHARE and WHITEBOARD no annotation is found, so the held one is cleared.
        if (mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE) {
            newAnnotate = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD) {
            newAnnotate = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("curAnnotateId:").append(mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                .append(", newAnnotateId:").append(newAnnotate != null ? newAnnotate.getAnnotationId() : "null")
                .append(", newVid:").append(curVId)
                .append(", preVid:").append(mCurVid)
                .append(", newType:").append(videoType)
                .append(", preType:").append(mCurType);

        // Three outcomes: none found clears the held annotation, a verified one replaces it, and
        // an unverified one leaves whatever was held before untouched.
        if (newAnnotate == null) {
            mCurAnnotateInfo = null;
            sb.append(", update CurAnnotateEntity = null");
        } else if (verifyAnnotate(newAnnotate)) {
            // Compared with equals, so only a changed entity is replaced; overlays are cleared
            // only when an annotation was already held and its id differs, not on the first
            // acceptance.
            if (!newAnnotate.equals(mCurAnnotateInfo)) {
                // 标注id变化时清空辅助覆盖视图
                if (mCurAnnotateInfo != null && newAnnotate.getAnnotationId() != mCurAnnotateInfo.getAnnotationId()) {
                    if (mOverlayController != null) {
                        mOverlayController.clearOverlays();
                    }
                    sb.append(", remove overlay views: selectView, eraserPointView");
                }
                sb.append(", update CurAnnotateEntity");
                mCurAnnotateInfo = newAnnotate;
            } else {
                sb.append(", equals CurAnnotateEntity, dun need update CurAnnotateEntity");
            }
        } else {
            sb.append(", not the correct Annotate dun need update CurAnnotateEntity");
        }
        iLog("updateTypeAndVid", sb.toString());
        // Called before mCurType and mCurVid are updated so updateSubViews can compare the new vid
        // with the previous one.
        updateSubViews(videoType, curVId, "updateTypeAndVid");
        this.mCurType = videoType;
        this.mCurVid = curVId;
        return true;
    }

    /**
     * For the device type checked by DevType, the assist-display lookup also takes a role index, 0
     * for the master role and 1 otherwise.
     */
    private boolean isAssistDisplay() {
        if (DevType.isMeetingEye900Device()) {
            return MultiDisplayDataServiceManager
                    .getInstance()
                    .isAssistDisplayWidthVirtualId((DevType.isMasterDeviceRole() ? 0 : 1), mDisplayId);
        } else {
            return MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(mDisplayId);
        }
    }

    /**
     * Slave-role devices of that type match by annotation type only; all others also require the
     * cid and sender to match.
     */
    private boolean verifyAnnotate(AnnotateInfoEntity infoEntity) {
        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            return isCorrectAnnotateM900Slave(infoEntity);
        } else {
            return isCorrectAnnotate(infoEntity);
        }
    }

    private boolean isCorrectAnnotateM900Slave(AnnotateInfoEntity infoEntity) {
        AnnotateTypeEntity annotateType = infoEntity.getAnnotateTypeEntity();
        BaseVideoSession.VideoType videoType = mInfoWrapper.getVideoType();
        // Ignores cid and sender entirely, e.g. any share annotation matches any SHARE tile.
        boolean isCorrect = ((annotateType.isWhiteboard() && videoType == BaseVideoSession.VideoType.WHITEBOARD) ||
                (annotateType.isShare() && videoType == BaseVideoSession.VideoType.SHARE));
        iLog("isCorrectAnnotateM900Slave", "isCorrect:" + isCorrect
                + ", annotateType:" + annotateType
                + ", videoType:" + videoType);
        return isCorrect;
    }

    private boolean isCorrectAnnotate(AnnotateInfoEntity infoEntity) {
        AnnotateTypeEntity annotateType = infoEntity.getAnnotateTypeEntity();
        // A share annotation's match depends only on the tile being SHARE, which overrides the
        // whiteboard result; an annotation that is neither type never matches.
        boolean theSameType = annotateType.isWhiteboard() && mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD;
        if (annotateType.isShare()) {
            theSameType = mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE;
        }

        int cid = meetingLayoutComponent != null ? meetingLayoutComponent.getResourceID() : 0;
        // Example: a share annotation with cid 5 and sender 12 matches only a SHARE tile whose
        // user id is 12 while the component's resource ID is 5.
        boolean isCorrect = theSameType
                && infoEntity.getCid() == cid
                && infoEntity.getSenderId() == mInfoWrapper.getUserId();
        iLog("isCorrectAnnotate", "isCorrect:" + isCorrect
                + ", theSameType:" + theSameType
                + ", annotateCId:" + infoEntity.getCid()
                + ", activeCid:" + cid
                + ", annotateSenderId:" + infoEntity.getSenderId()
                + ", viewUserId:" + mInfoWrapper.getUserId());
        return isCorrect;
    }

    private boolean isTheSameAnnotate(int newAnnotateId) {
        // False whenever no annotation is held, so id-only events are ignored until a start or
        // updateTypeAndVid accepts one.
        return mCurAnnotateInfo != null && mCurAnnotateInfo.getAnnotationId() == newAnnotateId;
    }

    /**
     * Updates the share bookkeeping, then syncs the annotate views. Removal happens at once, but
     * adding is posted to the handler so it runs after the current call finishes.
     */
    private void updateSubViews(BaseVideoSession.VideoType videoType, int curVId, String fromStr) {
        boolean isShowingShare = videoType == BaseVideoSession.VideoType.SHARE;
        boolean needUpdateShareSubViews = false;
        StringBuilder sb = new StringBuilder();
        sb.append("from:").append(fromStr)
                .append(", isShowingShare:").append(isShowingShare)
                .append(", isShowingShareSubViews:").append(mShowingShareSubViews);
        if (isShowingShare) {
            if (mShowingShareSubViews) {
                // When called from updateTypeAndVid, mCurVid still holds the previous source id;
                // channel callbacks pass mCurVid itself, so they always take the same-source
                // branch.
                needUpdateShareSubViews = mCurVid != curVId;
                if (needUpdateShareSubViews) {
                    sb.append("; not the same sourceId, need update shareSubVies");
                } else {
                    sb.append("; the same sourceId, avoid repeated invoke");
                }
            } else {
                needUpdateShareSubViews = true;
            }
            if (needUpdateShareSubViews) {
                sb.append(" -> show ShareSubVies ");// 显示共享
                mShowingShareSubViews = true;
                sb.append(mShowingShareSubViews);
            }
        } else {
            if (mShowingShareSubViews) {
                sb.append(" -> hide ShareSubVies");
                mShowingShareSubViews = false;
            } else {
                sb.append("; there is no shareSubVies showing");
            }
        }
        iLog("updateSubViews", sb.toString());
        // Also sends the big-picture notification and removes both views when no annotation is
        // held, which is why only a non-null result leads to a post.
        AnnotateInfoEntity annotateInfoEntity = ifAddAnnotateView();
        if (annotateInfoEntity != null) {
            // The posted task keeps the annotation that was current when it was posted; any later
            // change makes its own call here, and the check inside drops this one if it no longer
            // fits.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (availableShow() && verifyAnnotate(annotateInfoEntity)) {// 增加检查防止状况发送改变
                        showAnnotate(annotateInfoEntity, fromStr);
                    } else {
                        wLog("updateSubViews", "no availableShow, SizeAvailable:" + mSizeAvailable
                                + ", AttachedToWindow:" + mAttachedToWindow);
                    }
                }
            });
        }
    }

    /**
     * 共享、白板视频区域只显示其中一个标注视图
     */
    private void showAnnotate(AnnotateInfoEntity annotateInfoEntity, String fromStr) {
        iLog("showAnnotate", "from:" + fromStr + "=> " + annotateInfoEntity.toString());
        int newAnnotateVaildId = annotateInfoEntity.getAnnotationId();
        final IAnnotateView view;

        StringBuilder sb = new StringBuilder();
        sb.append("Add annotateView");
        // Chooses the view by the annotation's type, and detaches the other view first so only one
        // annotate view is ever a child.
        if (annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard()) {
            sb.append("(Whiteboard)");
            //新的标注信息和上一次不同  重新设置白板的背景颜色
            // 如果本身服务有设置颜色了 这里就不需要设置了
            view = mWhiteboardAnnotateView;
            // Background handling runs only when the whiteboard view is moving to a different
            // annotation id; if the render's color maps to LIGHT_GRAY, that color is set as the
            // default for the new id, otherwise the color is left as it is.
            if (mWhiteboardAnnotateView.getAnnotationId() != annotateInfoEntity.getAnnotationId()) {
                sb.append(", reNew WhiteboardView in diff annotateId");
                CanvasColorEnum cce = CanvasColorEnum.findColor(AnnotateService.INSTANCE.getRender().getBackgroundColor(newAnnotateVaildId));
                if (cce == CanvasColorEnum.LIGHT_GRAY) {
                    AnnotateService.INSTANCE.getRender().setDefaultBackgroundColor(newAnnotateVaildId, CanvasColorEnum.LIGHT_GRAY.createEntity());
                } else {
                    sb.append(", no need set default color, cos of it has set bg color:").append(cce);
                }
            }
            if (mShareAnnotateView.getAnnotateView().getParent() != null) {
                mShareAnnotateView.removeByParent(this);
            }
        } else {
            sb.append("(Share)");
            view = mShareAnnotateView;
            if (mWhiteboardAnnotateView.getAnnotateView().getParent() != null) {
                mWhiteboardAnnotateView.removeByParent(this);
            }
        }
        sb.append(", bindAnnotateId:").append(newAnnotateVaildId);
        final View annotateView = view.getAnnotateView();
        // The overlay follows the newly bound id and is enabled only while the annotate panel is
        // open on this display.
        if (mOverlayController != null) {
            mOverlayController.setAnnotateId(newAnnotateVaildId);
            mOverlayController.setAnnotateEnabled(meetingLayoutComponent != null && meetingLayoutComponent.getIsAnnotatePanelOpen(mDisplayId));
        }
        view.bindAnnotationId(newAnnotateVaildId);
        boolean inMainDisplay = !isAssistDisplay();
        sb.append(", inMainDisplay:").append(inMainDisplay);
        // Views on an assist display are marked as copy displays.
        view.setIsCopyDisplay(!inMainDisplay);

        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            // On slave-role devices of the DevType-checked kind, the render is told to always
            // follow the sender's view for this annotation.
            AnnotateService.INSTANCE.getRender().enableAlwaysFollowSenderView(newAnnotateVaildId, true);
        }
        // Low latency needs all three conditions, e.g. a share view built as a TextureView never
        // gets it, and neither does any view on an assist display.
        boolean inTouchableDisplayMain = inTouchableDisplay && view.isSurfaceView() && inMainDisplay;
        sb.append(", isLowLatancy:").append(inTouchableDisplayMain);
        view.setIsLowLatancy(inTouchableDisplayMain);
        // Adding only when the view has no parent avoids adding it twice when showAnnotate runs
        // again for the same view.
        if (annotateView.getParent() == null) {
            // Refreshes the stored ratio if it no longer matches the stored width and height.
            if (mRootWidth != 0 && mRootHeight != 0 && mSizeRatio != (mRootWidth * 1.0f / mRootHeight)) {
                updateSurfaceSize();
            }
            if (mRecvShareSizeRatio == 0f) {
                // 尚未收到流尺寸变化时，从当前流帧尺寸计算宽高比
                SubWindowSize subWindowSize = RenderingEngine.getInstance().getStreamFrameSize(mCurStreamInfo);
                if (subWindowSize.getHeight() != 0 && subWindowSize.getWidth() != 0) {
                    // Example: a 1280x720 frame gives a ratio of 1.777; a frame with a zero side
                    // leaves it at 0, and calculateShareAnnotateSize then declines to resize.
                    mRecvShareSizeRatio = subWindowSize.getWidth() * 1.0f / subWindowSize.getHeight();
                }
            }
            FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // Index 0 puts the annotate view under the overlay container and the scale text, and
            // the CENTER gravity keeps a size from calculateShareAnnotateSize centered.
            addView(annotateView, 0, layoutParams);
        }
        // Posting to the annotate view lets its measured width and height be read after layout;
        // calculateShareAnnotateSize returns early on its own for anything other than a held share
        // annotation on a SHARE tile.
        view.getAnnotateView().post(new Runnable() {
            @Override
            public void run() {
                view.setWindowSize(view.getAnnotateView().getWidth(), view.getAnnotateView().getHeight());
                calculateShareAnnotateSize();
            }
        });
        iLog("showAnnotate", sb.toString());
    }

    /**
     * Returns the held annotation; the big-picture notification goes out first on every call,
     * including when nothing is held.
     */
    private AnnotateInfoEntity ifAddAnnotateView() {
        AnnotateInfoEntity annotateInfoEntity = mCurAnnotateInfo;
        StringBuilder sb = new StringBuilder();
        sb.append("CurrentInfo => userId:").append(mInfoWrapper.getUserId())
                .append(", page:").append(mInfoWrapper.getPage())
                .append(", currentType:").append(mInfoWrapper.getVideoType())
                .append(", ").append(annotateInfoEntity == null ? "AnnotateInfo:null" : annotateInfoEntity.toString());
        notifyBigViewAnnotateChanged(annotateInfoEntity);
        iLog("ifAddAnnotateView", sb.toString());
        if (annotateInfoEntity == null) {
            wLog("ifAddAnnotateView", "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            mWhiteboardAnnotateView.removeByParent(this);
            mShareAnnotateView.removeByParent(this);
            if (mOverlayController != null) {
                mOverlayController.clearOverlays();
            }
            annotateInfoEntity = null;
        }
        return annotateInfoEntity;
    }

    /**
     * A non-null annotation is reported only while the view can show; null always passes its log
     * step, so detach and release can clear the entry. Nothing is sent in only-show mode or
     * without a component.
     */
    private void notifyBigViewAnnotateChanged(AnnotateInfoEntity annotateInfoEntity) {
        if (annotateInfoEntity != null && !availableShow()) {
            PUtils.wLog(TAG, "notifyBigViewAnnotateChanged", "not showing, no need post");
            return;
        } else {
            PUtils.iLog(TAG, "notifyBigViewAnnotateChanged", "hashCode:" + mHashCode + ", annotateInfo:" + annotateInfoEntity);
        }
        if (!onlyShow && meetingLayoutComponent != null) {
            meetingLayoutComponent.updateBigPicAnnotate(annotateInfoEntity, mDisplayId, mHashCode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If FrameLayout does not intercept, interceptAnnotate decides; a true result sends the
        // gesture to this container's onTouchEvent instead of to the annotate view.
        if (!super.onInterceptTouchEvent(ev)) {
            return interceptAnnotate(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the display is in reversing mode, touches reaching this container go to the
        // component both as share-annotate touches and as video-view touches with scale 1.0, and
        // they are consumed.
        if (meetingLayoutComponent != null && meetingLayoutComponent.getIsReversing(mDisplayId)) {
            meetingLayoutComponent.notifyShareAnnotateViewTouch(event, mDisplayId);
            meetingLayoutComponent.onVideoViewConsumeTouchEvent(mRootWidth, mRootHeight, 1.0f, event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onCurStreamSizeChanged(int w, int h) {
        // Zero sizes would give a zero or infinite ratio, so they are dropped.
        if (w == 0 || h == 0) {
            wLog("onCurStreamSizeChanged", "size is invalid");
            return;
        }
        if (mCurType != BaseVideoSession.VideoType.SHARE) {
            return;
        }
        // Example: 1920x1080 gives 1.777, and the share view is then resized to fit.
        mRecvShareSizeRatio = w * 1.0f / h;
        calculateShareAnnotateSize();
    }

    /**
     * Fits the share annotate view to the stream's aspect ratio inside the root size. It needs a
     * SHARE tile, a held share annotation, both ratios known and the share view attached.
     */
    private void calculateShareAnnotateSize() {
        if (mCurType != BaseVideoSession.VideoType.SHARE) {
            wLog("calculateShareAnnotateSize", "deny! cos of not the share type");
            return;
        }
        if (mCurAnnotateInfo == null || !mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
            wLog("calculateShareAnnotateSize", "deny! cos of not the share annotate type");
            return;
        }
        if (mSizeRatio == 0 || mRecvShareSizeRatio == 0) {
            wLog("calculateShareAnnotateSize", "deny! cos of ratio is 0");
            return;
        }
        if (mShareAnnotateView.getAnnotateView().getParent() == null) {
            wLog("calculateShareAnnotateSize", "deny! cos of shareAnnotateView has no parentView");
            return;
        }
        int annotateWidth;
        int annotateHeight;
        // A wider container fills the height, e.g. 2560x1080 (2.37) with a 1.777 stream gives
        // 1919x1080; otherwise the width is filled, e.g. 1920x1200 (1.6) gives 1920x1080.
        if (mSizeRatio > mRecvShareSizeRatio) {
            annotateHeight = mRootHeight;
            annotateWidth = (int) (annotateHeight * mRecvShareSizeRatio);
        } else {
            annotateWidth = mRootWidth;
            annotateHeight = (int) (annotateWidth / mRecvShareSizeRatio);
        }

        final ViewGroup.LayoutParams layoutParams = mShareAnnotateView.getAnnotateView().getLayoutParams();
        int curWidth = layoutParams.width;
        int curHeight = layoutParams.height;

        // Skips the layout pass when the size is unchanged.
        if (curWidth == annotateWidth && curHeight == annotateHeight) {
            wLog("calculateShareAnnotateSize", "deny! cos of shareAnnotateView size not changed");
            return;
        }
        layoutParams.width = annotateWidth;
        layoutParams.height = annotateHeight;
        mShareAnnotateView.getAnnotateView().setLayoutParams(layoutParams);
        // The annotate view is also given the new size, so drawing uses the same bounds as the
        // layout.
        mShareAnnotateView.setWindowSize(annotateWidth, annotateHeight);
        iLog("calculateShareAnnotateSize", "update size, new[" + annotateWidth + "," + annotateHeight + "], pre[" + curWidth + "," + curHeight + "]");
    }

    /**
     * Returning true makes the container keep the event, so annotate views get it only when this
     * returns false. With no annotation, only-show mode, an assist display, no component or a mode
     * outside the switch, everything is intercepted.
     */
    private boolean interceptAnnotate(MotionEvent ev) {
        // 有批注、非仅观看且不在辅屏时，按触控模式决定是否拦截
        if (mCurAnnotateInfo != null && !onlyShow && !isAssistDisplay() && meetingLayoutComponent != null) {
            TouchMode touchMode = meetingLayoutComponent.getTouchMode(mDisplayId);
            switch (touchMode) {
                case ANNOTATE:
                    return false;// 消费
                case SMART_SWITCH:
                    int toolType = ev.getToolType(ev.getActionIndex());// 监测事件工具类型
                    return !AnnotateActionVerifier.INSTANCE.checkPointerType(toolType);//工具不同则不消费
            }
        }
        return true;
    }

    public void release() {
        // Cancels every pending post, including a queued showAnnotate and the scale-text hide.
        mHandler.removeCallbacksAndMessages(null);
        // Drops the listener registered in the constructor; the bar listener and the stream
        // callback are removed on detach instead.
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        mWhiteboardAnnotateView.release();
        mShareAnnotateView.release();
        if (mOverlayController != null) {
            mOverlayController.release();
        }
        notifyBigViewAnnotateChanged(null);
    }

    /**
     * Only-show mode clears the overlays and leaving it reattaches the controller; it also changes
     * interception and big-picture reporting through the onlyShow field.
     */
    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
        if (mOverlayController != null) {
            if (onlyShow) {
                mOverlayController.clearOverlays();
            } else {
                mOverlayController.attach();
            }
        }
    }

    @Override
    public StreamInfoEntity getStreamInfo() {
        return mCurStreamInfo;
    }

    @Override
    public void onCurStreamStatusChanged(int status) {

    }

    /**
     * Both log helpers use getTagStr, so a subclass that overrides it changes the tag for all logs
     * from this class except the calls that pass TAG directly.
     */
    protected void iLog(String methodName, Object object) {
        PUtils.iLog(getTagStr(), methodName, object);
    }

    protected void wLog(String methodName, Object object) {
        PUtils.wLog(getTagStr(), methodName, object);
    }

    protected String getTagStr() {
        return TAG;
    }
}
