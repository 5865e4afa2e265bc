/*
 * Turns annotation channel callbacks into cold flows for UI state: the active annotation, undo and
 * redo availability, and the sub-page position. Each flow first emits a current value. The undo,
 * redo and sub-page flows read that value from the render on the worker dispatcher. Each flow then
 * adds a listener to AnnotateService.channel and forwards the callbacks it cares about until the
 * collector cancels, when awaitClose removes the listener. The per-annotation flows drop events
 * whose annotationId differs from the requested one.
 */
package com.lanvilio.ylannotateui.state

import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.service.SubPageHolder
import com.lanvilio.ylkotlin.common.YLDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun annotateInfoFlow(): Flow<AnnotateInfoEntity> = callbackFlow {
    // The whiteboard annotation wins over the share annotation. If neither exists, nothing is
    // emitted until a start or update callback arrives.
    val annotate = AnnotateService.channel.curWhiteboardAnnotate
        ?: AnnotateService.channel.curShareAnnotate
    if (annotate != null) {
        send(annotate)
    }
    val listener = object : AnnotateChannelLsnrAdapter () {

        override fun onAnnotateStart(annotateInfo: AnnotateInfoEntity) {
            // trySend does not suspend inside the callback, so a value that cannot be buffered is
            // dropped instead of blocking the caller.
            trySend(annotateInfo)
        }

        override fun onAnnotateUpdate(annotateInfo: AnnotateInfoEntity) {
            trySend(annotateInfo)
        }
    }
    AnnotateService.channel.addListener(listener)
    awaitClose {
        AnnotateService.channel.removeListener(listener)
    }
}

fun undoFlow(annotateId: Int) = callbackFlow {
    // The listener is added only after this read and the first send have returned.
    val initialValue = withContext(YLDispatchers.worker) {
        AnnotateService.render.canUndo(annotateId)
    }
    send(initialValue)
    val listener = object : AnnotateChannelLsnrAdapter () {
        override fun onUndoStatusChanged(info: AnnotateInfoEntity, canUndo: Boolean) {
            if (info.annotationId == annotateId)
                trySend(canUndo)
        }
    }
    AnnotateService.channel.addListener(listener)
    awaitClose {
        AnnotateService.channel.removeListener(listener)
    }
}


fun redoFlow(annotateId: Int) = callbackFlow {
    val initialValue = withContext(YLDispatchers.worker) {
        AnnotateService.render.canRedo(annotateId)
    }
    send(initialValue)
    val listener = object : AnnotateChannelLsnrAdapter () {
        override fun onRedoStatusChanged(info: AnnotateInfoEntity, canRedo: Boolean) {
            if (info.annotationId == annotateId)
                trySend(canRedo)
        }
    }
    AnnotateService.channel.addListener(listener)
    awaitClose {
        AnnotateService.channel.removeListener(listener)
    }
}

fun subPageFlow(annotateId: Int) = callbackFlow {
    val holder = withContext(YLDispatchers.worker) {
        val totalSubPageCount = AnnotateService.render.getTotalSubPageCount(annotateId)
        val currentSubPageIndex = AnnotateService.render.getCurrentSubPageIndex(annotateId)
        // This single mutable holder is reused for every emission, so collectors get the same
        // instance each time with its fields changed in place.
        SubPageHolder().apply {
            this.currentAnnotateId = annotateId
            this.totalCount = totalSubPageCount
            this.currentIndex = currentSubPageIndex
        }
    }
    send(holder)
    val listener = object : AnnotateChannelLsnrAdapter() {
        override fun onAddSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
            if (info.annotationId == annotateId) {
                // Adding or deleting a sub-page updates only totalCount. currentIndex keeps its
                // last value until onCurrentSubPageChanged reports a new index.
                holder.totalCount = totalPageNum
                trySend(holder)
            }
        }

        override fun onDeleteSubPage(info: AnnotateInfoEntity, totalPageNum: Int) {
            if (info.annotationId == annotateId) {
                holder.totalCount = totalPageNum
                trySend(holder)
            }
        }

        override fun onCurrentSubPageChanged(info: AnnotateInfoEntity, subPageIndex: Int) {
            if (info.annotationId == annotateId) {
                holder.currentIndex = subPageIndex
                trySend(holder)
            }
        }
    }
    AnnotateService.channel.addListener(listener)
    awaitClose {
        AnnotateService.channel.removeListener(listener)
    }
}
