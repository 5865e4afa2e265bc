/*
 * Placeholder row that inflates a fixed empty layout, used when no real holder is built for a view
 * type.
 */
package com.lanvilio.call.adapter;

import android.view.ViewGroup;

import com.lanvilio.base.R;

public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(ViewGroup viewGroup, int layoutRes) {
        super(viewGroup, layoutRes);
    }

    public EmptyViewHolder(ViewGroup viewGroup) {
        this(viewGroup, R.layout.item_empty_view_holder);
    }
}
