/*
 * Builds one settings entry as a pair: a title that describes how the entry is drawn, and the
 * content fragment shown for it. Call create() first, because until then both getters return null
 * and setEnableLogout has no effect.
 */
package com.lanvilio.ylservice.settings;

public abstract class AbsSettingItemCreator {

    private AbsSettingItemTitle itemTitle;

    private BaseSettingContentFragment mContainFragment;

    public AbsSettingItemTitle getSettingItemTitle() {
        return itemTitle;
    }

    public BaseSettingContentFragment getSettingItemContentFragment(){
        return mContainFragment;
    }

    /**
     * 创建设置标题和对应的内容页面，
     * 调用 createItemTitle 和 bindContentFragment
     */
    public void create(){
        itemTitle = createItemTitle();
        // The title must exist before this call because bindContentFragment receives it; swapping
        // these two lines would pass null.
        mContainFragment = bindContentFragment(itemTitle);
    }

    /**
     * 设置标题item，子类参考实现
     * @return
     */
    public abstract AbsSettingItemTitle createItemTitle();

    /**
     * 绑定设置item的主界面，子类必须实现，参考实现
     * @param absSettingItemTitle
     * @return
     */
    public abstract BaseSettingContentFragment bindContentFragment(AbsSettingItemTitle absSettingItemTitle);

    /**
     * Writes the fragment's protected flag directly and is ignored if create() has not run or
     * bindContentFragment returned null.
     */
    public void setEnableLogout(boolean enable){
        if(mContainFragment != null) {
            mContainFragment.enableLogout = enable;
        }
    }

    @Override
    public String toString() {
        return "AbsSettingItemCreator{" +
                "itemTitle=" + itemTitle +
                '}';
    }
}
