/*
 * A video container that lays an annotation drawing layer over a shared-screen or whiteboard
 * stream. Stream changes in updateTypeAndVid, and start, update or stop events from the annotation
 * channel, choose mCurAnnotateInfo: the channel's annotation that matches this view's video type
 * and, except on an M900 slave, the active resource id and sender. updateSubViews then posts
 * showAnnotate, which inserts either the whiteboard layer or the share layer at child index 1 and
 * removes the other. For share streams, calculateShareAnnotateSize fits the share layer to the
 * received stream's aspect ratio times the view scale. The channel listener is added in the
 * constructor and removed only in release, while the bar listener follows attach and detach.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.os.Handler;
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
import com.lanvilio.ylservice.utils.PUtils;

/**
 * Holds at most one attached annotate layer at a time. The assist overlay container and the
 * centered scale label are added as children in the constructor.
 */
public class WhiteBoardContainerView extends PipVideoContainerView {

    public static final String TAG = "WhiteBoardContainerView";

    /**
     * Set once in the constructor from the display manager. Together with a SurfaceView layer on
     * the main display, it enables low-latency drawing in showAnnotate.
     */
    private boolean inTouchableDisplay = false;

    /**
     * mCurType and mCurVid hold the stream type and vid from the last accepted updateTypeAndVid.
     * Channel callbacks pass them back into updateSubViews, and the share-size code checks
     * mCurType.
     */
    private BaseVideoSession.VideoType mCurType = BaseVideoSession.VideoType.INVALID;
    private int mCurVid;
    /**
     * Always a SurfaceView. Its touch callback never ignores a touch and does nothing on onTouch.
     */
    private final IAnnotateView mWhiteboardAnnotateView;
    /**
     * SurfaceView or TextureView, chosen by a setting. It is made transparent and filters touches
     * by the display's touch mode.
     */
    private final IAnnotateView mShareAnnotateView;
    /**
     * The annotation currently bound to this view. When it is null, ifAddAnnotateView removes both
     * layers and clears the overlays.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;
    /**
     * Captured once in the constructor. It identifies this view to updateBigPicAnnotate.
     */
    private int mHashCode = 0;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built the
     * view. It carries deferred showAnnotate calls and the scale-label hide task.
     */
    private final Handler mHandler;
    private final IAssistOverlayController mOverlayController;
    private final TextView mTvScaleView;
    private final IMeetingLayoutComponent meetingLayoutComponent;
    /**
     * True while the last updateSubViews call saw a SHARE stream. Together with mCurVid, it lets a
     * repeat for the same share vid be logged as a duplicate.
     */
    private boolean mShowingShareSubViews;
    private final boolean mShareAnnotateUseSurfaceView;

