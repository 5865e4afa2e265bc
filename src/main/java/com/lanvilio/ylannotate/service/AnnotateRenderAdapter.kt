/*
 * Implements IAnnotateRenderListener with empty overrides, so subclasses pick only the touch
 * callbacks they need.
 */
package com.lanvilio.ylannotate.service

import android.view.MotionEvent

open class AnnotateRenderAdapter : IAnnotateRenderListener {
    override fun onTouchEvent(ev: MotionEvent) {
    }

    override fun onTouchAction(action: Int) {
    }
}
