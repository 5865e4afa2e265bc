package com.lanvilio.widgets.floatingwindow.constraint

/**
 * Anchor linking two window edges.
 */
sealed class Anchor
