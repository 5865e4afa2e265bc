/*
 * Defines an overlay as a key, a mutable position, a factory for its view holder and a binder that
 * pushes a model into that holder.
 */
package com.lanvilio.ylannotate.view.overlay

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import kotlin.ReplaceWith

@Deprecated(
    message = "Migrated",
    replaceWith = ReplaceWith(
        "com.lanvilio.ylannotateui.overlay.IAssistOverlay"
    )
)
interface IAssistOverlay<I, M, VH: IAssistOverlay.ViewHolder> {
    val key: Key<I, M, VH>
    val position: Point

    fun createViewHolder(parent: ViewGroup): VH
    fun bindModel(viewHolder: VH, model: M)

    abstract class Key<I, M, VH : ViewHolder> {
        abstract val id: I
        abstract val modelClass: Class<M>
        abstract val viewHolderClass: Class<VH>

        // Keys are equal only when their concrete classes match and their ids are equal;
        // modelClass and viewHolderClass play no part.
        override fun equals(other: Any?): Boolean {
            if (other !is Key<*, *, *>) {
                return false
            }
            return other::class.java == this::class.java && other.id == id
        }

        // The hash uses id alone, consistent with equals; keys of different classes that share an
        // id collide but stay distinct.
        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    interface ViewHolder {
        val root: View
    }
}
