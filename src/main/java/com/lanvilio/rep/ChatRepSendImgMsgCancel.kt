/*
 * Logs the continuation's hash code when invoked with a Throwable cause, ignoring the cause and
 * doing nothing else.
 */
package com.lanvilio.rep

import com.lanvilio.base.debug.YLog

import kotlinx.coroutines.CancellableContinuation

class ChatRepSendImgMsgCancel(private val continuation: CancellableContinuation<Any?>) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
    }
}
