/*
 * Mirrors signature events from the shared annotate channel as overlays on the container view, but
 * only for events whose annotation id matches the current annotateId. attach registers the channel
 * listener and a layout listener, which copies the view's on-screen location into the channel's
 * shared mScreenOffset array. detach zeroes that array and unregisters both listeners. Every
 * signature's y is moved up by a fixed 16dp offset before it is placed. release runs detach and
 * then clearOverlays, which also resets annotateId, so later events are ignored until a new id is
 * set.
 */
package com.lanvilio.call.annotate

import android.view.View
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.DensityUtils
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.service.IAnnotateChannelListener
import com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView
import com.lanvilio.ylannotateui.overlay.IAssistOverlayController
import com.lanvilio.ylservice.utils.PUtils

/**
 * 用于管理批注签名叠加层的实现类。
 * @param view [AssistOverlayContainerView]，叠加层的容器。
 */
class MobileAssistOverlayController(override val view: AssistOverlayContainerView) :
    IAssistOverlayController {

    override var annotateEnabled: Boolean = false

    /**
     * While this is null, checkAnnotationId rejects every channel event, so no overlays are added,
     * moved or removed.
     */
    override var annotateId: Int? = null
        set(value) {
            PUtils.iLog("setAnnotateId", "currentId: $field, newId: $value")
            field = value
        }

    /**
     * Pixel amount subtracted from every signature y. For example, at a density of 3 a signature
     * at y=500 is placed at 500-48=452.
     */
    private val signatureYOffset = DensityUtils.dp2px(16f)
    private var attached: Boolean = false
    private val channelListener: IAnnotateChannelListener = object : AnnotateChannelLsnrAdapter() {
        override fun onCreateSignature(info: AnnotateInfoEntity, signature: AnnotationSignatureEntity) {
            if (!checkAnnotationId(info.annotationId, "onCreateSignature")) return
            view.addOverlay(
                SignatureOverlay(signature.signatureId, signature.signatureX,
                    signature.signatureY - signatureYOffset), signature)
        }

        override fun onSignaturePositionChanged(info: AnnotateInfoEntity, signature: AnnotationSignatureEntity) {
            if (!checkAnnotationId(info.annotationId, "onSignaturePositionChanged")) return
            val key = SignatureOverlay.Key(signature.signatureId)
            // If no overlay exists for this id, for example because its create event arrived
            // before annotateId was set, it is rebuilt from the holder's stored entity. If the
            // holder has nothing, updatePosition still runs with the key.
            if (!view.containsOverlay(key)) {
                AnnotateService.channel.mSignatureHolder.getSignatureEntity(signature.signatureId)?.let { stored ->
                    view.addOverlay(
                        SignatureOverlay(
                            stored.signatureId,
                            stored.signatureX,
                            stored.signatureY - signatureYOffset
                        ),
                        stored
                    )
                }
            }
            // Moves the overlay to the event's coordinates, not the stored entity's, with the same
            // y offset as at creation.
            view.updatePosition(key, signature.signatureX, signature.signatureY - signatureYOffset)
        }

        override fun onDestroySignature(info: AnnotateInfoEntity, signature: AnnotationSignatureEntity) {
            if (!checkAnnotationId(info.annotationId, "onDestroySignature")) return
            view.removeOverlay(SignatureOverlay.Key(signature.signatureId))
        }
    }
    /**
     * Writes into the channel's shared array in place, so any other reader of mScreenOffset sees
     * this view's position from its latest layout.
     */
    private val positionChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        val screenOffset = AnnotateService.channel.mScreenOffset
        v.getLocationOnScreen(screenOffset)
        YLog.i(TAG, "${screenOffset[0]}, ${screenOffset[1]}")
    }

    override fun attach() {
        if (attached) {
            YLog.w(TAG, "$this has been attached")
            return
        }
        AnnotateService.channel.addListener(channelListener)
        view.addOnLayoutChangeListener(positionChangeListener)
        // Requests a layout pass, giving the layout listener just added a chance to record the
        // offset.
        view.requestLayout()
        // Set only after both listeners are registered, so a second attach cannot add them twice.
        attached = true
    }

    override fun detach() {
        if (attached.not()) {
            YLog.w(TAG, "$this is not attached")
            return
        }
        // Clears the shared offset, because this view no longer updates it.
        AnnotateService.channel.mScreenOffset.fill(0)
        view.removeOnLayoutChangeListener(positionChangeListener)
        AnnotateService.channel.removeListener(channelListener)
        attached = false
    }

    override fun clearOverlays() {
        YLog.i(TAG, "clearOverlays")
        view.clearOverlays()
        annotateId = null
    }

    private fun checkAnnotationId(annotationId: Int, method: String): Boolean {
        YLog.i(TAG, "$method: AnnotationId = $annotationId, currentAnnotationId = $annotateId")
        // A null annotateId gives false, so events are rejected until an id is set.
        return annotateId?.equals(annotationId) == true
    }

    override fun release() {
        // Detaching first stops channel events from re-adding overlays while they are cleared.
        detach()
        clearOverlays()
    }

    companion object {
        const val TAG = "AssistOverlayController"
    }
}
