/*
 * Integer codes 0 to 6 choosing a rendering backend, where 0 is Automatic. Codes 1 and 2 are the
 * single- and multi-resolution variants of one backend. The annotation exists only in source.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 渲染后端
@Retention(RetentionPolicy.SOURCE)
public @interface RenderBackend {
    int Automatic = 0;
    int OpenGl = 1;// 单分辨率
    int OpenGlMultiResolution = 2;// 多分辨率
    int Skia = 3;
    int Headless = 4;
    int ExternalBackend = 5;
    int Sunia = 6;

    /**
     * Holds one backend code immutably; the constructor accepts any int.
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
