/*
 * Shows a list of strings on a wheel by giving the base text adapter a row layout and the id of
 * the text view to fill with each string.
 */
package com.lanvilio.schedule.order.view.wheel.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.yltalk.R;

import java.util.List;

public class SelectStringAdapter extends AbstractWheelTextAdapter
{
	private List<String> mListDatas;

	public SelectStringAdapter(Context context, List<String> list) {
		super(context, R.layout.wheel_selected_item, 0);
		// The list is kept by reference, so a caller that changes it afterwards calls
		// notifyDataChanged to redraw the wheel.
		mListDatas = list;
		setItemTextResource(R.id.wheel_item_name);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		return mListDatas == null ? 0 : mListDatas.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return mListDatas.get(index);
	}

	public void notifyDataChanged() {
		notifyDataChangedEvent();
	}
}
