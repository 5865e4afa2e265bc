/*
 * Shows a grid of tappable menu items inside a bubble-shaped PopupWindow anchored to a target
 * view. The constructor inflates the bubble container and its GridLayout. setMenuItems rebuilds
 * the grid and measures the container once to fix the popup size. show uses that size to centre
 * the bubble over the target, flip it below the target when the bars above leave no room, and
 * compute the halfBase it hands to the container. setPerLineItems and setItemHeight are read only
 * by setMenuItems, so they must be called before it; before any setMenuItems, show computes its
 * position from zero sizes.
 */
package com.lanvilio.base.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.gridlayout.widget.GridLayout;
import androidx.gridlayout.widget.GridLayout.LayoutParams;
import androidx.gridlayout.widget.GridLayout.Spec;

import com.lanvilio.base.R;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.view.YLBubbleRelativeLayout;
import com.lanvilio.base.view.YLBubbleRelativeLayout.BubbleLegOrientation;
import com.lanvilio.base.view.YLIconFontView;

public class BubbleMenuWindow {


    private YLBubbleRelativeLayout mMenuContainer;
    private GridLayout mGridLayout;
    private PopupWindow mBubbleWindow;
    private int popupWidth;
    private int popupHeight;
    private static final int LINE_ITEMS = 4;
    /**
     * Column count for the grid. setPerLineItems keeps it at 1 or more, which keeps the division
     * and modulo in setMenuItems defined.
     */
    private int mPerLineItems = LINE_ITEMS;
    private final Context mContext;
    /**
     * Dimension resource for each item's side length; 0 selects the 64dp default.
     */
    private int mItemHeightRes;

    public BubbleMenuWindow(Context context) {
        mContext = context;
        initBubbleWindow();
    }


