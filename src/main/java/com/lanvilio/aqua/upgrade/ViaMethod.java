/*
 * Source-only IntDef for the two upgrade delivery codes, Polling 0 and Push 1; Data wraps one
 * code.
 */
package com.lanvilio.aqua.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * These are the same values PackageInfo.mVia holds, where 0 is also the default.
 */
@androidx.annotation.IntDef({
        ViaMethod.Polling,
        ViaMethod.Push})
@Retention(RetentionPolicy.SOURCE)
public @interface ViaMethod {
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
     * 升级方式--轮询方式
     */
    int Polling = 0;
        
    /**
     * 升级方式--长链接方式
     */
    int Push = 1;
        
}
