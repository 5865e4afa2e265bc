/*
 * Imports files shared with the app through an intent into the current annotation whiteboard.
 * tryImport works out a list of URIs and a FileType from the intent's action and MIME type. Then,
 * under a mutex, it empties a cache folder and copies each URI into it. It waits frame by frame
 * for native init, a current whiteboard and, for images, a window size, then passes every cached
 * file to Annotation and shows a toast summarising the error codes, where null means success. Any
 * exception is logged, not rethrown, and close cancels all pending work.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanvilio.aqua.Callback
import com.lanvilio.aqua.annotation.Annotation
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.common.annotate.R
import com.lanvilio.core.NativeInit
import com.lanvilio.ylkotlin.common.YLDispatchers
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileOutputStream

/**
 * Responsible for importing files of formats: ywb, png, jpeg, bmp, etc.
 */
class ImportManager(private val context: Context) : AutoCloseable {
    /**
     * Coroutines launched here run on the main thread, and close cancels them all; the scope's
     * supervisor job keeps one failed import from cancelling the others.
     */
    private val coroutineScope = MainScope()

    // To avoid multiple import actions running simultaneously (which may lead to unexpected problems), use a Mutex to prevent it.
    private val mutex = Mutex()

    /**
     * Returns at once. The whole import runs in a new coroutine, and its failures end up only in
     * the log, because CancellationException is also an Exception and is caught there.
     */
    fun tryImport(intent: Intent) {
        coroutineScope.launch {
            try {
                // Runs before the lock is taken, so an intent that is rejected never touches the
                // cache folder.
                val (uris, type) = resolveIntent(intent)

                val folder = resolveDestFolder()

                // The lock covers clearing through importing because executeImports reads back
                // whatever the folder holds; without it, a second import could delete or add files
                // while the first is still copying or reading.
                val results = mutex.withLock {
                    clearFiles(folder)
                    copyFiles(uris, type, folder)
                    awaitNativeInit()
                    val annotateId = awaitWhiteboard()
                    awaitWindowSizeIfNecessary(annotateId, type)
                    executeImports(annotateId, type, folder)
                }

                // Reporting runs outside the lock, so the next import can start while the toast is
                // being shown.
                reportResults(type, results)
            } catch (e: Exception) {
                YLog.e(TAG, "Import failed", e)
            }
        }
    }

    private fun resolveIntent(intent: Intent): Pair<List<Uri>, FileType> {
        check(checkImportAction(intent)) { "Unsupported action: ${intent.action}" }

        val type = checkNotNull(FileType.values().find {
            it.mime == intent.type
        }) {
            "Unsupported type: ${intent.type}"
        }

        val uris = resolveUris(intent)
        check(uris.isNotEmpty()) { "No uri detected" }
        return uris to type
    }

    private fun checkImportAction(intent: Intent): Boolean {
        // A null action returns false from the function through the elvis operator.
        return when (intent.action ?: return false) {
            Intent.ACTION_SEND,
            ACTION_SEND,
            Intent.ACTION_SEND_MULTIPLE,
            -> true
            else -> false
        }
    }

    private fun resolveUris(intent: Intent): List<Uri> {
        return when {
            // A non-null data URI wins, and clipData is then ignored even when it holds several
            // items.
            intent.data != null -> {
                listOf(intent.data!!)
            }
            intent.clipData != null -> {
                buildList {
                    intent.clipData!!.run {
                        (0 until this.itemCount).forEach {
                            // Items or URIs that are null are skipped, so the list can be shorter
                            // than itemCount.
                            this.getItemAt(it)?.uri?.let(::add)
                        }
                    }
                }
            }
            else -> listOf()
        }
    }

    private suspend fun resolveDestFolder(): File {
        // externalCacheDir is null when shared storage is not available.
        val externalCache = checkNotNull(context.externalCacheDir) { "Can't access external cache dir" }

        return withContext(YLDispatchers.file) {
            externalCache
                .resolve("import_cache")
                .apply {
                    if (!isDirectory) {
                        check(mkdir()) {
                            "Can't create import folder"
                        }
                    }
                }
        }
    }

