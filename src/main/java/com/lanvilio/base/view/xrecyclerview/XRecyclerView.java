/*
 * A RecyclerView subclass that wraps the caller's adapter in an inner WrapAdapter, which adds up
 * to four kinds of its own rows: a pull-to-refresh header, one row holding a vertical LinearLayout
 * of extra header views, an empty-view row and a load-more footer. Changes to the caller's adapter
 * are caught by an observer and forwarded to the wrapper; when a layout pass is running they are
 * posted to run afterwards. onTouchEvent tracks vertical drags, passes damped distances to the
 * header or footer, and on release can call LoadingDataListener.onRefresh or onLoadMore. Binding
 * rows near either end can call the same listener when auto modes are on. The shared isLoadingData
 * flag blocks new triggers until stopRefresh or stopLoadMore clears it.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvilio.base.debug.YLog;

public class XRecyclerView extends RecyclerView {
    private final String TAG = "XRecyclerView";
    /**
     * View types the wrapper gives its own rows; init sets the pool size to zero for the refresh
     * header, header layout and footer types, and MyViewCacheExtension serves the two header types
     * from the wrapper's caches.
     */
    private static final int TYPE_EMPTY = -9;
    private static final int TYPE_REFRESH_HEADER = -5;
    /**
     * Returned by getItemViewType for positions past the caller's items that are not the footer.
     */
    private static final int TYPE_NORMAL = 0x99;
    private static final int TYPE_HEADER = -7;
    private static final int TYPE_FOOTER = -3;
    private Context mContext;
    private RecyclerView.Adapter mAdapter;
    private BaseHeaderView mHeaderView;
    private LinearLayout mHeadLayout;
    private boolean pullDownEnabled = true;

    private BaseFooterView mFootView;
    private boolean pullUpEnabled = true;

    private boolean isNeedRefresh = false;
    private boolean isNeedLoadMore = false;
    private boolean autoRefresh = false;
    private boolean autoLoadMore = false;

    private boolean isLoadingData = false;
    /**
     * -1 means there is no baseline Y yet; it is reset to -1 on release so the next gesture starts
     * a fresh baseline.
     */
    private float mLastY = -1;
    private static final float DRAG_RATE = 1.8f;

    /**
     * Drag distances are divided by these before reaching the header or footer, e.g. a 30 px move
     * gives the header 20 and a 28 px move gives the footer 20.
     */
    private final float HEAD_DAMP = 1.5f;
    private final float FOOT_DAMP = 1.4f;

    /**
     * Distance, in the caller's positions, from either end at which binding a row triggers auto
     * refresh or auto load more.
     */
    private int preLoadCount = 2;

    private int mHeight;
    /**
     * Gesture direction: 0 none yet, 1 pulling the refresh header, 2 pulling the footer; set on
     * the first qualifying move and cleared on ACTION_DOWN and on release.
     */
    private int flag;
    private WrapAdapter mWrapdapter;
    /**
     * When true, an empty caller adapter turns pulling off through
     * checkIsNotAllowPullOnEmptyViewShow.
     */
    private boolean isNotAllowPullOnEmptyViewShow = true;
    /**
     * Over-scroll mode set by the caller or saved before pulling was turned off; Integer.MIN_VALUE
     * means none is recorded, so nothing is restored.
     */
    private int overScrollModeFlag = Integer.MIN_VALUE;
    /**
     * True while pulling is off because the caller's adapter is empty; it also drops the refresh
     * header and footer from getHeadersCount and getFooterCount, which removes those rows.
     */
    private boolean notAllowPullFlag = false;
    private boolean notAllowPull = false;//true时完全禁止下拉刷新和上拉加载
    /**
     * Set by refreshFail and loadMoreFail; while either is true, onTouchEvent skips drag handling
     * and the matching auto trigger in loadMore is skipped, until stopRefresh or stopLoadMore
     * clears it.
     */
    private boolean isRefreshFail = false;
    private boolean isLoadMoreFail = false;

    private View mEmptyView;
    /**
     * Lets the anonymous layout listener reach this view to unregister itself.
     */
    private XRecyclerView self;
    private LoadingDataListener mListener;
    private OnSizeChangeListener mOnSizeChangeListener;
    /**
     * Marks that the footer's bottom margin must be recomputed; calculateMargin runs on the next
     * ACTION_DOWN.
     */
    private boolean isNeedResetBottomMargin = false;

    //adapter内容变化监听
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // RecyclerView throws IllegalStateException when notified during a layout pass, so in
            // that case the same three steps are posted to run after it. The empty check runs
            // first so the header and footer counts are current when the wrapper is notified.
            if (isComputingLayout()) {
                YLog.i(TAG, "onChanged isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    mWrapdapter.notifyDataSetChanged();
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyDataSetChanged();
                resetFooterViewBottomMargin();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isComputingLayout()) {
                YLog.i(TAG, "onItemRangeInserted isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    // positionStart is forwarded as received;
                    // XRecyclerView.notifyItemRangeInserted has already added getHeadersCount(),
                    // so those calls arrive here in wrapper positions.
                    mWrapdapter.notifyItemRangeInserted(positionStart, itemCount);
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyItemRangeInserted(positionStart, itemCount);
                resetFooterViewBottomMargin();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (isComputingLayout()) {
                YLog.i(TAG, "onItemRangeChanged isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    // Positions are forwarded unchanged; the public notifyItemRangeChanged below
                    // shifts them by the header count before they reach this observer.
                    mWrapdapter.notifyItemRangeChanged(positionStart, itemCount);
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyItemRangeChanged(positionStart, itemCount);
                resetFooterViewBottomMargin();
            }

        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (isComputingLayout()) {
                YLog.i(TAG, "onItemRangeChanged isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    mWrapdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
                resetFooterViewBottomMargin();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (isComputingLayout()) {
                YLog.i(TAG, "onItemRangeRemoved isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    // The public notifyItemRangeRemoved shifts positions by the header count, or
                    // sends a full change instead when the caller's list has become empty.
                    mWrapdapter.notifyItemRangeRemoved(positionStart, itemCount);
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyItemRangeRemoved(positionStart, itemCount);
                resetFooterViewBottomMargin();
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (isComputingLayout()) {
                YLog.i(TAG, "onItemRangeMoved isComputingLayout");
                post(() -> {
                    checkIsNotAllowPullOnEmptyViewShow();
                    mWrapdapter.notifyItemMoved(fromPosition, toPosition);
                    resetFooterViewBottomMargin();
                });
            } else {
                checkIsNotAllowPullOnEmptyViewShow();
                mWrapdapter.notifyItemMoved(fromPosition, toPosition);
                resetFooterViewBottomMargin();
            }
        }
    };

    public boolean isNotAllowPullOnEmptyViewShow() {
        return isNotAllowPullOnEmptyViewShow;
    }

    /**
     * Changing the option restores the saved over-scroll mode if pulling had been turned off for
     * an empty list, then clears that state so the next empty check starts fresh; it does not run
     * the check itself.
     */
    public void setNotAllowPullOnEmptyViewShow(boolean isNotAllowPullOnEmptyViewShow) {
        if (this.isNotAllowPullOnEmptyViewShow != isNotAllowPullOnEmptyViewShow) {
            if (notAllowPullFlag && overScrollModeFlag != Integer.MIN_VALUE && overScrollModeFlag != getOverScrollMode()) {
                innerSetOverScrollMode(overScrollModeFlag);
            }
            this.isNotAllowPullOnEmptyViewShow = isNotAllowPullOnEmptyViewShow;
            notAllowPullFlag = false;
            overScrollModeFlag = Integer.MIN_VALUE;
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Records the caller's mode so it can be restored once the empty-list state ends.
        overScrollModeFlag = overScrollMode;
        innerSetOverScrollMode(overScrollMode);
    }

    /**
     * Used for internal changes so overScrollModeFlag keeps the caller's value instead of the
     * temporary OVER_SCROLL_NEVER.
     */
    private void innerSetOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
    }

    public RecyclerView.Adapter getCustomAdapter() {
        return mAdapter;
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; init() runs after the superclass is set up, so the pool, cache
     * extension and default header and footer exist before any adapter is attached.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 设置预加载参数
     *
     * @param preLoadCount 提前preLoadCount个时触发
     */
    public void setPreLoadCount(int preLoadCount) {
        this.preLoadCount = preLoadCount;
    }

    /**
     * Notifying the caller's adapter goes through mDataObserver, so the empty check runs and the
     * empty row can appear or go.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        if (mWrapdapter != null && mWrapdapter.getAdapter() != null) {
            mWrapdapter.getAdapter().notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * A null argument keeps the current refresh view, which init has already created as the
     * default.
     */
    public void setRefreshView(BaseHeaderView viewRefresh) {
        if (viewRefresh != null) {
            this.mHeaderView = viewRefresh;
        }
    }

    public void setLoadMoreView(BaseFooterView footerView) {
        if (footerView != null) {
            this.mFootView = footerView;
        }
    }

    /**
     * All extra headers share one LinearLayout that takes a single wrapper row; adding the first
     * view creates that row, so only then is the whole data set notified, and later additions only
     * grow the layout.
     */
    public void addHeaderView(View view) {
        if (view == null) {
            YLog.e(TAG, "addHeaderView: parameter is null");
            return;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeadLayout.addView(view, mHeadLayout.getChildCount(), params);
        if (mHeadLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        resetFooterViewBottomMargin();
    }

    public void addHeaderView(View view, LinearLayout.LayoutParams layoutParams) {
        if (view == null || layoutParams == null) {
            YLog.e(TAG, "addHeaderView: parameter is not allow null");
            return;
        }
        mHeadLayout.addView(view, mHeadLayout.getChildCount(), layoutParams);
        if (mHeadLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        resetFooterViewBottomMargin();
    }

    /**
     * Same as addHeaderView, but the view goes to index 0, above the existing headers.
     */
    public void insertHeaderView(View view) {
        if (view == null) {
            YLog.e(TAG, "insertHeaderView: parameter is null");
            return;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeadLayout.addView(view, 0, params);
        if (mHeadLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        resetFooterViewBottomMargin();
    }

    public void insertHeaderView(View view, LinearLayout.LayoutParams layoutParams) {
        if (view == null || layoutParams == null) {
            YLog.e(TAG, "insertHeaderView: parameter is not allow null");
            return;
        }
        mHeadLayout.addView(view, 0, layoutParams);
        if (mHeadLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        resetFooterViewBottomMargin();
    }

    /**
     * Views not in the header layout are ignored; removing the last one drops the header row, so
     * the data set is notified.
     */
    public void removeHeaderView(View view) {
        if (view == null) {
            YLog.e(TAG, "removeHeaderView: parameter is null");
            return;
        }
        int index = mHeadLayout.indexOfChild(view);
        if (index >= 0) {
            mHeadLayout.removeView(view);
            if (mHeadLayout.getChildCount() == 0) {
                notifyDataSetChanged();
            }
            resetFooterViewBottomMargin();
        }
    }

    /**
     * Each of these types wraps a single shared view, so a pool size of zero keeps their holders
     * out of the pool, and MyViewCacheExtension hands back the cached header views instead.
     */
    private void init() {
        getRecycledViewPool().setMaxRecycledViews(TYPE_REFRESH_HEADER, 0);
        getRecycledViewPool().setMaxRecycledViews(TYPE_HEADER, 0);
        getRecycledViewPool().setMaxRecycledViews(TYPE_FOOTER, 0);

        setViewCacheExtension(new MyViewCacheExtension());

        if (mHeaderView == null) {
            mHeaderView = new DefaultHeaderView(mContext);
        }
        if (mFootView == null) {
            mFootView = new DefaultFooterView(mContext);
        }
        // Header and footer content stays invisible until setIsNeedRefresh or setIsNeedLoadMore
        // shows it.
        if (mHeaderView.mView != null) {
            mHeaderView.mView.setVisibility(INVISIBLE);
        }
        if (mFootView.mView != null) {
            mFootView.mView.setVisibility(INVISIBLE);
        }

        mHeadLayout = new LinearLayout(getContext());
        mHeadLayout.setOrientation(LinearLayout.VERTICAL);

        self = this;
        // Records the view's height after the first global layout, then unregisters so it runs
        // once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = getHeight();
                self.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        setAdapter(adapter, false);
    }

    /**
     * Unregisters from the previous adapter first so it no longer forwards into a discarded
     * wrapper; null clears both adapters. allowHasCacheID sets stable ids on the wrapper before
     * super.setAdapter, because RecyclerView's Adapter throws if that setting changes after
     * observers are registered; getItemId then gives header rows negative ids. The observer is
     * registered only after the wrapper exists, since its callbacks use mWrapdapter.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter, boolean allowHasCacheID) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapdapter = null;
            mAdapter = null;
            super.setAdapter(null);
            return;
        }
        mAdapter = adapter;
        mWrapdapter = new WrapAdapter(mAdapter);
        mWrapdapter.setHasStableIds(allowHasCacheID);
        super.setAdapter(mWrapdapter);
        checkIsNotAllowPullOnEmptyViewShow();
        mAdapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * Goes through the caller's adapter so mDataObserver runs the empty check and marks the margin
     * reset before the wrapper is notified.
     */
    public final void notifyDataSetChanged() {
        if (mWrapdapter != null && mWrapdapter.adapter != null) {
            mWrapdapter.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts the caller's positions to wrapper positions; e.g. with a refresh header and a
     * header layout, getHeadersCount() is 2, so position 3 is sent as 5 and the observer forwards
     * it as is.
     */
    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        if (mWrapdapter != null && mWrapdapter.adapter != null) {
            mWrapdapter.adapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        if (mWrapdapter != null && mWrapdapter.adapter != null) {
            mWrapdapter.adapter.notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    }

    /**
     * When the footer has a margin or the empty view is attached, the row layout changes (the
     * empty row goes away), so a full change is sent instead of a range insert.
     */
    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mWrapdapter != null && mWrapdapter.adapter != null) {
            if (mFootView.getMargin() > 0 || (mEmptyView != null && mEmptyView.getParent() != null)) {
                mWrapdapter.adapter.notifyDataSetChanged();
                return;
            }
            // topTag holds when inserting at the caller's position 0 while wrapper position 0 is
            // fully visible; afterwards a LinearLayoutManager scrolls so position itemCount is at
            // the top, e.g. inserting 3 items scrolls to position 3 with offset 0.
            boolean topTag = (positionStart == 0) && (getFirstCompleteVisiblePosition(getLayoutManager()) == 0);
            mWrapdapter.adapter.notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            if (topTag && getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(itemCount, 0);
            }
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (mWrapdapter != null && mWrapdapter.adapter != null) {
            // If the caller's list is now empty, a full change lets the empty row and the pull
            // state be rebuilt instead of a range removal.
            if (mWrapdapter.getAdapter().getItemCount() == 0) {
                mWrapdapter.adapter.notifyDataSetChanged();
            } else {
                mWrapdapter.adapter.notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }
        }
    }

    /**
     * Callers invoke this only after setAdapter has created mWrapdapter. While the option is on
     * and the caller's adapter is null or empty, it saves the current over-scroll mode once, sets
     * notAllowPullFlag and turns over-scroll off. When items return, it clears the flag, scrolls
     * to position 0 unless the layout stacks from the end, and restores the saved mode if it
     * differs.
     */
    void checkIsNotAllowPullOnEmptyViewShow() {
        if (isNotAllowPullOnEmptyViewShow) {
            if (mWrapdapter.getAdapter() == null || mWrapdapter.getAdapter() != null && mWrapdapter.getAdapter().getItemCount() == 0) {
                if (!notAllowPullFlag) {
                    overScrollModeFlag = getOverScrollMode();
                    notAllowPullFlag = true;
                    self.innerSetOverScrollMode(OVER_SCROLL_NEVER);
                }
            } else {
                if (notAllowPullFlag) {
                    notAllowPullFlag = false;
                    boolean stackFromEnd = false;
                    LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager != null) {
                        if (layoutManager instanceof LinearLayoutManager) {
                            stackFromEnd = ((LinearLayoutManager) layoutManager).getStackFromEnd();
                        } else if (layoutManager instanceof GridLayoutManager) {
                            stackFromEnd = ((GridLayoutManager) layoutManager).getStackFromEnd();
                        }
                    }
                    if (!stackFromEnd) {
                        self.scrollToPosition(0);
                    }
                }
                if (overScrollModeFlag != Integer.MIN_VALUE && overScrollModeFlag != getOverScrollMode()) {
                    innerSetOverScrollMode(overScrollModeFlag);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling is skipped while pulling is off or after a failure, until stopRefresh or
        // stopLoadMore clears the fail flags; the list still scrolls normally.
        if (notAllowPullFlag || notAllowPull || isLoadMoreFail || isRefreshFail) {
            return super.onTouchEvent(ev);
        }
        // Sets a baseline when the gesture began without an ACTION_DOWN reaching this method, so
        // the first move gives a delta of zero instead of a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                flag = 0;
                // The margin reset marked by data or header changes is applied here, before any
                // drag starts.
                if (isNeedResetBottomMargin) {
                    calculateMargin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down since the last event.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Once flag is 1, moves keep going to the header even when deltaY is negative, so
                // pushing back shrinks it; if flag is already 2, this branch sends the move to the
                // footer instead, e.g. a 14 px move down gives the footer onMove(-10).
                if (isOnTop() && pullDownEnabled && !isLoadingData && (flag == 1 || deltaY > 0)) {
                    if (isNeedRefresh) {
                        // While refreshing is needed, the list is kept at position 0 and the event
                        // is consumed below, so the list does not scroll while the header
                        // stretches.
                        scrollToPosition(0);
                    }
                    if (flag == 0) {
                        flag = 1;
                    }
                    if (flag == 1) {
                        mHeaderView.onMove(deltaY / HEAD_DAMP);
                        if (isNeedRefresh) {
                            return true;
                        }
                    } else {
                        mFootView.onMove(-deltaY / FOOT_DAMP);
                    }
                } else if (isOnBottom() && pullUpEnabled && !isLoadingData && (flag == 2 || deltaY < 0)) {
                    if (flag == 0) {
                        flag = 2;
                    }
                    if (flag == 2) {
                        mFootView.onMove(-deltaY / FOOT_DAMP);
                    } else {
                        mHeaderView.onMove(deltaY / HEAD_DAMP);
                    }
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and every other non-down, non-move action, all
            // treated as release.
            default:
                mLastY = -1; // reset
                if (isOnTop() && !isLoadingData && flag == 1) {
                    // The header's releaseAction decides whether the pull went far enough; if it
                    // did not, or refreshing is not needed, stopRefresh resets the header.
                    if (mHeaderView.releaseAction() && isNeedRefresh) {
                        isLoadingData = true;
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        stopRefresh();
                    }
                } else if (isOnBottom() && !isLoadingData && flag == 2) {
                    // Unlike the header, a failed footer release gets no reset call here.
                    if (mFootView.releaseAction() && isNeedLoadMore) {
                        isLoadingData = true;
                        if (mListener != null) {
                            mListener.onLoadMore();
                        }
                    }
                }
                flag = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Compares the first visible wrapper position with 1 when a header layout row exists, and with
     * 2 otherwise; an unknown layout manager gives -1, which counts as at the top.
     */
    private boolean isOnTop() {
        if (mHeaderView == null) {
            return false;
        }
        if (mHeadLayout.getChildCount() > 0) {
            return getFirstVisiblePosition(getLayoutManager()) <= 1;
        } else {
            return getFirstVisiblePosition(getLayoutManager()) <= 2;
        }
    }

    /**
     * True whenever the footer view has a parent, meaning its row is laid out; the scroll position
     * is not checked.
     */
    private boolean isOnBottom() {
        if (mFootView != null && getLayoutManager() != null && mFootView.getParent() != null) {
            return true;
        } else {
            return false;
        }
    }


    private int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid the entry of the last span is used as the single position.
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            if (lastPositions != null && lastPositions.length > 0) {
                position = lastPositions[lastPositions.length - 1];
            } else {
                position = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            position = -1;
        }
        return position;
    }

    private int getFirstCompleteVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            if (lastPositions != null && lastPositions.length > 0) {
                position = lastPositions[lastPositions.length - 1];
            } else {
                position = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else {
            position = -1;
        }
        return position;
    }

    /**
     * Used by calculateMargin to tell whether the footer row is the last fully visible row.
     */
    private int getLastCompleteVisiablePosition(RecyclerView.LayoutManager layoutManager) {
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            if (lastPositions != null && lastPositions.length > 0) {
                position = lastPositions[lastPositions.length - 1];
            } else {
                position = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            position = -1;
        }
        return position;
    }

    /**
     * The refresh row counts while pull-down is enabled and not turned off for an empty list; the
     * header layout adds one when it holds views. E.g. both present gives 2, pull-down off with
     * one header view gives 1.
     */
    public int getHeadersCount() {
        int count = pullDownEnabled && !notAllowPullFlag ? 1 : 0;
        if (mHeadLayout.getChildCount() > 0) {
            count++;
        }
        return count;
    }

    public int getFooterCount() {
        return pullUpEnabled && !notAllowPullFlag ? 1 : 0;
    }

    public boolean isNotAllowPull() {
        return notAllowPull;
    }

    /**
     * Read only by onTouchEvent; the auto triggers in loadMore ignore it.
     */
    public void setNotAllowPull(boolean notAllowPull) {
        this.notAllowPull = notAllowPull;
    }

    public interface LoadingDataListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public void setLoadingListener(LoadingDataListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    /**
     * Clears isLoadingData whichever action set it, and clears the refresh failure so drag
     * handling resumes.
     */
    public void stopRefresh() {
        YLog.i(TAG, "stopRefresh");
        if (isLoadingData) {
            isLoadingData = false;
        }
        isRefreshFail = false;
        mHeaderView.refreshComplete();
    }

    public void stopLoadMore() {
        YLog.i(TAG, "stopLoadMore");
        if (isLoadingData) {
            isLoadingData = false;
        }
        isLoadMoreFail = false;
        mFootView.refreshComplete();
    }

    /**
     * isLoadingData is left as it is; stopRefresh clears it together with the failure flag.
     */
    public void refreshFail() {
        isRefreshFail = true;
        mHeaderView.refreshFail();
    }

    public void loadMoreFail() {
        isLoadMoreFail = true;
        mFootView.loadMoreFail();
    }

    /**
     * The refresh row appears or disappears, so the data set is notified. When layout is running,
     * the change is posted and checked again when it runs, since another call may have set the
     * same value in the meantime.
     */
    public void setPullDownEnabled(boolean pullDownEnabled) {
        if (this.pullDownEnabled != pullDownEnabled) {
            if (isComputingLayout()) {
                YLog.i(TAG, "setPullDownEnabled isComputingLayout");
                post(() -> {
                    if (this.pullDownEnabled != pullDownEnabled) {
                        this.pullDownEnabled = pullDownEnabled;
                        if (mWrapdapter != null && mWrapdapter.adapter != null) {
                            mWrapdapter.adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                this.pullDownEnabled = pullDownEnabled;
                if (mWrapdapter != null && mWrapdapter.adapter != null) {
                    mWrapdapter.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public boolean isPullDownEnabled() {
        return pullDownEnabled;
    }

    /**
     * Same as setPullDownEnabled, but for the footer row.
     */
    public void setPullUpEnabled(boolean pullUpEnabled) {
        if (this.pullUpEnabled != pullUpEnabled) {
            if (isComputingLayout()) {
                YLog.i(TAG, "setPullUpEnabled isComputingLayout");
                post(() -> {
                    if (this.pullUpEnabled != pullUpEnabled) {
                        this.pullUpEnabled = pullUpEnabled;
                        if (mWrapdapter != null && mWrapdapter.adapter != null) {
                            mWrapdapter.adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                this.pullUpEnabled = pullUpEnabled;
                if (mWrapdapter != null && mWrapdapter.adapter != null) {
                    mWrapdapter.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public boolean isPullUpEnabled() {
        return pullUpEnabled;
    }

    public class WrapAdapter extends Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter adapter;
        /**
         * Holds the two shared header views keyed by their hashCode, filled in onCreateViewHolder
         * and read by MyViewCacheExtension.
         */
        public SparseArray<View> caches = new SparseArray<>();

        public WrapAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        public boolean isHeader(int position) {
            return position < getHeadersCount();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Only holders created by the caller's adapter are passed back to it; SimpleViewHolder
            // marks the wrapper's own rows.
            if (null != mAdapter && !(holder instanceof SimpleViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Each wrapper type reuses one view instance; a View with a parent cannot be added
                // again, so it is detached from this RecyclerView before being wrapped in a new
                // holder.
                if (mHeaderView.getParent() != null && mHeaderView.getParent() == parent) {
                    parent.removeView(mHeaderView);
                }
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mHeaderView.setLayoutParams(params);
                caches.put(mHeaderView.hashCode(), mHeaderView);
                return new SimpleViewHolder(mHeaderView);
            } else if (viewType == TYPE_FOOTER) {
                if (mFootView.getParent() != null && mFootView.getParent() == parent) {
                    parent.removeView(mFootView);
                }
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mFootView.setLayoutParams(params);
                return new SimpleViewHolder(mFootView);
            } else if (viewType == TYPE_HEADER) {
                if (mHeadLayout.getParent() != null && mHeadLayout.getParent() == parent) {
                    parent.removeView(mHeadLayout);
                }
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mHeadLayout.setLayoutParams(params);
                caches.put(mHeadLayout.hashCode(), mHeadLayout);
                return new SimpleViewHolder(mHeadLayout);
            } else if (viewType == TYPE_EMPTY) {
                // The empty row fills the height left under the header layout, e.g. 1200 - 300
                // gives 900; a negative result falls back to MATCH_PARENT.
                int height = XRecyclerView.this.getMeasuredHeight() - mHeadLayout.getMeasuredHeight();
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height < 0 ? LayoutParams.MATCH_PARENT : height);
                mEmptyView.setLayoutParams(params);
                return new SimpleViewHolder(mEmptyView);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header rows hold fixed views and need no binding.
            if (isHeader(position)) {
                return;
            }
            int adjPosition = position - getHeadersCount();
            if (adapter != null) {
                // Rows past the caller's items (footer or empty row) are not bound, but loadMore
                // still runs, so binding the footer can start an auto load.
                if (adjPosition < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, adjPosition);
                }
                loadMore(adjPosition);
            }
        }

        /**
         * Both branches set isLoadingData, so binding further rows starts nothing until a stop
         * call clears it. Refresh is checked first: binding caller position 0 to preLoadCount
         * fires it. Load more fires from getItemCount() - headers - footers - preLoadCount up;
         * e.g. 20 items, 1 header, 1 footer and preLoadCount 2 give 22 - 1 - 1 - 2 = 18, so
         * positions 18, 19 and the footer (20) trigger it.
         */
        private void loadMore(int adjPosition) {
            // 自动刷新或自动加载
            if (isLoadingData) {
                return;
            } else {
                if (pullDownEnabled && autoRefresh && adjPosition <= preLoadCount && !isRefreshFail) {
                    isLoadingData = true;
                    mHeaderView.setVisibleHeight(mHeaderView.getMeasureHeight());
                    mHeaderView.setVisibility(VISIBLE);
                    mHeaderView.setState(2);
                    if (mListener != null) {
                        YLog.i(TAG, "onBindViewHolder autoRefresh");
                        mListener.onRefresh();
                    }
                } else if (pullUpEnabled && autoLoadMore && adjPosition >= getItemCount() - getHeadersCount() - getFooterCount() - preLoadCount && !isLoadMoreFail) {
                    isLoadingData = true;
                    mFootView.setState(2);
                    mFootView.setVisibleHeight(mFootView.getMeasureHeight());
                    if (mListener != null) {
                        YLog.i(TAG, "onBindViewHolder autoLoadMore");
                        mListener.onLoadMore();
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty caller adapter with an empty view set takes a single extra row for that
            // view; with no caller adapter only header and footer rows remain.
            if (adapter != null) {
                if (adapter.getItemCount() == 0 && mEmptyView != null) {
                    return getHeadersCount() + getFooterCount() + 1;
                } else {
                    return adapter.getItemCount() + getHeadersCount() + getFooterCount();
                }
            } else {
                return getHeadersCount() + getFooterCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Layout order: refresh header at 0 when it counts, then the header layout, then the
            // caller's items or the empty row, then the footer last. E.g. 2 headers, 5 items and a
            // footer give 8 rows: 0 refresh, 1 header layout, 2 to 6 items 0 to 4, 7 footer.
            if (position < getHeadersCount()) {
                if (position == 0 && pullDownEnabled && !notAllowPullFlag) {
                    return TYPE_REFRESH_HEADER;
                } else {
                    return TYPE_HEADER;
                }
            } else if (position == getItemCount() - 1 && pullUpEnabled && !notAllowPullFlag) {
                return TYPE_FOOTER;
            }
            int adjPosition = position - getHeadersCount();
            if (adapter != null) {
                int adapterCount = adapter.getItemCount();
                if (adapterCount == 0 && mEmptyView != null) {
                    return TYPE_EMPTY;
                }
                if (adjPosition < adapterCount) {
                    return adapter.getItemViewType(adjPosition);
                }
            }
            return TYPE_NORMAL;
        }

        /**
         * Header rows get -1, -2 by position, so they cannot collide with non-negative ids; the
         * footer and empty rows get Long.MAX_VALUE.
         */
        @Override
        public long getItemId(int position) {
            if (adapter != null && position >= getHeadersCount()) {
                int adjPosition = position - getHeadersCount();
                int adapterCount = adapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return adapter.getItemId(adjPosition);
                }
            } else if (position < getHeadersCount()) {
                return -position - 1;
            }
            return Long.MAX_VALUE;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // A footer holder with a nonzero height has its load state reset unless a load is
            // running, and is marked not recyclable so it stays out of the pool.
            if (holder instanceof SimpleViewHolder && holder.getItemViewType() == TYPE_FOOTER && holder.itemView.getHeight() > 0) {
                if (!isLoadingData) {
                    YLog.i(TAG, "onViewDetachedFromWindow:mFooterView reset");
                    ((BaseFooterView) holder.itemView).resetLoadState();
                }
                holder.setIsRecyclable(false);
            }
            if (!(holder instanceof SimpleViewHolder) && mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            super.onViewDetachedFromWindow(holder);
        }

        /**
         * The layout manager is read when the wrapper is attached, so a GridLayoutManager must be
         * set before setAdapter to get this lookup; header rows and the last row (when pull-up is
         * enabled) span all columns.
         */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (isHeader(position) || (position == getItemCount() - 1) && pullUpEnabled) ? gridManager.getSpanCount() : 1;
                    }
                });
            }

        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // 刷新头重新附着时，若开启自动刷新且未在加载，则重置其加载状态
            if (holder.getItemViewType() == TYPE_REFRESH_HEADER && (autoRefresh && !isLoadingData)) {
                YLog.i(TAG, "onViewAttachedToWindow:mHeaderView setVisibleHeight measuredHeight");
                mHeaderView.resetLoadState();
            }
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null
                    && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                // For a staggered grid, header rows and the last row are made full span, matching
                // the grid span lookup above.
                if (isHeader(holder.getLayoutPosition()) || holder.getAdapterPosition() == getItemCount() - 1) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    p.setFullSpan(true);
                }
            }
            if (!(holder instanceof SimpleViewHolder) && mAdapter != null) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        /**
         * Marks holders for the wrapper's own rows so callbacks are not passed on to the caller's
         * adapter.
         */
        private class SimpleViewHolder extends ViewHolder {

            public SimpleViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Enabling refreshing also enables pull-down, which can add the refresh row; disabling only
     * hides the header content and leaves pull-down as it was.
     */
    public void setIsNeedRefresh(boolean isNeedRefresh) {
        YLog.i(TAG, "setIsNeedRefresh:" + this.isNeedRefresh + "->" + isNeedRefresh);
        this.isNeedRefresh = isNeedRefresh;
        if (isNeedRefresh) {
            setPullDownEnabled(true);
            mHeaderView.mView.setVisibility(VISIBLE);
        } else {
            mHeaderView.mView.setVisibility(INVISIBLE);
        }
        mHeaderView.setIsNeedRefresh(isNeedRefresh);
    }

    /**
     * Same as setIsNeedRefresh, but for the footer and pull-up.
     */
    public void setIsNeedLoadMore(boolean isNeedLoadMore) {
        YLog.i(TAG, "setIsNeedLoadMore:" + this.isNeedLoadMore + "->" + isNeedLoadMore);
        this.isNeedLoadMore = isNeedLoadMore;
        if (isNeedLoadMore) {
            setPullUpEnabled(true);
            mFootView.mView.setVisibility(VISIBLE);
        } else {
            mFootView.mView.setVisibility(INVISIBLE);
        }
        mFootView.setNeedLoading(isNeedLoadMore);
    }

    /**
     * Turning auto refresh on also turns refreshing on; turning it off leaves isNeedRefresh
     * unchanged.
     */
    public void setAutoRefreshEnabled(boolean isRefresh) {
        YLog.i(TAG, "setAutoRefreshEnabled:" + this.autoRefresh + "->" + isRefresh);
        this.autoRefresh = isRefresh;
        if (isRefresh) {
            setIsNeedRefresh(true);
        }
    }

    public void setAutoLoadMoreEnabled(boolean isAutoLoadMore) {
        YLog.i(TAG, "setAutoLoadMoreEnabled:" + autoLoadMore + "->" + isAutoLoadMore);
        this.autoLoadMore = isAutoLoadMore;
        if (isAutoLoadMore) {
            setIsNeedLoadMore(true);
        }
    }

    /**
     * Only marks the reset; the margin is computed on the next ACTION_DOWN, when layout positions
     * are current. With no footer row the mark is cleared.
     */
    public void resetFooterViewBottomMargin() {
        if (getFooterCount() <= 0) {
            isNeedResetBottomMargin = false;
            return;
        }
        isNeedResetBottomMargin = true;
    }

    /**
     * When the footer row is the last fully visible row, the margin fills the gap under it: bottom
     * = top + measured height, e.g. height 1000, top 600 and measured height 100 give bottom 700
     * and margin 1000 - 1 - 700 = 299. Within 1 px of the height, or when the footer is not fully
     * visible, the margin is 0.
     */
    private void calculateMargin() {
        isNeedResetBottomMargin = false;
        if (mWrapdapter != null
                && getLastCompleteVisiablePosition(getLayoutManager()) == mWrapdapter.getItemCount() - 1
                && mWrapdapter.getItemCount() > 0) {
            int bottomDis = mFootView.getTop() + mFootView.getMeasureHeight();
            if (Math.abs(bottomDis - getHeight()) <= 1) {
                mFootView.setBottomMargin(0);
            } else {
                mFootView.setBottomMargin(getHeight() - 1 - bottomDis);
            }
        } else {
            mFootView.setBottomMargin(0);
        }
    }

    /**
     * Returns the cached header views for the two header types; until onCreateViewHolder has
     * filled the caches it returns null, so RecyclerView goes on to create the holder.
     */
    class MyViewCacheExtension extends ViewCacheExtension {

        @Override
        public View getViewForPositionAndType(@NonNull Recycler recycler, int position, int type) {
            if (mWrapdapter == null) {
                return null;
            }
            if (type == TYPE_REFRESH_HEADER) {
                return mWrapdapter.caches.get(mHeaderView.hashCode());
            } else if (type == TYPE_HEADER) {
                return mWrapdapter.caches.get(mHeadLayout.hashCode());
            }
            return null;
        }
    }
}
