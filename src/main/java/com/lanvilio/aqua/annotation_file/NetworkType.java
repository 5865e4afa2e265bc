/*
 * Int codes for the network a NetDiskUrl is tagged with. Source retention means they are checked
 * only at compile time.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NetworkType.All, NetworkType.Intranet, NetworkType.Extranet, })
public @interface NetworkType {
    int All = 0x0;

    int Intranet = 0x1;

    int Extranet = 0x2;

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
