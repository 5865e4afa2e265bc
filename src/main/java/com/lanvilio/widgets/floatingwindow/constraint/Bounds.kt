package com.lanvilio.widgets.floatingwindow.constraint

data class Bounds(val left: Int?, val top: Int?, val right: Int?, val bottom: Int?) {
    /**
     * Shrink the boundaries inward by the given insets.
     * Note: If a boundary value is `null`, that bound is not definite and its inset value is ignored.
     */
    fun inset(left: Int, top: Int, right: Int, bottom: Int): Bounds {
        // Null edges stay null. For example, Bounds(0, null, 1080, null).inset(16, 16, 16, 16)
        // gives Bounds(16, null, 1064, null).
        return Bounds(
            left = this.left?.plus(left),
            top = this.top?.plus(top),
            right = this.right?.minus(right),
            bottom = this.bottom?.minus(bottom),
        )
    }
}
