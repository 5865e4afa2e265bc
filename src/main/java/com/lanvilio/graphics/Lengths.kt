package com.lanvilio.graphics

/**
 * Represents a length specified in absolute pixels.
 */
val Int.px: Px
    get() = Px(this)

/**
 * Represents a length specified in density-independent pixels.
 */
val Int.dp: Dp
    get() = Dp(this)
