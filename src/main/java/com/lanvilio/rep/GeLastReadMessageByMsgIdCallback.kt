/*
 * Passes a CallBack outcome to a suspended coroutine: it resumes the continuation only if
 * releasable is non-null and not released, else cancels it.
 */
package com.lanvilio.rep

import com.lanvilio.base.callback.CallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GeLastReadMessageByMsgIdCallback(private val continuation: CancellableContinuation<Any?>): CallBack<Any?, Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        if(releasable != null && !releasable.isRelease){
            continuation.resume(t)
        }else{
            continuation.cancel()
        }
    }

    override fun onFailure(t: Any?) {
        super.onFailure(t)
        if(releasable != null && !releasable.isRelease){
            // A failure resumes with null, which looks the same as a success carrying null.
            continuation.resume(null)
        }else{
            continuation.cancel()
        }
    }
}
