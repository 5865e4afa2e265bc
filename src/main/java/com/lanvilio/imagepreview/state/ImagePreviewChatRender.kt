/*
 * Renders one chat image page in the image preview. setData reads an ImageInfoEntity, resets the
 * progress, fail and retry views, sets the PinchImageView scale mode from the image type and
 * stored size, then either loads the image or shows the file transfer state. While a transfer is
 * running, a main-thread Handler asks the view model for progress, updates the bar and posts
 * itself again every 100 ms until all bytes arrive. initView must run before setData, or the
 * null-safe view calls do nothing and isSameImage finds no tag.
 */
package com.lanvilio.imagepreview.state

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.base.imageloader.ImageLoadListener
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.view.RoundProgressBar
import com.lanvilio.base.view.pinchimagevie.PinchImageView
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewRender
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.utils.ImageUtils
import com.lanvilio.view.image.bean.ImageTag
import com.lanvilio.ylservice.chat.bean.ImageEntity
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity
import com.lanvilio.ylservice.chat.data.IChatImage

/**
 * setData casts the model to ImageInfoEntity, so DATA must be that type at runtime or the cast
 * throws.
 */
open class ImagePreviewChatRender<DATA>(
    context: Context?,
    val mViewModel: ImagePreviewViewModel,
) : AbsImagePreviewRender<DATA>(context) {

    companion object {
        const val TAG = "ImagePreviewChatRender"
        const val MAX_SCALE = 4.0f
        /**
         * Message code for a progress poll; its obj is the file sequence being polled.
         */
        const val DOWNLOAD = 2001
        /**
         * Delay in milliseconds between progress polls.
         */
        const val DELAY_TIME = 100L
    }

    private var mContentPiv: PinchImageView? = null

    private var mProgressBar: RoundProgressBar? = null
    private var mFailLL: LinearLayout? = null
    private var mFailTV: TextView? = null
    private var mRetryLL: LinearLayout? = null


    var mImageInfoEntity: ImageInfoEntity? = null
    var mImageEntity: ImageEntity? = null
    /**
     * Sequence of the file bound to this page; polls and load failures for any other sequence are
     * ignored.
     */
    var mFileSeq: Long? = null

    var mTransferStatus: Int? = null
    var mIsExist: Boolean? = null

    /**
     * Runs on the main looper, so progress updates reach the views on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (context == null) {
                return
            }
            // The constructor context must be an Activity here, or the cast throws.
            val isFinishing = (context as Activity).isFinishing
            when (msg.what) {
                DOWNLOAD -> if (msg.obj != null) {
                    val fileSeq = msg.obj as Long
                    if (mFileSeq != null) {
                        // Drops a poll queued for an image this page no longer shows.
                        if (fileSeq != mFileSeq) {
                            return
                        }
                        if (!isFinishing) {
                            mViewModel.getFileTransferProgress(fileSeq) { progressEntity ->
                                if (progressEntity != null) {
                                    val totalBytes = progressEntity.getTotalBytes()
                                    val transferredBytes = progressEntity.getTransferredBytes()
                                    // Bad totals skip the bar update but keep polling after the
                                    // delay.
                                    if (totalBytes <= 0 || transferredBytes < 0) { // 异常处理
                                        sendMessageHandler(fileSeq, true)
                                        return@getFileTransferProgress
                                    }
                                    // 设置进度
                                    onProgress(transferredBytes, totalBytes)
                                    // 继续发送
                                    if (transferredBytes < totalBytes) {
                                        sendMessageHandler(fileSeq, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private val mLoadListener: ImageLoadListener = object : ImageLoadListener {
        override fun onSuccess() {}


        // Reason 1 shows the too-big message; any other reason shows the download-failed message,
        // without the retry button.
        override fun onFail(reason: Int) {
            // A late failure from an earlier bound image must not mark the current one as failed.
            if (!isSameImage()) {
                return
            }
            mFailLL?.visibility = View.VISIBLE
            if (reason == 1) {
                mFailTV?.setText(R.string.img_too_big_to_show)
            } else {
                mFailTV?.setText(R.string.image_download_fail)
            }
        }
    }

    override fun initView(parent: ViewGroup): View {
        val rootView = LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false)
        mContentPiv = rootView.findViewById(R.id.piv_content)
        mProgressBar = rootView.findViewById(R.id.rp_progress)
        mFailLL = rootView.findViewById(R.id.ll_fail)
        mFailTV = rootView.findViewById(R.id.tv_fail)
        mRetryLL = rootView.findViewById(R.id.ll_retry)
        return rootView
    }

    open fun getLayoutResId(): Int {
        return R.layout.item_image_preview
    }

    override fun setData(model: DATA) {
        mImageInfoEntity = model as ImageInfoEntity
        mImageEntity = mImageInfoEntity?.getImageEntity()
        mFileSeq = mImageEntity?.getFileEntity()?.getFileSeq()
        mTransferStatus = mImageEntity?.getFileEntity()?.getTransferStatus()
        mIsExist = mImageEntity?.isExist()
        // Cancels polls left from the previous binding before the new state is set.
        mHandler.removeMessages(DOWNLOAD)

        mProgressBar?.setVisibility(View.GONE)
        mFailLL?.setVisibility(View.GONE)
        mRetryLL?.setVisibility(View.GONE)

        // Scale of 100 until onProgress replaces it with the byte total.
        mProgressBar?.setMax(100)
        // Retry resets the bar and asks the view model to download the same entity again.
        mRetryLL?.setOnClickListener {
            mProgressBar?.setProgress(0)
            mViewModel.downloadImg(mImageInfoEntity, false)
        }
        // isSameImage compares this tag with mFileSeq; a null sequence is stored as the text
        // "null".
        val tag = ImageTag()
        tag.setTag(mFileSeq.toString())
        mProgressBar?.setTag(tag)

        // 获取图片的宽高信息
        val imgWidth: Int? = mImageInfoEntity?.getImgWidth()
        val imgHeight: Int? = mImageInfoEntity?.getImgHeight()

        // 判断是否是原图的预览
        if (mImageEntity != null && mImageEntity!!.getImageType() == 2) { // 原图上传预览加载
            // Pattern 0 is set with no real size.
            mContentPiv?.setMaxScale(MAX_SCALE)
            mContentPiv?.setPatternType(0)
        } else { // 普通预览加载
            var wPx: Int
            var hPx: Int
            // A missing or zero width or height falls back to the screen size; otherwise the
            // stored size goes through dp2px and is passed as the real size.
            if (imgWidth == null || imgWidth == 0 || imgHeight == null
                || imgHeight == 0
            ) {
                wPx = DisplayUtils.getScreenWidth(mContext)
                hPx = DisplayUtils.getScreenHeight(mContext)
            } else {
                wPx = DensityUtils.dp2px(mContext, imgWidth.toFloat())
                hPx = DensityUtils.dp2px(mContext, imgHeight.toFloat())
            }

            mContentPiv?.setMaxScale(MAX_SCALE)
            mContentPiv?.setPatternType(1)
            mContentPiv?.setRealWidth(wPx)
            mContentPiv?.setRealHeight(hPx)
        }

        if (mIsExist == true) { // 大图已存在，加载大图
            loadImage()
        } else { // 大图不存在
            // Clears the image left from the previous binding.
            mContentPiv?.setImageResource(0)
            // 判断大图的下载状态
            if (mTransferStatus != null && mTransferStatus == 1
            ) { // 正在下载
                mProgressBar?.setVisibility(View.VISIBLE)
                mProgressBar?.setProgress(0)
            } else if (mTransferStatus != null && mTransferStatus == 2
            ) { // 正在传输
                mProgressBar?.setVisibility(View.VISIBLE)
                // First poll runs with no delay; later polls use DELAY_TIME.
                sendMessageHandler(mFileSeq, false)
            } else if (mTransferStatus != null && mTransferStatus == 5
            ) { // 下载成功
                loadImage()
            } else if (mTransferStatus != null && (
                        mTransferStatus == 3
                                || mTransferStatus == 4)
            ) { // 下载失败
                mFailLL?.setVisibility(View.VISIBLE)
                mFailTV?.setText(R.string.image_download_fail)
                mRetryLL?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun loadImage() {
        // Type 2 loads from the entity's local file path; the other types load through the chat
        // image with the original file key.
        val isUpLoad = mImageEntity != null && (mImageEntity!!.getImageType() == 2)
        if (isUpLoad) { // 原图上传预览
            if (mContext != null) {
                ImageUtils.loadLocalImage(
                    mContentPiv, mImageEntity?.getFilePath(), 0, 0, true, true, mLoadListener,
                    false, true
                )
            }
        } else { // 普通预览
            // Size limits default to 15000; with a known size each limit is one above it, so an
            // 800 by 600 image gives 801 and 601.
            var max = 15000
            var max1 = 15000
            val imgWidth: Int? = mImageInfoEntity?.getImgWidth()
            val imgHeight: Int? = mImageInfoEntity?.getImgHeight()
            if (!(imgWidth == null || imgWidth == 0 || imgHeight == null || imgHeight == 0)) {
                max = imgWidth + 1
                max1 = imgHeight + 1
            }
            if (mContext != null) {
                ImageUtils.loadImage(
                    mContentPiv, mImageEntity as IChatImage?, 0, 0,
                    mImageInfoEntity?.getOriginalImg()?.getFileKey(),
                    1, max, max1, mLoadListener,
                    true, true
                )
            }
        }
    }

    fun isSameImage(): Boolean {
        // The cast throws if no ImageTag was set, so this needs setData to have run.
        val imageTag = mProgressBar?.getTag() as ImageTag
        return TextUtils.equals(imageTag.getTag(), mFileSeq.toString())
    }

    fun onProgress(transferredBytes: Long, totalBytes: Long) {
        // The bar scale becomes the byte total, so progress is shown in bytes, not percent.
        mProgressBar?.setMax(totalBytes)
        mProgressBar?.setProgress(transferredBytes)
    }

    /**
     * A null sequence posts nothing; otherwise any queued poll is removed first, so at most one
     * poll is pending.
     */
    fun sendMessageHandler(fileSeq: Long?, isDelay: Boolean) {
        fileSeq?.run {
            mHandler.removeMessages(DOWNLOAD)
            val message = Message.obtain()
            message.what = DOWNLOAD
            message.obj = this
            mHandler.sendMessageDelayed(message, if (isDelay) DELAY_TIME else 0)
        }

    }
}
