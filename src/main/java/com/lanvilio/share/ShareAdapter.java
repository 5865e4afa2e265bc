/*
 * Recycler adapter that turns ShareBean items into ShareHolder rows. Every view type gets the same
 * holder, which inflates its own layout.
 */
package com.lanvilio.share;

import android.content.Context;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;

public class ShareAdapter extends YLBaseRecyclerAdapter<ShareBean, ShareHolder> {

    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(parent);
    }
}
