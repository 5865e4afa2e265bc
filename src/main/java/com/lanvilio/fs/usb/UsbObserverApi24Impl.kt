/*
 * Tracks the paths of mounted removable storage volumes on devices below API 30. Construction
 * registers one receiver for USB attach and detach and for media mount and unmount broadcasts.
 * Every broadcast, like a direct load call, recomputes the path list on the thread pool. finish
 * then replaces usbPaths and notifies each listener. close must be called to unregister the
 * receiver.
 */
package com.lanvilio.fs.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import java.util.concurrent.CopyOnWriteArrayList

class UsbObserverApi24Impl(private val context: Context) : UsbObserver {

    /**
     * Empty until the first load finishes, then replaced wholesale on each reload rather than
     * merged.
     */
    override val usbPaths = mutableListOf<String>()

    /**
     * Copy-on-write lets a listener add or remove listeners while being notified without breaking
     * the iteration.
     */
    private val listeners = CopyOnWriteArrayList<UsbObserver.UsbListener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any matching broadcast triggers a full reload; the intent's contents are ignored.
            load()
        }
    }

    init {
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Media broadcasts carry a file data URI, so only a filter with that scheme matches them.
        val mediaFilter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addDataScheme("file")
        }
        // The same receiver is registered once per filter, so the single unregister in close
        // removes both registrations.
        context.registerReceiver(receiver, filter)
        context.registerReceiver(receiver, mediaFilter)
    }

    override fun load() {
        ThreadPool.post(object : Job<List<String>>("loadUsbPaths") {
            override fun run(): List<String> {
                return try {
                    val storageManager = checkNotNull(context.getSystemService(StorageManager::class.java))
                    // StorageVolume.getPath is not part of the public API, so it is looked up reflectively
                    val getPath = StorageVolume::class.java.getMethod("getPath")
                    storageManager.storageVolumes
                        .mapNotNull { volume ->
                            if (volume != null && (volume.isRemovable && volume.state == Environment.MEDIA_MOUNTED)) {
                                getPath(volume) as String
                            } else {
                                null
                            }
                        }
                } catch (e: Exception) {
                    // Any failure, such as a missing service or a failed getPath lookup, yields an
                    // empty list, so the old paths are cleared rather than kept.
                    listOf<String>()
                }
            }

            override fun finish(result: List<String>?) {
                usbPaths.clear()
                usbPaths.addAll(result ?: listOf())
                // Listeners are notified after every reload, even when the paths did not change.
                listeners.forEach { it.onUsbChanged() }
            }
        })
    }

    override fun addListener(listener: UsbObserver.UsbListener) {
        // Duplicates are ignored so each listener gets one callback per reload.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: UsbObserver.UsbListener) {
        listeners.remove(listener)
    }

    override fun close() {
        context.unregisterReceiver(receiver)
    }
}
