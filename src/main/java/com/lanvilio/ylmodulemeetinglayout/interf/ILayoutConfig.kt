package com.lanvilio.ylmodulemeetinglayout.interf

/**
 * 布局配置接口
 */
interface ILayoutConfig
