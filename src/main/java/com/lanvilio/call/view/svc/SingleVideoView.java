/*
 * Shows the video of one meeting member inside a zoomable layout, as a single page item. The
 * constructor fixes the content view: either a whiteboard container or a plain video container
 * that fills the layout. `setData` reads the first video model of a page. From it, `setData`
 * builds the render info, works out which call and which stream type to use, and asks
 * `CaptureBridge` for a stream id. It then hands the type, vid, user and stream id to the
 * container. The remaining page-item methods are no-ops, or return empty or false values.
 */
package com.lanvilio.call.view.svc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.render.view.IPagerItemView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.ZoomLayout;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.video.stream.CaptureBridge;

public class SingleVideoView extends ZoomLayout implements IPagerItemView {
    /**
     * Chosen once in the constructor and never replaced. `setData` and `release` both go through
     * it.
     */
    private com.lanvilio.ylmodulemeetinglayout.render.view.VideoContainerView mVideoContainerView;

    public SingleVideoView(Context context, AttributeSet attrs, boolean isWhiteBoard) {
        super(context, attrs);

        // Creates the container with a null `AttributeSet`, so it takes no XML attributes from
        // this view.
        if (isWhiteBoard) {
            mVideoContainerView = new WhiteBoardContainerView(context, null);
        } else {
            mVideoContainerView = new com.lanvilio.ylmodulemeetinglayout.render.view.VideoContainerView(context, null);
        }
        addZoomView(mVideoContainerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(PagerModel pagerModel) {
        if (pagerModel != null) {
            // Only the first video model of the page is shown. A null page or a null first model
            // leaves the current display unchanged.
            UnitVideoModel unitVideoModel = pagerModel.getVideoModelIndexOf(0);
            if (unitVideoModel != null) {
                MeetingMemberInfo memberInfo = unitVideoModel.getMeetingMemberInfo();
                BaseVideoSession.VideoType videoType = unitVideoModel.getVideoType();
                int vid = unitVideoModel.getSourceId();
                boolean needSetBackground = VideoSinkJudge.INSTANCE.needSetBackground(memberInfo, videoType, vid);
                // The info wrapper needs `needSetBackground`, which is worked out from the member,
                // video type and vid just above. The wrapper is set on the container before
                // `updateTypeAndVid` runs.
                VideoViewInfoWrapper infoWrapper = new VideoViewInfoWrapper(videoType, vid, memberInfo.getUserId(),
                        pagerModel.getPagePosition(), needSetBackground, pagerModel.getType(), true);
                infoWrapper.setShareResourceId(memberInfo.getShareSourceId());
                mVideoContainerView.setVideoInfoWrapper(infoWrapper);
                // The default is the active call. For a remote share stream it may be replaced
                // below.
                int activeCallId = ServiceManager.getActiveCall().getCid();

                // Stream type 1 stands for a shared-content stream and 0 for any other type, based
                // on the first video type of the page.
                int streamType = pagerModel.getVideoTypeIndexOf(0) == BaseVideoSession.VideoType.SHARE ? 1 : 0;
                String streamId = null;
                // The local user's stream is looked up by the camera assigned to that user, not by
                // user id.
                if (MemberUtils.isSelf(memberInfo.getUserId())) {
                    String cameraId = MeetingCameraManager.getInstance().getMultiStreamCameraIdByUser(memberInfo.getUserId());
                    streamId = CaptureBridge.getInstance().getLocalStreamId(activeCallId, cameraId, streamType);
                } else {
                    if (streamType == 1) {
                        // For a remote share, a non-zero result here replaces the active call id.
                        // Zero keeps the active call.
                        int shareCallId = LayoutComponentManager.getInstance().getMeetingLayoutComponent()
                                .isMainRoomShareRecvStart();
                        if (shareCallId != 0) {
                            activeCallId = shareCallId;
                        }
                    }
                    streamId = CaptureBridge.getInstance().getUserStreamId(activeCallId, memberInfo.getUserId(), streamType);
                }

                // Reads the page's first type and vid again, rather than the values from
                // `unitVideoModel`.
                mVideoContainerView.updateTypeAndVid(pagerModel.getVideoTypeIndexOf(0), pagerModel.getVideoIdIndexOf(0), memberInfo.getUserId(),
                        MemberUtils.isSelf(memberInfo.getUserId()), streamId);
            }
        }
    }

    @Override
    public void release() {
        // The container is released, but the field keeps its reference.
        if (mVideoContainerView != null) {
            mVideoContainerView.release();
        }
    }

    @Override
    public List<IRenderDataTransform> getRenderDataTransform() {
        // Returns a new empty list on every call, so this item offers no render data transforms.
        return new ArrayList<>();
    }

    @Override
    public boolean isInside() {
        return false;
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        return false;
    }

    @Override
    public void resetPageModel() {
    }
}
