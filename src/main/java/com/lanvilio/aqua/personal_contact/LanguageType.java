/*
 * Int codes for the language argument of PersonalContact.exportFile and exportTemplate: 0 for
 * English and 1 for Chinese.
 */
package com.lanvilio.aqua.personal_contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 导出的模板语言
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**英语*/
    int English = 0;
    /**中文*/
    int Chinese = 1;
}
