/*
 * A FrameLayout that stacks the pieces of one member slot: the member view, an annotation
 * container for share and whiteboard content at index 0, and a face pip container inserted at
 * index 1. Call init with the display id first, because the annotation container and the page
 * check both read it. The annotation and pip containers are created lazily when the video type is
 * share or whiteboard, and are removed, released and nulled for any other type. The hide methods
 * only detach their views and keep the references, and release releases whatever is still
 * referenced but removes nothing.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.member

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanvilio.media.MediaSettingManager
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager
import com.lanvilio.ylmodulemeetinglayout.render.view.AnnotateContainerView
import com.lanvilio.ylmodulemeetinglayout.render.view.FacePipInfoHelper
import com.lanvilio.ylmodulemeetinglayout.render.view.PipFaceContainerView
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoContainerView
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper

import org.lanvilio.video.stream.CaptureBridge

/**
 * 成员窗口容器，承载成员窗口、注解容器窗口与面部合成 pip 容器窗口
 */
class MemberContainerView : FrameLayout {

    /**
     * 成员窗口
     */
    private var mMemberView: MemberView? = null

    /**
     * 注解容器窗口，用于共享/白板渲染
     */
    private var mAnnotateContainerView: AnnotateContainerView? = null

    /**
     * 面部合成pip容器窗口，用于处理面部合成事件
     */
    private var mFacePipVideoContainerView: VideoContainerView? = null
    /**
     * Stays -1 until init is called, and is passed on unchanged, so adding an annotation container
     * before init hands it -1.
     */
    private var mDisplayId: Int = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /** ------------------------------- 初始化函数 --------------------------------- */

    /**
     * 初始化，记录displayId
     */
    fun init(displayId: Int) {
        mDisplayId = displayId
    }

    /** ------------------------------- 成员窗口相关处理函数 --------------------------------- */
    /**
     * 添加成员窗口
     */
    fun addMemberView(memberView: MemberView) {
        // The reference is replaced even when the view is already here; addView is skipped for a
        // view that has a parent, since Android throws when a child with a parent is added.
        mMemberView = memberView;
        // -1 is MATCH_PARENT, so the member view fills the container.
        memberView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        if (memberView.parent == null) {
            addView(memberView)
        }
    }

    /**
     * 移除成员窗口
     */
    fun hideMemberView() {
        // Only detaches the view; mMemberView is kept, so getMemberView, detach and release still
        // reach it and addMemberView can re-add it.
        mMemberView?.let {
            removeView(it)
        }
    }

    /**
     * 添加注解容器窗口，主要用于 共享/白板 渲染
     */
    fun addAnnotateContainerView(infoWrapper: VideoViewInfoWrapper) {
        // SHARE and WHITEBOARD are the only types that keep an annotation container; every other
        // type tears it down below.
        val isShareAndWhiteboard: Boolean =
            infoWrapper.videoType === BaseVideoSession.VideoType.SHARE || infoWrapper.videoType === BaseVideoSession.VideoType.WHITEBOARD
        if (isShareAndWhiteboard) {
            //移除noSignal占位窗口
            mMemberView?.removeNetView()
            //新增注解窗口
            if (mAnnotateContainerView == null) {
                // Created once and reused across calls until a non-share type releases it.
                mAnnotateContainerView = AnnotateContainerView(context, mDisplayId)
            }
            if (mAnnotateContainerView?.parent == null) {
                //置于此容器最底层
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
                // Index 0 draws it beneath any child already present, such as the member view.
                mAnnotateContainerView?.let { addView(it, 0, params) }
            }
            //管理页面和当前页面一致才展示 否则不展示
            if (ViewPagerPageManager.isTheSamePageToCurrent(infoWrapper.page, mDisplayId)) {
                mAnnotateContainerView?.setVideoInfoWrapper(infoWrapper)
            }
        } else {
            // SHARE_WAITING drops the placeholder as share does, but still falls through to remove
            // the annotation container.
            if (infoWrapper.videoType === BaseVideoSession.VideoType.SHARE_WAITING) {
                //共享等待 移除成员窗口的 noSignal占位视图
                mMemberView?.removeNetView()
            }
            //移除 注解容器窗口,重置状态
            mAnnotateContainerView?.let {
                // Removed, released and nulled, so the next share builds a fresh container.
                removeView(it)
                it.release()
                mAnnotateContainerView = null
            }
        }
    }

