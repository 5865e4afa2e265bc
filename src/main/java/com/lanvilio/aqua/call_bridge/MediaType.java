/*
 * Groups int media type codes 0 to 3 in a source-only annotation, and uses the Data holder to wrap
 * one code so it can go in a list.
 */
package com.lanvilio.aqua.call_bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
    final int Invalid = 0x00;
    final int Video = 0x01;
    final int Share = 0x02;
    final int Coopshare = 0x03;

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
