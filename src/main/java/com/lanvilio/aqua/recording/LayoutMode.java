/*
 * Recording layout modes as source-only int constants: 0 none and 3 broadcast, with the two
 * sharing variants between them. Data wraps one value.
 */
package com.lanvilio.aqua.recording;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//布局模式
@Retention(RetentionPolicy.SOURCE)
public @interface LayoutMode {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int None = 0;
    int SharePopup = 1;
    int ShareInternal = 2;
    int Broadcast = 3;
}
