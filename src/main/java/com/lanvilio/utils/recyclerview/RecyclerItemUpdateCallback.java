/*
 * Relays each list-diff event from the ListUpdateCallback interface to the wrapped XRecyclerView's
 * matching notify method, passing positions, counts and payload through unchanged. It can
 * therefore be handed to DiffUtil's dispatchUpdatesTo, and it adds a helper that scrolls back to
 * the first item.
 */
package com.lanvilio.utils.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.view.xrecyclerview.XRecyclerView;

public final class RecyclerItemUpdateCallback implements ListUpdateCallback {
    private final XRecyclerView recyclerView;
    public RecyclerItemUpdateCallback(XRecyclerView recyclerView){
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
        recyclerView.notifyItemRangeChanged(position, count, payload);
    }

    /**
     * Places item 0 offset pixels from the start edge; if the layout manager is null or not a
     * LinearLayoutManager (GridLayoutManager qualifies as a subclass), nothing happens.
     */
    public void scrollToStart(int offset) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, offset);
        }
    }
}
