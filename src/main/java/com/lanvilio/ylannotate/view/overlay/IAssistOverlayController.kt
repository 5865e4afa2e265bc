/*
 * Declares the container view, annotation state and lifecycle calls that an overlay controller
 * exposes.
 */
package com.lanvilio.ylannotate.view.overlay

interface IAssistOverlayController {
    val view: AssistOverlayContainerView
    var annotateEnabled: Boolean
    var annotateId: Int?

    fun attach()

    fun detach()

    fun clearOverlays()

    fun release()
}
