/*
 * Holds two mutable layout flags, both false by default.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

data class LayoutConfig(var isInspiredAudioShowSelf: Boolean = false, var isAudienceHideNonVideo: Boolean = false)
