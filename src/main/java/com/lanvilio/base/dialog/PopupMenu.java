/*
 * Builds a drop-down menu in a PopupWindow anchored to a view. The add methods inflate one row
 * each into a LinearLayout content view and tag it with a running index. show() displays the popup
 * under the anchor, and a row tap reports its index to OnMenuItemClickListener and closes the
 * popup. The index counter is shared by every add method, so rows are numbered 0, 1, 2 in the
 * order they are added, whichever method added them. When dimming is enabled, show lowers the host
 * Activity window's alpha and the popup's dismiss listener restores it to 1.0.
 */
package com.lanvilio.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvilio.base.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 弹出菜单
 */

public class PopupMenu implements View.OnClickListener {

    /**
     * Index the next added row will carry as its tag. It starts at 0, grows by one per row, and is
     * never reset.
     */
    private final AtomicInteger position       = new AtomicInteger(0);
    private final PopupWindow   mPopupWindow;
    private final LinearLayout  mContentLayout;
    private final Context       mContext;
    private final View          mAnchor;
    /**
     * Dimension resource id for row height. A value of 0 leaves each row at its item layout's own
     * height.
     */
    private       int           mMenuItemHeightRes;
    /**
     * When true, showing darkens the host window and dismissing restores it. This requires the
     * context to be an Activity.
     */
    private       boolean       bDimmedWindow;
    /**
     * 窗口透明度
     */
    private       float         mWindowAlpha     = 0.7f;
    /**
     * item 点击回调接口
     */
    private       OnMenuItemClickListener     mOnMenuItemClickListener;
    private       PopupWindow.OnDismissListener mOnDismissListener;


    public PopupMenu(Context context, View anchor) {
        this(context, anchor, R.layout.layout_popup_menu);
    }


