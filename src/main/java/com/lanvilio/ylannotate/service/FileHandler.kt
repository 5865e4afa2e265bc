/*
 * Wraps native annotation file and cache operations in the AnnotationFile and Annotation APIs.
 * Each public method logs its arguments with YLogHelper.logIGet and keeps the returned handle. The
 * native callback then passes that handle, the business code and the message to
 * mCallbackHelper.executeCallback, which reports to the caller's BizCodeCallback. Methods are
 * asynchronous except hasUnsavedChanges, which queries the native side directly and returns.
 * mCacheWhiteboardList is a snapshot of the last cache file list. Within this class only
 * hasAnnotationCacheChange writes it, and it is what lets that method tell new cache files from
 * known ones.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import com.lanvilio.aqua.Callback
import com.lanvilio.aqua.Response
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.aqua.annotation_file.AnnotationFile
import com.lanvilio.aqua.annotation_file.CacheFileInfo
import com.lanvilio.ylannotate.entity.CacheFileEntity
import com.lanvilio.ylannotate.entity.FileTypeEntity
import com.lanvilio.ylannotate.entity.ModelConvert
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.ylannotate.utils.NativeCallBack

/**
 *  文件相关的业务模块
 */
class FileHandler : BaseHandler<IFileListener>() {
    /**
     * 缓存白板列表
     */
    val mCacheWhiteboardList: MutableList<CacheFileEntity> = java.util.ArrayList()

    /**
     * Nothing to set up; the context is not kept.
     */
    override fun initialize(context: Context) {
    }

    /**
     * Only delegates to the base class, so mCacheWhiteboardList keeps its contents after
     * uninitializing.
     */
    override fun unInitialize() {
        super.unInitialize()
    }

    override fun getTag(): String {
        return "FileHandler"
    }

