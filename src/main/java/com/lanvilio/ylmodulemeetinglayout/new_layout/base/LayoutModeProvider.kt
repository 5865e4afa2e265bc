/*
 * Mode provider whose open layoutModeChange has an empty default body.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

open class LayoutModeProvider {
    open fun layoutModeChange(isRestoreLayout: Boolean) {
    }
}