    /**
     * A null array returns early and leaves the previous items in place. An empty array clears the
     * grid and sizes the popup to the empty container.
     */
    public void setMenuItems(MenuItem... items) {
        if (items == null)
            return;
        mGridLayout.removeAllViews();
        mGridLayout.setColumnCount(mPerLineItems);
        // 默认宽高
        int defaultItemH;
        // Items are square: the same value becomes both the minimum width and the minimum height
        // of each item view.
        if (mItemHeightRes == 0) {
            defaultItemH = DensityUtils.dp2px(mGridLayout.getContext(), 64);
        } else {
            defaultItemH = mGridLayout.getResources().getDimensionPixelOffset(mItemHeightRes);
        }

        for (int i = 0; i < items.length; i++) {
            MenuItem item = items[i];
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.bs_bubble_window_menu, null);
            linearLayout.setMinimumWidth(defaultItemH);
            linearLayout.setMinimumHeight(defaultItemH);
            TextView title = linearLayout.findViewById(R.id.bubble_menu_title);
            // A non-empty title string wins over titleRes; with neither set, the text comes from
            // the layout.
            if(!TextUtils.isEmpty(item.getTitle())){
                title.setText(item.getTitle());
            }else if(item.getTitleRes() != 0) {
                title.setText(item.getTitleRes());
            }
            if (item.getTitleTextColor() != null) {
                title.setTextColor(item.getTitleTextColor());
            }

            //YLIconFontView 处理
            YLIconFontView iconFont = linearLayout.findViewById(R.id.bubble_menu_icon_font);
            if (item.getIconFontTextColor() != null) {
                iconFont.setTextColor(item.getIconFontTextColor());
            }
            ImageView icon = linearLayout.findViewById(R.id.bubble_menu_icon);
            // An icon-font resource wins over a drawable icon; with neither set, both views keep
            // the visibility the layout gives them.
            if (item.getIconFontStrRes() != 0) {
                iconFont.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                iconFont.setText(item.getIconFontStrRes());
            } else if (item.getIcon() != 0) {
                iconFont.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIcon());
            }
            // The item's listener rides in the view tag so one shared click handler can serve
            // every item.
            linearLayout.setTag(item.getListener());
            linearLayout.setOnClickListener(mDefaultOnClickListener);
            // Items fill the grid row by row. With 4 per line, item 5 goes to row 5 / 4 = 1 and
            // column 5 % 4 = 1. A weight of 1 lets the rows and columns share spare space evenly.
            Spec row = GridLayout.spec(i / mPerLineItems, 1, 1f);
            Spec col = GridLayout.spec(i % mPerLineItems, 1, 1f);
            LayoutParams lp = new LayoutParams(row, col);
            mGridLayout.addView(linearLayout, lp);
        }
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the container reports its natural
        // size, and that size fixes the popup's width and height. Later changes to the bubble are
        // not re-measured until setMenuItems runs again.
        mMenuContainer.measure(0, 0);
        popupWidth = mMenuContainer.getMeasuredWidth();
        popupHeight = mMenuContainer.getMeasuredHeight();
        mBubbleWindow.setWidth(popupWidth);
        mBubbleWindow.setHeight(popupHeight);
    }

    public void setItemHeight(int resId) {
        mItemHeightRes = resId;
    }

    /**
     * 设置气泡的内边距（padding）
     *
     * @param resId
     */
    public void setBubblePadding(@DimenRes int resId) {
        if (mMenuContainer != null && resId != 0) {
            mMenuContainer.setBubblePadding(mContext.getResources().getDimensionPixelOffset(resId));
        }
    }

    /**
     * 设置三角形底边的一半宽度
     *
     * @param resId
     */
    public void setHalfBaseOfLeg(@DimenRes int resId) {
        if (mMenuContainer != null && resId != 0) {
            mMenuContainer.setHalfBaseOfLeg(mContext.getResources().getDimensionPixelOffset(resId));
        }
    }

    /**
     * 设置边框宽度
     *
     * @param resId
     */
    public void setStrokeWidth(@DimenRes int resId) {
        if (mMenuContainer != null && resId != 0) {
            mMenuContainer.setStrokeWidth(mContext.getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * 设置圆角半径
     *
     * @param resId
     */
    public void setCornerRadius(@DimenRes int resId) {
        if (mMenuContainer != null && resId != 0) {
            mMenuContainer.setCornerRadius(mContext.getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * The border is set to the same colour as the fill, so the two match.
     */
    public void setBubbleBackgroundColor(@ColorRes int res) {
        if (mMenuContainer != null && res != 0) {
            mMenuContainer.setBubbleBackgroundColor(mContext.getResources().getColor(res));
            mMenuContainer.setBubbleBorderColor(mContext.getResources().getColor(res));
        }
    }

    /**
     * 每行显示Item个数
     *
     * @param items
     */
    public void setPerLineItems(int items) {
        // Zero and negative counts are ignored; a valid value takes effect on the next
        // setMenuItems call.
        if (items <= 0) {
            return;
        }
        mPerLineItems = items;
    }

    public void show(View target) {
        if (target == null || mBubbleWindow == null) {
            return;
        }
        // 显示位置的处理
        int[] outLocation = new int[2];
        target.getLocationOnScreen(outLocation);
        // Centres the bubble over the target. A target at x 100 with width 80 and a popup 200 wide
        // gives 100 + 40 - 100 = 40. bubbleY puts the bubble's bottom at the target's top.
        int bubbleX = outLocation[0] + target.getWidth() / 2 - popupWidth / 2;
        int bubbleY = outLocation[1] - popupHeight;
        // halfBase is passed to setBubbleOrientation together with the leg side. It starts at the
        // popup's middle, and the two edge cases below replace it with the target centre's offset.
        int halfBase = popupWidth / 2;
        // 该top就是弹窗的上边界
        int top = getTop(target.getContext());
        // When more than 30px of the bubble would lie left of the screen, halfBase becomes
        // popupWidth / 2 + bubbleX, which is the target centre's screen x. With a width of 200 and
        // a bubbleX of -50, that is 50.
        if (bubbleX + 30 < 0) {
            halfBase = popupWidth / 2 + bubbleX;
        } else if (bubbleX + popupWidth > DisplayUtils.getScreenWidth(target.getContext())) {
            // On right overflow, halfBase is the target centre's offset from a bubble placed flush
            // with the right screen edge. A screen of 1080, a popup of 200 and a target at x 1000
            // with width 60 give 200 - 80 + 30 = 150, which matches 1030 - 880 = 150.
            halfBase = popupWidth - (DisplayUtils.getScreenWidth(target.getContext()) - outLocation[0]) + target.getWidth() / 2;
        }
        //如果Y小于top说明要换Y位置和箭头方向
        if (bubbleY < top) {
            //新的Y，在下方
            int newBubbleY = outLocation[1] + target.getHeight();

            // This branch runs when the bubble would start above the line from getTop, and the
            // bubble then moves to just under the target. The navigation bar height is the real
            // screen height minus the status bar and the usable height. When that height is
            // positive, newBubbleY is capped so the bubble's bottom plus a margin of a tenth of
            // its height stays above the bar.
            Point screenSize = DisplayUtils.getRealScreenSize(target.getContext());
            int navigationBarHeight = screenSize.y - DisplayUtils.getStatusBarHeight(target.getContext()) - DisplayUtils.getScreenHeight(target.getContext());
            //当屏幕有虚拟按钮的时候
            if (navigationBarHeight > 0) {
                newBubbleY = Math.min(newBubbleY, screenSize.y - navigationBarHeight - popupHeight - (popupHeight / 10));
            }
            bubbleY = newBubbleY;

            // TOP is chosen when the bubble has moved below the target, and BOTTOM when it stays
            // above.
            mMenuContainer.setBubbleOrientation(BubbleLegOrientation.TOP, halfBase);
        } else {
            mMenuContainer.setBubbleOrientation(BubbleLegOrientation.BOTTOM, halfBase);
        }
        mBubbleWindow.showAtLocation(target, Gravity.NO_GRAVITY, bubbleX, bubbleY);
    }

    /**
     * The status bar height plus the action bar height; a bubble whose top would fall above this
     * line is flipped below the target.
     */
    private int getTop(Context context) {
        return DisplayUtils.getStatusBarHeight(context)
                + context.getResources().getDimensionPixelOffset(R.dimen.bs_action_bar_height);
    }

    public void dismiss() {
        if (mBubbleWindow != null) {
            mBubbleWindow.dismiss();
        }
    }

    private void initBubbleWindow() {
        mMenuContainer = (YLBubbleRelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.bs_bubble_window, null);
        mGridLayout = mMenuContainer.findViewById(R.id.gridlayout);
        // The column count is set here and again in setMenuItems, from the current value.
        mGridLayout.setColumnCount(mPerLineItems);
        // The window is focusable, has a background and accepts outside touches, so a touch
        // outside the bubble or the back key closes it. The BitmapDrawable has no bitmap and draws
        // nothing, which leaves the bubble's own shape visible.
        mBubbleWindow = new PopupWindow(mMenuContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleWindow.setFocusable(true);
        //设置透明背景
        mBubbleWindow.setBackgroundDrawable(new BitmapDrawable());
        mBubbleWindow.setOutsideTouchable(true);
        mBubbleWindow.setTouchable(true);
    }

    /**
     * Dismisses the window first, then calls the listener stored in the clicked view's tag; an
     * item without a listener only closes the window.
     */
    private final OnClickListener mDefaultOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            OnClickListener listener = (OnClickListener) v.getTag();
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };

    /**
     * The createMenu forms set an icon-font string resource, and the createMenu2 forms set a
     * drawable resource. setMenuItems renders whichever of the two is set, preferring the icon
     * font.
     */
    public static MenuItem createMenu(int strRes, int iconFontStrRes, OnClickListener listener) {
        MenuItem menuItem = new MenuItem();
        menuItem.setTitleRes(strRes);
        menuItem.setIconFontStrRes(iconFontStrRes);
        menuItem.setListener(listener);
        return menuItem;
    }

    public static MenuItem createMenu(String title, int iconFontStrRes, OnClickListener listener) {
        MenuItem menuItem = new MenuItem();
        menuItem.setTitle(title);
        menuItem.setIconFontStrRes(iconFontStrRes);
        menuItem.setListener(listener);
        return menuItem;
    }

    public static MenuItem createMenu2(String title, int iconRes, OnClickListener listener) {
        MenuItem menuItem = new MenuItem();
        menuItem.setTitle(title);
        menuItem.setIcon(iconRes);
        menuItem.setListener(listener);
        return menuItem;
    }

    public static MenuItem createMenu2(int strRes, int iconRes, OnClickListener listener) {
        MenuItem menuItem = new MenuItem();
        menuItem.setTitleRes(strRes);
        menuItem.setIcon(iconRes);
        menuItem.setListener(listener);
        return menuItem;
    }

    /**
     * Plain holder read by setMenuItems. Resource ids use 0 and colours use null to mean not set,
     * in which case the inflated layout's defaults stay.
     */
    public static class MenuItem {
        private ColorStateList mTitleTextColor;
        private ColorStateList mIconFontTextColor;
        private String mTitle;
        private int mTitleRes;
        private int mIconFontStrRes;
        private int mIcon;
        private View.OnClickListener mListener;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public int getTitleRes() {
            return mTitleRes;
        }

        public void setTitleRes(@StringRes int title) {
            mTitleRes = title;
        }

        public int getIconFontStrRes() {
            return mIconFontStrRes;
        }

        public void setIconFontStrRes(@StringRes int iconFontStrRes) {
            mIconFontStrRes = iconFontStrRes;
        }

        public int getIcon() {
            return mIcon;
        }

        public void setIcon(@DrawableRes int icon) {
            mIcon = icon;
        }

        public ColorStateList getTitleTextColor() {
            return mTitleTextColor;
        }

        public void setTitleTextColor(ColorStateList titleTextColor) {
            mTitleTextColor = titleTextColor;
        }

        /**
         * Wraps a single colour in a ColorStateList that uses it for every state.
         */
        public void setTitleTextColor(@ColorInt int color) {
            mTitleTextColor = ColorStateList.valueOf(color);
        }

        public ColorStateList getIconFontTextColor() {
            return mIconFontTextColor;
        }

        public void setIconFontTextColor(ColorStateList iconFontTextColor) {
            mIconFontTextColor = iconFontTextColor;
        }

        public void setIconFontTextColor(@ColorInt int color) {
            mIconFontTextColor = ColorStateList.valueOf(color);
        }

        public OnClickListener getListener() {
            return mListener;
        }

        public void setListener(OnClickListener listener) {
            mListener = listener;
        }
    }
}
