package com.lanvilio.ylkotlin.common

import com.lanvilio.base.thread.ThreadPool
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 提供多种线程调度器
 */
object YLDispatchers {
    /***
     * 通用工作线程
     */
    val Worker: CoroutineDispatcher = ThreadPool.getCommonExecutor().asCoroutineDispatcher()

    /***
     * 文件读取专用线程
     */
    val File: CoroutineDispatcher = ThreadPool.getFileLoadExecutor().asCoroutineDispatcher()

    /***
     * 高优线程
     */
    val HighPriority: CoroutineDispatcher = ThreadPool.getSingleExecutor().asCoroutineDispatcher()

    /***
     * 大容量线程
     */
    val LargeCapacity: CoroutineDispatcher = ThreadPool.getLargeCapacityExecutor().asCoroutineDispatcher()

}
