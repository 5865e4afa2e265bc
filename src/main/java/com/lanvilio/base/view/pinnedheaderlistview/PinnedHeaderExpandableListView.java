package com.lanvilio.base.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the expanded group being scrolled through pinned at its
 * top; the next group's header pushes it up, and a tap on it acts as a tap on that group's header.
 * The list listens to its own scrolling; subclasses that override onScroll call super.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private View mHeaderView;
    private int mHeaderGroup = -1;
    private int mHeaderOffset;
    private boolean mHeaderTouched;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinnedHeader();
    }

    private void updatePinnedHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        int group = adapter == null || getChildCount() == 0 ? -1 : getPackedPositionGroup(getExpandableListPosition(first));
        // While the group's own header row shows whole at the top, that row takes the touches (its buttons too).
        if (group < 0 || !isGroupExpanded(group) || getFlatListPosition(getPackedPositionForGroup(group)) == first && getChildAt(0).getTop() >= 0) {
            mHeaderGroup = -1;
            invalidate();
            return;
        }
        mHeaderView = adapter.getGroupView(group, true, mHeaderGroup >= 0 ? mHeaderView : null, this);
        mHeaderGroup = group;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, width, mHeaderView.getMeasuredHeight());
        mHeaderOffset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            View next = getChildAt(getFlatListPosition(getPackedPositionForGroup(group + 1)) - first);
            if (next != null && next.getTop() < mHeaderView.getHeight()) {
                mHeaderOffset = next.getTop() - mHeaderView.getHeight();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderGroup >= 0 && mHeaderView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), mHeaderOffset);
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean inHeader = mHeaderGroup >= 0 && mHeaderView != null && ev.getY() <= mHeaderView.getHeight() + mHeaderOffset;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHeaderTouched = inHeader;
        }
        if (!mHeaderTouched) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && inHeader) {
            int group = mHeaderGroup;
            performItemClick(mHeaderView, getFlatListPosition(getPackedPositionForGroup(group)),
                    getExpandableListAdapter().getGroupId(group));
            updatePinnedHeader();
        }
        return true;
    }
}
