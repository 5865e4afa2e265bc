/*
 * Speaker layout page that reuses a fixed pool of member containers, one big and maxSmallPicCount
 * small, filled in init. Each updateViews refreshes the size providers and then handles every
 * child video view. For each child it caches the big container plus one small container per extra
 * video model, binds each model's member and annotation info in order, and calculates subwindow
 * sizes. When isYmt holds, it also takes the page guide from the latest video wrapper. That guide
 * forwards page turns and attach events to SpeakerViewListener, and the view updates the guide's
 * button visibility and height.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout

import android.content.Context
import android.view.ViewGroup
import com.lanvilio.base.utils.StringUtils
import com.lanvilio.double_screen.DisplayUtils
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper
import com.lanvilio.ylmodulemeetinglayout.render.view.SplitChildView
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoWrapperView
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberContainerView
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel
import com.lanvilio.ylrender.view.video.IVideoView
import com.lanvilio.ylrender.view.video.provider.SubWindowSize

class SpeakerView(context: Context, displayId: Int, private val chooseMemberHelper: IChooseMemberHelper?) : CustomView(context, displayId) {
    private var speakerViewListener: SpeakerViewListener? = null

    private val smallMemberContainerViewList = ArrayList<MemberContainerView>()
    /**
     * These container objects persist and are re-attached on each update instead of being
     * recreated.
     */
    private val bigMemberContainerView = MemberContainerView(context)

    private var pageGuideView: SpeakerPageGuideView? = null

    /**
     * Read only in init, so changing it later does not resize the small pool.
     */
    var maxSmallPicCount = 8

    override fun init() {
        super.init()
        bigMemberContainerView.init(mDisplayId)
        bigMemberContainerView.addMemberView(MemberView(context, mDisplayId).apply {
            setViewType(0)
            chooseMemberHelper?.let {
                setChooseHelper(it)
            }
        })
        // Each small container gets one MemberView of view type 0, plus the choose helper when one
        // is given.
        for (i in 0 until maxSmallPicCount) {
            smallMemberContainerViewList.add(MemberContainerView(context).apply {
                init(mDisplayId)
                addMemberView(MemberView(context, mDisplayId).apply {
                    setViewType(0)
                    chooseMemberHelper?.let {
                        setChooseHelper(it)
                    }
                })
            })
        }
    }

    fun notifyPage(pageStyleWrapper: PageStyleWrapper, displayId: Int) {
        if (isYmt()) {
            logViewI("notifyPage", "mDisplayId:$mDisplayId  ,displayId:$displayId ,pageStyleWrapper: $pageStyleWrapper")
            // Page events meant for another display are ignored.
            if (displayId != mDisplayId) {
                return
            }
            pageGuideView?.let {
                // Prev shows when currentPage > 1 and next when currentPage < totalPage; page 1 of
                // 3 shows only next, and page 3 of 3 shows only prev.
                it.setPagingDirections(pageStyleWrapper.pageBean.currentPage > 1, pageStyleWrapper.pageBean.currentPage < pageStyleWrapper.pageBean.totalPage)
            }
        }
    }

    override fun getVideoView(): IVideoView {
        return VideoWrapperView(context, mDisplayId).apply {
            if (isYmt()) {
                // Each getVideoView call replaces pageGuideView, so notifyPage, resizing and
                // height settings reach only the most recently created guide.
                this@SpeakerView.pageGuideView = getPageGuideView()
                this@SpeakerView.pageGuideView?.setGuideListener(object : SpeakerPageGuideView.PageGuideListener {
                    override fun onPre() {
                        speakerViewListener?.onPre()
                    }

                    override fun onNext() {
                        speakerViewListener?.onNext()
                    }
                })
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isYmt()) {
            speakerViewListener?.onAttachedToWindow()
        }
    }

    // 更新布局模式
    override fun updateViews(pagerModel: PagerModel): Boolean {
        try {
            setProvider()
            if (mVideoViewList == null) {
                return false
            }
            for (videoView in mVideoViewList) {
                // A new ResolutionModel per child carries that child's own render transform.
                val resolutionModel = ResolutionModel(pagerModel.type, pagerModel.windowAreaMap)
                resolutionModel.renderDataTransform = videoView.renderDataTransform
                logViewI("updateViews", "resolutionModel:$resolutionModel")
                videoView.fillRenderInfo(pagerModel.pagePosition)
                videoView.setResolutionModel(resolutionModel)
                // Member containers are attached and bound before this child's subwindow sizes are
                // calculated.
                updateMemberView(videoView, pagerModel)
                videoView.calculateSubWindowsSize()
            }
            requestLayout()
        } catch (e: Exception) {
            logViewE("updateViews", StringUtils.getStackTraceDetail(e))
        }
        return true
    }

    private fun updateMemberView(videoView: SplitChildView, pagerModel: PagerModel): Boolean {
        val surfaceSizes = ArrayList<SubWindowSize>()
        // An empty size list returns false before any container is attached or removed.
        val windowSizes = videoView.provider.calculateSize()
        surfaceSizes.addAll(windowSizes)

        if (surfaceSizes.isEmpty()) {
            return false
        }
        val newVideoSize = videoView.videoModelList.size
        logViewI("updateMemberView", "newVideoSize = $newVideoSize")
        if (newVideoSize <= 0) {
            logViewE("updateMemberView", "no video views")
            return false
        }
        // Number of small windows needed beside the big one; 4 models give 3, so small indices 0
        // to 2 are kept and 3 to 7 are detached.
        val possible = newVideoSize - 1

        // The cache is rebuilt as the big container first and then the small ones, so cache index
        // i lines up with model index i.
        videoView.cleanCacheView()
        videoView.addCacheView(bigMemberContainerView)
        if (bigMemberContainerView.parent == null) {
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            videoView.addView(bigMemberContainerView, layoutParams)
        }
        logViewI("updateMemberView", "add bigMemberView, cacheMemberViewCount = ${videoView.cacheViewCount}")
        for ((smallPicCount, smallMemberContainerView) in smallMemberContainerViewList.withIndex()) {
            if (smallPicCount + 1 > possible) {
                if (smallMemberContainerView.parent != null) {
                    videoView.removeView(smallMemberContainerView)
                }
                continue
            }
            videoView.addCacheView(smallMemberContainerView)
            if (smallMemberContainerView.parent == null) {
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                videoView.addView(smallMemberContainerView, layoutParams)
            }
        }


        logViewI("updateMemberView", "after adding smallMemberView, cacheMemberViewCount = ${videoView.cacheViewCount}")

        // Binds the model at each index to the container at the same cache index.
        for (i in 0 until newVideoSize) {
            val memberContainer = videoView.getCacheViewAt(i)
            val videoModel = videoView.videoModelList[i]
            val member = memberContainer.getMemberView()
            if (videoModel != null && member != null) {
                val deviceId = videoModel.sourceId
                member.updateVideoView(videoModel.videoType, deviceId)
                // Only a CustomWindowModel can mark the maximum window; any other model counts as
                // not maximum.
                val onlyMaxAreaWindow = if (videoModel is CustomWindowModel) videoModel.run {
                    isOnlyMaxAreaWindow
                } else {
                    false
                }
                member.setIsMaxWindow(onlyMaxAreaWindow)
                val memberInfo = videoModel.meetingMemberInfo
                member.bindMemberInfo(memberInfo)
                // The last flag is true when DisplayUtils does not treat this display id as an
                // assist display.
                memberContainer.addAnnotateContainerView(VideoViewInfoWrapper(videoModel.videoType, deviceId, memberInfo.userId, pagerModel.pagePosition, false, pagerModel.type, !DisplayUtils.isAssistDisplayByVirtualId(displayId)))
                // Annotation is show-only on every window except the single maximum-area one.
                memberContainer.getAnnotateContainerView()?.setOnlyShow(!onlyMaxAreaWindow)
                // For a maximum window that is neither share nor whiteboard, the big-picture
                // annotation is refreshed, but only while this view is shown.
                if (videoModel.videoType != BaseVideoSession.VideoType.SHARE && videoModel.videoType != BaseVideoSession.VideoType.WHITEBOARD && onlyMaxAreaWindow) {
                    if (isShown) {
                        meetingLayoutComponent?.updateBigPicAnnotate(null, mDisplayId, 0)
                    }
                }
            }
            // The UI refresh runs even when the model is null, as long as the member view exists.
            member?.refreshUI()
        }
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isYmt()) {
            // Keeps the guide's container height proportional to the current screen height.
            pageGuideView?.updatePageHeight(mScreenHeight)
        }
    }

    fun setPageButtonHeightPx(pageButtonHeightPx: Float) {
        // If no guide exists yet, the value is dropped.
        pageGuideView?.setPageButtonHeightPx(pageButtonHeightPx)
    }

    fun setSpeakerViewListener(speakerViewListener: SpeakerViewListener) {
        this.speakerViewListener = speakerViewListener
    }

    interface SpeakerViewListener {
        /**
         * Default empty bodies let implementers override only the events they need.
         */
        fun onPre() {}
        fun onNext() {}
        fun onAttachedToWindow() {}
    }

    private fun isYmt(): Boolean {
        // All page-guide behaviour is gated on getProject() returning 0.
        return meetingLayoutComponent.getProject() == 0
    }

    override fun onRelease() {
        // Releases every pooled container, big and small.
        bigMemberContainerView.release()
        smallMemberContainerViewList.forEach {
            it.release()
        }
    }
}
