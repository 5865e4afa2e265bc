/*
 * Declares the int codes -1 (invalid), 0 and 1 under source-only retention, with a Data class that
 * wraps one code.
 */
package com.lanvilio.aqua.app_center;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BrowserTitleType {
    int Invalid = -1; // 数据无效
    int WebTitle = 0;
    int AppName = 1;

    final class Data {
        final int mData;
        public Data (int data) { mData = data; }
        public int getData() { return mData; }
    }
}
