package com.lanvilio.schedule.order.view.wheel.base;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView. The wheel observes it and rebuilds its rows when the data changes.
 */
public abstract class AbstractWheelAdapter {
	private final List<DataSetObserver> mObservers = new ArrayList<>();

	public abstract int getItemsCount();

	public abstract View getItem(int index, View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservers.remove(observer);
	}

	protected void notifyDataChangedEvent() {
		for (DataSetObserver observer : new ArrayList<>(mObservers)) {
			observer.onChanged();
		}
	}
}
