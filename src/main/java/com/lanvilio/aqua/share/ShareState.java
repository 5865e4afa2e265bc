/*
 * Codes for a received share's lifecycle, numbered in order from ringing (1) through
 * pre-connecting, connecting and established to finished (5), with 0 as invalid; ShareStateInfo
 * stores one and Data wraps it.
 */
package com.lanvilio.aqua.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 共享状态
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface ShareState {
    /**
     * 无效值
     **/
    int Invalid = 0;

    /**
     * 响铃
     **/
    int Ringing = 1;

    /**
     * 预连接
     **/
    int PreConnecting = 2;

    /**
     * 连接中
     **/
    int Connecting = 3;

    /**
     * 共享开始
     **/
    int Establish = 4;

    /**
     * 结束
     **/
    int Finished = 5;

    final public class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