    /**
     * AwaitNativeInit suspends until the native is inited.
     */
    private suspend fun awaitNativeInit() {
        var count = 0
        // Polls once per frame with no timeout, so it returns only when the flag turns true or the
        // scope is cancelled; count records how many frames were waited.
        while (!NativeInit.isInited()) {
            count++
            awaitFrame()
        }
        YLog.i(TAG, "awaitNativeInit × $count")
    }

    private suspend fun awaitWhiteboard(): Int {
        var count = 0
        while (true) {
            val wb = AnnotateService.channel.curWhiteboardAnnotate
            if (wb != null) {
                YLog.i(TAG, "awaitWhiteboard × $count: ${wb.annotationId}")
                return wb.annotationId
            }

            awaitFrame()
            count++
        }
    }

    private suspend fun awaitWindowSizeIfNecessary(annotateId: Int, type: FileType) {
        // YWB files are loaded onto a new page and do not need a window size first.
        when (type) {
            FileType.Image,
            FileType.JPEG,
            FileType.JPG,
            FileType.PNG,
            FileType.BMP,
            -> awaitWindowSize(annotateId)

            FileType.YWB -> {}
        }
    }

    private suspend fun awaitWindowSize(annotateId: Int) {
        var count = 0
        while (!AnnotateService.render.windowSizeMap.containsKey(annotateId)) {
            awaitFrame()
            count++
        }
        YLog.i(TAG, "awaitWindowSize × $count")
    }

    private suspend fun clearFiles(folder: File) = withContext(YLDispatchers.file) {
        // Only regular files are deleted; subdirectories stay, and the result of each delete is
        // ignored.
        folder.listFiles().orEmpty().asSequence()
            .filter(File::isFile)
            .forEach(File::delete)
    }

    private suspend fun copyFiles(uris: List<Uri>, type: FileType, destFolder: File) = withContext(YLDispatchers.file) {
        // All files share one timestamp and differ by index, for example T-0.png and T-1.png for
        // two PNG URIs.
        val currentTimestamp = System.currentTimeMillis()
        uris.forEachIndexed { index, uri ->
            val fileSuffix = when (type) {
                FileType.YWB -> "ywb"
                FileType.Image -> "img"
                FileType.JPEG -> "jpeg"
                FileType.JPG -> "jpg"
                FileType.PNG -> "png"
                FileType.BMP -> "bmp"
            }
            val file = destFolder.resolve("$currentTimestamp-$index.$fileSuffix")

            // withContext does not return until every child copy launched here has finished, so
            // the copies run concurrently but are complete before the waits and imports begin.
            launch {
                copySingleFile(uri, file)
            }
        }
    }

