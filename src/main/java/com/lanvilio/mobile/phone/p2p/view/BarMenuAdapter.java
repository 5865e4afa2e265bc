/*
 * Binds BarMenuItem entries into bottom-bar cells of a RecyclerView. onCreateViewHolder gives each
 * holder the fixed cell width and the click listener set at that moment. onBindView copies the
 * item's enabled, selected, icon and title state onto the cell and tags its button with the
 * adapter position, which onClick reads back to report the tap. A null item hides its cell.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvilio.base.adapter.YLBaseRecyclerAdapter;
import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.ui.phone.mobile.R;

public class BarMenuAdapter extends YLBaseRecyclerAdapter<BarMenuItem, BarMenuAdapter.MenuViewHolder> {
    /**
     * Width forced on every cell; 0, the value left by the one-argument constructor, keeps the
     * width from the layout.
     */
    private int mItemWidth;
    private OnMenuClickListener mMenuClickListener;

    public BarMenuAdapter(Context context) {
        super(context);
    }

    public BarMenuAdapter(Context context, int itemWidth) {
        super(context);
        mItemWidth = itemWidth;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured here, so it must be set before holders are created; holders
        // made earlier keep the listener that existed then, possibly null.
        return new MenuViewHolder(parent, R.layout.tk_phone_bottom_bar_menu_item, mItemWidth, mMenuClickListener);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    protected static class MenuViewHolder extends YLBaseViewHolder<BarMenuItem> implements View.OnClickListener {
        private final int mItemWidth;
        private OnMenuClickListener menuClickListener;

        public MenuViewHolder(ViewGroup parent, int layoutId, int itemWidth, OnMenuClickListener listener) {
            super(parent, layoutId);
            mItemWidth = itemWidth;
            menuClickListener = listener;
        }

        @Override
        protected void onBindView(BarMenuItem barMenuItem, int position) {
            // Changes the width on the existing LayoutParams object in place, before any layout
            // pass for this bind.
            if (mItemWidth != 0) {
                itemView.getLayoutParams().width = mItemWidth;
            }

            if (barMenuItem != null) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setEnabled(barMenuItem.isEnable());
                itemView.setSelected(barMenuItem.isSelected());

                View layoutIcon = getView(R.id_2.layout_icon);
                layoutIcon.setEnabled(barMenuItem.isEnable());
                layoutIcon.setSelected(barMenuItem.isSelected());
                View layoutButton = getView(R.id_2.layout_button);
                if (layoutButton != null) {
                    layoutButton.setEnabled(barMenuItem.isEnable());
                    layoutButton.setSelected(barMenuItem.isSelected());
                    // The button takes the item's view id, so the listener can tell items apart by
                    // v.getId() as well as by position.
                    layoutButton.setId(barMenuItem.getViewId());
                    layoutButton.setOnClickListener(this);
                    // The position is stored under a tag key and unboxed in onClick, so binding
                    // must set it before the button can be tapped.
                    layoutButton.setTag(com.lanvilio.basic.resource.R.id.recycler_item_click_position, position);
                }
                View viewTitle = getView(R.id_2.tv_title);
                viewTitle.setEnabled(barMenuItem.isEnable());

                YLIconFontView iconView = (YLIconFontView) getView(R.id_2.iv_icon_font);
                ImageView imageView = (ImageView) getView(R.id_2.iv_icon);
                // An icon font takes priority over a drawable: an item with both shows only the
                // font glyph, and with neither both icon views are hidden and only the title
                // remains. A resource id of 0 means unset throughout.
                if (barMenuItem.getIconFontRes() != 0) {
                    iconView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    iconView.setText(barMenuItem.getIconFontRes());
                    if (barMenuItem.getIconFontColorRes() != 0) {
                        iconView.setTextColor(iconView.getResources().getColorStateList(barMenuItem.getIconFontColorRes()));
                    }
                    if (barMenuItem.getBackgroundRes() != 0) {
                        iconView.setBackgroundResource(barMenuItem.getBackgroundRes());
                    }
                } else if (barMenuItem.getIconDrawableRes() != 0) {
                    iconView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(barMenuItem.getIconDrawableRes());
                } else {
                    iconView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }
                setText(R.id_2.tv_title, barMenuItem.getTitleRes());
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (menuClickListener != null) {
                // v is the layout button, and its tag holds the position from its most recent
                // bind.
                int position = (int) v.getTag(com.lanvilio.basic.resource.R.id.recycler_item_click_position);
                menuClickListener.onMenuClick(v, position);
            }
        }
    }

    /**
     * Receives the tapped button, whose id is the item's view id, and the adapter position.
     */
    public interface OnMenuClickListener {

        void onMenuClick(View v, int position);
    }
}
