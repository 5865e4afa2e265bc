/*
 * Base page for a settings entry's content. Its create, destroy, stop, pause and resume hooks are
 * empty, so subclasses override only the ones they need, and the base layout id is 0.
 */
package com.lanvilio.ylservice.settings;

import android.view.View;

import com.lanvilio.base.framework.YlCompatFragment;

public class BaseSettingContentFragment extends YlCompatFragment {

    protected AbsSettingItemTitle mItemTitle;

    protected int mItemType;

    protected BaseSettingContentFragment.IRefreshSettingListener mRefreshSettingListener = null;

    /**
     * Defaults to true. AbsSettingItemCreator.setEnableLogout overwrites it directly without any
     * callback, so subclasses must read it when they need it.
     */
    protected boolean enableLogout = true;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null clears
     * it.
     */
    public void setRefreshSettingListener(BaseSettingContentFragment.IRefreshSettingListener listener){
        mRefreshSettingListener = listener;
    }

    /**
     * 界面创建回调，子类根据需要选择实现
     */
    public void create(){

    }

    /**
     * 界面销毁回调，子类根据需要选择实现
     */
    public void destroy(){

    }

    /**
     * 界面停止回调，子类根据需要选择实现
     */
    public void stop(){

    }

    /**
     * 界面暂停回调，子类根据需要选择实现
     */
    public void pause(){

    }

    /**
     * 界面运行回调，子类根据需要选择实现
     */
    public void resume(){

    }


    @Override
    protected int getLayoutResID() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * 刷新设置项状态的回调
     */
    public interface IRefreshSettingListener{
        void focusListEnable(boolean isEnable);
    }

}
