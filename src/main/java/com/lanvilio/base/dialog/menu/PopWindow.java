/*
 * Builds a bottom-drawer popup menu from a list of Item rows, on top of AbsDrawerMenu's list view
 * and adapter. Callers chain addMenu, addHeaderMenu, addConfirmHeaderMenu and addCancelMenu to
 * fill mData. The menu binds that list in initView, or again through notifyMenuChange once it is
 * shown. Each row's type picks a render in CommonRenderFactory: built-in renders for plain,
 * header, confirm-header and cancel rows, and registered ExtendItemImpl renders for other types.
 * Renders take their defaults from XDrawerMenuAttributes, then apply per-item fields, and the
 * confirm header reports the first selected item to OnClickConfirmBtnListener.
 */
package com.lanvilio.base.dialog.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.R;

import java.util.ArrayList;
import java.util.List;

public class PopWindow extends AbsDrawerMenu {
    /**
     * Rows in display order; this list is given to the adapter in initView and notifyMenuChange,
     * and the confirm button scans it for the selected row.
     */
    protected List<Item> mData = new ArrayList<>();
    /**
     * Extra row types, checked in registration order by CommonRenderFactory only when a type has
     * no built-in case.
     */
    protected List<ExtendItemImpl> extendItems = new ArrayList<>();
    /**
     * Created in initView from the activity theme and read by DataRender.create, so it is null
     * until the view is built.
     */
    protected XDrawerMenuAttributes mMenuAttributes;
    protected InnerListView.OnItemClickListener mLisnr;
    protected OnClickConfirmBtnListener mOnClickConfirmBtnListener;

    /**
     * This class hands the listener to the list only in initView, so set it before the menu is
     * built for it to take effect here.
     */
    public PopWindow setMenuListner(InnerListView.OnItemClickListener l) {
        mLisnr = l;
        return this;
    }

    public void setOnClickConfirmBtnListener(OnClickConfirmBtnListener l) {
        mOnClickConfirmBtnListener = l;
    }

    public void addExtendItemImpl(ExtendItemImpl impl) {
        extendItems.add(impl);
    }

    /**
     * Synchronized like the other add methods so appends do not interleave; a menu already shown
     * needs notifyMenuChange to display new rows.
     */
    public synchronized PopWindow addMenu(Item item) {
        mData.add(item);
        return this;
    }

    public synchronized PopWindow addConfirmHeaderMenu(String title) {
        // The tag is the render's TAG constant, and the type routes the row to
        // ConfirmHeaderRender.
        final Item item = new Item(title, ConfirmHeaderRender.TAG);
        item.color_7 = R.color.com_gray_7;
        item.type = Item.TYPE_CONFIRM_HEADER;
        mData.add(item);
        return this;
    }

    public synchronized PopWindow addHeaderMenu(String title) {
        final Item item = new Item(title, HeaderRender.TAG);
        // Header text uses gray 7 instead of the item default gray 13.
        item.color_7 = R.color.com_gray_7;
        item.type = Item.TYPE_HEADER;
        mData.add(item);
        return this;
    }

    public synchronized PopWindow addCancelMenu() {
        // The label comes from a string resource, and type routes the row to CancelRender.
        final Item temp = new Item(AppWrapper.getString(R.string.bs_cancel), CancelRender.TAG);
        temp.type = Item.TYPE_CANCEL;
        temp.color_7 = R.color.com_gray_13;
        mData.add(temp);
        return this;
    }

    public synchronized PopWindow notifyMenuChange() {
        // When the menu is not added nothing happens here, and initView binds mData once the view
        // is built.
        if (isAdded()) {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
            mListView.requestLayout();
        }
        return this;
    }

    @Override
    protected void initView(View contentView) {
        // Attributes and the render factory are prepared first, and the list and adapter are used
        // only after super.initView has run.
        mMenuAttributes = new XDrawerMenuAttributes(getActivity());
        setRenderFactory(new CommonRenderFactory());
        super.initView(contentView);
        mListView.setOnItemClickListener(mLisnr);
        // A transparent, unpadded list leaves the look to each row's own background.
        mListView.setBackgroundColor(Color.TRANSPARENT);
        mListView.setPadding(0, 0, 0, 0);
        mAdapter.setData(mData);
        mListView.requestLayout();
    }

