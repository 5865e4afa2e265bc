/*
 * Shows a chat or favorite video preview inside a card, choosing among an expired state, looping
 * playback of the local file, and a key-frame image with a play overlay. show(VideoInfoEntity)
 * drives every render: it registers the video and key frame with the ChatVideoManager singleton,
 * snapshots their transfer statuses, sizes the child views and picks the state. The manager's file
 * listener calls show again when a matching file's transfer status changes, and it pauses or
 * resumes playback. Size and click listeners must be set before show, because show is where they
 * are applied.
 */
package com.lanvilio.view.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.google.android.material.card.MaterialCardView
import com.lanvilio.base.debug.YLog
import com.lanvilio.im.core.R
import com.lanvilio.utils.FileTool
import com.lanvilio.utils.ImageUtils
import com.lanvilio.utils.UserEventUploadTool
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ImageEntity
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity
import com.lanvilio.ylservice.favorite.FavoriteService

class ChatDetailVideoView : RelativeLayout {
    private var mContext: Context? = null
    private var mChatFavoriteEntity: ChatFavoriteEntity? = null
    internal var mVideoInfoEntity: VideoInfoEntity? = null
    /**
     * Set only by onVideoStatusChange; while true, transfer-status callbacks do not re-render the
     * view.
     */
    internal var mIsPause = false
    internal var mImageEntity: ImageEntity? = null

    private var mRoundCorner = 0
    private var mStrokeColor = 0
    private var mStrokeWidth = 0
    /**
     * Both stay 0 until setShowSize is called, and initParams copies them onto the image, video
     * and card views.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mVideoPath: String? = null
    /**
     * Snapshots taken on each show call; only mImageTransferStatus later picks the key-frame
     * branch.
     */
    private var mVideoTransferStatus: Int? = null
    private var mImageTransferStatus: Int? = null

    private var mChatVideoManager: ChatVideoManager? = null

    internal var mVideo: VideoView? = null
    private var mContent: MaterialCardView? = null
    private var mImage: ImageView? = null
    private var mPlayView: View? = null
    private var mExpiredView: View? = null

    private var mLongClickListener: OnLongClickListener? = null
    private var mClickListener: OnClickListener? = null

    // Restart playback when it finishes so the video loops
    private val mCompleteListener = MediaPlayer.OnCompletionListener { mVideo?.start() }

