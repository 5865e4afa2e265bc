/*
 * Sizes a picture-in-picture view to what it shows. A received stream is fit into the root area by
 * its aspect ratio and the current zoom, while a whiteboard annotation is fit into a 16:9 box.
 * Stream size events update the stored frame size under layoutLock, derive mRecvShareSizeRatio and
 * resize on the main thread. updateTypeAndVid re-reads the current annotation from
 * AnnotateService, resizes, and hands the update to the base view only once some size has been
 * applied and an annotation exists. A page-change listener is added to BarBroadcast at
 * construction and removed in release.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.os.Looper;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylrender.entity.StreamInfoEntity;

public class PipFaceContainerView extends PipVideoContainerView {
    private static final String TAG = "PipFaceContainerView";

    /**
     * Last frame size and rotation seen; an event matching them with rotation 0 does no layout
     * work.
     */
    private int preFrameWidth;
    private int preFrameHeight;
    private int preFrameRotation;

    /**
     * Width-to-height ratio, about 16:9, of the box a whiteboard annotation is fit into.
     */
    private final double mProportion = 1.7777;
    private int currentPosition = 0;

    private AnnotateInfoEntity mCurAnnotateInfo;

    private BaseVideoSession.VideoType mCurrentType = BaseVideoSession.VideoType.INVALID;

    private int mCurrentVid;

    /**
     * Guards the stored frame size and rotation while a size event compares and updates them.
     */
    private final Object layoutLock = new Object();

    /**
     * Becomes true once a stream or whiteboard size has been applied, and updateTypeAndVid refuses
     * updates until then; the two-argument constructor can set it up front.
     */
    private boolean isCalculateContainerSize;

    public PipFaceContainerView(Context context) {
        this(context, false);

    }


    public PipFaceContainerView(Context context, boolean isCalculateAnnotateSize) {
        super(context);
        this.isCalculateContainerSize = isCalculateAnnotateSize;
        // Field initializers run right after super(), so mBarBroadcastListener is already set here
        // even though it is declared below.
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
    }

    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onCurrentPageChanged(int index) {
            currentPosition = index;
        }
    };

    @Override
    public void release() {
        super.release();
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
    }

    @Override
    public void onCurStreamSizeChanged(int videoWidth, int videoHeight) {
        YLog.i(TAG, "onCurStreamSizeChanged:videoWidth=" + videoWidth + ",videoHeight=" + videoHeight);
        synchronized (layoutLock) {
            // Rotation is reset to 0 here, so a resize follows only a new width or height, or a
            // leftover nonzero rotation.
            if (preFrameWidth != videoWidth || preFrameHeight != videoHeight || preFrameRotation != 0) {
                preFrameRotation = 0;
                preFrameWidth = videoWidth;
                preFrameHeight = videoHeight;

                if (getNewRotatedSize()) {
                    // Runs at once on the main thread and is posted otherwise, so refreshViews
                    // always happens on the main thread.
                    postOrRun(() -> {
                        calculateShareSize();
                        isCalculateContainerSize = true;
                        refreshViews();
                    });
                }
            }
        }
        // The base view receives every event, including unchanged sizes.
        super.onCurStreamSizeChanged(videoWidth, videoHeight);
    }

    private boolean getNewRotatedSize() {
        // Before a first nonzero size the ratio is left as it is and no resize follows.
        if (preFrameWidth == 0 && preFrameHeight == 0) {
            return false;
        }
        int width = preFrameWidth;
        int height = preFrameHeight;
        // For 90 or 270 degrees the sides swap so the ratio matches the picture as shown, e.g.
        // 1280x720 gives 1.78, or 0.56 when rotated.
        if (preFrameRotation == 0 || preFrameRotation == 180) {
        } else {
            width = preFrameHeight;
            height = preFrameWidth;
        }
        mRecvShareSizeRatio = (float) width / (float) height;
        YLog.i(TAG, " preFrameWidth = " + preFrameWidth + " preFrameHeight = " + preFrameHeight + " preFrameRotation = " + preFrameRotation);
        return true;
    }

    public void calculateShareSize() {
        int newWidth = 0, newHeight = 0;
        // Zero means no frame ratio yet, and returning here also avoids dividing by zero below.
        if (mRecvShareSizeRatio == 0) return;

        YLog.w(TAG, "mRootWidth:" + mRootWidth + ", mRootHeight:" + mRootHeight);
        // Fits the content inside the root area. If the root's mSizeRatio is 1.78 and the stream
        // is 1280x1024 (1.25), height limits: 1080 high gives 1350 wide.
        if (mSizeRatio > mRecvShareSizeRatio) {
            newHeight = mRootHeight;
            newWidth = (int) (newHeight * mRecvShareSizeRatio);
        } else {
            newWidth = mRootWidth;
            newHeight = (int) (newWidth / mRecvShareSizeRatio);
        }

        // Applies the zoom factor from the base view, so a 2x zoom doubles both sides.
        newWidth = (int) (newWidth * mScaleRatio);
        newHeight = (int) (newHeight * mScaleRatio);

        if (newWidth != 0 && newHeight != 0) {
            resetScreenWidthAndHeight(newWidth, newHeight);
        }

        YLog.i(TAG, "calculateShareAnnotateSize: setWindowSize, newSize -> [width = " + newWidth + ", height = " + newHeight + "]" + "mRecvShareSizeRatio:" + mRecvShareSizeRatio);
    }

    public void calculateAnnotateSize() {
        //获取到共享的图片以及白板的批注信息，并计算批注图层的尺寸
        int width = 0, height = 0;

        AnnotateInfoEntity shareAnnotate = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        AnnotateInfoEntity whiteAnnotate = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();

        // A shared-content annotation wins over a whiteboard one when both exist.
        if (shareAnnotate != null) {
            mCurAnnotateInfo = shareAnnotate;
        } else if (whiteAnnotate != null) {
            mCurAnnotateInfo = whiteAnnotate;
        } else {
            mCurAnnotateInfo = null;
        }

        if (mCurAnnotateInfo == null) {
            YLog.w(TAG, "mCurAnnotateInfo is null");
            return;
        }

        // Only whiteboard types set a size; other types leave 0 here, so nothing is resized and
        // isCalculateContainerSize stays as it was.
        switch (mCurAnnotateInfo.getAnnotateTypeEntity()) {
            case WHITEBOARD:
            case INTERACTED_WHITEBOARD:
                int currentWidth = (int) (mRootHeight * mProportion);
                // Root 800x600 gives 1066 >= 800, so the box is 800x450; root 1000x500 gives 888 <
                // 1000, so it is 888x500.
                if (mRootWidth <= mRootHeight || currentWidth >= mRootWidth) {
                    width = mRootWidth;
                    height = (int) (mRootWidth / mProportion);
                } else {

                    width = (int) (mRootHeight * mProportion);
                    height = mRootHeight;

                }
                break;
        }

        if (width != 0 && height != 0) {
            resetScreenWidthAndHeight(width, height);
            isCalculateContainerSize = true;
            YLog.i(TAG, "calculateAnnotateSize: setWindowSize, newSize -> [width = " + width + ", height = " + height + "]");
        }

    }

    @Override
    public boolean updateTypeAndVid(BaseVideoSession.VideoType type, int vid, int recvPageIndex, boolean isAutoRollEnd, String docName) {
        mCurrentType = type;
        mCurrentVid = vid;
        // Refreshes mCurAnnotateInfo, which the checks below read.
        calculateAnnotateSize();

        if (!isCalculateContainerSize) {
            YLog.w(TAG, "updateTypeAndVid must calculateSize");
            return false;
        }

        if (null == mCurAnnotateInfo) {
            YLog.w(TAG, "updateTypeAndVid have not share");
            return false;
        }

        // Non-whiteboard annotations follow the stream's aspect ratio instead of the 16:9 box.
        if (!mCurAnnotateInfo.getAnnotateTypeEntity().isWhiteboard()) {
            calculateShareSize();
        }

        // The base result is ignored; true only means the checks above passed.
        super.updateTypeAndVid(type, vid, recvPageIndex, isAutoRollEnd, docName);

        return true;
    }


    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public StreamInfoEntity getStreamInfo() {
        return null;
    }

}