    /**
     * Supplies a render for a custom type value; the factory returns getRender's result as is each
     * time it needs a render for that type.
     */
    public interface ExtendItemImpl {
        int getType();

        IRender getRender();
    }

    /**
     * Called by the confirm header with the first row in mData whose mIsSelected is true.
     */
    public interface OnClickConfirmBtnListener {
        void onClickConfirmBtn(Item requester);
    }


    /**
     * Mutable row model; every constructor except the no-argument one leaves type at its default
     * 0, so those rows are TYPE_ITEM unless type is changed.
     */
    public static class Item implements IData {
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_CANCEL = 2;
        public static final int TYPE_LAST = 4;
        public static final int TYPE_HEADER = 3;
        /**
         * Shares the value 4 with TYPE_LAST, so a row of either type renders as a confirm header.
         */
        public static final int TYPE_CONFIRM_HEADER = 4;
        public String text;
        /**
         * Drawable resource id; 0 keeps the render's default background.
         */
        public int background;
        /**
         * Colour resource id resolved with getResources().getColor in the renders; 0 keeps the
         * render's default text colour.
         */
        public int color_7 = R.color.com_gray_13;
        public int tag;
        public int type;
        /**
         * Paddings in pixels, applied by DataRender and HeaderRender.
         */
        public int leftPadding = 0;
        public int rightPadding = 0;
        public int topPadding = 0;
        public int bottomPadding = 0;
        /**
         * Drawable resource id drawn at the start of the text; 0 or below, like the default -1,
         * adds none.
         */
        public int leftDrawable = -1;
        public int drawablePadding = 0;
        public int gravity = Gravity.CENTER;
        /**
         * Shows the check mark in DataRender and marks the row the confirm button reports.
         */
        public boolean mIsSelected;
        /**
         * 0 keeps the themed size; other values go to TextView.setTextSize(float), which takes sp,
         * while the themed size is set in px.
         */
        public int textSize;

        public Item() {
            type = TYPE_ITEM;
            color_7 = R.color.com_gray_13;
        }

        public Item(String text, int tag) {
            this.text = text;
            this.tag = tag;
        }

        public Item(String text, int tag, int leftDrawableId) {
            this.text = text;
            this.tag = tag;
            this.leftDrawable = leftDrawableId;
        }

        public Item(String text, int tag, int leftDrawableId, int gravity) {
            this.text = text;
            this.tag = tag;
            this.leftDrawable = leftDrawableId;
            this.gravity = gravity;
        }

        @Override
        public int getType() {
            return type;
        }

    }

    public class CommonRenderFactory implements IRenderFactory {

        @Override
        public IRender create(IData data) {
            switch (data.getType()) {
                case Item.TYPE_HEADER:
                    return new HeaderRender();
                case Item.TYPE_CONFIRM_HEADER:
                    return new ConfirmHeaderRender();
                case Item.TYPE_CANCEL:
                    return new CancelRender();
                case Item.TYPE_ITEM:
                    return new DataRender();
                default:

                    // Types without a built-in case go to the first non-null extension with a
                    // matching type, else DataRender; e.g. an extension of type 5 renders type-5
                    // rows, but one of type 4 is never reached because case 4 is caught above.
                    for (ExtendItemImpl item : extendItems) {
                        if (item != null && data.getType() == item.getType()) {
                            return item.getRender();
                        }
                    }
                    return new DataRender();
            }
        }
    }

    /**
     * Render for plain rows: create styles the view once from mMenuAttributes, and setData then
     * overrides it with the row's fields.
     */
    public class DataRender implements IRender {

