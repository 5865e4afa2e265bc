/*
 * View holder that delegates binding: onBindView asks the subclass's buildRender for a renderer
 * for the data and, if one is returned, lets it draw into this holder.
 */
package com.lanvilio.base.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRenderViewHolder<T> extends YLBaseViewHolder<T> {
    public BaseRenderViewHolder(View itemView) {
        super(itemView);
    }

    public BaseRenderViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    protected void onBindView(T data, int index) {
        IVHRender<T, ? extends BaseRenderViewHolder<T>> render = buildRender(data);
        // With a null renderer nothing is bound, so a reused holder keeps its previous content.
        if (render != null) {
            ((IVHRender) render).render(this, data, index);
        }
    }

    /**
     * 创建当前数据对应的渲染对象
     * @param data 数据
     * @return IVHRender
     */
    public abstract IVHRender<T, ? extends BaseRenderViewHolder<T>> buildRender(T data);

}
