package com.lanvilio.mobile.phone.p2p.view.gridpager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the page of a horizontally paged grid once a scroll comes to rest; a page is one
 * RecyclerView width wide.
 */
public abstract class OnPageChangeListener extends RecyclerView.OnScrollListener {
    private final int mColumn;
    private int mCurrentPage = 0;

    public OnPageChangeListener(int column) {
        mColumn = column;
    }

    public abstract void onPageSelected(int position);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getWidth() <= 0 || mColumn <= 0) {
            return;
        }
        int page = Math.round((float) recyclerView.computeHorizontalScrollOffset() / recyclerView.getWidth());
        if (page != mCurrentPage) {
            mCurrentPage = page;
            onPageSelected(page);
        }
    }
}
