/*
 * Codes for how a share is carried: 0 is the default, 1 is meeting-server, 2 is local and 3 is
 * hard share. ShareInfo stores one, and Data boxes it as an object.
 */
package com.lanvilio.aqua.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    /**
     * 默认值
     **/
    int Invalid = 0;

    /**
     * 会议模式
     **/
    int Server = 1;

    /**
     * 本地分享
     **/
    int Local = 2;

    /**
     * 硬分享
     **/
    int Hard = 3;

    final public class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