        private ImageView mIvCheckedTag;
        private TextView button;

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_drawer_menu_item, container, false);
            button = (TextView) view.findViewById(R.id.button);
            mIvCheckedTag = (ImageView) view.findViewById(R.id.iv_checked_tag);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(mMenuAttributes.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMenuAttributes.textSize);
            return view;
        }

        @Override
        public void setData(MenuAdapter adapter, int position) {
            Item item = (Item) adapter.getItem(position);
            button.setText(item.text);
            mIvCheckedTag.setVisibility(item.mIsSelected ? View.VISIBLE : View.GONE);
            // A custom size is applied in sp.
            if (item.textSize != 0) {
                button.setTextSize(item.textSize);
            }

            // Without a custom background, row 0 gets the rounded drawable and every later row the
            // plain one, whatever type the next row has.
            if (item.background != 0) {
                button.setBackgroundResource(item.background);
            } else {
                if (position == 0) {
                    if (position + 1 < adapter.getCount() && ((Item) adapter.getItem(position + 1)).type == Item.TYPE_CANCEL) {
                        button.setBackgroundResource(R.drawable.bs_rectangle_white_radius);
                    } else {
                        button.setBackgroundResource(R.drawable.bs_rectangle_white_radius);
                    }
                } else {
                    if (position + 1 < adapter.getCount() && ((Item) adapter.getItem(position + 1)).type == Item.TYPE_CANCEL) {
                        button.setBackgroundResource(R.drawable.bs_rectangle_white_btn);
                    } else {
                        button.setBackgroundResource(R.drawable.bs_rectangle_white_btn);
                    }
                }
            }
            button.setGravity(item.gravity);
            // Only positive resource ids are set as a start drawable.
            if (item.leftDrawable > 0) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(item.leftDrawable, 0, 0, 0);
            }
            if (item.drawablePadding > 0) {
                button.setCompoundDrawablePadding(item.drawablePadding);
            }

            // Padding is always applied, so the default zeros clear any layout padding.
            button.setPadding(item.leftPadding, item.topPadding, item.rightPadding, item.bottomPadding);

            if (item.color_7 != 0) {
                button.setTextColor(getResources().getColor(item.color_7));
            }
        }

    }

    /**
     * Title row; gravity, padding, colour and background come from the Item, and a background of 0
     * leaves the layout's own.
     */
    public class HeaderRender implements IRender {

        private TextView header;
        public static final int TAG = 10001;

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_pop_header_item, container, false);
            header = (TextView) view.findViewById(R.id.header);
            return view;
        }

        @Override
        public void setData(MenuAdapter adapter, int position) {
            Item item = (Item) adapter.getItem(position);
            header.setText(item.text);
            header.setGravity(item.gravity);
            header.setPadding(item.leftPadding, item.topPadding, item.rightPadding, item.bottomPadding);
            if (item.color_7 != 0) {
                header.setTextColor(getResources().getColor(item.color_7));
            }

            if (item.background != 0) {
                header.setBackgroundResource(item.background);
            }

        }

    }

    /**
     * Header with cancel and confirm buttons around the title; both buttons dismiss the menu.
     */
    public class ConfirmHeaderRender implements IRender {

        public static final int TAG = 10002;

        private TextView mTvCancel;
        private TextView mTvConfirm;
        private TextView mTvTitle;

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_pop_confirm_header_item, container, false);
            mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the listener check, so the menu closes even with no
                    // listener; only the first selected row is then reported, and nothing if no
                    // row is selected.
                    dismiss();
                    if(mOnClickConfirmBtnListener == null) {
                        return;
                    }
                    for (Item item : mData) {
                        if (item.mIsSelected) {
                            mOnClickConfirmBtnListener.onClickConfirmBtn(item);
                            break;
                        }
                    }
                }
            });
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            return view;
        }

        @Override
        public void setData(MenuAdapter adapter, int position) {
            Item item = (Item) adapter.getItem(position);
            mTvTitle.setText(item.text);
        }

    }

    /**
     * Bottom cancel row using the Item's text, gravity, colour and background but not its padding
     * or text size.
     */
    public class CancelRender implements IRender {

        private TextView cancel;
        public static final int TAG = 10000;

        @Override
        public View create(Context context, ViewGroup container) {
            View view = LayoutInflater.from(context).inflate(R.layout.bs_pop_cancel_item, container, false);
            cancel = (TextView) view.findViewById(R.id.button);
            return view;
        }

        @Override
        public void setData(MenuAdapter adapter, int position) {
            Item item = (Item) adapter.getItem(position);
            cancel.setText(item.text);
            cancel.setGravity(item.gravity);

            if (item.color_7 != 0) {
                cancel.setTextColor(getResources().getColor(item.color_7));
            }

            if (item.background != 0) {
                cancel.setBackgroundResource(item.background);
            }
        }

    }
}
