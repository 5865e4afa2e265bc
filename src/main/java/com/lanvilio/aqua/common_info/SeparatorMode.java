/*
 * Int constants for separator modes; SOURCE retention keeps the annotation out of compiled
 * classes, and Data wraps a single int in a final field.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SeparatorMode {
    // 无效的类型
    int Invalid = 0x0;
    // 自建
    int Yms = 0x1;
    // 云
    int Cloud = 0x2;

    final class Data {
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
        final int mData;
    }
}
