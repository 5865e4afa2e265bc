/*
 * No-op observer: it never reports a path and ignores listeners, loading and closing.
 */
package com.lanvilio.fs.usb

class UsbObserverEmptyImpl : UsbObserver {
    override val usbPaths: List<String>
        get() = listOf()

    override fun load() {}

    override fun addListener(listener: UsbObserver.UsbListener) {}

    override fun removeListener(listener: UsbObserver.UsbListener) {}

    override fun close() {}
}
