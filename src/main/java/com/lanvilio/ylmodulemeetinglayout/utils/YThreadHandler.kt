/*
 * Runs work on one HandlerThread started in the constructor and passes each message that thread
 * handles to every registered listener. Callers post runnables, or send empty messages keyed by an
 * int event. The Task overload of work computes a result on the worker thread and then hands it to
 * the UI thread through ThreadPool. The listener set is copy-on-write, so listeners can be added
 * or removed while a message is being dispatched. After quit the looper stops, and later posts are
 * not run.
 */
package com.lanvilio.ylmodulemeetinglayout.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.lanvilio.base.thread.ThreadPool

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 在独立子线程中执行任务并分发消息的 Handler 封装
 */
open class YThreadHandler<Param, Result>(threadName: String) {

    private val thread: HandlerThread
    private val handler: Handler

    /**
     * Iterated on the worker thread while other threads add or remove entries, which a
     * copy-on-write set allows without locking; adding the same listener twice keeps one entry.
     */
    private val handleListeners = CopyOnWriteArraySet<HandlerListener>()

    init {
        thread = HandlerThread(threadName)
        thread.start()
        // HandlerThread.getLooper blocks until the started thread has prepared its Looper, so the
        // handler below always gets a non-null looper.
        val looper = thread.looper

        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                for (listener in handleListeners) {
                    listener.onHandleMessage(msg)
                }
            }
        }
    }

    fun addHandlerListener(listener: HandlerListener) {
        handleListeners.add(listener)
    }

    fun removeHadnlerListener(listener: HandlerListener) {
        handleListeners.remove(listener)
    }

    /**
     *
     * 自定义work核执行回调给UI线程
     */
    fun work(task: Task<Param, Result>, param: Param) {
        // The value from onWorkThread is captured and passed to onFinishInUiThread, so the UI
        // callback always runs after the worker step has finished.
        handler.post {
            val result = task.onWorkThread(param)
            ThreadPool.runOnUiThread { task.onFinishInUiThread(result) }
        }
    }

    fun getLooper(): Looper? {
        return thread.looper
    }

    fun workInUiThread(runnable: Runnable) {
        ThreadPool.runOnUiThread(runnable)
    }

    /**
     * 相当于普通的work，执行回调在子线程, work方法会回到主线程
     */
    fun work(runnable: Runnable) {
        // Unlike the Task overload, the runnable runs entirely on the worker thread and nothing is
        // posted back to the UI thread.
        handler.post(runnable)
    }

    /**
     * 清空所有handler的task
     */
    fun clearAllTask() {
        // 清空所有handler的任务
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 定时任务
     *
     * @param runnable
     * @param delayMills 毫秒
     */
    fun postDelayed(runnable: Runnable, delayMills: Long) {
        handler.postDelayed(runnable, delayMills)
    }

    /**
     * 立即执行
     *
     * @param runnable
     */
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }


    fun sendMessage(event: Int) {
        // The message carries only what = event and reaches each listener's onHandleMessage on the
        // worker thread.
        handler.sendEmptyMessage(event)
    }

    fun sendMessage(event: Int, delayMill: Long) {
        handler.sendEmptyMessageDelayed(event, delayMill)
    }

    fun removeMessage(event: Int) {
        // Drops pending messages with this event, including delayed ones not yet delivered, and
        // leaves posted runnables untouched.
        handler.removeMessages(event)
    }

    fun clearListener() {
        handleListeners.clear()
    }

    /**
     * 摧毁，退出子线程 loop
     */
    fun quit() {
        // The queue and the listeners are cleared first, so quitSafely finds nothing left to
        // deliver and no listener hears a late message.
        clearAllTask()
        clearListener()
        thread.quitSafely()
    }

    interface HandlerListener {
        fun onHandleMessage(msg: Message)
    }

    interface Task<Param, Result> {
        /**
         * 工作线程
         * 参数
         *
         * @param param
         * @return
         */
        fun onWorkThread(param: Param): Result

        /**
         * UI线程
         * 结果
         *
         * @param result
         */
        fun onFinishInUiThread(result: Result)
    }


}
