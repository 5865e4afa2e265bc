/*
 * Source-retained int constants Invalid (0), ZhCn (1) and EnUs (2), with a Data wrapper holding
 * one int that is not checked against them.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IvrLanguage {
    int Invalid = 0;
    int ZhCn = 1;
    int EnUs = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
