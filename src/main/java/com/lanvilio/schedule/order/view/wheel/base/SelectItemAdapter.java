/*
 * Supplies wheel rows for a list of SelectItem, each row showing the item's name and, when
 * present, its sub-name.
 */
package com.lanvilio.schedule.order.view.wheel.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.yltalk.R;

import java.util.ArrayList;

public class SelectItemAdapter extends AbstractWheelAdapter
{
	private Context mContext;
	private ArrayList<SelectItem> mListDatas;

	public SelectItemAdapter(Context context, ArrayList<SelectItem> listDatas) {
		mContext = context;
		mListDatas = listDatas;
	}

	@Override
	public View getItem(int position, View convertView, ViewGroup parent) {
		// Positions outside the list get the recycled view back unchanged, which may be null.
		if (position >= 0 && position < getItemsCount()) {
			View view = null;
			// Inflates a row only when the wheel has none to recycle; a recycled row has each of
			// its fields overwritten.
			if (convertView == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.wheel_selected_item, parent, false);
			} else {
				view = convertView;
			}
			TextView name = (TextView) view.findViewById(R.id.wheel_item_name);
			TextView subName = (TextView) view.findViewById(R.id.wheel_sub_item_name);
			SelectItem item = mListDatas.get(position);
			name.setText(item.getItemName());
			// GONE removes the sub-name's space, so a single-line row is not left with a blank
			// gap. The else branch must reset visibility because a recycled row may have been
			// hidden.
			if (TextUtils.isEmpty(item.getItemSubName())) {
				subName.setVisibility(View.GONE);
			} else {
				subName.setVisibility(View.VISIBLE);
				subName.setText(item.getItemSubName());
			}
			return view;
		}
		return convertView;
	}

	@Override
	public int getItemsCount() {
		// A null list counts as empty.
		return mListDatas == null ? 0 : mListDatas.size();
	}
}
