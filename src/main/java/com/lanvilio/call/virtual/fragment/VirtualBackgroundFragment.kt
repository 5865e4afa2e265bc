/*
 * Shows a horizontal list of virtual camera backgrounds and applies the chosen one to the capture
 * blur effect. The list always starts with a ban item, then the built-in pictures, then up to ten
 * user uploads read from a cache folder, and ends with an add item while there is room for more
 * uploads. The built-in pictures come from one of two sources, chosen by
 * isVirtualBackgroundLoadResourceLocal. In local mode they are the bundled drawables and their
 * asset copies. Otherwise they come from an installed package whose JSON is read after YtmsManager
 * reports that setup has finished. mItemList and pictureNameList are built side by side, and
 * updateSelectedPicture turns the index held in mCurrentSelect into a picture name and a file path
 * for MediaEfxHelper and MediaSettingManager. Pictures picked in the album come back through
 * dealActivityResult, are copied on a file thread and are appended by updateUploadPictureView.
 */
package com.lanvilio.call.virtual.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.framework.YlCompatActivity
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.CameraHelper
import com.lanvilio.base.utils.DisplayUtils
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.utils.PhotoUtils
import com.lanvilio.base.utils.SharedPreferencesHelper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.YLUtils
import com.lanvilio.base.utils.YSonUtil
import com.lanvilio.call.VirtualBGAdapter
import com.lanvilio.call.VirtualBGItem
import com.lanvilio.call.virtual.entity.VideoAiJsonListEntity
import com.lanvilio.core.SettingsManager
import com.lanvilio.lib.ylalbum.Albums
import com.lanvilio.media.MediaSettingManager
import com.lanvilio.view.ComConfirmDialog
import com.lanvilio.ylservice.utils.DeviceUtils
import com.lanvilio.yltalk.R
import com.lanvilio.ytms.IYtmsListener
import com.lanvilio.ytms.YtmsLsnrAdapter
import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.PackageInfoEntity
import com.lanvilio.ytms.data.VideoAiPluginConstance
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.lanvilio.video.MediaEfxHelper

class VirtualBackgroundFragment<D> : BaseVirtualFragment<D>() {

    /**
     * The add item has type 2, which the click listener treats as a request to open the album. It
     * is kept as the last entry of mItemList only while fewer than UPLOAD_PICTURE_LIMIT_COUNT
     * uploads exist.
     */
    private val addVirtualBGItem = VirtualBGItem(2, R.drawable.ic_line_more)

    /**
     * The ban item has type 3 and is added first by both list builders, so it sits at index 0.
     * Choosing index 0 while the selected name is BAN_ITEM_NAME switches the capture blur off.
     */
    private val banVirtualBGItem = VirtualBGItem(3, R.drawable.ic_line_ban)

    private var mHelper: SharedPreferencesHelper? = null

    private var mDelDialog: ComConfirmDialog? = null

    private var mDel: TextView? = null

    private var mCurrentSelectPictureName: String? = null

    /**
     * This is an index into mItemList. How it maps to pictureNameList depends on the mode, because
     * only package mode stores a name for the ban item.
     */
    private var mCurrentSelect = 0

    /**
     * The names run parallel to mItemList. In package mode index 0 holds BAN_ITEM_NAME, so both
     * lists share indices. In local mode the ban item has no name, so the name at i belongs to
     * item i + 1.
     */
    private var pictureNameList: ArrayList<String> = ArrayList()

    /**
     * Holds the number of uploaded pictures. It starts at -1 until addBackgroundImageLoad counts
     * the cache folder. Because -1 is below the limit, an unloaded state still shows the add item.
     */
    private var mHasUpLoadCount: Int = -1

    /**
     * The folder that receives user uploads, built by initTempPicturePath from the WORK_DIR
     * preference.
     */
    private var pictureCachePath: String = ""

    /**
     * The number of built-in pictures: 10 in local mode, or the JSON entry count in package mode.
     * The upload count is derived as mItemList.size - DEFAULT_PICTURE_COUNT - 1, where the 1 is
     * the ban item.
     */
    private var DEFAULT_PICTURE_COUNT = 0

    /**
     * Item clicks are handled by the listener installed on the adapter in initRecycle, not here.
     */
    override fun onItemClick(view: View, position: Int) {
    }

    /**
     * Reads the package's picture list JSON. copyDirPath points into the package so upload copies
     * land beside the built-in pictures. If the JSON does not parse, the list stays hidden and the
     * reload layout is shown.
     */
    private fun initData(entity: PackageInfoEntity) {
        val picturePath = entity.installPath + "/picture"
        copyDirPath = entity.installPath + "/picture"
        // Runs after copyDirPath is set, because the WORK_DIR preference falls back to copyDirPath
        // when building pictureCachePath.
        initTempPicturePath()
        val jsonText = getJsonString(picturePath)
        val localSettings: VideoAiJsonListEntity? =
            YSonUtil.convertJson2Model(jsonText, VideoAiJsonListEntity::class.java)

        localSettings?.let {
            initRecycleViewData(it, picturePath, entity)
            mPictureRecycle?.visibility = View.VISIBLE
            // Both branches stop the loading animation that onVisible or the reload button
            // started.
            stopAnimator()
        } ?: run {
            mLayoutLoadFailed?.visibility = View.VISIBLE
            stopAnimator()
        }
    }

