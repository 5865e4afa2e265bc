package com.lanvilio.base.adapter;

/**
 * Binds one item's data to a {@link BaseRenderViewHolder}; the holder picks the render for each item.
 */
public interface IVHRender<T, VH extends BaseRenderViewHolder<T>> {

    void render(VH holder, T data, int index);
}
