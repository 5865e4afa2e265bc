/*
 * Callback contract for the display UI lifecycle events that DisplayUILifeDispatcher delivers.
 * Each callback receives the display id and the component's simple class name, and the create and
 * saved-state callbacks also receive a Bundle that may be null. The nested Default class gives an
 * empty body for all six callbacks, so a listener can override only the ones it needs.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.lifecycle

import android.os.Bundle

/**
 * 分屏界面生命周期监听器
 */
interface IDisplayUILifeListener {

    /**
     * The arguments are passed through unchanged from the matching notifyMainUI* call. A null
     * savedInstanceState is forwarded as null.
     */
    fun onDisplayUICreate(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?)
    fun onDisplayUIResume(displayId: Int, classSimpleName: String)
    fun onDisplayUISavedInstanceState(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?)
    fun onDisplayUIPause(displayId: Int, classSimpleName: String)
    fun onDisplayUIStop(displayId: Int, classSimpleName: String)
    fun onDisplayUIDestroy(displayId: Int, classSimpleName: String)

    /**
     * 空实现，只需要监听部分回调时可以使用 IDisplayUILifeListener.Default
     */
    open class Default : IDisplayUILifeListener {
        // Each override returns Unit. For example, a subclass that overrides only
        // onDisplayUIResume ignores the other five events.
        override fun onDisplayUICreate(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?) = Unit
        override fun onDisplayUIResume(displayId: Int, classSimpleName: String) = Unit
        override fun onDisplayUISavedInstanceState(displayId: Int, classSimpleName: String, savedInstanceState: Bundle?) = Unit
        override fun onDisplayUIPause(displayId: Int, classSimpleName: String) = Unit
        override fun onDisplayUIStop(displayId: Int, classSimpleName: String) = Unit
        override fun onDisplayUIDestroy(displayId: Int, classSimpleName: String) = Unit
    }
}