    /**
     * Registered in initRecycle and removed in onDestroy, and only in package mode.
     */
    private val mYtmsListener: IYtmsListener = object : YtmsLsnrAdapter() {
        override fun onSetupFinished(entity: PackageInfoEntity, bizCode: Int, message: String) {
            YLog.i("BaseVirtualFragment", "onSetupFinished:$entity bizCode:$bizCode")
            // Only the Blur package is handled; setup results for any other identifier are
            // ignored.
            when (entity.identifier) {
                VideoAiPluginConstance.Blur -> {
                    // Only bizCode 900200 counts as success. The install path is stored so that
                    // updateSelectedPicture and addBackgroundImageLoad can build paths under it
                    // later.
                    if (bizCode == 900200) {
                        SettingsManager.getInstance().blurInstallPath = entity.installPath
                        initData(entity)
                    } else {
                        mLayoutLoadFailed?.visibility = View.VISIBLE
                        stopAnimator()
                    }
                }
            }
        }
    }

    /**
     * In package mode this runs each time the fragment becomes visible. It either asks YtmsManager
     * to install the package, with the result arriving in mYtmsListener, or builds the list
     * straight from the package that is already installed.
     */
    override fun onVisible() {
        super.onVisible()
        if (!isVirtualBackgroundLoadResourceLocal) {
            val installedPackageInfo =
                YtmsManager.getInstance().getInstalledPackageInfo(VideoAiPluginConstance.Blur)
            // The animation starts before either branch. It is stopped by initData(entity) or by
            // the failure path in mYtmsListener.
            startAnimator()
            if (TextUtils.isEmpty(installedPackageInfo.installPath)) {
                YtmsManager.getInstance().setupPackage(VideoAiPluginConstance.Blur)
            } else {
                SettingsManager.getInstance().blurInstallPath = installedPackageInfo.installPath
                initData(installedPackageInfo)
            }
            YLog.i("BaseVirtualFragment", "VirtualBackgroundFragment:$installedPackageInfo")
        }
    }

