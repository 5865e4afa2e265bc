/*
 * Forwards list-diff results, such as those DiffUtil dispatches through ListUpdateCallback, to the
 * matching range notifications on an XRecyclerView, and can scroll that list back to its first
 * item.
 */
package com.lanvilio.mobile.phone.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.view.xrecyclerview.XRecyclerView;

public final class RecyclerItemUpdateCallback implements ListUpdateCallback {
    private XRecyclerView recyclerView;

    public RecyclerItemUpdateCallback(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onInserted(int position, int count) {
        recyclerView.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        recyclerView.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        recyclerView.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is passed through unchanged, so item rebinds can receive it as a partial
        // update.
        recyclerView.notifyItemRangeChanged(position, count, payload);
    }

    /**
     * Puts item 0 scrollV pixels from the list's start edge. Layout managers that are not
     * LinearLayoutManager or a subclass such as GridLayoutManager are left untouched.
     */
    public void scrollToStart(int scrollV) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            manager.scrollToPositionWithOffset(0, scrollV);
        }
    }


}
