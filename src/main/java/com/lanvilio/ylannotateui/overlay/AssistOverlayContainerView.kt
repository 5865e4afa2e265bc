/*
 * Shows floating overlay views inside a FrameLayout and keeps one registry entry per overlay key.
 * Each entry ties together the overlay, its current model and the view holder that displays it.
 * addOverlay takes a holder from a pool, or creates a new one. It then binds the model, adds the
 * root view and places it by translation from the overlay's position. Model and position updates
 * find the entry by key and rebind or reposition the same holder. removeOverlay and clearOverlays
 * detach the roots and return the holders to their pools for reuse.
 */
package com.lanvilio.ylannotateui.overlay

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Pools
import com.lanvilio.base.debug.YLog

class AssistOverlayContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Pools are keyed by view holder class and created on first use, so overlays whose keys name
     * the same class share idle holders.
     */
    private val viewHolderPoolMap = HashMap<Class<*>, Pools.Pool<*>>()
    /**
     * Holds one entry per key under Key.equals, so two key objects of the same class and id
     * address the same overlay.
     */
    private val overlayRegistryMap =
        HashMap<IAssistOverlay.Key<*, *, *>, OverlayRegistry<*, *, *>>()

    fun containsOverlay(key: IAssistOverlay.Key<*, *, *>): Boolean {
        return overlayRegistryMap.containsKey(key)
    }

    fun findViewByKey(key: IAssistOverlay.Key<*, *, *>): View? {
        return overlayRegistryMap[key]?.viewHolder?.root
    }

    fun findOverlayByKey(key: IAssistOverlay.Key<*, *, *>): IAssistOverlay<*, *, *>? {
        return overlayRegistryMap[key]?.overlay
    }

    fun <M : Any, VH : IAssistOverlay.ViewHolder> addOverlay(
        overlay: IAssistOverlay<*, M, VH>,
        model: M
    ) {
        // A duplicate key leaves the existing overlay and its model untouched, and the new model
        // is dropped.
        if (containsOverlay(overlay.key)) {
            YLog.w(TAG, "Overlay ${overlay.key} has already been added")
            return
        }
        val viewHolderPool = requireViewHolderPool(overlay.key)
        // A pooled holder still shows its previous model, so the bind on the next line is what
        // refreshes it before it is added.
        val viewHolder: VH = viewHolderPool.acquire() ?: overlay.createViewHolder(this)
        overlay.bindModel(viewHolder, model)
        this.addView(viewHolder.root)
        // The position is applied as a translation: for example, position (120, 40) gives
        // translationX 120f and translationY 40f.
        viewHolder.root.translationX = overlay.position.x.toFloat()
        viewHolder.root.translationY = overlay.position.y.toFloat()

        this.overlayRegistryMap[overlay.key] = OverlayRegistry(model, viewHolder, overlay)
    }

    fun <VH : IAssistOverlay.ViewHolder> removeOverlay(key: IAssistOverlay.Key<*, *, VH>) {
        // The entry leaves the map before its view is removed, so a second call with the same key
        // only logs a warning.
        val registry = overlayRegistryMap.remove(key) as? OverlayRegistry<*, *, VH>
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        this.removeView(registry.viewHolder.root)
        // SimplePool keeps at most 16 idle holders per class, and releases beyond that are
        // discarded.
        requireViewHolderPool(key).release(registry.viewHolder)
    }

    /**
     * Mutates the stored model in place and keeps the same registry entry, then rebinds the holder
     * so the view reflects the change.
     */
    fun <M : Any> modifyModel(key: IAssistOverlay.Key<*, M, *>, modify: (M) -> Unit) {
        val registry = overlayRegistryMap[key] as? OverlayRegistry<Any, M, IAssistOverlay.ViewHolder>
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        modify(registry.model)
        registry.overlay.bindModel(registry.viewHolder, registry.model)
    }

    fun <M : Any> replaceModel(key: IAssistOverlay.Key<*, M, *>, newModel: M) {
        val registry = overlayRegistryMap[key] as? OverlayRegistry<Any, M, IAssistOverlay.ViewHolder>
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        // The registry fields are vals, so a new model needs a copied entry written back under the
        // same key before rebinding.
        val newRegistry = registry.copy(model = newModel)
        overlayRegistryMap[key] = newRegistry
        newRegistry.overlay.bindModel(newRegistry.viewHolder, newRegistry.model)
    }

    fun <M : Any> replaceModel(key: IAssistOverlay.Key<*, M, *>, transform: (M) -> M) {
        val registry = overlayRegistryMap[key] as? OverlayRegistry<Any, M, IAssistOverlay.ViewHolder>
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        val newRegistry = registry.copy(
            model = transform(registry.model)
        )
        overlayRegistryMap[key] = newRegistry
        newRegistry.overlay.bindModel(newRegistry.viewHolder, newRegistry.model)
    }

    fun updatePosition(
        key: IAssistOverlay.Key<*, *, *>,
        update: (position: Point, viewHolder: IAssistOverlay.ViewHolder) -> Unit
    ) {
        val registry = overlayRegistryMap[key]
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        // The callback edits the overlay's own Point, and the translation is then read back from
        // it, so any translation the callback set directly on the root is overwritten.
        update(registry.overlay.position, registry.viewHolder)
        registry.viewHolder.root.translationX = registry.overlay.position.x.toFloat()
        registry.viewHolder.root.translationY = registry.overlay.position.y.toFloat()
    }

    fun updatePosition(key: IAssistOverlay.Key<*, *, *>, px: Int, py: Int) {
        val registry = overlayRegistryMap[key]
        if (registry == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        registry.overlay.position.set(px, py)
        registry.viewHolder.root.translationX = registry.overlay.position.x.toFloat()
        registry.viewHolder.root.translationY = registry.overlay.position.y.toFloat()
    }

    fun clearOverlays() {
        // Removes every child of the container, then returns each registered holder to its pool.
        // The map is cleared last because the loop needs its keys to find the pools.
        removeAllViews()
        for ((key, registry) in overlayRegistryMap) {
            val viewHolderPool = requireViewHolderPool(key)
            @Suppress("UNCHECKED_CAST")
            (viewHolderPool as Pools.Pool<IAssistOverlay.ViewHolder>).release(registry.viewHolder)
        }
        overlayRegistryMap.clear()
    }

    /**
     * Returns a copy of the keys, so the list does not change when overlays are added or removed
     * later.
     */
    fun takeSnapshot(): List<IAssistOverlay.Key<*, *, *>> {
        return overlayRegistryMap.keys.toList()
    }

    // region private methods

    private fun <M, VH : IAssistOverlay.ViewHolder> requireViewHolderPool(
        key: IAssistOverlay.Key<*, M, VH>
    ): Pools.Pool<VH> {
        // 16 is the idle capacity per view holder class, not a limit on how many overlays can be
        // shown at once.
        val pool = viewHolderPoolMap.getOrPut(key.viewHolderClass) {
            Pools.SimplePool<VH>(16)
        }
        @Suppress("UNCHECKED_CAST")
        return pool as Pools.Pool<VH>
    }

    // endregion

    // region types

    private data class OverlayRegistry<I : Any, M : Any, VH : IAssistOverlay.ViewHolder>(
        val model: M,
        val viewHolder: VH,
        val overlay: IAssistOverlay<I, M, VH>
    )

    // endregion

    companion object {
        const val TAG = "AnnotationOverlayView"
    }
}