    public WhiteBoardContainerView(Context context, int displayId) {
        super(context, null, displayId);
        mHashCode = this.hashCode();

        // Registered before the annotate views exist, and removed only in release. A view that is
        // detached but never released keeps receiving channel events.
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        mHandler = new Handler();
        // The touch-event-level setting is pushed into the shared render for all annotations, not
        // just this view's.
        boolean enableTouchEventLevels = SettingsManager.getInstance().enableTouchEventLevels();
        AnnotateService.INSTANCE.getRender().setEnableTouchEventLevels(enableTouchEventLevels);
        mWhiteboardAnnotateView = new AnnotateSurfaceView(getContext());
        mWhiteboardAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback2() {
            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onIgnoreTouch2(MotionEvent ev) {
                return false;
            }

            @Override
            public void onTouch(MotionEvent ev) {

            }

            @Override
            public boolean onOuterConsumed(MotionEvent ev) {
                return false;
            }
        });
        mShareAnnotateUseSurfaceView = SettingsManager.getInstance().enableShareAnnotateUseSurfaceView();
        if (mShareAnnotateUseSurfaceView) {
            mShareAnnotateView = new AnnotateSurfaceView(context);
        } else {
            mShareAnnotateView = new AnnotateTextureView(context);
        }
        mShareAnnotateView.setTransparent(true);
        mShareAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback2() {
            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onIgnoreTouch2(MotionEvent ev) {
                // ANNOTATE mode accepts every touch. SMART_SWITCH accepts a touch only when
                // checkPointerType approves the tool type of the acting pointer. Any other mode,
                // or no layout component, ignores the touch.
                if (meetingLayoutComponent != null) {
                    TouchMode touchMode = meetingLayoutComponent.getTouchMode(mDisplayId);
                    switch (touchMode) {
                        case ANNOTATE:
                            return false;
                        case SMART_SWITCH:
                            return !AnnotateActionVerifier.INSTANCE.checkPointerType(ev.getToolType(ev.getActionIndex()));
                        default:
                            return true;
                    }
                }
                return true;
            }

            @Override
            public void onTouch(MotionEvent ev) {
                // Each touch the share layer receives is also reported to the layout component for
                // this display.
                if (meetingLayoutComponent != null) {
                    meetingLayoutComponent.notifyShareAnnotateViewTouch(ev, mDisplayId);
                }
            }

            @Override
            public boolean onOuterConsumed(MotionEvent ev) {
                return false;
            }
        });

        // The overlay container fills the view and has clipping disabled, so overlays can draw
        // past its bounds.
        AssistOverlayContainerView assistOverlayContainerView = new AssistOverlayContainerView(getContext());
        assistOverlayContainerView.setClipChildren(false);
        addView(assistOverlayContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if (meetingLayoutComponent != null) {
            mOverlayController = meetingLayoutComponent.getAssistOverlayController(assistOverlayContainerView);
        } else {
            mOverlayController = null;
        }

        // Inflated with a null parent, so the layout root's XML layout params are not applied. The
        // label gets centered WRAP_CONTENT params below instead.
        mTvScaleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tk_view_whiteboard_scale, null);
        // Returning false leaves touches on the label unconsumed.
        mTvScaleView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mTvScaleView, layoutParams);
        // Hidden until onViewChanged reports a whiteboard zoom.
        mTvScaleView.setVisibility(GONE);

        inTouchableDisplay = MultiDisplayDeviceManager.getInstance().isDisplayTouchCapable(mDisplayId);
        iLog("construct", "displayId:" + mDisplayId + ", inTouchableDisplay:" + inTouchableDisplay + ", ShareAnnotateUseSurfaceView:" + mShareAnnotateUseSurfaceView);
    }

    @Override
    public void setup(boolean showButton) {
        super.setup(showButton);
    }

    @Override
    protected void onAttachedToWindow() {
        // A big view attaches its overlay controller. Any other view only clears overlays, so a
        // small picture never shows select or eraser overlays.
        super.onAttachedToWindow();
        if (mOverlayController != null) {
            if (mIsBigView) {
                mOverlayController.attach();
            } else {
                mOverlayController.clearOverlays();
            }
        }
        // Registered per display and removed in onDetachedFromWindow, so annotate-enable events
        // only arrive while attached.
        BarBroadcast.INSTANCE.addListener(mBarListener, mDisplayId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching removes both annotate layers and detaches the overlays. Passing null then
        // tells the layout component that this big view has no annotation; a null argument always
        // passes notifyBigViewAnnotateChanged's check.
        super.onDetachedFromWindow();

        BarBroadcast.INSTANCE.removeListener(mBarListener, mDisplayId);

        iLog("onDetachedFromWindow", "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
        mWhiteboardAnnotateView.removeByParent(this);
        mShareAnnotateView.removeByParent(this);
        if (mOverlayController != null) {
            mOverlayController.detach();
        }

        notifyBigViewAnnotateChanged(null);
    }

    @Override
    public boolean updateTypeAndVid(BaseVideoSession.VideoType streamType, int vid, int index, boolean isUpdate, String from) {
        if (!super.updateTypeAndVid(streamType, vid, index, isUpdate, from)) {
            return false;
        }
        AnnotateInfoEntity annotateInfoEntity;
        if (mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE) {
            annotateInfoEntity = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD) {
            annotateInfoEntity = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        } else {
            annotateInfoEntity = null;
        }
        StringBuilder desc = new StringBuilder();
        desc.append("curAnnotateId:").append(mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                .append(", newAnnotateId:").append(annotateInfoEntity == null ? "null" : annotateInfoEntity.getAnnotationId())
                .append(", newVid:").append(vid)
                .append(", preVid:").append(mCurVid)
                .append(", newType:").append(streamType)
                .append(", preType:").append(mCurType);
        // There are three outcomes. No candidate clears the current annotation. A candidate that
        // fails verifyAnnotate leaves the current one in place. A verified candidate that is not
        // equal to the current one replaces it.
        if (annotateInfoEntity == null) {
            mCurAnnotateInfo = null;
            desc.append(", update CurAnnotateEntity = null");
        } else {
            boolean isCorrectAnnotate = verifyAnnotate(annotateInfoEntity);
            if (isCorrectAnnotate) {
                boolean equalsAnnotate = annotateInfoEntity.equals(mCurAnnotateInfo);
                if (!equalsAnnotate) {
                    // Overlays are cleared only when switching between two different annotation
                    // ids. An entity that is unequal but has the same id is swapped in with its
                    // overlays kept.
                    if (mCurAnnotateInfo != null && (annotateInfoEntity.getAnnotationId() != mCurAnnotateInfo.getAnnotationId())) {
                        if (mOverlayController != null) {
                            mOverlayController.clearOverlays();
                        }
                        desc.append(", remove overlay views: selectView, eraserPointView");
                    }
                    desc.append(", update CurAnnotateEntity");
                    mCurAnnotateInfo = annotateInfoEntity;
                } else {
                    desc.append(", equals CurAnnotateEntity, dun need update CurAnnotateEntity");
                }
            } else {
                desc.append(", not the correct Annotate dun need update CurAnnotateEntity");
            }
        }
        iLog("updateTypeAndVid", desc.toString());
        // Called before mCurVid is reassigned, so updateSubViews compares the new vid with the
        // previous one.
        updateSubViews(streamType, vid, "updateTypeAndVid");
        mCurType = streamType;
        mCurVid = vid;
        return true;
    }

    /**
     * M900 slave devices match on annotation and video type only. Every other device also requires
     * the resource id and sender to match.
     */
    private boolean verifyAnnotate(AnnotateInfoEntity annotateInfoEntity) {
        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            return isCorrectAnnotateM900Slave(annotateInfoEntity);
        } else {
            return isCorrectAnnotate(annotateInfoEntity);
        }
    }

    /**
     * Returns true only for a whiteboard annotation on a WHITEBOARD stream, or a share annotation
     * on a SHARE stream.
     */
    private boolean isCorrectAnnotateM900Slave(AnnotateInfoEntity annotateInfoEntity) {
        AnnotateTypeEntity annotateType = annotateInfoEntity.getAnnotateTypeEntity();
        BaseVideoSession.VideoType videoType = mInfoWrapper.getVideoType();
        boolean isCorrect = (annotateType.isWhiteboard() && videoType == BaseVideoSession.VideoType.WHITEBOARD)
                || (annotateType.isShare() && videoType == BaseVideoSession.VideoType.SHARE);
        iLog("isCorrectAnnotateM900Slave", "isCorrect:" + isCorrect + ", annotateType:" + annotateType + ", videoType:" + videoType);
        return isCorrect;
    }

    /**
     * For a share annotation, theSameType is replaced by the SHARE check. For an annotation that
     * is neither whiteboard nor share, it stays false. Example: a share annotation with cid 5 and
     * sender 12, on a SHARE view of user 12, is correct when the component's resource id is 5 and
     * rejected when it is 6. Without a layout component, activeCid is 0.
     */
    private boolean isCorrectAnnotate(AnnotateInfoEntity annotateInfoEntity) {
        AnnotateTypeEntity annotateType = annotateInfoEntity.getAnnotateTypeEntity();
        boolean theSameType = false;
        if (annotateType.isWhiteboard() && mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD) {
            theSameType = true;
        }
        if (annotateType.isShare()) {
            theSameType = mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE;
        }
        int activeCid = meetingLayoutComponent != null ? meetingLayoutComponent.getResourceID() : 0;
        boolean isCorrectAnnotate = theSameType && annotateInfoEntity.getCid() == activeCid
                && annotateInfoEntity.getSenderId() == mInfoWrapper.getUserId();
        iLog("isCorrectAnnotate", "isCorrect:" + isCorrectAnnotate + ", theSameType:" + theSameType + ", annotateCId:" + annotateInfoEntity.getCid() + ", activeCid:" + activeCid + ", annotateSenderId:" + annotateInfoEntity.getSenderId() + ", viewUserId:" + mInfoWrapper.getUserId());
        return isCorrectAnnotate;
    }

    /**
     * Returns false when no annotation is bound, so update, stop, zoom and version events are all
     * ignored then.
     */
    private boolean isTheSameAnnotate(int annotateId) {
        if (mCurAnnotateInfo == null) {
            return false;
        } else {
            return mCurAnnotateInfo.getAnnotationId() == annotateId;
        }
    }

    /**
     * Example: while the flag is set for vid 3, a SHARE call with vid 3 is logged as a repeat,
     * while vid 4 counts as an update. A non-SHARE call clears the flag.
     */
    private void updateSubViews(BaseVideoSession.VideoType annotateType, int curVid, String from) {
        boolean isShowingShare = annotateType == BaseVideoSession.VideoType.SHARE;
        StringBuilder desc = new StringBuilder();
        desc.append("from:").append(from)
                .append(", isShowingShare:").append(isShowingShare)
                .append(", isShowingShareSubViews:").append(mShowingShareSubViews);
        if (isShowingShare) {
            boolean needUpdate = true;
            if (mShowingShareSubViews) {
                needUpdate = mCurVid != curVid;
                if (needUpdate) {
                    desc.append("; not the same sourceId, need update shareSubVies");
                } else {
                    desc.append("; the same sourceId, avoid repeated invoke");
                }
            }
            if (needUpdate) {
                desc.append(" -> show ShareSubVies ");
                mShowingShareSubViews = true;
                desc.append(mShowingShareSubViews);
            }
        } else {
            if (mShowingShareSubViews) {
                desc.append(" -> hide ShareSubVies");
                mShowingShareSubViews = false;
            } else {
                desc.append("; there is no shareSubVies showing");
            }
        }

        iLog("updateSubViews", desc.toString());

        // Runs on every call, whatever the flag logic decided. It reports to the layout component
        // and removes the layers when no annotation is bound.
        AnnotateInfoEntity annotateInfoEntity = ifAddAnnotateView();
        if (annotateInfoEntity != null) {
            // The show is deferred to the handler. At run time the captured entity is checked
            // again against availableShow and the then-current video type, because the type may
            // have changed while the task was queued.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (availableShow() && verifyAnnotate(annotateInfoEntity)) {
                        showAnnotate(annotateInfoEntity, from);
                    } else {
                        wLog("updateSubViews", "no availableShow, SizeAvailable:" + mSizeAvailable + ", AttachedToWindow:" + mAttachedToWindow);
                    }
                }
            });
        }
    }

    private void showAnnotate(AnnotateInfoEntity annotateInfoEntity, String from) {
        iLog("showAnnotate", "from:" + from + "=> " + annotateInfoEntity.toString());
        int annotateId = annotateInfoEntity.getAnnotationId();
        StringBuilder desc = new StringBuilder();
        IAnnotateView annotateViewToAdd;
        desc.append("Add annotateView");
        // For a whiteboard, the background color is checked only when the layer is bound to a
        // different annotation id. If the render's color for this id maps to LIGHT_GRAY, a
        // LIGHT_GRAY entity is set as the default. Any other color is left alone.
        if (annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard()) {
            desc.append("(Whiteboard)");
            if (mWhiteboardAnnotateView.getAnnotationId() != annotateInfoEntity.getAnnotationId()) {
                desc.append(", reNew WhiteboardView in diff annotateId");

                CanvasColorEnum canvasColor = CanvasColorEnum.findColor(AnnotateService.INSTANCE.getRender().getBackgroundColor(annotateId));
                boolean needSetDefaultColor = canvasColor == CanvasColorEnum.LIGHT_GRAY;
                if (needSetDefaultColor) {
                    AnnotateService.INSTANCE.getRender().setDefaultBackgroundColor(annotateId, CanvasColorEnum.LIGHT_GRAY.createEntity());
                } else {
                    desc.append(", no need set default color, cos of it has set bg color:").append(canvasColor);
                }
            }
            annotateViewToAdd = mWhiteboardAnnotateView;
            // Only one layer stays attached. Showing the whiteboard removes the share layer, and
            // the else branch does the reverse.
            if (mShareAnnotateView.getAnnotateView().getParent() != null) {
                mShareAnnotateView.removeByParent(this);
            }
        } else {
            desc.append("(Share)");
            annotateViewToAdd = mShareAnnotateView;
            if (mWhiteboardAnnotateView.getAnnotateView().getParent() != null) {
                mWhiteboardAnnotateView.removeByParent(this);
            }
        }
        desc.append(", bindAnnotateId:").append(annotateId);

        View view = annotateViewToAdd.getAnnotateView();

        // The overlays follow the shown annotation id. Annotation is enabled only while this
        // display's annotate panel is open; later changes arrive through mBarListener.
        if (mOverlayController != null) {
            mOverlayController.setAnnotateId(annotateId);
            mOverlayController.setAnnotateEnabled(meetingLayoutComponent != null && meetingLayoutComponent.getIsAnnotatePanelOpen(mDisplayId));
        }

        annotateViewToAdd.bindAnnotationId(annotateId);
        boolean isInMainDisplay = mInfoWrapper.isInMainDisplay();
        desc.append(", inMainDisplay:").append(isInMainDisplay);
        // A layer outside the main display is flagged as a copy display.
        annotateViewToAdd.setIsCopyDisplay(!isInMainDisplay);

        // 注: M900 从端 always follows the sender's view for this annotation id.
        if (DevType.isMeetingEye900Device() && !DevType.isMasterDeviceRole()) {
            // M900 从端设备 总是关注影子端
            AnnotateService.INSTANCE.getRender().enableAlwaysFollowSenderView(annotateId, true);
        }

        boolean isSurfaceView = annotateViewToAdd.isSurfaceView();
        // Low latency requires all three conditions. For example, a TextureView share layer, or
        // any layer on a secondary display, never gets it.
        boolean isLowLatancy = inTouchableDisplay && isSurfaceView && isInMainDisplay;
        desc.append(", inTouchableDisplay:").append(inTouchableDisplay);
        desc.append(", isSurfaceView:").append(isSurfaceView);
        desc.append(", isLowLatancy:").append(isLowLatancy);
        annotateViewToAdd.setIsLowLatancy(isLowLatancy);
        // The layer is added at child index 1 only when it has no parent. Repeat calls for an
        // attached layer keep its position and its layout params, including any size set by
        // calculateShareAnnotateSize.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(view, 1, params);
        }
        // Posted to the layer's own queue so that width and height are read after a layout pass.
        // calculateShareAnnotateSize returns early unless a share annotation is bound on a SHARE
        // stream.
        view.post(new Runnable() {
            @Override
            public void run() {
                annotateViewToAdd.setWindowSize(annotateViewToAdd.getAnnotateView().getWidth(), annotateViewToAdd.getAnnotateView().getHeight());
                calculateShareAnnotateSize();
            }
        });

        iLog("showAnnotate", desc.toString());
    }

    /**
     * Returns mCurAnnotateInfo unchanged. As side effects, it always reports the annotation to the
     * layout component, and on null it removes both layers and clears the overlays.
     */
    private AnnotateInfoEntity ifAddAnnotateView() {
        AnnotateInfoEntity annotationInfoEntity = mCurAnnotateInfo;

        StringBuilder desc = new StringBuilder();
        desc.append("CurrentInfo => ")
                .append("userId:").append(mInfoWrapper.getUserId())
                .append(", page:").append(mInfoWrapper.getPage())
                .append(", currentType:").append(mInfoWrapper.getVideoType())
                .append(", ")
                .append(annotationInfoEntity == null ? "AnnotateInfo:null" : annotationInfoEntity.toString()
                );

        notifyBigViewAnnotateChanged(annotationInfoEntity);
        iLog("ifAddAnnotateView", desc.toString());

        if (annotationInfoEntity == null) {
            wLog("ifAddAnnotateView", "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            mWhiteboardAnnotateView.removeByParent(this);
            mShareAnnotateView.removeByParent(this);
            if (mOverlayController != null) {
                mOverlayController.clearOverlays();
            }
        }

        return annotationInfoEntity;
    }

    private void notifyBigViewAnnotateChanged(AnnotateInfoEntity annotateInfoEntity) {
        // A null annotation is always reported. A non-null one is reported only when
        // availableShow() is true. Only a big view reports, keyed by display id and mHashCode.
        if (annotateInfoEntity == null || availableShow()) {
            iLog("notifyBigViewAnnotateChanged", "hashCode:" + mHashCode + ", annotateInfo:" + annotateInfoEntity);
            if (mIsBigView) {
                if (meetingLayoutComponent != null) {
                    meetingLayoutComponent.updateBigPicAnnotate(annotateInfoEntity, mDisplayId, mHashCode);
                }
            }
        } else {
            PUtils.wLog(getTagStr(), "notifyBigViewAnnotateChanged", "not showing, no need post");
        }
    }

    @Override
    protected String getTagStr() {
        return TAG;
    }

    /**
     * 触摸事件拦截
     *
     * @return true, 由本view自己处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass decides first. If it does not intercept, interceptAnnotate decides, and a
        // false result lets the touch reach the annotate layer.
        if (!super.onInterceptTouchEvent(ev)) {
            return interceptAnnotate(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While this display is reversing, every touch is reported to the share-annotate path and
        // the video-consume path with scale 1.0, then consumed here.
        if (meetingLayoutComponent != null && meetingLayoutComponent.getIsReversing(mDisplayId)) {
            meetingLayoutComponent.notifyShareAnnotateViewTouch(event, mDisplayId);
            meetingLayoutComponent.onVideoViewConsumeTouchEvent(mRootWidth, mRootHeight, 1.0f, event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onCurStreamSizeChanged(int width, int height) {
        super.onCurStreamSizeChanged(width, height);

        // A zero width or height is skipped, which keeps the division from producing an infinite
        // or NaN ratio. Example: 1920x1080 gives a ratio of about 1.778, stored only while the
        // current type is SHARE.
        if ((width != 0) && (height != 0)) {
            if (mCurType == BaseVideoSession.VideoType.SHARE) {
                mRecvShareSizeRatio = width * 1.0f / height;
                calculateShareAnnotateSize();
            }
        } else {
            wLog("onCurStreamSizeChanged", "size is invalid");
        }
    }

    @Override
    protected void onViewScaleRatioChanged(float scaleRatio) {
        super.onViewScaleRatioChanged(scaleRatio);
        // Resizes only for a SHARE stream that has a share annotation bound, the same conditions
        // that calculateShareAnnotateSize checks again.
        if (mCurType == BaseVideoSession.VideoType.SHARE) {
            if ((mCurAnnotateInfo != null) && mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
                calculateShareAnnotateSize();
            }
        }
    }

    /**
     * Returns without change unless the stream is SHARE, a share annotation is bound, both ratios
     * are nonzero and the share layer has a parent.
     */
    private void calculateShareAnnotateSize() {
        if (mCurType != BaseVideoSession.VideoType.SHARE) {
            wLog("calculateShareAnnotateSize", "deny! cos of not the share type");
            return;
        }
        if ((mCurAnnotateInfo == null) || !mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
            wLog("calculateShareAnnotateSize", "deny! cos of not the share annotate type");
            return;
        }
        if ((mSizeRatio == 0) || (mRecvShareSizeRatio == 0)) {
            wLog("calculateShareAnnotateSize", "deny! cos of ratio is 0");
            return;
        }
        if (mShareAnnotateView.getAnnotateView().getParent() == null) {
            wLog("calculateShareAnnotateSize", "deny! cos of shareAnnotateView has no parentView");
            return;
        }
        int originWidth;
        int originHeight;
        // When mSizeRatio is larger, height is fixed and width follows. Example: mRootHeight 1000
        // and a ratio of 1.333 give 1333x1000. Otherwise width is fixed. Example: mRootWidth 1000
        // and a ratio of 1.778 give 1000x562.
        if (mSizeRatio > mRecvShareSizeRatio) {
            originHeight = mRootHeight;
            originWidth = (int) (mRecvShareSizeRatio * originHeight);
        } else {
            originWidth = mRootWidth;
            originHeight = (int) (originWidth / mRecvShareSizeRatio);
        }

        // Compound assignment from float truncates. Example: 1333 times a scale of 1.5 is 1999.5,
        // stored as 1999.
        originWidth *= mScaleRatio;
        originHeight *= mScaleRatio;

        ViewGroup.LayoutParams layoutParams = mShareAnnotateView.getAnnotateView().getLayoutParams();
        int preWidth = layoutParams.width;
        int preHeight = layoutParams.height;

        // The layout params and the render window size are written together, only when the size
        // differs, so repeated equal calls cause no relayout.
        boolean needUpdate = preWidth != originWidth || preHeight != originHeight;
        if (needUpdate) {
            layoutParams.width = originWidth;
            layoutParams.height = originHeight;
            mShareAnnotateView.getAnnotateView().setLayoutParams(layoutParams);
            mShareAnnotateView.setWindowSize(originWidth, originHeight);
            iLog("calculateShareAnnotateSize", "update size, new[" + originWidth + "," + originHeight + "], pre[" + preWidth + "," + preHeight + "], scaleRatio:" + mScaleRatio);
        } else {
            wLog("calculateShareAnnotateSize", "deny! cos of shareAnnotateView size not changed");
        }
    }

    private boolean interceptAnnotate(MotionEvent ev) {
        // Intercepts, keeping touches from the annotate layer, when no annotation is bound, on an
        // assist display, or without a layout component. Otherwise it applies the same touch-mode
        // rules as the share layer's onIgnoreTouch2.
        if ((mCurAnnotateInfo == null) || isAssistDisplay() || (meetingLayoutComponent == null)) {
            return true;
        }
        TouchMode touchMode = meetingLayoutComponent.getTouchMode(mDisplayId);
        switch (touchMode) {
            case ANNOTATE:
                return false;
            case SMART_SWITCH:
                int pointType = ev.getToolType(ev.getActionIndex());
                return !AnnotateActionVerifier.INSTANCE.checkPointerType(pointType);
            default:
                return true;

        }
    }

    /**
     * 释放音视频、标注、白板资源
     */
    @Override
    public void release() {
        // Pending handler work, including queued showAnnotate tasks and the label hide task, is
        // cancelled before the listener is removed and both layers are released. The final null
        // report clears this view's annotation in the component.
        super.release();
        mHandler.removeCallbacksAndMessages(null);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        mWhiteboardAnnotateView.release();
        mShareAnnotateView.release();
        if (mOverlayController != null) {
            mOverlayController.release();
        }
        notifyBigViewAnnotateChanged(null);
    }

    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfoEntity) {
            if (verifyAnnotate(annotateInfoEntity)) {
                iLog("onAnnotateStart", "update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfoEntity;
                updateSubViews(mCurType, mCurVid, "onAnnotateStart");
            } else {
                wLog("onAnnotateStart", "update deny! Cos of curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId()) + ", newAnnotateId:" + annotateInfoEntity.getAnnotationId() + ", curUserId:" + mInfoWrapper.getUserId() + ", mCurType:" + mCurType);
            }
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfoEntity) {
            // Updates for other annotation ids are dropped silently.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId())) {
                iLog("onAnnotateUpdate", "update CurAnnotateEntity");
                mCurAnnotateInfo = annotateInfoEntity;
                updateSubViews(mCurType, mCurVid, "onAnnotateUpdate");
            }
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfoEntity) {
            // Clearing the annotation makes the following updateSubViews call remove both layers
            // and clear the overlays through ifAddAnnotateView.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId())) {
                mCurAnnotateInfo = null;
                updateSubViews(mCurType, mCurVid, "onAnnotateStop");
            } else {
                wLog("onAnnotateStop", "not the same annotateId, curAnnotateId:" + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId()) + ", stoppedAnnotateId:" + annotateInfoEntity.getAnnotationId());
            }
        }

        @Override
        public void onViewChanged(AnnotateInfoEntity annotateInfoEntity, int offsetX, int offsetY, float scale) {
            // Whiteboard only. Each zoom shows the label and restarts a 500 ms hide timer, so the
            // label disappears 500 ms after the last change. Example: scale 1.234 reads 123%, 2.0
            // reaches 200 and shows the max text, and 0.1 shows the min text.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId()) && mInfoWrapper.getVideoType() == BaseVideoSession.VideoType.WHITEBOARD) {
                if (mTvScaleView.getVisibility() == GONE) {
                    mTvScaleView.setVisibility(VISIBLE);
                }
                int viewScale = Math.round(scale * 100);
                mHandler.removeCallbacks(mHideScaleTextTask);
                mHandler.postDelayed(mHideScaleTextTask, 500L);
                if (viewScale >= 200) {
                    mTvScaleView.setText(R.string.layout_tk_annotate_scale_max);
                } else if (viewScale <= 10) {
                    mTvScaleView.setText(R.string.layout_tk_annotate_scale_min);
                } else {
                    mTvScaleView.setText(viewScale + "%");
                }
            }
        }

        @Override
        public void onCoopRequestInCompatible(AnnotateInfoEntity annotateInfoEntity, boolean isLocalVersionLow) {
            // Shown only for the bound annotation. The toast names whichever side's version is
            // lower.
            if (isTheSameAnnotate(annotateInfoEntity.getAnnotationId())) {
                if (isLocalVersionLow) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.layout_tk_local_op_version_low);
                } else {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.layout_tk_remote_op_version_low);
                }
            }
        }
    };

    private final BarListener mBarListener = new BarListenerDefaultImpl() {

        // Keeps the overlays' enabled state in sync with annotate-enable events on this display
        // while the view is attached.
        @Override
        public void onAnnotateEnable(boolean enable) {
            if (mOverlayController != null) {
                mOverlayController.setAnnotateEnabled(enable);
            }
        }
    };

    /**
     * Runs from the handler after the 500 ms delay set in onViewChanged.
     */
    private final Runnable mHideScaleTextTask = new Runnable() {
        @Override
        public void run() {
            mTvScaleView.setVisibility(GONE);
        }
    };
}
