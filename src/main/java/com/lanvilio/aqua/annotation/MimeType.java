/*
 * Only two MIME codes are defined: 0 for none and 1 for plain text. The annotation is discarded
 * after compiling.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MIME类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MimeType {
    int None = 0;
    int TextPlain = 1;

    /**
     * Immutable holder for one code; it accepts any int.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
    }
}
