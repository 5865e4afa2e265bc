/*
 * Placeholder pager item that only inflates a fixed layout and answers every IPagerItemView call
 * with a no-op or a constant. It takes no data and has nothing to release.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lanvilio.meetinglayout.R
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.render.view.IPagerItemView
import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform

class InvalidView(context: Context) : FrameLayout(context), IPagerItemView {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tk_view_invalid, this)
    }

    override fun setData(data: PagerModel) {

    }

    override fun getRenderDataTransform(): MutableList<IRenderDataTransform>? {
        // Returns a fresh empty list rather than null, so callers that iterate the transforms
        // simply do nothing.
        return ArrayList()
    }

    override fun resetPageModel() {

    }

    override fun isInside(): Boolean {
        // Fixed answers that ignore the actual touch: it is always inside and single-finger, and
        // the drag-target checks always return false.
        return true
    }

    override fun isSingleFinger(): Boolean {
        return true
    }

    override fun isDragTargetTouchDown(): Boolean {
        return false
    }

    override fun isInDragTargetRect(event: MotionEvent): Boolean {
        return false
    }

    override fun init() {

    }

    override fun release() {

    }
}
