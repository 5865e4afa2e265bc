/*
 * Wraps a given coroutine context as a closeable scope and logs its creation. close cancels the
 * Job in that context, if it has one, so after closing, coroutines launched in the scope are
 * cancelled instead of running.
 */
package com.lanvilio.ylkotlin

import com.lanvilio.base.debug.YLog
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 可关闭的协程作用域, close() 时取消其上下文中的任务
 */
internal class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    init {
        YLog.d("YLViewModel", "viewModelScope@${hashCode()} was created")
    }

    override fun close() {
        YLog.d("YLViewModel", "viewModelScope@${hashCode()} cancelled")
        coroutineContext.cancel(CancellationException("viewModelScope@${hashCode()} was destroyed"))
    }

}
