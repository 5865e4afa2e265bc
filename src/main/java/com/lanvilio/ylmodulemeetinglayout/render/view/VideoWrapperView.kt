/*
 * Wraps a PageVideoTextureView in a FrameLayout so a speaker page guide can sit over the video.
 * The texture view fills the frame. When the meeting layout component reports project 0, the guide
 * is added after it, so it is drawn on top, spanning the full width at its own height. Every other
 * IVideoView call is forwarded to the texture view. The exceptions are getVideoView, which returns
 * the frame itself, and onRecvdSizeChanged, which does nothing.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.SpeakerPageGuideView
import com.lanvilio.ylrender.entity.ColorEntity
import com.lanvilio.ylrender.view.video.IVideoView
import com.lanvilio.ylrender.view.video.RenderCommitInfo

/**
 * The constructor takes a display id, so the view cannot be built through the standard inflater
 * constructors; the lint check is silenced.
 */
@SuppressLint("ViewConstructor")
class VideoWrapperView(context: Context, displayId: Int) : FrameLayout(context), IVideoView {
    private var pageVideoView: IVideoView
    /**
     * Created for every instance, even when not added to the frame, so getPageGuideView never
     * returns null, though the guide may not be on screen.
     */
    private var pageGuideView: SpeakerPageGuideView = SpeakerPageGuideView(context)

    init {
        pageVideoView = PageVideoTextureView(context, displayId)
        addView(
            pageVideoView.getVideoView(),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (LayoutComponentManager.getInstance().getMeetingLayoutComponent().getProject() == 0) {
            addView(
                pageGuideView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * Returns the inner view's tag string rather than any View tag set on this frame.
     */
    override fun getTag(): String {
        return pageVideoView.getTag()
    }

    /**
     * Callers attach this frame rather than the inner texture view, so the guide overlay goes
     * along with the video.
     */
    override fun getVideoView(): View {
        return this
    }

    override fun setRenderCommitInfo(renderCommitInfoList: List<RenderCommitInfo>) {
        pageVideoView.setRenderCommitInfo(renderCommitInfoList)
    }

    override fun setPage(page: Int) {
        pageVideoView.setPage(page)
    }

    override fun setMaxFps(fps: Int) {
        pageVideoView.setMaxFps(fps)
    }

    fun getPageGuideView(): SpeakerPageGuideView = pageGuideView

    override fun setTransparent(isTransparent: Boolean) {
        pageVideoView.setTransparent(isTransparent)
    }

    override fun start() {
        pageVideoView.start()
    }

    override fun stop() {
        pageVideoView.stop()
    }

    override fun stop(colorEntity: ColorEntity) {
        pageVideoView.stop(colorEntity)
    }

    override fun bindWindow() {
        pageVideoView.bindWindow()
    }

    override fun onRecvdSizeChanged(width: Int, height: Int) {
    }

    override fun setTouchMotionCallback(touchMotionCallback: IVideoView.TouchMotionCallback) {
        pageVideoView.setTouchMotionCallback(touchMotionCallback)
    }

    override fun release() {
        pageVideoView.release()
    }

}
