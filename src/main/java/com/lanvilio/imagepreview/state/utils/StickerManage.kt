/*
 * Adds custom stickers and turns the results of sticker actions into messages for the user. An add
 * starts at openAddSticker, which opens the album picker with a pick limit based on how many slots
 * are left. Picked images go to addStickers, which drops unreadable paths and files over the size
 * limits. It then calls preAction and posts a file job that runs getStickerZip on each image,
 * copying or re-encoding it into the upload cache, and passes the entities that were built to
 * startAddAction. dealWithResultCodeList turns the returned server codes into a toast, and
 * doStickersAction collects file ids for bulk actions. The selected tab id and the tab map live in
 * the companion object, so every caller shares them.
 */
package com.lanvilio.imagepreview.state.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.utils.PhotoUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.utils.YLUtils
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.state.utils.bean.StickerManageBean
import com.lanvilio.lib.ylalbum.Albums
import com.lanvilio.lib.ylalbum.model.UriImage
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity
import com.lanvilio.ylservice.chat.bean.StickerAddEntity
import com.lanvilio.yltvcommon.abs.utils.Constance
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.roundToInt

/**
 * All behaviour sits in the companion object, so callers never need an instance, and
 * OnStickerAction is the callback contract used by the add and bulk-action flows.
 */
class StickerManage {

