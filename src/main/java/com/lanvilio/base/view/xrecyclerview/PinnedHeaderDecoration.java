/*
 * Item decoration that draws a pinned header over the top of the list for the item just above the
 * first visible child.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    private View headView;
    private int headerHeight;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One header view is built once and refreshed each frame.
        if (parent.getChildCount() > 0) {
            View firstChild = parent.getChildAt(0);
            int adapterPos = parent.getChildAdapterPosition(firstChild);
            // Nothing is drawn while the list's first item is on screen.
            if (adapterPos == 0) {
                return;
            }

            if (headView == null) {
                headView = getHeaderView(parent, adapterPos - 1);
            }
            updateHeaderView(headView, adapterPos - 1);

            int left = ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).leftMargin;
            int right = left + firstChild.getWidth();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY);
            int heightSpec = ViewGroup.LayoutParams.WRAP_CONTENT;
            headView.measure(widthSpec, heightSpec);
            headerHeight = headView.getMeasuredHeight();
            // When the first visible item is itself a header, the pinned one is pushed up:
            // headerHeight 80 and firstChild bottom 30 give translateY 30, so only its bottom 30
            // px show.
            int translateY = isHeader(adapterPos) ? Math.min(headerHeight, firstChild.getBottom()) : headerHeight;
            drawHeaderView(c, left, 0, right, translateY, headView);
        }
    }

    /**
     * Lays the view out at height headerHeight, shifts the canvas by translateY minus that height,
     * and restores the canvas for later drawing.
     */
    private void drawHeaderView(Canvas c, int left, int top, int right, int translateY, View headerView) {
        c.save();
        headerView.layout(left, top, right, headerHeight);
        c.translate(0, translateY - headerHeight);
        headerView.draw(c);
        c.restore();
    }

    public abstract View getHeaderView(ViewGroup parent, int adapterPosition);

    public abstract void updateHeaderView(View headView, int adapterPositon);

    public abstract boolean isHeader(int itemPosition);
}
