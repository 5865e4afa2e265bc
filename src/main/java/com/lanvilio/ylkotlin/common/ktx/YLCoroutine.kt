/*
 * Awaits the Deferred inside the given context, Main by default, then passes its nullable result
 * to block there.
 */
package com.lanvilio.ylkotlin.common.ktx

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend inline fun <T> Deferred<T?>.then(context: CoroutineContext = Dispatchers.Main, crossinline block: (T?) -> Unit) {
    withContext(context) {
        val t = await()
        block(t)
    }
}
