package com.lanvilio.widgets.floatingwindow

import android.util.DisplayMetrics
import com.lanvilio.graphics.PixelRect
import com.lanvilio.graphics.PixelSize

/**
 * A Locator is responsible for calculating the bounds of a floating window.
 */
abstract class Locator {
    /**
     * Calculate the window bounds of the floating window.
     *
     * @param displayMetrics pixel size of the current display.
     * @param isRtl is `true` if the layout is right to left, `false` if the layout is left to right.
     * @param preMeasure Pre-measure the view and get the measured size of the view.
     * @return Final locating bounds of the floating window.
     */
    abstract fun locate(
        displayMetrics: DisplayMetrics,
        isRtl: Boolean,
        preMeasure: (widthSpec: Int, heightSpec: Int) -> PixelSize,
    ): PixelRect
}