    /**
     * 保存批注为文件
     *
     * @param annotationId 批注id
     * @param filePath     保存的文件路径
     * @param filetype     文件转换格式
     * @param isCover      如果已存在是否覆盖原文件
     * @param callback     结果回调
     */
    fun saveToFile(
        annotationId: Int,
        filePath: String,
        filetype: FileTypeEntity, isCover: Boolean,
        callback: BizCodeCallback<Void?>
    ) {
        // The handle returned here is captured by the callback below, so the result log is tied to
        // this call's log entry.
        val method = YLogHelper.logIGet(
            getTag(), "saveToFile",
            "annotationId:" + annotationId
                    + ", filePath:" + filePath
                    + ", filetype:" + filetype
                    + ", isCover:" + isCover
        )
        // The file type is mapped to the native type by ModelConvert.convert. isCover decides
        // whether an existing file at filePath is overwritten.
        AnnotationFile.saveToFile(
            annotationId,
            filePath, ModelConvert.convert(filetype),
            isCover,
            object : NativeCallBack<Void?>() {
                // The native business code and message are forwarded unchanged. There is no
                // payload, so the data is always null.
                override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, null
                    )
                }
            }
        )
    }

    /**
     * 保存当前页面
     *
     * @param annotationId 批注id
     * @param filePath     保存的文件路径
     * @param filetype     文件转换格式
     * @param callback     结果回调
     */
    fun saveCurrentPageToFile(
        annotationId: Int,
        filePath: String,
        filetype: FileTypeEntity,
        callback: BizCodeCallback<Boolean?>
    ) {
        val method = YLogHelper.logIGet(
            getTag(), "saveCurrentPageToFile",
            "annotationId:" + annotationId
                    + ", filePath:" + filePath
                    + ", filetype:" + filetype
        )
        // Annotation reports through a success/failure Callback rather than a single onResult, so
        // this method builds its own code and message for each branch.
        Annotation.saveCurrentPageToFile(
            annotationId,
            filePath, ModelConvert.convert(filetype),
            object : Callback<Boolean>() {
                // Success is reported with code 900200 and an empty message, and the native
                // Boolean is passed through as is, which may be null.
                override fun onSuccess(data: Boolean?) {
                    // 900200 为成功码
                    mCallbackHelper.executeCallback(
                        900200,
                        "", method, null, callback, data
                    )
                }

                // On failure the native code and message are kept, and the data is set to false
                // rather than null.
                override fun onFailure(bizCode: Int, message: String) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        message, method, null, callback, false
                    )
                }
            })
    }

    /**
     * 不再使用
     */
    @Deprecated("not used")
    fun loadFromFile(
        annotationId: Int, filePath: String,
        callback: BizCodeCallback<Void?>
    ) {
        // The annotation id is logged without a label, followed by the path.
        val method = YLogHelper.logIGet(
            getTag(), "loadFromFile",
            java.lang.String.valueOf(annotationId) + ",filePath:" + filePath
        )
        AnnotationFile.loadFromFile(
            annotationId,
            filePath,
            object : NativeCallBack<Void?>() {
                override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, null
                    )
                }
            }
        )
    }

    /**
     * 从文件加载批注内容
     *
     * @param annotationId  批注ID
     * @param filePath      批注文件路径
     * @param flags         加载文件时可选的flag
     * @param callback      回调
     */
    fun loadFromFile(
        annotationId: Int, filePath: String, flags: Int,
        callback: BizCodeCallback<Void?>
    ) {
        // The flags are logged in binary. For example, flags 5 logs as "101", and a negative value
        // such as -1 logs as "-1".
        val method = YLogHelper.logIGet(
            getTag(), "loadFromFile",
            java.lang.String.valueOf(annotationId)
                    + ",filePath:" + filePath
                    + ",flags:" + flags.toString(2)
        )
        // toLong sign-extends, so an Int of -1 reaches the native call as -1L, and non-negative
        // flags keep their value.
        AnnotationFile.loadFromFile2(
            annotationId,
            filePath,
            flags.toLong(),
            object : NativeCallBack<Void?>() {
                override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, null
                    )
                }
            }
        )
    }

    /**
     * 不再使用该接口，将废弃
     *
     * @param annotationId 批注id
     * @param filePath     批注文件路径
     * @param callback     回调
     */
    @Deprecated("not used")
    fun loadFromCacheFile(
        annotationId: Int, filePath: String,
        callback: BizCodeCallback<Void?>
    ) {
        // Logs like the deprecated loadFromFile, with the id followed by the path.
        val method = YLogHelper.logIGet(
            getTag(), "loadFromCacheFile",
            java.lang.String.valueOf(annotationId) + ",filePath:" + filePath
        )
        AnnotationFile.loadFromCacheFile(
            annotationId,
            filePath,
            object : NativeCallBack<Void?>() {
                override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, null
                    )
                }
            }
        )
    }

    /**
     * 判断当前白板批注是否有未保存的修改
     *
     * @return true表示有未保存的修改，没有当前白板批注时返回false
     */
    fun hasUnsavedChanges(): Boolean? {
        // There may be no current whiteboard annotation, in which case annotationId is null and no
        // native query is made.
        val currentAnnotate = AnnotateService.getChannel().curWhiteboardAnnotate
        val annotationId = currentAnnotate?.annotationId
        val method = YLogHelper.logIGet(getTag(), "hasUnsavedChanges")
        // The response stays null when there is no annotation, which skips the response log and
        // makes the method return false.
        var response: Response<Boolean>? = null
        if (annotationId != null) {
            response = Annotation.hasUnsavedChanges(annotationId)
        }
        if (response != null) {
            YLogHelper.logResponse(getTag(), response.bizCode, response.message, method, "", response.data)
        }
        // A response can still carry null data, so the return type is nullable even though the
        // no-annotation case yields false.
        return if (response != null) response.data else false
    }

    /**
     * 判断批注是否缓存了新文件（与上次查询到的缓存列表相比）
     *
     * @param callback      回调，返回是否有新的缓存文件
     */
    fun hasAnnotationCacheChange(callback: BizCodeCallback<Boolean?>) {
        val method = YLogHelper.logIGet(getTag(), "hasAnnotationCacheChange")
        AnnotationFile.getAnnotationCacheFiles(
            (object : NativeCallBack<ArrayList<CacheFileInfo?>?>() {
                override fun onResult(bizCode: Int, msg: String?, data: ArrayList<CacheFileInfo?>?) {
                    // Null data from the native side becomes a null list and is handled like an
                    // empty list.
                    val actualCacheList = if (data != null) ModelConvert.convertCacheFileInfoList(data) else null
                    var result = false
                    // There are three cases. An empty or missing list clears the snapshot and
                    // reports false. An empty snapshot is filled and reports true. Otherwise the
                    // method compares against the snapshot.
                    if (!actualCacheList.isNullOrEmpty()) {
                        // After the snapshot has been cleared, any non-empty list counts as new,
                        // even if the same files were reported before.
                        if (mCacheWhiteboardList.isEmpty()) {
                            YLogHelper.logIGet(
                                getTag(), "hasAnnotationCacheChange",
                                "get new cache list, actualCacheList.size:" + actualCacheList.size
                            )
                            result = true
                            mCacheWhiteboardList.addAll(actualCacheList)
                        } else {
                            // 过滤掉重复的，再行判断
                            val newList = actualCacheList.filter { !mCacheWhiteboardList.contains(it) }
                            if (newList.isNotEmpty()) {
                                YLogHelper.logIGet(
                                    getTag(), "hasAnnotationCacheChange",
                                    "get some new cache, cachedList.size:" + mCacheWhiteboardList.size
                                            + ", newList.size:" + newList.size
                                            + ", actualCacheList.size:" + actualCacheList.size
                                )
                                result = true
                            }
                            else{
                                YLogHelper.logEGet(
                                    getTag(), "hasAnnotationCacheChange",
                                    "dun get new cache, cachedList.size:" + mCacheWhiteboardList.size
                                            + ", actualCacheList.size:" + actualCacheList.size
                                )
                            }
                            // 同步更新缓存
                            mCacheWhiteboardList.clear()
                            mCacheWhiteboardList.addAll(actualCacheList)
                        }
                    } else {
                        YLogHelper.logEGet(getTag(), "hasAnnotationCacheChange", "no cache, and clear cached list")
                        mCacheWhiteboardList.clear()
                    }
                    // The change flag is computed from the data alone and delivered alongside
                    // whatever business code the native call returned.
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, result
                    )
                }
            })
        )
    }


    /**
     * 获取批注缓存的文件列表
     *
     * @param callback 回调
     */
    fun getAnnotationCacheFiles(callback: BizCodeCallback<List<CacheFileEntity?>?>) {
        val method = YLogHelper.logIGet(getTag(), "getAnnotationCacheFiles", "")
        AnnotationFile.getAnnotationCacheFiles(object : NativeCallBack<ArrayList<CacheFileInfo?>?>() {
            override fun onResult(bizCode: Int, msg: String?, data: ArrayList<CacheFileInfo?>?) {
                // The fourth argument carries the converted list here, where most other methods
                // pass null. A null native list gives a null result.
                val result = if (data != null) ModelConvert.convertCacheFileInfoList(data) else null
                mCallbackHelper.executeCallback(
                    bizCode,
                    msg, method, result, callback, result
                )
            }
        })
    }

    /**
     * 获取批注缓存的文件
     *
     * @param annotationId  批注ID
     * @param callback      回调
     */
    fun getAnnotationCacheFile(
        annotationId: Int,
        callback: BizCodeCallback<CacheFileEntity?>
    ) {
        val method = YLogHelper.logIGet(getTag(), "getAnnotationCacheFile", "")
        AnnotationFile.getAnnotationCacheFile(
            annotationId,
            object : NativeCallBack<CacheFileInfo?>() {
                override fun onResult(bizCode: Int, msg: String?, data: CacheFileInfo?) {
                    // A null native entry for this id gives a null result instead of a conversion.
                    val result = if (data != null) ModelConvert.convertCacheFileInfo(data) else null
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, result, callback, result
                    )
                }
            })
    }

    /**
     * 清除批注缓存文件
     *
     * @param callback 回调
     */
    fun clearAnnotationCacheFiles(callback: BizCodeCallback<Void?>?) {
        // The callback is nullable here and is passed to executeCallback as is.
        val method = YLogHelper.logIGet(getTag(), "clearAnnotationCacheFiles", "")
        AnnotationFile.clearAnnotationCacheFiles(object : NativeCallBack<Void?>() {
            override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                mCallbackHelper.executeCallback(
                    bizCode,
                    msg, method, null, callback, null
                )
            }
        })
    }

    /**
     * 删除批注缓存文件
     *
     * @param filePath 要删除的批注缓存文件路径
     * @param callback 回调
     */
    fun deleteAnnotationCacheFile(
        filePath: String,
        callback: BizCodeCallback<Void?>
    ) {
        // The parameters are logged as empty, so the path being deleted does not appear in the
        // call log.
        val method = YLogHelper.logIGet(getTag(), "deleteAnnotationCacheFile", "")
        AnnotationFile.deleteAnnotationCacheFile(
            filePath,
            object : NativeCallBack<Void?>() {
                override fun onResult(bizCode: Int, msg: String?, data: Void?) {
                    mCallbackHelper.executeCallback(
                        bizCode,
                        msg, method, null, callback, null
                    )
                }
            })
    }
}
