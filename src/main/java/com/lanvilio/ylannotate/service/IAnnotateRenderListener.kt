/*
 * Callback contract delivering touch action codes and raw MotionEvents.
 */
package com.lanvilio.ylannotate.service

import android.view.MotionEvent

interface IAnnotateRenderListener {
    fun onTouchAction(action: Int)

    fun onTouchEvent(ev: MotionEvent)
}
