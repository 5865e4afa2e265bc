/*
 * Exports the current annotation as a PNG into the gallery's DCIM/Camera folder, then logs the
 * outcome and shows a success or failure toast. saveByMediaStore renders into a temporary file in
 * the app cache and then copies it through a MediaStore row that stays pending until the copy
 * ends. saveByWritingFile renders straight into the public DCIM/Camera directory and asks the
 * media scanner to index it. Both take a timestamp name from resolveDefaultFileName and render
 * through saveToFile, which reports a Result to a callback; every outcome then goes to
 * reportSaveSuccess or reportSaveFailure.
 */
package com.lanvilio.call.bar.vc.meeting

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.FileTypeEntity
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.yltalk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.sql.Date
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * annotate工具，负责保存（截图）相关功能
 */
object AnnotateSaver {
    /**
     * MIME type used both for the MediaStore row and for the media scanner request.
     */
    private const val MIME_PNG = "image/png"

    private const val TAG = "AnnotateSaver"
    /**
     * Eight date digits, six time digits and three millisecond digits give a 19-character stem, so
     * two saves within the same second still get different names.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS")

    /**
     * 以MediaStore方式保存：android Q及以上
     *
     * 保存流程如下：
     * * 1、先在沙盒缓存目录中以原生方式保存，命名为保存时间
     * * 2、再将保存结果通过MediaStore接口插入DCIM/Camera目录中
     */
    fun saveByMediaStore(context: Context, info: AnnotateInfoEntity) {
        val cacheDir = context.cacheDir
        // The temporary directory lives in the app's own cache, so writing there needs no storage
        // permission.
        val dir = cacheDir.resolve("tmp_saved_pics")
        if (!dir.isDirectory) {
            // If the folder cannot be created, the export is never started.
            if (!dir.mkdirs()) {
                reportSaveFailure(context, "can't create folder")
                return
            }
        }

        val filename = resolveDefaultFileName()
        val file = dir.resolve(filename)

        saveToFile(info, file) { result ->
            if (result.isSuccess) {
                // 在沙盒中以原生方式保存成功，以Media API保存到MediaStore中
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                    put(MediaStore.Images.Media.DESCRIPTION, filename)
                    // A pending flag of 1 keeps the new gallery entry hidden from other apps until
                    // the flag is cleared after the copy.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "Camera")
                    put(MediaStore.Images.Media.MIME_TYPE, MIME_PNG)
                }

                // The insert, copy and update run on the IO dispatcher rather than on the thread
                // that invoked the export callback.
                CoroutineScope(Dispatchers.IO).launch {
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        try {
                            val outputStream = context.contentResolver.openOutputStream(uri)
                            if (outputStream != null) {
                                outputStream.use {
                                    FileInputStream(file).use { input ->
                                        input.copyTo(it)
                                    }
                                }
                                // Values are cleared so that the update changes only the pending
                                // flag and does not resend the name, path and type.
                                values.clear()
                                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                                context.contentResolver.update(uri, values, null, null)
                                reportSaveSuccess(context, uri)
                            } else {
                                // Removes the empty pending row, because no stream could be opened
                                // to fill it.
                                context.contentResolver.delete(uri, null, null)
                                reportSaveFailure(context, "outputStream=null")
                            }
                        } catch (e: Exception) {
                            // runCatching stops a failing delete from replacing the original
                            // exception, which is still the one reported.
                            runCatching { context.contentResolver.delete(uri, null, null) }
                            reportSaveFailure(context, e.toString())
                        }
                    } else {
                        reportSaveFailure(context, "uri=null")
                    }
                    // Removes the cache copy once the MediaStore path has finished, whether that
                    // path succeeded or failed.
                    file.delete()
                }
            }
            // On failure no coroutine is launched, so there is no row or copy to clean up.
            if (result.isFailure) {
                reportSaveFailure(context, "coopshare save failed")
            }
        } // end of saveToFile
    }

    /**
     * 以传统方式保存DCIM目录
     */
    fun saveByWritingFile(context: Context, info: AnnotateInfoEntity) {
        // Path-based public directory for the non-MediaStore route; a null result is reported as a
        // folder failure.
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        if (root != null) {
            val dir = root.resolve("Camera")
            // Uses the folder if it already exists and creates it only otherwise.
            if (dir.isDirectory || dir.mkdirs()) {
                val filename = resolveDefaultFileName()
                val file = dir.resolve(filename)
                // Writes directly into the gallery folder, so no temporary file is involved.
                saveToFile(info, file) { result ->
                    if (result.isSuccess) {
                        // 传统方式保存到DCIM目录后，通过media扫描接口让相册感知到新文件
                        MediaScannerConnection.scanFile(context, arrayOf(file.path),
                            arrayOf(MIME_PNG)) { _, uri -> reportSaveSuccess(context, uri) }
                    }
                    if (result.isFailure) {
                        reportSaveFailure(context, "coopshare save failed")
                    }
                }
            } else {
                reportSaveFailure(context, "can't create folder")
            }
        } else {
            reportSaveFailure(context, "can't create folder")
        }
    }

    private fun resolveDefaultFileName() =
        // 保存时间作为文件的默认命名
        "${dateFormat.format(Date(System.currentTimeMillis()))}.png"

    private fun saveToFile(info: AnnotateInfoEntity, file: File, onResult: (Result<Unit>) -> Unit) {
        // Whiteboards export only the current page; other annotation types go through the general
        // saveToFile call.
        if (info.annotateTypeEntity.isWhiteboard()) {
            AnnotateService.file.saveCurrentPageToFile(info.annotationId, file.path, FileTypeEntity.PNG,
                object : BizCodeCallback<Boolean?>() {
                    override fun onSuccessGetResult(result: Boolean?) {
                        // Only an explicit true counts as success, so a null or false result
                        // becomes a failure that carries the value.
                        if (result == true) {
                            onResult(Result.success(Unit))
                        } else {
                            onResult(Result.failure(IllegalStateException("result=$result")))
                        }
                    }
                    override fun onFailure(msg: BizCodeModel?) {
                        onResult(Result.failure(IllegalStateException("bizCodeModel=$msg")))
                    }
                })
        } else {
            AnnotateService.file.saveToFile(info.annotationId, file.path, FileTypeEntity.PNG, false,
                object : BizCodeCallback<Void?>() {
                    override fun onSuccessGetResult(result: Void?) {
                        // The general export returns no value, so reaching this callback alone
                        // counts as success.
                        onResult(Result.success(Unit))
                    }
                    override fun onFailure(msg: BizCodeModel?) {
                        onResult(Result.failure(IllegalStateException("bizCodeModel=$msg")))
                    }
                })
        }
    }

    /**
     * Logs the gallery URI and shows the save_success string.
     */
    private fun reportSaveSuccess(context: Context, uri: Uri) {
        YLog.i(TAG, "save succeeds: $uri")
        ToastUtil.toast(context, R.string.save_success)
    }

    /**
     * Logs the reason and shows the save_fail string to the user; the reason itself is not shown.
     */
    private fun reportSaveFailure(context: Context, message: String) {
        YLog.e(TAG, "save failed: $message")
        ToastUtil.toast(context, R.string.save_fail)
    }
}
