/*
 * Holds a RecyclerView row with one TextView found by the id text. setText replaces the row's text
 * with the given string.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.yltalk.R;

public class ScheduleNoticeHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public ScheduleNoticeHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);

    }

    public void setText(String s) {
        textView.setText(s);
    }
}
