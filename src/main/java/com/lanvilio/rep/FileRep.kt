/*
 * Turns callback-based chat file operations and local album queries into suspend functions that
 * each return one result. Every method except getFileRealPath builds a CallBack, starts a request
 * on ChatMessageService or AlbumManager, and suspends until that callback fires. Success resumes
 * with the delivered data and failure resumes with null, but a null or released releasable cancels
 * the coroutine instead. Each continuation also gets a cancellation handler, which only logs.
 * Callers reach the class through the companion's get(), which creates the single FileRep lazily.
 */
package com.lanvilio.rep

import android.net.Uri

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.lib.ylalbum.AlbumManager
import com.lanvilio.lib.ylalbum.model.Album
import com.lanvilio.lib.ylalbum.model.UriImageResult
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.conversation.ChatMessageService

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The constructor is private, so get() is the only way to obtain a FileRep. Apart from
 * chatService, all state lives in each call's own callback, so one shared instance can serve every
 * caller.
 */
class FileRep private constructor() {

    /**
     * Fetched once when the singleton is built; every IM method below sends through this same
     * service instance.
     */
    private val chatService: ChatMessageService = ChatMessageService.getInstance()

    // ------------------------------------------------------------------------
    // IM 以文件方式发送消息
    // ------------------------------------------------------------------------
    suspend fun sendFileMsg(
        sessionId: Long,
        filePath: String,
        parentId: String
    ): ResponseData<Long>? = suspendCancellableCoroutine { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        // The error type is Void, so onFailure can only receive null and a failure carries no
        // detail; the coroutine simply resumes with null.
        val callBack = object :
                CallBack<ResponseData<Long>, Void>() {
            override fun onSuccess(data: ResponseData<Long>?) {
                super.onSuccess(data)
                // Checked before resuming. If releasable is missing or reports released, the
                // continuation is cancelled, and the suspended caller throws CancellationException
                // instead of returning. Otherwise data is passed on as is, so a null payload looks
                // the same to the caller as a failure.
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: Void?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        // The request starts before the cancellation handler is attached. The result arrives later
        // through callBack, which then resumes or cancels this continuation.
        chatService.sendFileMessage(sessionId, filePath, parentId, callBack)
        // The handler only writes a log line tagged with the same continuation hash as the request
        // log. Cancelling the caller does not tell chatService to stop sending the file.
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    // ------------------------------------------------------------------------
    // IM获取文件收发进度信息
    // ------------------------------------------------------------------------
    suspend fun getFileTransferProgress(fileSeq: Long): ProgressEntity? =
        suspendCancellableCoroutine { cont ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} request"
            )
            // Progress failures report a String error, but it is dropped. On failure the caller
            // gets null, just as when a successful call delivers no ProgressEntity.
            val callBack = object :
                CallBack<ProgressEntity, String>() {
                override fun onSuccess(data: ProgressEntity?) {
                    super.onSuccess(data)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(data)
                    }
                }

                override fun onFailure(error: String?) {
                    super.onFailure(error)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(null)
                    }
                }
            }
            // fileSeq is forwarded unchanged; stopFileTransfer takes the same kind of sequence
            // number.
            chatService.getFileTransferProgress(fileSeq, callBack)
            cont.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${cont.hashCode()} cancel"
                )
            }
        }

    // ------------------------------------------------------------------------
    // IM下载文件
    // ------------------------------------------------------------------------
    suspend fun downloadFile(
        sessionId: Long,
        msgId: Long,
        fileId: String,
        savePath: String
    ): ResponseData<Long>? =
        suspendCancellableCoroutine { cont ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} request"
            )
            // Same resume-or-cancel pattern as sendFileMsg, except the error is a String, which is
            // also discarded.
            val callBack = object :
                CallBack<ResponseData<Long>, String>() {
                override fun onSuccess(data: ResponseData<Long>?) {
                    super.onSuccess(data)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(data)
                    }
                }

                override fun onFailure(error: String?) {
                    super.onFailure(error)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(null)
                    }
                }
            }
            // savePath is handed to the service as given; this method does not check that the
            // location exists or is writable.
            chatService.downloadFile(
                sessionId,
                msgId,
                fileId,
                savePath,
                callBack
            )
            cont.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${cont.hashCode()} cancel"
                )
            }
        }

    //    ------------------------------------------------------------------------
    //    IM停止发送或下载文件
    //    ------------------------------------------------------------------------
    suspend fun stopFileTransfer(fileSeq: Long): Boolean? = suspendCancellableCoroutine { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        // The Boolean passes through untouched, so callers see three outcomes: true, false, or
        // null when the request failed or the service sent null.
        val callBack = object : CallBack<Boolean, String>() {
            override fun onSuccess(data: Boolean?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        // The stop request names the transfer by fileSeq alone, unlike deleteLocalFileByFileSeq,
        // which also needs sessionId and msgId.
        chatService.stopImFileTransfer(fileSeq, callBack)
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    /**
     * The type argument sits on suspendCancellableCoroutine rather than on the function, so the
     * return type is inferred as Boolean?. Null means either a failure or a null answer from the
     * service.
     */
    suspend fun deleteLocalFileByFileSeq(
        sessionId: Long,
        msgId: Long,
        fileSeq: Long
    ) = suspendCancellableCoroutine<Boolean?> { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        val callBack = object :
                CallBack<Boolean, String>() {
            override fun onSuccess(data: Boolean?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        // All three identifiers go straight to the service, and the choice of which local file to
        // remove is made there, not in this class.
        chatService.deleteLocalFileByFileSeq(
            sessionId,
            msgId,
            fileSeq,
            callBack
        )
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    suspend fun getFileInfoByMsgSeq(
        sessionId: Long,
        msgSeq: Long
    ) = suspendCancellableCoroutine<FileEntity?> { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        // The callback is typed with a nullable FileEntity, so a null success payload and a failed
        // lookup both reach the caller as null.
        val callBack = object :
                CallBack<FileEntity?, String>() {
            override fun onSuccess(data: FileEntity?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        // sessionId and msgSeq are forwarded unchanged; nothing in this method validates them.
        chatService.getFileInfoByMsgSeq(sessionId, msgSeq, callBack)
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    /**
     * recordContent is passed to the service as a raw string together with msgId; nothing here
     * parses or validates it.
     */
    suspend fun getSubFileInfoByMsgId(
        recordContent: String,
        msgId: Long
    ): FileEntity? = suspendCancellableCoroutine { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        val callBack = object :
                CallBack<FileEntity?, String>() {
            override fun onSuccess(data: FileEntity?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        chatService.getSubFileInfoByMsgId(recordContent, msgId, callBack)
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    /**
     * IM 获取发送文件大小限制
     */
    suspend fun getImFileUploadSizeLimit() = suspendCancellableCoroutine<Long?> { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        // A null result from this call leaves the limit unknown, because a failed request and a
        // null success look the same.
        val callBack = object :
                CallBack<Long, String>() {
            override fun onSuccess(data: Long?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        // The call takes no arguments and this class keeps no cached copy, so every call issues a
        // fresh request.
        chatService.getImFileUploadSizeLimit(callBack)
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    /**
     * 以文件方式下载语音消息
     *
     * @param sessionId 为目的id，会话id
     * @param msgId     消息id
     * @param fileId    文件id
     * @return ResponseData
     */
    suspend fun downloadVoice(
        sessionId: Long,
        msgId: Long,
        fileId: String
    ): ResponseData<Long>? = suspendCancellableCoroutine { cont ->
        YLog.i(
            "CoroutineCallback",
            "coroutine@${cont.hashCode()} request"
        )
        // Same as downloadFile but without savePath; where the voice file is written is left to
        // the service.
        val callBack = object :
                CallBack<ResponseData<Long>, String>() {
            override fun onSuccess(data: ResponseData<Long>?) {
                super.onSuccess(data)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(data)
                }
            }

            override fun onFailure(error: String?) {
                super.onFailure(error)
                if (releasable == null || releasable!!.isRelease()) {
                    cont.cancel()
                } else {
                    cont.resume(null)
                }
            }
        }
        chatService.downloadVoice(sessionId, msgId, fileId, callBack)
        cont.invokeOnCancellation {
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} cancel"
            )
        }
    }

    //获取图片
    suspend fun getLocalImageFromAlbum(folderName: String, page: Int, pageSize: Int) =
        suspendCancellableCoroutine<ArrayList<Album>?> { cont ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} request"
            )
            // Album queries fail with Void, so a failure has no reason attached and simply resumes
            // with null.
            val callBack = object :
                    CallBack<ArrayList<Album>, Void>() {
                override fun onSuccess(data: ArrayList<Album>?) {
                    super.onSuccess(data)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(data)
                    }
                }

                override fun onFailure(error: Void?) {
                    super.onFailure(error)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(null)
                    }
                }
            }
            // folderName, page and pageSize go to AlbumManager unchanged. For example, page 2 with
            // pageSize 30 is forwarded as exactly 2 and 30, and any offset arithmetic happens
            // inside AlbumManager.
            AlbumManager.getInstance().getLocalImageFromAlbum(folderName, page, pageSize, callBack)
            cont.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${cont.hashCode()} cancel"
                )
            }
        }

    //获取图片和视频
    suspend fun getLocalImageAndVideo(page: Int, pageSize: Int) =
        suspendCancellableCoroutine<UriImageResult?> { cont ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${cont.hashCode()} request"
            )
            val callBack = object :
                    CallBack<UriImageResult, Void>() {
                override fun onSuccess(data: UriImageResult?) {
                    super.onSuccess(data)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(data)
                    }
                }

                override fun onFailure(error: Void?) {
                    super.onFailure(error)
                    if (releasable == null || releasable!!.isRelease()) {
                        cont.cancel()
                    } else {
                        cont.resume(null)
                    }
                }
            }
            // Calls the WithWidthAndHeight variant of AlbumManager's image-and-video query,
            // passing page and pageSize through unchanged.
            AlbumManager.getInstance()
                .getLocalImageAndVideoWithWidthAndHeight(page, pageSize, callBack)
            cont.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${cont.hashCode()} cancel"
                )
            }
        }

    /**
     * Marked suspend but never suspends. Uri.parse and the FileUtils lookup both run on the
     * caller's thread, with the application context taken from AppWrapper.
     */
    suspend fun getFileRealPath(path: String): String {
        return FileUtils.getRealFilePathFromUri(AppWrapper.getApp(), Uri.parse(path))
    }

    companion object {
        /**
         * The custom getter builds the FileRep on first read and stores it in the backing field,
         * so every later read returns that same object and a read never yields null.
         */
        private var instance: FileRep? = null
            get() {
                if (field == null) {
                    field = FileRep()
                }
                return field
            }

        @JvmStatic
        @Synchronized
        fun get(): FileRep {
            return instance!!
        }
    }
}
