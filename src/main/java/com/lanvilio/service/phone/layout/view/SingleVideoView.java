/*
 * Shows one page holding a single zoomable container, which is either a whiteboard container or a
 * video container, chosen once in the constructor and fixed afterwards. setData reads only the
 * model's first video entry. It passes the page position, page type and source id to the container
 * and then updates the container's stream type and id. release releases only that container.
 */
package com.lanvilio.service.phone.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lanvilio.service.phone.layout.ZoomLayout;
import com.lanvilio.service.phone.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.layout.model.UnitVideoModel;
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper;
import com.lanvilio.service.phone.layout.wrapper.VideoContainerView;
import com.lanvilio.service.phone.layout.wrapper.WhiteBoardContainerView;
import com.lanvilio.service.phone.media.VideoSession;

public class SingleVideoView extends ZoomLayout implements IPagerItemView {
    private final VideoContainerView mVideoContainerView;

    public SingleVideoView(Context context, AttributeSet attrs, boolean isWhiteBoard) {
        super(context, attrs);
        // The container type is chosen here and cannot change later, so a whiteboard page and a
        // video page need separate instances.
        if (isWhiteBoard) {
            mVideoContainerView = new WhiteBoardContainerView(context, null);
        } else {
            mVideoContainerView = new VideoContainerView(context, null);
        }
        addZoomView(mVideoContainerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setData(PagerModel pagerModel) {
        if (pagerModel != null) {
            // Only entry 0 is used. A null model or an empty first entry leaves the container
            // unchanged.
            UnitVideoModel videoModel = pagerModel.getVideoModelIndexOf(0);
            if (videoModel != null) {
                VideoSession.VideoType videoType = videoModel.getVideoType();
                int id = videoModel.getSourceId();
                // Index 0 and the two boolean flags are fixed literals. Only the type, id, page
                // position and page type come from the model.
                VideoViewInfoWrapper wrapper = new VideoViewInfoWrapper(videoType, id,
                        0, pagerModel.getPagePosition(), false,
                        pagerModel.getType(), true);
                mVideoContainerView.setVideoInfoWrapper(wrapper);
                // Type and id are read again through the model's own accessors for entry 0, after
                // the wrapper has been set.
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
    public void init() {

    }

    @Override
    public boolean isInside() {
        // Reports false here, where PhoneSplitView reports true. Drag-target checks also always
        // answer false.
        return false;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

}
