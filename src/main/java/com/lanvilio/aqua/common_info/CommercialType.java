/*
 * Int codes for a commercial type, kept only in source. Data boxes one code at runtime and accepts
 * any int, not only Regular or Probation.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommercialType {
    int Regular = 1;
    int Probation = 0;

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
