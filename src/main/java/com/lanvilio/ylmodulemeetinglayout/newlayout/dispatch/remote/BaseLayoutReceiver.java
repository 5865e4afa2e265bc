/*
 * Declares the string action names used for layout requests and notifications. Each value is
 * identical to its field name, so sender and receiver can match actions by exact string equality.
 * The class is abstract, declares no methods and only supplies these constants to code that
 * extends or references it.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote;

/**
 * layout 广播的 action
 */
public abstract class BaseLayoutReceiver {

    /**
     * 触发布局的变化
     */
    public static final String ACTION_LAYOUT_CHANGE = "ACTION_LAYOUT_CHANGE";

    /**
     * 查询页码信息
     */
    public final static String ACTION_GET_LAYOUT_PAGE_INFO = "ACTION_GET_LAYOUT_PAGE_INFO";

    /**
     * 翻页
     */
    public final static String ACTION_TURN_PAGE_NUMBER = "ACTION_TURN_PAGE_NUMBER";

    /**
     * A different value from ACTION_GET_LAYOUT_PAGE_INFO, so a handler matching one of them will
     * not match the other.
     */
    public final static String ACTION_GET_PAGE_NUMBER_INFO = "ACTION_GET_PAGE_NUMBER_INFO";

    /**
     * Like the rest, its value equals its field name, so renaming the field without changing the
     * string breaks that convention.
     */
    public final static String ACTION_CHANGE_LAYOUT_STYLE = "ACTION_CHANGE_LAYOUT_STYLE";

    /**
     * 触发 layout page 的数据变化
     */
    public final static String ACTION_LAYOUT_PAGE_INFO_CHANGE = "ACTION_LAYOUT_PAGE_INFO_CHANGE";

    /**
     * 切换显示名称
     */
    public final static String ACTION_TOGGLE_DISPLAY_TAG = "ACTION_TOGGLE_DISPLAY_TAG";

    /**
     * 获取 name 的显示状态
     */
    public final static String ACTION_GET_SHOW_DISPLAY_TAG = "ACTION_GET_SHOW_DISPLAY_TAG";

    /**
     * 隐藏小画面开关
     */
    public final static String ACTION_HIDE_SMALL_PICTURE = "ACTION_HIDE_SMALL_PICTURE";
    /**
     * Differs from ACTION_HIDE_SMALL_PICTURE only by the GET_ prefix, so matching must compare
     * whole strings; a contains or endsWith test would treat the two as one.
     */
    public final static String ACTION_GET_HIDE_SMALL_PICTURE = "ACTION_GET_HIDE_SMALL_PICTURE";

    /**
     * layout 的一些配置
     */
    public final static String ACTION_GET_DISPLAY_LAYOUT_INFO = "ACTION_GET_DISPLAY_LAYOUT_INFO";


    public static final String ACTION_GET_DISPLAY_IDS ="ACTION_GET_DISPLAY_IDS";

    /**
     * 清除选中的视频
     */
    public final static String ACTION_CLEAR_CHOOSE_VIDEO = "ACTION_CLEAR_CHOOSE_VIDEO";

    /**
     * display 内容交换
     */
    public final static String ACTION_EXCHANGE_DISPLAY_CONTENT = "ACTION_EXCHANGE_DISPLAY_CONTENT";


    /**
     * 主持人布局菜单的显示状态
     */
    public final static String ACTION_GET_HOST_SHOW_LAYOUT_MENU = "ACTION_GET_HOST_SHOW_LAYOUT_MENU";
    /**
     * Differs from ACTION_GET_HOST_SHOW_LAYOUT_MENU only by the GET_ prefix, so the same
     * exact-equality rule applies to keep the query and the change action apart.
     */
    public final static String ACTION_HOST_SHOW_LAYOUT_MENU = "ACTION_HOST_SHOW_LAYOUT_MENU";
}
