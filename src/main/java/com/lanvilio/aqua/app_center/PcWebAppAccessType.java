/*
 * Int constants for where a PC web app is accessed, with Invalid as -1. Data wraps one value, and
 * SOURCE retention keeps the annotation out of class files.
 */
package com.lanvilio.aqua.app_center;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PcWebAppAccessType {
final static int AccessInUmeAppCenter = 0;
final static int AccessInUmeBrowserWindows = 1;
final static int AccessInSystemBrowserWindows = 2;
final static int Invalid = -1;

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
