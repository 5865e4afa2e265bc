/*
 * Recycler adapter for the header strip's SelectHeaderBean items; each item, whatever its
 * viewType, gets a new HeaderViewHolder built against the parent.
 */
package com.lanvilio.module.common.view.headerlinearview;

import android.content.Context;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;

public class HeaderAdapter extends YLBaseRecyclerAdapter<SelectHeaderBean, HeaderViewHolder> {
    public HeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(parent);
    }
}
