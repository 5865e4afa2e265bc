/*
 * A simpler drawer menu on AbsDrawerMenu: callers add plain rows, divider rows and a cancel row to
 * mData, and initView binds that list to the adapter with CommonRenderFactory picking a render per
 * row type. Plain and cancel rows share DataRender, styled from XDrawerMenuAttributes and then
 * overridden by each Item's background and color, while divider rows inflate a fixed layout with
 * no data.
 */
package com.lanvilio.base.dialog.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Bottom dismiss list
 */
public class XDrawerMenu extends AbsDrawerMenu {
    /**
     * Rows in display order, bound to the adapter in initView.
     */
    protected List<Item> mData = new ArrayList<Item>();

    private XDrawerMenuAttributes mMenuAttributes;

    /**
     * Given to the list only in initView, so set it before the menu is built.
     */
    private InnerListView.OnItemClickListener mLisnr;

    public XDrawerMenu() {
    }

    public XDrawerMenu setMenuListner(InnerListView.OnItemClickListener l) {
        mLisnr = l;
        return this;
    }

    public synchronized XDrawerMenu addMenu(Item item) {
        mData.add(item);
        return this;
    }

    /**
     * Divider row with no text, rendered by DeliverRender.
     */
    public synchronized XDrawerMenu addDeliver() {
        final Item temp = new Item();
        temp.type = Item.TYPE_DIVIDER;
        mData.add(temp);
        return this;
    }


    /**
     * Tag 10000 matches PopWindow.CancelRender.TAG; the row is drawn by DataRender like an
     * ordinary item.
     */
    public synchronized XDrawerMenu addCancelMenu() {
        final Item temp = new Item();
        temp.type = Item.TYPE_CANCEL;
        temp.text = "取消";
        temp.tag = 10000;
        mData.add(temp);
        return this;
    }

    /**
     * Only refreshes the adapter without passing mData again, and does nothing before the menu is
     * added.
     */
    public synchronized XDrawerMenu notifyMenuChange() {
        if (isAdded()) {
            mAdapter.notifyDataSetChanged();
            mListView.requestLayout();
        }
        return this;
    }

    @Override
    protected void initView(View contentView) {
        mMenuAttributes = new XDrawerMenuAttributes(getActivity());
        setRenderFactory(new CommonRenderFactory());
        super.initView(contentView);
        mListView.setOnItemClickListener(mLisnr);
        mAdapter.setData(mData);
        mListView.requestLayout();
    }

    public static class Item implements IData {
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_DIVIDER = 1;
        public static final int TYPE_CANCEL = 2;

        public int type = TYPE_ITEM;
        public String text;
        public int tag;
        public int background;
        /**
         * Raw colour value passed straight to setTextColor, not a resource id; 0 keeps the themed
         * colour.
         */
        public int color;

        public Item() {
        }

        public Item(String text, int tag) {
            this.text = text;
            this.tag = tag;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    public class CommonRenderFactory implements IRenderFactory {

        @Override
        public IRender create(IData data) {
            // Dividers get DeliverRender; cancel, plain and any other type get DataRender.
            switch (data.getType()) {
                case Item.TYPE_DIVIDER:
                    return new DeliverRender();
                case Item.TYPE_CANCEL:
                    return new DataRender();
                case Item.TYPE_ITEM:
                default:
                    return new DataRender();
            }
        }
    }

    public class DataRender implements IRender {

        private TextView button;

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_drawer_menu_item, container, false);
            button = (TextView) view.findViewById(R.id.button);
            // newDrawable gives each row its own drawable instance from the shared theme drawable,
            // so rows do not share state such as pressed.
            button.setBackground(mMenuAttributes.itemBackground.getConstantState().newDrawable());
            button.setGravity(Gravity.CENTER);
            button.setTextColor(mMenuAttributes.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMenuAttributes.textSize);
            return view;
        }

        @Override
        public void setData(MenuAdapter adapter, int position) {
            Item item = (Item) adapter.getItem(position);
            button.setText(item.text);
            // A background resource of 0 keeps the themed background set in create.
            if (item.background != 0) {
                button.setBackgroundResource(item.background);
            }
            if (item.color != 0) {
                button.setTextColor(item.color);
            }
        }

    }


    public class DeliverRender implements IRender {

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_drawer_menu_deliver, container, false);
            return view;
        }

        /**
         * Dividers have nothing to bind.
         */
        @Override
        public void setData(MenuAdapter adapter, int position) {
        }

    }
}
