/*
 * Recycler adapter for a list of AppointPersenterModel rows that builds one AppointPresenterHolder
 * per row, whatever the view type.
 */
package com.lanvilio.call.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.model.AppointPersenterModel;

public class AppointPresenterAdapter extends BaseRecyclerAdapter<AppointPersenterModel, AppointPresenterHolder> {


    @Override
    protected AppointPresenterHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new AppointPresenterHolder(parent);
    }
}
