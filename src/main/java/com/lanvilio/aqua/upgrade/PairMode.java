/*
 * Source-only IntDef for the two pair mode codes, MasterSlave 0 and Other 1, matching the values
 * Upgrade.setPairMode describes.
 */
package com.lanvilio.aqua.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef({
        PairMode.MasterSlave,
        PairMode.Other})
@Retention(RetentionPolicy.SOURCE)
public @interface PairMode {
    // Data takes any int, not only these two codes.
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
    
        
    /**
     * 主从模式
     */
    int MasterSlave = 0;
        
    /**
     * 其它
     */
    int Other = 1;
        
}
