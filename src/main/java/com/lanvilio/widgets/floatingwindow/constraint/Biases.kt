package com.lanvilio.widgets.floatingwindow.constraint

/**
 * Both axes default to 0.5, the midpoint between the constraints.
 */
data class Biases(
    /**
     * Specifying a horizontal bias between the constraints of the View's layout.
     */
    val horizontalBias: Float = .5f,
    /**
     * Specifying a vertical bias between the constraints of the View's layout.
     */
    val verticalBias: Float = .5f
)
