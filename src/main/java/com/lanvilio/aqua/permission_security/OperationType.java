/*
 * Names operation codes as int constants: None = -1, then View, Upload, Download and Share as 0 to
 * 3. The -1 matches the unset default of the operation fields in the result and check-param
 * classes.
 */
package com.lanvilio.aqua.permission_security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 操作类型 */

@Retention(RetentionPolicy.SOURCE)
public @interface OperationType {
    int None = -1;

    /**
     * 查看
     */
    int View = 0;

    /**
     * 上传
     */
    int Upload = 1;

    /**
     * 下载
     */
    int Download = 2;

    /**
     * 分享
     */
    int Share = 3;


    final class Data {

        public Data(int type){
            mData = type;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }
}
