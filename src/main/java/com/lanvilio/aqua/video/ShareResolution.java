package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareResolution
{
    /**
     * Invalid is 0 here, unlike ShareMode, so an int left at its zero default reads as Invalid.
     */
    final int Invalid = 0;
    final int Pixel4K30Fps = 1;
    final int Pixel4K15Fps = 2;
    final int Pixel2K15Fps = 3;
    final int Pixel1080P60Fps = 4;
    final int Pixel1080P30Fps = 5;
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
