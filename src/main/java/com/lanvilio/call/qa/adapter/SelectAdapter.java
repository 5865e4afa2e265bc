/*
 * Shows a list of SelectBean options, with one SelectHolder per row regardless of view type.
 */
package com.lanvilio.call.qa.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.qa.bean.SelectBean;
import com.lanvilio.call.qa.holder.SelectHolder;

public class SelectAdapter extends BaseRecyclerAdapter<SelectBean, SelectHolder> {

    @Override
    protected SelectHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new SelectHolder(parent);
    }
}
