/*
 * Keeps one annotation layer lined up over the shared-screen or whiteboard video that this
 * picture-in-picture container shows. Two paths choose the current annotation and store it in
 * mCurAnnotateInfo: the annotate channel listener and updateTypeAndVid. Either path accepts an
 * annotation only if its type matches the shown video type and its call id is the active call.
 * updateSubViews then calls ifAddAnnotateView, which removes both annotate views when there is no
 * annotation, or else posts showAnnotate. showAnnotate attaches the whiteboard view or the share
 * view, removing the other first, and calculateShareAnnotateSize resizes it when the stream size
 * or scale ratio changes. release unregisters from the channel and frees both views.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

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
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IWhiteBoardContainerView;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.view.AnnotateTextureView;
import com.lanvilio.ylannotate.view.IAnnotateView;

public class WhiteBoardContainerView extends PipVideoContainerView implements IWhiteBoardContainerView {

    public static final String COOPSHARE_PROP_LINE_WIDTH_VALUE = "3.0";
    public static final String COOPSHARE_PROP_LINE_WIDTH__KEY = "wb.render.polyline.width_scale";
    public static final String COOPSHARE_PROP_SMOOTH_LEVEL_KEY = "wb.render.smoothlevel";
    public static final String COOPSHARE_PROP_SMOOTH_LEVEL_VALUE = "7.0";

    private static final String TAG = "WhiteBoardContainerView";

    /**
     * Whiteboard aspect ratio, close to 16:9. calculateShareAnnotateSize fits the whiteboard view
     * to it no matter what the stream size is.
     */
    private final double mProportion = 1.7777;
    /**
     * Guards the preFrame fields so that a size change from another thread compares and stores
     * width, height and rotation together.
     */
    private final Object layoutLock = new Object();

    /**
     * Share annotate view, created once in the constructor and reused for every share annotation.
     * The whiteboard view can be swapped out by newWhiteboardAnnotateView, which is why it is not
     * final.
     */
    private final IAnnotateView mShareAnnotateView;
    private IAnnotateView mWhiteboardAnnotateView;

    /**
     * Last stream size and rotation seen by onCurStreamSizeChanged. All zero until the first
     * frame, and getNewRotatedSize treats a 0x0 size as no size.
     */
    private int preFrameHeight;
    private int preFrameWidth;
    private int preFrameRotation;
    private boolean isLowLatancy = false;
    /**
     * Only position 0 lets updateTypeAndVid and onAttachedToWindow touch the annotation state.
     */
    private int currentPosition = 0;

    private final IAnnotateChannelListener mAnnotateChannelListener;
    private final Handler mHandler;
    private VideoSession.VideoType mCurrentType = VideoSession.VideoType.INVALID;
    private int mCurrentVid;
    /**
     * Whether share or whiteboard video was shown at the last updateSubViews call. It only shapes
     * logging and itself; it never stops the annotate view from being resolved.
     */
    private boolean mShowingShareSubViews;
    /**
     * Annotation now bound to this container, or null when none matches the shown video and the
     * active call.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;

    public WhiteBoardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Channel callbacks keep mCurAnnotateInfo in step with the remote session. Each change is
        // followed by updateSubViews so the attached view matches.
        mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
            @Override
            public void onAnnotateStart(AnnotateInfoEntity annotateEntity) {
                // A start is accepted only when its type matches mCurrentType and its call id is
                // the active call. It replaces any current annotation, even one with a different
                // id.
                if (isCorrectAnnotate(annotateEntity)) {
                    YLog.i(TAG, "onAnnotateStart update CurAnnotateEntity");
                    mCurAnnotateInfo = annotateEntity;
                    updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStart");
                } else {
                    YLog.i(TAG, "onAnnotateStart update deny! Cos of curAnnotateId:" + ((mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId()) + ", newAnnotateId:" + annotateEntity.getAnnotationId() + ", mCurType:" + mCurrentType));
                }

            }

            @Override
            public void onAnnotateUpdate(AnnotateInfoEntity annotateEntity) {
                // Updates for any other annotation id are ignored, including when nothing is
                // current.
                if (isTheSameAnnotate(annotateEntity.getAnnotationId())) {
                    YLog.i(TAG, "onAnnotateUpdate update CurAnnotateEntity");
                    mCurAnnotateInfo = annotateEntity;
                    updateSubViews(mCurrentType, mCurrentVid, "onAnnotateUpdate");
                }
            }

            @Override
            public void onAnnotateStop(AnnotateInfoEntity annotateEntity) {
                if (isTheSameAnnotate(annotateEntity.getAnnotationId())) {
                    // Clearing before updateSubViews makes ifAddAnnotateView find null and detach
                    // both annotate views.
                    mCurAnnotateInfo = null;
                    updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStop");
                }
                else{
                    YLog.i(TAG,"not the same annotateId, curAnnotateId:"+((mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())+", stoppedAnnotateId:"+annotateEntity.getAnnotationId()));
                }
            }


            @Override
            public void onViewChanged(AnnotateInfoEntity annotateEntity, int dx, int dy, float ratio) {
            }
        };
        // Registered at construction and removed only in release, so a container that is never
        // released stays reachable from the channel.
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        // The Handler is bound to the looper of the constructing thread. updateSubViews uses it to
        // defer showAnnotate.
        mHandler = new Handler();

        // Must run before any updateSubViews call, because showAnnotate and ifAddAnnotateView
        // dereference mWhiteboardAnnotateView without a null check.
        newWhiteboardAnnotateView();

        mShareAnnotateView = new AnnotateTextureView(context);
        // Every callback returns false or does nothing. Touches are intercepted by this container
        // in any case, because interceptAnnotate returns true.
        mShareAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback() {
            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onOuterConsumed(MotionEvent ev) {
                return false;
            }

            @Override
            public void onTouch(MotionEvent event) {

            }
        });
        // Transparent so the shared video underneath stays visible through the strokes.
        mShareAnnotateView.setTransparent(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "showAnnotate onAttachedToWindow position:" + currentPosition);
        // Re-applies the current type, vid and annotation when the container comes back on screen.
        // onDetachedFromWindow removed the views, and showAnnotate re-adds them only if they have
        // no parent.
        if (currentPosition == 0) {
            updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both views are detached so that a later showAnnotate starts from a parentless view and
        // recomputes its layout params.
        removeView(mShareAnnotateView.getAnnotateView());
        removeView(mWhiteboardAnnotateView.getAnnotateView());
    }

    @Override
    public boolean updateTypeAndVid(VideoSession.VideoType type, int vid) {
        // The superclass is always updated, even when this container then refuses the change
        // because its position is not 0.
        super.updateTypeAndVid(type, vid);
        if (currentPosition != 0) {
            YLog.e(TAG, "updateTypeAndVid return position:" + currentPosition);
            return false;
        }
        mCurrentType = type;
        mCurrentVid = vid;
        // Only SHARE and WHITEBOARD video types have an annotation on the channel. Any other type
        // leaves newAnnotate null, and the current annotation is then cleared.
        AnnotateInfoEntity newAnnotate = null;
        if (mCurrentType == VideoSession.VideoType.SHARE) {
            newAnnotate = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (mCurrentType == VideoSession.VideoType.WHITEBOARD) {
            newAnnotate = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(" curAnnotateId:").append((mCurAnnotateInfo == null) ? "null" : mCurAnnotateInfo.getAnnotationId())
                .append(", newAnnotateId:").append((newAnnotate == null) ? "null" : newAnnotate.getAnnotationId())
                .append(", newVid:").append(mCurrentVid)
                .append(", preVid:").append(mCurrentVid)
                .append(", newType:").append(mCurrentType)
                .append(", preType:").append(mCurrentType)
        ;
        if (newAnnotate == null) {
            mCurAnnotateInfo = null;
            builder.append(", update CurAnnotateEntity = null");
        } else {
            // A channel annotation for another call, or of the other type, leaves mCurAnnotateInfo
            // as it was rather than clearing it.
            if (isCorrectAnnotate(newAnnotate)) {
                // equals keeps an identical entity from being replaced. A changed entity with the
                // same id still replaces the stored one, so its new fields take effect.
                if (!newAnnotate.equals(mCurAnnotateInfo)) {
                    if (mCurAnnotateInfo != null && newAnnotate.getAnnotationId() != mCurAnnotateInfo.getAnnotationId()) {
                        builder.append(", remove sunia views: selectView, eraserPointView");
                    }
                    builder.append(", update CurAnnotateEntity");
                    mCurAnnotateInfo = newAnnotate;
                } else {
                    builder.append(", equals CurAnnotateEntity, dun need update CurAnnotateEntity");
                }
            } else {
                builder.append(", not the correct Annotate dun need update CurAnnotateEntity");
            }
        }
        YLog.i(TAG, "updateTypeAndVid" + builder.toString());
        // Runs in every accepted case, even when nothing changed, so that the attached view is
        // re-checked against mCurAnnotateInfo.
        updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");
        return true;
    }

    @Override
    public void updateSubViews(VideoSession.VideoType type, int vid, String fromFunc) {
        boolean needShowSub;
        // Only share and whiteboard video carry annotations. For any other type the flag is
        // cleared, and the view is then kept or removed by ifAddAnnotateView according to
        // mCurAnnotateInfo alone.
        needShowSub = (type == VideoSession.VideoType.SHARE || type == VideoSession.VideoType.WHITEBOARD);

        StringBuilder builder = new StringBuilder();
        boolean needUpdate = false;
        builder.append("from:")
                .append(fromFunc)
                .append(", isShowingShare:")
                .append(needShowSub)
                .append(", isShowingShareSubViews:")
                .append(mShowingShareSubViews);
        if (needShowSub) {
            if (mShowingShareSubViews) {
                // While views are already shown, only a vid that differs from mCurrentVid counts
                // as a change.
                needUpdate = mCurrentVid != vid;
                if (needUpdate) {
                    builder.append("; not the same vid, need update shareSubVies");
                } else {
                    builder.append("; the same vid, avoid repeated invoke");
                }
            } else {
                needUpdate = true;
            }
            if (needUpdate) {
                builder.append(" -> show ShareSubVies ");
                mShowingShareSubViews = true;
            }
        } else {
            if (mShowingShareSubViews) {
                builder.append(" -> hide ShareSubVies");
                mShowingShareSubViews = false;
            } else {
                builder.append("; there is no shareSubVies showing");
            }

        }
        YLog.i(TAG, "updateSubViews " + builder.toString());
        // Detaches both views right away when there is no annotation. Otherwise it returns the
        // annotation to show.
        final AnnotateInfoEntity annotateInfoEntity = ifAddAnnotateView();
        if (annotateInfoEntity != null) {
            // Posting lets the current callback or layout finish first. It also means
            // availableShow is checked when the task runs, not when it was queued.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (availableShow()) {
                        showAnnotate(annotateInfoEntity, fromFunc);
                    } else {
                        YLog.i(TAG, "updateSubViews no availableShow, SizeAvailable:"+mSizeAvailable);
                    }
                }
            });
        }
    }

    @Override
    public void showAnnotate(AnnotateInfoEntity annotation, String fromFunc) {
        YLog.i(TAG, "showAnnotate " + annotation.toString());
        final int annotateId = annotation.getAnnotationId();
        // Invalid annotations are neither bound nor attached, and any view already attached stays
        // as it was.
        if (!annotation.isValid()) {
            YLog.w(TAG, "showAnnotate, this annotate is invalid");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Add annotateView");
        IAnnotateView annotateView;
        // Share and interacted-share annotations both land on the share view. Only whiteboard
        // types use the whiteboard view, and the other view is detached so that only one layer is
        // on screen.
        if (annotation.getAnnotateTypeEntity().isWhiteboard()) {
            builder.append("(Whiteboard)");
            annotateView = mWhiteboardAnnotateView;
            if (mShareAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mShareAnnotateView.getAnnotateView());
            }
        } else {
            builder.append("(Share)");
            annotateView = mShareAnnotateView;
            if (mWhiteboardAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mWhiteboardAnnotateView.getAnnotateView());
            }
        }

        builder.append(", bindAnnotateId:").append(annotateId);
        final View whiteboardAnnotateView = annotateView.getAnnotateView();
        // Binding happens on every call, even when the view is already attached. This retargets an
        // attached view to a new annotation id.
        annotateView.bindAnnotationId(annotateId);

        if (whiteboardAnnotateView.getParent() == null) {
            int childWidth;
            int childHeight;
            // Letterboxes the stream inside the root. When mSizeRatio exceeds the stream ratio,
            // height fills. Example: root height 1080 with stream ratio 1.3333 gives 1440x1080,
            // before mScaleRatio is applied.
            if (mSizeRatio > mRecvShareSizeRatio) {
                childHeight = mRootHeight;
                childWidth = (int)(childHeight * mRecvShareSizeRatio);
            } else {
                childWidth = mRootWidth;
                childHeight = (int)(childWidth / mRecvShareSizeRatio);
            }

            childWidth = (int)(childWidth * mScaleRatio);
            childHeight =(int) (childHeight * mScaleRatio);

            // A zero size falls back to MATCH_PARENT
            childWidth = childWidth == 0 ? -1 : childWidth;
            childHeight = childHeight == 0 ? -1 : childHeight;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(childWidth, childHeight);
            params.gravity = Gravity.CENTER;
            addView(whiteboardAnnotateView, params);
        }
        final IAnnotateView finalIAnnotateView = annotateView;

        // Posting to the view defers this until after the layout pass. calculateShareAnnotateSize
        // runs first, and setWindowSize takes the size from the params it set, as the view is not
        // laid out with them yet; MATCH_PARENT params take the laid-out size.
        annotateView.getAnnotateView().post(new Runnable() {
            @Override
            public void run() {
                calculateShareAnnotateSize();
                View v = finalIAnnotateView.getAnnotateView();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                int w = (lp != null && lp.width > 0) ? lp.width : v.getWidth();
                int h = (lp != null && lp.height > 0) ? lp.height : v.getHeight();
                finalIAnnotateView.setWindowSize(w, h);
                finalIAnnotateView.redrawWindow();
            }
        });
        YLog.i(TAG, "showAnnotate " + builder.toString());
    }
    /**
     * The log helpers append the instance hash so that output from several containers can be told
     * apart.
     */
    private void logI(String log) {
        YLog.i(TAG, log + getNameDesc());
    }
    private void logE(String log) {
        YLog.e(TAG, log + getNameDesc());
    }
    private String getNameDesc() {
        return " @[" + hashCode() + "]";
    }

    @Override
    public void release() {
        // The superclass is released first, then the channel listener is removed, and then both
        // annotate views are freed. The container should not be shown again afterwards.
        super.release();
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        mShareAnnotateView.release();
        mWhiteboardAnnotateView.release();
    }

    @Override
    public AnnotateInfoEntity ifAddAnnotateView() {
        // Reads the field once so that the value that is checked is also the value returned.
        AnnotateInfoEntity annotateInfoEntity = mCurAnnotateInfo;
        StringBuilder builder = new StringBuilder();
        builder.append("CurrentInfo => ").append("userId:").append(", ")
                .append("page:").append(", ")
                .append("currentType:").append(mCurrentType).append(", ");
        if (annotateInfoEntity != null) {

            builder.append(annotateInfoEntity.toString());
        } else {
            builder.append("AnnotateInfo:null");
        }
        YLog.i(TAG, "ifAddAnnotateView " + builder.toString());
        if (annotateInfoEntity == null
        ) {
            YLog.i(TAG, "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            // Both views are removed whichever one was attached. Removing a view that is not a
            // child does nothing.
            removeView(mShareAnnotateView.getAnnotateView());
            removeView(mWhiteboardAnnotateView.getAnnotateView());
            annotateInfoEntity = null;
        }
        return annotateInfoEntity;
    }

    @Override
    public void onCurStreamSizeChanged(int width, int height) {
        synchronized (layoutLock) {
            boolean changed = false;
            int rotation;
            // Landscape frames get rotation 0 and every other frame gets 90. So getNewRotatedSize
            // never sees 180 or 270.
            if (width > height) {
                rotation = 0;
            } else {
                rotation = 90;
            }
            // Unchanged frames return here without work, which keeps per-frame calls cheap.
            if ((preFrameWidth != width || preFrameHeight != height || preFrameRotation != rotation)) {
                preFrameRotation = rotation;
                preFrameWidth = width;
                preFrameHeight = height;
                // Example: 1280x720 is rotation 0, so the ratio is width/height = 1.7778. 720x1280
                // is rotation 90, so the ratio is height/width = 1280/720 = 1.7778.
                changed = getNewRotatedSize();
                if (changed) {
                    // Layout params may only be changed on the main thread. The resize therefore
                    // runs inline there, or is posted from other threads, while the lock is held
                    // only to update the fields.
                    postOrRun(() -> {
                        calculateShareAnnotateSize();
                    });
                }
            }
        }
        // Called outside the lock so that the superclass's own handling is not serialized with
        // this class's bookkeeping.
        super.onCurStreamSizeChanged(width, height);
    }
    @Override public void calculateShareAnnotateSize() {
        if (mCurAnnotateInfo == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: mCurAnnotateInfo == null");
            return;
        }

        int childWidth;
        int childHeight;
        // Same letterbox fit as in showAnnotate. Here it only sets the target size for share
        // annotations.
        if (mSizeRatio > mRecvShareSizeRatio) {
            childHeight = mRootHeight;
            childWidth = (int)(childHeight * mRecvShareSizeRatio);
        } else {
            childWidth = mRootWidth;
            childHeight = (int)(childWidth / mRecvShareSizeRatio);
        }

        childWidth = (int)(childWidth * mScaleRatio);
        childHeight =(int) (childHeight * mScaleRatio);

        ViewGroup.LayoutParams params;
        if (mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.SHARE) || mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.INTERACTED_SHARE)) {
            params = mShareAnnotateView.getAnnotateView().getLayoutParams();
        } else {
            params = mWhiteboardAnnotateView.getAnnotateView().getLayoutParams();
        }
        // Params are null while the view has never been added. Sizing waits until showAnnotate
        // adds the view with params.
        if (params == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: layoutParams == null");
            return;
        }
        int preWidth = params.width;
        int preHeight = params.height;
        YLog.i(TAG, "calculateShareAnnotateSize: annotateType = " + mCurAnnotateInfo.getAnnotateTypeEntity() + ", mSizeRatio = " + mSizeRatio + ", mRecvShareSizeRatio = " + mRecvShareSizeRatio
                + ", mRootHeight = " + mRootHeight + ", mRootWidth = " + mRootWidth + ", mScaleRatio = " + mScaleRatio);
        switch (mCurAnnotateInfo.getAnnotateTypeEntity()) {
            case WHITEBOARD:
            case INTERACTED_WHITEBOARD:

                // Whiteboard sizing uses only the root size and mProportion. Height fills only for
                // a landscape root wider than height times 1.7777. Example: a 2400x1080 root gives
                // 1919x1080, while a 1080x1920 root gives width 1080 and height 607.
                int scaledWidth = (int) (mRootHeight * mProportion);
                if (!(mRootWidth > mRootHeight) || !(scaledWidth < mRootWidth)) {
                    params.width = mRootWidth;
                    params.height = (int) (mRootWidth / mProportion);
                } else{
                    params.width = (int) (mRootHeight * mProportion);
                    params.height = mRootHeight;
                }

                // The params object is changed in place and then set again, which requests a
                // relayout. The whiteboard path always pushes the size to the view and the
                // renderer, even when the size did not change.
                mWhiteboardAnnotateView.getAnnotateView().setLayoutParams(params);
                mWhiteboardAnnotateView.setWindowSize(params.width, params.height);
                AnnotateService.INSTANCE.getRender().setBaseViewSize(mCurAnnotateInfo.getAnnotationId(), params.width, params.height);
                YLog.i(TAG, "calculateShareAnnotateSize: setBaseViewSize, width = " + params.width
                        + ", height = " + params.height);
                break;
            case SHARE:
            case INTERACTED_SHARE:
                // For share annotations the size is pushed to the view, the window and the
                // renderer's base size only when it differs from the current params.
                if (preWidth != childWidth || preHeight != childHeight) {
                    params.width = childWidth;
                    params.height = childHeight;
                    mShareAnnotateView.getAnnotateView().setLayoutParams(params);
                    mShareAnnotateView.setWindowSize(childWidth, childHeight);
                    AnnotateService.INSTANCE.getRender().setBaseViewSize(mCurAnnotateInfo.getAnnotationId(), childWidth, childHeight);
                } else {
                    YLog.i(TAG, "calculateShareAnnotateSize: view size not changed");
                }
                break;
            default:
                break;
        }
        YLog.i(TAG, "calculateShareAnnotateSize: setWindowSize, newSize -> [width = " + params.width + ", height = " + params.height + "], preSize -> [width = " + preWidth + ", height = " + preHeight + "]");

    }

    @Override
    public boolean isCorrectAnnotate(AnnotateInfoEntity annotateInfoEntity) {
        AnnotateTypeEntity annotateTypeEntity = annotateInfoEntity.getAnnotateTypeEntity();
        // Whiteboard-type annotations need WHITEBOARD video. A share-type annotation overrides
        // this and needs SHARE video.
        boolean theSameType = annotateTypeEntity.isWhiteboard() && mCurrentType == VideoSession.VideoType.WHITEBOARD;
        if (annotateTypeEntity.isShare()) {
            theSameType = mCurrentType == VideoSession.VideoType.SHARE;
        }
        int activeCallId = PhoneUIController.getInstance().getActiveCallId();
        // The call id must equal the active call id, so annotations from other calls are rejected
        // even when the types match.
        boolean isCorrect = theSameType && (annotateInfoEntity.getCid() == activeCallId);
        YLog.i(TAG, "isCorrectAnnotate isCorrect:" + isCorrect + ", theSameType:" + theSameType + ", annotateCId:" + annotateInfoEntity.getCid() + ", activeCid:" + activeCallId + ", annotateSenderId:" + annotateInfoEntity.getSenderId());
        return isCorrect;
    }

    @Override
    public boolean isTheSameAnnotate(int annotateId) {
        // With nothing current, no id matches, so updates and stops are ignored.
        if (mCurAnnotateInfo == null) {
            return false;
        }
        return (mCurAnnotateInfo.getAnnotationId() == annotateId);
    }

    @Override
    public void newWhiteboardAnnotateView() {
        // The old view is released and detached before it is replaced, so it does not stay in the
        // hierarchy.
        if (mWhiteboardAnnotateView != null) {
            mWhiteboardAnnotateView.release();
            YLog.i(TAG, "newWhiteboardAnnotateView remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");

            removeView(mWhiteboardAnnotateView.getAnnotateView());
            mWhiteboardAnnotateView = null;
        }
        mWhiteboardAnnotateView = new AnnotateTextureView(getContext());
        mWhiteboardAnnotateView.setTouchMotionCallback(new IAnnotateView.TouchMotionCallback() {
            @Override
            public boolean onIgnoreTouch() {
                return false;
            }

            @Override
            public boolean onOuterConsumed(MotionEvent ev) {
                return false;
            }

            @Override
            public void onTouch(MotionEvent event) {

            }
        });
    }


    @Override protected void onViewScaleRatioChanged(float viewScaleRatio) {
        super.onViewScaleRatioChanged(viewScaleRatio);
        // Only a share annotation on share video tracks the video's scale. The whiteboard size
        // does not depend on mScaleRatio.
        if (mCurrentType == VideoSession.VideoType.SHARE && mCurAnnotateInfo != null && mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
            calculateShareAnnotateSize();
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because interceptAnnotate returns true, this container intercepts every gesture from its
        // first event on. Child views, including the annotate views, therefore receive no touch
        // events from it.
        return super.onInterceptTouchEvent(ev) || interceptAnnotate();
    }

    private boolean getNewRotatedSize() {
        // A 0x0 frame gives no ratio and would divide by zero, so the caller skips the resize.
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }
        int width = preFrameWidth;
        int height = preFrameHeight;

        // Rotation 0 or 180 gives width/height. Rotation 90 or 270 gives height/width, so the
        // ratio describes the frame as it is displayed.
        mRecvShareSizeRatio = 1.0f * (preFrameRotation == 0 || preFrameRotation == 180 ? width : height)
                / (preFrameRotation == 0 || preFrameRotation == 180 ? height : width);
        YLog.i(TAG, " preFrameWidth = " + preFrameWidth + " preFrameHeight = " + preFrameHeight + " preFrameRotation = " + preFrameRotation);
        return true;
    }

    private void postOrRun(Runnable task) {
        // Runs at once on the main thread. Other threads go through the view's message queue,
        // since layout params may only be changed on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    @Override public boolean interceptAnnotate() {
        return true;
    }

    @Override public void notifyBigViewAnnotateChanged(AnnotateInfoEntity info) {

    }
}
