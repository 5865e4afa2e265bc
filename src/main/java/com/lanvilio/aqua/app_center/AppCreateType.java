/*
 * Int codes for how an app was created, with -1 as the unknown value. Source retention means they
 * are checked only at compile time.
 */
package com.lanvilio.aqua.app_center;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({AppCreateType.BuildIn, AppCreateType.CreateByEnterprise, AppCreateType.Invalid, })
public @interface AppCreateType {
    /**
     * 内建
     */
    int BuildIn = 0;
    /**
     * 企业自定义
     */
    int CreateByEnterprise = 1;
    /**
     * 未知
     */
    int Invalid = -1;

    // Wraps one code as an object; @Keep keeps it through code shrinking.
    @Keep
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