    private fun copySingleFile(uri: Uri, outputFile: File) {
        // Throws if the resolver returns no stream. The exception cancels the sibling copies and
        // reaches the catch in tryImport, so nothing is imported.
        checkNotNull(checkNotNull(context.contentResolver).openInputStream(uri)).use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }
    }

    private suspend fun executeImports(annotateId: Int, type: FileType, destFolder: File): List<Int?> {
        // Lists the folder rather than using the copied names, so any regular file left in the
        // folder is imported too.
        val files = withContext(YLDispatchers.file) {
            destFolder.listFiles().orEmpty().asSequence()
                .filterNotNull()
                .filter(File::isFile)
                .toList()
        }

        // Starts one import per file concurrently; awaitAll returns the codes in file order, and
        // an exception from one cancels the rest.
        return coroutineScope {
            files.map { file ->
                async {
                    when (type) {
                        FileType.YWB -> executeImportSingleWhiteboard(annotateId, file)
                        FileType.Image,
                        FileType.JPEG,
                        FileType.JPG,
                        FileType.PNG,
                        FileType.BMP,
                        -> executeImportSingleImage(annotateId, file)
                    }
                }
            }.awaitAll()
        }
    }

    /**
     * Turns the callback into a value: null on success, or the bizCode on failure, so a failed
     * picture does not throw.
     */
    private suspend fun executeImportSingleImage(annotateId: Int, file: File): Int? = suspendCancellableCoroutine { continuation ->
        Annotation.addPicture(annotateId, file.path, object : Callback<Void>() {
            override fun onSuccess(data: Void?) {
                YLog.i(TAG, "Import picture succeeds: $file")
                continuation.resume(null)
            }

            override fun onFailure(bizCode: Int, message: String) {
                YLog.e(TAG, "Import picture fails: bizCode=$bizCode, message=$message")
                continuation.resume(bizCode)
            }
        })
    }

    private suspend fun executeImportSingleWhiteboard(annotateId: Int, file: File): Int? = suspendCancellableCoroutine { continuation ->
        Annotation.loadFromFileToNewPage(annotateId, file.path, true, object : Callback<Void>() {
            override fun onSuccess(data: Void?) {
                YLog.i(TAG, "Import whiteboard succeeds: $data")
                continuation.resume(null)
            }

            override fun onFailure(bizCode: Int, message: String) {
                YLog.e(TAG, "Import whiteboard fails: bizCode=$bizCode, message=$message")
                continuation.resume(bizCode)
            }
        })
    }

    private fun reportResults(type: FileType, results: List<Int?>) {
        // A single file gets a type-specific message. Any other count goes to the summary,
        // including zero files.
        if (results.size == 1) {
            reportSingleResult(type, results.single())
        } else {
            reportMultipleResults(results)
        }
    }

    private fun reportSingleResult(type: FileType, result: Int?) {
        when (type) {
            FileType.Image,
            FileType.JPEG,
            FileType.JPG,
            FileType.PNG,
            FileType.BMP,
            -> {
                when (result) {
                    // Image codes not listed here show no toast at all.
                    902837 -> ToastUtil.toast(context, R.string.tk_annotate_picture_file_too_large)
                    902838 -> ToastUtil.toast(context, R.string.tk_annotate_picture_oversize)
                    902840 -> ToastUtil.toast(context, R.string.tk_annotate_picture_out_of_memory)
                    null -> ToastUtil.toast(context, R.string.tk_annotate_import_succeeds)
                }
            }

            FileType.YWB -> {
                when (result) {
                    // For YWB, every code not listed falls to the generic failure message.
                    902834 -> ToastUtil.toast(context, context.getString(R.string.tk_annotate_fail_to_import_with_reason, context.getString(R.string.tk_annotate_file_not_exists)))
                    902835, 902836 -> ToastUtil.toast(context, context.getString(R.string.tk_annotate_fail_to_import_with_reason, context.getString(R.string.tk_annotate_file_format_error)))
                    902837 -> ToastUtil.toast(context, context.getString(R.string.tk_annotate_fail_to_import_with_reason, context.getString(R.string.tk_annotate_file_too_large)))
                    902842 -> ToastUtil.toast(context, context.getString(R.string.tk_annotate_fail_to_import_with_reason, context.getString(R.string.tk_annotate_page_exceeds_limit)))
                    null -> ToastUtil.toast(context, R.string.tk_annotate_import_succeeds)
                    else -> ToastUtil.toast(context, R.string.tk_annotate_fail_to_import)
                }
            }
        }
    }

    private fun reportMultipleResults(results: List<Int?>) {
        // Example: results [null, 5, null] give 2 successes out of 3, so the partial message is
        // shown. An empty list gives 0, which matches the first branch before results.size, so it
        // shows failure.
        val successCount = results.count { it == null }
        when (successCount) {
            0 -> ToastUtil.toast(context, R.string.tk_annotate_fail_to_import)
            results.size -> ToastUtil.toast(context, R.string.tk_annotate_import_succeeds)
            else -> ToastUtil.toast(context, R.string.tk_annotate_fail_to_import_partially)
        }
    }

    override fun close() {
        // After this, pending loops and imports stop, and later calls to tryImport launch nothing
        // because a cancelled scope cannot start new work.
        coroutineScope.cancel()
    }

    /**
     * Each mime value is compared with Intent.type as a plain string.
     */
    enum class FileType(val mime: String) {
        YWB("whiteboard/ywb"),
        Image("image/*"),
        JPEG("image/jpeg"),
        JPG("image/jpg"),
        PNG("image/png"),
        BMP("image/bmp"),
    }

    companion object {
        const val TAG = "ImportManager"

        /**
         * Accepted by checkImportAction along with the two platform send actions.
         */
        const val ACTION_SEND = "com.lanvilio.action.SEND"
    }
}