    /**
     * 添加面部合成容器窗口，用于视频 pip 渲染
     */
    fun addFacePipVideoContainerView(unitVideoModel: UnitVideoModel) {
        val meetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        val isShareAndWhiteboard: Boolean =
            unitVideoModel.videoType === BaseVideoSession.VideoType.SHARE || unitVideoModel.videoType === BaseVideoSession.VideoType.WHITEBOARD
        val facePipWindowInfo = meetingLayoutComponent.getFacePipWindowInfoEntity()
        // Teardown runs when the pip feature is off or the content is not share or whiteboard;
        // here the pip container is released and nulled, not just detached.
        if (!facePipWindowInfo.isEnable || !isShareAndWhiteboard) {
            //移除pip容器窗口,重置状态
            mFacePipVideoContainerView?.let {
                removeView(it)
                it.release()
                mFacePipVideoContainerView = null
            }
            return
        }
        //共享/白板才进行pip窗口渲染
        if (meetingLayoutComponent.isSupportMaskGray().not()) return
        //单独进行pip的窗口摆放和初始化
        if (mFacePipVideoContainerView == null) {
            // Created once and reused; the early return above for unsupported mask gray leaves any
            // existing container in place.
            mFacePipVideoContainerView = PipFaceContainerView(context, true)
        }
        //订阅开启且尚未添加时，以透明方式加入容器
        post {
            val acceptView = MediaSettingManager.getInstance()
                .isSubscribeEnable(meetingLayoutComponent.getResourceID())
            if (mFacePipVideoContainerView?.parent == null && acceptView) {
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
                //置于此容器第1层
                mFacePipVideoContainerView?.let {
                    it.setVideoTransparent(true)
                    // It is made transparent before being placed directly above the bottom child.
                    addView(it, 1, params)
                }
            }
        }
        // The render model's member info, video type and source ids, not unitVideoModel's, feed
        // the wrapper and stream lookup below.
        val renderModel = FacePipInfoHelper.createFacePipInfo(
            unitVideoModel, facePipWindowInfo
        )
        //组装pip渲染模型,渲染模型和videoContainer不同，不能共用方法
        val meetingMemberInfo = renderModel.meetingMemberInfo
        val videoType = renderModel.videoType
        val facePipVideoViewInfoWrapper = VideoViewInfoWrapper(
            videoType, renderModel.sourceId, meetingMemberInfo.getUserId(), 1,
            false, -1, true
        )
        // Looks up the stream for the render model's user in the active meeting; it is set on the
        // wrapper before setVideoInfoWrapper uses it.
        val streamId = CaptureBridge.getInstance().getUserStreamId(
            meetingLayoutComponent.getActiveMeetingId(), meetingMemberInfo.getUserId(),
            0
        )
        facePipVideoViewInfoWrapper.streamId = streamId
        // A one-element list holding the render model, since setUnitVideoModels takes a list.
        val pipModels = mutableListOf<CustomWindowModel>().apply {
            add(renderModel)
        }

        //设置共享资源id
        facePipVideoViewInfoWrapper.shareResourceId = renderModel.shareSourceId
        //初始化模型
        mFacePipVideoContainerView?.setUnitVideoModels(pipModels, true)
        //唤醒渲染
        mFacePipVideoContainerView?.setVideoInfoWrapper(
            facePipVideoViewInfoWrapper
        )
    }

    /**
     * 移除pip容器窗口
     */
    fun hideFacePipVideoContainerView() {
        // Detaches only; the reference stays, so the next addFacePipVideoContainerView reuses this
        // instance and its posted block can re-add it.
        mFacePipVideoContainerView?.let {
            removeView(it)
        }
    }

    /** ------------------------------- 容器窗口及其窗口生命周期处理函数 --------------------------------- */
    /**
     * 释放成员窗口、注解容器窗口及pip容器窗口
     */
    fun release() {
        // Releases each view still referenced, but neither removes them from this layout nor
        // clears the fields.
        mMemberView?.release()
        mAnnotateContainerView?.release()
        mFacePipVideoContainerView?.release()
    }

    /**
     * 卸载成员窗口
     */
    fun detach() {
        // Only the member view is detached; the annotation and pip containers are left as they
        // are.
        mMemberView?.detach()
    }

    fun getMemberView(): MemberView? {
        return mMemberView
    }

    fun getAnnotateContainerView(): AnnotateContainerView? {
        return mAnnotateContainerView
    }

    fun getFacePipVideoContainerView(): VideoContainerView? {
        return mFacePipVideoContainerView
    }


}
