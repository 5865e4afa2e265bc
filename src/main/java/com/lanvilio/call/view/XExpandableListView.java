/*
 * An expandable list with pinned headers that asks a listener for more data when scrolling stops
 * at the last row. Loading is off until setLoadMoreEnable(true) is called. A flag blocks repeat
 * requests until stopLoadMore clears it, so the caller must call stopLoadMore after each load
 * ends. Without that call, no further requests are made.
 */
package com.lanvilio.call.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;

import com.lanvilio.base.view.pinnedheaderlistview.PinnedHeaderExpandableListView;

public class XExpandableListView extends PinnedHeaderExpandableListView {

    private boolean mLoadMoreInAllClose = true;
    private boolean mLoadMoreEnable = false;
    private LoadingListener mLoadingListener;
    private boolean mLoadingMore = false;

    public XExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XExpandableListView(Context context) {
        super(context);
        init();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    private void init() {
        // The list listens to its own scrolling; onScrollStateChanged calls super first so the
        // pinned-header handling keeps working.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (!mLoadMoreEnable) {
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE) {

            boolean isSomeGroupExpended = false;
            ExpandableListAdapter mAdapter = getExpandableListAdapter();

            // With load-when-all-closed turned off, at least one group must be expanded before
            // more can load.
            if (!mLoadMoreInAllClose) {
                int count = mAdapter.getGroupCount();
                for (int position = 0; position < count; position++)
                    if (isGroupExpanded(position)) {
                        isSomeGroupExpended = true;
                        break;
                    }
            }
            // The count covers the visible rows of the flattened list. Example: 3 groups, one
            // expanded with 2 children, gives 5 rows, so loading starts when position 4 is
            // visible. An empty list reports -1 as its last visible position, which equals 0 - 1,
            // so it also requests a load.
            if (getLastVisiblePosition() == getAdapter().getCount() - 1 && (isSomeGroupExpended || mLoadMoreInAllClose)) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        // Requests are ignored while one is in progress or when no listener is set, so only one
        // onLoadMore call is made per stopLoadMore.
        if (!mLoadingMore && null != mLoadingListener) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }

    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    /**
     * 当全部组关闭后是否可加载更多 默认true
     */
    public void setLoadMoreInAllClose(boolean loadMoreInAllClose) {
        mLoadMoreInAllClose = loadMoreInAllClose;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    public interface LoadingListener {
        void onLoadMore();
    }
}
