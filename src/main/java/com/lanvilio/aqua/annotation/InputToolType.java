/*
 * Integer codes 0 to 4 telling which device produced input, where 0 is unknown. The annotation has
 * SOURCE retention, so only the constants are used at run time.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 输入工具类型
@Retention(RetentionPolicy.SOURCE)
public @interface InputToolType {
    int Unknown = 0;
    int Finger = 1;// 手指
    int Stylus = 2;// 手写笔
    int Mouse = 3;// 鼠标
    int Eraser = 4;// 橡皮

    /**
     * Holds one tool code immutably, without range checking.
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
