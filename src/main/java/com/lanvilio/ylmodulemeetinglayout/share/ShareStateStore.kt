/*
 * Keeps the last ShareStateSet for each integer id in a process-wide LRU cache and logs every read
 * and write.
 */
package com.lanvilio.ylmodulemeetinglayout.share

import android.util.LruCache

import com.lanvilio.base.debug.YLog

object ShareStateStore {
    /**
     * Each entry counts as one, so at most 32 ids are kept and the least recently used is dropped
     * first.
     */
    private val stateMap = object : LruCache<Int, ShareStateSet>(32) {
        // Returning null means an unknown id reads as null rather than a default set.
        override fun create(key: Int): ShareStateSet? = null

        override fun entryRemoved(
            evicted: Boolean,
            key: Int,
            oldValue: ShareStateSet,
            newValue: ShareStateSet?
        ) {
        }

        override fun sizeOf(key: Int, value: ShareStateSet) = 1
    }

    operator fun get(id: Int): ShareStateSet? {
        val set = stateMap[id]
        YLog.i(TAG, "get $id: $set")
        return set
    }

    fun put(id: Int, state: ShareStateSet) {
        YLog.i(TAG, "put $id: $state")
        stateMap.put(id, state)
    }

    private const val TAG = "ShareStateStore"
}
