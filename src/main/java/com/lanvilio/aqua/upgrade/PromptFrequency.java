/*
 * Source-only IntDef listing six upgrade prompt frequency codes, from None through Once; Data
 * wraps one code in an immutable holder.
 */
package com.lanvilio.aqua.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes run 0 to 5 in the listed order, so None is 0 and an int left at its default means no
 * prompt; OnceSevenDay is 4, not 7.
 */
@androidx.annotation.IntDef({
        PromptFrequency.None,
        PromptFrequency.Every,
        PromptFrequency.OnceOneDay,
        PromptFrequency.OnceThreeDay,
        PromptFrequency.OnceSevenDay,
        PromptFrequency.Once})
@Retention(RetentionPolicy.SOURCE)
public @interface PromptFrequency {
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
     * 不提示
     */
    int None = 0;
        
    /**
     * 每新版本提示一次
     */
    int Every = 1;
        
    /**
     *　当天只提示一次
     */
    int OnceOneDay = 2;
        
    /**
     * 每3天提示一次
     */
    int OnceThreeDay = 3;
        
    /**
     * 每7天提示一次
     */
    int OnceSevenDay = 4;
        
    /**
     * 只提示一次
     */
    int Once = 5;
        
}
