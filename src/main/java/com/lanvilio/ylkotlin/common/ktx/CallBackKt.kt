/*
 * Turns the callback-based CallBack API into suspending functions. Each wrapper builds a CallBack
 * whose onSuccess and onFailure resume a cancellable continuation, then hands it to the caller's
 * lambda, which starts the work. Request and cancellation are logged with the continuation's hash
 * code. The two cancellable variants also keep the AsyncTask the lambda returns and cancel it when
 * the coroutine is cancelled.
 */
@file:JvmName("CallBackKt")

package com.lanvilio.ylkotlin.common.ktx

import android.os.AsyncTask
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

const val TAG = "CoroutineCallback"

/**
 * Failure resumes with null rather than throwing, so a null result means failure.
 */
suspend inline fun <Result, ErrorMsg> callback(crossinline callBack: (CallBack<Result, ErrorMsg>) -> Unit): Result? =
    suspendCancellableCoroutine { continuation ->
        YLog.i(TAG, "coroutine@" + continuation.hashCode() + " request")
        callBack.invoke(object : CallBack<Result, ErrorMsg>() {
            override fun onSuccess(result: Result) {
                // The base handler runs before the check, so it runs even when the coroutine is
                // then cancelled.
                super.onSuccess(result)
                // Resumes only while releasable is non-null and isRelease is false; otherwise the
                // coroutine is cancelled instead.
                if (releasable != null && !releasable.isRelease) continuation.resume(result) else
                    continuation.cancel()
            }

            override fun onFailure(msg: ErrorMsg) {
                super.onFailure(msg)
                if (releasable != null && !releasable.isRelease) continuation.resume(null) else
                    continuation.cancel()
            }
        })
        // Cancellation here only logs, since this variant has no task handle to stop.
        continuation.invokeOnCancellation { YLog.i(TAG, "coroutine@" + continuation.hashCode() + " cancel") }
    }

/**
 * Same as callback, but the lambda returns the started AsyncTask, or null, so cancellation can
 * stop it.
 */
suspend inline fun <Result, ErrorMsg> callbackCancelable(crossinline callBack: (CallBack<Result, ErrorMsg>) -> AsyncTask<Void, Int, *>?): Result? =
    suspendCancellableCoroutine { continuation ->
        YLog.i(TAG, "coroutine@" + continuation.hashCode() + " request")
        val task = callBack.invoke(object : CallBack<Result, ErrorMsg>() {
            override fun onSuccess(result: Result) {
                super.onSuccess(result)
                if (releasable != null && !releasable.isRelease) continuation.resume(result) else
                    continuation.cancel()
            }

            override fun onFailure(msg: ErrorMsg) {
                super.onFailure(msg)
                if (releasable != null && !releasable.isRelease) continuation.resume(null) else
                    continuation.cancel()
            }
        })
        continuation.invokeOnCancellation {
            YLog.i(TAG, "coroutine@" + continuation.hashCode() + " cancel")
            // A null task or one already FINISHED is left alone; cancel(true) allows interrupting
            // a running task.
            if (task != null && task.status != AsyncTask.Status.FINISHED) task.cancel(true)
        }

    }

/**
 * Never returns null: a failure is turned into a fresh Result, so Result needs a public
 * no-argument constructor or getConstructor throws.
 */
suspend inline fun <reified Result : ResponseData<*>, ErrorMsg> callbackResponseData(crossinline callBack: (CallBack<Result, ErrorMsg>) -> AsyncTask<Void, Int, *>?): Result =
    suspendCancellableCoroutine { continuation ->
        YLog.i(TAG, "coroutine@" + continuation.hashCode() + " request")
        val task = callBack.invoke(object : CallBack<Result, ErrorMsg>() {
            override fun onSuccess(result: Result) {
                super.onSuccess(result)
                if (releasable != null && !releasable.isRelease) continuation.resume(result) else
                    continuation.cancel()
            }

            override fun onFailure(msg: ErrorMsg) {
                super.onFailure(msg)
                // Example: msg "404" sets code = 404; msg "timeout" sets msg = "timeout"; a null
                // msg sets msg to the text "null".
                if (releasable != null && !releasable.isRelease) continuation.resume(Result::class.java.getConstructor().newInstance().apply {
                    // 错误信息为数字时作为错误码，否则作为错误描述
                    when (msg?.toString()?.toIntOrNull()) {
                        null -> this.msg = "$msg"
                        else -> this.code = msg?.toString()?.toInt() ?: 0
                    }
                }) else continuation.cancel()
            }
        })
        continuation.invokeOnCancellation {
            YLog.i(TAG, "coroutine@" + continuation.hashCode() + " cancel")
            // Same task check as in callbackCancelable.
            if (task != null && task.status != AsyncTask.Status.FINISHED) task.cancel(true)
        }
    }
