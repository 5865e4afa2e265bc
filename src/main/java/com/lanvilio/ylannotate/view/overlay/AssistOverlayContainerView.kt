/*
 * Hosts overlay views, each identified by an IAssistOverlay.Key and placed by translating its root
 * view to the overlay's position point. addOverlay reuses a pooled view holder or creates a new
 * one, binds the model, attaches the root and records the model, holder and overlay in the
 * registry map. Every later call looks the entry up by key and logs a warning when it is absent.
 * Removing or clearing overlays returns their holders to pools, one pool per holder class, so
 * later additions can reuse them.
 */
package com.lanvilio.ylannotate.view.overlay

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Pools
import com.lanvilio.base.debug.YLog
import kotlin.ReplaceWith

@Deprecated(
    message = "Migrated",
    replaceWith = ReplaceWith(
        "com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView"
    )
)
class AssistOverlayContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        const val TAG = "AnnotationOverlayView"
    }

    /**
     * Pools are keyed by Key.viewHolderClass, so overlays with different keys but the same holder
     * class share recycled holders.
     */
    private val viewHolderPoolMap = HashMap<Class<*>, Pools.Pool<*>>()
    /**
     * Lookup relies on Key equality, which needs the same concrete key class and an equal id.
     */
    private val overlayRegistryMap =
        HashMap<IAssistOverlay.Key<*, *, *>, OverlayRegistry<*, *, *>>()

    fun containsOverlay(
        key: IAssistOverlay.Key<*, *, *>
    ): Boolean {
        return overlayRegistryMap.containsKey(key)
    }

    fun findViewByKey(
        key: IAssistOverlay.Key<*, *, *>
    ): View? {
        return overlayRegistryMap[key]?.viewHolder?.root
    }

    fun findOverlayByKey(
        key: IAssistOverlay.Key<*, *, *>
    ): IAssistOverlay<*, *, *>? {
        return overlayRegistryMap[key]?.overlay
    }

    fun <M : Any, VH : IAssistOverlay.ViewHolder> addOverlay(
        overlay: IAssistOverlay<*, M, VH>,
        model: M
    ) {
        // A second add with an equal key is ignored, so the first overlay and its model stay
        // bound.
        if (containsOverlay(overlay.key)) {
            YLog.w(TAG, "Overlay ${overlay.key} has already been added")
            return
        }
        // A pooled holder may still show another overlay's model; bindModel runs before the root
        // is attached, so that content is replaced first.
        val viewHolder = requireViewHolderPool(overlay.key).acquire() ?: overlay.createViewHolder(this)
        overlay.bindModel(viewHolder, model)
        addView(viewHolder.root)
        // Position is applied as translation offsets: a position of (40, -10) gives translationX
        // 40f and translationY -10f.
        viewHolder.root.apply {
            translationX = overlay.position.x.toFloat()
            translationY = overlay.position.y.toFloat()
        }
        overlayRegistryMap[overlay.key] = OverlayRegistry(model, viewHolder, overlay)
    }

    fun <VH : IAssistOverlay.ViewHolder> removeOverlay(key: IAssistOverlay.Key<*, *, VH>) {
        val it = overlayRegistryMap.remove(key) as? OverlayRegistry<*, *, VH>
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        removeView(it.viewHolder.root)
        // The holder goes back to the pool for the key's holder class; a SimplePool keeps at most
        // 16 holders and drops any extras.
        requireViewHolderPool(key).release(it.viewHolder)
    }

    /**
     * Lets the caller mutate the stored model in place, then rebinds that same instance;
     * replaceModel instead swaps in a different model object.
     */
    fun <M : Any> modifyModel(
        key: IAssistOverlay.Key<*, M, *>,
        modify: (M) -> Unit
    ) {
        val it = overlayRegistryMap[key] as? OverlayRegistry<*, M, IAssistOverlay.ViewHolder>
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        modify(it.model)
        it.overlay.bindModel(it.viewHolder, it.model)
    }

    fun <M : Any> replaceModel(
        key: IAssistOverlay.Key<*, M, *>,
        newModel: M
    ) {
        val it = overlayRegistryMap[key] as? OverlayRegistry<*, M, IAssistOverlay.ViewHolder>
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        // The registry is an immutable data class, so a copy carrying the new model replaces the
        // entry while the holder and overlay stay the same.
        val newRegistry = it.copy(model = newModel)
        overlayRegistryMap[key] = newRegistry
        newRegistry.overlay.bindModel(newRegistry.viewHolder, newRegistry.model)
    }

    /**
     * Works like the newModel overload, but the replacement is computed from the current model by
     * transform.
     */
    fun <M : Any> replaceModel(
        key: IAssistOverlay.Key<*, M, *>,
        transform: (M) -> M
    ) {
        val it = overlayRegistryMap[key] as? OverlayRegistry<*, M, IAssistOverlay.ViewHolder>
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        val newRegistry = it.copy(model = transform(it.model))
        overlayRegistryMap[key] = newRegistry
        newRegistry.overlay.bindModel(newRegistry.viewHolder, newRegistry.model)
    }

    fun updatePosition(
        key: IAssistOverlay.Key<*, *, *>,
        update: (Point, IAssistOverlay.ViewHolder) -> Unit
    ) {
        val it = overlayRegistryMap[key]
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        // The callback is expected to mutate the overlay's Point in place; translation is then
        // re-read from that point, so a change made only to the root view's translation is
        // overwritten.
        update(it.overlay.position, it.viewHolder)
        it.viewHolder.root.apply {
            translationX = it.overlay.position.x.toFloat()
            translationY = it.overlay.position.y.toFloat()
        }
    }

    fun updatePosition(
        key: IAssistOverlay.Key<*, *, *>,
        px: Int,
        py: Int
    ) {
        val it = overlayRegistryMap[key]
        if (it == null) {
            YLog.w(TAG, "Can't find overlay $key")
            return
        }
        // Point.set mutates the overlay's own position object, so the new value also stays on the
        // overlay.
        it.overlay.position.set(px, py)
        it.viewHolder.root.apply {
            translationX = it.overlay.position.x.toFloat()
            translationY = it.overlay.position.y.toFloat()
        }
    }

    fun clearOverlays() {
        // Views are detached first, then each holder is pooled before the registry is emptied.
        removeAllViews()
        overlayRegistryMap.forEach { (key, registry) ->
            (requireViewHolderPool(key) as Pools.Pool<IAssistOverlay.ViewHolder>).release(registry.viewHolder)
        }
        overlayRegistryMap.clear()
    }

    /**
     * Returns a copy of the current keys, so later add or remove calls don't change it; order
     * follows HashMap iteration and is unspecified.
     */
    fun takeSnapshot(): List<IAssistOverlay.Key<*, *, *>> {
        return overlayRegistryMap.keys.toList()
    }

    /**
     * Creates a pool of capacity 16 the first time a holder class is used; the cast assumes each
     * pool only receives holders of the key's viewHolderClass.
     */
    private fun <M, VH : IAssistOverlay.ViewHolder> requireViewHolderPool(
        key: IAssistOverlay.Key<*, M, VH>
    ): Pools.Pool<VH> {
        return viewHolderPoolMap.getOrPut(key.viewHolderClass) {
            Pools.SimplePool<VH>(16)
        } as Pools.Pool<VH>
    }

    /**
     * One entry per added overlay: the bound model, the holder showing it and the overlay that
     * binds it.
     */
    private data class OverlayRegistry<I, M : Any, VH : IAssistOverlay.ViewHolder>(
        val model: M,
        val viewHolder: VH,
        val overlay: IAssistOverlay<I, M, VH>
    )
}
