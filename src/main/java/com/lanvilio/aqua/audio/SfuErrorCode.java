/*
 * Lists the result codes an SFU operation can return as int constants, kept only in source.
 * Success is 0, and every failure code lies in the range 1000 to 1008. Data wraps one code in an
 * immutable holder.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * sfu返回错误码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SfuErrorCode {
    /**
     * 成功
     */
    int SfuOk = 0;
    /**
     * 异常
     */
    int SfuError = 1000;
    /**
     * 已存在
     */
    int SfuExisted = 1001;
    /**
     * 网络异常
     */
    int SfuNetworkError = 1002;
    /**
     * 链接MC失败
     */
    int SfuConnectMcFailed = 1003;
    /**
     * 连接MSS失败
     */
    int SfuConnectMssFailed = 1004;
    /**
     * MSS断开
     */
    int SfuMssDisconnected = 1005;
    /**
     * MC或者MSS认证失败
     */
    int SfuAuthFailed = 1006;
    /**
     * 达到负载上限
     */
    int SfuLoadLimited = 1007;
    /**
     * 还没实现的功能
     */
    int SfuNotImplemented = 1008;


    /**
     * Keeps the int unchanged and does not check that it matches one of the codes above.
     */
    final class Data {
        /*package*/ final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
