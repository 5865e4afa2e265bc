/*
 * Turns a CallBack outcome into the value of a suspended coroutine, resuming the continuation only
 * while the inherited releasable exists and is not released.
 */
package com.lanvilio.rep

import com.lanvilio.base.callback.CallBack

import kotlinx.coroutines.CancellableContinuation

class ChatRepSetReceiptReadCallback(private val continuation: CancellableContinuation<Any?>): CallBack<Any?, Any?>() {

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        if (releasable != null && !releasable!!.isRelease) {
            continuation.resumeWith(Result.success(result))
        } else {
            continuation.cancel()
        }
    }

    override fun onFailure(msg: Any?) {
        super.onFailure(msg)
        if (releasable != null && !releasable!!.isRelease) {
            // Failure resumes normally with null rather than an exception, so callers see null.
            continuation.resumeWith(Result.success(null))
        } else {
            continuation.cancel()
        }
    }
}
