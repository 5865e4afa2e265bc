/*
 * Contract for building the home bottom menu and notifying change listeners.
 */
package com.lanvilio.service.entranceservice.home;

import java.util.List;

public interface IHomeMenuManager {

    /**
     * Loads the SPI menus and, when asked, the DSS key buttons; call it before the getters.
     */
    void init(boolean isNeedCheckDssKey, boolean isNeedCheckAccountPermissions);

    /**
     * 添加底部菜单变化监听
     */
    void addListener(IHomeMenuChangeListener listener);

    /**
     * 移除底部菜单变化监听
     */
    void removeListener(IHomeMenuChangeListener listener);

    /**
     * 获取Spi配置的底部菜单
     */
    List<HomeMenuBean> getSpiTabMenuList();

    /**
     * 根据Tag获取菜单
     */
    HomeMenuBean getHomeMenuBeanByTag(String tag);

    /**
     * 获取全部的菜单，必须先调用init
     */
    List<HomeMenuBean> getTotalMenuList();

    /**
     * 手动刷新底部菜单
     */
    void refreshTabMenuList();
}
