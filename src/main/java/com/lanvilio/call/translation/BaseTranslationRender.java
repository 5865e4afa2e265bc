/*
 * Base class for translation-list row renderers. create stores the context and delegates view
 * building to onViewCreate, subclasses bind rows in setData, clicks default to a no-op, and long
 * clicks are not consumed.
 */
package com.lanvilio.call.translation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;

public abstract class BaseTranslationRender implements View.OnLongClickListener, View.OnClickListener {
    protected Activity mContext;

    public View create(Context context, ViewGroup parent) {
        // The cast requires an Activity context; any other Context throws ClassCastException.
        mContext = (Activity) context;
        return onViewCreate(context, parent);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public abstract View onViewCreate(Context context, ViewGroup parent);

    public abstract void setData(int position, CommonAdapter adapter);

    @Override
    public void onClick(View v) {

    }
}
