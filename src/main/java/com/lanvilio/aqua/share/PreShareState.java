/*
 * Integer codes for what a receiver waits on before a share connects; ShareStateInfo and
 * ShareStateObserver.onPreConnecting carry them, and Data wraps one as an object.
 */
package com.lanvilio.aqua.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 前序状态
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface PreShareState {
    /**
     * 无
     **/
    int Invalid = 0;

    /**
     * 需要密码
     **/
    int NeedPassword = 1;

    /**
     * 等待主持人
     **/
    int WaitForHost = 2;

    final public class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
