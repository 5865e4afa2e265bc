/*
 * Forwards annotation controls to AnnotateService.render, tagging each call with the stored
 * annotation id. These controls cover pen, input mode, undo/redo, erase/clear, smart shapes,
 * multi-user motion and OSD background. Call setAnnotationId first, because until then every call
 * targets id 0. exportToWhiteboard saves the annotation to a file in the external cache through
 * AnnotateService.file. Only when that save succeeds does it hand the file to another app through
 * a FileProvider URI and an Intent.
 */
package com.lanvilio.ylannotate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.ylannotate.entity.FileTypeEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenSizeEntity
import com.lanvilio.ylannotate.entity.PenTypeEntity
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.utils.BizCodeCallback

/**
 * Annotate operate helper to control annotate view
 *
 */
class AnnotateOperateHelper {

    private val mTag = AnnotateOperateHelper::class.java.simpleName

    /**
     * Starts at 0 and is read by every forwarding method.
     */
    private var mAnnotationId = 0

    fun setAnnotationId(annotationId: Int) {
        mAnnotationId = annotationId
    }

    fun setPenType(type: PenTypeEntity) {
        render.setPenType(mAnnotationId, type)
    }

    fun setPenColor(color: Int) {
        render.setPenColor(mAnnotationId, color)
    }

    fun setPenSize(size: PenSizeEntity) {
        render.setPenSize(mAnnotationId, size)
    }

    /**
     * Overload that passes a raw integer size straight to render instead of a PenSizeEntity.
     */
    fun setPenSize(size: Int) {
        render.setPenSize(mAnnotationId, size)
    }

    fun setInputMode(mode: InputModeEntity) {
        render.setInputMode(mAnnotationId, mode)
    }

    fun canUndo(): Boolean {
        return render.canUndo(mAnnotationId)
    }

    fun undo() {
        render.undo(mAnnotationId)
    }

    fun canRedo(): Boolean {
        return render.canRedo(mAnnotationId)
    }

    fun redo() {
        render.redo(mAnnotationId)
    }

    fun eraseSelf() {
        render.eraseSelf(mAnnotationId)
    }

    fun eraseAll() {
        render.eraseAll(mAnnotationId)
    }

    fun clearAll() {
        render.clearAll(mAnnotationId)
    }

    fun clearSelf() {
        render.clearSelf(mAnnotationId)
    }

    fun setSmartShape(enable: Boolean) {
        render.setSmartShapeEnable(mAnnotationId, enable)
    }

    /**
     * Maps to render's multi-user motion flag.
     */
    fun setDoubleDrawEnabled(enable: Boolean) {
        render.setMultiUserMotionEnabled(mAnnotationId, enable)
    }

    /**
     * Set OSD background picture of the annotate
     * @param path OSD background picture local path
     */
    fun setOsdBackground(path: String) {
        render.setOsdBackground(mAnnotationId, path, null)
    }

    /**
     * A custom getter, so AnnotateService.render is looked up on each access rather than captured
     * when the helper is built.
     */
    private val render get() = AnnotateService.render

    /**
     * Saves the annotate as a ywb file in the external cache and sends it to a whiteboard app
     */
    fun exportToWhiteboard(context: Context) {
        // externalCacheDir is null when external storage is unavailable; the export then stops
        // with only a warning.
        val rootCacheDir = context.externalCacheDir
        if (rootCacheDir == null) {
            YLog.w(mTag, "Can't access external cache dir")
            return
        }
        val cacheDir = rootCacheDir.resolve("export_cache")
        // An existing directory skips mkdir, while a plain file named export_cache makes mkdir
        // fail and aborts the export.
        if (!cacheDir.isDirectory && !cacheDir.mkdir()) {
            YLog.w(mTag, "Can't create export cache folder")
            return
        }
        // Every export writes to this same path.
        val tempFile = cacheDir.resolve("tmp.ywb")
        AnnotateService.file.saveToFile(mAnnotationId, tempFile.path, FileTypeEntity.YWB, true,
            object: BizCodeCallback<Void?>() {
                override fun onSuccessGetResult(result: Void?) {
                    val uri: Uri? =
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", tempFile)
                    if (uri == null) {
                        YLog.w(mTag, "Can't get uri")
                        return
                    }
                    // The read grant lets the receiver open the content URI, and NEW_TASK is
                    // needed when context is not an Activity.
                    val intent = Intent("com.lanvilio.action.SEND")
                        .setDataAndType(uri, "whiteboard/ywb")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

                override fun onFailure(msg: BizCodeModel) {
                    // On failure nothing is sent and the error is only logged.
                    YLog.w(mTag, "Save fails: $msg")
                }
            }
        )
    }

}
