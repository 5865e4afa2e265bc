/*
 * ViewHolder base that either wraps a given view or inflates a layout into the parent without
 * attaching it, then passes the view and its context to RcViewHold; subclasses override onBindView
 * to fill it.
 */
package com.lanvilio.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description: 通用的ViewHolder
 */
public class YLBaseViewHolder<T> extends RcViewHold {

    public YLBaseViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
    }

    public YLBaseViewHolder(ViewGroup parent, int layoutResId) {
        super(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }


    /**
     * 可重写此方法实现，也可以构造函数单独获取控件实现
     */
    protected void onBindView(T data, int position) {

    }
}
