/*
 * Declares a controller that owns an overlay container view, with annotation id, enabled state and
 * lifecycle calls.
 */
package com.lanvilio.ylannotateui.overlay

interface IAssistOverlayController {

    val view: AssistOverlayContainerView

    var annotateId: Int?

    var annotateEnabled: Boolean

    fun attach()

    fun detach()

    fun release()

    fun clearOverlays()
}
