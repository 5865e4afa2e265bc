/*
 * Share-mode codes: Share.getMultiShareMode returns one wrapped in Data, setMultiShareMode takes a
 * raw int, and -1 marks a value that could not be read.
 */
package com.lanvilio.aqua.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享模式
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface ShareMode {
    /**
     * 未取到值，分配无效值-1
     **/
    int Invalid = -1;

    /**
     * 抢占式 0
     **/
    int Grab = 0;

    /**
     * 联合 1
     **/
    int Joint = 1;

    /**
     * 多流 2
     **/
    int MultiStream = 2;

    final public class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
