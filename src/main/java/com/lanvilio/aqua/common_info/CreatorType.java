/*
 * Int codes for a creator type, kept only in source. Data boxes one code at runtime and accepts
 * any int, not only the five listed.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CreatorType {
    int System = 0;
    int User = 1;
    int Proxy = 2;
    int Enterprise = 3;
    int Administrator = 4;

    final class Data {
        final int data;

        public Data(int data) {
            this.data = data;
        }

        public int getData() {
            return data;
        }
    }
}
