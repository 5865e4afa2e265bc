/*
 * Describes a settings entry's title. Subclasses supply the text resource, colours, sizes, icon,
 * background, item type and tag. This class keeps the mutable display state: red point, selection,
 * focusability and whether the group's own menu items show. toString calls the abstract getters,
 * so its output reflects whatever the subclass returns.
 */
package com.lanvilio.ylservice.settings;

public abstract class AbsSettingItemTitle {

    /**
     * 标题id int
     * @return
     */
    public abstract int getItemName();

    /**
     * 标题颜色 int
     * @return
     */
    public abstract int getItemNameTextColor();

    /**
     * 标题字体大小
     * @return
     */
    public abstract int getItemNameTextSize();

    /**
     * 图标资源id int
     * @return
     */
    public abstract int getIconResId();

    /**
     * 默认为文本颜色
     * @return
     */
    public abstract int getIconTextColor();

    /**
     * 默认为文本字体大小
     * @return
     */
    public abstract int getIconTextSize();

    /**
     * 图标父布局背景
     * @return
     */
    public abstract int getItemBgResId();
    /**
     * 设置item类型，选择对应的回调布局背景
     * @return
     */
    @SettingItemType
    public abstract int getItemType();

    /**
     * 获取对应Fragment类标
     * @return
     */
    public abstract String getTag();

    /**
     * Starts false, and only setShowRedPoint changes it.
     */
    private boolean mIsShowRedPoint = false;

    /**
     * Starts false. Titles hold no reference to each other, so clearing the previous selection is
     * left to whoever calls setSelected.
     */
    private boolean mIsSelected = false;

    /**
     * 是否可获取焦点
     */
    private boolean mIsFocusable = true;

    /**
     * 是否显示分组底下的关于我、反馈设置
     */
    private boolean mIsShowSelfMenuItem = true;

    public boolean isShowRedPoint() {
        return mIsShowRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        mIsShowRedPoint = showRedPoint;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public boolean isFocusable() {
        return mIsFocusable;
    }

    public void setFocusable(boolean focusable) {
        this.mIsFocusable = focusable;
    }

    public boolean isShowSelfMenuItem(){
        return mIsShowSelfMenuItem;
    }

    /**
     * Despite its name, the argument sets whether the self menu items show, not the selection
     * state.
     */
    public void setShowSelfMenuItem(boolean selected) {
        this.mIsShowSelfMenuItem = selected;
    }

    /**
     * Leaves out mIsShowSelfMenuItem and the colour, size, icon and background getters.
     */
    @Override
    public String toString() {
        return "AbsSettingItemTitle{" +
                "itemName:"+getItemName() +
                "  ,itemType:"+getItemType() +
                "  ,tag:"+getTag() +
                "  ,mIsSelected=" + mIsSelected +
                "  ,mIsFocusable=" + mIsFocusable +
                "  ,mIsShowRedPoint=" + mIsShowRedPoint +
                '}';
    }
}
