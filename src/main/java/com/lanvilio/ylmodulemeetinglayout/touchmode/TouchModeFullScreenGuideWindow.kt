/*
 * Shows a guide that fills the whole window, constrained to all four window edges with fill size
 * in both directions. It fades in and out using the popup fade animation. Touches outside it are
 * allowed, and a tap anywhere on its content closes it.
 */
package com.lanvilio.ylmodulemeetinglayout.touchmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lanvilio.graphics.Fill
import com.lanvilio.graphics.Size
import com.lanvilio.meetinglayout.R
import com.lanvilio.widgets.floatingwindow.Config
import com.lanvilio.widgets.floatingwindow.ConstraintLocator
import com.lanvilio.widgets.floatingwindow.FloatingWindow
import com.lanvilio.widgets.floatingwindow.constraint.Constraints
import com.lanvilio.widgets.floatingwindow.constraint.windowBottom
import com.lanvilio.widgets.floatingwindow.constraint.windowEnd
import com.lanvilio.widgets.floatingwindow.constraint.windowStart
import com.lanvilio.widgets.floatingwindow.constraint.windowTop

class TouchModeFullScreenGuideWindow(context: Context)
    : FloatingWindow<View>(
    createView(context),
    Config(
        outsideTouchable = true,
        animationStyle = com.lanvilio.common.extend.R.style.Animation_Lanvilio_PopupWindow_Fade
    ),
    ConstraintLocator(
        constraints = Constraints(windowStart, windowTop, windowEnd, windowBottom),
        size = Size(Fill(), Fill())
    )
) {

    companion object {

        fun createView(context: Context): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_tk_fullscreen_touch_mode_guide_window, null)
        }
    }

    init {
        // The root view takes the click, so any tap on the guide that no child consumes dismisses
        // it.
        contentView.setOnClickListener {
            dismiss()
        }
    }
}
