/*
 * Integer codes for second, minute and hour, plus a Data holder; no conversion logic exists here.
 * The name clashes with java.util.concurrent.TimeUnit, so a file that uses both must qualify one
 * of them.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { TimeUnit.Second, TimeUnit.Minute, TimeUnit.Hour})
@Retention(RetentionPolicy.SOURCE)
public @interface TimeUnit {

    /// / 秒
    int Second = 0x00000000;

    /// / 分钟
    int Minute = 0x00000001;

    /// / 小时
    int Hour = 0x00000002;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
