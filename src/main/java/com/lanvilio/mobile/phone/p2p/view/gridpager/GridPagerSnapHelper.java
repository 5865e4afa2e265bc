package com.lanvilio.mobile.phone.p2p.view.gridpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontally paged grid of row x column cells to whole pages, one RecyclerView width
 * each.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private int mRow = 1;
    private int mColumn = 1;
    private RecyclerView mRecyclerView;

    public void setRow(int row) {
        mRow = row;
    }

    public void setColumn(int column) {
        mColumn = column;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int pageWidth() {
        return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
    }

    private int currentPage() {
        int width = pageWidth();
        return width <= 0 ? 0 : Math.round((float) mRecyclerView.computeHorizontalScrollOffset() / width);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int page = layoutManager.getPosition(targetView) / (mRow * mColumn);
        int dx = page * pageWidth() - mRecyclerView.computeHorizontalScrollOffset();
        return new int[]{dx, 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.findViewByPosition(currentPage() * mRow * mColumn);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int width = pageWidth();
        if (width <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        int page = velocityX > 0 ? offset / width + 1 : offset / width;
        int pages = (layoutManager.getItemCount() + mRow * mColumn - 1) / (mRow * mColumn);
        page = Math.max(0, Math.min(page, pages - 1));
        return page * mRow * mColumn;
    }
}
