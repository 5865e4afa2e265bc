package com.lanvilio.schedule.order.view.wheel.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker column: shows the current item in the middle row between its neighbours. Dragging by one
 * row height moves the current item by one; a cyclic wheel wraps around its ends.
 */
public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	private float mLastY;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setWeightSum(VISIBLE_ITEMS);
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		rebuild();
	}

	public void setCyclic(boolean isCyclic) {
		mCyclic = isCyclic;
		rebuild();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!mCyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index == mCurrentItem) {
			return;
		}
		int old = mCurrentItem;
		mCurrentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	/** Shows the rows again, e.g. after the dialog holding the wheel is shown. */
	public void onResume() {
		rebuild();
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private void rebuild() {
		removeAllViews();
		int count = getItemsCount();
		if (mCurrentItem >= count) {
			mCurrentItem = Math.max(0, count - 1);
		}
		if (count == 0) {
			return;
		}
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = mCurrentItem + i;
			if (mCyclic) {
				index = ((index % count) + count) % count;
			}
			View row = index >= 0 && index < count ? mAdapter.getItem(index, null, this) : null;
			if (row == null) {
				row = new View(getContext());
			}
			row.setAlpha(i == 0 ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				int rows = (int) ((event.getY() - mLastY) / rowHeight);
				if (rows != 0) {
					mLastY += rows * rowHeight;
					setCurrentItem(mCurrentItem - rows);
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
