/*
 * Picture-in-picture frame that stacks a video container under an optional member view and
 * forwards setup, video info and release calls to both. The container is built and added in init,
 * and attachMemberView adds the member view afterwards, so it draws on top. When the container
 * reports a new frame size and a listener is set, the view computes width/height, caches it per
 * video type and notifies the listener with a mute flag. release() drops the listener and the
 * cached ratios.
 */
package com.lanvilio.service.phone.layout.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvilio.base.debug.YLog
import com.lanvilio.service.phone.layout.model.PhoneMemberInfo
import com.lanvilio.service.phone.layout.model.VideoViewInfoWrapper
import com.lanvilio.service.phone.layout.wrapper.PipVideoContainerView
import com.lanvilio.service.phone.media.VideoSession
import com.lanvilio.ylservice.utils.PUtils
import org.lanvilio.camera.YppCameraManager

class PhonePipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    , defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        const val TAG = "PipViewContainer"
    }

    /**
     * Width/height ratio seeded for LOCAL video before any frame size arrives; 0.75 is 3:4.
     */
    private val DEFAULT_SMALL_VIDEO_FRAME_RATIO = 0.75f

    /**
     * Seeded ratio for REMOTE video; 0.5625 is 9:16.
     */
    private val DEFAULT_BIG_VIDEO_FRAME_RATIO = 0.5625f
    private var mRootView: FrameLayout? = null

    private var mFlVideoContainer: FrameLayout? = null

    private var mVideoContainerView: PipVideoContainerView? = null
    private var mMemberView: BaseMemberView? = null

    private var mIsBigView = false
    private var mSizeChangedListener: PipViewSizeChangedListener? = null
    /**
     * Ratio per VideoType name, seeded in initView and overwritten on each reported frame size.
     */
    private val videoRatioMap: HashMap<String, Float> = HashMap()

    init {
        initView()
    }

    private fun initView() {
        videoRatioMap[VideoSession.VideoType.LOCAL.name] = DEFAULT_SMALL_VIDEO_FRAME_RATIO
        videoRatioMap[VideoSession.VideoType.REMOTE.name] = DEFAULT_BIG_VIDEO_FRAME_RATIO
        mRootView = FrameLayout(context)
        addVideoView(PipVideoContainerView(context))
    }

    fun attachMemberView(memberView: BaseMemberView) {
        mMemberView = memberView
        // -1 is MATCH_PARENT for both dimensions, so the member view covers the whole pip view.
        val params = LayoutParams(-1, -1)
        addView(memberView, params)
    }

    fun bindMemberInfo(memberInfo: PhoneMemberInfo) {
        PUtils.iLog(TAG, "bindMemberInfo", "memberInfo: $memberInfo")
        mMemberView?.bindMemberInfo(memberInfo)
    }

    /**
     * Only the video container gets the size mode; the member view is not told.
     */
    fun setup(isBigView: Boolean) {
        mIsBigView = isBigView
        mVideoContainerView?.setup(isBigView)
    }

    fun setIsBigView(mIsBigView: Boolean) {
        this.mIsBigView = mIsBigView
        mVideoContainerView?.setup(mIsBigView)
    }

    fun clearSinkRender() {
        mVideoContainerView?.clearSinkRender()
    }

    fun refreshUI() {
        mMemberView?.refresh()
    }

    fun isBigView(): Boolean {
        return mIsBigView
    }

    private fun addVideoView(videoContainerView: PipVideoContainerView?) {
        mFlVideoContainer = FrameLayout(context)
        mVideoContainerView = videoContainerView
        // addView throws IllegalStateException for a child that already has a parent, so a
        // container attached elsewhere is kept but not added.
        if (null == videoContainerView?.parent) {
            val lp = ViewGroup.LayoutParams(-1, -1)
            addView(mVideoContainerView, lp)
        }
        // Frame sizes reported before setPipViewSizeChangedListener is called are dropped and not
        // cached.
        mVideoContainerView?.setFrameSizeChangedEvent { width, height ->
            if (mSizeChangedListener != null) {
                val videoWrapper = mVideoContainerView?.getVideoViewInfoWrapper()
                // 仅本地画面跟随摄像头静音状态，未知类型按静音处理
                val isMute = when (videoWrapper?.videoType) {
                    VideoSession.VideoType.LOCAL -> YppCameraManager.getInstance().isCameraMute
                    VideoSession.VideoType.SHARE -> false
                    VideoSession.VideoType.REMOTE -> false
                    else -> true
                }
                // With no wrapper or no video type, nothing is cached and the listener is not
                // called.
                videoWrapper?.videoType?.name?.let {
                    // Example: a 1280x720 frame gives about 1.78; a zero height yields Infinity or
                    // NaN from float division rather than an exception.
                    val ratio = width.toFloat() / height
                    YLog.i(TAG, "onFrameSizeChanged,put key,key:$it" + "ratio:$ratio")
                    videoRatioMap[it] = ratio
                    // Rotation is always passed as 0.
                    mSizeChangedListener?.onFrameSizeChanged(isMute, ratio, 0f)
                }
            }
        }
    }

    fun setVideoInfoWrapper(infoWrapper: VideoViewInfoWrapper) {
        mVideoContainerView?.setVideoInfoWrapper(infoWrapper)
        mMemberView?.setVideoInfoWrapper(infoWrapper)
    }

    fun getVideoViewInfoWrapper(): VideoViewInfoWrapper {
        // Without a container, a fresh default wrapper is returned, so edits to it are not kept.
        return mVideoContainerView?.getVideoViewInfoWrapper() ?: VideoViewInfoWrapper()
    }

    fun setRecvShareSizeRatio(ratio: Float) {
        mVideoContainerView?.setRecvShareSizeRatio(ratio)
    }

    fun setBorderColor(color: Int) {
        mMemberView?.setBorderColor(color)
    }

    fun getMemberInfo(): PhoneMemberInfo {
        // Without a member view, a new PhoneMemberInfo is returned and not stored.
        return mMemberView?.getMemberInfo() ?: PhoneMemberInfo()
    }

    /**
     * Children are released first; the view stays attached to its parent.
     */
    fun release() {
        mVideoContainerView?.release()
        mMemberView?.release()
        mSizeChangedListener = null
        videoRatioMap.clear()
    }

    fun setPipViewSizeChangedListener(pipViewSizeChangedListener: PipViewSizeChangedListener) {
        mSizeChangedListener = pipViewSizeChangedListener
    }

    interface PipViewSizeChangedListener {
        fun onFrameSizeChanged(mute: Boolean, ratio: Float, rotation: Float)
    }
}
