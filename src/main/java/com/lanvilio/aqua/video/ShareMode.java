package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * 共享模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareMode
{
    /**
     * Invalid is -1 so that 0 can be HighDefinition. ShareConfig's default share mode is this -1.
     */
    final int Invalid = -1;
    final int HighDefinition = 0;
    final int Smooth = 1;
    final int Intelligent = 2;
    final class Data
    {
        final int mData;
        public Data(int Invalid)
        {
            this.mData = Invalid;
        }
        public int getData()
        {
            return this.mData;
        }
    }
}
