/*
 * Base for the per-row renderers: create() keeps the context and delegates inflation to
 * onViewCreate, and setData later binds a list position through the adapter. Clicks do nothing by
 * default and long clicks report as not handled.
 */
package com.lanvilio.call.vote.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;

public abstract class BaseVoteRender implements View.OnLongClickListener, View.OnClickListener {

    protected Activity mContext;

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public View create(Context context, ViewGroup parent) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mContext = (Activity) context;
        return onViewCreate(context, parent);
    }

    /**
     * 视图构造
     */
    public abstract View onViewCreate(Context context, ViewGroup parent);

    /**
     * 数据绑定
     *
     * @param position
     * @param adapter
     */
    public abstract void setData(int position, CommonAdapter adapter);
}
