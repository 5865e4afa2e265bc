/*
 * Int codes for the kind of id held by AppId, with -1 as unknown. One constant has the same name
 * as the annotation, so it is written AppIdType.AppIdType; source retention limits checks to
 * compile time.
 */
package com.lanvilio.aqua.app_center;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({AppIdType.AppInstallIdType, AppIdType.AppIdType, AppIdType.AppClientIdType, AppIdType.AppBotIdType, AppIdType.Invalid, })
public @interface AppIdType {
    /**
     * 安装id类型
     */
    int AppInstallIdType = 0;
    /**
     * 应用id类型
     */
    int AppIdType = 1;
    /**
     * 鸿蒙应用id类型
     */
    int AppClientIdType = 2;
    /**
     * 远程D-BOT类型
     */
    int AppBotIdType = 3;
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
