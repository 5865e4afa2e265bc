/*
 * Source-only int constants naming settings UI variants, where 0 stands for an unknown variant.
 */
package com.lanvilio.ylservice.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SettingUIType {

    int SETTING_UI_TYPE_UNKNOW = 0;
    int SETTING_UI_TYPE_VCM = 1;
    int SETTING_UI_TYPE_UME = 2;
    int SETTING_UI_TYPE_YMT = 3;
    int SETTING_UI_TYPE_YMC = 4;
    int SETTING_UI_TYPE_YRD = 5;

}
