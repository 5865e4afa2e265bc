/*
 * Wraps an item view in a RecyclerView holder without binding any data or looking up any child
 * views.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScheduleEmptyHolder extends RecyclerView.ViewHolder {


    public ScheduleEmptyHolder(View itemView) {
        super(itemView);

    }
}
