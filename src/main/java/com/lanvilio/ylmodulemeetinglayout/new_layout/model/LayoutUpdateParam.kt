/*
 * Carries a layout update's source label and an optional restore flag.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

data class LayoutUpdateParam(val from: String, val isRestoreLayout: Boolean?)
