/*
 * Abstract RecyclerView holder whose subclasses bind one item of type T along with a row click
 * listener and a button click listener.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract public void setData(T data, View.OnClickListener itemClickListener, View.OnClickListener btnClickListener);
}
