/*
 * Hosts the annotation overlay drawn on top of a shared screen or whiteboard stream in a
 * picture-in-picture video container. The annotation channel listener and updateTypeAndVid both
 * set mCurAnnotateInfo, and each then calls updateSubViews. updateSubViews either removes both
 * annotate views when there is no annotation, or posts showAnnotate to attach the matching one.
 * Two AnnotateTextureView instances exist, one for whiteboards and one for shares, and
 * showAnnotate detaches the one it does not use. calculateShareAnnotateSize sizes the attached
 * view: a whiteboard is fitted to a fixed proportion, and a share to the received frame ratio
 * times the current scale. It reruns when the frame size or the scale changes.
 */
package com.lanvilio.service.phone.layout.wrapper;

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
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.layout.inf.IWhiteBoardContainerView;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.view.AnnotateTextureView;
import com.lanvilio.ylannotate.view.IAnnotateView;

public class WhiteBoardContainerView extends PipVideoContainerView implements IWhiteBoardContainerView {

    /**
     * Key and value pairs passed as strings to setCoopshareProp for the shown annotation id each
     * time showAnnotate's posted task runs.
     */
    public static final String COOPSHARE_PROP_LINE_WIDTH__KEY = "wb.render.polyline.width_scale";
    public static final String COOPSHARE_PROP_LINE_WIDTH_VALUE = "3.0";
    public static final String COOPSHARE_PROP_SMOOTH_LEVEL_KEY = "wb.render.smoothlevel";
    public static final String COOPSHARE_PROP_SMOOTH_LEVEL_VALUE = "7.0";

    /**
     * Created in the constructor and replaced by newWhiteboardAnnotateView, which releases and
     * detaches the old instance first.
     */
    private IAnnotateView mWhiteboardAnnotateView;
    /**
     * 预期主画流为白板或者辅流的类型
     */
    private VideoSession.VideoType mCurrentType = VideoSession.VideoType.INVALID;
    /**
     * Vid recorded by updateTypeAndVid; it is passed on to updateSubViews but plays no part in
     * choosing the annotation.
     */
    private int mCurrentVid;

    private static final String TAG = "WhiteBoardContainerView";

    /**
     * 白板的比例
     */
    private final double mProportion = 1.7777;

    /**
     * Last frame size seen by the frame-size callback and the rotation derived from it (0 when
     * width exceeds height, 90 otherwise); getNewRotatedSize turns them into mRecvShareSizeRatio,
     * and 0x0 means no frame has arrived yet.
     */
    private int preFrameWidth;
    private int preFrameHeight;
    private int preFrameRotation;

