/*
 * Turns callback-based chat message and favorite service calls into suspend functions, so a
 * coroutine can wait for image lists and download results. Each suspend function opens a
 * cancellable coroutine and builds a CallBack whose success path resumes with the result and whose
 * failure path resumes with null. It then starts the service request and registers a cancellation
 * hook that only logs. Before resuming, every callback checks `releasable`, and if that is null or
 * released it cancels the coroutine instead. The single instance is created lazily through the
 * companion, and one plain method forwards accept marking straight to the chat message service.
 */
package com.lanvilio.imagepreview.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylservice.chat.bean.video.IMediaModel
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.favorite.FavoriteService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The private constructor means the companion's instance getter is the only way to obtain an
 * ImageRep.
 */
class ImageRep private constructor() {
    companion object {

        //单例
        private var instance: ImageRep? = null
            get() {
                // The first read fills the backing field, and every later read returns that same
                // object.
                if (field == null) {
                    field = ImageRep()
                }
                return field
            }

        @JvmStatic
        @Synchronized
        fun get(): ImageRep {
            // The `!!` cannot fail here, because the custom getter assigns a new ImageRep whenever
            // the field is null before returning it.
            return instance!!
        }

    }

    //通讯录相关
    private val contactService: IContactServieOf10WRouter? =
            ModuleManager.getService<IContactServieOf10WRouter>("/serviceContactOf10W/serviceOf10W")

    /**
     * 查询会话消息前后的图片消息
     */
    suspend fun fetchAroundImgList(sessionId: Long,msgSeq: Long,count: Int): ResponseData<List<IMediaModel>>? =
            suspendCancellableCoroutine<ResponseData<List<IMediaModel>>?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // On success the callback carries a ResponseData of media models, and on failure
                // it carries Void?, so no error detail ever reaches the caller.
                val back: CallBack<ResponseData<List<IMediaModel>>, Void?> = object : CallBack<ResponseData<List<IMediaModel>>, Void?>() {
                    override fun onSuccess(result: ResponseData<List<IMediaModel>>?) {
                        super.onSuccess(result)
                        // When `releasable` is null or reports released, the coroutine is
                        // cancelled rather than resumed. The awaiting caller then gets a
                        // CancellationException instead of the result.
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            // The result may itself be null, and the caller receives it unchanged.
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: Void?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            // A failure returns null. Because a successful call may also return
                            // null, a null return alone does not tell the caller which callback
                            // fired.
                            coroutine.resume(null)
                        }
                    }
                }
                // The request starts only after the callback is fully built, and the callback may
                // fire at any time after this call.
                ChatMessageService.getInstance().queryMoreImImageListAroundMsgSeq(sessionId, msgSeq, count, back)
                // This handler only logs. Cancelling the coroutine does not stop the service
                // request already started, whose later callback would find the coroutine
                // cancelled.
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }

    /**
     * 查询会话消息某条消息之前的一定数目图片消息列表
     */
    suspend fun fetchBeforeImgList(sessionId: Long, msgSeq: Long,count: Int): ResponseData<List<IMediaModel>>? =
            suspendCancellableCoroutine<ResponseData<List<IMediaModel>>?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // This callback has the same shape as the one in fetchAroundImgList: a list result
                // on success and Void? on failure.
                val back: CallBack<ResponseData<List<IMediaModel>>, Void?> = object : CallBack<ResponseData<List<IMediaModel>>, Void?>() {
                    override fun onSuccess(result: ResponseData<List<IMediaModel>>?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: Void?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // It asks for the images before msgSeq, up to count. Resume or cancel follows the
                // same releasable rule as the other fetch methods.
                ChatMessageService.getInstance().queryMoreImImageListBeforeMsgSeq(sessionId, msgSeq, count, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }

    /**
     * 查询会话消息某条消息之后的一定数目图片消息列表
     */
    suspend fun fetchAfterImgList(sessionId: Long,msgSeq: Long,count: Int): ResponseData<List<IMediaModel>>? =
            suspendCancellableCoroutine<ResponseData<List<IMediaModel>>?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // This callback is the same as the other fetch callbacks, with a null return
                // meaning failure or an empty success.
                val back: CallBack<ResponseData<List<IMediaModel>>, Void?> = object : CallBack<ResponseData<List<IMediaModel>>, Void?>() {
                    override fun onSuccess(result: ResponseData<List<IMediaModel>>?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: Void?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // It queries images after msgSeq, up to count, using the same callback and
                // cancellation handling as the before and around variants.
                ChatMessageService.getInstance().queryMoreImImageListAfterMsgSeq(sessionId, msgSeq, count, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }

    /**
     * 下载图片
     */
    suspend fun downloadImg(sessionId: Long,msgId: Long,fileId: String,specification: Int): Int? =
            suspendCancellableCoroutine<Int?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // On success the callback yields an Int. The String? failure message is passed to
                // super and then dropped, so the caller sees only null.
                val back: CallBack<Int, String?> = object : CallBack<Int, String?>() {
                    override fun onSuccess(result: Int?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // The chat service receives sessionId, msgId, fileId and specification. The Int it
                // returns is handed back unchanged.
                ChatMessageService.getInstance().downloadImg( sessionId,msgId, fileId,specification, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }



    /**
     * 下载视频
     */
    suspend fun downloadVideo( sessionId: Long,msgId: Long,fileId: String): Int? =
            suspendCancellableCoroutine<Int?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // The failure type parameter here is non-null String, yet the override accepts
                // String?. Either way the message is discarded and null is resumed.
                val back: CallBack<Int, String> = object : CallBack<Int, String>() {
                    override fun onSuccess(result: Int?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // Video download takes no specification argument, unlike the image download for
                // the same session message.
                ChatMessageService.getInstance().downloadVideo( sessionId, msgId, fileId, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }

    /**
     * 获取收藏图片
     */
    suspend fun downloadImg(fileId: String,specification: Int): Int? =
            suspendCancellableCoroutine<Int?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // This overload targets favorites and has no session or message id. Its callback
                // logic matches the chat image download.
                val back: CallBack<Int, String?> = object : CallBack<Int, String?>() {
                    override fun onSuccess(result: Int?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // The call goes to FavoriteService rather than ChatMessageService, so only fileId
                // and specification identify the image.
                FavoriteService.getInstance().downloadImg(   fileId,specification, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }


    /**
     * 下载收藏视频
     */
    suspend fun downloadVideo( fileId: String): Int? =
            suspendCancellableCoroutine<Int?> { coroutine ->
                YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} request")
                // This favorite video callback follows the same rule: resume with the Int on
                // success, null on failure, or cancel when releasable is null or released.
                val back: CallBack<Int, String> = object : CallBack<Int, String>() {
                    override fun onSuccess(result: Int?) {
                        super.onSuccess(result)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(result)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        if (releasable == null || releasable!!.isRelease()) {
                            coroutine.cancel()
                        } else {
                            coroutine.resume(null)
                        }
                    }
                }
                // FavoriteService receives only fileId. The released-or-null check still decides
                // whether the caller is resumed or cancelled.
                FavoriteService.getInstance().downloadVideo( fileId, back)
                coroutine.invokeOnCancellation {
                    YLog.i("CoroutineCallback", "coroutine@${coroutine.hashCode()} cancel")
                }
            }

    /**
     * 标记视频已接受
     */
    fun setVideoAccept( sessionId: Long,msgSeq: Long)  {
         // This method does not suspend and takes no callback. It returns right after handing
         // sessionId and msgSeq to the chat service, and no success or failure is reported back to
         // the caller.
         ChatMessageService.getInstance().setMessageAccepted(sessionId, msgSeq)
    }



}
