/*
 * Defines a closeable source of mounted removable-storage paths whose changes are announced to
 * registered listeners.
 */
package com.lanvilio.fs.usb

import android.content.Context
import android.os.Build

interface UsbObserver : AutoCloseable {

    val usbPaths: List<String>

    fun load()

    fun addListener(listener: UsbListener)

    fun removeListener(listener: UsbListener)

    interface UsbListener {
        fun onUsbChanged()
    }

    companion object {
        fun newInstance(context: Context): UsbObserver {
            // API 30 and later use the volume-callback implementation; older devices use
            // broadcasts.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                UsbObserverApi30Impl(context)
            } else {
                UsbObserverApi24Impl(context)
            }
        }
    }
}
