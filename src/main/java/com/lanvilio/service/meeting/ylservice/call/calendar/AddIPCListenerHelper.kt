/*
 * Attaches a subclass's listeners only once native initialization is done: onRegister subscribes
 * to init events and adds them at once if init has already finished, otherwise onInitFinish adds
 * them later; onUnRegister removes them before unsubscribing.
 */
package com.lanvilio.service.meeting.ylservice.call.calendar

import com.lanvilio.base.debug.YLog
import com.lanvilio.core.NativeInit
import com.lanvilio.core.NativeInitListener

abstract class AddIPCListenerHelper : NativeInitListener.DefaultNativeInitListener() {
    private val TAG = "AddListenerHelper"

    fun onRegister() {
        YLog.i(TAG, "onRegister")
        NativeInit.registerListener(this)
        if (NativeInit.isInited()) {
            addAllListener()
        }
    }

    fun onUnRegister() {
        YLog.i(TAG, "onUnRegister")
        removeAllListener()
        NativeInit.unregisterListener(this)
    }


    /**
     * Keeps add and remove paired: a second add before a remove, or a remove without a prior add,
     * does nothing.
     */
    private var isAddedListener: Boolean = false

    private fun addAllListener() {
        if (!isAddedListener) {
            isAddedListener = true
            YLog.i(TAG, "addAllListener")
            addListeners()
        }
    }

    private fun removeAllListener() {
        if (isAddedListener) {
            isAddedListener = false
            YLog.i(TAG, "removeAllListener")
            removeListeners()
        }
    }

    abstract fun addListeners()

    abstract fun removeListeners()


    override fun onInitFinish() {
        addAllListener()
    }

    override fun onNativeError(errorCode: Int) {

    }


}
