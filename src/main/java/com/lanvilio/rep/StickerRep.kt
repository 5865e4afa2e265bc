/*
 * Turns the callback-style sticker and emoji calls of StickerService into suspend functions, so
 * coroutine code can await each result directly. Every method follows the same path: log a request
 * line, build a CallBack, hand it to the service, then attach a cancellation logger while the
 * coroutine stays suspended until the callback fires. Before finishing, the callback checks its
 * releasable. When that is null or released, the coroutine is cancelled; otherwise it resumes with
 * the result, or with null on failure. A single lazily built instance, reached through get(),
 * holds the one StickerService reference that all calls share.
 */
package com.lanvilio.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.ylservice.chat.bean.AlbumStickerEntity
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity
import com.lanvilio.ylservice.chat.bean.RecentUseEmojiEntity
import com.lanvilio.ylservice.chat.bean.StickerAddEntity
import com.lanvilio.ylservice.chat.bean.StickerAlbumCoverEntity
import com.lanvilio.ylservice.sticker.StickerService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The private constructor means instances come only from the companion's get(), so all callers
 * share one StickerRep and one service handle.
 */
class StickerRep private constructor() {

    /**
     * Fetched once when the single instance is built; every method below routes its request
     * through this same object.
     */
    private val stickerService: StickerService = StickerService.getInstance()

    /**
     * Resolves to the service's Int result, or to null when the service reports failure. A null
     * return therefore cannot tell a failed call apart from a success that carried null.
     */
    suspend fun setRecentUseEmojiList(strList: MutableList<String>): Int? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            // The String failure type carries a message, but only the base class handler sees it;
            // the suspended caller gets just null.
            val back = object : CallBack<Int?, String>() {

                override fun onSuccess(result: Int?) {
                    // The base handler runs first, whatever it does, before the continuation is
                    // finished here.
                    super.onSuccess(result)
                    // Resuming requires a non-null releasable that is not released. Otherwise
                    // cancel() ends the awaiting coroutine with a CancellationException instead of
                    // handing back a value.
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        // Failure is folded into a null result rather than an exception, so
                        // callers must null-check the return instead of catching.
                        continuation.resume(null)
                    }
                }
            }
            // The request starts before the cancellation handler is attached. That handler only
            // logs, so cancelling the coroutine does not stop the service call, and a later resume
            // on the already cancelled continuation is ignored.
            stickerService.setRecentUseEmojiList(strList, back)

            // Logs with the same tag and hash code as the request line, so the two lines for one
            // call can be matched in the log.
            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Returns the list of Ints from the service on success and null on failure. For example, a
     * failed add of three entries yields null, not an empty list.
     */
    suspend fun addStickers(list: MutableList<StickerAddEntity>): MutableList<Int>? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            // The success type here is a non-null MutableList<Int>, so the nullable return comes
            // only from the failure branch.
            val back = object : CallBack<MutableList<Int>, String>() {

                override fun onSuccess(result: MutableList<Int>) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.addStickers(list, back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Same pattern as setRecentUseEmojiList: the ids go to the service unchanged, and the Int
     * result, or null on failure, comes back.
     */
    suspend fun deleteStickers(ids: MutableList<String>): Int? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<Int?, String>() {

                override fun onSuccess(result: Int?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.deleteStickers(ids, back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Passes the ids to the service's move-to-top call; result handling matches deleteStickers.
     */
    suspend fun moveStickersTop(ids: MutableList<String>): Int? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<Int?, String>() {

                override fun onSuccess(result: Int?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.moveStickersTop(ids, back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Read calls take no argument besides the callback, and their failure type is Void, so the
     * failure branch carries no detail at all.
     */
    suspend fun getRecentUseEmojiList(): MutableList<RecentUseEmojiEntity>? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<MutableList<RecentUseEmojiEntity>, Void>() {

                // The result parameter is nullable here, so a null list from the service resumes
                // as null, exactly as a failure would.
                override fun onSuccess(result: MutableList<RecentUseEmojiEntity>?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.getRecentUseEmojiList(back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Same read pattern as getRecentUseEmojiList, yielding the album cover list or null.
     */
    suspend fun getStickerAlbumCoverList(): MutableList<StickerAlbumCoverEntity>? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<MutableList<StickerAlbumCoverEntity>, Void>() {

                override fun onSuccess(result: MutableList<StickerAlbumCoverEntity>?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.getStickerAlbumCoverList(back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * Same read pattern, yielding the custom sticker list or null.
     */
    suspend fun getCustomStickerList(): MutableList<CustomStickerEntity>? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<MutableList<CustomStickerEntity>, Void>() {

                override fun onSuccess(result: MutableList<CustomStickerEntity>?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.getCustomStickerList(back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    /**
     * The album id is not checked here, so any Long, including zero or a negative value, reaches
     * the service as given.
     */
    suspend fun getAlbumStickerList(stickerAlbumId: Long): MutableList<AlbumStickerEntity>? =
        suspendCancellableCoroutine { continuation ->
            YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} request")

            val back = object : CallBack<MutableList<AlbumStickerEntity>, Void>() {

                override fun onSuccess(result: MutableList<AlbumStickerEntity>?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable!!.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            stickerService.getAlbumStickerList(stickerAlbumId, back)

            continuation.invokeOnCancellation {
                YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
            }
        }

    companion object {

        /**
         * The custom getter builds the StickerRep on first read and returns that same object
         * afterwards, so reading the field never yields null.
         */
        private var instance: StickerRep? = null
            get() {
                if (field == null) {
                    field = StickerRep()
                }

                return field
            }

        @JvmStatic
        @Synchronized
        fun get(): StickerRep {
            // The !! cannot throw, because the getter above assigns the field before returning it.
            return instance!!
        }
    }
}
