/*
 * Integer codes for geometry edge-expansion modes, 0 to 3. SOURCE retention drops the annotation
 * at compile time, leaving only the int constants.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 几何扩边状态
@Retention(RetentionPolicy.SOURCE)
public @interface GeometryExpandStateType {
    int None = 0;// 不使用任何扩边
    int Cone = 1;// 圆锥扩边
    int Cylinder = 2;// 圆柱扩边
    int Cube = 3;// 正方体扩边

    /**
     * Wraps one code in an immutable object; any int is accepted, not only the listed codes.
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
