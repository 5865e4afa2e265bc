/*
 * Shows one chat video inside a media preview page, either as its key frame or as a playable
 * VideoView with a play overlay, a seek bar and time labels. setData reads a VideoInfoEntity and
 * show picks one of three states: expired file, key frame with a download spinner or failure, or
 * playback. While the video plays, a main-looper Handler reposts UPDATE_VIEW every 300 ms to copy
 * the current position onto the seek bar. Each message carries the message seq it was queued for,
 * so messages from an earlier bind are dropped. initView(parent) must run before setData, because
 * show uses the views it finds.
 */
package com.lanvilio.imagepreview.state

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.imagepreview.state.utils.bean.VideoSeekTag
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.IPhoneServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.utils.FileTool
import com.lanvilio.utils.ImageUtils
import com.lanvilio.ylservice.chat.bean.ImageEntity
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity
import com.lanvilio.ylservice.chat.data.IChatImage
import com.lanvilio.ylservice.conversation.utils.TimeUtils

/**
 * A model that is not a VideoInfoEntity leaves every video field null.
 */
class VideoPreviewChatRender<DATA> constructor(context: Context?, val mViewModel: ImagePreviewViewModel) : AbsImagePreviewRender<DATA>(context), View.OnClickListener {
    private var mContainer: View? = null
    private var mBottomView: View? = null
    private var mICLoading: YLIconFontView? = null
    private var mKeyFrame: ImageView? = null
    private var mExpiredView: View? = null
    private var mVideoData: VideoInfoEntity? = null
    private var mKeyFrameData: ImageEntity? = null
    private var mPlayView: View? = null
    private var mSuspend: YLIconFontView? = null
    private var mCurPlayTime: TextView? = null
    private var mTotalTime: TextView? = null
    internal var mSeekBar: SeekBar? = null
    private var mAnimator: ObjectAnimator? = null
    private var mIsVideoExist = false
    private var mIsVideoExpired = false
    /**
     * mTagId is the view model's key for this item, used for selection and the loading set;
     * mVideoFileSeq is the message seq that tags handler messages.
     */
    private var mTagId: Long? = null
    internal var mVideoFileSeq: Long? = null
    internal var mVideoView: VideoView? = null
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Copied from the view model on each bind; the prepared listener mutes the player when it is
     * set.
     */
    private var mSuspendVolume: Boolean = false
    private val mHandler: Handler
    private var mRenderListener: AbsImagePreviewAdapter.OnRenderListener? = null
    /**
     * Stops position polling, shows the play overlay again and rewinds to 1 ms, so the first frame
     * stays visible and the bar returns to zero.
     */
    private val mCompleteListener = MediaPlayer.OnCompletionListener {
        mHandler.removeMessages(UPDATE_VIEW)
        mSuspend?.setText(R.string.ic_fill_start)
        mPlayView?.visibility = View.VISIBLE
        mVideoView?.seekTo(1)
        mSeekBar?.progress = 0
    }

    /**
     * Keeps the player so startVideo can mute it later, and seeks to 1 ms so a frame is drawn
     * before start. It also mutes while a meeting is busy or a phone call is active.
     */
    private val mPrepareListener = MediaPlayer.OnPreparedListener { mp ->
        if (mSuspendVolume) {
            mp.setVolume(0f, 0f)
        }
        mMediaPlayer = mp
        mVideoView?.seekTo(1)
        val uiService = ModuleManager.getService("/yltalk/router", true) as IMeetingUIRouter?
        val phoneService = ModuleManager.getService("/servicephone/service") as IPhoneServiceRouter?
        if (uiService?.isBusy() == true || phoneService?.isInPhone == true) {
            mMediaPlayer?.setVolume(0f, 0f)
        }
    }

    private val mOnErrorListener = MediaPlayer.OnErrorListener { _, what, extra ->
        YLog.i(TAG, "VideoView play error what:$what,extra:$extra")
        // Returning false lets VideoView fall back to its own error reporting after this log line.
        return@OnErrorListener false
    }

