/*
 * Placeholder holder that inflates item_empty_view_holder by default. Binding ignores the data and
 * index and calls the no-argument onBindView, which subclasses override to fill the empty view.
 */
package com.lanvilio.base.adapter;

import android.view.ViewGroup;

import com.lanvilio.base.R;

public class DefaultEmptyViewHolder<T> extends YLBaseViewHolder<T> {
    public DefaultEmptyViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public DefaultEmptyViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_empty_view_holder);
    }

    @Override
    protected void onBindView(T data, int index) {
        onBindView();
    }

    protected void onBindView() {

    }


}
