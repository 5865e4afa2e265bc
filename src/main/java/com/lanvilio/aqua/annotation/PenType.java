/*
 * Integer codes 0 to 7 for the pen style, where 0 means no pen. With SOURCE retention, only the
 * int constants survive compiling.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 笔类型
@Retention(RetentionPolicy.SOURCE)
public @interface PenType {
    int NonePen = 0;
    int NormalPen = 1;// 标准笔
    int FeltPen = 2;// 毡头笔
    int MarkPen = 3;// 马克笔
    int LaserPen = 4;// 激光笔
    int ChinesePen = 5;// 毛笔
    int PencilPen = 6;// 铅笔
    int RainbowPen = 7;// 彩虹笔

    /**
     * Immutable holder for one pen code; any int is accepted.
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
