/*
 * Holds the display state of one bottom-bar menu entry, which BarMenuAdapter reads when binding a
 * cell. Resource fields default to 0, which the adapter treats as unset, and items start enabled
 * and unselected.
 */
package com.lanvilio.mobile.phone.p2p.view;

public class BarMenuItem {
    private int mBackgroundRes;
    private int mIconFontRes;
    /**
     * Color state list resource applied to the icon font; it is ignored when 0 or when no icon
     * font is set.
     */
    private int mIconFontColorRes;
    /**
     * Background drawable for the plain image icon, used only when no icon font is set.
     */
    private int mIconDrawableRes;
    private int mTitleRes;
    /**
     * Assigned as the id of the cell's button, so click handlers can identify the entry by view
     * id.
     */
    private int mViewId;
    private boolean enable = true;
    private boolean selected = false;

    public int getBackgroundRes() {
        return mBackgroundRes;
    }

    public void setBackgroundRes(int mBackgroundRes) {
        this.mBackgroundRes = mBackgroundRes;
    }

    public int getIconFontRes() {
        return mIconFontRes;
    }

    public void setIconFontRes(int mIconFontRes) {
        this.mIconFontRes = mIconFontRes;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    public void setTitleRes(int mTitleRes) {
        this.mTitleRes = mTitleRes;
    }

    public int getViewId() {
        return mViewId;
    }

    public void setViewId(int mViewId) {
        this.mViewId = mViewId;
    }

    public int getIconFontColorRes() {
        return mIconFontColorRes;
    }

    public void setIconFontColorRes(int mIconFontColorRes) {
        this.mIconFontColorRes = mIconFontColorRes;
    }

    public int getIconDrawableRes() {
        return mIconDrawableRes;
    }

    public void setIconDrawableRes(int iconDrawableRes) {
        this.mIconDrawableRes = iconDrawableRes;
    }


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
