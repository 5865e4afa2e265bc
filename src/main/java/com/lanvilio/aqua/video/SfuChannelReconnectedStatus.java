/*
 * Int constants for a channel's reconnect progress. Apart from Invalid at 0, they sit at 500, 501
 * and 502 for trying, succeeded and failed, so a check for a reconnect code can test the range 500
 * to 502.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* Channel Reconnected Status
*/
@Retention(RetentionPolicy.SOURCE)
public @interface SfuChannelReconnectedStatus {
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

    /** 无效 */
    int Invalid = 0;
    /**重连中 */
    int ReconnectTrying = 500;		
    /**重连成功*/
    int ReconnectSucceed = 501;
    /**重连失败 */		
    int ReconnectFailed = 502;
}
