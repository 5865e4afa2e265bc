/*
 * Shows one video stream as a single pager page by placing one container view, full size, inside
 * the zoomable layout. Content pages get a WhiteBoardContainerView and all others a plain
 * VideoContainerView. setData turns the first video of the pager model into a VideoViewInfoWrapper
 * for that container, release passes through to it, and every drag and hit-test query answers
 * false.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.media.PagerModel;
import com.lanvilio.service.phone.media.UnitVideoModel;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;

public class SingleVideoView extends ZoomLayout implements IPagerItemView {

    private final VideoContainerView mVideoContainerView;

    /**
     * The container is chosen once here and never replaced; transparency is set before it is added
     * to the zoom layout.
     */
    public SingleVideoView(Context context, AttributeSet attrs, boolean isContent, boolean isTransparent) {
        super(context, attrs);
        if (isContent) {
            mVideoContainerView = new WhiteBoardContainerView(context, null);
        } else {
            mVideoContainerView = new VideoContainerView(context, null);
        }
        mVideoContainerView.setVideoTransparent(isTransparent);
        this.addZoomView(mVideoContainerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(PagerModel pagerModel) {
        // A null model, or one with nothing at index 0, leaves the container showing its previous
        // stream.
        if (pagerModel != null) {
            UnitVideoModel unitVideoModel = pagerModel.getVideoModelIndexOf(0);
            if (unitVideoModel != null) {
                VideoSession.VideoType videoType = unitVideoModel.getVideoType();
                int sourceId = unitVideoModel.getSourceId();
                VideoViewInfoWrapper videoViewInfoWrapper = new VideoViewInfoWrapper(videoType, sourceId, 0, pagerModel.getPagePosition(), false, pagerModel.getType(), true);
                mVideoContainerView.setVideoInfoWrapper(videoViewInfoWrapper);

                // This second call uses the pager's own type and id at index 0. If the container
                // is not yet attached or sized, both calls do nothing, and later only the stored
                // wrapper is replayed.
                mVideoContainerView.updateTypeAndVid(pagerModel.getVideoTypeIndexOf(0), pagerModel.getVideoIdIndexOf(0));
            }
        }

    }

    @Override
    public void release() {
        if (mVideoContainerView != null) {
            mVideoContainerView.release();
        }
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    @Override
    public boolean isInside() {
        return false;
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }
}
