/*
 * Source-retained annotation whose int fields name the three cloud modes 0 to 2; the compiler
 * drops the annotation itself, so at runtime only the inlined ints and the Data wrapper exist.
 */
package com.lanvilio.aqua.fusion_cloud;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
* @ingroup FusionCloud
* */
@Retention(RetentionPolicy.SOURCE)
public @interface Mode {
    int Close = 0; //关闭云互连
    int AutoMode = 1;  //自动模式
    int ForceMode = 2;  //强制模式

    /**
     * Data boxes one mode int for FusionCloud.getFusionCloudMode, and its constructor accepts any
     * int without checking it against the constants.
     */
    public static final class Data {
        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
