/*
 * Reads the drawer menu's look from the activity theme through the xDrawerMenuStyle default style
 * once in the constructor, using a fixed default for each missing attribute. Menu renders then
 * read the public fields.
 */
package com.lanvilio.base.dialog.menu;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.lanvilio.base.R;

/**
 * 菜单的配置属性，提供给菜单渲染界面
 */
public class XDrawerMenuAttributes {

    public Drawable itemBackground;
    public int textSize;
    public int textColor;
    public int itemHeight;
    public int deliverHeight;
    private Activity mContext;

    public XDrawerMenuAttributes(Activity context) {
        mContext = context;
        readAttribute();
    }

    private void readAttribute() {
        // A null attribute set means only the theme and default style supply values.
        TypedArray a = mContext.getTheme().obtainStyledAttributes(null, R.styleable.XDrawerMenu, R.attr.xDrawerMenuStyle, 0);

        itemBackground = a.getDrawable(R.styleable.XDrawerMenu_itemBg);
        // Falls back to the list-item selector when the theme gives no background.
        if (itemBackground == null) {
            itemBackground = mContext.getResources().getDrawable(R.drawable.bs_list_item_selector);
        }

        // get textSize attributes
        textSize = (int) a.getDimension(R.styleable.XDrawerMenu_itemTextSize, dp2px(16));

        // get textColor attributes
        textColor = a.getColor(R.styleable.XDrawerMenu_itemTextColor, mContext.getResources().getColor(R.color.bs_text_dark));

        // Dimensions come back in px and are truncated to int; the defaults are 48dp for rows and
        // 12dp for dividers.
        itemHeight = (int) a.getDimension(R.styleable.XDrawerMenu_itemHeight, dp2px(48));

        deliverHeight = (int) a.getDimension(R.styleable.XDrawerMenu_deliverHeight, dp2px(12));
        // The TypedArray must be recycled once all values are read.
        a.recycle();
    }

    // dp2 px
    private int dp2px(int dipValue) {
        // Scales by screen density, e.g. 16dp at density 2.0 gives 32px, and the cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, mContext.getResources().getDisplayMetrics());
    }


}
