/*
 * A single shared anchor that stands for the window itself, used by the window getters.
 */
package com.lanvilio.widgets.floatingwindow.constraint

object WindowAnchor : Anchor()
