/*
 * Hosts one meeting member's tile: a member view, a main video container and an optional face-pip
 * video overlay, with the video parts placed inside a zoomable layout when zoom is on. init
 * registers the view with StreamStatusManager, which reads shareStreamInfo through getStreamInfo
 * and pushes received stream sizes back; release removes that registration. setVideoInfoWrapper
 * and updateTypeAndVid ask CaptureBridge for a stream ID, choosing between own camera, camera
 * share and remote user streams, and pass it to the containers. setZoom must run before
 * addVideoView and showFacePipVideoView, and setPipViewSizeChangedListener after addVideoView,
 * since each acts on the state present at call time.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.render.view.PipVideoContainerView
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper
import com.lanvilio.ylmodulemeetinglayout.render.view.ZoomLayout
import com.lanvilio.ylrender.entity.StreamInfoEntity
import com.lanvilio.ylrender.stream.StreamStatusCallback
import com.lanvilio.ylrender.stream.StreamStatusManager
import com.lanvilio.ylservice.utils.PUtils

import org.lanvilio.camera.YppCameraManager
import org.lanvilio.video.stream.CaptureBridge

/**
 * Being a StreamStatusCallback lets the stream manager read shareStreamInfo and report size
 * changes once init has registered this instance.
 */
class PipContainerView : FrameLayout,
        StreamStatusCallback {
    var memberView: MemberView? = null
        private set
    var videoContainerView: PipVideoContainerView? = null
        private set
    private var facePipVideoContainerView: PipVideoContainerView? = null
    var isBigView = false
        private set
    var zoomLayout: ZoomLayout? = null
    private var flVideoContainer: FrameLayout? = null
    /**
     * Decides whether video children go into flVideoContainer inside zoomLayout or straight into
     * this view; add, show and hide calls read it at call time.
     */
    private var isZoom = false
    private var displayId: Int
    private var pipViewSizeChangedListener: PipViewSizeChangedListener? = null

    /**
     * 视窗的流信息
     */
    private val shareStreamInfo = StreamInfoEntity()

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Holds -1 until init supplies the real display.
        displayId = -1
    }

    /**
     * Must be paired with release, which removes the callback registered here.
     */
    fun init(displayId: Int) {
        this.displayId = displayId
        StreamStatusManager.getInstance().addCallback(this)
    }

    /**
     * Passing false only records the flag; the zoom wrapper and its inner container exist only
     * after a true call, and are added as children of this view.
     */
    fun setZoom(isZoom: Boolean) {
        this.isZoom = isZoom
        if (isZoom) {
            zoomLayout = ZoomLayout(context)
            flVideoContainer = FrameLayout(context)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            zoomLayout?.setLayoutParams(params)

            zoomLayout?.setAlwaysCanScrollHorizontally(1)
            zoomLayout?.addZoomView(flVideoContainer)
            addView(zoomLayout)
        }
    }

    /**
     * Fills the parent and is added after any existing children, so it draws above video added
     * earlier at index 0.
     */
    fun addMemberView(memberView: MemberView) {
        this.memberView = memberView
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.memberView?.layoutParams = params
        addView(this.memberView)
    }

    /**
     * Only views already added receive the size mode, so call this after addMemberView and
     * addVideoView; touch on the zoom wrapper is turned off here.
     */
    fun setup(isBigView: Boolean) {
        this.isBigView = isBigView
        this.memberView?.setup(this.isBigView)
        this.videoContainerView?.setup(this.isBigView)
        this.zoomLayout?.setCanTouch(false)
    }

    /**
     * A container that already has a parent is kept as the field but not re-added; index 0 keeps
     * video beneath the member view.
     */
    fun addVideoView(videoContainerView: PipVideoContainerView) {
        this.videoContainerView = videoContainerView
        //已有父布局时不重复添加
        if (this.videoContainerView?.parent == null) {
            if (isZoom) {
                flVideoContainer?.addView(this.videoContainerView, 0)
            } else {
                addView(this.videoContainerView, 0)
            }
        }
    }

    /**
     * Mutates infoWrapper (streamId, and sometimes videoType) and copies the result into
     * shareStreamInfo. With no layout component, talkId becomes 0 and both stream IDs are left
     * unchanged.
     */
    fun setVideoInfoWrapper(infoWrapper: VideoViewInfoWrapper) {
        /**
         * 初始化窗口流信息
         */
        shareStreamInfo.userId = infoWrapper.shareResourceId
        shareStreamInfo.streamType = 1
        var resourceId = 0
        val meetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        if (null == meetingLayoutComponent) {
            shareStreamInfo.talkId = 0
        } else {
            resourceId = meetingLayoutComponent.getResourceID()
            shareStreamInfo.talkId = resourceId
            if (meetingLayoutComponent.getIsSelf(infoWrapper.userId)) {
                // The camera comes from the per-user multi-stream mapping, falling back to the
                // main camera when that is empty.
                var cameraId =
                        LayoutComponentManager.getInstance()
                                .getMultiStreamCameraIdByUser(infoWrapper.userId)

                if (TextUtils.isEmpty(cameraId)) {
                    cameraId = YppCameraManager.getInstance().mainCameraId
                }
                // A SHARE wrapper, or a LOCAL wrapper whose camera is being shared, uses the
                // camera-share stream and is rewritten to SHARE. On the else path the type is
                // never SHARE, so the last argument evaluates to 0.
                if (infoWrapper.videoType == VideoType.SHARE ||
                        (infoWrapper.videoType == VideoType.LOCAL &&
                                CaptureBridge.getInstance()
                                        .isInCameraShare(resourceId, cameraId))
                ) {
                    val streamId = CaptureBridge.getInstance().getCameraShareStreamId(resourceId, cameraId)
                    infoWrapper.streamId = streamId
                    infoWrapper.videoType = VideoType.SHARE
                } else {
                    val streamId =
                        CaptureBridge.getInstance()
                            .getLocalStreamId(
                                resourceId,
                                cameraId,
                                if (infoWrapper.videoType == VideoType.SHARE) 1 else 0
                            )
                    infoWrapper.streamId = streamId
                }
            } else {
                // For a remote share, a nonzero value from isMainRoomShareRecvStart replaces the
                // resource. Example: resourceId 5, main returns 9 gives getUserStreamId(9, userId,
                // 1); if it returns 0, the call is (5, userId, 1).
                var finalResourceId = resourceId
                val isShare = infoWrapper.videoType == VideoType.SHARE
                if (infoWrapper.videoType == VideoType.SHARE) {
                    val mainResourceId = meetingLayoutComponent.isMainRoomShareRecvStart()
                    if (mainResourceId != 0) {
                        finalResourceId = mainResourceId
                    }
                }
                val streamId =
                    CaptureBridge.getInstance().getUserStreamId(finalResourceId, infoWrapper.userId, if (isShare) 1 else 0)
                infoWrapper.streamId = streamId
            }
            shareStreamInfo.streamId = infoWrapper.streamId
        }

        // Runs whether or not a stream ID was resolved.
        memberView?.updateVideoView(infoWrapper.videoType, infoWrapper.sourceId)
        videoContainerView?.setVideoInfoWrapper(infoWrapper)
    }

    /**
     * Resolves a stream ID like setVideoInfoWrapper but changes neither a wrapper nor
     * shareStreamInfo. For one's own SHARE type it calls getLocalStreamId with flag 1 instead of
     * the camera-share lookup; without a layout component, the initial value is passed on.
     */
    fun updateTypeAndVid(videoType: VideoType?, vid: Int, userId: Int) {
        memberView?.updateVideoView(videoType, vid)

        var streamId = ""
        val meetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        if (meetingLayoutComponent != null) {
            var resourceId = meetingLayoutComponent.getResourceID()
            if (meetingLayoutComponent.getIsSelf(userId)) {
                var cameraId =
                        LayoutComponentManager.getInstance()
                                .getMultiStreamCameraIdByUser(userId)
                if (TextUtils.isEmpty(cameraId)) {
                    cameraId = YppCameraManager.getInstance().mainCameraId
                }
                streamId =
                    if (videoType == VideoType.LOCAL &&
                            CaptureBridge.getInstance().isInCameraShare(resourceId, cameraId)
                    ) {
                        CaptureBridge.getInstance().getCameraShareStreamId(resourceId, cameraId)
                    } else {
                        CaptureBridge.getInstance()
                            .getLocalStreamId(
                                resourceId,
                                cameraId,
                                if (videoType == VideoType.SHARE) 1 else 0
                            )
                    }
            } else {
                var finalResourceId = resourceId
                val isShare = videoType == VideoType.SHARE
                if (videoType == VideoType.SHARE) {
                    val mainResourceId = meetingLayoutComponent.isMainRoomShareRecvStart()
                    if (mainResourceId != 0) {
                        finalResourceId = mainResourceId
                    }
                }
                streamId = CaptureBridge.getInstance().getUserStreamId(finalResourceId, userId, if (isShare) 1 else 0)
            }
        }
        // Both containers receive the same stream ID; the face-pip call is skipped when none was
        // added.
        videoContainerView?.updateTypeAndVid(videoType, vid, 0, false, streamId)
        facePipVideoContainerView?.updateTypeAndVid(videoType, vid, 0, false, streamId)
    }

    /**
     * Unregisters first so no size callback reaches containers being released. Child views stay
     * attached.
     */
    fun release() {
        StreamStatusManager.getInstance().removeCallback(this)
        memberView?.release()
        videoContainerView?.release()
        facePipVideoContainerView?.release()
        pipViewSizeChangedListener = null
    }

    /**
     * Returns the same instance each time, so the manager sees later changes made by
     * setVideoInfoWrapper.
     */
    override fun getStreamInfo(): StreamInfoEntity {
        return shareStreamInfo
    }

    /**
     * Forwards the received stream size to both containers.
     */
    override fun onCurStreamSizeChanged(recvWidth: Int, recvHeight: Int) {
        PUtils.iLog(TAG, "onCurStreamSizeChanged", "recvWidth = $recvWidth, recvHeight = $recvHeight")
        videoContainerView?.onCurStreamSizeChanged(recvWidth, recvHeight)
        facePipVideoContainerView?.onCurStreamSizeChanged(recvWidth, recvHeight)
    }

    override fun onCurStreamStatusChanged(status: Int) {
    }

    /**
     * Sets up the overlay as a transparent, centered view that ignores touches and focus. It is
     * not attached until showFacePipVideoView.
     */
    fun addFacePipVideoView(videoContainerView: PipVideoContainerView) {
        facePipVideoContainerView = videoContainerView
        if (null != facePipVideoContainerView) {
            facePipVideoContainerView?.isFocusable = false
            facePipVideoContainerView?.isClickable = false
            facePipVideoContainerView?.setVideoTransparent(true)
            facePipVideoContainerView?.setOnTouchListener { _, _ -> false }
            facePipVideoContainerView?.setVideoViewGravity(Gravity.CENTER)
        }
    }

    /**
     * The single window model is wrapped in a one-element list before the wrapper is applied.
     */
    fun setFacePipVideoInfoWrapper(infoWrapper: VideoViewInfoWrapper, unitVideoModel: CustomWindowModel) {
        facePipVideoContainerView?.let {
            val list = mutableListOf<CustomWindowModel>()
            list.add(unitVideoModel)
            it.setVideoTransparent(true)
            it.setUnitVideoModels(list, true)
            it.setVideoInfoWrapper(infoWrapper)
        }
    }

    /**
     * Index 1 places the overlay just above the main video at index 0 and below the member view.
     * It is clamped to the child count, so an empty container gets index 0. An overlay that
     * already has a parent is left where it is.
     */
    fun showFacePipVideoView() {
        facePipVideoContainerView?.let {
            if (null == it.parent) {
                var index = 1
                val count = if (isZoom) flVideoContainer?.childCount ?: 0 else childCount
                if (index > count) {
                    index = count
                }
                if (isZoom) {
                    flVideoContainer?.addView(it, index)
                } else {
                    addView(it, index)
                }
            }
        }
    }

    /**
     * Removes from whichever parent isZoom currently selects.
     */
    fun hideFacePipVideoView() {
        facePipVideoContainerView?.let {
            if (isZoom) {
                flVideoContainer?.removeView(it)
            } else {
                removeView(it)
            }
        }
    }

    /**
     * The frame-size event is attached only to the container present now; one added later by
     * addVideoView gets no event.
     */
    fun setPipViewSizeChangedListener(listener: PipViewSizeChangedListener) {
        pipViewSizeChangedListener = listener
        videoContainerView?.apply {
            setFrameSizeChangedEvent { videoWidth, videoHeight ->
                val memberInfo = memberView?.memberInfo
                PUtils.iLog(
                    TAG, "onFrameSizeChanged",
                    "memberView = $memberView, userId = ${memberInfo?.userId}, displayName = ${memberInfo?.displayName}"
                )
                // The event is dropped when there is no member view or it has no member info.
                if (null != memberView && null != memberInfo) {
                    updateFrameSizeChanged(memberInfo, videoWidth, videoHeight)
                }
            }
        }
    }

    /**
     * Tells the listener whether video is shown. The first argument is inverted: true means no
     * visible video. Example: a REMOTE member with videoDeviceOn false yields isVideoOpen false,
     * so the listener receives true.
     */
    fun updateFrameSizeChanged(
        memberInfo: MeetingMemberInfo,
        videoWidth: Int,
        videoHeight: Int
    ) {
        // The type comes from the member view, not the infoWrapper; LOCAL also counts as closed
        // when the camera is muted, SHARE and WHITEBOARD always count as open, and any other type
        // or no member view counts as closed.
        val isVideoOpen = when (memberView?.videoType) {
            VideoType.REMOTE -> {
                if (!memberInfo.videoSendOn || !memberInfo.videoDeviceOn) {
                    false
                } else {
                    true
                }
            }
            VideoType.LOCAL -> {
                if (!memberInfo.videoSendOn || YppCameraManager.getInstance().isCameraMute) {
                    false
                } else {
                    true
                }
            }
            VideoType.SHARE, VideoType.WHITEBOARD -> true
            else -> false
        }

        pipViewSizeChangedListener?.onFrameSizeChanged(!isVideoOpen, videoWidth, videoHeight, 0f)
    }

    /**
     * TAG tags the log lines written by this view.
     */
    companion object {
        const val TAG = "PipContainerView"
        private const val VIEW_LEVEL_VIDEO = 0
        private const val VIEW_LEVEL_FACE_PIP = 1
    }
}
