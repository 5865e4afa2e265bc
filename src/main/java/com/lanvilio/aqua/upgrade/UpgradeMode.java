/*
 * Source-only IntDef for the three upgrade mode codes that Upgrade.setMode refers to; Data wraps
 * one code.
 */
package com.lanvilio.aqua.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Domestic is 0, AndroidGoogle 1 and Ios 2, in the listed order.
 */
@androidx.annotation.IntDef({
        UpgradeMode.Domestic,
        UpgradeMode.AndroidGoogle,
        UpgradeMode.Ios})
@Retention(RetentionPolicy.SOURCE)
public @interface UpgradeMode {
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
     * 服约方式
     */
    int Domestic = 0;
        
    /**
     * 谷歌商店方式
     */
    int AndroidGoogle = 1;
        
    /**
     * 苹果商店方式
     */
    int Ios = 2;
        
}
