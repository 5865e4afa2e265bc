/*
 * Lays out one child view per adapter item inside a LinearLayout, with no scrolling and no view
 * reuse. It rebuilds all children whenever the adapter reports a change. Each child is tagged with
 * its position, so one shared click listener can report which item was tapped.
 */
package com.lanvilio.base.dialog.menu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class InnerListView extends LinearLayout {


    private BaseAdapter mAdapter;

    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mAdapter == null || mOnItemClickListener == null) {
                return;
            }

            // The position comes from the tag set in updateInnerView.
            int position = (int) view.getTag();
            mOnItemClickListener.onMenuClick(mAdapter, view, position, mAdapter.getItemId(position));
        }
    };


    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateInnerView();
        }
    };

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering stops changes in the old adapter from rebuilding this view.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }

        this.mAdapter = adapter;
        updateInnerView();
    }

    private void updateInnerView() {
        //清除所有子view
        removeAllViews();

        if (mAdapter == null) {
            return;
        }

        //重新加载
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as the convert view builds every row anew on each rebuild; with
            // AbsDrawerMenu's adapter, the render factory runs for every row each time.
            View view = mAdapter.getView(i, null, InnerListView.this);
            view.setOnClickListener(mOnClickListener);
            view.setTag(i);
            addView(view);
        }
    }

    public interface OnItemClickListener {
        void onMenuClick(BaseAdapter adapter, View view, int position, long id);
    }

}
