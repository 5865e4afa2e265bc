/*
 * Wraps a contact service fetched from the module router in one shared repository instance and
 * turns its callback-based avatar requests into suspend functions that return a string or null.
 * Each request suspends the caller with suspendCancellableCoroutine and hands the service a
 * CallBack. On success that callback resumes with the result and on failure it resumes with null.
 * If the callback's releasable is missing or released, it cancels the coroutine instead. A missing
 * service resumes at once with null, so callers must always handle a null answer.
 */
package com.lanvilio.call.chat.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 *  [类型] 联系人服务仓库
 */
class ContactRep private constructor() {
    companion object {

        private var instance: ContactRep? = null
            get() {
                if (field == null) {
                    field = ContactRep()
                }
                return field
            }

        /**
         * 获取ContactRep的单例
         */
        @JvmStatic
        @Synchronized
        fun get(): ContactRep {
            // The `!!` cannot fail here, because the getter assigns a new instance before
            // returning whenever the field is null.
            return instance!!
        }
    }

    /**
     * Looked up once per instance; when the router has no such service this stays null and the
     * requests below return null.
     */
    private val contactService =
        ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?

    /**
     * 下载联系人头像
     * */
    suspend fun downloadContactOriginalAvatar(contactId: String): String? {
        // The caller stays suspended until the service invokes the callback below, or until the
        // coroutine is cancelled from outside.
        return suspendCancellableCoroutine { continuation ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${continuation.hashCode()} request"
            )
            val back = object : CallBack<String, String>() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    // The condition reduces to releasable == null || releasable.isRelease. In
                    // either case the awaiting caller gets a CancellationException instead of the
                    // downloaded value.
                    if (releasable == null || releasable != null && releasable.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                // The failure message is only passed to the base class, so the caller sees the
                // same null as when the service is missing.
                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable != null && releasable.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            // Without the service the request never starts, and the coroutine completes
            // synchronously with null.
            if (contactService == null) {
                continuation.resume(null)
            } else {
                contactService.downloadContactOriginalAvatar(contactId, back)
            }

            // The log uses the same continuation hashCode as the request line, so a request and
            // its cancellation can be paired in the log.
            continuation.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${continuation.hashCode()} cancel"
                )
            }

        }
    }


    /**
     * 获取头像本地路径
     * */
    suspend fun getContactLocalAvatarPath(contactId: String, avatarId: String): String? {
        // Works the same as downloadContactOriginalAvatar: success gives the service's string,
        // while failure or a missing service gives null, and a missing or released releasable
        // cancels the caller.
        return suspendCancellableCoroutine { continuation ->
            YLog.i(
                "CoroutineCallback",
                "coroutine@${continuation.hashCode()} request"
            )
            val back = object : CallBack<String, String>() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    if (releasable == null || releasable != null && releasable.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable == null || releasable != null && releasable.isRelease) {
                        continuation.cancel()
                    } else {
                        continuation.resume(null)
                    }
                }
            }
            if (contactService == null) {
                continuation.resume(null)
            } else {
                // Both ids are forwarded, and the callback's result is the value this function
                // returns.
                contactService.getContactOriginalAvatar(contactId, avatarId, back)
            }

            continuation.invokeOnCancellation {
                YLog.i(
                    "CoroutineCallback",
                    "coroutine@${continuation.hashCode()} cancel"
                )
            }

        }
    }

}