    private val mOnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is in milliseconds, the same unit as the max set in initView, so the label
            // follows both drags and handler updates.
            updateTime(mCurPlayTime, progress.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Polling stops during a drag so the handler does not pull the thumb back to the
            // playing position.
            mHandler.removeMessages(UPDATE_VIEW)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            val progress = seekBar?.progress ?: 0
            mVideoView?.seekTo(progress)
            // Posted so isPlaying is read after the seek. While playing, the polling loop restarts
            // at once; while paused, a single update snaps the bar to where the seek landed.
            mVideoView?.post {
                if (mVideoView?.isPlaying == true) {
                    sendUpdateViewHandler(mVideoFileSeq, false, false)
                } else {
                    sendUpdateViewHandler(mVideoFileSeq, false, true)
                }
            }
        }
    }


    init {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Clearing pending messages first keeps at most one polling chain alive.
                removeMessages(UPDATE_VIEW)
                if (context != null && !(context as Activity).isFinishing) {
                    if (msg.obj != null && msg.what == UPDATE_VIEW) {
                        val videoSeekTag = msg.obj as? VideoSeekTag ?: return
                        val tagId = videoSeekTag.tagId
                        val seq = mVideoFileSeq
                        // For example, a message queued for seq 42 is ignored once the render is
                        // rebound to seq 43.
                        if (seq == null || tagId != seq) {
                            return
                        }
                        val position: Int = mVideoView?.currentPosition ?: 0
                        if (mSeekBar != null) {
                            mSeekBar!!.progress = position
                        }
                        // A looping message reschedules itself 300 ms later. The loop ends only
                        // when a pause, completion, drag, destroy or tag mismatch removes or drops
                        // the message.
                        if (!videoSeekTag.mIsSeedOnce) {
                            sendUpdateViewHandler(mVideoFileSeq, true, false)
                        }
                    }
                }
            }
        }
    }

    override fun initView(parent: ViewGroup): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_video_preview, parent, false)
        mKeyFrame = view.findViewById(R.id.iv_key_image)
        mVideoView = view.findViewById(R.id.video_view)
        mICLoading = view.findViewById(R.id.ic_loading)
        mExpiredView = view.findViewById(R.id.ll_expired)
        mPlayView = view.findViewById(R.id.rl_start_play)
        mBottomView = view.findViewById(R.id.ll_bottom_bar)
        mSuspend = view.findViewById(R.id.icon_suspend)
        mCurPlayTime = view.findViewById(R.id.tv_cur_time)
        mSeekBar = view.findViewById(R.id.seek_bar)
        mTotalTime = view.findViewById(R.id.tv_total_time)
        this.mContainer = view
        return view
    }

    override fun setData(model: DATA) {
        mVideoData = model as? VideoInfoEntity
        mKeyFrameData = mVideoData?.keyFrame
        mIsVideoExist = mVideoData?.isExist ?: false
        mVideoFileSeq = mVideoData?.msgSeq
        mSuspendVolume = mViewModel.volumeSuspend
        mTagId = mVideoData?.let { mViewModel.getTagIdByImg(it) }
        show()
    }

    /**
     * Every bind starts from a reset UI. A missing file gives the expired state, a local video
     * gives playback, and anything else shows the key frame with a status chosen by transfer
     * state.
     */
    fun show() {
        initView()
        if (!FileTool.isExist(mVideoData?.validFileEntity)) {
            mIsVideoExpired = true
            this.initKeyFrame()
            mExpiredView?.visibility = View.VISIBLE
            mBottomView?.visibility = View.GONE
            return
        }
        if (this.mIsVideoExist) {
            hideLoading()
            this.initVideo()
        } else {
            val transferStatus = mVideoData?.validFileEntity?.transferStatus ?: 0
            // 4 and 3: download failed, 2: still downloading
            if (transferStatus == 4 || transferStatus == 3) {
                // The toast appears only if this item was marked loading and is the current page,
                // so a failure on an off-screen page stays silent. Removing it from the loading
                // set stops the toast from repeating.
                if (mViewModel.isLoading(mTagId) && mViewModel.curTagId == mTagId) {
                    ToastUtil.toast(mContext, R.string.im_video_download_failed)
                }
                mViewModel.removeLoading(mTagId)
                hideLoading()
            } else if (transferStatus == 2) {
                showLoading()
            } else {
                hideLoading()
            }
            this.initKeyFrame()
        }
    }

    /**
     * Listeners are cleared so a reused render bound to an item that cannot play ignores taps and
     * drags.
     */
    private fun initView() {
        mICLoading?.visibility = View.GONE
        mExpiredView?.visibility = View.GONE
        mPlayView?.visibility = View.GONE
        mKeyFrame?.visibility = View.GONE
        mVideoView?.visibility = View.GONE
        initLadingAnimator()
        mSuspend?.setOnClickListener(null)
        mSeekBar?.setOnSeekBarChangeListener(null)
        mSuspend?.setText(R.string.ic_fill_start)
        updateTime(mCurPlayTime, 0)

        // Duration is in seconds; for example, 75 gives a bar max of 75000 and a total label built
        // from 75000 ms.
        updateTime(mTotalTime, (mVideoData?.duration ?: 0).toLong() * 1000)

        mSeekBar?.max = (mVideoData?.duration ?: 0) * 1000
        mSeekBar?.progress = 0
    }


    private fun updateTime(textView: TextView?, millisecond: Long) {
        textView?.text = TimeUtils.getLongMilsToMinutSeconds(millisecond, false)
    }

    /**
     * Only the page selected in the view model starts playing at once; other pages pause and show
     * the play overlay.
     */
    private fun initVideo() {
        this.resetVideoParams()
        mVideoView?.visibility = View.VISIBLE
        mKeyFrame?.visibility = View.GONE
        mMediaPlayer = null
        mVideoView?.setVideoPath(mVideoData?.validFileEntity?.localPath)
        mVideoView?.setOnCompletionListener(mCompleteListener)
        mVideoView?.setOnErrorListener(mOnErrorListener)
        mVideoView?.setOnPreparedListener(mPrepareListener)
        mSuspend?.setText(R.string.ic_fill_suspend)
        mSuspend?.setOnClickListener(this)
        mPlayView?.setOnClickListener(this)
        mSeekBar?.setOnSeekBarChangeListener(mOnSeekBarChangeListener)

        val curTagId: Long
        curTagId = mViewModel.getSelectTagId()
        if (mTagId != null && curTagId == mTagId) {
            this.startVideo()
        } else {
            this.pauseVideo()
        }

    }

    private fun resetVideoParams() {
        // Posted so the container has been measured. For example, a video of 640x480 px in a
        // 1080x1920 container gives scaledHeight 810, so the view is 1080x810. In a 1080x600
        // container, 810 exceeds 600, so the width becomes 640*600/480 = 800.
        mContainer?.post {
            val rWidth: Int = DensityUtils.dp2px((mVideoData?.width ?: 0).toFloat())
            val rHeight: Int = DensityUtils.dp2px((mVideoData?.height ?: 0).toFloat())
            var dWidth: Int = mContainer?.width ?: 0
            var dHeight: Int = mContainer?.height ?: 0
            // fit the video into the container while keeping its aspect ratio
            val scaledHeight: Int = (dWidth * rHeight.toFloat() / rWidth.toFloat()).toInt()
            if (scaledHeight > dHeight) {
                dWidth = (rWidth.toFloat() * dHeight / rHeight.toFloat()).toInt()
            } else {
                dHeight = scaledHeight
            }
            val layoutParams = mVideoView?.layoutParams
            layoutParams?.width = dWidth
            layoutParams?.height = dHeight
            mVideoView?.layoutParams = layoutParams
        }
    }

    /**
     * Any previous animator is cancelled and rebuilt from rotation 0. It spins one full turn per
     * second, repeating without end, and is left cancelled so that only showLoading starts it.
     */
    private fun initLadingAnimator() {
        if (mICLoading != null) {
            mAnimator?.cancel()
            mICLoading!!.rotation = 0f
            mAnimator = ObjectAnimator.ofFloat(mICLoading, "rotation", 0f, 360f)
        }
        mAnimator?.let {
            it.duration = 1000L
            it.repeatMode = ValueAnimator.RESTART
            it.repeatCount = ValueAnimator.INFINITE
            it.interpolator = LinearInterpolator()
            it.cancel()
        }

    }

    private fun showLoading() {
        // Marks the item as loading so a later failed download in show can raise the toast.
        mViewModel.setVideoLoading(mTagId)
        mICLoading?.visibility = View.VISIBLE
        mAnimator?.start()
    }

    private fun hideLoading() {
        mICLoading?.visibility = View.GONE
        mAnimator?.cancel()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_suspend -> {
                if (mVideoView?.isPlaying == true) {
                    this.pauseVideo()
                } else {
                    this.startVideo()
                }
            }
            R.id.rl_start_play -> {
                this.startVideo()
            }
        }
    }

    private fun initKeyFrame() {
        // With no key frame data the image view keeps the visibility set by initView.
        if (mKeyFrameData == null) {
            YLog.i(TAG, "initKeyFrame data==null")
            return
        }
        mKeyFrame?.visibility = View.VISIBLE
        mVideoView?.visibility = View.GONE
        mKeyFrame?.scaleType = ImageView.ScaleType.CENTER_CROP
        if (mKeyFrameData?.isExist == true) {
            loadImage()
        } else {
            // Clears the image when the key frame file is absent, so a reused view shows no stale
            // picture.
            mKeyFrame?.setImageResource(0)
        }
    }

    private fun loadImage() {
        var width = mKeyFrameData?.width
        var height = mKeyFrameData?.height
        // A missing or zero size falls back to 15000x15000; otherwise each side grows by one, so
        // 720x1280 becomes 721x1281.
        if (width == null || width == 0 || height == null || height == 0) {
            // fallback size when the key frame has no dimensions
            width = 15000
            height = 15000
        } else {
            width++
            height++
        }
        if (mContext != null) {
            ImageUtils.loadImage(mKeyFrame, mKeyFrameData as? IChatImage, mKeyFrameData?.fileKey, 1, width, height, false)
        }
    }

    internal fun sendUpdateViewHandler(videoFileSeq: Long?, isDelay: Boolean, isSendOnce: Boolean) {
        // A null seq sends nothing. Removing first ensures only one UPDATE_VIEW is queued, sent
        // after 300 ms or at once.
        val seq: Long = videoFileSeq ?: return
        mHandler.removeMessages(UPDATE_VIEW)
        val msg = Message.obtain()
        msg.what = UPDATE_VIEW
        val videoSeekTag = VideoSeekTag()
        videoSeekTag.mIsSeedOnce = isSendOnce
        videoSeekTag.tagId = seq
        msg.obj = videoSeekTag
        mHandler.sendMessageDelayed(msg, if (isDelay) DELAY_UPDATE_VIEW_TIME else 0)
    }

    override fun onPause() {
        // Only items whose video exists have a player to pause.
        if (mVideoData?.isExist == true) {
            pauseVideo()
        }
    }

    override fun onDestroy() {
        // suspend releases the VideoView's player; the cached reference and the polling are
        // dropped too.
        mVideoView?.suspend()
        mMediaPlayer = null
        hideLoading()
        mHandler.removeMessages(UPDATE_VIEW)
    }

    fun setRenderListener(listener: AbsImagePreviewAdapter.OnRenderListener) {
        mRenderListener = listener
    }

    private fun pauseVideo() {
        mHandler.removeMessages(UPDATE_VIEW)
        mSuspend?.setText(R.string.ic_fill_start)
        mPlayView?.visibility = View.VISIBLE
        mVideoView?.pause()
    }

    private fun startVideo() {
        mSuspend?.setText(R.string.ic_fill_suspend)

        mPlayView?.visibility = View.GONE
        // The first position update comes 300 ms after start and then loops.
        sendUpdateViewHandler(mVideoFileSeq, true, false)
        mVideoView?.start()
        mRenderListener?.onPlayVideo()

        val uiService = ModuleManager.getService("/yltalk/router", true) as IMeetingUIRouter?
        val phoneService = ModuleManager.getService("/servicephone/service") as IPhoneServiceRouter?
        if (uiService?.isBusy() == true || phoneService?.isInPhone == true) {
            mMediaPlayer?.setVolume(0f, 0f)
        }
    }

    companion object {
        const val TAG = "VideoPreviewChatRender"
        /**
         * What field of handler messages that drive seek bar updates.
         */
        const val UPDATE_VIEW = 0x3E9
        /**
         * Interval in milliseconds between seek bar updates during playback.
         */
        const val DELAY_UPDATE_VIEW_TIME = 300L

    }


}
