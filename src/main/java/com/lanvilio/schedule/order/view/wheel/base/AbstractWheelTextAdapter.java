package com.lanvilio.schedule.order.view.wheel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose rows are inflated from a layout and show getItemText in one text view of it.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
	protected Context context;
	private final int mItemResource;
	private int mItemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		mItemResource = itemResource;
		mItemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		mItemTextResource = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(mItemResource, parent, false);
		TextView textView = (TextView) (mItemTextResource == 0 ? view : view.findViewById(mItemTextResource));
		textView.setText(getItemText(index));
		return view;
	}
}
