/*
 * Describes one signature marker overlay: its key, its position (already offset by the
 * controller), and how to inflate and fill its view. The container calls createViewHolder with its
 * own parent, then bindModel with the signature entity that was passed to addOverlay. The nested
 * Key couples the signature id with the model and view holder classes.
 */
package com.lanvilio.call.annotate

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.ylannotate.entity.AnnotationSignatureEntity
import com.lanvilio.ylannotateui.overlay.IAssistOverlay
import com.lanvilio.yltalk.R

class SignatureOverlay(id: Int, x: Int, y: Int) :
    IAssistOverlay<Int, AnnotationSignatureEntity, SignatureOverlay.ViewHolder> {

    override val key: Key = Key(id)

    override val position: Point = Point(x, y)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_annotation_signature, parent, false))
    }

    override fun bindModel(viewHolder: ViewHolder, model: AnnotationSignatureEntity) {
        // The name comes from the active call's meeting members. If no member matches userId, an
        // empty string is shown.
        viewHolder.signatureView.text = getAnnotatorName(model.userId)
        viewHolder.rootView.setCardBackgroundColor(model.color)
    }

    private fun getAnnotatorName(userId: Int): String {
        return ServiceManager.getActiveCall().getMeeting()
            .findMembers(listOf(userId)).firstOrNull()?.displayName ?: ""
    }

    class ViewHolder(override val root: View) : IAssistOverlay.ViewHolder {
        val signatureView: TextView = root.findViewById(R.id.tv_signature)
        /**
         * The root of the item layout must be a CardView, or this cast throws when the holder is
         * built.
         */
        val rootView = root as CardView
    }

    /**
     * The controller builds a new Key from the signature id whenever it checks, moves or removes
     * an overlay.
     */
    class Key(override val id: Int) :
        IAssistOverlay.Key<Int, AnnotationSignatureEntity, ViewHolder>() {
        override val modelClass = AnnotationSignatureEntity::class.java
        override val viewHolderClass = ViewHolder::class.java
    }
}
