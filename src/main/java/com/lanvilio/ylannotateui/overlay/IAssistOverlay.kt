/*
 * Defines an overlay as a key, a mutable position, a factory for its view holder and a binder from
 * model to holder. The container view uses these to create, reuse, place and refresh overlay
 * views.
 */
package com.lanvilio.ylannotateui.overlay

import android.graphics.Point
import android.view.View
import android.view.ViewGroup

interface IAssistOverlay<I : Any, M, VH : IAssistOverlay.ViewHolder> {

    val key: Key<I, M, VH>

    val position: Point

    fun createViewHolder(parent: ViewGroup): VH

    fun bindModel(viewHolder: VH, model: M)

    interface ViewHolder {
        val root: View
    }

    abstract class Key<I : Any, M, VH : ViewHolder> {

        abstract val id: I

        abstract val modelClass: Class<M>

        abstract val viewHolderClass: Class<VH>

        /**
         * Keys are equal only when they have the same concrete class and equal ids, and the hash
         * uses the id alone.
         */
        final override fun equals(other: Any?): Boolean {
            if (other !is Key<*, *, *>) {
                return false
            }
            return other?.javaClass == this.javaClass && other.id == this.id
        }

        final override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}
