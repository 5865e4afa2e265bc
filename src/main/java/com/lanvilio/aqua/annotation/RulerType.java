/*
 * Integer codes 0 to 4 for drawing aids: a straight ruler, two set squares, a protractor and a
 * compass. SOURCE retention drops the annotation after compiling.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 尺规类型
@Retention(RetentionPolicy.SOURCE)
public @interface RulerType {
    int Straight = 0;// 直尺
    int IsoscelesRightTriangle = 1;// 等腰直角三角板
    int RegularRightTriangle = 2;// 直角三角板
    int Protractor = 3; // 量角器
    int Compass = 4; // 圆规

    /**
     * Immutable holder for one ruler code, without validation.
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
