/*
 * Runs work on a dedicated HandlerThread started in init and hands results back to the UI thread
 * through ThreadPool.runOnUiThread. Runnables and empty messages are queued on one Handler bound
 * to that thread's looper, and every message it receives is passed to each registered
 * HandlerListener. Listeners sit in a CopyOnWriteArraySet, so adding or removing one while a
 * message is being dispatched does not disturb that dispatch. quit drops pending tasks and
 * listeners before stopping the looper.
 */
package com.lanvilio.ylannotate.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.lanvilio.base.thread.ThreadPool
import java.util.concurrent.CopyOnWriteArraySet

class YRenderThread<Param, Result>(threadName: String) {
    interface Task<Param, Result> {
        fun onWorkThread(param: Param): Result

        fun onFinishInUiThread(result: Result)
    }

    interface HandlerListener {
        fun onHandleMessage(msg: Message)
    }

    private val thread: HandlerThread = HandlerThread(threadName)
    private val handleListeners:CopyOnWriteArraySet<HandlerListener>

    private val handler: Handler
    fun addHandlerListener(listener: HandlerListener) {
        handleListeners.add(listener)
    }

    fun removeHadnlerListener(listener: HandlerListener) {
        handleListeners.remove(listener)
    }


    /**
     * onWorkThread runs on the handler thread, and its result is then posted to the UI thread, so
     * onFinishInUiThread always follows the work but runs later and asynchronously.
     */
    fun work(task: Task<Param, Result>, param: Param) {
        handler.post {
            val o1= task.onWorkThread(param)
            ThreadPool.runOnUiThread{
                task.onFinishInUiThread(o1)
            }
        }
    }

    fun workInUiThread(runnable: Runnable) {
        ThreadPool.runOnUiThread(runnable)
    }

    fun work(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * A null token removes every pending runnable and message, delayed ones included.
     */
    fun clearAllTask() {
        handler.removeCallbacksAndMessages(null)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun sendMessage(event: Int) {
        handler.sendEmptyMessage(event)
    }

    fun sendMessage(event: Int, delay: Long) {
        handler.sendEmptyMessageDelayed(event, delay)
    }

    fun removeMessage(event: Int) {
        handler.removeMessages(event)
    }

    fun clearListener() {
        handleListeners.clear()
    }

    /**
     * Because the queue is cleared first, quit and quitSafely differ only for work posted after
     * clearAllTask returns.
     */
    fun quit(safe: Boolean = false) {
        clearAllTask()
        clearListener()
        if (safe) {
            thread.quitSafely()
        } else {
            thread.quit()
        }
    }

    init {
        handleListeners= CopyOnWriteArraySet()
        thread.quit()
        thread.start()
        // Reading looper blocks until the started thread has prepared its looper, so the handler
        // is bound to a live looper.
        val looper = thread.looper
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Every message goes to every listener regardless of its what code, so each
                // listener must filter the events it cares about.
                handleListeners.forEach{
                    it.onHandleMessage(msg)
                }
            }
        }
    }
}
