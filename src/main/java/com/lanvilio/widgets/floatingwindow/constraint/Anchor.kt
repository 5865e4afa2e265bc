package com.lanvilio.widgets.floatingwindow.constraint

/**
 * Anchor linking two window edges.
 */
internal sealed class Anchor
