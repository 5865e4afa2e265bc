/*
 * Hosts the state of an image and video preview fragment. It looks up the preview views, binds a
 * ViewPager to the adapter a subclass supplies, fades a background view in or out, and offers a
 * "more" action sheet whose entries lead to saving, adding a sticker, forwarding or locating.
 * Flags read from the constructor bundle in init decide which of these appear, and they are set
 * before observerUI runs. Save and forward act on the view model's current item (curImgInfoEntity,
 * curMediaType, curImgPos). Subclasses supply the local file path and the existence check, which
 * default to null and false, so the base save writes nothing.
 */
package com.lanvilio.imagepreview.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.PermissionHelper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.YLUtils
import com.lanvilio.base.view.ActionSheet
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.base.view.pinchimagevie.PinchImageView
import com.lanvilio.core.SettingsManager
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.AbsImagePreviewAdapter
import com.lanvilio.imagepreview.AbsImagePreviewFragment
import com.lanvilio.imagepreview.state.utils.StickerManage
import com.lanvilio.imagepreview.viewmodel.ImagePreviewViewModel
import com.lanvilio.router.IContactUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylkotlin.KtFragmentStateHost
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity

abstract class BaseImagePreviewState<VH : ImagePreviewViewModel, Fragment : AbsImagePreviewFragment>(f: Fragment, bundle: Bundle?) : KtFragmentStateHost<Fragment, VH>(f) {

    /**
     * Called once, inside observerUI after the views are looked up; its result becomes both
     * mAdapter and the pager's adapter.
     */
    abstract fun getAdapter(): AbsImagePreviewAdapter<*>

    var mSaveIC: YLIconFontView? = null
    var mMoreIC: YLIconFontView? = null
    var mCloseIC: YLIconFontView? = null
    var mBackView: View? = null//背景View
    var mViewPager: ViewPager? = null
    var mBottomView: View? = null
    var mAdapter: AbsImagePreviewAdapter<*>? = null

    var mDownloadLL: LinearLayout? = null
    var mDownloadProgressTV: TextView? = null
    var mImageInfoTV: TextView? = null
    var mStopDownloadIC: YLIconFontView? = null

    var mInit: Boolean? = null // 是否初始化

    /**
     * Only hides or shows the more icon in observerUI; showMore itself never checks it.
     */
    var mNeedMore: Boolean? = true // 是否需要显示【更多】的按钮
    private var mNeedLocate : Boolean? = false // 是否需要显示【定位】的按钮
    /**
     * Checked when the sheet is built, together with the current item's type, so a non-image item
     * never gets the entry even when this is true.
     */
    private var mNeedAddSticker : Boolean? = true // 是否需要显示【加入表情】的按钮，仅当选中为图片类型才生效
    private var mNeedForward : Boolean? = true // 是否需要显示【转发】的按钮

    /**
     * These three stay null until observerUI creates them, so showBackView before that is a no-op.
     */
    var mInterpolator: AccelerateDecelerateInterpolator? = null
    var mShowBgAnim: ValueAnimator? = null
    var mHideBgAnim: ValueAnimator? = null

    var mToolLL: LinearLayout? = null

    /**
     * 静音挂起状态
     */
    protected var mVolumeSuspend: Boolean? = false

    /**
     * Of these keys, this class reads only KEY_NEED_MORE, KEY_NEED_LOCATE, KEY_NEED_ADD_STICKER
     * and KEY_NEED_FORWARD; SCALE_DURATION sets the length of both background fades and TAG labels
     * the log lines.
     */
    companion object {
        const val KEY_DATA = "KEY_DATA"
        const val KEY_DATA_LIST = "KEY_DATA_LIST"
        const val KEY_DATA1 = "KEY_DATA1"
        const val KEY_INDEX = "KEY_INDEX"
        const val KEY_IS_LOCAL = "KEY_IS_LOCAL"
        const val KEY_STATE = "KEY_STATE"
        const val KEY_NEED_CLOSE_ANIMATE = "KEY_NEED_CLOSE_ANIMATE"//是否需要关闭的动画
        const val KEY_NEED_FORWARD = "KEY_NEED_FORWARD"//是否需要转发按钮
        const val KEY_TYPE = "KEY_TYPE"
        const val KEY_URL_LIST = "KEY_URL_LIST"
        const val KEY_NEED_AROUND_IMAGE = "KEY_NEED_AROUND_IMAGE"

        const val KEY_TARGET_VIEW_RECT = "KEY_TARGET_VIEW_RECT"//待显示布局的目标位置Rect
        const val KEY_CUSTOM_RECT_ID = "KEY_CUSTOM_RECT_ID"//自定义展示Rect的id
        const val KEY_NEED_MORE = "KEY_NEED_MORE"//是否需要【更多】的图标，默认true
        const val KEY_NEED_LOCATE= "KEY_NEED_LOCATE"//是否需要【定位】的图标，默认false
        const val KEY_NEED_ADD_STICKER= "KEY_NEED_ADD_STICKER"//是否需要【加入表情】的图标，默认true
        const val KEY_RECT_LISTENER = "KEY_RECT_LISTENER"
        const val MSG_TYPE = "MSG_TYPE"

        const val SCALE_HEIGHT = "SCALE_HEIGHT"
        const val VOLUME_SUSPEND = "VOLUME_SUSPEND"

        const val TYPE_CONTACT = 0
        const val TYPE_SESSION = 1

        /**
         * In milliseconds; applied to both mShowBgAnim and mHideBgAnim by setAnimation.
         */
        const val SCALE_DURATION = 300L

        const val CHAT = 1

        const val PATH = 2
        const val SEARCH = 3
        const val HEAD = 4

        const val FAVORITE = 5

        const val TAG = "BaseImagePreviewState"
    }