    /**
     * Builds the package-mode list as [ban, JSON pictures..., uploads..., add?], with a matching
     * name entry for every item except the add item.
     */
    private fun initRecycleViewData(data: VideoAiJsonListEntity, targetDir: String?, packageInfo: PackageInfoEntity) {
        val list = data.list
        val currentVersion = SettingsManager.getInstance().blurNewVersion
        mItemList.clear()
        mItemList = arrayListOf()
        pictureNameList = arrayListOf()
        mItemList.add(banVirtualBGItem)
        // Storing a name for the ban item keeps pictureNameList indices equal to mItemList
        // indices, which updateSelectedPicture relies on outside local mode.
        pictureNameList.add(BAN_ITEM_NAME)
        // Reset before counting so that a rebuild on a later onVisible does not add to the
        // previous total.
        DEFAULT_PICTURE_COUNT = 0
        list.forEach { picture ->
            val virtualBGItem = VirtualBGItem().apply {
                type = 0
                describe = if (DeviceUtils.isChineseLanguage()) {
                    picture.describeZH
                } else {
                    picture.describeEN
                }
                // targetDir is installPath/picture, and icons are read from its icon subfolder.
                imagePath = "$targetDir/${picture.imagePath}"
                iconPath = "$targetDir/icon/${picture.iconPath}"
            }
            mItemList.add(virtualBGItem)
            pictureNameList.add(picture.imagePath)
            DEFAULT_PICTURE_COUNT++
        }
        // Appends the cached uploads after the built-ins and sets mHasUpLoadCount, which the next
        // check needs.
        addBackgroundImageLoad()
        if (mHasUpLoadCount < UPLOAD_PICTURE_LIMIT_COUNT) {
            mItemList.add(addVirtualBGItem)
        }
        // Restores the previous choice by name, because indices shift when the package or the
        // uploads change.
        mCurrentSelectPictureName = MediaEfxHelper.getInstance().selectPictureName
        if (mCurrentSelectPictureName != null) {
            mCurrentSelect = -1
            // For example, with names [BAN_ITEM_NAME, a.jpg, b.jpg, u.jpg] and b.jpg saved, the
            // loop stops at i = 2 and that becomes the item index.
            for (i in pictureNameList.indices) {
                if (mCurrentSelectPictureName == pictureNameList[i]) {
                    mCurrentSelect = i
                    break
                }
            }
            if (mCurrentSelect == -1) {
                //选中背景被删除，取消选中删除按钮显示
                MediaEfxHelper.getInstance().selectPictureName = null
                // Falls back to the ban item at index 0.
                mCurrentSelect = 0
            }
        } else {
            //初始没有选中的,将黑色位置加上
            mCurrentSelect = 0
        }
        // Applies the selection to the capture effect right away, and also rewrites
        // mCurrentSelectPictureName from the index.
        updateSelectedPicture(mCurrentSelect)
        YLog.i(TAG, "currentVersion:$currentVersion ,blurNewVersion:${packageInfo.version}")
        // When the stored version matches the package, the previous adapter position is restored
        // unchanged.
        if (SettingsManager.getInstance().blurNewVersion == packageInfo.version) {
            mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().backgroundSelectPicturePos)
            // mShowOnce limits the scroll and the avatar reset to the first build. Later onVisible
            // rebuilds skip them.
            if (!mShowOnce) {
                mShowOnce = true
                // The scroll is posted so it runs after the RecyclerView has laid out the new
                // data.
                mPictureRecycle?.post {
                    if (mPictureRecycle != null) {
                        mPictureRecycle!!.smoothScrollToPosition(mCurrentSelect)
                    }
                }
                if (!MediaSettingManager.getInstance().isShowAvatar) {
                    MediaEfxHelper.getInstance().updateAvatarsPic("")
                }
            }
        } else {
            //1.如果picture文件夹下没有选中图片就关闭虚拟背景，然后更新默认列表
            //2.如果picture文件夹下有选中图片状态不变，然后更新默认列表
            val checkItems: List<String> = if(mCurrentSelectPictureName != null) {
                ArrayList<String>().apply {
                    pictureNameList.forEach { checkItem ->
                        if(checkItem.equals(mCurrentSelectPictureName)) {
                            add(checkItem)
                        }
                    }
                }
            } else ArrayList()
            // The selected picture is gone, so blur is switched off in both managers and the
            // stored position is reset to the ban item.
            if (checkItems.isEmpty()) {
                MediaSettingManager.getInstance().enableCaptureBlur(false)
                SettingsManager.getInstance().setEnableCaptureBlur(false)
                MediaEfxHelper.getInstance().selectPictureName = ""
                MediaEfxHelper.getInstance().backgroundSelectPicturePos = 0
                mAdapter?.updateSelectPicturePos(0)
            } else {
                mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().backgroundSelectPicturePos)
                mPictureRecycle?.post {
                    if (mPictureRecycle != null) {
                        mPictureRecycle!!.smoothScrollToPosition(mCurrentSelect)
                    }
                }
            }
            // Recording the version makes the next build take the matching branch above.
            SettingsManager.getInstance().blurNewVersion = packageInfo.version
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.tk_base_virtual_fragment
    }

    override fun initRecycleView() {
    }

    /**
     * initView runs before initRecycle here, so in local mode mItemList is already filled when the
     * adapter is created.
     */
    override fun initView(container: View) {
        mDel = findViewById(R.id.action_del) as TextView?
        mHelper = SharedPreferencesHelper.getInstance()
        mDel?.setOnClickListener(this)
        // In local mode this sets copyDirPath to filesDir before the cache path is derived from
        // it.
        initTempPicturePath()
        if (isVirtualBackgroundLoadResourceLocal) {
            // Local mode bundles ten pictures, bg_0 to bg_9, which addBackgroundImageDefault
            // reads.
            DEFAULT_PICTURE_COUNT = 10
            initData()
            // Copies the asset pictures into filesDir, where updateSelectedPicture looks for them
            // in local mode.
            initDefaultAssetResource()
        }
        initRecycle()
    }

    /**
     * Builds the local-mode list as [ban, bg_0..bg_9, uploads..., add?]. pictureNameList has no
     * entry for the ban item, so each name index is one less than its item index.
     */
    fun initData() {
        mItemList = arrayListOf()
        pictureNameList = arrayListOf()
        mItemList.add(banVirtualBGItem)
        addBackgroundImageDefault()
        addBackgroundImageLoad()
        if (mHasUpLoadCount < UPLOAD_PICTURE_LIMIT_COUNT) {
            mItemList.add(addVirtualBGItem)
        }
        mCurrentSelectPictureName = MediaEfxHelper.getInstance().selectPictureName
        if (mCurrentSelectPictureName == null) {
            mCurrentSelect = 0
        } else {
            mCurrentSelect = -1
            for (i in pictureNameList.indices) {
                if (mCurrentSelectPictureName == pictureNameList[i]) {
                    // The + 1 converts a name index into an item index. With no break, the last
                    // match wins. For example, u.jpg at name index 10 becomes item 11.
                    mCurrentSelect = i + 1
                }
            }
            if (mCurrentSelect == -1) {
                //选中背景被删除，取消选中删除按钮显示
                MediaEfxHelper.getInstance().selectPictureName = null
                mCurrentSelect = 0
            }
        }
        // With DEFAULT_PICTURE_COUNT at 10, item indices 11 and above are uploads, so the delete
        // button is shown.
        if (mCurrentSelect >= DEFAULT_PICTURE_COUNT + 1) {
            mDel?.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves the drawable ids by name at runtime, and stores them in drawables, which the
     * adapter's items reference through resId.
     */
    private fun addBackgroundImageDefault() {
        val packName = AppWrapper.getApp().packageName
        val res = AppWrapper.getResources()
        drawables = arrayOf(
            res.getIdentifier("bg_0", "drawable", packName),
            res.getIdentifier("bg_1", "drawable", packName),
            res.getIdentifier("bg_2", "drawable", packName),
            res.getIdentifier("bg_3", "drawable", packName),
            res.getIdentifier("bg_4", "drawable", packName),
            res.getIdentifier("bg_5", "drawable", packName),
            res.getIdentifier("bg_6", "drawable", packName),
            res.getIdentifier("bg_7", "drawable", packName),
            res.getIdentifier("bg_8", "drawable", packName),
            res.getIdentifier("bg_9", "drawable", packName)
        )
        // The loop is bounded by DEFAULT_PICTURE_COUNT, so that count must not exceed the ten ids
        // above.
        for (i in 0 until DEFAULT_PICTURE_COUNT) {
            val bg = VirtualBGItem().apply {
                type = 0
                resId = drawables[i]
            }
            mItemList.add(bg)
            // The names 0.jpg to 9.jpg match the asset files copied by initDefaultAssetResource,
            // so the path built in updateSelectedPicture points at real files.
            pictureNameList.add("$i.jpg")
        }
    }

    private fun initDefaultAssetResource() {
        // Runs on ThreadPool so the asset copy stays off the main thread. Nothing waits for it,
        // and finish does nothing.
        ThreadPool.post(object : Job<Void>("initDefaultAssetResource") {
            override fun run(): Void? {
                for (i in 0 until DEFAULT_PICTURE_COUNT) {
                    com.lanvilio.ylservice.utils.FileUtils.copyAssetFile(
                        "picture",
                        "$i.jpg",
                        AppWrapper.getApp().filesDir.absolutePath
                    )
                }
                return null
            }

            override fun finish(result: Void?) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAnimator()
        // The listener is removed only in package mode, matching where initRecycle added it.
        if (!isVirtualBackgroundLoadResourceLocal) {
            YtmsManager.getInstance().removeYtmsListener(mYtmsListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dealActivityResult(requestCode, resultCode, data)
    }

    /**
     * Public so that a host can forward results to it. Anything other than RESULT_OK is ignored.
     */
    fun dealActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // An isFinish extra closes the host activity instead of importing pictures.
        if (data?.getBooleanExtra(
                "isFinish",
                false
            ) == true
        ) {
            activity?.finish()
            return
        }
        val checkList = ArrayList<Uri>()
        when (requestCode) {
            REQUEST_CODE_GET_IMAGE_BY_CAMERA -> {
                // The camera writes to CameraHelper's cache file, which is passed on as a file URI
                // without a size or type check here.
                val uri = Uri.parse("file://${CameraHelper.getInstance().cachePath}")
                checkList.add(uri)
                copyPictureToCache(checkList, pictureCachePath, false, false)
            }

            REQUEST_CODE_GET_IMAGE_BY_ALBUM -> {
                if (data == null) {
                    ToastUtil.toast(activity, R.string.settings_photo_album_select_error)
                    return
                }
                // The album returns the chosen paths as strings under check_list. A null list adds
                // nothing, so no copy starts.
                val pathStringList: List<String>? = data.getStringArrayListExtra("check_list")
                val original = data.getBooleanExtra("original", false)
                var hasToast = false
                pathStringList?.forEach { pathString ->
                    if (!TextUtils.isEmpty(pathString)) {
                        val uri = Uri.parse(pathString)
                        // Oversized pictures are skipped one by one, and hasToast limits the
                        // warning to one per batch.
                        if (isBgToLarge(uri)) {
                            if (!hasToast) {
                                hasToast = true
                                ToastUtil.toast(context, R.string.tk_virtual_bg_to_large)
                            }
                            return@forEach
                        }
                        checkList.add(uri)
                    }
                }
                if (checkList.isNotEmpty()) {
                    copyPictureToCache(checkList, pictureCachePath, original, false)
                }
            }
        }
    }

    /**
     * 判断背景图片是否超过限制像素 (10Kx10K) 作为底线极限，不能再大
     */
    private fun isBgToLarge(uri: Uri?): Boolean {
        val opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inSampleSize = 1
        }
        BitmapFactory.decodeFile(FileUtils.getRealFilePathFromUri(context, uri), opts)
        return opts.outWidth > MAX_BG_WIDTH || opts.outHeight > MAX_BG_HEIGHT
    }

    /**
     * 请再回调中更新界面
     */
    private fun copyPictureToCache(uriList: List<Uri>?, dirPath: String?, original: Boolean, compress: Boolean) {
        if (null == uriList) {
            return
        }
        val context = AppWrapper.getApp()
        val activity = activity
        val releasable: CallBack.Releasable?
        var mExecCallback: CallBack<List<VirtualBGItem>, String>? = null
        releasable = if (activity is YlCompatActivity
            && null != activity.releasable
        ) {
            activity.releasable
        } else {
            this.releasable
        }
        mExecCallback = object : CallBack<List<VirtualBGItem>, String>(releasable) {
            override fun onSuccess(uploadListItems: List<VirtualBGItem>?) {
                uploadListItems?.let { updateUploadPictureView(it) }
            }
        }
        // Returns at once. updateUploadPictureView runs later, from the job's finish, through
        // mExecCallback.
        getUploadPicturePathList(context, uriList, dirPath, original, compress, mExecCallback)
    }

    fun updateUploadPictureView(dataList: List<VirtualBGItem>) {
        YLog.i(TAG, "updateUploadPictureView:${dataList.size}")
        if (dataList.isNotEmpty()) {
            // This raw sum may overshoot before duplicates are filtered. When the list was already
            // full, nothing is added and the last item is selected.
            mHasUpLoadCount += dataList.size
            // For example, a count of 10 plus 2 new pictures gives 12, and 12 - 2 = 10 is not
            // below the limit, so the count is clamped back to 10.
            if(mHasUpLoadCount - dataList.size >= UPLOAD_PICTURE_LIMIT_COUNT) {
                mHasUpLoadCount = UPLOAD_PICTURE_LIMIT_COUNT
                mCurrentSelect = mItemList.size - 1
                updateSelectedPicture(mCurrentSelect)
            } else {
                if (mItemList.size > 0) {
                    //删除添加背景项 方便添加过后放置末尾
                    mItemList.remove(addVirtualBGItem)
                    dataList.forEach { data ->
                        val file = File(data.imagePath)
                        // A picture is skipped when its file name is already listed, or when the
                        // upload count (size minus built-ins minus the ban item) has reached the
                        // limit. For example, with 10 built-ins and size 14, there are 3 uploads.
                        if (file.name !in pictureNameList && mItemList.size - DEFAULT_PICTURE_COUNT - 1 < UPLOAD_PICTURE_LIMIT_COUNT) {
                            mItemList.add(data)
                            pictureNameList.add(file.name)
                        }
                    }
                    // Recomputes the real count from the list, replacing the raw sum made above.
                    mHasUpLoadCount = mItemList.size - DEFAULT_PICTURE_COUNT - 1
                    if (mHasUpLoadCount < UPLOAD_PICTURE_LIMIT_COUNT) {
                        // The add item goes back at the end, so the newest upload sits at size - 2
                        // and is selected.
                        mItemList.add(addVirtualBGItem)
                        mCurrentSelect = mItemList.size - 2
                    } else {
                        mCurrentSelect = mItemList.size - 1
                    }
                    updateSelectedPicture(mCurrentSelect)
                    // Scrolls to the end so the new upload and the add item are in view.
                    mPictureRecycle?.scrollToPosition(mAdapter?.itemCount?.minus(1) ?: 0)
                }
            }
        }
    }

    /**
     * Runs on the file thread. Each URI is checked for size and type, then written twice under the
     * same random name: once to dirPath, whose copy the list shows and deleteUploadPicture
     * removes, and once to copyDirPath, the folder updateSelectedPicture reads in both modes.
     */
    private fun getUploadPicturePathList(
        context: Context, uriList: List<Uri>, dirPath: String?,
        origin: Boolean, compress: Boolean,
        callback: CallBack<List<VirtualBGItem>, String>
    ) {
        ThreadPool.postFileJob(object : Job<List<VirtualBGItem>>("getUploadPicturePathList") {
            override fun run(): List<VirtualBGItem>? {
                val uploadList = ArrayList<VirtualBGItem>()
                for (uri in uriList) {
                    var inputStream1: InputStream? = null
                    var inputStream2: InputStream? = null
                    val realFilePath = FileUtils.getRealFilePathFromUri(context, uri)
                    // When the URI cannot be resolved to a path, the size and type checks are
                    // skipped and the copy is attempted anyway.
                    if (realFilePath != null) {
                        //普通图片小于10M
                        val localFile: File = File(realFilePath)
                        // The limit is 10 * 1024 * 1024 = 10485760 bytes.
                        if(localFile.length() > 10*1024*1024) {
                            ToastUtil.toast(context, R.string.tk_meeting_upload_picture_max_size)
                            continue
                        }
                        //检查图片类型
                        val index = realFilePath.lastIndexOf(".")
                        // isSupportPictureType reads the decoded MIME type, not the extension. The
                        // extension only gates whether the check runs.
                        if (index > 0) {
                            val pictureType = realFilePath.substring(index + 1)
                            if(!isSupportPictureType(realFilePath)) {
                                ToastUtil.toast(context, R.string.tk_meeting_picture_format_not_support)
                                continue
                            }
                        }
                    }
                    FileUtils.mkdirs(dirPath)
                    //创建.nomedia文件
                    val nomedia = File(dirPath, ".nomedia")
                    if (!nomedia.exists()) {
                        try {
                            nomedia.createNewFile()
                        } catch (e: IOException) {
                            YLog.i("TAG_GetUploadPicturePathList", "createNewFile exception:" + Log.getStackTraceString(e.cause))
                        }
                    }
                    // The random id keeps the two copies under one shared name. That name is what
                    // pictureNameList stores and what deletion uses to find both files.
                    val fileName = YLUtils.generateRandomId() + ".jpg"
                    val outputFile = File(dirPath, fileName)
                    val copyFile = File("$copyDirPath/$fileName")
                    // With compress set, the picture is re-encoded by compressImage. Otherwise the
                    // original bytes are copied.
                    if (compress) {
                        if (compressImage(context, uri, outputFile, copyFile)) {
                            val virtualBgItem = VirtualBGItem().apply {
                                type = 1
                                imagePath = outputFile.path
                                this.isOriginal = origin
                                originalPath = uri
                            }
                            uploadList.add(virtualBgItem)
                        } else {
                            YLog.i("TAG_GetUploadPicturePathList", "compressImage failed")
                        }
                    } else {
                        try {
                            // Two streams are opened because each writeToFile consumes the stream
                            // it reads.
                            inputStream1 = FileUtils.openFile(context, uri)
                            inputStream2 = FileUtils.openFile(context, uri)
                            if (inputStream1 != null && inputStream2 != null) {
                                // An item is added only when both copies are written.
                                if (FileUtils.writeToFile(inputStream1, copyFile) && FileUtils.writeToFile(inputStream2, outputFile)) {
                                    YLog.e("copyFile", "${copyFile.path}      ${copyFile.length()}")
                                    val virtualBgItem = VirtualBGItem().apply {
                                        type = 1
                                        imagePath = outputFile.path
                                        this.isOriginal = origin
                                        originalPath = uri
                                    }
                                    uploadList.add(virtualBgItem)
                                } else {
                                    YLog.e("TAG_GetUploadPicturePathList", "error")
                                }
                            } else {
                                YLog.i("TAG_GetUploadPicturePathList", "continue")
                            }
                            FileUtils.closeSilently(inputStream1)
                            FileUtils.closeSilently(inputStream2)
                        } catch (exception: Exception) {
                            YLog.i("TAG_GetUploadPicturePathList", "catch exception:" + Log.getStackTraceString(exception.cause))
                            FileUtils.closeSilently(inputStream1)
                            FileUtils.closeSilently(inputStream2)
                        } finally {
                            FileUtils.closeSilently(inputStream1)
                            FileUtils.closeSilently(inputStream2)
                        }
                    }
                }
                YLog.i("TAG_GetUploadPicturePathList", "uploadList size=" + uploadList.size)
                return uploadList
            }

            override fun finish(uploadList: List<VirtualBGItem>) {
                // The result is dropped once the owning Releasable is released, so the fragment's
                // list is not touched after teardown.
                if (null == callback.releasable || callback.releasable.isRelease) {
                    YLog.i("TAG_GetUploadPicturePathList", "callback has Release")
                } else {
                    callback.onSuccess(uploadList)
                }
            }
        })
    }

    /**
     * Reads the MIME type from a bounds-only decode. An empty path, or any exception, leaves the
     * empty string, which isSupportPictureType rejects.
     */
    private fun getPictureType(path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var type = ""
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            type = options.outMimeType
        } catch (e: Exception) {
            YLog.e(TAG, e.message)
        }
        YLog.i(TAG, "type:$type")
        return type
    }

    /**
     * Only JPEG and PNG are accepted.
     */
    fun isSupportPictureType(path: String?): Boolean {
        val pictureType = getPictureType(path)
        return pictureType == "image/jpeg"
                || pictureType == "image/png"
    }

    /**
     * Decodes with a sample size from PhotoUtils based on the image bounds and the screen size,
     * then rotates by the degree read from the URI path. It re-encodes as PNG when the source is
     * PNG and as JPEG otherwise, at DEFAULT_COMPRESS_QUALITY. It returns true only when both files
     * are written.
     */
    fun compressImage(context: Context, uri: Uri?, outputFile: File, copyFile: File): Boolean {
        var isSuccess = false
        var inputStream: InputStream? = null
        try {
            inputStream = FileUtils.openFile(context, uri)
            if (inputStream == null) {
                return false
            }
            val bounds = PhotoUtils.getImageBounds(context, uri)
            val screenSize = DisplayUtils.getScreenSize(context)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inSampleSize = PhotoUtils.calculatedInSampleSize(bounds, screenSize)
            var bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            if (uri != null) {
                val degree = PhotoUtils.readDegree(uri.path)
                YLog.i("ImageCompressTask", "degree = $degree")
                if (degree != 0) {
                    bitmap = PhotoUtils.rotateBitmapByDegree(bitmap, degree)
                }
            }
            var format = Bitmap.CompressFormat.JPEG
            if ("image/png" == options.outMimeType) {
                format = Bitmap.CompressFormat.PNG
            }
            val baos = ByteArrayOutputStream(2048)
            val baosCopy = ByteArrayOutputStream(2048)
            // The bitmap is encoded twice, into separate buffers, one for each output file.
            if (bitmap!!.compress(
                    format,
                    DEFAULT_COMPRESS_QUALITY,
                    baos
                ) && bitmap.compress(format, DEFAULT_COMPRESS_QUALITY, baosCopy)
            ) {
                if (FileUtils.writeToFile(
                        baos.toByteArray(),
                        outputFile
                    ) && FileUtils.writeToFile(baosCopy.toByteArray(), copyFile)
                ) {
                    isSuccess = true
                }
            } else {
                YLog.w("ImageCompressTask", "cannot compress bitmap")
            }
        } catch (e: Exception) {
            FileUtils.closeSilently(inputStream)
        } finally {
            FileUtils.closeSilently(inputStream)
        }
        return isSuccess
    }

    override fun initRecycle() {
        mLayoutLoadFailed = findViewById(R.id.layout_load_failed) as LinearLayout?
        mTvResReload = findViewById(R.id.tv_res_reload) as TextView?
        mTvResReload?.setOnClickListener {
            startAnimator()
            mLayoutLoadFailed?.visibility = View.GONE
            YtmsManager.getInstance().setupPackage(VideoAiPluginConstance.Blur)
        }
        mLoading = findViewById(R.id.loading) as ImageView?
        mPictureRecycle = findViewById(R.id.picture_recycler) as RecyclerView?
        if (isVirtualBackgroundLoadResourceLocal) {
            mPictureRecycle?.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mPictureRecycle?.layoutManager = layoutManager
        mAdapter = VirtualBGAdapter(activity)
        mPictureRecycle?.adapter = mAdapter
        // Restores the highlighted position saved by the effect helper before the data is bound.
        mAdapter?.updateSelectPicturePos(MediaEfxHelper.getInstance().backgroundSelectPicturePos)
        mAdapter?.setData(mItemList)
        mAdapter?.setOnItemClickListener { view, position ->
            if (!MediaEfxHelper.getInstance().isSupportBlur) {
                ToastUtil.toast(
                    AppWrapper.getApp(),
                    resources.getString(R.string.tk_blur_device_support_toast)
                )
                return@setOnItemClickListener
            }
            val virtualBGItem: VirtualBGItem = mItemList[position]
            //添加图片项
            if (virtualBGItem.type == 2) {
                // isInvalidClick filters rapid repeat taps, so the album is not launched twice.
                if (YLUtils.isInvalidClick()) {
                    return@setOnItemClickListener
                }
                // For example, with 9 uploads 10 - 9 = 1, so canUpdate is 1. It drops to 0 only
                // when the count exceeds the limit.
                val canUpdate = if (UPLOAD_PICTURE_LIMIT_COUNT - mHasUpLoadCount >= 0) 1 else 0
                Albums.launcher(
                    activity,
                    canUpdate,
                    R.style.YlAlbumStyle_VirtualBackground,
                    REQUEST_CODE_GET_IMAGE_BY_ALBUM
                )
            } else {
                mCurrentSelect = position
                updateSelectedPicture(position)
            }
            // Scrolls a partly hidden item fully into view after any click that gets past the
            // blur-support check.
            setSelectItemTotalVisible(mPictureRecycle, view)
        }
        if (!isVirtualBackgroundLoadResourceLocal) {
            YtmsManager.getInstance().addYtmsListener(mYtmsListener)
        }
    }

    /**
     * 此处更新需要考虑 picture 下没有选中列表的场景 | BG文件夹下存在选中需要适配
     */
    private fun updateSelectedPicture(currentSelect: Int) {
        mAdapter?.setData(mItemList)
        mCurrentSelectPictureName = if (isVirtualBackgroundLoadResourceLocal) {
            if (currentSelect < 1) {
                BAN_ITEM_NAME
            } else {
                pictureNameList[mCurrentSelect - 1]
            }
        } else {
            pictureNameList[mCurrentSelect]
        }
        MediaEfxHelper.getInstance().selectPictureName = mCurrentSelectPictureName
        MediaEfxHelper.getInstance().backgroundSelectPicturePos = mCurrentSelect
        mAdapter?.updateSelectPicturePos(currentSelect)
        // The bounds check guards the item lookup that drives the delete button.
        if (mItemList.size > currentSelect) {
            val virtualBGItem: VirtualBGItem = mItemList[currentSelect]
            //上传的图片才显示删除按钮
            if (virtualBGItem.type == 1) {
                mDel?.visibility = View.VISIBLE
            } else {
                mDel?.visibility = View.GONE
            }
        }
        //关闭背景时，也关闭虚拟背景功能
        if (BAN_ITEM_NAME == mCurrentSelectPictureName && currentSelect == 0) {
            MediaSettingManager.getInstance().enableCaptureBlur(false)
            SettingsManager.getInstance().setEnableCaptureBlur(false)
        } else {
            //如果是离线内置资源本地放在路径改成本地
            val path: String = if (1 == currentSelect) {
                ""
            } else {
                // Local pictures are read from filesDir, where the assets and the uploads were
                // copied. Package pictures are read from installPath/picture.
                if(isVirtualBackgroundLoadResourceLocal) {
                    "${AppWrapper.getApp().filesDir}/${mCurrentSelectPictureName}"
                } else {
                    "${SettingsManager.getInstance().blurInstallPath}/picture/${mCurrentSelectPictureName}"
                }
            }
            // The cover image is set before blur is enabled, so the effect starts with the new
            // picture.
            MediaSettingManager.getInstance().updateCaptureBlurCoverImage(path, false)
            SettingsManager.getInstance().setEnableCaptureBlur(true)
            MediaSettingManager.getInstance().enableCaptureBlur(true)
            YLog.i(TAG, "path: $path")
        }
    }

    // 如果选中项没有漏出就需要调出来
    private fun setSelectItemTotalVisible(recyclerView: RecyclerView?, view: View?) {
        recyclerView?.let {
            if (view != null) {
                val viewWidth = view.width
                val rect = Rect()
                view.getLocalVisibleRect(rect)
                YLog.i(
                    TAG, "width:" + viewWidth +
                            "top:" + rect.top + "   bottom:" + rect.bottom + "   left:" + rect.left +
                            "   right:" + rect.right
                )
                // A right-clipped item has left 0 and right below its width. For example, with
                // width 120 and right 80, the list scrolls 40 pixels forward. A left-clipped item
                // scrolls back by rect.left.
                if (rect.top == 0 && rect.left == 0 && rect.right < viewWidth) {
                    recyclerView.scrollBy(viewWidth - rect.right, 0)
                } else if (rect.top == 0 && rect.left > 0 && rect.right == viewWidth) {
                    recyclerView.scrollBy(-rect.left, 0)
                }
            }
        }
    }

    private fun initTempPicturePath() {
        // Only local mode overrides copyDirPath here. In package mode it keeps the path set by
        // initData(entity), or null if that has not run yet.
        if(isVirtualBackgroundLoadResourceLocal) {
            copyDirPath = AppWrapper.getApp().filesDir.absolutePath
        }
        // The folder is WORK_DIR, falling back to copyDirPath, followed by
        // /pictures/VirtualBackground. It is created if missing so uploads and listing can use it.
        pictureCachePath = mHelper?.getString("WORK_DIR", copyDirPath) + "/pictures/VirtualBackground"
        val path = File(pictureCachePath)
        if (!path.exists()) {
            YLog.i(TAG, "initTempPicturePath path.mkdirs")
            path.mkdirs()
        }
    }

    private fun addBackgroundImageLoad() {
        val baseDir = File(pictureCachePath)
        // If the folder cannot be listed, the method returns and mHasUpLoadCount keeps its
        // previous value.
        val files = baseDir.listFiles() ?: return
        val localList = ArrayList<File>()
        for (file in files) {
            YLog.e("loadPictures", "${file.name}     ${file.length()}")
            val path = file.path
            val index = path.lastIndexOf(".")
            if (index > 0) {
                val pictureType = path.substring(index + 1)
                // Files are filtered by extension, ignoring case, so .JPG and .PNG also count.
                if (pictureType.equals("jpg", true) || pictureType.equals("png", true)) {
                    localList.add(file)
                }
            }
        }
        if (localList.size > 1) {
            // Oldest first, so newer uploads sit further right, next to the add item.
            localList.sortBy { it.lastModified() }
        }
        // Caps the count at the limit. Extra files stay on disk but are not shown.
        mHasUpLoadCount = Math.min(localList.size, UPLOAD_PICTURE_LIMIT_COUNT)
        for (i in 0 until mHasUpLoadCount) {
            val bg = VirtualBGItem().apply {
                imagePath = localList[i].path
                type = 1
            }
            mItemList.add(bg)
            pictureNameList.add(localList[i].name)

            // Copies a same-named file from filesDir into installPath/picture when only the former
            // exists, so the package-mode path in updateSelectedPicture finds it.
            val localSrc = "${AppWrapper.getApp().filesDir}/${localList[i].name}"
            val localSrcFile = File(localSrc)
            val localDstFile = File("${SettingsManager.getInstance().blurInstallPath}/picture/${localList[i].name}")
            if(localSrcFile.exists() && !localDstFile.exists()) {
                FileUtils.copyFile(localSrc, "${SettingsManager.getInstance().blurInstallPath}/picture/${localList[i].name}")
            }
        }
    }

    override fun onClick(v: View) {
        // The delete button is the only view this fragment registers for clicks. Deletion waits
        // for confirmation in the dialog.
        if (v?.id == R.id.action_del) {
            mDelDialog = ComConfirmDialog(context).apply {
                setTitle(R.string.tk_meeting_virtual_delete_title)
                setSubTitle("")
                setConfirmListener {
                    deleteUploadPicture()
                    true
                }
                show()
            }
        }
    }

    /**
     * Deletes the selected upload's cache file and its copy under copyDirPath, found by name. In
     * local mode the name sits at item index - 1.
     */
    private fun deleteUploadPicture() {
        val file = File(mItemList[mCurrentSelect].imagePath)
        FileUtils.delete(file)
        if(isVirtualBackgroundLoadResourceLocal) {
            val itemIndex = mCurrentSelect - 1
            FileUtils.delete(File("$copyDirPath/${pictureNameList[itemIndex]}"))
            pictureNameList.removeAt(itemIndex)
        } else {
            FileUtils.delete(File("$copyDirPath/${pictureNameList[mCurrentSelect]}"))
            pictureNameList.removeAt(mCurrentSelect)
        }
        mItemList.remove(mItemList[mCurrentSelect])
        // If the list was full, the add item is restored at the end.
        if (mHasUpLoadCount == UPLOAD_PICTURE_LIMIT_COUNT) {
            mItemList.add(addVirtualBGItem)
        }
        // The previous item becomes selected. For example, in local mode with uploads u1 and u2 at
        // 11 and 12, deleting u2 selects u1 at 11.
        mHasUpLoadCount--
        mCurrentSelect--
        updateSelectedPicture(mCurrentSelect)
    }

    companion object {
        private const val TAG: String = "VirtualBackgroundFragment"

        /**
         * The request codes let dealActivityResult tell camera results from album results.
         */
        const val REQUEST_CODE_GET_IMAGE_BY_CAMERA = 501

        const val REQUEST_CODE_GET_IMAGE_BY_ALBUM = 502

        /**
         * Caps the number of uploads kept in the list and in the cache count.
         */
        private const val UPLOAD_PICTURE_LIMIT_COUNT = 10

        /**
         * Marks the ban item in pictureNameList and in MediaEfxHelper's selected name.
         */
        const val BAN_ITEM_NAME = "BAN_ITEM_NAME"

        /**
         * JPEG and PNG quality passed to Bitmap.compress in compressImage.
         */
        private const val DEFAULT_COMPRESS_QUALITY = 50

        /**
         * The pixel limits apply to width and height separately, checked in isBgToLarge.
         */
        const val MAX_BG_WIDTH = 10000

        const val MAX_BG_HEIGHT = 10000

        /**
         * Kept in the companion, so every instance shares it. It is set by initData(entity) in
         * package mode or by initTempPicturePath in local mode, and used as the second copy folder
         * for uploads.
         */
        var copyDirPath: String? = null
    }
}
