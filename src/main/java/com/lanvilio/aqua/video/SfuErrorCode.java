package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SfuOk is 0 and every other listed code lies between 1000 and 1008. Among these, any nonzero
 * value is a failure.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SfuErrorCode {
    /**
    * Data
    */  
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
        
    }

    /** SFU Normal */
    int SfuOk = 0;
    /** SFU Error */
    int SfuError = 1000;
    /** SFU Existed */
    int SfuExisted = 1001;
    /** SFU NetworkError */
    int SfuNetworkError = 1002;
    /** SFU ConnectMcFailed */
    int SfuConnectMcFailed = 1003;
    /** SFU ConnectMssFailed */
    int SfuConnectMssFailed = 1004;
    /** SFU MssDisconnected */
    int SfuMssDisconnected = 1005;															
    /** SFU 认证失败*/
    int SfuAuthFailed = 1006;
    /** SFU 接入负载达到上限*/
    int SfuLoadLimited = 1007;
     /** SFU 功能未开启*/
    int SfuNotImplemented = 1008;
}
