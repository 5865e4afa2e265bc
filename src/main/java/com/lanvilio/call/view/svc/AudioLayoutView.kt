/*
 * Shows a page of call members as audio tiles over a transparent video surface. updateViews first
 * runs fillRenderInfo. That records the page position in the video view, the size provider and the
 * subscriber provider, and rebuilds the render commit list with one stream entry per non-null
 * video model. updateViews then grows or trims the cached container views to match the model count
 * and binds each member view to its model. refresh later places the cached containers at the
 * positions the size provider computes, but only while this page is the selected index and
 * AudioLayoutModeManager.isAllAudio is true.
 */
package com.lanvilio.call.view.svc

import android.content.Context

import com.lanvilio.base.utils.StringUtils
import com.lanvilio.call.view.svc.controller.AudioLayoutModeManager
import com.lanvilio.call.view.svc.scence.VideoSelectionManager
import com.lanvilio.meetinglayout.R
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge
import com.lanvilio.ylmodulemeetinglayout.render.view.member.AudioMemberView
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView
import com.lanvilio.ylrender.view.video.RenderCommitInfo
import com.lanvilio.ylrender.view.video.VideoTextureView
import com.lanvilio.ylrender.view.video.provider.ISubWindowSizeProvider

import org.lanvilio.video.stream.CaptureBridge

class AudioLayoutView : FocusVideoView {
    private val mAudioViewWindowSizeProvider = AudioViewWindowSizeProvider()

    constructor(context: Context, isAssistDisplay: Boolean) : super(context, isAssistDisplay) {}

    /**
     * Installs the audio tile size provider on mProvider so that later calculatePos calls in
     * refresh use the tile grid. It also makes the video surface transparent so the background
     * colour and tiles show through it.
     */
    override fun init() {
        mProvider.setSizeProvider(mAudioViewWindowSizeProvider as ISubWindowSizeProvider)
        initMiddleDialog()
        BarBroadcast.addListener(mBarBroadcastListener, 0)
        val videoTextureView = mVideoView.videoView as VideoTextureView
        videoTextureView.setTransparent(true)
        setBackgroundColor(resources.getColor(R.color.tk_member_view_bg))
    }

    override fun refresh(force: Boolean) {
        try {
            // Child 0 is laid out below as the full-area surface, so with no children there is
            // nothing to place.
            if (childCount == 0) {
                logViewE("refresh", "refresh childCount == 0")
                return
            }
            // Layout is skipped for any page other than the selected index and whenever all-audio
            // mode is off, so the views stay where they were last placed.
            if (VideoSelectionManager.getInstance().getCurrentIndex() != mCurPosition || !AudioLayoutModeManager.isAllAudio) {
                return
            }
            // The first child spans the whole area from baseLeft/baseTop, and the containers are
            // then laid out over it.
            getChildAt(0).layout(baseLeft, baseTop, baseLeft + mScreenWidth, baseTop + mScreenHeight)
            val posList = mProvider.calculatePos(baseTop, baseLeft, maxRight, mScreenWidth, mScreenHeight)
            //StringBuilder that help to log all child rect
            val logBuilder = StringBuilder()
            logBuilder.append("childView layout Coordinates: baseTop:").append(baseTop).append(", baseLeft:")
                    .append(baseLeft).append(" => ChildView pos:[").append("\n")
            // Containers at an index beyond posList get no layout and no visibility change in this
            // pass.
            for (i in 0 until cacheViewCount) {
                if (posList.size > i) {
                    val contanerView = getCacheViewAt(i)
                    val memberView = contanerView.getMemberView()
                    val info = posList[i]
                    contanerView.setVisibility(VISIBLE)
                    contanerView.layout(info.left, info.top, info.right, info.bottom)
                    if (memberView != null && memberView is AudioMemberView) {
                        memberView.setShowGreenBorder(true)
                    }
                }
            }
            logViewI("onlayout:" + logBuilder.append("]"))
        } catch (exception: Exception) {
            logViewE("refresh", "Exception:" + exception)
        }
    }

