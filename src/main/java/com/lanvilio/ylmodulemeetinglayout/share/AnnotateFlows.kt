/*
 * Turns per-display BarBroadcast listener callbacks into flows: each collector gets the current
 * value first, then each later change, and its own listener is removed when collection stops.
 */
package com.lanvilio.ylmodulemeetinglayout.share

import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun bigPicAnnotateFlow(displayId: Int): Flow<AnnotateInfoEntity?> =
    callbackFlow {
        // Sends the current annotation first, so a new collector does not wait for the next
        // change.
        send(BarBroadcast.getCurrentAnnotate(displayId))
        val listener = object : BarListenerDefaultImpl() {
            override fun onBigPicAnnotateChanged(annotateInfo: AnnotateInfoEntity?) {
                // trySend does not suspend; if the buffer is full or the channel is closed, the
                // value is dropped.
                trySend(annotateInfo)
            }
        }
        BarBroadcast.addListener(listener, displayId)
        // Keeps the flow open until the collector cancels, then detaches the listener so callbacks
        // stop.
        awaitClose {
            BarBroadcast.removeListener(listener, displayId)
        }
    }

fun touchModeFlow(displayId: Int): Flow<TouchMode> =
    callbackFlow {
        send(BarBroadcast.getTouchMode(displayId))
        val listener = object : BarListenerDefaultImpl() {
            override fun onTouchModeChange(nextMode: TouchMode) {
                trySend(nextMode)
            }
        }
        BarBroadcast.addListener(listener, displayId)
        awaitClose {
            BarBroadcast.removeListener(listener, displayId)
        }
    }
