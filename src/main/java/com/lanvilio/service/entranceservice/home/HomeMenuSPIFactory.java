/*
 * Finds IHomeMenuItem implementations once, via ServiceLoader, when the singleton is first
 * created. Keeps them sorted ascending by getIndex. Serves them as the full list, filtered to tab
 * items, or looked up by tag. Nothing reloads them after construction.
 */
package com.lanvilio.service.entranceservice.home;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.yllauncher.spi.IHomeMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 业务SPI工厂类
 */
public class HomeMenuSPIFactory {

    private static final String TAG = "HomeMenuSPIFactory";
    private static volatile HomeMenuSPIFactory instance;

    private List<IHomeMenuItem> mHomeMenuItemList = new ArrayList<>();
    private ServiceLoader<IHomeMenuItem> mHomeMenuServiceLoader;

    private HomeMenuSPIFactory() {
        // Loading and scanning happen in the constructor, so the first getInstance caller pays for
        // creating every provider.
        mHomeMenuServiceLoader = ServiceLoader.load(IHomeMenuItem.class);
        initHomeMenuList();
    }

    public static HomeMenuSPIFactory getInstance() {
        if (instance == null) {
            synchronized (HomeMenuSPIFactory.class) {
                if (instance == null) {
                    instance = new HomeMenuSPIFactory();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化底部菜单列表
     */
    private void initHomeMenuList() {
        // Iterating the ServiceLoader creates each provider.
        for (IHomeMenuItem it : mHomeMenuServiceLoader) {
            YLog.i(TAG, "SPI item tag:" + it.getTag());
            mHomeMenuItemList.add(it);
        }

        sort();
    }

    private void sort() {
        if (mHomeMenuItemList.isEmpty()) {
            return;
        }

        // Collections.sort is stable, so items with equal index keep their load order.
        Collections.sort(mHomeMenuItemList, new Comparator<IHomeMenuItem>() {
            @Override
            public int compare(IHomeMenuItem o1, IHomeMenuItem o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });
    }

    /**
     * 获取全部列表
     */
    public List<IHomeMenuItem> getTotalHomeMenuList() {
        // Returns the live list without copying it.
        return mHomeMenuItemList;
    }

    /**
     * 使用Tag获取菜单项
     */
    public IHomeMenuItem getHomeMenuItemByTag(String tag) {
        // A null or empty tag returns null without scanning.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        for (IHomeMenuItem item : mHomeMenuItemList) {
            if (TextUtils.equals(tag, item.getTag())) {
                return item;
            }
        }

        return null;
    }

    /**
     * 获取展示在tab栏的列表
     */
    public List<IHomeMenuItem> getHomeMenuTabList() {
        // Builds a new list on each call, keeping the sorted order.
        List<IHomeMenuItem> tabList = new ArrayList<>();
        for (IHomeMenuItem it : mHomeMenuItemList) {
            if (it.isAddToTabList()) {
                tabList.add(it);
            }
        }

        return tabList;
    }

}
