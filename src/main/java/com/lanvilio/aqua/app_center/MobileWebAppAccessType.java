/*
 * Declares the int codes -1 (invalid), 0 and 1 for mobile web app access under source-only
 * retention, and a Data class wrapping one code.
 */
package com.lanvilio.aqua.app_center;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MobileWebAppAccessType {
    int Invalid = -1; // 数据无效
    int AccessInUmeBrowserWindows = 0;
    int AccessInSystemBrowserWindows = 1;

    final class Data {
        final int mData;
        public Data (int data) { mData = data; }
        public int getData() { return mData; }
    }
}
