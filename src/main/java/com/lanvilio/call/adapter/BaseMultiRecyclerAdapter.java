/*
 * Adapter base for lists whose items report their own view type through IMultiBean. Subclasses
 * override createBaseViewHolder to map each type to a holder; otherwise every row becomes an
 * EmptyViewHolder.
 */
package com.lanvilio.call.adapter;

import android.view.ViewGroup;

import com.lanvilio.base.adapter.IMultiBean;

public class BaseMultiRecyclerAdapter<T extends IMultiBean, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {




    @Override
    public int getItemViewType(int position) {
        // Any failure, such as an out-of-range position or a null item, falls back to view type 0.
        try {
            return mData.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        K viewHolder = null;

        viewHolder = createBaseViewHolder(parent, viewType);

        return viewHolder;
    }
    @Override
    protected K createBaseViewHolder(ViewGroup viewGroup, int viewType) {
        // Default when a subclass maps no view types: every row is a blank EmptyViewHolder.
        return (K) new EmptyViewHolder(viewGroup);
    }
}
