package com.lanvilio.ylrender.view.video;

/**
 * 某一窗口下，订阅模式
 * 目前暂定 单路订阅、分屏布局、自定义布局，后管调用之
 */
public enum SubWindowLayoutMode {
    /**
     * 单路订阅
     */
    SINGLE,
    /**
     * 分屏布局
     */
    SPLIT,
    /**
     * 用户自定义的布局
     */
    CUSTOM
}
