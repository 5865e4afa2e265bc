/*
 * Int codes for a generate type, kept only in source. Data boxes one code at runtime and accepts
 * any int, not only the four listed.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GenerateType {
    int Order = 0;
    int Probation = 1;
    int Present = 2;
    int System = 3;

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
