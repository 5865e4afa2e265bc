/*
 * Int constants Start and Stop for app state, with Data wrapping one value. SOURCE retention keeps
 * the annotation out of class files.
 */
package com.lanvilio.aqua.app_communication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppState {

final static int Start = 0;
final static int Stop = 1;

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
