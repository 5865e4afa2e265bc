/*
 * Source-only int constants naming the kinds of setting entries. AbsSettingItemTitle.getItemType
 * is annotated with this type, and the same ints are passed as settingItemType to SettingFactory.
 */
package com.lanvilio.ylservice.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time, so it only guides tools and nothing
 * checks the values at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@SuppressWarnings("unused")
public @interface SettingItemType {

    int SETTING_ITEM_TYPE_ACCOUNT_YMC = 0;
    int SETTING_ITEM_TYPE_AUDIO_YMC = 1;
    int SETTING_ITEM_TYPE_VIDEO_YMC = 2;
    int SETTING_ITEM_TYPE_FEEDBACK_YMC = 3;
    int SETTING_ITEM_TYPE_ABOUT_YMC = 4;

    //移动会议新的内容分类
    int SETTING_ITEM_TYPE_ACCOUNT_YRD = 5;                  //账号设置
    int SETTING_ITEM_TYPE_ABOUT_YRD = 6;                    //关于页面
    int SETTING_ITEM_TYPE_OTHER = 7;                         //其它页面

    //会议室设置项分类（带有YMR后缀）
    int SETTING_ITEM_TYPE_ACCOUNT_YMR = 8;                  //账号设置
    int SETTING_ITEM_TYPE_NORMAL_YMR = 9;                   //通用设置页面
    int SETTING_ITEM_TYPE_AUDIO_YMR = 10;                   //音频设置
    int SETTING_ITEM_TYPE_VIDEO_YMR = 11;                   //视频设置
    int SETTING_ITEM_TYPE_SERVER_YMR = 12;                  //服务器设置
    int SETTING_ITEM_TYPE_FEEDBACK_YMR = 13;                //反馈设置
    int SETTING_ITEM_TYPE_ABOUT_YMR = 14;                   //关于页面
    int SETTING_ITEM_TYPE_DEVICE_YMR = 15;                  //设备管理

    /**
     * -1 marks an unknown type and lies outside the 0 to 15 range used by every other constant.
     */
    int SETTING_ITEM_TYPE_UNKNOW = -1;
}
