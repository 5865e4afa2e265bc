/*
 * Tracks mounted removable storage paths on API 30 and later through a storage volume callback
 * instead of broadcasts. Volume state changes and direct load calls both go through a throttle
 * task that runs loadImpl. loadImpl computes the paths on the thread pool, then replaces usbPaths
 * and notifies listeners. close unregisters the callback.
 */
package com.lanvilio.fs.usb

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.thread.ThrottleTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import java.util.concurrent.CopyOnWriteArrayList

class UsbObserverApi30Impl(context: Context) : UsbObserver {

    companion object {
        const val TAG = "UsbObserverApi30Impl"
    }

    override val usbPaths = mutableListOf<String>()

    private val listeners = CopyOnWriteArrayList<UsbObserver.UsbListener>()

    private val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

    private val storageListener = object : StorageManager.StorageVolumeCallback() {
        override fun onStateChanged(volume: StorageVolume) {
            YLog.i(TAG, "volume state changed")
            load()
        }
    }

    /**
     * load only triggers this task, so how often loadImpl actually runs is governed by
     * ThrottleTask and its 1000 argument.
     */
    private val loadTask = ThrottleTask<Unit>(1000) { loadImpl() }

    init {
        // Callbacks arrive through the Main dispatcher's executor; the registration lasts until
        // close.
        storageManager.registerStorageVolumeCallback(Dispatchers.Main.asExecutor(), storageListener)
    }

    override fun load() {
        loadTask.trigger()
    }

    private fun loadImpl() {
        ThreadPool.post(object : Job<List<String>>("loadUsbPaths") {
            override fun run(): List<String> {
                return try {
                    storageManager.storageVolumes
                        .mapNotNull { it?.takeIf { volume -> volume.isRemovable && volume.state == Environment.MEDIA_MOUNTED }?.directory?.path }
                } catch (e: Exception) {
                    // On failure the path list is cleared to empty.
                    listOf<String>()
                }
            }

            override fun finish(result: List<String>?) {
                usbPaths.clear()
                usbPaths.addAll(result ?: listOf())
                // Each listener is notified after every completed reload.
                listeners.forEach { it.onUsbChanged() }
            }
        })

    }

    override fun addListener(listener: UsbObserver.UsbListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: UsbObserver.UsbListener) {
        listeners.remove(listener)
    }

    override fun close() {
        storageManager.unregisterStorageVolumeCallback(storageListener)
    }
}