    companion object {
        const val TAG = "StickerManage"

        /**
         * Passed to Albums.launcher as the request code, so the caller can use it to recognise the
         * picker's result.
         */
        const val REQUEST_ADD_STICKERS = 6000
        const val REFRESH_CUSTOM_DELAY_TIME = 300L

        /**
         * Pixel limit for both width and height: a non-GIF image over the no-compress size that
         * exceeds it on either side is downsampled, and this value is the divisor for the sample
         * size.
         */
        private const val MAX_SIZE_WITH_HEIGHT = 500
        /** 不压缩的原图大小限制 200k */
        private const val ADD_IMAGE_NO_COMPRESS_MAX_SIZE_LIMIT = 200
        /** gif原图大小限制 2M */
        private const val ADD_GIF_MAX_SIZE_LIMIT = 2
        /** 压缩质量 */
        private const val COMPRESS_QUALITY = 50
        /**
         * Used for the downsampled branch, while COMPRESS_QUALITY 50 is used for images that are
         * within 500 px but larger than 200 KB.
         */
        private const val NO_COMPRESS_QUALITY = 100

        /** 单次添加自定义表情最多张数 */
        private const val MAX_ADD_CUSTOM_STICKER_ONCE = 50
        /** 自定义表情最多张数 */
        private const val MAX_CUSTOM_STICKER_NUM = 1000

        /** 自定义表情 服务错误码: 表情已经存在 */
        private const val STICKER_ALREADY_EXIST_CODE = 902311

        /** 当前展示的Tab id */
        private var mSelectedTabId: Long = 0L
        /**
         * Maps a tab id to its index; setTabMap replaces the contents, so this instance is never
         * the caller's own map.
         */
        private var mTabMap = mutableMapOf<Long, Int>()

        /**
         * An unknown selected id is reset to 0 and then looked up, so with map {0→0, 7→2} and
         * selected id 9 the result is 0, and it is also 0 when 0 is missing from the map.
         */
        fun getSelectedTabIndex(): Int {
            if (!mTabMap.containsKey(mSelectedTabId)) {
                mSelectedTabId = 0
            }
            return mTabMap[mSelectedTabId] ?: 0
        }

        fun setSelectedTabId(tabId: Long) {
            mSelectedTabId = tabId
        }
        fun setTabMap(map: Map<Long, Int>) {
            mTabMap.clear()
            mTabMap.putAll(map)
        }

        /**
         * 从[activity]入口，打开图片选择页面，添加自定义表情
         *
         * @param activity  activity from which launch the image choosing activity
         * @param allAddedStickers list of added sticker file
         */
        fun openAddSticker(activity: Activity?, allAddedStickers: List<CustomStickerEntity>?) {
            // A null activity or a null list returns without any toast.
            if (activity == null) {
                return
            }
            if (allAddedStickers == null) {
                return
            }
            // At 1000 stickers or more, the picker is not opened and a limit toast is shown
            // instead.
            if (allAddedStickers.size >= MAX_CUSTOM_STICKER_NUM) {
                val msg = AppWrapper.getString(R.string.chat_sticker_add_limit, MAX_CUSTOM_STICKER_NUM)
                ToastUtil.toast(activity, msg)
                return
            }
            // The pick limit is the remaining slots capped at 50: with 980 stickers added it is
            // 20, and with 100 added, 900 is capped to 50.
            Albums.launcher(activity,
                (MAX_CUSTOM_STICKER_NUM - allAddedStickers.size).coerceAtMost(MAX_ADD_CUSTOM_STICKER_ONCE),
                R.style.YlAlbumStyle_Sticker, REQUEST_ADD_STICKERS)
        }

        /**
         * Only the bounds are decoded. A GIF is judged by file size alone against 2 MB, and any
         * other type is passed to YLUtils together with its width and height.
         */
        fun isImageOrGifTooLarge(imagePath: String, fileSize: Long): Boolean {
            val options = getBitmapOptions(imagePath)
            YLog.i(TAG, "options.outMimeType = ${options.outMimeType}，outWidth = ${options.outWidth}，outHeight = ${options.outHeight}")
            val isTooLarge = if (isGif(options.outMimeType)) {
                isGifTooLarge(fileSize)
            } else {
                YLUtils.isImageTooLarge(fileSize, options.outWidth, options.outHeight)
            }
            return isTooLarge
        }

        /**
         * Null or empty input gives "". When the URI cannot be resolved to a file path, the input
         * string is returned as-is, so plain file paths pass through unchanged.
         */
        private fun getRealFilePath(uriPath: String?): String {
            if (uriPath == null || TextUtils.isEmpty(uriPath)) {
                return ""
            }
            val filePath = FileUtils.getRealFilePathFromUri(
                AppWrapper.getApp(),
                Uri.parse(uriPath)
            )
            return if (filePath == null || TextUtils.isEmpty(filePath)) {
                uriPath
            } else {
                filePath
            }
        }

        /**
         * With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth,
         * outHeight and outMimeType.
         */
        private fun getBitmapOptions(filePath: String): BitmapFactory.Options {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            return options
        }

        private fun isGif(mimeType: String?): Boolean {
            // Kotlin's nullable equals with ignoreCase returns false for a null MIME type, so an
            // undecodable file is never treated as a GIF.
            return mimeType.equals("image/gif", true)
        }

        private fun isPng(mimeType: String?): Boolean {
            return mimeType.equals("image/png", true)
        }

        /**
         * Milliseconds plus a random UUID, so two stickers written in the same millisecond still
         * get different names.
         */
        private fun newStickerName(): String {
            return "${System.currentTimeMillis()}_${UUID.randomUUID()}"
        }

        /**
         * Only PNG stays PNG and every other type is encoded as JPEG, which matches the .jpg
         * extension chosen later.
         */
        private fun getCompressFormat(mimeType: String?): Bitmap.CompressFormat {
            return if (isPng(mimeType)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
        }

        /**
         * The longer side is divided by 500 and rounded to the nearest integer: 1200x800 gives
         * 2.4, so 2, and 1300 gives 2.6, so 3.
         */
        private fun calculatedInSampleSize(width: Int, height: Int): Int {
            val inSampleSize: Int
            if (width > MAX_SIZE_WITH_HEIGHT || height > MAX_SIZE_WITH_HEIGHT) {
                val max = if (width >= height) {
                    width
                } else {
                    height
                }
                inSampleSize = (max.toFloat() / MAX_SIZE_WITH_HEIGHT).roundToInt()
            } else {
                inSampleSize = 1
            }
            return inSampleSize
        }

        /**
         * Returns null for an empty path, a failed copy or write, or on any exception. Otherwise the
         * result points at a new file in the upload cache directory, which has been copied or
         * re-encoded.
         */
        fun getStickerZip(filePath: String?, fileSize: Long): StickerAddEntity? {
            try {
                // Every output file goes into this single directory, which is created below before
                // any copy or write.
                val dirPath = Constance.PATH_UPLOAD_CACHE_PIC + "/expression/"

                // Resolved again here because callers may pass either a content URI string or a
                // file path.
                val realPath = getRealFilePath(filePath)
                if (TextUtils.isEmpty(realPath)) {
                    YLog.i(TAG, "getStickerZip filePath is null")
                    return null
                }

                val file = File(realPath)
                val options = getBitmapOptions(realPath)
                var src_with = options.outWidth
                var src_height = options.outHeight

                // If the bounds decode yields no MIME type, this non-null assignment throws and
                // the outer catch returns null.
                val mimeType: String = options.outMimeType

                FileUtils.mkdirs(dirPath)

                YLog.i(TAG, "\ninitInfo" +
                        "\nsize = $fileSize" +
                        "\nwidth = $src_with" +
                        "\nheight = $src_height" +
                        "\nmimeType = $mimeType"
                )
                val path: String
                // There are three paths: a GIF is copied byte for byte, because its size was
                // already checked in addStickers; a non-GIF of at most 200 KB is copied unchanged;
                // anything else is decoded, rotated and re-encoded.
                if (isGif(mimeType)) {
                    // GIF
                    path = dirPath + newStickerName() + ".gif"
                    YLog.i(TAG, "\ngif original path = $path")
                    // A failed copy returns null, and addStickers drops that image.
                    if (!FileUtils.copyFile(file, File(path))) return null
                } else if (!isNeedCompress(fileSize)) {
                    // size <= ADD_IMAGE_NO_COMPRESS_MAX_SIZE_LIMIT
                    path = dirPath + newStickerName() + if (isPng(mimeType)) ".png" else ".jpg"
                    YLog.i(TAG, "\njpg original path = $path")
                    if (!FileUtils.copyFile(file, File(path))) return null
                } else {
                    val destFile: File
                    val uri = Uri.fromFile(file)
                    // The degree read from the source is applied to the decoded bitmap before
                    // encoding, so it affects the output pixels and not just metadata.
                    val degree = PhotoUtils.readDegree(uri)

                    // Create compress objects
                    val compressFormat = getCompressFormat(mimeType)
                    // The buffer starts at 1 MB and grows as needed; the whole encoded image is
                    // held in memory before it is written.
                    val bos = ByteArrayOutputStream(1024 * 1024)
                    var bmpNew: Bitmap? = null
                    // Compression starts, decoding the bitmap from the file
                    YLog.i(TAG, "\nimgBound" +
                            "\nwidth = $src_with" +
                            "\nheight = $src_height" +
                            "\ndegree = $degree"
                    )

                    val decodeOpts = BitmapFactory.Options()
                    decodeOpts.inJustDecodeBounds = false
                    // For example, a 1200x800 image of 400 KB is sampled by 2 to about 600x400 and
                    // written at quality 100, while a 480x480 image of 300 KB keeps full size and
                    // is written at quality 50.
                    if (src_with > MAX_SIZE_WITH_HEIGHT || src_height > MAX_SIZE_WITH_HEIGHT) {
                        YLog.i(TAG, "\nsize compress")
                        val sampleSize = calculatedInSampleSize(src_with, src_height)
                        decodeOpts.inSampleSize = sampleSize
                        bmpNew = PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(realPath, decodeOpts), degree)
                        bmpNew?.compress(compressFormat, NO_COMPRESS_QUALITY, bos)
                    } else {
                        YLog.i(TAG, "\nquality compress")
                        decodeOpts.inSampleSize = 1
                        bmpNew = PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(realPath, decodeOpts), degree)
                        bmpNew?.compress(compressFormat, COMPRESS_QUALITY, bos)
                    }

                    // The extension follows the same PNG test as getCompressFormat, so the file
                    // name matches the encoded format.
                    path = dirPath + newStickerName() + if (isPng(mimeType)) ".png" else ".jpg"
                    YLog.i(TAG, "\nimg path = $path")
                    destFile = File(path)

                    // Write compression to SD card
                    var fos: FileOutputStream? = null
                    try {
                        val tmpFile = bos.toByteArray()
                        destFile.createNewFile()
                        fos = FileOutputStream(destFile)
                        fos.write(tmpFile)
                        fos.flush()
                        // Width and height are read back from the written file, so the entity
                        // reports the sampled and rotated size. If writing throws, no entity is
                        // returned.
                        val resultOptions = getBitmapOptions(destFile.path)
                        src_with = resultOptions.outWidth
                        src_height = resultOptions.outHeight
                    } catch (e: IOException) {
                        YLog.e(TAG, "cannot write stream to destFile", e)
                        return null
                    } finally {
                        // Runs on both the success and the IOException return paths, closing both
                        // streams and recycling the bitmap once its bytes are in the buffer.
                        try {
                            fos?.close()
                            bos.close()
                            bmpNew?.recycle()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                YLog.i(TAG, "\nuriPath = $filePath" +
                        "\nfilePath = $realPath" +
                        "\ndirPath = " + dirPath +
                        "\npath = " + path +
                        "\nwidth = " + src_with + "，height = " + src_height)
                val addEntity = StickerAddEntity()
                addEntity.absoluteLocalPath = path
                addEntity.width = src_with
                addEntity.height = src_height
                return addEntity
            } catch (e: Exception) {
                YLog.e(TAG, "getStickerZip exception:${e.localizedMessage}")
            }
            return null
        }

        /**
         * Empty or unresolvable entries are skipped. Size comes from File.length, which is 0 for a
         * file that does not exist, and the surviving entries go through the same filtering in
         * addStickers.
         */
        fun addStickersByPathList(imagePathList: List<String>?, action: OnStickerAction?) {
            if (imagePathList == null) {
                YLog.i(TAG, "addStickersByPathList imagePathList is null")
                return
            }

            var imageList: MutableList<UriImage> = arrayListOf()
            for (imagePath in imagePathList) {
                if (TextUtils.isEmpty(imagePath)) {
                    continue
                }
                val realPath = getRealFilePath(imagePath)

                if (TextUtils.isEmpty(realPath)) {
                    continue
                }

                val file = File(realPath)
                val urImage = UriImage().apply {
                    this.path = realPath
                    this.size = file.length()
                }
                imageList.add(urImage)

                YLog.i(TAG, "addStickersByPathList bean = ${urImage.path}，size = ${urImage.size}")
            }

            // An empty list is still passed on, and addStickers then shows the too-large toast.
            addStickers(imageList, action)
        }

        /**
         * The null check and the size filter run on the calling thread; decoding and writing run
         * inside the posted job.
         */
        fun addStickers(imageList: List<UriImage>?, action: StickerManage.OnStickerAction?) {
            if (imageList == null) {
                YLog.i(TAG, "addStickers imageList is null")
                return
            }

            val canAddList = arrayListOf<UriImage>()
            for (bean in imageList) {
                val imagePath = getRealFilePath(bean.path)
                YLog.i(TAG, "bean path = ${bean.path}，filePath = $imagePath，size = ${bean.size}")
                if (TextUtils.isEmpty(imagePath)) {
                    continue
                }
                // The check uses the resolved path, but the bean with its original path is kept;
                // getStickerZip resolves it again.
                if (isImageOrGifTooLarge(imagePath, bean.size)) {
                    continue
                }
                canAddList.add(bean)
            }

            YLog.i(TAG, "imageList.size = ${imageList.size}，canAddList.size = ${canAddList.size}")

            // This toast is also shown when the input list was empty, not only when every image
            // was rejected.
            if (canAddList.size == 0) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.chat_sticker_too_large_to_add)
                return
            }

            // Called only when at least one image passed, and before the job is posted, so the
            // caller can prepare before results arrive.
            action?.preAction()

            // Images that getStickerZip cannot process are dropped without a message, so results
            // can be shorter than canAddList or even empty.
            ThreadPool.postFileJob(object : Job<List<StickerAddEntity>>("addStickers") {
                override fun run(): List<StickerAddEntity> {
                    val list = arrayListOf<StickerAddEntity>()
                    for (bean in canAddList) {
                        val stickerAddEntity = getStickerZip(bean.path, bean.size)
                        if (stickerAddEntity != null) {
                            list.add(stickerAddEntity)
                        }
                    }
                    return list
                }

                override fun finish(results: List<StickerAddEntity>) {
                    action?.startAddAction(results)
                }
            })
        }

        /**
         * A null list shows the generic failure, an empty list shows the add failure, one code
         * picks its own message, and several codes are counted together.
         */
        fun dealWithResultCodeList(codeList: List<Int>?) {
            val app = AppWrapper.getApp()
            if (codeList == null) {
                ToastUtil.toast(app, R.string.action_fail)
                return
            }
            when (codeList.size) {
                0 -> {
                    ToastUtil.toast(app, R.string.chat_sticker_add_fail)
                }
                1 -> {
                    val code = codeList[0]

                    val text = when (code) {
                        900200 -> {
                            R.string.chat_sticker_add_success
                        }
                        STICKER_ALREADY_EXIST_CODE -> {
                            R.string.err_902311
                        }
                        else -> {
                            R.string.chat_sticker_add_fail
                        }
                    }

                    ToastUtil.toast(app, text)
                }
                else -> {
                    // An already-exists code also counts toward successNum: [900200, 902311, any
                    // other code] gives 2 and the "added 2" message, while [902311, 902311] also
                    // gives 2 but shows only the already-exists message.
                    var successNum = 0
                    var isContainsSuccess = false
                    for (index in 0 until codeList.size) {
                        val code = codeList[index]
                        when (code) {
                            900200 -> {
                                successNum++
                                isContainsSuccess = true
                            }
                            STICKER_ALREADY_EXIST_CODE -> {
                                successNum++
                            }
                        }
                    }

                    when {
                        successNum == 0 -> {
                            ToastUtil.toast(app, R.string.chat_sticker_add_fail)
                        }
                        isContainsSuccess -> {
                            ToastUtil.toast(app, AppWrapper.getString(R.string.chat_sticker_add_stickers_success, successNum))
                        }
                        else -> {
                            ToastUtil.toast(app, R.string.err_902311)
                        }
                    }
                }
            }
        }

        /**
         * An empty or null list returns before preAction. Entries with a null sticker are skipped,
         * and the remaining file ids are passed to startAction in list order.
         */
        fun doStickersAction(stickerList: List<StickerManageBean>?, action: StickerManage.OnStickerAction?) {
            if (stickerList == null || stickerList.size == 0) {
                YLog.d(TAG, "moveStickersTop list is null or 0")
                return
            }
            action?.preAction()
            val moveStickerList = arrayListOf<String>()
            for (index in 0 until stickerList.size) {
                val stickerEntityWrap = stickerList[index].sticker ?: continue
                val stickerFileId: String = stickerEntityWrap.stickerFileEntity.stickerFileId
                moveStickerList.add(stickerFileId)
            }

            action?.startAction(moveStickerList)
        }

        /**
         * The limit is 200 × 1024 = 204800 bytes; a file of exactly that size is copied without
         * re-encoding.
         */
        private fun isNeedCompress(size: Long): Boolean {
            return size > ADD_IMAGE_NO_COMPRESS_MAX_SIZE_LIMIT * 1024
        }

        /** gif是否太大 */
        fun isGifTooLarge(size: Long): Boolean {
            // The limit is 2 × 1024 × 1024 = 2097152 bytes; a GIF of exactly that size is
            // accepted.
            return size > ADD_GIF_MAX_SIZE_LIMIT * 1024 * 1024
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the steps they need.
     * preAction runs before addStickers or doStickersAction starts work, startAddAction receives
     * the built entities, and startAction receives the collected file ids.
     */
    interface OnStickerAction {
        /** 任务前置动作 */
        fun preAction() {

        }

        /** 新增表情动作 */
        fun startAddAction(stickerAddList: List<StickerAddEntity>) {

        }

        /** 置顶、私有、删除动作 */
        fun startAction(stickerIdList: List<String>) {

        }
    }
}
