/*
 * Shows a bottom-anchored dialog with two linked wheels: the first lists the supplied entries, and
 * the second lists the children of whichever entry the first currently shows. Moving the first
 * wheel rebuilds the second and keeps a child with the same name selected when the new list has
 * one. The selected pair is tracked in item and item2 and handed to the listener when submit is
 * pressed. The wheels are looked up in initView, so setItems, setCurrentItem and the unit setters
 * only take effect after it has run.
 */
package com.lanvilio.schedule.order.view.wheel.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择对话框
 */
public class WheelDurationDialog extends BaseDialog implements OnWheelChangedListener
{
	private WheelView mWheelView;
	private WheelView mWheelView2;
	private TextView mWheelUnit;
	private TextView mWheelUnit2;
	private OnItemClickListener mItemClickListener;
	/**
	 * Entries of the first wheel; setItems appends to this list, so repeated calls accumulate
	 * entries.
	 */
	private ArrayList<SelectItem> mItems = new ArrayList<>();
	/**
	 * Children of the first wheel's current entry; setUpData2 replaces this list each time the
	 * first wheel moves.
	 */
	private ArrayList<SelectItem> mItems2 = new ArrayList<>();

	private TextView mTitleView;
	/**
	 * Names of the entries to preselect, kept so that setUpData can reselect them after the items
	 * arrive.
	 */
	private String itemId;
	private String itemId2;
	/**
	 * Current selections reported on submit; item2 stays null until a second-wheel entry is
	 * resolved.
	 */
	private SelectItem item;
	private SelectItem item2;

	public WheelDurationDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dlg_wheel_duration;
	}

	@Override
	protected void initView(View mContentView) {
		mWheelView = (WheelView) findViewById(R.id.wheel);
		mWheelView2 = (WheelView) findViewById(R.id.wheel2);
		mWheelUnit = (TextView) findViewById(R.id.wheel_unit);
		mWheelUnit2 = (TextView) findViewById(R.id.wheel2_unit);

		// Both wheels report to onChanged, which tells them apart by reference.
		mWheelView.addChangingListener(this);
		mWheelView2.addChangingListener(this);
		mWheelView.setCyclic(true);
		mWheelView2.setCyclic(true);

		mTitleView = (TextView) findViewById(R.id.title);

		TextView cancelButton = (TextView) findViewById(R.id.cancel);
		TextView sureButton = (TextView) findViewById(R.id.submit);

		sureButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				try {
					// The dialog is dismissed before the listener runs, so the listener sees it
					// already closed.
					dismiss();
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(item, item2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Anchors the window to the bottom edge at full screen width, with an up-down window
		// animation.
		WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = DisplayUtils.getScreenWidth(getContext());
		mDialog.getWindow().setAttributes(layoutParams);
		mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
	}

	public void setWheelUnit(String unit) {
		// Does nothing until initView has looked up the label.
		if (mWheelUnit != null) {
			mWheelUnit.setText(unit);
		}
	}

	public void setWheelUnit2(String unit) {
		if (mWheelUnit2 != null) {
			mWheelUnit2.setText(unit);
		}
	}

	public void setItems(List<SelectItem> items) {
		if (items != null) {
			mItems.addAll(items);
		}
		setUpData();
	}

	/**
	 * Matches against item names: a first-wheel match also sets item, and a second-wheel match
	 * searches only the children currently shown and sets item2.
	 */
	public void setCurrentItem(String itemId, String itemId2) {
		this.itemId = itemId;
		this.itemId2 = itemId2;
		if (!TextUtils.isEmpty(itemId)) {
			for (int i = 0; i < mItems.size(); i++) {
				SelectItem el = mItems.get(i);
				if (itemId.equals(el.getItemName())) {
					mWheelView.setCurrentItem(i);
					this.item = el;
					break;
				}
			}
		}

		if (!TextUtils.isEmpty(itemId2)) {
			for (int i = 0; i < mItems2.size(); i++) {
				SelectItem el = mItems2.get(i);
				if (itemId2.equals(el.getItemName())) {
					mWheelView2.setCurrentItem(i);
					this.item2 = el;
					break;
				}
			}
		}
	}

	private void setUpData() {
		try {
			mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
			// Reapplies a name stored by an earlier setCurrentItem call, so preselection works
			// even when that call came before the items.
			if (!TextUtils.isEmpty(itemId) && mItems != null && mItems.size() > 0) {
				for (int i = 0; i < mItems.size(); i++) {
					SelectItem el = mItems.get(i);
					if (itemId.equals(el.getItemName())) {
						mWheelView.setCurrentItem(i);
						break;
					}
				}
			}
			setUpData2();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setUpData2() {
		try {
			// Reads the old second-wheel entry before mItems2 is replaced, so its name can be
			// looked up in the new child list.
			int curItemIndex = mWheelView.getCurrentItem();
			int curItemIndex2 = mWheelView2.getCurrentItem();
			SelectItem curItem2 = null;
			if (!StringUtils.isEmpty(mItems2) && mItems2.size() > curItemIndex2) {
				curItem2 = mItems2.get(curItemIndex2);
			}
			if (mItems != null && mItems.size() > 0 && mItems.size() > curItemIndex) {
				SelectItem curItem = mItems.get(curItemIndex);
				if (curItem != null) {
					item = curItem;
					// Cleared so that a new first entry without children never reports a stale
					// child.
					item2 = null;
					mItems2 = mItems.get(curItemIndex).getChildList();
					mWheelView2.setViewAdapter(new SelectItemAdapter(getContext(), mItems2));
					boolean isFind = false;
					if (!StringUtils.isEmpty(mItems2) && curItem2 != null) {
						for (int i = 0; i < mItems2.size(); i++) {
							SelectItem el = mItems2.get(i);
							if (el.getItemName().equals(curItem2.getItemName())) {
								isFind = true;
								mWheelView2.setCurrentItem(i);
								item2 = el;
								break;
							}
						}
						// When no child has the old name, the first child is selected. With no
						// previous child, as on the first call, item2 stays null even when
						// children exist.
						if (!isFind) {
							mWheelView2.setCurrentItem(0);
							item2 = mItems2.get(0);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try {
			if (wheel == mWheelView) {
				setUpData2();
			} else if (wheel == mWheelView2) {
				// The second wheel only changes the chosen child; its list stays the one built by
				// setUpData2.
				item2 = mItems2.get(newValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	//函数接口
	public interface OnItemClickListener
	{
		void onItemClick(SelectItem item, SelectItem item2);
	}

}