    public PopupMenu(Context context, View anchor, int menuLayoutRes) {
        this.mContext = context;
        this.mAnchor = anchor;

        // Wrap-content size lets the popup take the size of the rows added to its content layout.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // A background drawable together with the outside-touchable and focusable settings lets a
        // touch outside the popup close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);

        // The menu layout's root must be a LinearLayout, or this cast throws ClassCastException.
        mContentLayout = (LinearLayout) View.inflate(context, menuLayoutRes, null);
        mPopupWindow.setContentView(mContentLayout);

        // Runs however the popup closes, whether by a row tap, an outside touch or dismiss(). It
        // calls the caller's listener first and then undoes the dimming.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismiss();

                if (bDimmedWindow)
                    //当window隐藏时，将屏幕变暗还原
                    darkenBackground(1.0f);
            }
        });
    }

    /**
     * Exposes the row container so callers can add or adjust views directly. Such views get no
     * index tag or click handling from this class.
     */
    public ViewGroup getContentLayout() {
        return mContentLayout;
    }

    /**
     * Applies only to rows added after this call.
     */
    public void setMenuItemHeightRes(int menuItemHeightRes) {
        mMenuItemHeightRes = menuItemHeightRes;
    }

    /**
     * Styles a row from a Menu, where a zero field, or a gravity of -1, keeps the item layout's
     * default. A null Menu adds nothing and consumes no index.
     */
    public void addMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_popup_menu_item, null);
        if (menu.getBackground() != 0) {
            view.setBackground(mContext.getResources().getDrawable(menu.getBackground()));
        }
        if (menu.getViewId() != 0) {
            view.setId(menu.getViewId());
        }
        TextView tv = (TextView) view.findViewById(R.id.menu_text);
        TextView iconFontTv = (TextView) view.findViewById(R.id.icon_font);
        tv.setText(menu.getTitleRes());
        if (menu.getGravity() != -1) {
            tv.setGravity(menu.getGravity());
        }
        if (menu.getTextColor() != 0) {
            tv.setTextColor(mContext.getResources().getColor(menu.getTextColor()));
        }
        // Zero for either icon means no drawable on that side.
        tv.setCompoundDrawablesWithIntrinsicBounds(menu.getIconLeftRes(), 0, menu.getIconRightRes(), 0);
        if (menu.getTextSize() != 0) {
            // The dimension is resolved to pixels and applied in pixel units, so it is not scaled
            // a second time as sp units would be.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(menu.getTextSize()));
        }

        // The icon-font view is made visible only when an icon font string is given. Otherwise it
        // keeps the item layout's visibility.
        if (menu.getIconFontRes() != 0) {
            iconFontTv.setVisibility(View.VISIBLE);
            iconFontTv.setText(menu.getIconFontRes());
            if (menu.getIconFontTextColor() != 0) {
                iconFontTv.setTextColor(mContext.getResources().getColor(menu.getIconFontTextColor()));
            }
            if (menu.getIconFontTextSize() != 0) {
                iconFontTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(menu.getIconFontTextSize()));
            }
        }

        if (mMenuItemHeightRes != 0) {
            // A view inflated with a null parent usually has no layout params, so new ones are
            // built with full width and the requested height.
            ViewGroup.LayoutParams params = view.getLayoutParams();

            int height = view.getResources().getDimensionPixelSize(mMenuItemHeightRes);
            if (params != null) {
                params.height = height;
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            mContentLayout.addView(view, params);
        } else {
            mContentLayout.addView(view);
        }

        // The tag is the row's index, read back in onClick. For example, after two rows are added
        // the third gets tag 2.
        view.setTag(position.get());
        view.setOnClickListener(this);

        position.incrementAndGet();
    }

    /**
     * These overloads resolve the title string resource and fall back to the list-item selector
     * background before delegating.
     */
    public void addMenuFont(int titleRes, int iconRes) {
        addMenuFont(mContext.getResources().getString(titleRes), iconRes, R.drawable.bs_list_item_selector);
    }

    public void addMenuFont(int titleRes, int iconRes, int backgroundRes) {
        addMenuFont(mContext.getResources().getString(titleRes), iconRes, backgroundRes);
    }

    public void addMenu(int title, int iconLeftRes) {
        addMenu(mContext.getResources().getString(title), iconLeftRes);
    }

    /**
     * These defaults add no right icon, the list-item selector background, and -1 gravity and 0
     * color, which both mean "keep the layout's value".
     */
    public void addMenu(String title, int iconLeftRes) {
        addMenu(title, iconLeftRes, 0, R.drawable.bs_list_item_selector, -1, 0);
    }

    public void addMenu(int title, int iconLeftRes, int backgroundRes) {
        addMenu(mContext.getResources().getString(title), iconLeftRes, 0, backgroundRes, -1, 0);
    }

    public void addMenu(int title, int iconLeftRes, int iconRightRes, int backgroundRes, int gravity, int color) {
        addMenu(mContext.getResources().getString(title), iconLeftRes, iconRightRes, backgroundRes, gravity, color);
    }

    /**
     * Unlike addMenu(Menu), this always applies the background, so backgroundRes must name a
     * drawable.
     */
    public void addMenu(String title, int iconLeftRes, int iconRightRes, int backgroundRes, int gravity, int color) {
        View view = View.inflate(mContext, R.layout.layout_popup_menu_item, null);
        view.setBackground(mContext.getResources().getDrawable(backgroundRes));
        TextView tv = (TextView) view.findViewById(R.id.menu_text);
        tv.setText(title);
        if (gravity != -1) {
            tv.setGravity(gravity);
        }
        if (color != 0) {
            tv.setTextColor(mContext.getResources().getColor(color));
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(iconLeftRes, 0, iconRightRes, 0);

        if (mMenuItemHeightRes != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            int height = view.getResources().getDimensionPixelSize(mMenuItemHeightRes);
            if (params != null) {
                params.height = height;
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            mContentLayout.addView(view, params);
        } else {
            mContentLayout.addView(view);
        }

        view.setTag(position.get());
        view.setOnClickListener(this);

        position.incrementAndGet();
    }

    /**
     * Shows the icon font text in place of compound drawables, clearing any that the item layout
     * set.
     */
    public void addMenuFont(String title, int iconFontRes, int backgroundRes) {
        View view = View.inflate(mContext, R.layout.layout_popup_menu_item, null);
        view.setBackground(mContext.getResources().getDrawable(backgroundRes));
        TextView tv = (TextView) view.findViewById(R.id.menu_text);
        TextView iconFontTv = (TextView) view.findViewById(R.id.icon_font);
        iconFontTv.setVisibility(View.VISIBLE);
        tv.setText(title);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        iconFontTv.setText(iconFontRes);

        if (mMenuItemHeightRes != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            int height = view.getResources().getDimensionPixelSize(mMenuItemHeightRes);
            if (params != null) {
                params.height = height;
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            mContentLayout.addView(view, params);
        } else {
            mContentLayout.addView(view);
        }

        view.setTag(position.get());
        view.setOnClickListener(this);

        position.incrementAndGet();
    }

    /**
     * Changes the row container's background, which frames all rows.
     */
    public void setBackground(int resId) {
        if (mContentLayout != null) {
            mContentLayout.setBackgroundResource(resId);
        }
    }


    /**
     * 设置窗口透明度，0.0~1.0
     */
    public void setWindowAlpha(float windowAlpha) {
        // Only stored. It takes effect at the next show while dimming is enabled; for example, 0.7
        // leaves the host window at 70% opacity.
        this.mWindowAlpha = windowAlpha;
    }

    /**
     * 显示Popup默认显示在锚点正下方
     */
    public void show() {
        show(0, 0);
    }

    /**
     * xoff and yoff shift the popup in pixels from its drop-down position below the anchor.
     * Dimming is applied after the popup is shown.
     */
    public void show(int xoff, int yoff) {
        mPopupWindow.showAsDropDown(mAnchor, xoff, yoff, Gravity.BOTTOM);
        if (bDimmedWindow)
            darkenBackground(mWindowAlpha);
    }

    /**
     * 让窗口背景变暗
     */
    private void darkenBackground(float alpha) {
        // Throws ClassCastException if the menu was built with a context that is not an Activity.
        Activity     activity     = (Activity) mContext;
        Window       window       = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha applies to the whole Activity window, and 1.0 makes it fully opaque again.
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    public void dismiss() {
        // Does nothing when the popup is not showing. Otherwise the dismiss listener set in the
        // constructor runs.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this click handler was first tagged with an Integer index by an add
        // method, so the unboxing cast holds.
        int tag = (int) v.getTag();
        if (mOnMenuItemClickListener != null) {
            mOnMenuItemClickListener.onMenuItemClick(tag);
        }

        // The item listener runs while the popup is still showing. Closing it afterwards triggers
        // the dismiss listener and the dimming restore.
        mPopupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setDimmedWindow(boolean bDimmedWindow) {
        this.bDimmedWindow = bDimmedWindow;
    }

    public interface OnMenuItemClickListener {
        /**
         * 菜单项被点击
         *
         * @param position 被点击菜单项的序号
         */
        void onMenuItemClick(int position);
    }

    /**
     * Chainable holder of one row's settings for addMenu(Menu). Each setter returns this, and
     * fields left at 0, or gravity left at -1, keep the item layout's defaults.
     */
    public static class Menu {
        private              int mTitleRes;
        private              int mIconLeftRes;
        private              int mIconRightRes;
        private              int mBackground;
        /**
         * -1 marks gravity as unset because 0 is itself a valid gravity value.
         */
        private              int mGravity   = -1;
        /**
         * Color, size and icon-font fields hold resource ids that addMenu resolves, not raw colors
         * or pixel sizes.
         */
        private              int mTextColor;
        private              int mTextSize;
        private              int mViewId;
        private              int mIconFontRes;
        private              int mIconFontTextSize;
        private              int mIconFontTextColor;

        public Menu setTitleRes(int titleRes) {
            mTitleRes = titleRes;
            return this;
        }

        public Menu setIconLeftRes(int iconLeftRes) {
            mIconLeftRes = iconLeftRes;
            return this;
        }

        public Menu setIconRightRes(int iconRightRes) {
            mIconRightRes = iconRightRes;
            return this;
        }

        public Menu setBackground(int background) {
            mBackground = background;
            return this;
        }

        public Menu setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Menu setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        public Menu setTextSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Menu setViewId(int viewId) {
            mViewId = viewId;
            return this;
        }

        public Menu setIconFontRes(int iconFontRes) {
            mIconFontRes = iconFontRes;
            return this;
        }

        public Menu setIconFontTextSize(int iconFontTextSize) {
            mIconFontTextSize = iconFontTextSize;
            return this;
        }

        public Menu setIconFontTextColor(int IconFontTextColor) {
            mIconFontTextColor = IconFontTextColor;
            return this;
        }

        public int getTitleRes() {
            return mTitleRes;
        }

        public int getIconLeftRes() {
            return mIconLeftRes;
        }

        public int getIconRightRes() {
            return mIconRightRes;
        }

        public int getBackground() {
            return mBackground;
        }

        public int getGravity() {
            return mGravity;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public int getTextSize() {
            return mTextSize;
        }

        public int getViewId() {
            return mViewId;
        }

        public int getIconFontRes() {
            return mIconFontRes;
        }

        public int getIconFontTextSize() {
            return mIconFontTextSize;
        }

        public int getIconFontTextColor() {
            return mIconFontTextColor;
        }
    }
}
