/*
 * Runs a chat media preview screen: a ViewPager of images and videos with a zoom from a source
 * rectangle on entry and back into it on exit, paging that asks the view model for more items near
 * either end, a bottom tool bar that fades out on its own, and progress display for original-image
 * downloads. The constructor reads launch options from the Bundle. observerUI then wires the
 * LiveData, adapter and pager listeners, calls initData, and either runs the enter animation or
 * calls afterEnterAnim at once. Each page change goes through onImageSelected, which starts
 * downloads and sets button state. Download progress is polled by a main-looper Handler that
 * re-sends itself every 100 ms until the transfer completes.
 */
package com.lanvilio.imagepreview.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.ValueManager
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.AbsImagePreviewFragment
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.utils.FileTool
import com.lanvilio.utils.StringUtil
import com.lanvilio.view.image.ImageRectListener
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity
import com.lanvilio.ylservice.chat.bean.video.IMediaModel
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity

import java.util.LinkedHashMap

/**
 * Abstract chat preview state built on BaseImagePreviewState; subclasses may override isSortByDesc
 * and the video checkDownload, and the adapter is expected to be an ImagePreviewChatAdapter for
 * data refresh and render handling.
 */
abstract class BaseImagePreviewChatState<VH : ImagePreviewViewModel, Fragment : AbsImagePreviewFragment>(fragment: Fragment, bundle: Bundle?) :
    BaseImagePreviewState<VH, Fragment>(fragment, bundle) {
    /**
     * Fields without an initializer here are assigned in the init block at the end of the class;
     * because that block is declared last, it also overwrites the false defaults below, and with a
     * null bundle those flags become null.
     */
    private var mInitImgInfoEntity: IMediaModel?
    private var mInitImgInfoEntityList: List<IMediaModel>?
    private var mState: Int?
    protected var mNeedLocate: Boolean? = false
    /**
     * When true, afterEnterAnim asks the view model for the images around the current one;
     * otherwise it loads the list passed in through ValueManager.
     */
    private var mNeedAroundImage: Boolean? = false
    /**
     * Only a value of true lets runExitAnim shrink the pager back into the source rectangle; false
     * or null closes with the dialog_out transition instead.
     */
    private var mNeedCloseAnimate: Boolean? = false
    /**
     * When non-empty, used as the key into the rect listener's visibleImageRect in place of the
     * current tag id turned into a string.
     */
    private var mCustomRectId: String?
    private var mRectListener: ImageRectListener?
    private var mRect: Rect?
    private var mHideToolAnim: ValueAnimator? = null
    /**
     * Posted on mBottomView with a delay of HIDE_TOOL_DELAY_TIME by showTool, and removed again by
     * both showTool and hideTool, so at most one fade is pending.
     */
    private var mHideToolTask: Runnable? = null
    /**
     * Holds positionOffsetPixels from the previous onPageScrolled call, so the next call can tell
     * which way the drag is moving.
     */
    private var mLastValue = -1
    /**
     * Both stay null until the first imageListAction arrives; loadPrePage and loadNextPage do
     * nothing unless their flag is exactly true.
     */
    private var hasPreData: Boolean? = null
    private var hasNextData: Boolean? = null
    /**
     * True when the pixel offset grew since the last scroll callback, which leads to loadNextPage;
     * false leads to loadPrePage; null, before any drag, loads nothing.
     */
    private var mIsLeft: Boolean? = null
    /**
     * Order matters: the listeners are attached before initData, so the first list action the view
     * model posts is already observed.
     */
    override fun observerUI(viewModel: VH) {
        super.observerUI(viewModel)
        mViewModel.isSortByDesc = isSortByDesc()

//        最小化隐藏工具条动画与任务
        mHideToolAnim = ObjectAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        )
        // show is false, so the end of this fade sets the bar INVISIBLE and hides the render tool
        // bar of the current page.
        setAnimation(mHideToolAnim, false)
        mHideToolTask = Runnable {
            mHideToolAnim?.start()
        }

        // Each action replaces the paging flags; the adapter data and pager position change only
        // when needRefresh is true.
        viewModel.imageListAction.observe(
            targetFragment
        ) { action ->
            if (action == null) {
                return@observe
            }
            YLog.i(TAG, "msgListAction type：" + action.type + "，list size：" + action.list?.size)

            hasPreData = action.havePrevious
            hasNextData = action.haveNext

            if (action.needRefresh == true) {
                // setCurrentItem is called without smooth scroll, and onPageSelected may then
                // fire; its tag id check keeps it from resetting an item that is already current.
                action.list?.let { (mAdapter as ImagePreviewChatAdapter).setData(it) }
                action.curPosition?.let {
                    mViewPager?.setCurrentItem(it, false)
                    YLog.i(TAG, "setCurrentItem = $it")
                }
            }

            // Only action type 6 refreshes the download and tool buttons for the current item.
            if (action.type == 6) {
                updateBtnState(mViewModel.curImgInfoEntity)
            }
        }

        mAdapter?.setOnItemClickListener(object : AbsImagePreviewAdapter.OnItemListener {
            override fun onFling() {
                runExitAnim()
            }

            override fun onClick() {
                val item = mViewModel.curImgInfoEntity
                // Type 2 closes the preview, type 1 toggles the bottom bar, and any other type
                // ignores the tap.
                if (item?.type == 2) {
                    runExitAnim()
                } else if (item?.type == 1) {
                    if (mBottomView?.visibility == View.VISIBLE) {
                        hideTool()
                    } else {
                        showTool()
                    }
                }
            }

            override fun onLongClick() {
                // A long press opens the more menu only when mNeedMore is exactly true.
                if (mNeedMore == true) {
                    showMore()
                }
            }
        })

        mAdapter?.setOnRenderListener(object : AbsImagePreviewAdapter.OnRenderListener {
            override fun onPlayVideo() {
                beforePlayVideo()
            }
        })

//        viewpager 滑动监听
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            var scrollState = -1

            /**
             * positionOffset取值范围[0,1.0)
             */
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // An offset of 0 means the page is at rest, so the last known direction is kept
                // instead of being recomputed from a jump to 0.
                if (positionOffset != 0f) {
                    val currentValue = positionOffsetPixels
                    mIsLeft = mLastValue < currentValue
                }
                mLastValue = positionOffsetPixels
            }

            override fun onPageSelected(position: Int) {
                val items = mViewModel.imageInfoList.value
                // Guards against a position the current list does not hold, for example while the
                // list is being replaced.
                if (items != null && items.size > position) {
                    val current = items[position]
                    val lastTagId = mViewModel.curTagId
                    val tagId = mViewModel.getTagIdByImg(current)
                    YLog.d(
                        TAG, "onPageSelected, "
                                + "isRecordImage" + current.isRecordImage
                                + ", curTagId" + lastTagId
                                + ", tagId" + tagId
                                + ", mIsLeft" + mIsLeft.toString()
                    )
                    // Returns early when the newly selected item has the same tag id as the
                    // current one, so no reset, video release or paging happens.
                    if (lastTagId != null && lastTagId == tagId) {
                        return
                    }

                    val lastPos = mViewModel.curImgPos
                    if (lastPos != null) {
                        // Resets the zoom of the item that was showing before, before the current
                        // position changes.
                        resetImg(lastPos)
                    }
                    // curTagId must be set before onImageSelected so later selections compare
                    // against this item.
                    mViewModel.curTagId = tagId
                    onImageSelected(current)
                    //图片切换的时候释放之前播放的内容
                    resetVideoItem()
                    // A pending selection that points at another item is cleared to -1 once the
                    // user pages away from it.
                    if (mViewModel.getSelectTagId() != tagId){
                        mViewModel.setSelectTagId(-1)
                    }
                    if (mIsLeft == true) {
                        loadNextPage(position)
                    } else if (mIsLeft == false) {
                        loadPrePage(position)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }
        })

        mSaveIC?.setOnClickListener { saveImgToPhone() }
        mMoreIC?.setOnClickListener { showMore() }
        mCloseIC?.setOnClickListener {
            runExitAnim()
        }

        // The pager stays hidden until the enter animation has placed it on the source rectangle,
        // or until the direct path below shows it.
        mViewPager?.visibility = View.INVISIBLE
        // An item already held by the view model wins over the one read from the bundle.
        mViewModel.curImgInfoEntity?.let {
            mInitImgInfoEntity = it
        }
        mViewModel.initData(mInitImgInfoEntity)

        YLog.d(TAG, "mInit = $mInit")
        // The zoom entry needs both mInit and a source rectangle; without either the background
        // shows at once and no animation runs.
        if (mInit == true && mRect != null) {
            runEnterAnim()
        } else {
            showBackView()
            mViewPager?.visibility = View.VISIBLE
            afterEnterAnim()
        }
    }

    /**
     * Posted so the pager is laid out before getLocationOnScreen runs in calculateRect; initial
     * places the pager over the rectangle, then it animates back to scale 1 and zero translation
     * over 300 ms.
     */
    override fun runEnterAnim() {
        mViewPager?.let { viewPager ->
            viewPager.post {
                initial()
                mShowBgAnim?.start()
                mViewPager?.visibility = View.VISIBLE
                viewPager.animate().setInterpolator(mInterpolator).setDuration(300)
                    .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).withEndAction {
                        afterEnterAnim()
                    }.start()
            }
        }
    }

    /**
     * Leaves the pager untouched when there is no rectangle, no activity, or calculateRect returns
     * a map without all four keys.
     */
    private fun initial() {
        var data: Map<String, Float>
        mRect?.let {
            if (activity == null) return
            data = calculateRect(it)
            var xScale: Float? = data["xScale"]
            var yScale: Float? = data["yScale"]
            var xTrans: Float? = data["xTrans"]
            var yTrans: Float? = data["yTrans"]
            if (xScale == null || yScale == null || xTrans == null || yTrans == null) return
            mViewPager?.let {
                it.scaleX = xScale
                it.scaleY = yScale
                it.translationX = xTrans
                it.translationY = yTrans
            }
        }
    }

    /**
     * Shows the buttons for the current item, then loads more items around it either from the view
     * model or from the passed list; an empty or null list loads nothing.
     */
    private fun afterEnterAnim() {
        if (activity == null) return
        var curEntity = mViewModel.curImgInfoEntity
        onImageSelected(curEntity)
        if (mNeedAroundImage == true) {
            mViewModel.loadAroundImages(curEntity) {}
        } else {
            val initList = mInitImgInfoEntityList
            if (initList != null && initList.size > 0) {
                mViewModel.loadLocalImages(initList, curEntity) {}
            }
        }
    }

    /**
     * Only the video render whose key equals the current position is paused; renders of other
     * pages are left alone.
     */
    override fun pause() {
        (mAdapter as? ImagePreviewChatAdapter)?.let {
            it.mRenderMap?.entries?.forEach {
                var entry = it
                entry?.let {
                    var render = it.value as? VideoPreviewChatRender<*>
                    var key = it.key
                    if (key == mViewModel.curImgPos) {
                        render?.onPause()
                    }
                }
            }
        }
    }

    /**
     * Picks one of three ways to close: no transition in landscape or with no current item,
     * dialog_out when the close animation is off or no usable rectangle exists, and a 300 ms
     * shrink into the thumbnail otherwise.
     */
    override fun runExitAnim() {
        if (activity == null) return
        if (Configuration.ORIENTATION_PORTRAIT != AppWrapper.getResources().getConfiguration().orientation) {
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
            return
        }

        val item = mViewModel.curImgInfoEntity
        if(item == null ){
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
            return
        }
        if (mNeedCloseAnimate != true) {
            activity?.finish()
            activity?.overridePendingTransition(
                0,
                com.lanvilio.im.core.R.anim.dialog_out
            )
            return
        }

        var tagId = mViewModel.getTagIdByImg(item)
        var isExist = item.isExist
        val customRectId = mCustomRectId
        // The rectangle key is the custom id when set, else the tag id as a string; a missing
        // entry in visibleImageRect falls back to dialog_out.
        var position = if (customRectId == null || TextUtils.isEmpty(customRectId)) {
            tagId.toString()
        } else {
            customRectId
        }
        var rect = mRectListener?.visibleImageRect?.get(position)
        if (isExist == false || rect == null) {
            activity?.finish()
            activity?.overridePendingTransition(
                0,
                com.lanvilio.im.core.R.anim.dialog_out
            )
            return
        }

        // The background fades and the download bar and bottom bar are hidden before the pager
        // shrinks, so only the image moves.
        mHideBgAnim?.start()
        mDownloadLL?.visibility = View.GONE
        mBottomView?.visibility = View.INVISIBLE
        var data = calculateRect(rect)
        var xScale: Float? = data["xScale"]
        var yScale: Float? = data["yScale"]
        var xTrans: Float? = data["xTrans"]
        var yTrans: Float? = data["yTrans"]
        if (xScale == null || yScale == null || xTrans == null || yTrans == null) {
            activity?.finish()
            activity?.overridePendingTransition(
                0,
                com.lanvilio.im.core.R.anim.dialog_out
            )
            return
        }

        // activity is read through a smart cast here, since the null check at the top of the
        // method returned early.
        activity.window.navigationBarColor = ContextCompat.getColor(
            context,
            com.lanvilio.im.core.R.color.com_gray_1
        )

        // 在动画未执行时执行重置视频到初始状态
        resetVideoBeforeExit()

        // 退出时无论是否已经缩放或者移动，都将进行缩放移动退出动画
        // 重置为原比例
        mViewModel.curImgPos?.let {
            // Resets any zoom on the current image so the pager shrinks from the original scale.
            resetImgWithAnim(it)
        }
        // The activity finishes only in the end action, after the pager has reached the thumbnail
        // transform.
        mViewPager?.animate()?.setInterpolator(mInterpolator)?.setDuration(300)
            ?.scaleX(xScale)?.scaleY(yScale)?.translationX(xTrans)?.translationY(yTrans)
            ?.withEndAction {
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
            }?.start()
    }

    /**
     * Gives the scale and translation that make a screen-sized pager cover rect. Example: screen
     * 1080x2400, pager at (0,0), rect (100,500,400,800): scale = 300/1080 ≈ 0.278, xTrans = -(540
     * - 250) = -290, yTrans = -(1200 - 650) = -550. Both axes use the width ratio, so the aspect
     * ratio of the pager is kept.
     */
    fun calculateRect(rect: Rect): Map<String, Float> {
        val data: MutableMap<String, Float> = LinkedHashMap()
        // With no activity the map is empty, and every caller treats missing keys as a reason to
        // skip the animation.
        if (activity == null) return data

        val locations = IntArray(2)
        // If the pager is null the location stays (0, 0).
        mViewPager?.getLocationOnScreen(locations)
        val viewPagerLeft = locations[0]
        val viewPagerTop = locations[1]
        val targetWidth = rect.right - rect.left
        val targetHeight = rect.bottom - rect.top
        val point = DisplayUtils.getRealScreenSize(activity)
        val screenWidth = point.x
        val screenHeight = point.y

        val scale = targetWidth.toFloat() / screenWidth
        data["xScale"] = scale
        data["yScale"] = scale

        val xTrans = -(screenWidth / 2f + viewPagerLeft - (rect.left + targetWidth / 2f))
        val yTrans = -(screenHeight / 2f + viewPagerTop - (rect.top + targetHeight / 2f))

        data["xTrans"] = xTrans.toFloat()
        data["yTrans"] = yTrans.toFloat()

        return data
    }

    /**
     * Asks for older items only when the selected position is within the first LOAD_PREPARE_NUM
     * entries: position 9 loads, position 10 does not.
     */
    fun loadPrePage(position: Int) {
        if (hasPreData != true) {
            return
        }
        YLog.d(TAG, "loadPrePage: position" + position)
        if (position >= LOAD_PREPARE_NUM) {
            return
        }
        val current =
            if (mViewModel.imageInfoList.value != null) mViewModel.imageInfoList.value!![position] else null
        mViewModel.loadPreviousImages(current) {}
    }

    /**
     * Asks for newer items once the position is within LOAD_PREPARE_NUM of the end: with 30 items,
     * position 20 loads and position 19 does not.
     */
    fun loadNextPage(position: Int) {
        if (hasNextData != true) {
            return
        }
        val items = mViewModel.imageInfoList.value
        val nowSize = items?.size
        YLog.d(TAG, "loadNextPage: nowSize" + nowSize + ", position" + position)
        if (nowSize != null && position >= nowSize - LOAD_PREPARE_NUM) {
            val current =
                if (mViewModel.imageInfoList.value != null) mViewModel.imageInfoList.value!![position] else null
            mViewModel.loadNextImages(current) {}
        }
    }

    /**
     * Type 1 shows the close icon and goes to the video download check; any other type hides it
     * and goes to the image check. The safe casts pass null when the runtime class does not match,
     * and that check then returns.
     */
    fun onImageSelected(data: IMediaModel?) {
        if (data != null && data.type == 1) {
            mCloseIC?.visibility = View.VISIBLE
            checkDownload(data as? VideoInfoEntity)
        } else {
            mCloseIC?.visibility = View.GONE
            checkDownload(data as? ImageInfoEntity)
        }

        updateBtnState(data)
    }

    /**
     * Destroys the video render of every page except the current one, which is shown again, so
     * only one page holds a player.
     */
    fun resetVideoItem() {
        (mAdapter as? ImagePreviewChatAdapter)?.let {
            it.mRenderMap?.entries?.forEach {
                var entry = it
                entry?.let {
                    var render = it.value as? VideoPreviewChatRender<*>
                    var key = it.key
                    if (key != mViewModel.curImgPos) {
                        render?.onDestroy()
                    } else {
                        render?.show()
                    }
                }
            }
        }
    }

    /**
     * Starts a download only when the image is not present and its transfer status is 0.
     */
    private fun checkDownload(data: ImageInfoEntity?) {
        if (data == null) {
            return
        }

        val memoryImgInfoEntity = data
        val imageInfoEntity = memoryImgInfoEntity.getImageEntity()
        // 已经下载则忽略
        if (imageInfoEntity.isExist) return
        if (imageInfoEntity.getFileEntity().getTransferStatus() != 0) return

        mViewModel.downloadImg(data, false)
    }

    /**
     * Fetches the key frame unless it is present or its status is 2, the status updateDownloadBtn
     * polls. A missing valid file shows the expired toast and stops; otherwise the video itself is
     * fetched with the flag set to true.
     */
    open fun checkDownload(data: VideoInfoEntity?) {
        if (data == null) {
            return
        }
        val keyFrame = data.getKeyFrame()
        if (keyFrame != null && !keyFrame.isExist()) {
            val value = if (keyFrame.fileEntity != null) keyFrame.fileEntity.transferStatus else null
            if (value == null || value != 2) {
                mViewModel.downloadFile(keyFrame.fileEntity, false)
            }
        }

        if (!FileTool.isExist(data.validFileEntity)) {
            ToastUtil.toast(context, com.lanvilio.im.core.R.string.im_video_preview_expired)
            return
        }

        if (!data.isExist()) {
            val value = if (data.validFileEntity != null) data.validFileEntity.transferStatus else null
            if (value == null || value != 2) {
                mViewModel.downloadFile(data.validFileEntity, true)
            }
        }
    }

    /**
     * Picks the button logic by runtime class; any other IMediaModel or null leaves the buttons as
     * they are.
     */
    private fun updateBtnState(data: IMediaModel?) {
        if (data is ImageInfoEntity) {
            val memoryImgInfoEntity: ImageInfoEntity = data
            updateDownloadBtn(memoryImgInfoEntity)
            updateToolBtn(memoryImgInfoEntity)
        } else if (data is VideoInfoEntity) {
            val videoInfoEntity: VideoInfoEntity = data
            updateToolBtn(videoInfoEntity)
        }
    }

    /**
     * Each DOWNLOAD message carries a fileSeq. It is dropped unless it matches the current item's
     * original file and the activity is known not to be finishing, since a null isFinishing also
     * counts. While total > 0 and progress < total, it shows progress and re-sends with a delay; a
     * non-positive total re-sends without showing progress; a null file ends the polling.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val isFinishing = activity?.isFinishing
            if (msg.what == DOWNLOAD && msg.obj != null) {
                val fileSeq = msg.obj as Long

                // 检测fileSeq是否为当前显示
                val curEntity = mViewModel.curImgInfoEntity
                val curFileSeq = curEntity?.getOriginalFile()?.getFileSeq()
                if (curFileSeq == null || fileSeq != curFileSeq) {
                    return
                }
                if (isFinishing != false) {
                    return
                }
                mViewModel.getFileTransferProgress(
                    fileSeq
                ) { file ->
                    if (file != null) {
                        val total = file.getTotalBytes()
                        // Negative byte counts are treated as 0 before the percent is computed.
                        val progress = file.getTransferredBytes().coerceAtLeast(0L)
                        if (total > 0) {
                            onProgress(progress, total)
                            if (progress < total) {
                                sendMessageHandler(fileSeq, true)
                            }
                        } else {
                            sendMessageHandler(fileSeq, true)
                        }
                    }
                }
            }
        }
    }
    /**
     * The click listener is cleared first, so a status without its own branch leaves no stale
     * action. The bar is hidden when there is no data, no thumbnail, the original is already
     * present, or the status is 5.
     */
    private fun updateDownloadBtn(data: ImageInfoEntity?) {
        mDownloadLL?.setOnClickListener(null)
        if (data == null) {
            mDownloadLL?.visibility = View.GONE
            return
        }
        // 检测getThumbnailImg是否存在，不存在则直接隐藏，不处理。
        if (!data.isThumbnailImgExist) {
            mDownloadLL?.visibility = View.GONE
            return
        }

        // 已经下载则忽略
        if (data.isOriginalImgExist) {
            mDownloadLL?.visibility = View.GONE
            return
        }

        val transferStatus = data.getOriginalImg().getFileEntity().getTransferStatus()
        if (transferStatus == 5) {
            mDownloadLL?.visibility = View.GONE
            return
        }

        mDownloadLL?.visibility = View.VISIBLE
        // Statuses 0, 3 and 4 show the original size and start a download on tap; 1 shows 0% with
        // cancel; 2 shows cancel and starts polling at once.
        if (transferStatus == 0 ||
            transferStatus == 3 ||
            transferStatus == 4
        ) {
            // 展示 查看原图(总大小)
            mImageInfoTV?.visibility = View.VISIBLE
            mDownloadProgressTV?.visibility = View.GONE
            mStopDownloadIC?.visibility = View.GONE
            mImageInfoTV?.text = AppWrapper.getApp().getString(
                com.lanvilio.im.core.R.string.image_show_original,
                StringUtil.getFileSizeFormat(data.getOriginalImg().getFileEntity().getSizeBytes())
            )
            mDownloadLL?.setOnClickListener { mViewModel.downloadImg(data, true) }
        } else if (transferStatus == 1) {
            mImageInfoTV?.visibility = View.GONE
            mDownloadProgressTV?.visibility = View.VISIBLE
            mDownloadProgressTV?.text = "0%"
            mStopDownloadIC?.visibility = View.VISIBLE
            mDownloadLL?.setOnClickListener {
                mViewModel.cancelDownload(data.getOriginalImg())
            }
        } else if (transferStatus == 2) {
            mImageInfoTV?.visibility = View.GONE
            mDownloadProgressTV?.visibility = View.VISIBLE
            mStopDownloadIC?.visibility = View.VISIBLE

            sendMessageHandler(data.getOriginalImg().getFileEntity().getFileSeq(), false)

            mDownloadLL?.setOnClickListener {
                mViewModel.cancelDownload(data.getOriginalImg())
            }
        }
    }




    /**
     * removeMessages keeps at most one poll queued, so a repeated call restarts the timer instead
     * of adding a second loop; a null fileSeq is ignored.
     */
    fun sendMessageHandler(fileSeq: Long?, isDelay: Boolean) {
        if (fileSeq == null) {
            return
        }
        mHandler.removeMessages(DOWNLOAD)
        val message = Message.obtain()
        message.what = DOWNLOAD
        message.obj = fileSeq
        mHandler.sendMessageDelayed(message, if (isDelay) UPDATE_PROGRESS_DELAY_TIME else 0L)
    }

    /**
     * Example: progress 512 of total 2048 gives 0.25 * 100 = 25, shown as "25%". A total of 0
     * changes nothing, and progress at or above total shows "100%".
     */
    fun onProgress(progress: Long, total: Long) {
        if (total == 0L) {
            return
        }
        if (progress >= total) {
            YLog.d(TAG, "onProgress : 100%")
            mDownloadProgressTV?.text = "100%"
        } else {
            val percent = (progress * 1.0f / total * 100.0f).toInt()
            val value = "$percent%"
            YLog.d(
                TAG,
                "onProgress : total = $total,progress = $progress,value = $value"
            )
            mDownloadProgressTV?.text = value
        }
    }

    /**
     * The animator has no target, so the update listener copies its "alpha" value onto
     * mBottomView; on end, show decides whether the bar and render tools are made visible or
     * hidden.
     */
    private fun setAnimation(animation: ValueAnimator?, show: Boolean) {
        if (animation != null) {
            animation.duration = HIDE_ANIM_DURATION
            animation.addUpdateListener { animation ->
                if (mBottomView == null) {
                    return@addUpdateListener
                }
                mBottomView!!.alpha = animation.getAnimatedValue("alpha") as Float
            }
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (show) {
                        mBottomView?.visibility = View.VISIBLE
                        showRenderTool()
                    } else {
                        mBottomView?.visibility = View.INVISIBLE
                        hideRenderTool()
                    }
                }
            })
        }
    }



    /**
     * The bar is shown only for an image whose file is present; otherwise it is hidden at once.
     */
    private fun updateToolBtn(data: ImageInfoEntity?) {
        if (data == null) {
            hideTool()
            return
        }
        if (!data.isExist) {
            hideTool()
            return
        }
        showTool()
    }

    /**
     * For video the download bar is always hidden; the tool row is made invisible when the file is
     * not present, but the bottom bar is still shown.
     */
    private fun updateToolBtn(data: VideoInfoEntity?) {
        mDownloadLL?.visibility = View.GONE
        if (data == null) {
            hideTool()
            return
        }
        if (!data.isExist) {
            mToolLL?.visibility = View.INVISIBLE
        } else {
            mToolLL?.visibility = View.VISIBLE
        }
        showTool()
    }

    /**
     * Canceling a running fade fires its end callback, which hides the bar, so alpha and
     * visibility are set after the cancel; then the 4 s hide timer restarts.
     */
    private fun showTool() {
        mBottomView?.removeCallbacks(mHideToolTask)
        mHideToolAnim?.cancel()
        mBottomView?.alpha = 1f
        mBottomView?.visibility = View.VISIBLE
        mBottomView?.postDelayed(mHideToolTask, HIDE_TOOL_DELAY_TIME.toLong())
        showRenderTool()
    }

    /**
     * Hides at once without the fade and drops any pending hide task.
     */
    private fun hideTool() {
        mBottomView?.removeCallbacks(mHideToolTask)
        mHideToolAnim?.cancel()
        mBottomView?.alpha = 0f
        mBottomView?.visibility = View.INVISIBLE
        hideRenderTool()
    }

    override fun getLocalFilePath(): String? {
        val data = mViewModel.curImgInfoEntity
        return data?.filePath
    }

    override fun isImgExist(): Boolean {
        val data = mViewModel.curImgInfoEntity
        return data?.isExist == true
    }

    /**
     * After the base exit, every cached render is destroyed, not only the current one.
     */
    override fun exit() {
        super.exit()
        (mAdapter as? ImagePreviewChatAdapter)?.let {
            it.mRenderMap?.entries?.forEach {
                it.value.onDestroy()
            }
        }
    }

    /**
     * Finds the current page as the view whose tag equals the current item index, then hides its
     * ll_bottom_bar; nothing happens if no such view exists.
     */
    fun hideRenderTool() {
        val view = mViewPager?.findViewWithTag<View>(mViewPager?.currentItem)?.findViewById<View>(com.lanvilio.im.core.R.id.ll_bottom_bar)
        view?.setVisibility(View.GONE)
    }

    fun showRenderTool() {
        val view = mViewPager?.findViewWithTag<View>(mViewPager?.currentItem)?.findViewById<View>(com.lanvilio.im.core.R.id.ll_bottom_bar)
        view?.setVisibility(View.VISIBLE)
    }

     /**
      * Default ascending order, copied into the view model by observerUI.
      */
     open fun isSortByDesc(): Boolean {
         return false
     }

    /**
     * LOAD_PREPARE_NUM sets the paging window at each end, DOWNLOAD is the handler message code,
     * and UPDATE_PROGRESS_DELAY_TIME is the interval between polls.
     */
    companion object {
        const val TAG = "ImagePreviewChatState"
        const val LOAD_PREPARE_NUM = 10
        const val STATE_CHAT_MSG = 1
        const val HIDE_ANIM_DURATION = 200L
        const val HIDE_TOOL_DELAY_TIME = 4000L

        const val DOWNLOAD = 2002
        const val UPDATE_PROGRESS_DELAY_TIME = 100L
    }

    /**
     * Runs after the base class constructor, so mViewModel is already there when the volume flag
     * and the initial selection are set; with no initial item the selection is set to null.
     */
    init {
        mInitImgInfoEntity = bundle?.getParcelable("KEY_DATA")
        // The list and the rect listener are looked up in ValueManager by a key string from the
        // bundle rather than read from the bundle itself.
        mInitImgInfoEntityList =
            ValueManager.getInstance().getTempValue(bundle?.getString("KEY_DATA_LIST")) as List<IMediaModel>?

        mState = bundle?.getInt("KEY_STATE")
        mNeedLocate = bundle?.getBoolean("KEY_NEED_LOCATE")
        mNeedAroundImage = bundle?.getBoolean("KEY_NEED_AROUND_IMAGE")
        mNeedCloseAnimate = bundle?.getBoolean("KEY_NEED_CLOSE_ANIMATE")
        mCustomRectId = bundle?.getString("KEY_CUSTOM_RECT_ID")
        mRectListener = ValueManager.getInstance().getTempValue(bundle?.getString("KEY_RECT_LISTENER")) as ImageRectListener?
        mRect = bundle?.getParcelable<Rect>("KEY_TARGET_VIEW_RECT")

        // A missing key gives false, and a null result is stored as false in the view model.
        mVolumeSuspend = bundle?.getBoolean("VOLUME_SUSPEND", false)
        mViewModel.volumeSuspend = mVolumeSuspend ?: false
        mViewModel.setSelectTagId(mInitImgInfoEntity?.let {
            mViewModel.getTagIdByImg(
                it
            )
        })
    }

}
