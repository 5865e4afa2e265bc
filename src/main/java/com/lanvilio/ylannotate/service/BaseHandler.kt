/*
 * Gives each handler a listener list, a main-thread Handler, a CallbackHelper and tagged logging.
 * Because the list is a CopyOnWriteArrayList, listeners may be added or removed during dispatch,
 * and each loop sees the list as it was when iteration began.
 */
package com.lanvilio.ylannotate.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanvilio.base.debug.YLog
import com.lanvilio.ylannotate.log.CallbackHelper
import com.lanvilio.ylannotate.utils.BizCodeCallback
import com.lanvilio.ylannotate.utils.Function
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseHandler<Lsn> {
    private val mListeners = CopyOnWriteArrayList<Lsn>()
    protected val mMainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Calls the abstract getTag() during construction, before subclass fields are set, so an
     * override must return a value that does not depend on subclass state.
     */
    protected val mCallbackHelper: CallbackHelper = CallbackHelper.create(getTag())

    abstract fun getTag(): String

    val tag: String
        @JvmName("tag") get() = getTag()

    abstract fun initialize(context: Context)

    open fun unInitialize() {
        mListeners.clear()
    }

    /**
     * A listener already present is ignored, so it is notified once per dispatch however often it
     * is added.
     */
    fun addListener(listener: Lsn) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    fun removeListener(listener: Lsn) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener)
        }
    }

    /**
     * The listener snapshot is taken when the posted block runs on the main thread, not when this
     * is called, so a listener removed in between is skipped.
     */
    fun postListener(function: Function<in Lsn>) {
        mMainHandler.post {
            for (listener in mListeners) {
                function.execute(listener)
            }
        }
    }

    fun invokeListeners(function: Function<in Lsn>) {
        for (listener in mListeners) {
            function.execute(listener)
        }
    }

    /**
     * Returns a callback whose success handler does nothing, for calls whose result is not needed.
     */
    protected fun voidCallback(): BizCodeCallback<Void?> {
        return object : BizCodeCallback<Void?>() {
            override fun onSuccessGetResult(ret: Void?) {

            }
        }
    }

    protected fun log(annotationId: Int, methodStr: String, paramStr: String = "") {
        YLog.i(getTag(), "[$annotationId]$methodStr -> $paramStr")
    }

    protected fun eLog(annotationId: Int, methodStr: String, paramStr: String = "") {
        YLog.e(getTag(), "[$annotationId]$methodStr -> $paramStr")
    }
}
