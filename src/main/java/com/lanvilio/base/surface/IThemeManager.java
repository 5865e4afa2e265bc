package com.lanvilio.base.surface;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主题相关接口
 */
public interface IThemeManager {

    /**
     * 获取当前主题模式
     *
     * @return 当前主题模式
     */
    @ThemeMode
    int getAppThemeMode();

    /**
     * 查询系统是否为深色模式
     *
     * @return true，深色；false，浅色
     */
    boolean isSystemDarkMode();

    /**
     * 设置主题。
     *
     * @param themeMode      主题模式
     * @param currentActivity 当前Activity
     */
    void setAppThemeMode(@ThemeMode int themeMode, Activity currentActivity);

    /**
     * Source-only marker for int theme mode values; it is dropped at compile time and declares no
     * allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ThemeMode {
    }
}
