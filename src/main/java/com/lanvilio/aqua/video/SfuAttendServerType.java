/*
 * Int constants for the server kind: Invalid 0, Unknown 1, Cloud 2 and Inner 3, so Unknown is a
 * value distinct from Invalid. Data wraps one value immutably.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* Attend Server Type	
*/
@Retention(RetentionPolicy.SOURCE)
public @interface SfuAttendServerType {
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
    /** 未知 */		
    int Unknown = 1;
    /** 云端 */
    int Cloud = 2;		
    /** 内网 */
    int Inner = 3;
}