    /**
     * Only logs; returning false reports the error as unhandled, so the framework's default error
     * handling still runs.
     */
    private val mOnErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        YLog.i(TAG, "VideoView play error what:$what,extra:$extra")
        false
    }

    /**
     * A change counts only when its fileSeq matches the key frame's file or the video's valid
     * file, so updates for other messages are ignored.
     */
    private val mFileStatusListener = object : ChatVideoManager.OnFileTransferStatusChangeListener {
        override fun onFileTransferStatusChange(fileEntity: FileEntity?) {
            fileEntity?.let {
                if (it.fileSeq == mImageEntity?.fileEntity?.fileSeq ||
                    it.fileSeq == mVideoInfoEntity?.validFileEntity?.fileSeq) {
                    if (!mIsPause) {
                        show(mVideoInfoEntity)
                    }
                }
            }
        }

        // Pausing suspends the player and drops the completion listener so the loop cannot restart
        // it; resuming re-runs show, which sets the video path again and restarts playback.
        override fun onVideoStatusChange(isResume: Boolean) {
            if (isResume) {
                mIsPause = false
                show(mVideoInfoEntity)
            } else {
                mIsPause = true
                mVideo?.suspend()
                mVideo?.setOnCompletionListener(null)
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        inflate(context, R.layout.chat_detail_video_view, this)
        mContent = findViewById(R.id.container)
        mVideo = findViewById(R.id.video_view)
        mImage = findViewById(R.id.iv_image)
        mPlayView = findViewById(R.id.rl_play)
        mExpiredView = findViewById(R.id.ll_expired)
    }

    fun show(data: ChatFavoriteEntity?) {
        mChatFavoriteEntity = data
        show(data?.videoInfoEntity)
    }

    fun show(videoInfoEntity: VideoInfoEntity?) {
        if (videoInfoEntity != null) {
            mVideoInfoEntity = videoInfoEntity
            mImageEntity = videoInfoEntity.keyFrame
            mChatVideoManager = ChatVideoManager.getInstance()
            mChatVideoManager?.putVideo(mVideoInfoEntity)
            mChatVideoManager?.putImage(mImageEntity)
            mVideoPath = mVideoInfoEntity?.filePath
            mVideoTransferStatus = mVideoInfoEntity?.validFileEntity?.transferStatus
            mImageTransferStatus = mImageEntity?.fileEntity?.transferStatus

            YLog.i(TAG, "videoFileSeq:${mVideoInfoEntity?.validFileEntity?.fileSeq}, isExist: ${mVideoInfoEntity?.isExist}," +
                    "mVideoTransferStatus:$mVideoTransferStatus, mImageTransferStatus:$mImageTransferStatus," +
                    "mImageW:${mImageEntity?.width}," +
                    "mImageH:${mImageEntity?.height},mVideoW:${mVideoInfoEntity?.width},mVideoH:${mVideoInfoEntity?.height}")
            // A missing valid file means the expired state, and both click listeners are removed
            // so the item cannot be opened.
            if (!FileTool.isExist(mVideoInfoEntity?.validFileEntity)) {
                showExpired()
                setOnClickListener(null)
                setOnLongClickListener(null)
                return
            } else {
                // The stored listeners are put back here because an earlier expired render may
                // have cleared them.
                mLongClickListener?.let { setOnLongClickListener(it) }
                mClickListener?.let { setOnClickListener(it) }
            }
            initParams()
            // A local video takes precedence, and the key-frame branches below are skipped.
            if (mVideoInfoEntity?.isExist == true) {
                playVideo()
                return
            }
            if (mVideoInfoEntity?.keyFrame?.isExist == true) {
                mImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                loadImage()
            } else if (mImageTransferStatus == 0) {
                downloadImg()
            } else if (mImageTransferStatus == 5) {
                downloadImg()
            }
            // Every non-playing path ends on the image with the play overlay, whether or not the
            // image has loaded yet.
            showPause()
        } else {
            YLog.i(TAG, "videoInfoEntity == null")
        }
    }

    private fun initParams() {
        val layoutParams = mImage?.layoutParams
        layoutParams?.width = mWidth
        layoutParams?.height = mHeight
        mImage?.layoutParams = layoutParams

        val videoParams = mVideo?.layoutParams
        videoParams?.width = mWidth
        videoParams?.height = mHeight
        mVideo?.layoutParams = videoParams

        val params = mContent?.layoutParams
        params?.width = mWidth
        params?.height = mHeight
        mContent?.layoutParams = params
    }

    private fun playVideo() {
        mVideo?.visibility = View.VISIBLE
        mImage?.visibility = View.INVISIBLE
        mPlayView?.visibility = View.GONE
        mExpiredView?.visibility = View.GONE

        // setVideoPath is called on every play, so a resume after suspend reloads the file instead
        // of continuing the old player.
        mVideo?.setVideoPath(mVideoPath)
        mVideo?.setOnCompletionListener(mCompleteListener)
        mVideo?.setOnErrorListener(mOnErrorListener)
        mVideo?.start()

        // The preview event is reported at most once per favoriteId through the manager's uploaded
        // set; a missing favorite entity maps to 0L, so all such items share that one key.
        if (mChatVideoManager?.isUploaded(mChatFavoriteEntity?.favoriteId ?: 0L) == false) {
            UserEventUploadTool.reportUserEventByFileEntity(mChatFavoriteEntity, "Preview_LocalView")
            mChatVideoManager?.addUploaded(mChatFavoriteEntity?.favoriteId ?: 0L)
        }
    }

    private fun showExpired() {
        mVideo?.visibility = View.GONE
        mImage?.visibility = View.VISIBLE
        mPlayView?.visibility = View.GONE
        mExpiredView?.visibility = View.VISIBLE
    }

    private fun showPause() {
        mVideo?.visibility = View.GONE
        mImage?.visibility = View.VISIBLE
        mPlayView?.visibility = View.VISIBLE
        mExpiredView?.visibility = View.GONE
    }

    private fun loadImage() {
        mImage?.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageW = mImageEntity?.width
        val imageH = mImageEntity?.height
        val w: Int
        val h: Int
        // Missing or zero dimensions fall back to a 15000 by 15000 request; otherwise each side is
        // one larger, for example 640x360 becomes 641x361.
        if (imageW == null || imageW == 0 || imageH == null || imageH == 0) {
            w = 15000
            h = 15000
        } else {
            w = imageW + 1
            h = imageH + 1
        }
        if (mContext != null) {
            ImageUtils.loadImage(mImage, mImageEntity, mImageEntity?.fileKey, 1, w, h, false)
        }
    }

    fun setRoundCorner(roundCorner: Int) {
        mContent?.radius = roundCorner.toFloat()
    }

    /**
     * Content padding is zeroed before the stroke width is applied.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        mContent?.setContentPadding(0, 0, 0, 0)
        mContent?.strokeWidth = strokeWidth
    }

    fun setStrokeColor(strokeColor: Int) {
        mContent?.setStrokeColor(strokeColor)
    }

    /**
     * Only stores the size; it reaches the views on the next show call through initParams.
     */
    fun setShowSize(width: Int, height: Int) {
        mWidth = width
        mHeight = height
    }

    fun setLongClick(listener: OnLongClickListener) {
        mLongClickListener = listener
    }

    fun setClickListener(listener: View.OnClickListener) {
        mClickListener = listener
    }

    /**
     * A key frame without a fileId is logged and skipped, and the view keeps showing the pause
     * state.
     */
    private fun downloadImg() {
        val fileId = mImageEntity?.fileEntity?.fileId
        if (fileId == null) {
            YLog.i(TAG, "downloadImage fileId is null")
            return
        }
        FavoriteService.getInstance().downloadImg(fileId, 1, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener goes through whichever manager show stored, so it is not added when the
        // view attaches before its first show call.
        mChatVideoManager?.addFileListener(mFileStatusListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the listener on detach stops transfer callbacks from re-rendering a view that
        // is no longer on screen.
        mChatVideoManager?.removeFileListener(mFileStatusListener)
    }

    companion object {
        const val TAG = "ChatDetailVideoView"
    }

}