    override fun updateViews(pagerModel: PagerModel): Boolean {
        try {
            // A null model stops the update here with false, before any view is touched.
            if (!fillRenderInfo(pagerModel)) {
                return false
            }
            val videoIdCount = pagerModel.videoModelSize
            //Step 1:  check childCount that all count is matched to caller.
            val childCount = cacheViewCount
            // Step 1 example: 3 cached containers and 5 models add 2 new containers, each holding
            // one AudioMemberView with the green border on. 5 cached containers and 3 models
            // remove indices 4 and 3, last first, and each one is also detached from this layout
            // if it is still attached.
            if (childCount < videoIdCount) {
                val difCount = videoIdCount - childCount
                for (i in 0 until difCount) {
                    val videoCell = MemberContainerView(context)
                    videoCell.init(0)
                    val memberView =
                        AudioMemberView(context)
                    memberView.viewType = 0
                    memberView.setShowGreenBorder(true)
                    videoCell.addMemberView(memberView)
                    addCacheView(videoCell)
                }
            } else if (childCount > videoIdCount) {
                val difCount = childCount - videoIdCount
                for (i in 0 until difCount) {
                    val cellView = getCacheViewAt(childCount - i - 1)
                    removeCacheView(cellView)
                    if (cellView.parent != null) {
                        removeView(cellView)
                    }
                }
            }
            //Step 1 finish
            if (cacheViewCount != videoIdCount) {
                logViewW(
                    "updateViews",
                    "bindRoomMembers: getChildVideoCount()=$cacheViewCount videoIdCount=$videoIdCount"
                )
                return false
            }
            //Step 2: updateUI that fullFill  Content
            val logBuilder = StringBuilder()
            logBuilder.append("updateViews").append(" { ")
                .append("type:").append(pagerModel.type).append(", ")
                .append("position:").append(pagerModel.pagePosition).append(", ")
                .append("unitVideoModels:[")
            for (i in 0 until videoIdCount) {
                val cellView = getCacheViewAt(i)
                val memberView = cellView.getMemberView()
                val unitVideoModel = pagerModel.getUnitViewModel(i)
                // A missing model or member view leaves that container with its previous content
                // instead of failing the whole page.
                if (unitVideoModel == null || memberView == null) {
                    continue
                }
                //update Data
                val userId = unitVideoModel.sourceId
                memberView.updateVideoView(unitVideoModel.videoType, userId)
                memberView.setIsMaxWindow(if (unitVideoModel is CustomWindowModel) unitVideoModel.isOnlyMaxAreaWindow else false)
                val memberInfo = unitVideoModel.meetingMemberInfo
                memberView.bindMemberInfo(memberInfo)
                memberView.refreshUI()
                // add longClick event
                memberView.setOnLongClickListener(this)
                memberView.setOnClickListener(null)
            }
            logBuilder.append("] }")
            logViewI("position:" + mCurPosition + "--" + VideoSelectionManager.getInstance().getSelectMaxPagePosition())
            // In all-audio mode no tile may stay enlarged: the max-scale view, the selected max
            // page and the max-scale video id are all reset. The size provider checks the last two
            // when it decides on a single full-area window.
            if (AudioLayoutModeManager.isAllAudio) {
                setMaxScaleView(null)
                VideoSelectionManager.getInstance().setSelectMaxPagePosition(-1)
                VideoSelectionManager.getInstance().removeMaxScaleVideoId()
            }
            //update Children
            update()
        } catch (exception: Exception) {
            // Exceptions are logged with their stack trace and the method still returns true, so
            // callers see success even when binding stopped part way.
            logViewE("updateViews", StringUtils.getStackTraceDetail(exception))
        }
        return true
    }

    override fun fillRenderInfo(pagerModel: PagerModel?): Boolean {
        // A null model returns false and changes nothing. Otherwise the page position is pushed to
        // the video view, the size provider and the subscriber provider before the stream list is
        // rebuilt.
        if (pagerModel == null) {
            return false
        }
        logViewI("updateViews", "newPos:" + pagerModel.pagePosition + ", pagerModel:" + pagerModel)
        mCurPosition = pagerModel.pagePosition
        mVideoView.setPage(mCurPosition)
        val videoTextureView = mVideoView.videoView as VideoTextureView
        videoTextureView.setTransparent(true)
        mAudioViewWindowSizeProvider.pagePosition = mCurPosition
        mSubscriberProvider.updatePage(mCurPosition)
        val videoModelList = pagerModel.videoModelList
        // The render commit list is cleared even when the model list is empty, so an empty page
        // commits no streams while the method still returns true.
        mProvider.clearRenderCommitList()
        if (videoModelList != null && !videoModelList.isEmpty()) {
            mProvider.setPerSideMaxCount(2)
            val activeMeetingId = ServiceManager.getActiveCall().cid

            //填充多路流容器
            for (videoModel in videoModelList) {
                if (videoModel == null) {
                    continue
                }

                //获取信息
                val info = RenderCommitInfo()
                var curMeetingId = activeMeetingId
                val videoType = videoModel.videoType
                val sourceId = videoModel.sourceId
                val isLocal = videoType == BaseVideoSession.VideoType.LOCAL
                // Render entries built here never request the max-area window.
                val isMaxAreaWindow = false
                // The subscribe flag is 1 for both share types and 0 for every other type.
                val isSubscribe = if (videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION || videoType == BaseVideoSession.VideoType.SHARE) 1 else 0
                val needSetBackground: Boolean = VideoSinkJudge.needSetBackground(videoModel.meetingMemberInfo, videoType, sourceId)
                val isShare: Boolean = videoType == BaseVideoSession.VideoType.SHARE
                val streamId: String
                // For SHARE, the stream id is looked up under the main-room share meeting id when
                // isMainRoomShareRecvStart returns non-zero, otherwise under the active call id,
                // with subscribe 1. Every other type, SHARE_SELF_PROJECTION included, uses the
                // active call id with 0.
                if (isShare) {
                    val shareMeetingId = LayoutComponentManager.getInstance().getMeetingLayoutComponent().isMainRoomShareRecvStart()
                    if (shareMeetingId != 0) {
                        curMeetingId = shareMeetingId
                    }
                    val sSubscribe = 1
                    streamId = CaptureBridge.getInstance()
                        .getUserStreamId(
                            curMeetingId,
                            videoModel.userId,
                            sSubscribe
                        )
                } else {
                    streamId = CaptureBridge.getInstance()
                        .getUserStreamId(
                            curMeetingId,
                            videoModel.userId,
                            0
                        )
                }
                info.updateStreamInfo(
                    curMeetingId,
                    videoModel.userId,
                    streamId,
                    isSubscribe,
                    needSetBackground,
                    isMaxAreaWindow
                )
                // Entries are appended in video model order and null models are skipped, so list
                // indices shift past any null model.
                info.setLocal(isLocal)

                //填充数据
                mProvider.addRenderCommitInfo(info)
            }
            logViewI(
                "updateViews",
                "videoModelList：" + videoModelList + " getRenderCommitList:" + mProvider.getRenderCommitList().size
            )
        } else {
            logViewI("updateViews", "videoModelList isEmpty！！！")
        }
        return true
    }
}
