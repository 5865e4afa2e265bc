/*
 * Hands a CallBack outcome to a suspended coroutine, resuming the continuation, or cancelling it
 * when releasable is missing or already marked released.
 */
package com.lanvilio.rep

import com.lanvilio.base.callback.CallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FetchChatRecordInnerSubMessageCallback(private val continuation: CancellableContinuation<Any?>): CallBack<Any?, Any?>() {
    // Resumes the coroutine while the releasable is still alive, otherwise cancels it
    override fun onSuccess(success: Any?) {
        super.onSuccess(success)
        if (releasable != null && !releasable!!.isRelease) {
            continuation.resume(success)
        } else {
            continuation.cancel()
        }
    }

    /**
     * A failure resumes with null rather than throwing, so a null result means either failure or a
     * success that carried null.
     */
    override fun onFailure(fault: Any?) {
        super.onFailure(fault)
        if (releasable != null && !releasable!!.isRelease) {
            continuation.resume(null)
        } else {
            continuation.cancel()
        }
    }
}
