/*
 * Opens a whiteboard file handed over in an Intent inside the current annotation session. tryOpen
 * launches on a main-thread scope and waits, one frame at a time, until native code is initialised
 * and a current whiteboard exists. Then, under a mutex, it runs two tasks at once: one checks for
 * unsaved changes and may ask the user to confirm, and the other resolves the Intent and copies
 * its content into the external cache. If the user goes on, the copy is loaded by the native
 * loader while loading UI is shown; otherwise the copy is cancelled, and failures are only logged.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.NativeInit
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.ylkotlin.common.YLDispatchers
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Try to open whiteboards from outer sources and show under current session.
 *
 * @param context [Context]
 * @param confirmDialogFactory Factory for creating [ConfirmDialogAdapter] to confirm 'continue open when has un-saved changes' scenario
 * @param callback Callback for ui feedback
 */
class OpenManager(
    private val context: Context,
    private val confirmDialogFactory: ConfirmDialogFactory,
    internal val callback: Callback = Callback()
) : AutoCloseable {

    /**
     * Every open runs on this scope; close cancels it, which stops pending opens and, through
     * askContinueOpen's cancellation handler, dismisses a shown dialog.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    /**
     * File types which can be opened whiteboard under current session.
     */
    enum class FileType(val mime: String) {
        /**
         * .ywb file
         */
        YWB(MIME_IWB),
        /**
         * Whiteboard cache file
         */
        YWB_CACHE(MIME_IWB_CACHE)
    }

    /**
     * Returns at once; each call queues its own coroutine, and the mutex below makes queued opens
     * run one after another rather than overlapping dialogs, copies and loads.
     */
    fun tryOpen(intent: Intent) {
        coroutineScope.launch {
            try {
                awaitNativeInit()
                val annotateId = awaitWhiteboard()
                mutex.withLock {
                    coroutineScope {
                        // Both tasks belong to this coroutineScope, so if the file task throws
                        // (for example on a bad Intent), the dialog task is cancelled too and the
                        // exception reaches the catch below.
                        val promiseContinue = async { if (!checkHasUnsavedChanges()) true else askContinueOpen() }
                        val promiseFile = async {
                            val (uri, type) = resolveIntent(intent)
                            val destFolder = resolveDestFolder()
                            copyWhiteboardFile(uri, destFolder) to type
                        }
                        if (promiseContinue.await()) {
                            val (decodedFile, type) = promiseFile.await()
                            callback.showLoading()
                            val bizCode = executeOpen(annotateId, decodedFile, type)
                            callback.dismissLoading()
                            // A non-null bizCode means the loader reported failure; error throws,
                            // and the catch turns it into a log entry.
                            if (null != bizCode) {
                                error("Fail to load whiteboard file, bizCode: $bizCode")
                            }
                        } else {
                            // The user declined, so the copy still in progress is stopped.
                            promiseFile.cancel()
                        }
                    }
                }
            } catch (e: Exception) {
                YLog.e(TAG, "Fail to open whiteboard", e)
            }
        }
    }

    /**
     * Declared after tryOpen but created with the object, so it exists before any launched
     * coroutine reaches withLock.
     */
    private val mutex = Mutex()

    /**
     * awaitFrame suspends until the next frame without blocking the main thread; there is no
     * timeout, so this loops until init finishes or the scope is cancelled.
     */
    private suspend fun awaitNativeInit() {
        var count = 0
        while (!NativeInit.isInited()) {
            count++
            awaitFrame()
        }
        YLog.i(TAG, "awaitNativeInit × $count")
    }

    /**
     * Polls once per frame until a current whiteboard annotate appears and returns its
     * annotationId; the count logged is the number of frames waited.
     */
    private suspend fun awaitWhiteboard(): Int {
        var count = 0
        var annotate: AnnotateInfoEntity?
        while (true) {
            annotate = AnnotateService.channel.curWhiteboardAnnotate
            if (null != annotate) {
                break
            }
            awaitFrame()
            count++
        }
        YLog.i(TAG, "awaitWhiteboard × $count: ${annotate.annotationId}")
        return annotate.annotationId
    }

    /**
     * A null answer from hasUnsavedChanges counts as no unsaved changes, so no dialog is shown.
     */
    internal suspend fun checkHasUnsavedChanges() = withContext(YLDispatchers.worker) {
        AnnotateService.file.hasUnsavedChanges() ?: false
    }

    /**
     * Suspends until the dialog reports the user's choice through dispatchResult.
     */
    internal suspend fun askContinueOpen(): Boolean = suspendCancellableCoroutine { coroutine ->
        val dialog = confirmDialogFactory.create {
            coroutine.resume(it)
        }
        dialog.show()
        coroutine.invokeOnCancellation {
            dialog.dismiss()
        }
    }

    /**
     * Throws IllegalStateException on a wrong action, a missing Uri or an unknown type; for
     * example, type "whiteboard/cache" gives YWB_CACHE, and any other string fails.
     */
    internal fun resolveIntent(intent: Intent): Pair<Uri, FileType> {
        check(intent.action == ACTION_OPEN) { "Unsupported action: ${intent.action}" }
        val uri = checkNotNull(intent.data) { "No uri detected" }
        val fileType = when (intent.type) {
            MIME_IWB_CACHE -> FileType.YWB_CACHE
            MIME_IWB -> FileType.YWB
            else -> error("Unsupported file data type: ${intent.type}")
        }
        return uri to fileType
    }

    /**
     * externalCacheDir can be null when external storage is unavailable; mkdir creates only the
     * single "open_cache" level under it.
     */
    internal suspend fun resolveDestFolder() = checkNotNull(context.externalCacheDir) { "Can't access external cache dir" }
        .let {
            withContext(YLDispatchers.file) {
                val folder = it.resolve("open_cache")
                if (!folder.isDirectory && !folder.mkdir()) {
                    error("Can't create import folder")
                }
                folder
            }
        }

    /**
     * The name is fixed, so each open overwrites the previous copy; openInputStream returning null
     * fails through checkNotNull.
     */
    internal suspend fun copyWhiteboardFile(uri: Uri, destFolder: File): File {
        val file = destFolder.resolve(createFileName())
        withContext(YLDispatchers.file) {
            checkNotNull(checkNotNull(context.contentResolver).openInputStream(uri)).use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }
        return file
    }

    /**
     * Resumes with null on success or with the failure's bizCode; suspendCoroutine is not
     * cancellable, so a cancelled caller still waits for the loader's callback.
     */
    internal suspend fun executeOpen(annotateId: Int, file: File, type: FileType): Int? = suspendCoroutine { coroutine ->
        // Load mode passed to the native loader: 4 for .ywb files, 2 for cache files
        AnnotateService.file.loadFromFile(annotateId, file.path, when (type) {
            FileType.YWB -> 4
            FileType.YWB_CACHE -> 2
        }, object : BizCodeCallback<Void?>() {
            override fun onSuccessGetResult(bo: Void?) {
                coroutine.resume(null)
            }

            override fun onFailure(bo: BizCodeModel?) {
                coroutine.resume(bo?.bizCode)
            }
        })
    }

    /**
     * After this, tryOpen still returns, but its coroutine is cancelled before doing any work.
     */
    override fun close() {
        coroutineScope.cancel()
    }

    private fun createFileName(): String {
        return "tmp.ywb"
    }

    /**
     * Adaptor dialog for [OpenManager] to confirm 'continue open when has un-saved changes' scenario
     */
    interface ConfirmDialogFactory {
        /**
         * create a confirm dialog
         * @param onResult Callback of user action
         * @return [ConfirmDialogAdapter]
         */
        fun create(onResult: (Boolean) -> Unit): ConfirmDialogAdapter
    }

    /**
     * dispatchResult forwards the user's choice to onResult, which askContinueOpen uses to resume
     * its waiting coroutine.
     */
    abstract class ConfirmDialogAdapter(private val onResult: (Boolean) -> Unit) {
        /**
         * Dispatch user action
         * @param result User action
         */
        fun dispatchResult(result: Boolean) {
            onResult.invoke(result)
        }

        /**
         * Show dialog
         */
        abstract fun show()

        /**
         * Dismiss dialog
         */
        abstract fun dismiss()
    }

    /**
     * Hooks are no-ops by default; tryOpen calls showLoading just before loading and
     * dismissLoading after the loader answers.
     */
    open class Callback {
        open fun showLoading() {}

        open fun dismissLoading() {}
    }

    companion object {
        const val ACTION_OPEN = "com.lanvilio.action.OPEN"
        const val MIME_IWB = "whiteboard/ywb"
        const val MIME_IWB_CACHE = "whiteboard/cache"

        const val TAG = "OpenManager"
    }
}