    init {
        // With a null bundle all four flags fall back to their declared defaults.
        mNeedMore = bundle?.getBoolean(KEY_NEED_MORE, true) ?: true
        mNeedLocate = bundle?.getBoolean(KEY_NEED_LOCATE, false) ?: false
        mNeedAddSticker = bundle?.getBoolean(KEY_NEED_ADD_STICKER, true) ?: true
        mNeedForward = bundle?.getBoolean(KEY_NEED_FORWARD, true) ?: true

    }

    /**
     * Views are looked up before the adapter, the animators and the click listeners are set up,
     * since the listeners and animator callbacks read these fields. The volume suspend flag is
     * pushed into the view model last.
     */
    override fun observerUI(viewModel: VH) {
        mBackView = findViewById(R.id.view_back)
        mViewPager = findViewById(R.id.vp_content)

        mDownloadLL = findViewById(R.id.ll_download_original)
        mImageInfoTV = findViewById(R.id.tv_image_info)
        mDownloadProgressTV = findViewById(R.id.tv_download_progress)
        mStopDownloadIC = findViewById(R.id.ic_stop_download)
        mBottomView = findViewById(R.id.rl_bottom)
        mToolLL = findViewById(R.id.ll_tool)
        mSaveIC = findViewById(R.id.ic_save)
        mMoreIC = findViewById(R.id.ic_more)
        mCloseIC = findViewById(R.id.ic_close)

        mInterpolator = AccelerateDecelerateInterpolator()
        mAdapter = getAdapter()
        mViewPager?.apply {
            // resetImg, resetImgWithAnim and resetVideoBeforeExit reach pages through
            // findViewWithTag, which only finds attached pages; a limit of 1 keeps the pages
            // beside the current one attached.
            offscreenPageLimit = 1
            adapter = mAdapter
            pageMargin = this@BaseImagePreviewState.resources.getDimensionPixelOffset(R.dimen.uc_image_preview_margin)
        }

        // These animators have no target object, so the alpha values are not applied by
        // themselves; the update listener added in setAnimation copies each value onto mBackView.
        mShowBgAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F))
        mHideBgAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F))
        setAnimation(mShowBgAnim, true)
        setAnimation(mHideBgAnim, false)

        mSaveIC?.setOnClickListener {
            saveImgToPhone()
        }

        mMoreIC?.setOnClickListener { showMore() }

        //不需要【更多】时隐藏更多按钮
        mMoreIC?.visibility = if(mNeedMore == false) View.GONE else View.VISIBLE

        //隐藏关闭按钮
        mCloseIC?.visibility = View.GONE

        //静音挂起
        mViewModel.volumeSuspend = mVolumeSuspend ?: false
    }

    open fun runEnterAnim() {

    }

    open fun beforePlayVideo() {

    }

    /**
     * Runs at the start of saveImgToPhone, before the download permission is checked, so it is
     * also called when the save is then refused.
     */
    open fun beforeSaveImgToPhone(sessionId : Long?,fileEntity : FileEntity?,isAllow : Boolean) {

    }

    /**
     * 更多
     */
    open fun showMore() {
        if (activity == null)
            return
        // Titles are built in the fixed order save, sticker, forward, locate, with entries left
        // out when their flag is off. For example, with stickers off and forward on, index 1 is
        // forward. The click handler therefore matches the clicked title against each resource
        // string instead of using fixed indices.
        val otherTitles = ArrayList<String>()
        otherTitles.add(resources.getString(R.string.chat_save_to_phone))
        // 类型2为图片
        if(mNeedAddSticker == true && mViewModel.curImgInfoEntity?.type == 2 ) {
            otherTitles.add(resources.getString(R.string.chat_msg_add_to_sticker))
        }
        if(mNeedForward == true) {
            otherTitles.add(resources.getString(R.string.show_picture_edit_forward))
        }
        if(mNeedLocate == true) {
            otherTitles.add(resources.getString(R.string.chat_msg_favorite_locate))
        }
        ActionSheet.createBuilder(activity!!)
                .setCancelButtonTitle(R.string.bs_cancel)
                .setOtherButtonTitles(otherTitles)
                .setOtherButtonWarning(false)
                .setCancelableOnTouchOutside(true)
                .setListener(object : ActionSheet.ActionSheetAdapter() {
                    override fun onOtherButtonClick(actionSheet: ActionSheet, index: Int) {
                        // Guards against an index outside the built list; the cancel button is
                        // handled separately in onCancelClick.
                        if (index < otherTitles.size) {
                            if (targetFragment != null && resources != null) {
                                if(resources.getString(R.string.chat_save_to_phone) == otherTitles[index]) {
                                    saveImgToPhone()
                                } else if (resources.getString(R.string.chat_msg_add_to_sticker) == otherTitles[index]) {
                                    mViewModel.curImgInfoEntity?.let {
                                        // preAction shows the loading indicator and startAddAction
                                        // hands the prepared list to the view model. Each of the
                                        // two callbacks hides the indicator, and the second also
                                        // passes its result codes to dealWithResultCodeList.
                                        StickerManage.addStickersByPathList(mutableListOf(it.filePath),object : StickerManage.OnStickerAction{
                                            override fun preAction() {
                                                activity?.showLoading(false)
                                            }

                                            override fun startAddAction(stickerAddList: List<com.lanvilio.ylservice.chat.bean.StickerAddEntity>) {
                                                mViewModel.addStickers(stickerAddList,{
                                                    activity?.hideLoading()
                                                },{
                                                    activity?.hideLoading()
                                                    StickerManage.dealWithResultCodeList(it)
                                                })
                                            }
                                        })
                                    }
                                } else if (resources.getString(R.string.chat_msg_favorite_locate) == otherTitles[index]) {
                                    onLocateChat()
                                } else if (resources.getString(R.string.show_picture_edit_forward) == otherTitles[index]) {
                                    forwardFileMessage()
                                }
                            }
                        }
                    }

                    override fun onCancelClick(actionSheet: ActionSheet) {

                    }

                    override fun onDismiss(actionSheet: ActionSheet, isCancel: Boolean) {

                    }
                }).create("BaseImagePreviewState&showMore").show((targetFragment as AbsImagePreviewFragment).childFragmentManager)
    }

    open fun onLocateChat() {

    }

    /**
     * 转发
     */
    open fun forwardFileMessage() {
        if (activity == null) {
            return
        }

        //被禁止转发
        if(mViewModel.curImgInfoEntity?.permissionItemBean?.isAllowForward?.not() == true) {
            ToastUtil.toast(context,R.string.im_permission_not_allow_operate)
            return
        }

        // The forwarded message carries only the session id, message id and media type, with
        // missing ids replaced by 0L.
        val forwardMsg = ChatMessageEntity().apply {
            sessionId = mViewModel.curImgInfoEntity?.sessionId ?: 0L
            msgId = mViewModel.curImgInfoEntity?.msgId ?: 0L
            msgType = mViewModel.curMediaType
        }
        val entityList = arrayListOf(forwardMsg)
        // When no service is registered under this path the cast yields null and forwarding does
        // nothing, with no message shown.
        val contactUIRouter = ModuleManager.getService("/uicontact/ui") as IContactUIRouter?
        if (contactUIRouter != null) {
            contactUIRouter.forwardMessage(activity!!, 10, mViewModel.curImgInfoEntity?.sessionId ?: 0L, entityList, 600)
        }
    }

    /**
     * The update listener mirrors the animated alpha onto mBackView. The end listener then sets
     * the final visibility, VISIBLE for the show fade and INVISIBLE for the hide fade.
     */
    private fun setAnimation(animation: ValueAnimator?, needShow: Boolean) {
        if (animation != null) {
            animation.duration = SCALE_DURATION
            animation.addUpdateListener { valueAnimator ->
                if(mBackView != null) {
                    mBackView?.alpha = valueAnimator.getAnimatedValue("alpha") as Float
                }
            }
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mBackView?.visibility = if(needShow) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    fun showBackView() {
        // cancel() also fires onAnimationEnd, so the show fade's end listener sets the view
        // VISIBLE; alpha is then forced to 1 so the view does not stay partly faded.
        mShowBgAnim?.cancel()
        mBackView?.alpha = 1f
        mBackView?.visibility = View.VISIBLE
    }

    /**
     * 保存图片到本地
     */
    open fun saveImgToPhone() {
        val fileEntity : FileEntity? = mViewModel.curImgInfoEntity?.validFileEntity
        // With no permission item, downloading counts as allowed.
        val isAllowDown : Boolean = mViewModel.curImgInfoEntity?.permissionItemBean?.isAllowDownload ?: true
        beforeSaveImgToPhone(mViewModel.curImgInfoEntity?.sessionId,fileEntity,isAllowDown)

        //被禁止下载
        if(!isAllowDown) {
            ToastUtil.toast(context,R.string.im_permission_not_allow_operate)
            return
        }

        YLog.i(TAG, "saveImgToPhone")
        // The activity is checked only after the permission toast, so a refused save still tries
        // to toast when the activity is gone.
        if (activity == null)
            return

        // The base isImgExist returns false, so nothing is saved unless a subclass overrides it
        // together with getLocalFilePath. Media type 9 goes through the video saver and all other
        // types through the picture saver, both into the configured picture save path.
        if (isImgExist()) {
            // 类型9为视频
            val saveResult = if (mViewModel.curMediaType == 9) {
                YLUtils.saveVideoToLocal(activity as Context, getLocalFilePath(), SettingsManager.getInstance().pictureSavePath, true)
            } else {
                YLUtils.savePictureToLocal(activity as Context, getLocalFilePath(), SettingsManager.getInstance().pictureSavePath, true)
            }

            if (saveResult) {
                ToastUtil.toast(activity as Context, R.string.image_preview_save_success)
            } else {
                // isImgExist is called again here only to log its value after a failed save.
                YLog.i(TAG, "isImgExist() = ${isImgExist()}")
                ToastUtil.toast(activity as Context, R.string.save_fail)
            }
        }
    }

    open fun runExitAnim() {
        // Passing 0, 0 removes the window transition animation when the activity closes.
        activity?.finish()
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * Resets the zoom of the PinchImageView on the page tagged with this position; nothing happens
     * if that page isn't attached.
     */
    open fun resetImg(position: Int) {
        (mViewPager?.findViewWithTag(position) as? View)?.findViewById<PinchImageView>(R.id.piv_content)?.reset()
    }

    open fun resetImgWithAnim(position: Int) {
        (mViewPager?.findViewWithTag(position) as? View)?.findViewById<PinchImageView>(R.id.piv_content)?.resetWithAnim()
    }

    /**
     * 退出页面的时候，需要隐藏其他和当前的视频
     */
    fun resetVideoBeforeExit() {
        // A null position falls back to -2, so the lookups use tags -3, -2 and -1. The
        // neighbouring pages are hidden whole, while on the current page only the video_item view
        // is removed.
        val curIndex = mViewModel.curImgPos ?: -2
        val leftItem = mViewPager?.findViewWithTag(curIndex - 1) as? View
        val rightItem = mViewPager?.findViewWithTag(curIndex + 1) as? View
        val curItem = mViewPager?.findViewWithTag(curIndex) as? View

        leftItem?.visibility = View.INVISIBLE
        rightItem?.visibility = View.INVISIBLE
        (curItem?.findViewById<View>(R.id.video_item))?.visibility = View.GONE
    }

    open fun getLocalFilePath(): String? {
        return null
    }

    open fun isImgExist(): Boolean {
        return false
    }

    /**
     * Always returns true, so the back press is treated as handled. Child fragments such as the
     * action sheet are popped first, and the exit runs only when that back stack is empty.
     */
    override fun onBackPressed(): Boolean {
        val fragmentManager = (targetFragment as AbsImagePreviewFragment).childFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            runExitAnim()
        }

        return true
    }

    fun onAfterApplyAllPermission() {
        // Both write and read storage must be granted; if either is missing the method returns
        // without saving or telling the user.
        val isResultGranted = PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.WRITE_STORAGE.permission) &&
                PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.READ_STORAGE.permission)
        YLog.i(TAG, "onAfterApplyAllPermission==isGranted$isResultGranted")
        if(!isResultGranted) return
        saveImgToPhone()
    }
}
