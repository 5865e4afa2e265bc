/*
 * Integer codes 0 to 3 for the geometry selection mode, where 0 means no mode. SOURCE retention
 * keeps the annotation out of class files.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 几何选中状态
@Retention(RetentionPolicy.SOURCE)
public @interface GeometrySelectMode {
    int None = 0;
    int Scale = 1;// 缩放
    int Rotate = 2;// 旋转
    int Color = 3;// 颜色

    /**
     * Holds one code immutably; the constructor does not check it against the constants.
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
