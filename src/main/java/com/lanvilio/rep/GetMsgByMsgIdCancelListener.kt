/*
 * Logs, tagged CoroutineCallback, the held continuation's hash code on every invocation; the cause
 * passed in is ignored.
 */
package com.lanvilio.rep

import com.lanvilio.base.debug.YLog
import kotlinx.coroutines.CancellableContinuation

class GetMsgByMsgIdCancelListener(private val continuation: CancellableContinuation<Any?>): Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        YLog.i("CoroutineCallback","coroutine@" + continuation.hashCode()+" cancel")
    }
}
