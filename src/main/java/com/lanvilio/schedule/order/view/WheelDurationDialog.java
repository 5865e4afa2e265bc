/*
 * Bottom dialog with two linked cyclic wheels: the first lists parent SelectItems, the second
 * lists the children of the current parent. setItems fills the first wheel, then setUpData
 * rebuilds the second through setUpData2. Every scroll of the first wheel rebuilds the second
 * again, while a scroll of the second only updates item2. The fields item and item2 hold the
 * current pair, which submit hands to the listener after dismissing. setItems should come before
 * setCurrentItem, since setCurrentItem only searches lists that are already loaded.
 */
package com.lanvilio.schedule.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.dialog.BaseDialog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.schedule.order.view.wheel.base.OnWheelChangedListener;
import com.lanvilio.schedule.order.view.wheel.base.SelectItem;
import com.lanvilio.schedule.order.view.wheel.base.SelectItemAdapter;
import com.lanvilio.schedule.order.view.wheel.base.WheelView;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

public class WheelDurationDialog extends BaseDialog implements OnWheelChangedListener {

    private TextView mTitleView;

    /**
     * Parent entries for the first wheel. setItems appends to this list, so calling setItems twice
     * accumulates entries.
     */
    private ArrayList<SelectItem> mItems = new ArrayList<>();
    /**
     * Children of the current parent. Each setUpData2 run replaces this with that parent's child
     * list, which may be null or empty.
     */
    private ArrayList<SelectItem> mItems2 = new ArrayList<>();

    /**
     * Names saved by setCurrentItem. setUpData uses itemId to put the first wheel back on the
     * matching parent.
     */
    private String itemId;
    private String itemId2;
    /**
     * The current selection reported on submit. Either value can be null if no data was loaded or
     * nothing matched.
     */
    private SelectItem item;
    private SelectItem item2;

    private WheelView mWheelView, mWheelView2;

    private TextView mWheelUnit,mWheelUnit2;

    private WheelDurationDialog.OnItemClickListener mItemClickListener;

    public WheelDurationDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_wheel_duration;
    }

    @Override
    protected void initView(View root) {
        mWheelView = findViewById(R.id.wheel);
        mWheelView2 = findViewById(R.id.wheel2);
        mWheelUnit = findViewById(R.id.wheel_unit);
        mWheelUnit2 = findViewById(R.id.wheel2_unit);

        mWheelView.addChangingListener(this);
        mWheelView2.addChangingListener(this);

        // Cyclic wheels wrap from the last entry back to the first.
        mWheelView.setCyclic(true);
        mWheelView2.setCyclic(true);

        mTitleView = findViewById(R.id.title);
        TextView cancel = findViewById(R.id.cancel);
        TextView submit = findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item and item2 are passed as they stand after dismiss, so both can be null if
                // setItems was never given data.
                try {
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item, item2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(getContext());
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dlg_updown);
    }

    public void setWheelUnit(String wheelUnit) {
        if(mWheelUnit!=null){
            mWheelUnit.setText(wheelUnit);
        }
    }

    public void setWheelUnit2(String wheelUnit) {
        if(mWheelUnit2!=null){
            mWheelUnit2.setText(wheelUnit);
        }
    }

    public void setItems(List<SelectItem> items) {
        // A null list is ignored, but setUpData still runs and installs a fresh adapter on the
        // first wheel.
        if (items != null) {
            this.mItems.addAll(items);
        }
        setUpData();
    }

    /**
     * Each name is matched against getItemName, and the wheel moves to the first match. A name
     * that is not found leaves that wheel and its field unchanged.
     */
    public void setCurrentItem(String itemName,String itemName2) {
        this.itemId = itemName;
        this.itemId2 = itemName2;

        if(!TextUtils.isEmpty(itemName)){
            for (int i = 0; i < mItems.size(); i++) {
                SelectItem item = mItems.get(i);
                if (itemName.equals(item.getItemName())) {
                    mWheelView.setCurrentItem(i);
                    this.item = item;
                    break;
                }
            }
        }

        // This search uses mItems2 as it stands, meaning the children of whichever parent
        // setUpData2 loaded last.
        if(!TextUtils.isEmpty(itemName2)){
            for (int i = 0; i < mItems2.size(); i++) {
                SelectItem item = mItems2.get(i);
                if (itemName2.equals(item.getItemName())) {
                    mWheelView2.setCurrentItem(i);
                    this.item2 = item;
                    break;
                }
            }
        }

    }

    /**
     * Exceptions are printed and swallowed, so a failure here can leave the second wheel without
     * an adapter.
     */
    private void setUpData() {
        try {
            mWheelView.setViewAdapter(new SelectItemAdapter(getContext(), mItems));
            if (!TextUtils.isEmpty(itemId)) {
                if (mItems != null && mItems.size() > 0) {
                    for (int i = 0; i < mItems.size(); i++) {
                        SelectItem item = mItems.get(i);
                        if (itemId.equals(item.getItemName())) {
                            mWheelView.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
            setUpData2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the second wheel from the children of the item selected in the first wheel,
     * keeping the previously selected child by name when it still exists.
     */
    private void setUpData2() {
        try {
            // Both positions are read before mItems2 is replaced, so the old child's name can be
            // looked up in the new list.
            int currentItem = mWheelView.getCurrentItem();
            int currentItem2 = mWheelView2.getCurrentItem();

            SelectItem item2 = null;
            if (!StringUtils.isEmpty(mItems2) && mItems2.size() > currentItem2) {
                item2 = mItems2.get(currentItem2);
            }

            // With no parents, nothing changes, and item and item2 keep their earlier values.
            if (mItems == null || mItems.size() <= 0) {

            } else if (mItems.size() > currentItem) {
                SelectItem item = mItems.get(currentItem);
                if (item != null) {
                    this.item = item;
                    // item2 is cleared first, so a parent with no children leaves it null.
                    this.item2 = null;
                    ArrayList<SelectItem> itemList = mItems.get(currentItem).getChildList();
                    mItems2 = itemList;
                    mWheelView2.setViewAdapter(new SelectItemAdapter(getContext(), mItems2));
                    if (StringUtils.isEmpty(mItems2)) {

                    } else {
                        // With no earlier child selection, the second wheel moves to index 0 and
                        // item2 takes that child.
                        boolean isSel = false;
                        if (item2 != null) {
                            // Example: the old children A, B, C with wheel2 at 1 give item2 = B.
                            // If the new children are D, B, wheel2 moves to index 1. If they are
                            // D, E, no name matches and the fallback below picks D.
                            for (int j = 0; j < mItems2.size(); j++) {
                                SelectItem itemData = mItems2.get(j);
                                if (itemData.getItemName().equals(item2.getItemName())) {
                                    mWheelView2.setCurrentItem(j);
                                    isSel = true;
                                    this.item2 = itemData;
                                    break;
                                }
                            }
                        }
                        if (!isSel) {
                            mWheelView2.setCurrentItem(0);
                            this.item2 = mItems2.get(0);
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
            // Only the first wheel changes which children are shown. The second wheel just records
            // its new entry.
            if(wheel == mWheelView){
                setUpData2();
            }else if(wheel == mWheelView2){
                // newValue indexes mItems2 directly. An out-of-range index throws, the exception
                // is caught below, and item2 keeps its old value.
                item2 = mItems2.get(newValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        // Unlike the setWheelUnit setters, this has no null guard, so initView must have run
        // first.
        this.mTitleView.setText(title);
    }

    public void setOnItemClickListener(WheelDurationDialog.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectItem item,SelectItem item2);
    }
}
