/*
 * Source-only int codes choosing the match mode, with 0 as the default Normal;
 * ContactSearch.matchContact takes one of these as its matchType argument.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactMatchType {
    int Normal = 0; // 默认类型
    int PcDial = 1; // pc拨号页面
    int MobileDial = 2; // 手机拨号页面
    int UseSpecifyField = 3; //使用特定字段查询
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