    public WhiteBoardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShareVideoSession();
        // new Handler() binds to the looper of the thread running the constructor, so the
        // showAnnotate tasks that updateSubViews posts run on that thread.
        mHandler = new Handler();
        newWhiteboardAnnotateView();
        mShareAnnotateView = new AnnotateTextureView(context);
        mShareAnnotateView.setTransparent(true);
        // The listener is added last, after both annotate views exist, because its callbacks lead
        // into updateSubViews, which uses them; release removes it again.
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
    }

    /**
     * Only share annotations are resized here because the whiteboard size in
     * calculateShareAnnotateSize depends on the root size alone, not on mScaleRatio.
     */
    @Override
    protected void onViewScaleRatioChanged(float scaleRatio) {
        super.onViewScaleRatioChanged(scaleRatio);
        if (mCurrentType == VideoSession.VideoType.SHARE
                && mCurAnnotateInfo != null && mCurAnnotateInfo.getAnnotateTypeEntity().isShare()) {
            calculateShareAnnotateSize();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "showAnnotate onAttachedToWindow position:" + currentPosition);
        // Re-running updateSubViews on attach re-adds the annotate view that onDetachedFromWindow
        // took out.
        if (currentPosition == 0) {
            updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeView(mShareAnnotateView.getAnnotateView());
        removeView(mWhiteboardAnnotateView.getAnnotateView());
    }

    /**
     * 在大画面版中在大画面显示
     *
     * @param type
     * @param vid
     */
    @Override
    public boolean updateTypeAndVid(VideoSession.VideoType type, int vid) {
        // The superclass is updated whatever the position; only position 0 then records the type
        // and vid, looks up the channel's current annotation for that type and shows it, and false
        // means nothing was recorded.
        super.updateTypeAndVid(type, vid);
        if (currentPosition != 0) {
            YLog.e(TAG, "updateTypeAndVid return position:" + currentPosition);
            return false;
        }

        mCurrentType = type;
        mCurrentVid = vid;

        // Only SHARE and WHITEBOARD have an annotation; for any other type the entity stays null,
        // which clears mCurAnnotateInfo below and makes ifAddAnnotateView remove both views.
        AnnotateInfoEntity newAnnotateEntity = null;
        if (mCurrentType == VideoSession.VideoType.SHARE) {
            newAnnotateEntity = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (mCurrentType == VideoSession.VideoType.WHITEBOARD) {
            newAnnotateEntity = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" curAnnotateId:")
                .append(mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                .append(", newAnnotateId:")
                .append(newAnnotateEntity != null ? newAnnotateEntity.getAnnotationId() : "null")
                .append(", newVid:")
                .append(mCurrentVid).append(", preVid:").append(mCurrentVid)
                .append(", newType:")
                .append(type).append(", preType:").append(mCurrentType);

        // A missing annotation clears the current one; a matching one (right kind and active call
        // id) replaces it unless equal; a non-matching one leaves the previous mCurAnnotateInfo in
        // place.
        if (newAnnotateEntity == null) {
            mCurAnnotateInfo = null;
            sb.append(", update CurAnnotateEntity = null");
        } else if (isCorrectAnnotate(newAnnotateEntity)) {
            // 不同成为相同, 相同的忽略更新
            if (!newAnnotateEntity.equals(mCurAnnotateInfo)) {
                if (mCurAnnotateInfo != null && newAnnotateEntity.getAnnotationId() != mCurAnnotateInfo.getAnnotationId()) {
                    sb.append(", remove sunia views: selectView, eraserPointView");
                }
                sb.append(", update CurAnnotateEntity");

                mCurAnnotateInfo = newAnnotateEntity;
            } else {
                sb.append(", equals CurAnnotateEntity, dun need update CurAnnotateEntity");
            }
        } else {
            sb.append(", not the correct Annotate dun need update CurAnnotateEntity");
        }

        YLog.i(TAG, "updateTypeAndVid" + sb.toString());
        // Runs even when nothing changed, so the current entity is shown and resized again.
        updateSubViews(mCurrentType, mCurrentVid, "updateTypeAndVid");

        return true;
    }

    @Override
    public void updateSubViews(VideoSession.VideoType type, int vid, String from) {
        // SHARE and WHITEBOARD both count as showing share; mShowingShareSubViews only tracks that
        // state for the log, and the annotation step at the end runs on every call whatever the
        // flag says.
        boolean isShowingShare = type == VideoSession.VideoType.SHARE
                || (type == VideoSession.VideoType.WHITEBOARD);
        StringBuilder sb = new StringBuilder();
        sb.append("from:").append(from)
                .append(", isShowingShare:").append(isShowingShare)
                .append(", isShowingShareSubViews:").append(mShowingShareSubViews);
        if (isShowingShare) {
            boolean needUpdate = false;
            if (mShowingShareSubViews) {
                needUpdate = mCurrentVid != vid;
                if (needUpdate) {
                    sb.append("; not the same vid, need update shareSubVies");
                } else {
                    sb.append("; the same vid, avoid repeated invoke");
                }
            } else {
                needUpdate = true;
            }

            if (needUpdate) {
                sb.append(" -> show ShareSubVies ");
                mShowingShareSubViews = true;
            }
        } else if (mShowingShareSubViews) {
            sb.append(" -> hide ShareSubVies");
            mShowingShareSubViews = false;
        } else {
            sb.append("; there is no shareSubVies showing");
        }
        YLog.i(TAG, "updateSubViews " + sb.toString());

        // With no current annotation both views are removed here; otherwise the entity is captured
        // and shown on a later handler turn, and only if the inherited availableShow() check
        // passes at that moment.
        final AnnotateInfoEntity annotateInfoEntity = ifAddAnnotateView();

        if (annotateInfoEntity != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (availableShow()) {
                        showAnnotate(annotateInfoEntity, from);
                    } else {
                        YLog.i(TAG, "updateSubViews no availableShow, SizeAvailable:" + mSizeAvailable);
                    }
                }});
        }
    }


    /**
     * 显示标注面板
     */
    @Override
    public void showAnnotate(final AnnotateInfoEntity annotateInfoEntity, String from) {
        // The frame-size callback is registered again on each call, before the validity check, so
        // an invalid entity still refreshes it but shows nothing.
        YLog.i(TAG, "showAnnotate " + annotateInfoEntity.toString());
        setShareVideoSession();
        final int curAnnotationId = annotateInfoEntity.getAnnotationId();
        if (!annotateInfoEntity.isValid()) {
            YLog.w(TAG, "showAnnotate, this annotate is invalid");
            return;
        }
        StringBuilder logMsg = new StringBuilder();
        logMsg.append("Add annotateView");
        IAnnotateView annotateView;
        // Whiteboard kinds use the whiteboard view and every other kind uses the share view; the
        // unused view is detached so only the chosen one stays attached from here.
        if (annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard()) {
            logMsg.append("(Whiteboard)");
            annotateView = mWhiteboardAnnotateView;
            if (mShareAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mShareAnnotateView.getAnnotateView());
            }
        } else {
            logMsg.append("(Share)");
            annotateView = mShareAnnotateView;
            if (mWhiteboardAnnotateView.getAnnotateView().getParent() != null) {
                removeView(mWhiteboardAnnotateView.getAnnotateView());
            }
        }
        logMsg.append(", bindAnnotateId:").append(curAnnotationId);

        final IAnnotateView finalIAnnotateView = annotateView;
        View view = finalIAnnotateView.getAnnotateView();
        // The id is bound on every call, even when the view is already attached, so a new
        // annotation of the same kind reuses the same view.
        finalIAnnotateView.bindAnnotationId(curAnnotationId);
        // MATCH_PARENT is only the starting size; for share and whiteboard kinds,
        // calculateShareAnnotateSize in the posted task replaces it with the computed size.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            addView(view, lp);
        }
        // This runs after the next layout pass. The window size comes from the params that
        // calculateShareAnnotateSize has just set, as the view is not laid out with them yet;
        // MATCH_PARENT params take the laid-out size. The coopshare properties are sent for this
        // annotation id every time it is shown.
        finalIAnnotateView.getAnnotateView().post(new Runnable() {
            @Override
            public void run() {
                calculateShareAnnotateSize();
                ViewGroup.LayoutParams lp = finalIAnnotateView.getAnnotateView().getLayoutParams();
                finalIAnnotateView.setWindowSize(lp != null && lp.width > 0 ? lp.width : finalIAnnotateView.getAnnotateView().getWidth(),
                        lp != null && lp.height > 0 ? lp.height : finalIAnnotateView.getAnnotateView().getHeight());
                AnnotateService.INSTANCE.getRender().setCoopshareProp(curAnnotationId, COOPSHARE_PROP_LINE_WIDTH__KEY, COOPSHARE_PROP_LINE_WIDTH_VALUE);
                AnnotateService.INSTANCE.getRender().setCoopshareProp(curAnnotationId, COOPSHARE_PROP_SMOOTH_LEVEL_KEY, COOPSHARE_PROP_SMOOTH_LEVEL_VALUE);
            }
        });
        YLog.i(TAG, "showAnnotate " + logMsg.toString());
    }


    /**
     * The callback ignores a frame whose size and derived rotation match the last one. Otherwise
     * it stores them, recomputes mRecvShareSizeRatio, and for a non-empty frame resizes the
     * annotate view on the main thread. The fields are written under layoutLock.
     */
    private void setShareVideoSession() {
        setFrameSizeChangedEvent((width, height) -> {
            synchronized (layoutLock) {
                // Example: 1280x720 gives 0, 720x1280 gives 90, and a square frame also gives 90.
                int r = width > height ? 0 : 90;
                if (preFrameWidth != width
                        || preFrameHeight != height
                        || preFrameRotation != r) {
                    preFrameRotation = r;
                    preFrameWidth = width;
                    preFrameHeight = height;
                    if (getNewRotatedSize()) {
                        postOrRun(() -> calculateShareAnnotateSize());
                    }
                }
            }
        });
        YLog.i(TAG, "setShareVideoSession");
    }

    /**
     * Logs with the suffix from getNameDesc, which appends hashCode() so lines from several
     * instances can be told apart.
     */
    private void logI(String msg) {
        YLog.i(TAG, (msg + getNameDesc()));
    }

    private void logE(String msg) {
        YLog.e(TAG, (msg + getNameDesc()));
    }

    private String getNameDesc() {
        return " @[" + hashCode() + "]";
    }

    @Override
    public void release() {
        // The listener is removed before both annotate views are released; release leaves them as
        // children, and onDetachedFromWindow is what removes them.
        super.release();
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        mShareAnnotateView.release();
        mWhiteboardAnnotateView.release();
    }

    /**
     * 根据当前User的标注状态,判断是否需要更新标注view,如果返回不为空, 需要重新添加Annotate
     */
    @Override
    public AnnotateInfoEntity ifAddAnnotateView() {
        // Returns mCurAnnotateInfo unchanged; a null result means there is nothing to show, and
        // both annotate views are removed as a side effect.
        AnnotateInfoEntity annotateInfoEntity = mCurAnnotateInfo;

        StringBuilder logMsg = new StringBuilder();
        logMsg.append("CurrentInfo => userId:")
                .append(", page:")
                .append(", currentType:").append(mCurrentType).append(", ")
                .append(annotateInfoEntity == null ? "AnnotateInfo:null" : annotateInfoEntity.toString());
        YLog.i(TAG, "ifAddAnnotateView " + logMsg.toString());
        if (annotateInfoEntity == null) {
            YLog.i(TAG, "remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            removeView(mShareAnnotateView.getAnnotateView());
            removeView(mWhiteboardAnnotateView.getAnnotateView());
            annotateInfoEntity = null;
        }

        return annotateInfoEntity;
    }

    @Override
    public void onCurStreamSizeChanged(int width, int height) {
        super.onCurStreamSizeChanged(width, height);
    }

    @Override
    public void notifyBigViewAnnotateChanged(AnnotateInfoEntity annotateInfoEntity) {

    }

    @Override
    public void calculateShareAnnotateSize() {
        // Needs a current annotation and layout params already on the matching view, which it gets
        // when showAnnotate adds it; without either it returns with no change.
        if (mCurAnnotateInfo == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: mCurAnnotateInfo == null");
            return;
        }
        // Share size fits the received frame ratio into the root, then scales it. Example: root
        // 2000x1000, mSizeRatio 2.0 and mRecvShareSizeRatio 1.5 take the height branch, giving
        // base 1500x1000, and mScaleRatio 2 gives 3000x2000.
        int baseWidth, baseHeight;
        if (mSizeRatio > mRecvShareSizeRatio) {
            baseHeight = mRootHeight;
            baseWidth = (int) (baseHeight * mRecvShareSizeRatio);
        } else {
            baseWidth = mRootWidth;
            baseHeight = (int) (baseWidth / mRecvShareSizeRatio);
        }
        int finalWidth = (int) (baseWidth * mScaleRatio);
        int finalHeight = (int) (baseHeight * mScaleRatio);

        ViewGroup.LayoutParams lp;
        // SHARE and INTERACTED_SHARE use the share view's params; every other kind uses the
        // whiteboard view's, matching the switch below.
        if (mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.SHARE)
                || mCurAnnotateInfo.getAnnotateTypeEntity().equals(AnnotateTypeEntity.INTERACTED_SHARE)) {
            lp = mShareAnnotateView.getAnnotateView().getLayoutParams();
        } else {
            lp = mWhiteboardAnnotateView.getAnnotateView().getLayoutParams();
        }

        if (lp == null) {
            YLog.i(TAG, "calculateShareAnnotateSize: layoutParams == null");
            return;
        }
        // lp is the view's own params object; it is changed in place, then set back so the view is
        // laid out again.
        int preSizeWidth = lp.width;
        int preSizeHeight = lp.height;
        YLog.i(TAG, "calculateShareAnnotateSize: annotateType = " + mCurAnnotateInfo.getAnnotateTypeEntity()
                + ", mSizeRatio = " + mSizeRatio
                + ", mRecvShareSizeRatio = " + mRecvShareSizeRatio
                + ", mRootHeight = " + mRootHeight + ", mRootWidth = " + mRootWidth
                + ", mScaleRatio = " + mScaleRatio);
        switch (mCurAnnotateInfo.getAnnotateTypeEntity()) {
            // Whiteboard ignores mScaleRatio and the frame ratio. It fills the root height when
            // the root is landscape and the width fits, else it fills the root width. Example:
            // 1920x1000 gives 1777x1000, 1600x1000 gives 1600x900, and 1080x1920 gives 1080x607.
            case WHITEBOARD:
            case INTERACTED_WHITEBOARD:
                finalWidth = (int) (mRootHeight * mProportion);
                if (mRootWidth > mRootHeight && finalWidth < mRootWidth) {
                    lp.width = (int) (mRootHeight * mProportion);
                    lp.height = mRootHeight;
                } else {
                    lp.width = mRootWidth;
                    lp.height = (int) (mRootWidth / mProportion);
                }

                mWhiteboardAnnotateView.getAnnotateView().setLayoutParams(lp);
                mWhiteboardAnnotateView.setWindowSize(lp.width, lp.height);
                YLog.i(TAG, "calculateShareAnnotateSize: setBaseViewSize, width = "
                        + lp.width + ", height = " + lp.height);
                break;
            case SHARE:
            case INTERACTED_SHARE:
                // Share params and window size are touched only when the computed size differs, so
                // repeated calls with the same inputs cause no relayout.
                if (lp.width != finalWidth || lp.height != finalHeight) {
                    lp.width = finalWidth;
                    lp.height = finalHeight;
                    mShareAnnotateView.getAnnotateView().setLayoutParams(lp);
                    mShareAnnotateView.setWindowSize(finalWidth, finalHeight);
                } else {
                    YLog.i(TAG, "calculateShareAnnotateSize: view size not changed");
                    break;
                }
                break;
            default:
                break;
        }
        YLog.i(TAG, "calculateShareAnnotateSize: " +
                "setWindowSize, newSize -> [width = " + lp.width + ", height = " + lp.height + "], " +
                "preSize -> [width = " + preSizeWidth + ", height = " + preSizeHeight + "]");
    }

    /**
     * Always false, so onInterceptTouchEvent intercepts only what the superclass intercepts and
     * all other touches go on to the children.
     */
    @Override
    public boolean interceptAnnotate() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }
        return interceptAnnotate();
    }

    /**
     * Sets mRecvShareSizeRatio to the long side over the short side, since the callback picks
     * rotation 90 whenever width is not larger. Example: 720x1280 has rotation 90, giving 1280/720
     * ≈ 1.78. A 0x0 frame returns false and leaves the ratio alone.
     */
    private boolean getNewRotatedSize() {
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }
        mRecvShareSizeRatio = (float) (preFrameRotation == 0 || preFrameRotation == 180 ? preFrameWidth : preFrameHeight)
                / (preFrameRotation == 0 || preFrameRotation == 180 ? preFrameHeight : preFrameWidth);

        YLog.i(TAG, " preFrameWidth = "
                + preFrameWidth + " preFrameHeight = " + preFrameHeight + " preFrameRotation = " + preFrameRotation);

        return true;
    }

    /**
     * Runs at once on the main thread; from any other thread it posts to this view's queue, so
     * calculateShareAnnotateSize changes layout params on the main thread.
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * True only when the annotation's kind matches mCurrentType (whiteboard with WHITEBOARD, share
     * with SHARE) and its cid equals the active call id. The share check runs second, so it
     * decides when an entity reports both kinds. An entity of neither kind is rejected.
     */
    @Override
    public boolean isCorrectAnnotate(final AnnotateInfoEntity annotateEntity) {
        boolean theSameType = false;
        final AnnotateTypeEntity annotateTypeEntity = annotateEntity.getAnnotateTypeEntity();
        if (annotateTypeEntity.isWhiteboard()) {
            theSameType = mCurrentType == VideoSession.VideoType.WHITEBOARD;
        }
        if (annotateTypeEntity.isShare()) {
            theSameType = mCurrentType == VideoSession.VideoType.SHARE;
        }

        boolean isCorrect = false;
        final int activeCallId = PhoneUIController.getInstance().getActiveCallId();

        // 判断是当前辅流还是白板标注，正常同一时间只有一个存在
        if (theSameType) {
            isCorrect = annotateEntity.getCid() == activeCallId;
        }

        YLog.i(TAG, "isCorrectAnnotate isCorrect:" + isCorrect
                + ", theSameType:" + theSameType
                + ", annotateCId:" + annotateEntity.getCid()
                + ", activeCid:" + activeCallId
                + ", annotateSenderId:" + annotateEntity.getSenderId());
        return isCorrect;
    }

    @Override
    public boolean isTheSameAnnotate(final int newAnnotateId) {
        // Compares by annotation id only and is false with no current annotation, so update and
        // stop events are then ignored.
        return mCurAnnotateInfo == null ? false : mCurAnnotateInfo.getAnnotationId() == newAnnotateId;
    }

    @Override
    public void newWhiteboardAnnotateView() {
        // Releases and detaches any existing whiteboard view before making a fresh, unattached
        // one; showAnnotate attaches it when a whiteboard annotation is next shown.
        if (mWhiteboardAnnotateView != null) {
            mWhiteboardAnnotateView.release();
            YLog.i(TAG, "newWhiteboardAnnotateView remove annotateViews: whiteboardAnnotate, shareAnnotate, tvScaleView, selectView, erasePointView");
            removeView(mWhiteboardAnnotateView.getAnnotateView());
            mWhiteboardAnnotateView = null;
        }

        mWhiteboardAnnotateView = new AnnotateTextureView(getContext());
    }


    /**
     * Guards the preFrame fields written by the frame-size callback.
     */
    private final Object layoutLock = new Object();

    private boolean isLowLatancy = false;
    /**
     * Only position 0 takes part in updateTypeAndVid and in the re-show on attach.
     */
    private int currentPosition = 0;


    private final Handler mHandler;

    /**
     * share的AnnotateView
     */
    private final IAnnotateView mShareAnnotateView;
    /**
     * Set and cleared only by updateSubViews, where it decides the log text.
     */
    private boolean mShowingShareSubViews;

    /**
     * The annotation shown or about to be shown; set by updateTypeAndVid and the channel listener,
     * and null when there is none.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;

    /**
     * A start event replaces the current annotation whenever isCorrectAnnotate accepts it, even
     * one with a different id. Update and stop events apply only to the current id. Each accepted
     * event ends in updateSubViews, and a stop clears the entity so that both views are removed.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {

        @Override
        public void onAnnotateStart(final AnnotateInfoEntity annotateEntity) {
            if (isCorrectAnnotate(annotateEntity)) {
                YLog.i(TAG, "onAnnotateStart update CurAnnotateEntity");
                mCurAnnotateInfo = annotateEntity;

                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStart");
            } else {
                YLog.i(TAG, "onAnnotateStart update deny! Cos of curAnnotateId:"
                        + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                        + ", newAnnotateId:" + annotateEntity.getAnnotationId() + ", mCurType:" + mCurrentType);
            }
        }

        @Override
        public void onViewChanged(AnnotateInfoEntity annotateInfoEntity, int i, int i1, float v) {

        }

        @Override
        public void onAnnotateUpdate(final AnnotateInfoEntity annotateEntity) {
            if (isTheSameAnnotate(annotateEntity.getAnnotationId())) {
                YLog.i(TAG, "onAnnotateUpdate update CurAnnotateEntity");
                mCurAnnotateInfo = annotateEntity;

                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateUpdate");
            }
        }

        @Override
        public void onAnnotateStop(final AnnotateInfoEntity annotateEntity) {
            if (isTheSameAnnotate(annotateEntity.getAnnotationId())) {
                mCurAnnotateInfo = null;
                updateSubViews(mCurrentType, mCurrentVid, "onAnnotateStop");
            } else {
                YLog.i(TAG, "not the same annotateId, curAnnotateId:"
                        + (mCurAnnotateInfo == null ? "null" : mCurAnnotateInfo.getAnnotationId())
                        + ", stoppedAnnotateId:" + annotateEntity.getAnnotationId());
            }
        }
    };
}
