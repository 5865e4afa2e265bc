/*
 * Shows a small rounded, elevated popup with one button for each of three touch modes, reading and
 * writing the mode only through the Presenter. On construction, the button matching the
 * presenter's current mode is marked selected. Tapping another mode's button writes that mode to
 * the presenter and dismisses the window. Tapping the already current mode does nothing and leaves
 * the window open. The caller supplies placement through the locator, which defaults to a
 * ConstraintLocator.
 */
package com.lanvilio.ylmodulemeetinglayout.touchmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvilio.graphics.dp
import com.lanvilio.meetinglayout.R
import com.lanvilio.widgets.floatingwindow.Config
import com.lanvilio.widgets.floatingwindow.ConstraintLocator
import com.lanvilio.widgets.floatingwindow.FloatingWindow
import com.lanvilio.widgets.floatingwindow.Locator

/**
 * 触控模式切换窗口。
 */
class TouchModeSwitchWindow(
    context: Context,
    locator: Locator = ConstraintLocator(),
    private val presenter: Presenter
) : FloatingWindow<View>(
    createView(context),
    Config(
        outsideTouchable = true,
        backgroundColor = ContextCompat.getColor(context, com.lanvilio.common.extend.R.color.ymt_ytv_white_1),
        clipRadius = 6.dp,
        elevation = 3.dp
    ),
    locator
) {

    companion object {

        fun createView(context: Context): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_tk_switch_touch_mode_window, null)
        }
    }

    /**
     * The presenter owns the current mode; this window reads it once when built and assigns it
     * when a different mode is tapped.
     */
    interface Presenter {
        var currentTouchMode: TouchMode
    }

    /**
     * Property initialisers run in order before the init block, so all three buttons exist when
     * init sets their selection.
     */
    private val annotateModeButton = contentView.findViewById<TextView>(R.id.annotate_mode_button).apply {
        setOnClickListener {
            if (presenter.currentTouchMode != TouchMode.ANNOTATE) {
                presenter.currentTouchMode = TouchMode.ANNOTATE
                dismiss()
            }
        }
    }

    private val reverseControlModeButton = contentView.findViewById<TextView>(R.id.reverse_control_mode_button).apply {
        setOnClickListener {
            if (presenter.currentTouchMode != TouchMode.REVERSE_CONTROL) {
                presenter.currentTouchMode = TouchMode.REVERSE_CONTROL
                dismiss()
            }
        }
    }

    private val smartSwitchModeButton = contentView.findViewById<TextView>(R.id.smart_switch_mode_button).apply {
        setOnClickListener {
            if (presenter.currentTouchMode != TouchMode.SMART_SWITCH) {
                presenter.currentTouchMode = TouchMode.SMART_SWITCH
                dismiss()
            }
        }
    }

    /**
     * Selection is set only here, from the mode held at construction, so at most one button is
     * selected.
     */
    init {
        val currentTouchMode = presenter.currentTouchMode
        annotateModeButton.isSelected = currentTouchMode == TouchMode.ANNOTATE
        reverseControlModeButton.isSelected = currentTouchMode == TouchMode.REVERSE_CONTROL
        smartSwitchModeButton.isSelected = currentTouchMode == TouchMode.SMART_SWITCH
    }
}
