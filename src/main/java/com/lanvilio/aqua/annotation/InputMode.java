/*
 * Integer codes 0 to 14 for the active input tool, where 0 means none. Codes 11 to 14 carry no
 * description here. The annotation is discarded at compile time.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 输入模式
@Retention(RetentionPolicy.SOURCE)
public @interface InputMode {
    int None = 0;
    int Line = 1;// 线工具
    int HandDraw = 2;// 手绘工具
    int Ellipse = 3;// 椭圆工具
    int Rectangle = 4;// 矩形工具
    int Text = 5;// 文字工具
    int MoveWindow = 6;// 移动白板
    int DeleteMode = 7;// 橡皮擦
    int Select = 8;// 选择工具(框选)
    int SmartDraw = 9;// 智能绘图
    int Table = 10;// 表格工具
    int Bench = 11;
    int DelayTest = 12;
    int DeleteRangeMode = 13;
    int Compound = 14;

    /**
     * Immutable wrapper for one mode code; the constructor accepts any int.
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
