/*
 * Keeps an insertion-ordered list of AnnotateInfoEntity records keyed by annotationId, with every
 * method synchronized on the pool so threads share one consistent list. Entries enter through add,
 * which ignores a second entry with the same id. They are replaced in place by update and leave
 * through remove or clear. Queries filter by share or whiteboard type, while the recent getters
 * look only at the last entry, so their answers depend on the order of add calls.
 */
package com.lanvilio.ylannotate.service

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity

class AnnotateInfoPool {

    companion object {
        const val TAG = "AnnotateInfoPool"
    }

    /**
     * The newest add sits at the end, and the recent getters read only that slot; annotationId
     * stays unique as long as entries arrive only through add and update.
     */
    private val entities = ArrayList<AnnotateInfoEntity>()

    @Synchronized
    fun add(info: AnnotateInfoEntity) {
        // Linear scan; on a duplicate id the existing entry is kept, so changing an entry requires
        // update instead.
        for (i in entities.indices) {
            if (entities[i].annotationId == info.annotationId) {
                YLog.i(TAG, "duplicate add info: $info")
                return
            }
        }
        entities.add(info)
        YLog.i(TAG, "add: $info")
    }

    @Synchronized
    fun remove(info: AnnotateInfoEntity) {
        // Matches are collected by id first and removed afterwards, so the passed entity need not
        // be the stored instance, and indices are not shifted during the scan.
        val containList = HashSet<AnnotateInfoEntity>()
        for (i in entities.indices) {
            if (entities[i].annotationId == info.annotationId) {
                containList.add(entities[i])
            }
        }

        val result = entities.removeAll(containList)
        if (result) {
            YLog.i(TAG, "remove: $info")
        } else {
            YLog.i(TAG, "remove nothing: $info")
        }
    }

    @Synchronized
    fun update(newInfo: AnnotateInfoEntity) {
        for (i in entities.indices) {
            if (entities[i].annotationId == newInfo.annotationId) {
                entities[i] = newInfo
                YLog.i(TAG, "update: $newInfo")
                return
            }
        }
    }

    @Synchronized
    fun hasShare(): Boolean {
        entities.forEach {
            if (it.annotateTypeEntity.isShare()) {
                YLog.i(TAG, "hasShare: true")
                return true
            }
        }
        YLog.i(TAG, "hasShare: false")
        return false
    }

    @Synchronized
    fun hasWhiteboard(): Boolean {
        entities.forEach {
            if (it.annotateTypeEntity.isWhiteboard()) {
                YLog.i(TAG, "hasWhiteboard: true")
                return true
            }
        }
        YLog.i(TAG, "hasWhiteboard: false")
        return false
    }

    @Synchronized
    fun getShareAnnotates(): List<AnnotateInfoEntity> {
        val result = ArrayList<AnnotateInfoEntity>()
        entities.forEach {
            if (it.annotateTypeEntity.isShare()) {
                result.add(it)
            }
        }
        YLog.i(TAG, "getShareAnnotates: ${result.size}")
        return result
    }

    @Synchronized
    fun getWhiteboardAnnotates(): List<AnnotateInfoEntity> {
        val result = ArrayList<AnnotateInfoEntity>()
        entities.forEach {
            if (it.annotateTypeEntity.isWhiteboard()) {
                result.add(it)
            }
        }
        YLog.i(TAG, "getWhiteboardAnnotates: ${result.size}")
        return result
    }

    @Synchronized
    fun getRecentShareAnnotate(): AnnotateInfoEntity? {
        val result = entities.lastOrNull()
        if (result?.annotateTypeEntity?.isShare() == true) {
            YLog.i(TAG, "getRecentShareAnnotate: ${result.annotationId}")
            return result
        } else {
            YLog.i(TAG, "getRecentShareAnnotate: null")
            return null
        }
    }

    @Synchronized
    fun getRecentAnnotate(): AnnotateInfoEntity? {
        return entities.lastOrNull()
    }

    @Synchronized
    fun getRecentWhiteboardAnnotate(): AnnotateInfoEntity? {
        val result = entities.lastOrNull()
        if (result?.annotateTypeEntity?.isWhiteboard() == true) {
            YLog.i(TAG, "getRecentWhiteboardAnnotate: ${result.annotationId}")
            return result
        } else {
            YLog.i(TAG, "getRecentWhiteboardAnnotate: null")
            return null
        }
    }

    @Synchronized
    fun getSelfWhiteboardAnnotate(): AnnotateInfoEntity? {
        for (i in entities.indices) {
            if (entities[i].annotateTypeEntity.isWhiteboard() && entities[i].isSender) {
                YLog.i(TAG, "getSelfWhiteboardAnnotate: ${entities[i].annotationId}")
                return entities[i]
            }
        }
        YLog.i(TAG, "getSelfWhiteboardAnnotate: null")
        return null
    }

    /**
     * Logs nothing, unlike the other lookups, and returns null for an unknown id.
     */
    @Synchronized
    fun findById(id: Int): AnnotateInfoEntity? {
        entities.forEach {
            if (it.annotationId == id) {
                return it
            }
        }
        return null
    }

    @Synchronized
    fun clear() {
        entities.clear()

        YLog.i(TAG, "clear")
    }
}
