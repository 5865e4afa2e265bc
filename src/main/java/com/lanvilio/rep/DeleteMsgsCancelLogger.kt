/*
 * Logs under tag CoroutineCallback that the continuation, named by its hash code, was cancelled;
 * cause is ignored.
 */
package com.lanvilio.rep

import com.lanvilio.base.debug.YLog
import kotlinx.coroutines.CancellableContinuation

class DeleteMsgsCancelLogger(private val continuation: CancellableContinuation<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        YLog.i("CoroutineCallback", "coroutine@${continuation.hashCode()} cancel")
    }
}
