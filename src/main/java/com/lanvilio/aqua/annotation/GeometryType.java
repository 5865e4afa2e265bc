/*
 * Integer codes 0 to 3 naming a geometry solid. With SOURCE retention, only the int constants
 * remain after compiling.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 几何类型
@Retention(RetentionPolicy.SOURCE)
public @interface GeometryType {
    int Cube = 0;// 立方体
    int Cylinder = 1;// 圆柱体
    int Cone = 2;// 锥体
    int Sphere = 3;// 球体

    /**
     * Immutable holder for one code, which is not validated against the constants.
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
