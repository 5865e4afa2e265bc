/*
 * Process-wide singleton that fans out display UI lifecycle events to registered
 * IDisplayUILifeListener instances. Screen components call the notifyMainUI* methods; each one
 * logs the event and passes a lambda to notify, which calls it on every registered listener in
 * registration order. The listener list is copy-on-write, so a listener can register or unregister
 * during a dispatch without breaking the loop. The loop keeps iterating the snapshot taken when it
 * started.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.lifecycle

import android.os.Bundle

import com.lanvilio.base.utils.Function
import com.lanvilio.base.utils.YLogHelper

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 双分屏界面生命周期分发器，将各屏幕界面的生命周期事件分发给已注册的监听器
 */
class DisplayUILifeDispatcher {

    companion object {
        private const val TAG = "DisplayUILifeDispatcher"
        /**
         * The synchronized lazy delegate creates exactly one instance, even on a first access from
         * several threads.
         */
        private val mInstance: DisplayUILifeDispatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DisplayUILifeDispatcher()
        }

        @JvmStatic fun getInstance(): DisplayUILifeDispatcher{
            return mInstance
        }
    }

    /**
     * Copy-on-write makes each add or remove copy the array, which suits a list that is read on
     * every event and changed rarely.
     */
    private val mLifeListener: CopyOnWriteArrayList<IDisplayUILifeListener> = CopyOnWriteArrayList()

    /**
     * A listener that is already registered is not added again, so it receives each event once.
     */
    fun addMainLifeListener(listener: IDisplayUILifeListener) {
        if (!mLifeListener.contains(listener)) {
            mLifeListener.add(listener)
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    fun removeMainLifeListener(listener: IDisplayUILifeListener) {
        mLifeListener.remove(listener)
    }

    fun notifyMainUICreate(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?) {
        // The Bundle is logged only as null or not null, never its contents.
        YLogHelper.logE(TAG, "notifyMainUICreate", "$classSimpleName#$displayId, savedInstanceStateIsNull:${savedInstanceState == null}")
        notify { it.onDisplayUICreate(displayId, classSimpleName, savedInstanceState) }
    }

    fun notifyMainUIResume(displayId: Int, classSimpleName: String) {
        YLogHelper.logE(TAG, "notifyMainUIResume", "$classSimpleName#$displayId")
        notify { it.onDisplayUIResume(displayId, classSimpleName) }
    }

    fun notifyMainUiSavedInstanceState(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?) {
        YLogHelper.logE(TAG, "notifyMainUiSavedInstanceState", "$classSimpleName#$displayId, savedInstanceStateIsNull:${savedInstanceState == null}")
        notify { it.onDisplayUISavedInstanceState(displayId, classSimpleName, savedInstanceState) }
    }

    fun notifyMainUIPause(displayId: Int, classSimpleName: String) {
        YLogHelper.logE(TAG, "notifyMainUIPause", "$classSimpleName#$displayId")
        notify { it.onDisplayUIPause(displayId, classSimpleName) }
    }

    fun notifyMainUIStop(displayId: Int, classSimpleName: String) {
        YLogHelper.logE(TAG, "notifyMainUIStop", "$classSimpleName#$displayId")
        notify { it.onDisplayUIStop(displayId, classSimpleName) }
    }

    fun notifyMainUIDestroy(displayId: Int, classSimpleName: String) {
        YLogHelper.logE(TAG, "notifyMainUIDestroy", "$classSimpleName#$displayId")
        notify { it.onDisplayUIDestroy(displayId, classSimpleName) }
    }

    /**
     * If a listener throws, the exception leaves this loop, and listeners later in the list do not
     * receive that event.
     */
    private fun notify(function: Function<IDisplayUILifeListener>) {
        for (listener in mLifeListener) {
            function.doSomething(listener)
        }
    }

}
