/*
 * Int constants for CPU load: 0 is normal, and 1 and 2 are the first and second overload phases,
 * so a larger value means a later phase.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* SFU CPU状态
*/   
@Retention(RetentionPolicy.SOURCE)
public @interface SfuCpuStatus {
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

    /** CPU负载正常 */
    int Normal = 0;
    /** CPU负载过高, 第一阶段 */
    int Phase1 = 1;
    /** CPU负载过高, 第二阶段 */
    int Phase2 = 2;
}
